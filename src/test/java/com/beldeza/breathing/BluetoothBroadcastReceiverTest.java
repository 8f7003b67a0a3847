/*
 * Checks that Bluetooth link broadcasts sent to the application reach Dart as calls on the
 * "FlutterHandlerPlugin" channel, and that the receiver copes with having no channel or no intent.
 * The first test starts MainActivity so its engine exists, attaches a DartSide to record what Java
 * sends, then sends three broadcasts and runs the main looper before counting.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import app.plugin.FlutterHandlerPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothBroadcastReceiverTest {

    /**
     * Builds a broadcast intent for the given action whose device extra is a remote device at a
     * fixed address, as the system attaches one.
     */
    private static Intent acl(String action) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        return new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    @Test
    public void aclBroadcastsReachDartThroughTheManifestReceiver() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide(activity.getFlutterEngine().getDartExecutor(), s -> {});
        RuntimeEnvironment.getApplication().sendBroadcast(acl(BluetoothDevice.ACTION_ACL_CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(acl(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        // A bond-state change is sent as well but must not reach Dart, which is why exactly two
        // calls are expected.
        RuntimeEnvironment.getApplication().sendBroadcast(acl(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        DartSide.idle();
        assertEquals(2, dart.received.size());
        assertEquals("FlutterHandlerPlugin bluetooth_devices_connected ", dart.received.get(0));
        assertEquals("FlutterHandlerPlugin bluetooth_devices_disconnected ", dart.received.get(1));
    }

    @Test
    public void withNoChannelTheBroadcastIsDroppedQuietly() {
        // With the channel cleared, onReceive must return without throwing, both for a real intent
        // and for a null one; the test asserts nothing more.
        FlutterHandlerPlugin.Companion.setChannel(null);
        new com.beldeza.breathing.utils.BluetoothBroadcastReceiver()
                .onReceive(RuntimeEnvironment.getApplication(), acl(BluetoothDevice.ACTION_ACL_CONNECTED));
        new com.beldeza.breathing.utils.BluetoothBroadcastReceiver()
                .onReceive(RuntimeEnvironment.getApplication(), null);
    }
}
