/*
 * Starts the Flutter frame-drop tracer on the executor. When run, it passes the application, the
 * scene name and the debugMode argument, kept in enabled, to FlutterFrameDropTracer.start.
 */
package apm.tasks;

import android.app.Application;

import com.qualara.lib.apm.matrixtracer.flutterTracer.FlutterFrameDropTracer;

import executor.ExecutorTask;

public final class InitFlutterFrameDropTask extends ExecutorTask {
    public final Application application;
    public final boolean enabled;
    public final String sceneName;

    public InitFlutterFrameDropTask(Application app, String scene, boolean debugMode, boolean enableTrace) {
        this.application = app;
        this.sceneName = scene;
        this.enabled = debugMode;
    }

    @Override
    public final String getTaskName() {
        return "FlutterFrameDropTracer.init";
    }

    @Override
    public final void run() {
        FlutterFrameDropTracer.start(this.application, this.sceneName, this.enabled);
    }
}
