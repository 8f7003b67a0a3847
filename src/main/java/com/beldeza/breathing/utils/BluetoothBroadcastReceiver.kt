/*
 * Turns Bluetooth ACL connect and disconnect broadcasts into method calls on the shared static
 * FlutterHandlerPlugin.channel, then logs whether BLUETOOTH_CONNECT is granted along with the
 * device name. If the channel is null, the Flutter call is skipped silently, but the log line is
 * still written.
 */
package com.beldeza.breathing.utils

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.core.content.PermissionChecker
import io.flutter.Log
import permissions.PermissionHelper
import app.plugin.FlutterHandlerPlugin

/**
 * Receives Bluetooth ACL connect and disconnect broadcasts and forwards them to Flutter.
 */
@Keep
class BluetoothBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        // A null intent, or any action other than the two below, is ignored.
        if (intent != null) {
            val action = intent.action
            if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
                val gattServer = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Flutter is notified before the permission check, so it is told regardless of
                // permission; the empty argument means Dart never learns which device connected.
                FlutterHandlerPlugin.channel?.invokeMethod("bluetooth_devices_connected", "")
                val result = PermissionHelper.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                // The name is read only when permission is granted and the device extra is
                // present, because getName requires BLUETOOTH_CONNECT on Android 12 and later;
                // otherwise an empty string is logged.
                Log.d("BluetoothBroadcastReceiver", "AudioHelper-Bluetooth Device Connected: ${result == PermissionChecker.PERMISSION_GRANTED} ${if (result == PermissionChecker.PERMISSION_GRANTED && gattServer != null) gattServer.name else ""}")
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                val gattServer = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Mirrors the connect branch with the disconnected method name.
                FlutterHandlerPlugin.channel?.invokeMethod("bluetooth_devices_disconnected", "")
                val result = PermissionHelper.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                Log.d("BluetoothBroadcastReceiver", "AudioHelper-Bluetooth Device Disconnected: ${result == PermissionChecker.PERMISSION_GRANTED} ${if (result == PermissionChecker.PERMISSION_GRANTED && gattServer != null) gattServer.name else ""}")
            }
        }
    }
}
