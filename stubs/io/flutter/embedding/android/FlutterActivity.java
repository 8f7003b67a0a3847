// Stand-in for the Flutter embedding class io.flutter.embedding.android.FlutterActivity (an Activity that owns a stand-in FlutterEngine).
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;

/**
 * onCreate creates the engine with getFlutterShellArgs(), shows a plain FrameLayout in place of the
 * FlutterView (platform views are added to it), calls configureFlutterEngine, then attaches the
 * engine's plugins to this activity. onDestroy calls detachFromFlutterEngine and destroys the engine.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private FrameLayout flutterView;
    private RenderMode renderMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterShellArgs shellArgs = getFlutterShellArgs();
        renderMode = getRenderMode();
        flutterEngine = new FlutterEngine(this, shellArgs.toArray());
        flutterView = new FrameLayout(this);
        setContentView(flutterView);
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this, flutterView);
    }

    /** Subclasses register plugins and channels here. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine flags; none by default. */
    public FlutterShellArgs getFlutterShellArgs() {
        return new FlutterShellArgs(new String[0]);
    }

    /** surface by default (only recorded: nothing is rendered). */
    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    /** The engine of this activity, null before onCreate and after onDestroy. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** Detaches the engine's plugins from this activity (onDetachedFromActivity). */
    public void detachFromFlutterEngine() {
        if (flutterEngine != null) {
            flutterEngine.detachFromActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) {
            flutterEngine.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            detachFromFlutterEngine();
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }
}
