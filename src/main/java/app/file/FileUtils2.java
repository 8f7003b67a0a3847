/*
 * Helpers for app file handling: creating a file along with its parent folders, resolving and
 * remembering a per-folder storage directory, deleting a folder tree, and extracting a zip archive
 * into a folder. unzipTo ties the others together: it opens the archive through openZipFile,
 * checks each entry's destination with isWithin, creates that destination through ensureFile and
 * collects the files it writes. getCacheDir keeps its results in the static cache map, so the
 * first successful lookup for a folder decides where later calls point. Most errors are printed or
 * logged and turned into null, empty results or skipped entries rather than thrown.
 */
package app.file;

import android.os.Environment;
import android.text.TextUtils;

import com.dalvenix.core.app.BaseApp;

import com.dalvenix.core.log.L;
import app.text.Formatter;
import app.util.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class FileUtils2 {
    /**
     * Maps a trimmed folder name, or the key "empty" when no folder is given, to the directory
     * getCacheDir resolved for it; entries are never removed, and the plain HashMap has no locking
     * around its reads and writes.
     */
    public static final HashMap cache = new HashMap();

    /**
     * Returns the File for filePath, creating any missing parent folders and an empty file if none
     * exists; an existing path is returned as is, even when it is a directory. The parent is the
     * text before the last separator, so "/data/app/a.txt" gives "/data/app". A null or empty
     * path, a path without a separator, or one like "/a.txt" whose parent text is empty yields
     * null, as does a failed or throwing createNewFile.
     */
    public static File ensureFile(String filePath) {
        int i;
        File target;
        String dir;
        dir = null;
        if(!TextUtils.isEmpty(filePath) && (i = filePath.lastIndexOf(File.separatorChar)) != -1)
        {
            dir = filePath.substring(0, i);
        }
        if(TextUtils.isEmpty(dir)) {
            target = null;
            return target;
        }
        target = new File(dir);
        if(!target.exists())
        {
            // The mkdirs result is not checked; if the folders could not be made, createNewFile
            // below throws and the method returns null.
            target.mkdirs();
        }

        target = new File(filePath);
        if(target.exists()) {
            return target;
        }
        else {
            try {
                if(!target.exists() && !target.createNewFile()) {
                    target = null;
                    return target;
                }
            } catch(IOException ioException) {
                target = null;
                ioException.printStackTrace();
                return target;
            }
        }
        return target;
    }

    /**
     * Resolves the directory for folder, preferring app-specific external storage and falling back
     * to internal storage. A null, empty or blank name trims to nothing and is handled as the root
     * case under the "empty" key. With storage mounted it tries the "/storage/emulated/0" path,
     * then the "/sdcard" path, then the platform's getExternalFilesDir, creating the named
     * subfolder under whichever fixed path exists.
     */
    public static File getCacheDir(String folder) {
        File cacheDir;
        String folder1 = folder != null && folder.length() > 0 ? folder.trim(): null;
        File nomediaFile;
        Object obj;
        String basePath;

        if(TextUtils.isEmpty(folder1)) {
            obj = cache.get("empty");
            if((File)obj != null) {
                return (File)obj;
            }
        } else {
            if(cache.get(folder1) != null) {
                return (File)cache.get(folder1);
            }
        }

        if(Environment.getExternalStorageState().equals("mounted")) {
            basePath = (new StringBuilder()).append("/storage/emulated/0/Android/data/").append(BaseApp.getContext().getPackageName()).append("/files").toString();
            cacheDir = new File(basePath);
            if(!cacheDir.exists()) {
                String sdcardPath = (new StringBuilder()).append("/sdcard/Android/data/").append(BaseApp.getContext().getPackageName()).append("/files").toString();
                cacheDir = new File(sdcardPath);
                if(!cacheDir.exists())
                {
                    // getExternalFilesDir can return null, which skips the block below and drops
                    // through to internal storage.
                    cacheDir = BaseApp.getContext().getExternalFilesDir(folder1);
                }
                else if(!TextUtils.isEmpty(folder1))
                {
                    cacheDir = new File(Formatter.concat(sdcardPath, "/", folder1));
                    cacheDir.mkdirs();
                }
            } else if(!TextUtils.isEmpty(folder1)) {
                cacheDir = new File(Formatter.concat(basePath, "/", folder1));
                cacheDir.mkdirs();
            }

            if(cacheDir != null) {
                // A ".nomedia" marker tells the platform media scanner to skip the folder; a
                // failure to create it is only printed.
                nomediaFile = new File(cacheDir, ".nomedia");
                if(!nomediaFile.exists()) {
                    try {
                        nomediaFile.createNewFile();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                if(TextUtils.isEmpty(folder1)) {
                    cache.put("empty", cacheDir);
                } else
                {
                    cache.put(folder1, cacheDir);
                }
                return cacheDir;
            }
        }

        File filesDir = BaseApp.getContext().getFilesDir();
        nomediaFile = new File(filesDir, ".nomedia");
        if(!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Only the "empty" key is filled here, so a named folder that ends up here is resolved
        // again on its next call, and later calls with no folder also get the internal directory.
        cache.put("empty", filesDir);
        return filesDir;
    }

    /**
     * Opens the archive with the GBK charset for entry names and probes it by opening the first
     * entry's stream when that entry is a file. Any exception while opening or probing drops
     * through to a plain ZipFile with the library's default charset. Only the first entry is
     * probed, and an IOException from the fallback open reaches the caller.
     */
    public static ZipFile openZipFile(File zipFile) throws IOException{
        ZipFile zip = null;
        Enumeration<? extends ZipEntry> entries;
        try {
            zip = new ZipFile(zipFile, Charset.forName("GBK"));// 尝试用GBK方式读取
            entries = zip.entries();
            if(entries.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                if(!entry.isDirectory())
                {
                    InputStream is = zip.getInputStream(entry);
                    if(is != null)
                    {
                        is.close();
                    }
                }
            }
        } catch(Exception e) {
            zip = null;
            L.info("FileUtils2", "getZipFile, e=" + e);
        }
        if(zip == null)
        {
            zip = new ZipFile(zipFile);// 如果出错，用默认方式读取
        }
        return zip;
    }

    /**
     * Deletes a file or a whole folder tree, children first, since delete can remove a folder only
     * once it is empty. Null, empty and missing paths do nothing; delete results are not checked,
     * so anything that cannot be removed, and every folder above it, stays in place without
     * notice.
     */
    public static void deleteRecursively(String folder_path)
    {
        if(!TextUtils.isEmpty(folder_path)) {
            File folder = new File(folder_path);
            if(folder.exists()) {
                if(folder.isFile()) {
                    try {
                        folder.delete();
                    } catch(Exception ignored) {
                        // a failed delete is ignored
                    }
                } else

                if(folder.isDirectory()) {
                    // listFiles returns null on an I/O error; the children are then skipped and
                    // only the folder itself is tried.
                    File[] files = folder.listFiles();
                    if(files!=null && files.length>0) {
                        int size = files.length;
                        for(int i = 0; i < size; i++) {
                            File file = files[i];
                            if(file.isFile()) {
                                try {
                                    file.delete();
                                } catch(Exception zerr) {
                                    zerr.printStackTrace();
                                }
                            } else

                            if(file.isDirectory()) {
                                deleteRecursively(file.getAbsolutePath());
                            }
                        }
                    }
                    try {
                        folder.delete();
                    } catch(Exception ignored) {
                        // a failed delete is ignored
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. Requiring
     * the base plus a separator as the prefix keeps base "/out/a" from accepting "/out/ab/x",
     * while "/out/a/../b" resolves to "/out/b" and fails.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Extracts every entry of the zip at zipPath under directoryPath and returns the files
     * written, in archive order. An empty directoryPath throws, and a missing zip gives an empty
     * array. Entries whose resolved destination lies outside the target folder are skipped, as are
     * file entries that fail to write; those errors are only printed.
     */
    public static File[] unzipTo(String zipPath, String directoryPath) throws IOException {
        if(TextUtils.isEmpty(directoryPath))
        {
            throw new IOException();
        }
        if(!directoryPath.endsWith(File.separator))
        {
            directoryPath = HashUtil.concat(directoryPath, File.separator);
        }

        File directoryFile = new File(directoryPath);
        if(!directoryFile.isDirectory() || !directoryFile.exists())
        {
            // mkdir makes only the last level, so the target's parent must already exist; entry
            // files still get their own folders through ensureFile.
            directoryFile.mkdir();
        }

        ArrayList files = new ArrayList();
        Enumeration entries;
        ZipFile zipFile = null;

        try {
            File zipSource = new File(zipPath);
            if(!zipSource.exists()) {
                return (File[])files.toArray(new File[0]);
            }

            zipFile = openZipFile(zipSource);
            entries = zipFile.entries();

            // The loop ends only through the return below, once the entries run out; each continue
            // skips one entry and moves on to the next.
            do {
                if(!entries.hasMoreElements()) {
                    return (File[])files.toArray(new File[files.size()]);
                }

                ZipEntry entry = (ZipEntry)entries.nextElement();
                String entryName = entry.getName();

                if(entry.isDirectory()) {
                    // Directory entry names end in "/", so "img/icons/" becomes "img/icons" before
                    // it is joined to the target path.
                    String dirName = entryName.substring(0, entryName.length() - 1);
                    File subDir = new File(directoryFile.getAbsolutePath() + File.separator + dirName);
                    if(!isWithin(directoryFile, subDir)) {
                        continue;
                    }
                    subDir.mkdirs();
                } else {
                    InputStream is = null;
                    FileOutputStream fos = null;

                    try {
                        File target = new File(directoryFile.getAbsolutePath() + File.separator + entryName);
                        if(!isWithin(directoryFile, target)) {
                            continue;
                        }
                        String targetFile = target.getAbsolutePath();
                        File file = ensureFile(targetFile);
                        if(file == null) {
                            continue;
                        }

                        is = zipFile.getInputStream(entry);
                        fos = new FileOutputStream(file);
                        // Copies in 1024-byte chunks and flushes after each write.
                        byte[] temp = new byte[1024];

                        int len;
                        while((len = is.read(temp)) != -1) {
                            fos.write(temp, 0, len);
                            fos.flush();
                        }

                        fos.close();
                        files.add(file);
                    } catch(Exception e) {
                        e.printStackTrace();
                    } finally {
                        if(fos != null) {
                            fos.close();
                        }

                        if(is != null) {
                            is.close();
                        }
                    }
                }
            } while(true);
        } finally {
            // Closing the archive here runs on both return paths and also when an IOException
            // leaves the loop.
            if(zipFile != null) {
                zipFile.close();
            }
        }
    }
}
