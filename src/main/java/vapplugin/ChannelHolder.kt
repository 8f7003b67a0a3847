package vapplugin

import io.flutter.plugin.common.MethodChannel

/** The "vap_plugin" channel, set by the plugin on engine attach, on which the views call Dart. */
object ChannelHolder {
    lateinit var channel: MethodChannel
}
