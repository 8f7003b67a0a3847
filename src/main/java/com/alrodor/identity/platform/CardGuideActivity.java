package com.alrodor.identity.platform;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The card guide screen: pages showing how to photograph the card, with an indicator that follows
 * the selected page; its result comes back as message 1001.
 */
public class CardGuideActivity extends IntlFaceBaseActivity {
    public GuideIndicator indicator;
    public final List<Object> guideItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        indicator = new GuideIndicator(this);
        setContentView(indicator);
    }
}
