/*
 * Resumes a download into the request's ".tmp" file. The constructor asks the server for the bytes
 * after the current temp file length. parseResponse records the headers and, for a 2xx reply,
 * seeks a RandomAccessFile to the Content-Range start. It then appends the body while reporting
 * size and progress, and checks that the expected total arrived. After that, doFinalFile verifies
 * the MD5 and renames the file. An IOException triggers a disk-space report before it is rethrown;
 * cancellation exits early and keeps the partial temp file.
 */
package com.galdador.downloadcenter.request.okparser;

import com.galdador.downloadcenter.base.DownloadUtil;
import com.galdador.downloadcenter.request.error.ServerError;
import com.galdador.downloadcenter.request.okrequest.IOkRequest;
import com.galdador.downloadcenter.util.ProgressInfo;

import com.dalvenix.core.log.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

/**
 * 继续下载类
 */
public class DownloadContinueResponseParser extends DownloadResponseParser {

    private static final String TAG = "DownloadContinueResponseParser";
    private static final String CONTENT_RANGE = "Content-Range";

    private RandomAccessFile mRandomAccessFile;

    public DownloadContinueResponseParser(IOkRequest okRequest) {
        super(okRequest);
        // Runs after super() has set mDownloadFileTempPath, which addContinueHeader reads.
        addContinueHeader();
    }

    /**
     * Adds a Range header so the download resumes after the existing temp file.
     */
    private void addContinueHeader() {
        File tempFile = new File(this.mDownloadFileTempPath);
        if (!tempFile.exists() || !tempFile.isFile()) {
            return;
        }
        long localFileSize = tempFile.length();
        // A missing or empty temp file sends no Range header, so the whole body comes back; a
        // 1000-byte temp file gives "bytes=1000-".
        if (localFileSize > 0L) {
            String continuePos = "bytes=" + localFileSize + "-";
            mOkRequest.getHeaders().put("Range", continuePos);
        }
    }

    /**
     * init file read and write operation.
     */
    private void initRandomAccessFile() throws IOException {
        File tempFile = new File(this.mDownloadFileTempPath);
        if (!tempFile.exists() || !tempFile.isFile()) {
            if (!tempFile.createNewFile()) {
                L.error(TAG, "tempFile.createNewFile() error");
            }
        }
        // "rwd" writes each change to the storage device synchronously; the pointer starts at 0
        // until seekLocationAndReturn moves it.
        mRandomAccessFile = new RandomAccessFile(tempFile, "rwd");
    }

    /**
     * Reads the start offset from Content-Range: "bytes 1000-4999/5000" splits on the space to
     * "1000-4999/5000", then on "-" to 1000, seeks there and returns it. With no header, no "-" or
     * an unparsable number it returns 0 and the body overwrites the file from the start.
     */
    private int seekLocationAndReturn(Response response) throws IOException {
        int headersIndex = 0;
        int localPos = 0;
        String contentRange = response.header(CONTENT_RANGE);
        if (contentRange != null) {
            String[] headres = contentRange.split(" ");
            if (headres.length > headersIndex + 1) {
                String[] ranges = headres[headersIndex + 1].split("-");
                if (headres[headersIndex + 1].contains("-")) {
                    localPos = 0;
                    try {
                        // Offsets beyond the int range fail to parse and fall back to 0.
                        localPos = Integer.parseInt(ranges[0]);
                    } catch (NumberFormatException e) {
                        localPos = 0;
                        L.error(TAG, "Range number parse error:"
                                + e.toString());
                    }
                    localPos = localPos < 0 ? 0 : localPos;
                    mRandomAccessFile.seek(localPos);
                }
            }
        }
        return localPos;
    }

    @Override
    public void parseResponse(Response response) throws ServerError,
            IOException {

        int responseCode = response.code();
        // Headers are stored before the status check, so a non-2xx reply still records its code
        // and then returns without writing or throwing.
        parseResponseHeader(responseCode, response);
        if (responseCode < 200 || responseCode > 299) {
            L.error(TAG, "download error: code=" + responseCode);
            return;
        }

        L.info(TAG, "Start continue download url=" + mUrl);
        L.info(TAG, "Download file tmp path " + this.mDownloadFileTempPath);
        InputStream inputStream = null;
        long downloadCurSize = 0;
        long contentLength = 0;

        if (mOkRequest.getResponseListener() == null)
            throw new IOException("request params error");

        try {
            if (null != response.body()) {
                inputStream = response.body().byteStream();
            }
            if (inputStream == null) {
                throw new ServerError();
            }

            initRandomAccessFile();

            // need to set location of file pointer.
            downloadCurSize = seekLocationAndReturn(response);

            contentLength = response.body().contentLength();
            // The body length covers only the remaining bytes, so the start offset is added: 4000
            // remaining after offset 1000 gives 5000.
            contentLength += downloadCurSize;
            byte[] buffer = new byte[8192];

            int readLen = 0;

            while ((readLen = inputStream.read(buffer)) != -1) {
                if (mOkRequest.getIsCanceled()) {
                    // Canceled: close streams and leave the temp file as it is.
                    return;
                }

                mRandomAccessFile.write(buffer, 0, readLen);
                downloadCurSize += readLen;

                mOkRequest.onUpdateDownloadSize(downloadCurSize);
                // onUpdateDownloadSize runs for every chunk, while progress is reported on the
                // last byte or whenever needProgress sees roughly another 1%.
                if (downloadCurSize == contentLength || needProgress(readLen, contentLength)) {
                    ProgressInfo progressInfo = new ProgressInfo(
                            downloadCurSize, contentLength);
                    mOkRequest.onDownloadProgress(progressInfo);
                }
            }
            // ServerError is not an IOException, so this short-read failure skips the disk-space
            // check, propagates after the finally block closes the streams, and never reaches
            // doFinalFile.
            if (contentLength > 0 && downloadCurSize < contentLength) {
                throw new ServerError("Download progress less than contentLength "
                        + downloadCurSize + "/" + contentLength);
            }
        } catch (IOException ioError) {
            L.error(TAG, "Download file: " + ioError);
            // Check disk space.
            File tempFile = new File(mDownloadFilePath);
            File parentDir = tempFile.getParentFile();
            long iTSpace = DownloadUtil.getTotalInternalSpace();
            long iASpace = DownloadUtil.getAvailableInternalSpace();
            long dUSpace = parentDir != null ? DownloadUtil.getUsableSpace(parentDir) : 0;
            String msg = "iTSpace:" + iTSpace + " iASpace:" + iASpace + " dUSpace:" + dUSpace;
            L.error(TAG, "Download IOError: " + msg);
            // Space is measured on the target's parent directory, which also holds the temp file.
            // The no-space callback fires when the usable figure is below 5120 or 1024 times it is
            // less than the bytes still expected; the exception is rethrown either way.
            if (dUSpace < 5120L
                    || dUSpace * 1024L < contentLength - downloadCurSize) {
                // No enough disk space.
                mOkRequest.onIOExceptionWithNoSpace(msg);
            }
            throw ioError;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                L.error(TAG,
                        "entity to bytes consumingContent error:" + e.toString());
            }
            if (mRandomAccessFile != null) {
                // An IOException from this close replaces any exception already leaving the try
                // block.
                mRandomAccessFile.close();
            }
        }

        L.info(TAG, "File download completed");
        // Reached only after a complete, uncanceled read.
        doFinalFile();
        L.info(TAG, "File rename completed");

    }
}
