// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.NotificationClickedActivity.
package com.xiaomi.mipush.sdk;

import android.app.Activity;

public class NotificationClickedActivity extends Activity {
}
