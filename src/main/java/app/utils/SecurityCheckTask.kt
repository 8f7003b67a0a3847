/*
 * Runs a device risk check on the plugin's application context and turns the report into a map
 * that is sent back to the Flutter caller. Twelve fixed items are built in a set order, each with
 * a display label, a stable key and a detected flag. A summary map carries the threat level name,
 * the threat count, the block decision and the details text. The reply is posted to
 * BaseApp.gMainHandle instead of being given to result inside run.
 */
package app.utils

import com.velvidex.frog_app_utils_plugin.FrogAppUtilsPlugin
import com.dalvenix.core.app.BaseApp
import io.flutter.plugin.common.MethodChannel
import io.sentry.android.replay.u_2
import risk.RiskResult
import securitythreat.ThreatType as SecurityThreat
import executor.ExecutorTask as BaseTask

class SecurityCheckTask(
    val plugin: FrogAppUtilsPlugin,
    val result: MethodChannel.Result
) : BaseTask() {

    override fun getTaskName(): String {
        return "check_security"
    }


    override fun run() {
        val context = plugin.applicationContext
        // The returned report supplies everything used below: detectedThreats, threatLevel,
        // shouldBlock and details.
        val securityService = RiskResult.check(context)

        val report = securityService
        val threats = report.detectedThreats

        // Each item is detected only when detectedThreats holds that exact type. Types outside
        // these twelve appear in no item but still count toward threat_count.
        val list = mutableListOf<Map<String, Any?>>()
        list.add( mapOf("name" to "Root检测", "key" to "root", "detected" to threats.any {it == SecurityThreat.ROOT }))
        list.add( mapOf("name" to "调试器检测", "key" to "debugger", "detected" to threats.contains(SecurityThreat.DEBUGGER)))
        list.add( mapOf("name" to "Frida框架检测", "key" to "frida", "detected" to threats.contains(SecurityThreat.FRIDA)))
        list.add( mapOf("name" to "Xposed框架检测", "key" to "xposed", "detected" to threats.contains(SecurityThreat.XPOSED)))
        list.add( mapOf("name" to "Substrate框架检测", "key" to "substrate", "detected" to threats.contains(SecurityThreat.SUBSTRATE)))
        list.add( mapOf("name" to "模拟器检测", "key" to "emulator", "detected" to threats.contains(SecurityThreat.EMULATOR)))
        list.add( mapOf("name" to "Hook框架检测", "key" to "hook", "detected" to threats.contains(SecurityThreat.HOOK)))
        list.add( mapOf("name" to "完整性校验", "key" to "tampered", "detected" to threats.contains(SecurityThreat.TAMPERED)))
        list.add( mapOf("name" to "云手机检测", "key" to "cloud_phone", "detected" to threats.contains(SecurityThreat.CLOUD_PHONE)))
        list.add( mapOf("name" to "虚拟容器检测", "key" to "virtual_container", "detected" to threats.contains(SecurityThreat.VIRTUAL_CONTAINER)))
        list.add( mapOf("name" to "Magisk检测", "key" to "magisk", "detected" to threats.contains(SecurityThreat.MAGISK)))
        list.add( mapOf("name" to "LSPosed检测", "key" to "lsposed", "detected" to threats.contains(SecurityThreat.LSPOSED)))

        // The map's values are typed non-null Any, so a null details becomes the empty string.
        // threat_count is the size of detectedThreats, not the number of items whose detected flag
        // is true.
        val map = hashMapOf<String, Any>(
            "threat_level" to report.threatLevel.name,
            "threat_count" to threats.size,
            "should_block" to report.shouldBlock,
            "details" to (report.details ?: ""), "items" to list)
        // The map, result and 29 go together into the u_2 that is posted.
        BaseApp.gMainHandle.post(u_2(result, 29, map))
    }

}
