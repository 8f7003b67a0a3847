// Stand-in for androidx.credentials play-services HiddenActivity (AAR): the invisible activity that launches the Play Services sign-in flow; it hands the flow's PendingIntent back to the result receiver it was given.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class HiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("RESULT_RECEIVER");
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putString("TYPE", getIntent().getStringExtra("TYPE"));
            data.putParcelable("EXTRA_FLOW_PENDING_INTENT", getIntent().getParcelableExtra("EXTRA_FLOW_PENDING_INTENT"));
            receiver.send(0, data);
        }
        finish();
    }
}
