// Stand-in for the Flutter embedding class io.flutter.embedding.engine.FlutterEngine (messenger, plugins and platform views; no Dart VM, no rendering).
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.TextureRegistry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterEngine {
    private static final String TAG = "FlutterEngine";

    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final TextureRegistry textureRegistry = new TextureRegistry() {};
    private final Plugins plugins = new Plugins();
    private final String[] dartVmArgs;
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this(context, null);
    }

    /** dartVmArgs are the shell flags; they are only kept (there is no VM). */
    public FlutterEngine(Context context, String[] dartVmArgs) {
        // Unlike Flutter's engine, this constructor starts no Dart VM and does not register the
        // app's generated plugins, so every plugin must be added through getPlugins().add.
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
        this.dartVmArgs = dartVmArgs != null ? dartVmArgs.clone() : new String[0];
        final FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        loader.startInitialization(applicationContext);
        loader.ensureInitializationComplete(applicationContext, this.dartVmArgs);
        platformViewsController.attach(applicationContext, null);
        platformViewsController.attachToMessenger(dartExecutor);
        FlutterPlugin.FlutterAssets assets = new FlutterPlugin.FlutterAssets() {
            @Override
            public String getAssetFilePathBySubpath(String assetSubpath) {
                return loader.getLookupKeyForAsset(assetSubpath);
            }
        };
        plugins.pluginBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, this,
                dartExecutor, textureRegistry, platformViewsController.getRegistry(), assets);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    /** Detaches the activity, removes every plugin (onDetachedFromEngine) and drops channel traffic. */
    public void destroy() {
        if (destroyed) {
            return;
        }
        detachFromActivity();
        plugins.removeAll();
        platformViewsController.disposeAll();
        dartExecutor.onEngineDestroyed();
        destroyed = true;
    }

    // ------------------------------------------------ stand-in activity control (used by FlutterActivity)

    /**
     * Attaches the engine to an activity: platform views are then created with it and shown in
     * flutterView (may be null), and every ActivityAware plugin gets onAttachedToActivity.
     */
    public void attachToActivity(Activity activity, ViewGroup flutterView) {
        if (destroyed) {
            throw new IllegalStateException("The engine was destroyed");
        }
        if (plugins.activityBinding != null) {
            detachFromActivity();
        }
        platformViewsController.attach(activity, flutterView);
        plugins.attachToActivity(activity);
    }

    /** Every ActivityAware plugin gets onDetachedFromActivity; platform views are disposed. */
    public void detachFromActivity() {
        if (plugins.activityBinding == null) {
            return;
        }
        plugins.detachFromActivity();
        platformViewsController.detach();
        platformViewsController.attach(applicationContext, null);
    }

    /** Gives the result to every listener added by plugins; true if one of them handled it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityBinding binding = plugins.activityBinding;
        if (binding == null) {
            return false;
        }
        boolean handled = false;
        for (io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener : binding.resultListeners) {
            handled |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }

    // ------------------------------------------------ internals

    private final class Plugins implements PluginRegistry {
        private final Map<Class<?>, FlutterPlugin> added = new LinkedHashMap<>();
        FlutterPlugin.FlutterPluginBinding pluginBinding;
        ActivityBinding activityBinding;

        @Override
        public void add(FlutterPlugin plugin) {
            if (destroyed) {
                Log.w(TAG, "Plugin " + plugin.getClass().getName() + " added to a destroyed engine; ignored");
                return;
            }
            synchronized (added) {
                if (added.containsKey(plugin.getClass())) {
                    Log.w(TAG, "Plugin " + plugin.getClass().getName() + " is already added; ignored");
                    return;
                }
                added.put(plugin.getClass(), plugin);
            }
            plugin.onAttachedToEngine(pluginBinding);
            if (plugin instanceof ActivityAware && activityBinding != null) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        private List<FlutterPlugin> snapshot() {
            synchronized (added) {
                return new ArrayList<>(added.values());
            }
        }

        void attachToActivity(Activity activity) {
            activityBinding = new ActivityBinding(activity);
            for (FlutterPlugin plugin : snapshot()) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
                }
            }
        }

        void detachFromActivity() {
            for (FlutterPlugin plugin : snapshot()) {
                if (plugin instanceof ActivityAware) {
                    try {
                        ((ActivityAware) plugin).onDetachedFromActivity();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "onDetachedFromActivity failed in " + plugin.getClass().getName(), e);
                    }
                }
            }
            activityBinding.resultListeners.clear();
            activityBinding = null;
        }

        void removeAll() {
            List<FlutterPlugin> all = snapshot();
            synchronized (added) {
                added.clear();
            }
            for (FlutterPlugin plugin : all) {
                try {
                    plugin.onDetachedFromEngine(pluginBinding);
                } catch (RuntimeException e) {
                    Log.e(TAG, "onDetachedFromEngine failed in " + plugin.getClass().getName(), e);
                }
            }
        }
    }

    /**
     * Unlike Flutter's binding, this one keeps only activity-result listeners: there is no
     * getLifecycle and no permission-result, new-intent or user-leave-hint listener.
     */
    private static final class ActivityBinding implements ActivityPluginBinding {
        private final Activity activity;
        final List<io.flutter.plugin.common.PluginRegistry.ActivityResultListener> resultListeners =
                new CopyOnWriteArrayList<>();

        ActivityBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
            resultListeners.add(listener);
        }

        @Override
        public void removeActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
            resultListeners.remove(listener);
        }
    }
}
