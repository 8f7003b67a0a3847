/*
 * Keeps the beauty effect resources in the folder given by XmagicResParser.getResPath() current
 * for the app version. copyFileReal checks that a context and resource path exist and returns
 * early if light_assets/template.json is already there. Otherwise it compares the app version name
 * stored in SharedPreferences with the current one. If they differ, it deletes the old
 * light_assets tree and copies the resources again. The version is recorded only when the copy
 * succeeds, so a failed copy is tried again on the next call.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty

import android.content.Context
import android.text.TextUtils
import com.dalvenix.core.log.L
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 *
 * @description copy默认贴纸文件
 *
 */
object BeautyResHelper {
    const val TAG = "BeautyResLoadHelper"
    private val XMAGIC_SETTING = "xmagic_setting"
    private val XMAGIC_SETTING_KEY = "xmagic_setting_key"

    val coroutineScope = CoroutineScope(Dispatchers.IO)

    private fun deleteDirWithFile(dir: File?) {
        // A null, missing or non-directory argument returns without doing anything, so callers may
        // pass a folder that was never created.
        if (dir == null || !dir.exists() || !dir.isDirectory()) return
        for (file in dir.listFiles()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                // Subdirectories are emptied recursively, because File.delete removes a directory
                // only when it is empty.
                deleteDirWithFile(file)
            }
        }
        // The directory itself is removed last, after its contents are gone.
        dir.delete()
    }

    private fun deleteOldFile() {
        val old_resource_file: File = File(XmagicResParser.getResPath() + "/" + "light_assets")
        L.info(TAG, "====BeautyManager==deleteOldFile==exists==" + old_resource_file.exists())
        deleteDirWithFile(old_resource_file)
    }

    fun beautyFileIsExists(): Boolean {
        val path: String? = XmagicResParser.getResPath()
        if (null == path || TextUtils.isEmpty(path)) {
            return false
        }
        // The template.json file serves as the marker that light_assets is already in place.
        return File(path + "/" + "light_assets" + "/" + "template.json").exists()
    }

    fun copyFileReal(context: Context?) {
        if (null == context) {
            return
        }
        val path: String? = XmagicResParser.getResPath()
        if (null == path || path.isEmpty()) {
            L.info(TAG, "====BeautyManager==path==" + path)

            return
        }
        val isExists = beautyFileIsExists()
        L.info(TAG, "====BeautyManager==isExists==" + isExists)
        // When the marker exists, no version check or copy happens, even after an app update.
        if (isExists) {
            return
        }
        val currentVersion: String = AppUtils.getAppVersionName(context)
        val appContext: Context = context.getApplicationContext()
        val sp = appContext.getSharedPreferences(XMAGIC_SETTING, Context.MODE_PRIVATE)
        val sp_version = sp.getString(XMAGIC_SETTING_KEY, "")
        if (sp_version != currentVersion) {
            // Old assets are cleared before copying, so files from an earlier version do not mix
            // with the new set.
            deleteOldFile() // delete the old files
            // 拷贝资源文件
            val copyFile = XmagicResParser.copyRes(context.getApplicationContext())
            L.info(TAG, "====BeautyManager==copyFile==copySuccess==" + copyFile)
            if (copyFile) {
                val e = context.getApplicationContext().getSharedPreferences(XMAGIC_SETTING, Context.MODE_PRIVATE).edit()
                e.putString(XMAGIC_SETTING_KEY, currentVersion)
                // commit writes the version synchronously before the method returns.
                e.commit()
            }
        }
    }
}
