/*
 * Reports a download's outcome: task id, parent directory and nullable file and unzip paths.
 */
package com.example.frog_download_plugin

data class DownloadResult(
    val id: String,
    val parentDir: String,
    val filePath: String?,
    val unzipDirPath: String?
)
