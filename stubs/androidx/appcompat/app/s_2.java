// Stand-in for AndroidX CardView's CardViewDelegate (renamed androidx.appcompat.app.s_2): b = the background
// drawable, c = the card; n sets the shadow padding on the card.
package androidx.appcompat.app;

import android.view.View;

public class s_2 {
    public Object b;
    public Object c;

    public s_2(Object background, View card) {
        this.b = background;
        this.c = card;
    }

    public void n(int left, int top, int right, int bottom) {
        ((View) c).setPadding(left, top, right, bottom);
    }
}
