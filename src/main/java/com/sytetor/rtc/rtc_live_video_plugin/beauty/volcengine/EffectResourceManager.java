/*
 * Copies the beauty effect asset bundles from the app's volcengine_resource assets folder into a
 * local directory, and builds file paths into those copies. Every path starts from the root
 * returned by VolcengineResParser.getResPath(), with a bundle name and then a fixed subpath
 * appended. initVideoEffectResource is the step that fills the directory. The getters only compute
 * strings, and isBeautyResourcesExist checks just the license copy.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty.volcengine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EffectResourceManager {

    /**
     * Kept for initVideoEffectResource; the copy methods take their own Context argument instead.
     */
    private Context context;

    //license
    public String licensePathName = "LicenseBag.bundle";
    //model
    public String modelPathName = "ModelResource.bundle";
    //滤镜
    public String filterPathName = "FilterResource.bundle";

    /**
     * Bundle names are appended to the root with no separator, so the root must end with one; for
     * example, root /data/res/ gives /data/res/ComposeMakeup.bundle.
     */
    public String composerPathName = "ComposeMakeup.bundle";

    public EffectResourceManager(Context context) {
        this.context = context;
    }

    /**
     * 递归复制assets目录到本地目录
     *
     * @param oldPath assets目录文件路径
     * @param newPath 本地目录文件路径
     */
    public boolean copyAssetFolder(Context context, String oldPath, String newPath) {
        try {
            // AssetManager.list returns an empty array for a plain file or an absent path, so such
            // a path goes to copyAssetFile, where a missing asset fails to open and yields false.
            String[] fileList = context.getAssets().list(oldPath);

            if (fileList == null) {
                return false;
            }

            boolean result = true;
            if (fileList.length == 0) {
                result = copyAssetFile(context, oldPath, newPath);
            } else {
                File file = new File(newPath);
                // mkdirs returns false when the directory already exists or cannot be made, so
                // copying into an existing folder reports false even if every file copies.
                result = file.mkdirs();
                for (String fileName : fileList) {
                    // The &= keeps looping after a failure, so every entry is still attempted, and
                    // one failed child makes the whole result false.
                    result &= copyAssetFolder(context, oldPath + File.separator + fileName,
                            newPath + File.separator + fileName);
                }
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 复制单个assets文件到本地目录
     *
     * @param oldPath assets目录文件路径
     * @param newPath 本地目录文件路径
     */
    public boolean copyAssetFile(Context context, String oldPath, String newPath) {
        try {
            InputStream is = context.getAssets().open(oldPath);
            File file = new File(newPath);
            // FileOutputStream truncates an existing file and needs its parent directory, which
            // the recursive caller has already created with mkdirs.
            OutputStream os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            // read returns -1 at end of stream; only the bytes actually read into the 1024-byte
            // buffer are written.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }

            is.close();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public String getExternalResourcePath() {
        return VolcengineResParser.getResPath();
    }


    /**
     * 本地license路径
     *
     * @return license 文件路径
     */
    public String getLicensePath() {
        return getExternalResourcePath() + licensePathName;
    }

    /**
     * 本地model路径
     *
     * @return module 文件路径
     */
    public String getModelPath() {
        return getExternalResourcePath() + modelPathName;
    }


    public String getFilterPath() {
        return getExternalResourcePath() + filterPathName;
    }

    /**
     * For filterName x this yields root + FilterResource.bundle/Filter/x.
     */
    public String getFilterPathByName(String filterName) {
        return getFilterPath() + "/Filter/" + filterName;
    }

    public String getComposerPath() {
        return getExternalResourcePath() + composerPathName;
    }

    public String getBeauty4itemsPath() {
        return getComposerPath() + "/ComposeMakeup/beauty_4Items";
    }

    public String getReshapePath() {
        return getComposerPath() + "/ComposeMakeup/reshape_lite";
    }

    public String getBeautyPath() {
        return getComposerPath() + "/ComposeMakeup/beauty_Android_lite";
    }

    public String getColorPath() {
        return getComposerPath() + "/ComposeMakeup/palette/color";
    }


    public String getHuePath() {
        return getComposerPath() + "/ComposeMakeup/palette/light";
    }

    public String getContrastPath() {
        return getComposerPath() + "/ComposeMakeup/palette/contrast";
    }

    /**
     * Only the license copy is checked, so a missing model, filter or composer bundle still
     * returns true.
     */
    public boolean isBeautyResourcesExist() {
        String licenseFilePath = getLicensePath(); //本地license路径

        File filterDir = new File(licenseFilePath);
        return filterDir.exists();
    }

    public void initVideoEffectResource() {
        // With an empty root the method logs and returns without copying anything.
        boolean isLicensePath = TextUtils.isEmpty(getExternalResourcePath());
        if (isLicensePath) {
            Log.i("EffectResourceManager", "资源路径为空: resourcePath:" + getExternalResourcePath());
            return;
        }

        //01-license
        String licenseFilePath = getLicensePath(); //本地license路径
        File licenseDir = new File(licenseFilePath);
        licenseDir.deleteOnExit();//进程退出时删除
        // The license bundle is copied on every call, overwriting existing files. The bundles
        // below are copied only when their directory is absent, so an existing directory is left
        // as it is.
        copyAssetFolder(context, "volcengine_resource" + "/" + licensePathName, licenseDir.getAbsolutePath());


        //02-model
        String modelFilePath = getModelPath(); //本地model路径
        File modelDir = new File(modelFilePath);
        if (!modelDir.exists()) {
            copyAssetFolder(context, "volcengine_resource" + "/" + modelPathName, modelDir.getAbsolutePath());
        }

        //03-滤镜
        String filterFilePath = getFilterPath();
        File filterDir = new File(filterFilePath);
        if (!filterDir.exists()) {
            copyAssetFolder(context, "volcengine_resource" + "/" + filterPathName, filterDir.getAbsolutePath());
        }

        //04-美颜美型
        String composerFilePath = getComposerPath();
        File composerDir = new File(composerFilePath);
        if (!composerDir.exists()) {
            copyAssetFolder(context, "volcengine_resource" + "/" + composerPathName, composerDir.getAbsolutePath());
        }

    }
}
