/*
 * Builds an RtcLivePlugin from the Flutter engine and activity when the engine is configured, and
 * forwards detach to that same plugin instance.
 */
package com.sytetor.rtc.rtc_live_video_plugin;

import engine.FlutterEngineHandle;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterEngineImpl implements FlutterEngineHandle {
    public RtcLivePlugin rtcLiveVideoPlugin;
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine,  Activity activity) {
        rtcLiveVideoPlugin=new RtcLivePlugin(flutterEngine,activity);
    }

    @Override
    public void detachFromFlutterEngine() {
        rtcLiveVideoPlugin.detachFromFlutterEngine();
    }
}
