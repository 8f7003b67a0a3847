/*
 * Passes page selection from the card guide pager to the activity's indicator, so the indicator's
 * selected position matches the selected page index; scroll and scroll-state callbacks do nothing.
 */
package app.identity;

import com.alrodor.identity.platform.CardGuideActivity;

import pager.PageChangeListener;

/**
 * Updates the card guide indicator when a page is selected.
 */
public final class CardGuidePageListener implements PageChangeListener {

    public final CardGuideActivity activity;

    public CardGuidePageListener(CardGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setCurrentSelectedPosition(position);
    }
}
