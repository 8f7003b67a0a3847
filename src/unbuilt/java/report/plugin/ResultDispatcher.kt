/*
 * Invokes onFail on the plugin's channel with the holder's value when triggerType is 0, and
 * onSuccess for any other type.
 */
package report.plugin

import kotlin.jvm.internal.Ref

class ResultDispatcher(private val plugin: ReportPlugin, private val r : Ref.ObjectRef<Any?>, private val triggerType: Int) : Runnable {
  override fun run() {
    when (triggerType) {
      0 -> plugin.channel.invokeMethod("onFail", r.element)
      else -> plugin.channel.invokeMethod("onSuccess", r.element)
    }
  }
}
