/*
 * Tracks activities through weak references, so the stack itself never keeps one alive.
 * activityRefs holds them in creation order, topActivityRef follows whichever resumed last, and
 * startedCount counts started activities. Lifecycle callbacks drive it: add and remove on create
 * and destroy, onResume and onPause around foreground use, and onStart and onStop for visibility.
 */
package com.dalvenix.core.app;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
   public final List<WeakReference<Activity>> activityRefs = new ArrayList<WeakReference<Activity>>();
   public WeakReference<Activity> topActivityRef;
   public int startedCount = 0;

   public ActivityStack() {
      super();
   }

   public void add(Activity activity) {
      if (activity != null) {
         Iterator<WeakReference<Activity>> iterator = this.activityRefs.iterator();

         // drop an existing entry so the activity moves to the end
         while(iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            Activity current = reference.get();
            if (current != null && current == activity) {
               // Removing straight from the list during iteration works only because the loop
               // breaks immediately afterwards.
               this.activityRefs.remove(reference);
               break;
            }
         }

         this.activityRefs.add(new WeakReference<Activity>(activity));
      }
   }

   @Nullable
   public Activity getTopActivity() {
      return this.topActivityRef == null ? null : this.topActivityRef.get();
   }

   public final boolean isActivityValid(WeakReference<Activity> ref) {
      // A finishing activity counts as invalid even while its reference is still set.
      return ref != null && ref.get() != null && !ref.get().isFinishing();
   }

   public void onPause(Activity activity) {
      // If the top activity is already finishing, the check fails and topActivityRef stays as it
      // is until the next onResume replaces it.
      if (this.isActivityValid(this.topActivityRef) && this.topActivityRef.get() == activity) {
         this.topActivityRef.clear();
         this.topActivityRef = null;
      }

   }

   public void onResume(Activity activity) {
      this.topActivityRef = new WeakReference<Activity>(activity);
   }

   public void onStart() {
      ++this.startedCount;
   }

   public void onStop() {
      // Floors at zero so an unmatched onStop cannot drive the count negative.
      if (this.startedCount > 0) {
         --this.startedCount;
      }

   }

   public void remove(Activity activity) {
      if (activity != null) {
         Iterator<WeakReference<Activity>> iterator = this.activityRefs.iterator();

         // removes the given activity and any cleared references
         while(true) {
            Activity current;
            while(iterator.hasNext()) {
               WeakReference<Activity> reference = iterator.next();
               current = reference.get();
               // Cleared references are pruned as a side effect, which keeps the list from filling
               // with dead entries.
               if (current == null) {
                  iterator.remove();
               } else if (current == activity) {
                  iterator.remove();
               }
            }

            return;
         }
      }
   }
}
