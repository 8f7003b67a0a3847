/*
 * Attaches the app's Flutter plugins to one engine in a fixed order, each through a helper that
 * catches and logs exceptions. Every plugin is a new instance made in this call, so each engine
 * passed in gets its own set.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers every plugin of the app with the engine (one plugin per channel). A plugin that fails
 * to attach is logged and the others still register.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    /**
     * Each constructor runs before add is entered, outside its try block. An exception thrown by a
     * constructor is therefore not caught and stops the registrations after it.
     */
    public static void registerWith(FlutterEngine flutterEngine) {
        add(flutterEngine, new app.log.FrogLogPlugin());
        add(flutterEngine, new app.storage.StoragePlugin());
        add(flutterEngine, new com.example.frog_download_plugin.FrogDownloadPlugin());
        add(flutterEngine, new com.velvidex.frog.frog_plugin.FrogPlugin());
        add(flutterEngine, new app.ixrorio.BackDesktopPlugin());
        add(flutterEngine, new io.flutter.plugins.webviewflutter.WebViewFlutterPlugin());
        add(flutterEngine, new app.webview.WebViewCompatPlugin());
        add(flutterEngine, new com.example.vap_plugin.VapPlugin());
        add(flutterEngine, new com.ralnetra.frog_animation_player_plugin.FrogAnimationPlayerPlugin());
        add(flutterEngine, new com.velvidex.frog_feedback_plugin.FrogFeedbackPlugin());
        add(flutterEngine, new com.ralnetra.frog_pay_plugin.FrogPayPlugin());
        add(flutterEngine, new com.example.frog_aircraft_plugin.FrogAircraftPlugin());
        add(flutterEngine, new com.ralnetra.frog_report_plugin.FrogReportPlugin());
        add(flutterEngine, new app.channel3.SudMGPFlutterPlugin());
        add(flutterEngine, new com.example.third_login.ThirdLoginPlugin());
        add(flutterEngine, new media.MediaPlugin());
        add(flutterEngine, new com.velvidex.frog_app_utils_plugin.FrogAppUtilsPlugin());
        add(flutterEngine, new com.velvidex.frog_app_utils_plugin.environment.FrogEnvironmentPlugin());
        add(flutterEngine, new live.events.LivePlugin());
        add(flutterEngine, new com.ralnetra.frog_zim_plugin.FrogZimPlugin());
        add(flutterEngine, new com.example.frog_upload_plugin.FrogUploadPlugin());
        add(flutterEngine, new vv.WakelockPlusApi());
        add(flutterEngine, new com.ralnetra.frog_apm_plugin.FrogApmPlugin());
        add(flutterEngine, new com.velvidex.frog_social_plugin.FrogSocialPlugin());
        add(flutterEngine, new app.features.AuthPlugin());
    }

    private static void add(FlutterEngine flutterEngine, io.flutter.embedding.engine.plugins.FlutterPlugin plugin) {
        try {
            // Adding attaches the plugin to the engine. Only Exception is caught, so an Error
            // still propagates and ends the registration run.
            flutterEngine.getPlugins().add(plugin);
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin " + plugin.getClass().getName(), e);
        }
    }
}
