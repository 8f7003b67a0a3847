/*
 * Builds a map holding the oaid and the Android ID, and posts it with the channel result to the
 * main handler as a MainTask with code 2.
 */
package report.plugin

import app.log.Logger2
import app.main.MainTask
import app.util.DeviceHelper
import com.dalvenix.core.app.BaseApp
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class OaidResponder(private val result: MethodChannel.Result) {
    fun sendOaid(oaid: String?) {
        Logger2.info("oaid", "onSuccess, oaid:$oaid")
        val androidId = DeviceHelper.getInstance().getAndroidId()
        val r = Ref.ObjectRef<Any?>()
        r.element = HashMap<String, String?>()
        // A null oaid is stored as an empty string, so the map always carries both keys.
        if (oaid != null) {
            (r.element as MutableMap<String, String?>)["oaid"] = oaid
        } else {
            (r.element as MutableMap<String, String?>)["oaid"] = ""
        }
        (r.element as MutableMap<String, String?>)["androidId"] = androidId
        BaseApp.gMainHandle.post(MainTask(result, 2, r))
    }
}
