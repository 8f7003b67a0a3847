/*
 * Holds the settings for one download job, such as the source URL, target directory, unzip
 * choices, resume and retry options, file checks and network and progress flags. The local file
 * name is computed from the URL by the companion's getFileName. cloneTask rebuilds an equal task
 * from every constructor field.
 */
package com.example.frog_download_plugin

import android.text.TextUtils

data class DownloadItemTask(
    val id: String,
    val downloadUrl: String?,
    val parentDir: String,
    val isUnzip: Boolean = false,
    val isUnzipDel: Boolean = false,
    val unzipDirPath: String?,
    val unzipFileName: String?,
//继续传输
    val supportContinueTransfer: Boolean=false,

    val maxRetryTimes: Int = 1,
    val checkFileByEtagType: String?,
    val checkFileMD5: String?,
    val onlyAbove3G: Boolean = true,
    val needProgress: Boolean = false,
    var needDirectResult: Boolean = true,
    val createTime: Long,
) {
    /**
     * Computed once, on first access. It is empty when downloadUrl is null or blank, so callers
     * never see null here.
     */
    val fileName by lazy {
        if (!downloadUrl.isNullOrBlank()) {
            getFileName(downloadUrl)
        } else ""
    }

    /**
     * Passes every constructor argument through, so the clone is equal to this task. The clone's
     * needDirectResult, the only var, can then change without touching this one, and its fileName
     * is computed again on its own first access.
     */
    fun cloneTask() = DownloadItemTask(
        id = this.id,
        downloadUrl = this.downloadUrl,
        parentDir = this.parentDir,
        isUnzip = this.isUnzip,
        isUnzipDel = this.isUnzipDel,
        unzipDirPath = this.unzipDirPath,
        unzipFileName = this.unzipFileName,
        supportContinueTransfer=this.supportContinueTransfer,
        maxRetryTimes = this.maxRetryTimes,
        checkFileByEtagType = this.checkFileByEtagType,
        checkFileMD5 = this.checkFileMD5,
        onlyAbove3G = this.onlyAbove3G,
        needProgress = this.needProgress,
        needDirectResult = this.needDirectResult,
        createTime = this.createTime
    )

    companion object {
        @JvmStatic
        fun getFileName(url: String): String {
            // 取最后一个 "/" 之后的部分，并去掉其中的 "?"
            val index = url.lastIndexOf("/") + 1
            // lastIndexOf gives -1 when there is no slash, so index is 0 and the result is empty.
            if (index <= 0) {
                return ""
            }
            // Only the "?" character is removed, not the query after it. For example,
            // "h/a/file.zip?x=1" gives "file.zipx=1", and a URL ending in "/" gives "".
            var name = url.substring(index)
            if (!TextUtils.isEmpty(name)) {
                name = name.replace("?", "")
            }
            return name
        }
    }
}
