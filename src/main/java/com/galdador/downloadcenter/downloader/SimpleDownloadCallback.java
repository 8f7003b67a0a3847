/*
 * Lets subclasses implement only start, complete and error by ignoring cancel and progress events.
 */
package com.galdador.downloadcenter.downloader;

/**
 * 默认简单DownloadListener
 */
public abstract class SimpleDownloadCallback implements IDownloadCallback {
    @Override
    public void onCancel(Downloader task) {

    }

    @Override
    public void onProgressChange(Downloader task, long process, long total) {

    }
}
