// Stand-in for Play Services' com.google.android.gms.common.api.Scope (an OAuth scope by URI).
package com.google.android.gms.common.api;

/**
 * Unlike Play Services, this stub accepts an empty uri.
 */
public final class Scope {
    public static android.os.Parcelable.Creator CREATOR;

    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
