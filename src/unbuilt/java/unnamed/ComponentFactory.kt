/*
 * Builds a new object on each invoke, chosen by the id given at construction. Depending on the id,
 * the result is a message codec for a Flutter channel API, a Gson, a descriptor array, a
 * single-thread dispatcher or a Module. The secondary constructor ignores its argument and fixes
 * id at 11.
 */
package unnamed

import com.example.frog_download_plugin.DownloadWorker
import com.example.frog_download_plugin.FrogDownloadPlugin
import com.google.gson.Gson
import com.linecorp.flutter_line_sdk.LineSdkWrapper
import gx.ExecutorDispatcher
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.firebase.analytics.FirebaseAnalyticsHostApi
import io.flutter.plugins.firebase.performance.FirebasePerformanceHostApi
import io.flutter.plugins.googlesignin.GoogleSignInApi
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import java.util.concurrent.Executors
import sx.DescriptorContainer
import ux.EmptyDescriptors
import ux.StoreManager
import vf.Module

class ComponentFactory(@JvmField val id: Int) : Function0<Any?> {

    constructor(@Suppress("UNUSED_PARAMETER") owner: StoreManager) : this(11)

    override fun invoke(): Any? {
        when (id) {
            // Ids 0 and 1 both give a plain StandardMessageCodec.
            0 -> return StandardMessageCodec()
            1 -> return StandardMessageCodec()
            // Id 2 gives the codec that also handles the wakelock message types.
            2 -> return WakelockCodec()
            3 -> return DownloadWorker.createCodec()
            4 -> return FrogDownloadPlugin.createCodec()
            5 -> return LineSdkWrapper.a()
            6 -> return FirebaseAnalyticsHostApi.w()
            7 -> return FirebasePerformanceHostApi.b()
            8 -> return GoogleSignInApi.c()
            9 -> return SharedPreferencesAsyncApi.k()
            // Id 10 and every id outside 0 to 13 get a new Gson.
            10 -> return Gson()
            11 -> {
                // An empty list falls back to the shared empty array.
                var list: ArrayList<DescriptorContainer>? = ArrayList(0)
                if (list!!.isEmpty()) {
                    list = null
                }
                return list?.toTypedArray() ?: EmptyDescriptors.empty
            }
            // Each call starts a new single-thread executor, so every dispatcher made with id 12
            // runs its work on its own thread.
            12 -> return ExecutorDispatcher(Executors.newSingleThreadExecutor())
            13 -> return Module()
            else -> return Gson()
        }
    }
}
