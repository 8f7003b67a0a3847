/*
 * Base for parsers that write a response into "<target>.tmp" and then publish it. The constructor
 * takes the URL and target path from the IOkRequest. Subclasses stream into the temp path and call
 * doFinalFile, which hashes the file with MD5 and compares it to the request's expected value. On
 * a mismatch it deletes the file and throws Md5Error; otherwise it renames the file onto the
 * target. needProgress throttles progress callbacks through per-instance counters, and
 * parseResponseHeader copies response headers into the request's extend params.
 */
package com.galdador.downloadcenter.request.okparser;

import android.text.TextUtils;

import com.galdador.downloadcenter.request.error.Md5Error;
import com.galdador.downloadcenter.request.error.ServerError;
import com.galdador.downloadcenter.request.okrequest.IOkRequest;
import com.galdador.downloadcenter.util.Constants;

import com.dalvenix.core.log.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Response;

import codec.HexEncoder;

import text.StringUtil;

/**
 * A http parser to download files.
 */
public abstract class DownloadResponseParser implements IResponseParser {
    private static final String TAG = "DownloadResponseParser";

    private static final String TMP_SUFFIX = ".tmp";

    protected String mUrl;

    protected String mDownloadFilePath;

    protected IOkRequest mOkRequest;

    /**
     * progressStep sums the bytes read since the last report; progressPercent splits the content
     * length into that many steps, giving roughly 1% updates.
     */
    protected long progressStep = 0;
    protected long progressPercent = 100;

    protected String mDownloadFileTempPath;

    private String createTempPath(String saveFilePath) {
        return saveFilePath.concat(TMP_SUFFIX);
    }

    public DownloadResponseParser(IOkRequest okRequest) {
        mOkRequest = okRequest;
        mUrl = mOkRequest.getUrl();
        mDownloadFilePath = mOkRequest.getPath();
        // a.apk becomes a.apk.tmp; subclasses write there and doFinalFile renames it.
        mDownloadFileTempPath = createTempPath(mDownloadFilePath);
    }

    public void deleteTempFile() {
        File tempFile = new File(mDownloadFileTempPath);
        // Only a regular file is removed, and the delete result is ignored.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * check md5 if needed and rename file.
     *
     * @throws ServerError
     */
    public void doFinalFile() throws ServerError {
        FileInputStream fileInputStream = null;
        File file = new File(mDownloadFileTempPath);
        StringBuilder md5StringBuilder = new StringBuilder();
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            while ((len = fileInputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            md5StringBuilder.append(HexEncoder.encode(digest.digest()));
        } catch (FileNotFoundException e) {
            // A hashing failure is only logged and leaves the digest string empty, which counts as
            // a mismatch whenever an expected MD5 is set.
            L.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            L.error(TAG, "", e);
        } catch (IOException e) {
            L.error(TAG, "", e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // ignored.
                }
            }
        }

        String tempFileMd5 = md5StringBuilder.toString();
        StringBuilder reqMd5 = new StringBuilder();
        reqMd5.append("mUrl = ").append(mUrl).append(" tempFileMd5 = ")
                .append(tempFileMd5).append(" req.md5 = ")
                .append(mOkRequest.getFileMd5());
        L.info(TAG, reqMd5.toString());
        // The check runs only when the request carries an expected MD5, using an exact,
        // case-sensitive comparison with the encoder's output; a mismatch deletes the temp file,
        // so a retry starts from zero.
        if (!StringUtil.isEmpty(mOkRequest.getFileMd5())
                && !mOkRequest.getFileMd5().equals(tempFileMd5)) {
            if (!TextUtils.isEmpty(mDownloadFileTempPath)) {
                try {
                    new File(mDownloadFileTempPath).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throw new Md5Error("Download file md5 is not match");
        }
        boolean renameOk = false;
        // Existence and size are read before renameTo because a successful rename moves the file
        // away; a failed rename is reported through onRenameError rather than thrown.
        boolean tempFileExisted = file.exists() && file.isFile();
        long tempFileSize = file.length();
        renameOk = file.renameTo(new File(mDownloadFilePath));
        if (!renameOk) {
            mOkRequest.onRenameError(tempFileExisted, tempFileSize);
        }
    }

    /**
     * Need progress rate. true for update rate of 1%
     *
     * @param readLen       increment read len
     * @param contentLength response content length
     * @return true if a progress update should be reported.
     */
    public boolean needProgress(long readLen, long contentLength) {
        if(!mOkRequest.getIsNeedProgress()) {
            return false;
        }
        // An unknown, negative length never reports.
        if (contentLength < 0) {
            return false;
        }
        progressStep += readLen;
        // For contentLength 5000 the threshold is 50, so 30-byte reads report on the second read
        // (60 > 50) and reset. Lengths below 100 give threshold 0, so every positive read reports,
        // and a read covering the whole content always reports.
        if (progressStep > contentLength / progressPercent || readLen >= contentLength) {
            progressStep = 0;
            return true;
        } else {
            return false;
        }

    }

    /**
     * @param pStatusCode  http response code
     * @param pResponseObj http request response object
     */
    public void parseResponseHeader(int pStatusCode, Response pResponseObj) {
        // Absent headers are stored as null, since OkHttp's header() returns null for them.
        if (mOkRequest != null) {
            mOkRequest.setExtendParam(Constants.ExtendKey.RESPONSE_CODE, pStatusCode);
            mOkRequest.setExtendParam(Constants.ExtendKey.ETAG, pResponseObj.header("Etag"));
            mOkRequest.setExtendParam(Constants.ExtendKey.CONTENT_TYPE, pResponseObj.header("Content-Type"));
            mOkRequest.setExtendParam(Constants.ExtendKey.CONTENT_LENGTH, pResponseObj.header("Content-Length"));
            mOkRequest.setExtendParam(Constants.ExtendKey.CONTENT_LOCATION, pResponseObj.header("Content-Location"));
            mOkRequest.setExtendParam(Constants.ExtendKey.LOCATION, pResponseObj.header("Location"));
        }

    }

}
