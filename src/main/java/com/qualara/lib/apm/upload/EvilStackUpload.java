/*
 * Packs a stack dump into a zip in the app's external files directory, uploads it through OssUtils
 * as a private APM request, and then removes both local files. handleEvilStack first writes a JSON
 * dump to a timestamped text file, while handleFlutterEvilStack takes a file that is already
 * written. Both then call zipFile and uploadFile in that order. The outcome reaches the caller
 * only through UploadCallback.onSuccess.
 */
package com.qualara.lib.apm.upload;

import com.qualara.lib.apm.APMMgr;
import com.qualara.lib.oss.api.OssReqBean;
import com.qualara.lib.oss.api.OssUtils;
import com.qualara.lib.oss.exception.OssException;
import com.dalvenix.core.log.L;
import callback.TaskCallback;
import files.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class EvilStackUpload {
    /**
     * Set lazily from the APM options context on the first handle call; zip files always go into
     * this directory.
     */
    public File external;
    public String TAG = getClass().getName();

    public void handleEvilStack(JSONObject evilStack, UploadCallback callback) {
        if (external == null) external = APMMgr.getsApmOptions().getContext().getExternalFilesDir(null);
        File evilStackFile = new File(external, "evilStack_" + System.currentTimeMillis() + ".txt");
        writeEvilFile(evilStackFile, evilStack.toString());
        File zipFile = zipFile(evilStackFile);
        uploadFile(evilStackFile.getAbsolutePath(), zipFile.getAbsolutePath(), callback);
    }

    /**
     * flutter 卡死 文件已经写入完成
     */
    public void handleFlutterEvilStack(String filePath, UploadCallback callback) {
        // Still needed although the input path is given, because zipFile writes the archive into
        // external.
        if (external == null) external = APMMgr.getsApmOptions().getContext().getExternalFilesDir(null);
        File evilStackFile = new File(filePath);
        File zipFile = zipFile(evilStackFile);
        uploadFile(evilStackFile.getAbsolutePath(), zipFile.getAbsolutePath(), callback);
    }

    public final void uploadFile(String filePath, String zipFilePath, UploadCallback callback){
        try {
            OssUtils.getInstance().uploadFile(new OssReqBean()
                    .setFilePath(zipFilePath)
                    .setApmReq(true)
                    .setProvider(new TaskCallback() {
                        @Override
                        public void onStart(String s, String s1) {
                            L.info(TAG, "uploadEvilFile onStart, s: " + s + ", s1:" + s1);
                        }

                        @Override
                        public void onSuccess(String s, String s1) {
                            L.info(TAG, "uploadEvilFile onSuccess, s: " + s + ", s1:" + s1);
                            // Both the text file and the zip are deleted whether the upload
                            // succeeds or fails.
                            FileUtils.deleteFile(filePath);
                            FileUtils.deleteFile(zipFilePath);
                            callback.onSuccess(s);
                        }

                        @Override
                        public void onFailure(String s, String s1, OssException e) {
                            L.info(TAG, "uploadEvilFile fail : " + e.toString());
                            FileUtils.deleteFile(filePath);
                            FileUtils.deleteFile(zipFilePath);
                            // A failed upload is reported through onSuccess with an empty string,
                            // so callers can only tell failure apart by the empty value.
                            callback.onSuccess("");
                        }
                    }).setPrivate(true));
        } catch (OssException e) {
            // If submitting the upload throws, the callback is never called and both local files
            // remain.
            L.error(TAG, "uploadEvilFile OssException, e: " + e);
        }
    }

    public final File writeEvilFile(File file, String content) {
        // Write failures are only printed; the file is returned regardless, possibly empty or
        // partly written.
        FileUtils.createFile(file.getAbsolutePath());
        BufferedWriter bw = null;
        try {
            FileWriter fw = new FileWriter(file.getAbsolutePath());
            bw = new BufferedWriter(fw);
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public final File zipFile(File file) {
        String path = file.getAbsolutePath();
        // The name keeps the leading slash and drops the extension. For example,
        // /data/x/evilStack_17.txt gives /evilStack_17 and the zip external/evilStack_17.zip. The
        // path needs a dot after its last slash, or substring throws.
        String fileName = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
        File p = new File(external, fileName + ".zip");
        zipFile(file, p);
        return p;
    }

    public final void zipFile(File input, File output) {
        // For a missing input no zip is created, yet zipFile(File) still returns the output path
        // and an upload is attempted with it.
        if (input == null || !input.exists()) {
            return;
        }
        if (!output.exists()) {
            output.delete();
        }
        FileUtils.createFile(output.getAbsolutePath());
        byte[] buffer = new byte[1024];

        try {
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(output));
            // The archive holds a single entry named after the input file alone, without its
            // directories.
            ZipEntry zipEntry = new ZipEntry(input.getName());
            zipOutputStream.putNextEntry(zipEntry);
            FileInputStream fis = new FileInputStream(input);
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((length = fis.read(buffer)) > 0) {
                zipOutputStream.write(buffer, 0, length);
            }
            fis.close();

            zipOutputStream.closeEntry();
            zipOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface UploadCallback {
        void onSuccess(String fileUrl);
    }

}
