package com.android.mx.animateplayer2

import io.flutter.embedding.engine.plugins.FlutterPlugin

/** Flutter plugin that registers nothing with the engine. */
class RtcLiveVideoPlugin: FlutterPlugin {
  
  /**
   * Attaching registers no channels or handlers, so this plugin adds nothing.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
