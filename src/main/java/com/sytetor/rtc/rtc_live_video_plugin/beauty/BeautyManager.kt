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

    fun setTELicense(context: Context?, url: String?, key: String?, rtcEventHandler: RtcEventHandler?, listener: IBeautyInitListener?) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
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
        return xmagicApi?.process(texture, width, height) ?: texture
    }

    fun setEffect(param: TESDKParam) {
        xmagicApi?.setEffect(param.effectName, param.effectValue, param.resourcePath, param.extraInfo)
    }

    fun setEffectList(list: List<TESDKParam>) {
        list.forEach { setEffect(it) }
    }

    fun destroy() {
        xmagicApi?.onDestroy()
        xmagicApi = null
    }
}
