/*
 * Receives a download's progress value, keyed by the task id.
 */
package com.example.frog_download_plugin

interface DownloadProgressCallBack {
    fun onProgressChange(id: String, progress: Double)
}
