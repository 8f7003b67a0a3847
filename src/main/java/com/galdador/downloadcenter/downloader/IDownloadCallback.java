package com.galdador.downloadcenter.downloader;

/**
 * 下载回调
 */
public interface IDownloadCallback {
    /**
     * 下载开始回调
     */
    void onStart(Downloader task);

    /**
     * 任务取消回调
     */
    void onCancel(Downloader task);

    /**
     * 下载完成
     */
    void onComplete(Downloader task);

    /**
     * 下载失败
     *
     * @param type 错误类型
     * @param msg  错误信息
     */
    void onError(Downloader task, int type, String msg);

    /**
     * 进度变化回调
     *
     * @param process 当前进度
     * @param total   总进度
     */
    void onProgressChange(Downloader task, long process, long total);
}
