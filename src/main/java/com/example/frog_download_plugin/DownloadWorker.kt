/*
 * Starts one download through the Downloader library for a task sent from Flutter. When the task
 * asks for a direct result, it answers the pending MethodChannel result from the download
 * callbacks. startDownload first creates the unzip folder if needed. It then builds an
 * IDownloadCallback that forwards progress ratios to the plugin's DownloadProgressCallBack and
 * turns completion, error and cancel into success or error replies. Finally it configures the
 * Downloader from the task's fields and starts it.
 */
package com.example.frog_download_plugin

import com.google.gson.Gson
import com.dalvenix.core.log.L
import com.galdador.downloadcenter.downloader.Downloader
import com.galdador.downloadcenter.downloader.IDownloadCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * isDebug gates the start, progress, complete, cancel and destroy logs, while onError logs in
 * every mode.
 */
internal class DownloadWorker constructor(private val isDebug: Boolean)  : MethodChannel.MethodCallHandler {
    companion object {
        private val TAG = DownloadWorker::class.java.simpleName
        private const val ERROR_CODE_DEFAULT = "-1"
    }

    /**
     * Created on first use, which is the first completed download that needs its result
     * serialized.
     */
    private val gson by lazy {
        Gson()
    }

    /**
     * Only writes a debug log; the caller invokes it when starting a download throws.
     */
    fun destroy() {
        if (isDebug) {
            L.warn(TAG, "destroy()")
        }
    }

    /**
     * Calls are routed through FrogDownloadPlugin, so any call reaching this handler directly gets
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    fun startDownload(item: DownloadItemTask, result: MethodChannel.Result, progressCallBack: DownloadProgressCallBack) {
        try {
            // The unzip target directory is created up front, with any missing parents, before the
            // downloader may extract into it.
            if (item.unzipDirPath != null) {
                val unzipFolder = File(item.unzipDirPath!!)
                if (!unzipFolder.exists()) {
                    unzipFolder.mkdirs()
                }
            }

            // Only report back to the caller when a direct result is wanted
            val callBack: IDownloadCallback? = if (item.needDirectResult) {
                // With needDirectResult false the callback is null, so this worker sends no
                // progress events and no reply; FrogDownloadPlugin replies success(null) itself in
                // that case.
                object : IDownloadCallback {

                    override fun onStart(downloader: Downloader) {
                        if (isDebug) {
                            L.info(TAG, "onStart() key: " + item.id + ", url\uff1a" + downloader.url)
                        }
                    }

                    override fun onProgressChange(downloader: Downloader, totalSize: Long, curSize: Long) {
                        if (isDebug) {
                            L.debug(TAG, "onProgressChange() key: " + item.id + ", url\uff1a" + downloader.url + ", totalSize: " + totalSize + ", curSize: " + curSize)
                        }
                        // Progress is sent as a fraction, not a percentage: curSize 250 of
                        // totalSize 1000 gives 250.0 / 1000.0 = 0.25.
                        progressCallBack.onProgressChange(item.id!!, curSize.toDouble() * 1.0 / totalSize.toDouble())
                    }

                    override fun onComplete(downloader: Downloader) {
                        if (isDebug) {
                            L.info(TAG, "onComplete() key: " + item.id + ", fileName: " + item.fileName + ", filePath: " + downloader.filePath + ", fileParentPath\uff1a" + downloader.fileParentPath + ", url: " + downloader.url)
                        }
                        doComplete(downloader)
                    }

                    /**
                     * Replies with a JSON DownloadResult built from the task id, parent dir, the
                     * downloader's final file path and the unzip dir. If serializing or replying
                     * throws, the same result is answered with error code -1 instead.
                     */
                    private fun doComplete(downloader: Downloader) {
                        try {
                            result.success(gson.toJson(DownloadResult(item.id, item.parentDir, downloader.filePath, item.unzipDirPath)))
                        } catch (e: Throwable) {
                            L.error(TAG, e)
                            result.error(ERROR_CODE_DEFAULT, e.localizedMessage, e)
                        }
                    }

                    override fun onError(downloader: Downloader, errorType: Int, errorInfo: String) {
                        L.error(TAG, "onError() key: " + item.id + ", fileName: " + item.fileName + ", errorType: " + errorType + ", errorInfo: " + errorInfo + ", url: " + downloader.url)
                        // The downloader's numeric errorType becomes the Flutter error code
                        // string, so Dart sees codes other than -1 here.
                        result.error(errorType.toString() , errorInfo , null)
                    }

                    /**
                     * The downloader can be null on cancel, hence the safe call in the log; Dart
                     * receives a -1 error.
                     */
                    override fun onCancel(downloader: Downloader?) {
                        if (isDebug) {
                            L.info(TAG, "onCancel() key: " + item.id + ", url\uff1a" + downloader?.url)
                        }
                        result.error(ERROR_CODE_DEFAULT, "downloader cancelled", null)
                    }
                }
            } else {
                null
            }
            // Each task flag is passed straight to the builder, and the callback chosen above is
            // attached before start() begins the download.
            Downloader.Builder(item.downloadUrl!!, item.parentDir!!, item.fileName!!)
                .setUnzipFlag(item.isUnzip)
                .setUnzipDelFlag(item.isUnzipDel)
                .setUnzipPath(item.unzipDirPath)
                .setMaxRetryTimes(item.maxRetryTimes)
                .setNeedProgress(item.needProgress)
                .setCallBack(callBack)
                .build()
                .start()
        } catch (error: Throwable) {
            error.fillInStackTrace()
        }
    }
}
