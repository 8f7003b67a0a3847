// Stand-in for androidx.window's WindowLayoutInfo (renamed app.layout.LayoutInfo): the display features of a window.
package app.layout;

import java.util.List;

public final class LayoutInfo {
    public final List<?> displayFeatures;

    public LayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LayoutInfo && ((LayoutInfo) o).displayFeatures.equals(displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
