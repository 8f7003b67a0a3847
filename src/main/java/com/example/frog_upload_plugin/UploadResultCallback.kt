/*
 * Receives the library's events for one upload and answers the Flutter Result captured at
 * construction. Each reply is posted to the main looper, because method channel results belong on
 * the platform thread. Both outcomes reach Dart through result.success as a map with errString and
 * url keys. A failure carries the library's message, or an empty string when that is null, plus an
 * empty url. A success carries an empty errString and the url.
 */
package com.example.frog_upload_plugin

import android.os.Handler
import android.os.Looper
import com.qualara.lib.oss.exception.OssException
import com.dalvenix.core.log.L
import callback.TaskCallback as UploadCallback
import io.flutter.plugin.common.MethodChannel

class UploadResultCallback(val result: MethodChannel.Result) : UploadCallback {
    override fun onFailure(p0: String?, p1: String?, p2: OssException?) {
        L.debug("upload failure p0:" + p0 + "  p1:" + p1 + "  02:" + p2)
        val map = HashMap<String, String>()
        val message = p2?.message
        if(message == null) {
            map["errString"] = ""
        } else {
            map["errString"] = message
        }
        map["url"] = ""
        try {
            Handler(Looper.getMainLooper()).post { replyFailure(result, map) }
        }catch (t: Throwable) {
            L.debug(t.message)
        }
    }

    override fun onStart(p0: String?, p1: String?) {
        L.debug("upload onStart p0:" + p0 + "  p1:" + p1)
    }

    override fun onSuccess(p0: String?, p1: String?) {
        L.debug("upload success p0:" + p0 + "  p1:" + p1)

        // A reply is sent only when a non-empty url arrives.
        if (!p0.isNullOrEmpty()) {
            val map = HashMap<String, String>()
            map["errString"] = ""
            map["url"] = p0
            try {
                Handler(Looper.getMainLooper()).post { replySuccess(result, map) }
            }catch (t: Throwable) {
                L.debug(t.message)
            }
        }
    }

    companion object {

        fun replyFailure(result: MethodChannel.Result, ossResult: HashMap<String, String>) {
            result.success(ossResult)
        }

        fun replySuccess(result: MethodChannel.Result, ossResult: HashMap<String, String>) {
            result.success(ossResult)
        }
    }
}
