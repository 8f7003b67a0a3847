/*
 * Static helpers for the download code: storage space in KB, a short HTTP GET, a reachability
 * probe, hex dumps of a file's first or last 64 bytes, the file a task points to, and zip
 * extraction. Extraction unpacks into a working directory beside the archive. When the archive has
 * a single top-level folder it takes that folder, and otherwise the whole working directory. It
 * renames the result onto the target path and then deletes the working directory. The helpers
 * other than unzip catch their exceptions and return null, "", false, or true in isScreenOn; unzip
 * reports failures as UnzipError.
 */
package com.galdador.downloadcenter.base;

import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;

import com.galdador.downloadcenter.request.error.UnzipError;

import files.FileUtils;

import com.dalvenix.core.log.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

import text.StringUtil;

public class DownloadUtil {
    private static final String TAG = "DownloadUtil";
    public static final String UNZIP_DIR_NAME = "unzip";

    /**
     * Measured on the data partition; dividing bytes by 1024 truncates, so 2047 free bytes report
     * as 1 KB.
     */
    public static long getAvailableInternalSpace() {
        return Environment.getDataDirectory().getUsableSpace() / 1024;
    }

    public static long getTotalInternalSpace() {
        return Environment.getDataDirectory().getTotalSpace() / 1024;
    }

    /** 获取指定文件所在分区的可用空间，单位KB
     * @param file
     * @return
     */
    public static long getUsableSpace(File file) {
        return file.getUsableSpace() / 1024;
    }

    /** 获取url的主机Host
     * sample1: http://download.china5e.com/softdown/2006/2.0/UC浏览器v3.0 Beta.exe
     * result1: "download.china5e.com"
     * sample2: //get.kugou.com/setup.exe
     * result2: ""
     * sample3: "getaaaaabcd"
     * result3: ""
     * @param url
     * @return 如果失败，返回空字符串
     */
    public static String getHostFromUrl(String url) {
        // Starting from "" means a null or empty input and any URL that java.net.URL rejects all
        // return "". A scheme-less "//host/path" has no protocol, so it falls into the catch, as
        // in sample2.
        String host = "";

        if(StringUtil.isEmpty(url)) {
            return host;
        }
        try {
            URL realUrl = new URL(url);
            host = realUrl.getHost();
        } catch (Throwable e) {
        }
        return host;
    }

    /** 获取url返回的内容
     * @param urlStr url
     * @return 默认编码：utf-8
     */
    public static String getHtmlContent(String urlStr)  {
        if (urlStr == null) {
            return null;
        }
        // Stays null on a null URL, on any connect or read failure, or when the first read returns
        // no bytes.
        String jsonString = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inStream = null;
            try {
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                inStream = conn.getInputStream();
                // Only one read of at most 2500 bytes is made. A longer body, or one whose first
                // chunk is shorter, is cut to what that read returned. The bytes are decoded with
                // the platform default charset.
                byte[] data = new byte[2500];
                int len;
                if ((len = inStream.read(data,0,data.length)) > 0) {
                    jsonString = new String(data, 0, len);
                }
            } catch (Exception e) {
            } finally {
                if(inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                    }
                }
                if(conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        return jsonString;
    }
    

    /** 检测网络联通情况，连接某地址，比如百度
     * @param serverUrl
     * @return
     */
    public static boolean isNetWorkOkByConnectedUrl(String serverUrl) {
        if(StringUtil.isEmpty(serverUrl)) {
            return false;
        }
        boolean result = false;
        // Connect and socket timeouts are both 10 seconds, so an unreachable host returns false
        // after about that long.
        HttpClient httpClient = new DefaultHttpClient();
        // 连接超时设置
        httpClient.getParams().setIntParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);
        // 读取超时设置
        httpClient.getParams().setIntParameter(
                CoreConnectionPNames.SO_TIMEOUT, 10 * 1000);
        HttpGet httpGet = new HttpGet(serverUrl);
        HttpResponse response;
        try {
            response = httpClient.execute(httpGet);
            if (response != null) {
                int statusCode = response.getStatusLine()
                        .getStatusCode();
                // Only 200 through 206 count as reachable; a redirect or error status leaves
                // result false.
                if (statusCode >= 200 && statusCode <= 206) {
                    result = true;
                }
            }

            //释放资源
            httpClient.getConnectionManager().shutdown();
        } catch (Throwable e) {
        }
        return result;
    }

