package engine

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine

/**
 * An engine extension that MainActivity loads by class name, hands the Flutter engine to, and
 * detaches with the activity.
 */
interface FlutterEngineHandle {
    fun configureFlutterEngine(flutterEngine: FlutterEngine, activity: Activity)

    fun detachFromFlutterEngine()
}
