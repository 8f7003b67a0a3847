/*
 * Wraps a single XmagicApi that exists only between a successful setTELicense and destroy. Every
 * effect, texture and orientation call reaches the engine through a null-safe access. Before the
 * engine exists or after destroy, these calls do nothing, and process hands back the input
 * texture.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty

import android.content.Context
import android.text.TextUtils
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler
import com.tencent.xmagic.XmagicApi
import com.tencent.xmagic.bean.TEImageOrientation

/**
 * One beauty engine for the process, over the Tencent Effect SDK. setTELicense checks the licence
 * url and key and, once they are set, creates the engine, reports it through onBeautyCreated and
 * calls the init listener. Effects and textures go to that engine.
 */
class BeautyManager private constructor() {
    interface IBeautyInitListener {
        fun onInit()
    }

    companion object {
        private var instance: BeautyManager? = null

        @JvmStatic
        fun getInstance(): BeautyManager {
            return instance ?: BeautyManager().also { instance = it }
        }
    }

    private var xmagicApi: XmagicApi? = null
    private var aiDataListener: Any? = null

    fun setTELicense(context: Context?, url: String?, key: String?, rtcEventHandler: RtcEventHandler?, listener: IBeautyInitListener?) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            // Code -1 with a message reports the refusal, and code 0 with an empty message below
            // reports success.
            rtcEventHandler?.onBeautyCreated("license url or key is empty", -1)
            return
        }
        xmagicApi = XmagicApi(context, null)
        rtcEventHandler?.onBeautyCreated("", 0)
        listener?.onInit()
    }

    fun setImageOrientation(orientation: TEImageOrientation?) {
        xmagicApi?.setImageOrientation(orientation)
    }

    fun process(texture: Int, width: Int, height: Int): Int {
        // Without an engine the frame passes through, and the caller gets its own texture id back.
        return xmagicApi?.process(texture, width, height) ?: texture
    }

    fun setEffect(param: TESDKParam) {
        xmagicApi?.setEffect(param.effectName, param.effectValue, param.resourcePath, param.extraInfo)
    }

    fun setEffectList(list: List<TESDKParam>) {
        // Effects are applied one at a time, in list order.
        list.forEach { setEffect(it) }
    }

    fun destroy() {
        xmagicApi?.onDestroy()
        // The engine is dropped, so later calls do nothing until setTELicense builds a new one.
        xmagicApi = null
    }

    fun setAIDataListener(listener: Any?) {
        aiDataListener = listener
    }

    fun saveLog(isSaveLog: Boolean) {
        xmagicApi?.saveLog = isSaveLog
    }

    fun setSaveImage(isSaveImage: Boolean, tag: String?) {
        xmagicApi?.saveImage = isSaveImage
    }

    fun updateMotion(type: String?, path: String?, isSelected: Boolean) {
        // Selection maps to strength 1 when on and 0 when off.
        xmagicApi?.setEffect(type, if (isSelected) 1 else 0, path, null)
    }

    fun updateProperties(list: List<Map<String, String>>?) {
        // The value must parse as an integer: "60" gives 60, while "0.5" or a missing or
        // non-numeric value gives 0. The whole map is passed along as extra info.
        list?.forEach { xmagicApi?.setEffect(it["name"], it["value"]?.toIntOrNull() ?: 0, it["path"], it) }
    }

    fun updateProperty(name: String?, value: Double) {
        // The value is truncated toward zero: 55.7 becomes 55.
        xmagicApi?.setEffect(name, value.toInt(), null, null)
    }
}
