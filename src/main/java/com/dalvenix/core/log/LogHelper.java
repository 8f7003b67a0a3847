package com.dalvenix.core.log;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogHelper {

    /**
     * Appends to logs the file named for the day of time, then every file in the L.logDir path whose
     * whole name is QAVSDK_ followed by that day's yyyyMMdd date. Names missing on disk are
     * skipped, and duplicates are not filtered.
     */
    public final void collectLogFiles(List<File> logs, long time) {
        String[] fileNames = getLogFileNames(time);
        for (String path : fileNames) {
            String name = L.logDir + File.separator + path;
            File file = new File(name);
            if (file.exists()) {
                logs.add(file);
            }
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String qavsdkRegx = String.format("QAVSDK_%s.*", df.format(time));
        Pattern qavsdklog = Pattern.compile(qavsdkRegx);

        File logDir = new File(L.logDir);
        if (logDir.exists()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    Matcher matcher = qavsdklog.matcher(file.getName());
                    if (matcher.matches()) {
                        logs.add(file);
                    }
                }
            }
        }
    }

    @Nullable
    public File compressLogs(long time) {
        try {
            // Flushes the appender first so the files read below also hold entries still buffered
            // in memory.
            Xlog.appenderFlush(0, true);
            List<File> logs = new ArrayList<File>();
            // Zero or a negative time means "recent": today's and yesterday's files by the device
            // clock.
            if (time < 1) {
                collectLogFiles(logs, System.currentTimeMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                collectLogFiles(logs, calendar.getTimeInMillis());
            } else
                collectLogFiles(logs, time);

            return compressFile(logs);
        } catch (Exception e) {
            L.error("LogHelper", "compress logs file error = " + e);
        }
        return null;
    }

    public final String[] getLogFileNames(long time) {
        String fileName = XLogProxy.getLogFileName(time);
        return new String[]{fileName};
    }

    /**
     * Zips every existing file in logs into one archive with a fixed name under the L.logDir path.
     * Returns null for an empty list or on any exception.
     */
    public final File compressFile(List<File> logs) {
        if (logs.size() <= 0)
            return null;

        byte[] buffer = new byte[1024];
        try {
            String zipFullName = L.logDir + File.separator + "logsZip.zip";
            File file = new File(zipFullName);
            // Each call replaces the previous archive, so a caller must finish with the returned
            // file before calling again.
            if (file.exists()) // delete old files
                file.delete();

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(zipFullName);
            ZipOutputStream zos = new ZipOutputStream(fos);
            for (File log : logs) {
                if (log == null || !log.exists())
                    continue;

                // Entries are named by file name only. Two logs with the same name make
                // ZipOutputStream throw, and the method returns null.
                ZipEntry ze = new ZipEntry(log.getName());
                zos.putNextEntry(ze);
                FileInputStream in = new FileInputStream(log);
                int len;
                while ((len = in.read(buffer)) > 0)
                    zos.write(buffer, 0, len);

                in.close();
            }
            zos.closeEntry();
            zos.close();
            return file;
        } catch (Exception e) {
            L.error("LogHelper", "compress logs file error = " + e);
        }
        return null;
    }

    /**
     * The xlog file of the day of time (today for 0 or less), flushed first; null without a context
     * or when that day has no file.
     */
    @Nullable
    public File getLogFile(@Nullable Context context, long time) {
        if (context == null)
            return null;
        Xlog.appenderFlush(0, true);
        File file = new File(L.logDir + File.separator + getLogFileNames(time < 1 ? System.currentTimeMillis() : time)[0]);
        return file.exists() ? file : null;
    }

    /**
     * The logs of the day of startTime as one archive (see compressLogs); null without a context.
     */
    @Nullable
    public File getBlockFile(@Nullable Context context, long startTime) {
        if (context == null)
            return null;
        return compressLogs(startTime);
    }
}
