/*
 * Callbacks a pager sends as pages scroll, settle and are selected.
 */
package pager;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
