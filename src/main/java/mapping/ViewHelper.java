/*
 * Reads a view's existing touch listener by reflection over the platform View's private fields,
 * returning null when the view has no listener info or a reflective lookup or read fails.
 */
package mapping;

import android.view.View;

import java.lang.reflect.Field;

public class ViewHelper {
    /**
     * The touch listener a view already has (View.mListenerInfo.mOnTouchListener), or null.
     */
    public static View.OnTouchListener getTouchListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            // A view without listener info has no touch listener to return.
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnTouchListener");
            listenerField.setAccessible(true);
            return (View.OnTouchListener) listenerField.get(info);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
