// Stand-in for androidx.appcompat's ActionBarContextView (an AAR; obfuscated members): the pending animator field and the end-of-animation hooks.
package androidx.appcompat.widget;

public class ActionBarContextView {
    public Object f;
    public int visibility;

    /** Animation ended: the pending animator is dropped. */
    public static void a(ActionBarContextView view) {
        view.f = null;
    }

    /** Applies the visibility the animation ended on. */
    public static void b(ActionBarContextView view, int visibility) {
        view.visibility = visibility;
    }
}