    /** 判断当前屏幕是否点亮
     * @param context
     * @return
     */
    public static boolean isScreenOn(Context context) {
        // A null context or missing service throws here and lands in the catch.
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn();
        } catch (Exception e) {
            // 异常时返回 true
            return true;
        }
    }

    /**
     * Encodes each byte as two hex characters, high nibble first, from the chosen 16-character
     * table.
     */
    public static class Hex {
        private static final char[] DIGITS_LOWER = { '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };
        private static final char[] DIGITS_UPPER = { '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', };

        public static char[] encodeHex(byte[] data, char[] toDigits) {
            int l = data.length;
            // The output is twice the input length; an empty array gives an empty string.
            char[] out = new char[l << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // The byte is promoted to a sign-extended int, so the mask keeps the index within
                // 0..15. For byte 0xAB (-85), 0xF0 & -85 is 0xA0, which shifted down gives 10, and
                // 0x0F & -85 gives 11, so the output is "AB" with the uppercase table.
                out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = toDigits[0x0F & data[i]];
            }
            return out;
        }

        public static String encodeHexStr(byte[] data, boolean isLowerCase) {
            return encodeHexStr(data, isLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
        }

        public static String encodeHexStr(byte[] data, char[] toDigits) {
            return new String(encodeHex(data,toDigits));
        }
    }

    /** 读取文件头部内容
     * @param file
     * @return
     */
    public static String readFileHead(File file) {
        String result = null;
        if(file == null) {
            return result;
        }
        byte[] buf;
        // The buffer holds min(length, 64) bytes. A missing file has length 0, and opening it then
        // throws, so the method returns null. An existing empty file gives "".
        if(file.length() > 64) {
            buf = new byte[64];
        } else {
            buf = new byte[(int) file.length()];
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // A single read fills the buffer, and any byte it leaves unfilled stays 0 and is
            // encoded as "00".
            fileInputStream.read(buf, 0, buf.length);
        } catch (Exception e) {
            return result;
        } finally {
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Passing false selects DIGITS_UPPER, so the hex is uppercase, the same as in
        // readFileTail.
        result = Hex.encodeHexStr(buf, false);
        return result;
    }


    /** 读取文件尾部最多64字节内容
     * @param file
     * @return
     */
    public static String readFileTail(File file) {
        String result = null;
        if(file == null) {
            return result;
        }

        long fileLength = file.length();
        // Zero length covers both an empty file and a missing one, and both return null.
        if(fileLength <= 0) {
            return result;
        }

        // The start offset is length - 64, clamped to 0. A 100-byte file seeks to 36 and reads 64
        // bytes; a 10-byte file seeks to 0 and reads 10.
        long alen = fileLength - 64;
        if(alen <= 0) {
            alen = 0;
        }

        byte[] buf = new byte[(int) (fileLength - alen)];
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(file, "r");
            reader.seek(alen);
            reader.read(buf, 0, buf.length);
        } catch (Exception e) {
            return result;
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        result = Hex.encodeHexStr(buf, false);
        return result;
    }


    /**
     * Joins the task's PATH directory and FILENAME; returns null when either is empty, without
     * checking that the file exists.
     */
    public static File getTaskFile(DownloadTask task) {
        if(task == null) {
            return null;
        }
        String filePath = task.getString(TaskParameter.PATH);
        String fileName = task.getString(TaskParameter.FILENAME);
        if(StringUtil.isEmpty(filePath) || StringUtil.isEmpty(fileName)) {
            return null;
        }
        return new File(filePath, fileName);
    }

    /**
     * Clears a directory's contents through FileUtils before the final delete. For a plain file
     * only that delete runs.
     */
    public static void deleteDir(File dir) {
        if(dir == null) {
            return;
        }
        if(dir.isDirectory()) {
            FileUtils.deleteRecursively(dir.getPath());
        }
        dir.delete();
    }

    /**
     * 解压zip
     *
     * @param origin  需要解压的zip路径
     * @param modify  解压后的路径
     * @param deleteOrigin 是否需要删除原有文件
     */
    public static void unzip(String origin, String modify, boolean deleteOrigin) throws UnzipError {
        // Keeps the wrapping-folder detection (flatZip false).
        unzip(origin, modify, deleteOrigin, false);
    }
    /** 解压zip
     * @param origin  需要解压的zip路径
     * @param modify  解压后的路径
     * @param deleteOrigin 是否需要删除原有文件
     * @param flatZip 平铺解压目录
     */
    public static void unzip(String origin, String modify, boolean deleteOrigin, boolean flatZip) throws UnzipError {
        if(StringUtil.isEmpty(origin) || StringUtil.isEmpty(modify)) {
            throw new UnzipError("filePath empty");
        }
        File file = new File(origin);
        if(!file.exists()) {
            throw new UnzipError("file to unzip " + file.getPath() + "not existed");
        }
        L.info(TAG, "fullPath = " + origin + " destPath = " + modify);
        // 去掉扩展名后拼接解压目录名
        String baseName = file.getName();
        if(!TextUtils.isEmpty(baseName)) {
            int dotIndex = baseName.lastIndexOf(".");
            if(dotIndex != -1) {
                baseName = baseName.substring(0, Math.min(Math.max(0, dotIndex), baseName.length()));
            }
        }
        File unzipDestDir = new File(file.getParent(), baseName + UNZIP_DIR_NAME);
        // A stale file with the working name is swapped for an empty directory, and an existing
        // directory is cleared through FileUtils, so extraction starts without leftovers.
        if(unzipDestDir.exists()) {
            if(unzipDestDir.isFile()) {
                unzipDestDir.delete();
                unzipDestDir.mkdir();
            } else if(unzipDestDir.isDirectory()) {
                FileUtils.deleteRecursively(unzipDestDir.getPath());
            }
        } else {
            unzipDestDir.mkdir();
        }

        File[] files;
        try {
            // The archive is deleted only after extraction succeeds. On any failure the partly
            // filled working directory is removed and the cause is wrapped in UnzipError.
            files = FileUtils.unzipTo(origin, unzipDestDir.getPath());
            if (deleteOrigin) {
                FileUtils.deleteRecursively(origin);
            }
        } catch (Exception e) {
            deleteDir(unzipDestDir);
            L.error(TAG, "DynamicLoad, unzip so error: " + e.toString());
            throw new UnzipError(null, e);
        }
        String stripFileDir;
        L.warn(TAG, "unzipDestDir.getPath() = %s, flatZip=%s", unzipDestDir.getPath(), flatZip);
        // Keeps the working root so it can be deleted after the move, even if the source below is
        // switched to an inner folder.
        stripFileDir = unzipDestDir.getPath();
        if (flatZip) {
            L.info(TAG, "src fileDir = " + unzipDestDir.getName());
        } else {

            File[] listedFiles = unzipDestDir.listFiles();
            if (listedFiles == null || listedFiles.length <= 0) {
                throw new UnzipError("unziped files count " + (files != null ? files.length : 0));
            }
            int count = 0;
            File dirFile = null;
            // Hidden entries and "__MACOSX" are not counted. An archive holding only "lib/" plus
            // "__MACOSX" gives count 1 with dirFile "lib", so "pluginunzip/lib" becomes the
            // source.
            for (File f : listedFiles) {
                if (f.isHidden() || "__MACOSX".equals(f.getName())) {
                    continue;
                }
                count ++;
                if(f.isDirectory()) {
                    dirFile = f;
                }
            }

            // Exactly one counted entry that is a directory is unwrapped. Two entries, or a single
            // plain file, keep the whole working directory as the source.
            if(count == 1 && dirFile != null) {
                L.info(TAG, "src files[0] = " + dirFile.getName());
                unzipDestDir = dirFile;
            } else {
                L.warn(TAG, "src files are flat or multi root, use unzip dir, validCount = %s, count = %s", count, listedFiles.length);
            }
        }

        if(!unzipDestDir.exists()) {
            throw new UnzipError("unziped file is dir or not existed :" + unzipDestDir.getPath());
        }
        File destFile = new File(modify);
        // Any existing file or directory at the target is removed so that renameTo can move the
        // source to that exact path.
        if(destFile.exists()) {
            if(destFile.isFile()) {
                destFile.delete();
            } else if(destFile.isDirectory()) {
                deleteDir(destFile);
            }
        }
        L.info(TAG, "destFile.getName = " + destFile.getName());
        // The working root is deleted whether or not the rename worked. After a successful unwrap
        // this removes the emptied wrapper; after a failed rename it also removes the extracted
        // files before the error is thrown.
        boolean result = unzipDestDir.renameTo(destFile);
        deleteDir(new File(stripFileDir));
        if(!result) {
            throw new UnzipError("renameTo error:" + destFile.getPath() + " origin:" + unzipDestDir.getPath());
        }
    }

}
