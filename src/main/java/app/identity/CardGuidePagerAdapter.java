/*
 * Sizes the card guide pager from the activity's guideItems list, reading its size on every call
 * so the count follows changes to that list.
 */
package app.identity;

import com.alrodor.identity.platform.CardGuideActivity;

import pager.PagerAdapterBase;

/**
 * Pager adapter for the card guide pages.
 */
public final class CardGuidePagerAdapter extends PagerAdapterBase {

    public final CardGuideActivity activity;

    public CardGuidePagerAdapter(CardGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.guideItems.size();
    }
}
