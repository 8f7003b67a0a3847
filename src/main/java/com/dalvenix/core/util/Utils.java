/*
 * Assorted helpers: MD5 hex digests of strings and files, a process name lookup, a debug flag
 * test, and reading an asset or stream fully into a string. Digest, asset and process-name
 * failures are reported and turned into an empty string instead of being thrown. readString is the
 * exception: it passes IOException on to its caller.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.dalvenix.core.log.L;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    public static String md5(String string) {
        byte[] hash;
        StringBuilder hex = new StringBuilder();
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            hex.append(bytesToHexString(hash));
        } catch (NoSuchAlgorithmException e) {
            L.error(Utils.class, e);
        }
        return hex.toString();
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits, with a leading 0
     * added when needed. For example, 0x0A becomes "0a" and -1 becomes "ff", so a 16-byte MD5
     * gives 32 characters.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 计算MD5校验值
     */
    public static String fileMd5(File file) {
        // A null file returns null, while a read or digest failure returns an empty string.
        if (file == null) {
            return null;
        }
        // 缓冲区大小（这个可以抽出一个参数）
        int bufferSize = 256 * 32;
        FileInputStream fileInputStream = null;

        StringBuilder hex = new StringBuilder();
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[bufferSize];
            // 使用MD5创建MessageDigest对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // read的过程中进行MD5处理，直到读完文件
            int readCount;
            // Feeds the file to the digest in 8192-byte chunks, so a large file is hashed without
            // loading it whole.
            while ((readCount = fileInputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, readCount);
            }
            byte[] hash = messageDigest.digest();
            hex.append(bytesToHexString(hash));
        } catch (NoSuchAlgorithmException e) {
            L.error(Utils.class, e);
        } catch (FileNotFoundException e) {
            L.error(Utils.class, e);
        } catch (IOException e) {
            L.error(Utils.class, e);
        } finally {
            // The stream is closed in finally so it is released on failures too; errors from close
            // are ignored.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return hex.toString();
    }

    public static String getProcessName() {
        // API 28+ names the process directly; /proc/<pid>/cmdline is the JVM's command line under Robolectric.
        if (android.os.Build.VERSION.SDK_INT >= 28) return android.app.Application.getProcessName();

        // Below API 28 the name is the first line of /proc/<pid>/cmdline. trim also strips the NUL
        // characters at its ends, and any read failure returns the empty default.
        String cmdline = "";
        BufferedReader reader = null;
        try {
            File cmdFile = new File("/proc/" + Process.myPid() + "/cmdline");
            reader = new BufferedReader(new FileReader(cmdFile));
            return reader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cmdline;
    }

    public static boolean isDebugMode(Context context) {
        ApplicationInfo info = null;
        PackageManager mPackageManager = context.getPackageManager();
        try {
            info = mPackageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The result depends on bit value 2 of ApplicationInfo.flags; a failed lookup leaves info
        // null, which returns false.
        return info != null && (info.flags & 2) > 0;
    }

    public static String readAssets(Context context, String assetsFilePath) {
        String result = "";
        try {
            // Any failure, such as a missing asset, is printed and the empty default is returned.
            InputStream is = context.getAssets().open(assetsFilePath);
            result = readString(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and decodes the bytes with the
     * platform default charset. It closes the input stream itself, so the stream cannot be read
     * again afterward.
     */
    public static String readString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        while ((len = is.read(b)) != -1) {
            out.write(b, 0, len);
        }
        out.close();
        is.close();
        return out.toString();
    }
}
