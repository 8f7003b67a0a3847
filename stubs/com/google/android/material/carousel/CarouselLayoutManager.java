// Stand-in for Material's CarouselLayoutManager (AAR): the shrunk j0 counts the relayouts asked for.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public int relayouts;

    public void j0() {
        relayouts++;
    }
}
