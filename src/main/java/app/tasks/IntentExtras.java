package app.tasks;

import android.content.Intent;
import android.os.ResultReceiver;

/** Marks an intent for the hidden sign-in activity: the flow type and the receiver its result goes to. */
public final class IntentExtras {
    public static final int REQUEST_CODE = 1;

    private IntentExtras() {}

    public static void attach(ResultReceiver receiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        intent.putExtra("ACTIVITY_REQUEST_CODE", REQUEST_CODE);
        intent.putExtra("RESULT_RECEIVER", receiver);
    }
}
