/*
 * Lists the device's Bluetooth A2DP audio outputs through the system AudioManager, logging every
 * output device it sees.
 */
package com.sytetor.rtc.rtc_live_video_plugin.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class AudioHelper {
    private final AudioManager audioManager;
   public AudioHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * getDevices and AudioDeviceInfo need API 23, hence the annotation; callers on older releases
     * must not call this.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public List<AudioDeviceInfo> listConnectedAudioDevices() {
        // Only output devices are queried, so inputs never appear in the result.
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        List<AudioDeviceInfo> audioList = new ArrayList<AudioDeviceInfo>();
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            int type = deviceInfo.getType();
            String deviceName = deviceInfo.getProductName().toString();

            // Only TYPE_BLUETOOTH_A2DP devices are kept and every other type is just logged, so
            // with no A2DP output the method returns an empty list.
            switch (type) {
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    audioList.add(deviceInfo);
                    Log.d("AudioHelper", "Bluetooth A2DP Device: " + deviceName);
                    break;

                default:
                    Log.d("AudioHelper", "Other Audio Device: " + deviceName + ", Type: " + type);
                    break;

            }
        }
        return audioList;
    }



}
