package com.alrodor.identity.platform;

import android.app.Activity;
import android.os.Bundle;

import app.identity.ActivityStack;

/**
 * Base of the identity SDK's screens: each is held on the SDK's activity stack while it exists.
 */
public class IntlFaceBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack stack = ActivityStack.instance;
        stack.activityStack.add(this);
        stack.activityNames.put(getClass().getName(), this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.instance.removeActivity(this);
        super.onDestroy();
    }
}
