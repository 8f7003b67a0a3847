/*
 * Wraps a Bundle that describes a media route selector. Selectors are compared by their control
 * category list, which is read from the bundle lazily and cached.
 */
package app.media;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RouteSelector {
    /**
     * Starts with a null list, so its categories resolve to the empty list on first use.
     */
    public static final RouteSelector EMPTY = new RouteSelector(new Bundle(), null);
    public final Bundle extras;
    public List controlCategories;

    public RouteSelector(Bundle bundle, ArrayList arrayList) {
        this.extras = bundle;
        // A null list defers reading the categories to ensureControlCategories.
        this.controlCategories = arrayList;
    }

    // Reads the categories from the bundle on first use; a missing or empty list becomes the empty list.
    public final void ensureControlCategories() {
        if (this.controlCategories == null) {
            List<String> stringArrayList = this.extras.getStringArrayList("controlCategories");
            this.controlCategories = stringArrayList;
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                this.controlCategories = Collections.EMPTY_LIST;
            }
        }
    }

    public final ArrayList getControlCategories() {
        ensureControlCategories();
        // Returns a fresh copy, so callers can change it without touching the cached list, which
        // may be the immutable empty list.
        return new ArrayList(this.controlCategories);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RouteSelector) {
            RouteSelector mediaRouteSelector = (RouteSelector) obj;
            ensureControlCategories();
            mediaRouteSelector.ensureControlCategories();
            // Only the category lists are compared, in order. Anything else in the extras does not
            // affect equality, and hashCode stays consistent with this by hashing the same list.
            return this.controlCategories.equals(mediaRouteSelector.controlCategories);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ensureControlCategories();
        return this.controlCategories.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaRouteSelector{ controlCategories=" + Arrays.toString(getControlCategories().toArray()) + " }";
    }
}
