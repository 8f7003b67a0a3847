/*
 * Turns a DownloadTask into an OkDownloadRequest that targets the task's path plus file name. It
 * copies the progress flag, an optional MD5 and optional Referer, Cookie and User-Agent headers
 * into the request. Both factories return null instead of throwing when the task lacks a url, path
 * or filename. The second factory also sends the request to a given IP, with the original host in
 * a Host header.
 */
package com.galdador.downloadcenter.request;

import com.galdador.downloadcenter.base.DownloadTask;
import com.galdador.downloadcenter.base.DownloadUtil;
import com.galdador.downloadcenter.request.okrequest.IOkRequest;
import com.galdador.downloadcenter.request.okrequest.OkDownloadRequest;

import java.io.File;

import text.StringUtil;

public class DownloadRequestBuilder {
    /**
     * 根据task创建okRequest
     */
    public static IOkRequest createOkRequest(final DownloadTask task) {
        if (!isBaseDataValid(task)) {
            return null;
        }
        String url = task.getString("url");
        // The same join as Downloader.getFilePath, but getPath leaves a relative path relative
        // instead of resolving it.
        File destFile = new File(task.getString("path"), task.getString("filename"));

        OkDownloadRequest okDownloadRequest = new OkDownloadRequest(url, destFile.getPath());
        fillOkCommonParams(task, okDownloadRequest);

        return okDownloadRequest;
    }


    /**
     * okrequest公共参数填充
     */
    private static void fillOkCommonParams(DownloadTask downloadTask, OkDownloadRequest okDownloadRequest) {
        //是否需要进度
        okDownloadRequest.setIsNeedProgress(downloadTask.getBoolean("progress", false));
        //设置请求头
        String referer = downloadTask.getExtendString("referer");
        String cookie = downloadTask.getExtendString("cookie");
        String ua = downloadTask.getExtendString("useragent");
        // Each header is set only when its extended value is non-empty; otherwise the headers map
        // is left as it is.
        if (!StringUtil.isEmpty(referer)) {
            okDownloadRequest.getHeaders().put("Referer", referer);
        }
        if (!StringUtil.isEmpty(cookie)) {
            okDownloadRequest.getHeaders().put("Cookie", cookie);

        }
        if (!StringUtil.isEmpty(ua)) {
            okDownloadRequest.getHeaders().put("User-Agent", ua);
        }
        // The MD5 comes from the task's main entries, not the extended entries used for the
        // headers. When it is empty, no MD5 is set.
        String md5 = downloadTask.getString("md5");
        if (!StringUtil.isEmpty(md5)) {
            okDownloadRequest.setFileMd5(md5);
        }
    }

    private static boolean isBaseDataValid(final DownloadTask task) {
        if (task == null) {
            return false;
        }
        String url = task.getString("url");
        String path = task.getString("path");
        String fileName = task.getString("filename");
        // The task is valid only when all three of url, path and filename are non-empty.
        return !(StringUtil.isEmpty(url) || StringUtil.isEmpty(path) || StringUtil.isEmpty(fileName));
    }

    /**
     * 根据task创建okRequest
     * ip直连
     *
     * @param realIp 替换host的ip
     */
    public static IOkRequest createOkRequest(final DownloadTask task, String realIp) {
        if (!isBaseDataValid(task) || StringUtil.isEmpty(realIp)) {
            return null;
        }
        String urlWithOutIp = task.getString("url");
        String host = DownloadUtil.getHostFromUrl(urlWithOutIp);
        // A URL with no host that can be extracted makes the factory return null.
        if (StringUtil.isEmpty(host)) {
            return null;
        }
        File destFile = new File(task.getString("path"), task.getString("filename"));

        // String.replace swaps every occurrence of the host text in the URL for the IP, including
        // any in the path or query.
        String url = urlWithOutIp.replace(host, realIp);
        OkDownloadRequest okDownloadRequest = new OkDownloadRequest(url, destFile.getPath());
        fillOkCommonParams(task, okDownloadRequest);
        //设置请求头
        okDownloadRequest.getHeaders().put("Host", host);
        return okDownloadRequest;
    }
}
