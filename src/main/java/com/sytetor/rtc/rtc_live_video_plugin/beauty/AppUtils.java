/*
 * Reads the host app's version name and extracts a zip archive into a directory for the beauty
 * resources. unZipFile wraps unzip and turns an IOException into false. unzip walks the entries
 * and uses newFile to check that each resolved path stays inside the target directory. It creates
 * folders as needed and copies file bytes in 1 KB chunks. It closes every stream and attaches any
 * close failure as a suppressed exception of the main one.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvenix.core.log.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

  /**
   * Returns the empty string when the version name is null or empty, and also when any exception
   * is thrown during the package lookup.
   */
  public static String getAppVersionName(Context context) {
    String versionName = "";
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
      versionName = pi.versionName;
      if (TextUtils.isEmpty(versionName)) {
        return "";
      }
    } catch (Exception e) {
    }
    return versionName;
  }

  /**
   * 解析条目目标文件，拒绝落在目标目录之外的条目
   */
  private static File newFile(File destinationDir, ZipEntry zipEntry) throws IOException {
    // Canonical paths resolve .. segments and links, so an entry named ../x under /data/res
    // becomes /data/x, fails the prefix test and is rejected.
    File destFile = new File(destinationDir, zipEntry.getName());

    String destDirPath = destinationDir.getCanonicalPath();
    String destFilePath = destFile.getCanonicalPath();

    // Appending the separator stops a sibling such as /data/res2 from passing a prefix test
    // against /data/res.
    if (!destFilePath.startsWith(destDirPath + File.separator)) {
      throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
    }

    return destFile;
  }

  /**
   * Logs an IOException and answers false; true when the archive was extracted.
   */
  public static boolean unZipFile(String archive, String decompressDir) {
    L.info("AppUtils", "===unZipFile===archive==" + archive + "==decompressDir==" + decompressDir);
    // Only IOException is caught here, so a runtime exception thrown during extraction still
    // reaches the caller.
    try {
      unzip(new File(archive), decompressDir);
      return true;
    } catch (IOException e) {
      L.info("AppUtils", "===解压失败=====" + e.getMessage());
      return false;
    }
  }

  public static void unzip(File zipFile, String targetDirectory) throws IOException {
    File folder = new File(targetDirectory);
    if (!folder.exists()) {
      folder.mkdirs();
    }

    ZipFile zip = new ZipFile(zipFile);
    Throwable target = null;

    try {
      Enumeration zipFileEntries = zip.entries();

      while (zipFileEntries.hasMoreElements()) {
        ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
        // Each entry, whether a directory or a file, passes the containment check before anything
        // is created for it. A rejected entry ends the whole extraction, and the entries already
        // written stay on disk.
        File destFile = newFile(folder, entry);
        if (entry.isDirectory()) {
          if (!destFile.isDirectory() && !destFile.mkdirs()) {
            L.info("AppUtils", "===解压错误 1=====");
            throw new IOException("Failed to create directory " + destFile);
          }
          continue;
        }

        // Needed because an archive may list a file before its folder's entry, or without any such
        // entry.
        File parentFile = destFile.getParentFile();
        if (parentFile != null && !parentFile.isDirectory() && !parentFile.mkdirs()) {
          L.info("AppUtils", "===解压错误 2=====");
          throw new IOException("Failed to create directory " + parentFile);
        }

        InputStream inputStream = zip.getInputStream(entry);
        Throwable fileOutputStream = null;

        try {
          FileOutputStream fileOutputStream1 = new FileOutputStream(destFile);
          Throwable incoming = null;

          try {
            byte[] buf = new byte[1024];

            while (true) {
              int len = 0;
              // read returns -1 at end of stream, which ends the loop; each pass writes only the
              // len bytes actually read.
              if ((len = inputStream.read(buf)) <= 0) {
                break;
              }

              fileOutputStream1.write(buf, 0, len);
            }
          } catch (Throwable incoming1) {
            incoming = incoming1;
            throw incoming1;
          } finally {
            if (fileOutputStream1 != null) {
              // When the copy has already failed, a close error is attached to that failure
              // instead of replacing it; otherwise a close error is thrown on its own.
              if (incoming != null) {
                try {
                  fileOutputStream1.close();
                } catch (Throwable incoming2) {
                  incoming.addSuppressed(incoming2);
                }
              } else {
                fileOutputStream1.close();
              }
            }

          }
        } catch (Throwable fos) {
          fileOutputStream = fos;
          throw fos;
        } finally {
          if (inputStream != null) {
            if (fileOutputStream != null) {
              try {
                inputStream.close();
              } catch (Throwable fos3) {
                fileOutputStream.addSuppressed(fos3);
              }
            } else {
              inputStream.close();
            }
          }
        }
        L.info("AppUtils", "===解压成功=====");
      }
    } catch (Throwable zipIn) {
      target = zipIn;
      throw zipIn;
    } finally {
      if (zip != null) {
        // The archive is closed on every path out of the loop, after each entry's own streams have
        // been closed.
        if (target != null) {
          try {
            zip.close();
          } catch (Throwable zipIn1) {
            target.addSuppressed(zipIn1);
          }
        } else {
          zip.close();
        }
      }

    }
  }
}
