package com.galdador.downloadcenter.downloader.client;

import com.galdador.downloadcenter.base.DownloadTask;

/**
 * 下载扩展回调
 *
 */
public interface IDownloadClientCallBack {

    /**
     * 下载开始回调
     */
    void onStart(DownloadTask task);

    /**
     * 任务取消回调
     */
    void onCancel(DownloadTask task);

    /**
     * 下载完成
     */
    void onComplete(DownloadTask task);

    /**
     * 下载失败
     *
     * @param type 错误类型
     * @param msg  错误信息
     */
    void onError(DownloadTask task,int type, String msg);

    /**
     * 进度变化回调
     *
     * @param process 当前进度
     * @param total   总进度
     */
    void onProgressChange(DownloadTask task, long process, long total);
}
