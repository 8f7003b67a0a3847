/*
 * Creates a VapPluginView for each Flutter platform view request by reading the creation arguments
 * map, decoded with the standard message codec. A non-empty asset name is turned into Flutter's
 * asset file path, while an empty one is passed on unchanged so that the view plays the file
 * instead.
 */
package com.example.vap_plugin

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class VapPluginViewFactory(private val flutterAssets: FlutterPlugin.FlutterAssets) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // A missing key, or a value of the wrong type, makes one of these casts throw.
        val params = args as Map<*, *>
        val did = params["delegateId"] as Int
        val asset = params["asset"] as String
        val file = params["file"] as String
        val fit = params["fit"] as Int
        val loop = params["repeatCount"] as Int
        val assetPath = if (asset.isNotEmpty()) flutterAssets.getAssetFilePathBySubpath(asset) else asset
        return VapPluginView(context, did, assetPath, file, fit, loop)
    }
}
