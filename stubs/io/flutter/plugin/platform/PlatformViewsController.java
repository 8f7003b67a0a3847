// Stand-in for the Flutter embedding class io.flutter.plugin.platform.PlatformViewsController (factory registry and view creation, no rendering).
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps the view factories registered by plugins and the platform views Dart asked for. Views are
 * created with the attached context (the activity) and, when a container is attached (the stand-in
 * for the FlutterView), added to it. Dart asks for views with createView/disposeView, or through the
 * channel "flutter/platform_views": method "create" with {"id": int, "viewType": String,
 * "params": any} replies the id; method "dispose" with the id (or {"id": int}) replies null.
 */
public class PlatformViewsController {
    private static final String TAG = "PlatformViewsController";
    public static final String CHANNEL = "flutter/platform_views";

    private final Map<String, PlatformViewFactory> factories = new LinkedHashMap<>();
    private final Map<Integer, PlatformView> views = new LinkedHashMap<>();
    private final Map<Integer, Boolean> addedToContainer = new LinkedHashMap<>();
    private final PlatformViewRegistry registry = new PlatformViewRegistry() {
        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            synchronized (PlatformViewsController.this) {
                if (factories.containsKey(viewTypeId)) {
                    return false;
                }
                factories.put(viewTypeId, factory);
                return true;
            }
        }
    };

    private Context context;
    private ViewGroup container;

    public PlatformViewsController() {}

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /**
     * Kept because a caller posts it as a task. The stand-in defers no work to the end of a frame
     * (there are no frames), so it has nothing to do.
     */
    public static void b(PlatformViewsController controller) {
    }

    /** Sets the context views are created with and the container they are shown in (may be null). */
    public synchronized void attach(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /** Disposes every view and forgets the container; the context stays for later views. */
    public void detach() {
        disposeAll();
        synchronized (this) {
            container = null;
        }
    }

    /** Listens on "flutter/platform_views" of the messenger for Dart's create and dispose calls. */
    public void attachToMessenger(BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                onPlatformViewsCall(call, result);
            }
        });
    }

    private void onPlatformViewsCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "create": {
                Number id = call.argument("id");
                String viewType = call.argument("viewType");
                if (id == null || viewType == null) {
                    result.error("error", "create needs an int id and a String viewType", null);
                    return;
                }
                try {
                    createView(viewType, id.intValue(), call.argument("params"));
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                    return;
                }
                result.success(id.intValue());
                return;
            }
            case "dispose": {
                Object arg = call.arguments instanceof Map ? call.argument("id") : call.arguments;
                if (!(arg instanceof Number)) {
                    result.error("error", "dispose needs an int id", null);
                    return;
                }
                if (!disposeView(((Number) arg).intValue())) {
                    result.error("error", "No platform view with id " + arg, null);
                    return;
                }
                result.success(null);
                return;
            }
            default:
                result.notImplemented();
        }
    }

    /** The view types that have a factory. */
    public synchronized Set<String> getViewTypes() {
        return new TreeSet<>(factories.keySet());
    }

    /**
     * Creates the view of viewType with the given id. creationParams are plain values; they are passed
     * through the factory's codec (encoded and decoded) as they would arrive from Dart.
     */
    public PlatformView createView(String viewType, int id, Object creationParams) {
        PlatformViewFactory factory;
        Context ctx;
        ViewGroup parent;
        synchronized (this) {
            factory = factories.get(viewType);
            if (factory == null) {
                throw new IllegalStateException("No platform view factory for view type " + viewType);
            }
            if (views.containsKey(id)) {
                throw new IllegalStateException("A platform view with id " + id + " already exists");
            }
            if (context == null) {
                throw new IllegalStateException("No context to create platform views with");
            }
            ctx = context;
            parent = container;
        }
        Object args = null;
        MessageCodec<Object> codec = factory.getCreateArgsCodec();
        if (codec != null && creationParams != null) {
            ByteBuffer encoded = codec.encodeMessage(creationParams);
            args = codec.decodeMessage(encoded);
        }
        PlatformView platformView = factory.create(ctx, id, args);
        if (platformView == null) {
            throw new IllegalStateException("The factory of " + viewType + " returned no view");
        }
        synchronized (this) {
            views.put(id, platformView);
        }
        View view = platformView.getView();
        if (parent != null && view != null && view.getParent() == null) {
            parent.addView(view);
            synchronized (this) {
                addedToContainer.put(id, true);
            }
            platformView.onFlutterViewAttached(parent);
        }
        return platformView;
    }

    public synchronized PlatformView getPlatformViewById(int id) {
        return views.get(id);
    }

    /** Takes the view out of the container and disposes it; false if there is no such view. */
    public boolean disposeView(int id) {
        PlatformView platformView;
        boolean added;
        ViewGroup parent;
        synchronized (this) {
            platformView = views.remove(id);
            added = addedToContainer.remove(id) != null;
            parent = container;
        }
        if (platformView == null) {
            return false;
        }
        if (added) {
            View view = platformView.getView();
            if (view != null && parent != null && view.getParent() == parent) {
                parent.removeView(view);
            }
            platformView.onFlutterViewDetached();
        }
        platformView.dispose();
        return true;
    }

    /** Disposes every view. */
    public void disposeAll() {
        List<Integer> ids;
        synchronized (this) {
            ids = new ArrayList<>(views.keySet());
        }
        for (int id : ids) {
            try {
                disposeView(id);
            } catch (RuntimeException e) {
                Log.e(TAG, "Failed to dispose platform view " + id, e);
            }
        }
    }
}
