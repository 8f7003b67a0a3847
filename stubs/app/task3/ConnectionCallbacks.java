// Stand-in for Play Services' connection callbacks (renamed app.task3.ConnectionCallbacks): connected, suspended or failed.
package app.task3;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
