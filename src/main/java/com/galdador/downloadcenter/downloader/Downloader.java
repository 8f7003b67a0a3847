/*
 * Wraps a DownloadTask together with the callbacks to notify, and hands itself to the
 * DownloadClient singleton to start or remove the download. The nested Builder creates the task
 * from a URL and target path, throwing if the task cannot be created, and then writes option flags
 * into the task before build. The path and URL getters read the task's "path", "filename" and
 * "url" entries. The callback list starts with the builder's callback and can grow later through
 * addCallback.
 */
package com.galdador.downloadcenter.downloader;

import com.galdador.downloadcenter.base.DownloadTask;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Downloader {

    /**
     * The callback given at construction; getCallback keeps returning this one even after more are
     * added to mCallbacks.
     */
    private final IDownloadCallback mCallback;

    private final DownloadTask mDownloadTask;
    /**
     * Copy-on-write, so callbacks can be added while another thread iterates the list. It starts
     * with the constructor's callback, which can be null because singletonList accepts null.
     */
    private final List<IDownloadCallback> mCallbacks;


    public Downloader(DownloadTask downloadTask, IDownloadCallback callback) {
        this.mDownloadTask = downloadTask;
        this.mCallback = callback;
        this.mCallbacks = new CopyOnWriteArrayList<>(Collections.singletonList(callback));
    }

    /**
     * 删除任务
     *
     * @param key 下载任务唯一标识
     */
    public static void deleteTask(String key) {
        // Removes a task by its key string, without needing a Downloader instance.
        DownloadClient.instance().removeTask(key);
    }

    /**
     * 设置监听回调
     *
     * @param callback 下载回调
     */
    public void addCallback(final IDownloadCallback callback) {
        // Null callbacks are ignored here, unlike the one passed to the constructor.
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    /**
     * 删除下载任务
     */
    public void delete() {
        DownloadClient.instance().removeTask(this);
    }

    public IDownloadCallback getCallback() {
        return mCallback;
    }

    public List<IDownloadCallback> getCallbacks() {
        // Returns the live list, not a copy, so changes made through it change which callbacks
        // exist.
        return mCallbacks;
    }

    /**
     * 文件保存路径，不含文件名
     */
    public String getFileParentPath() {
        return mDownloadTask.getString("path");
    }

    /**
     * 文件保存路径，含文件名
     */
    public String getFilePath() {
        // Joins path and filename, so path "/sdcard/dl" and filename "a.zip" give
        // "/sdcard/dl/a.zip". A relative path is resolved against the process working directory.
        return new File(mDownloadTask.getString("path"),
                mDownloadTask.getString("filename")).getAbsolutePath();
    }

    /**
     * 获取下载对象
     */
    public DownloadTask getTask() {
        return mDownloadTask;
    }

    /**
     * 获取下载链接
     */
    public String getUrl() {
        return mDownloadTask.getString("url");
    }

    /**
     * 开始下载任务
     */
    public void start() {
        // Submission is delegated, and DownloadClient decides what runs and when.
        DownloadClient.instance().submitTask(this);
    }

    public static class Builder {

        private IDownloadCallback mCallback;

        private DownloadTask mDownloadTask;


        /**
         * Builder构造函数
         *
         * @param url      下载链接
         * @param filePath 文件路径，含文件名
         */
        public Builder(String url, String filePath) {
            // Splits a full path, so "/data/x/a.apk" gives parent "/data/x" and name "a.apk". A
            // bare file name has a null parent.
            File file = new File(filePath);
            init(url,file.getParent(),file.getName());
        }

        /**
         * Builder构造函数
         *
         * @param url       下载链接
         * @param path      文件路径，不包含文件名
         * @param fileName  文件名
         */
        public Builder(String url, String path, String fileName) {
           init(url,path,fileName);
        }

        private void init(String url , String parentPath, String fileName) {
            // A null result from newDownloadTask means bad parameters. init fails fast so that the
            // setters below never see a null task.
            DownloadTask task = DownloadTask.newDownloadTask(url, parentPath, fileName);
            if (task == null) {
                throw new IllegalStateException("params error:please check url or filePath");
            }
            mDownloadTask = task;
        }

        /**
         * 构造Task
         *
         * @return Task
         */
        public Downloader build() {
            // The callback set through setCallBack is read only now, so setCallBack must be called
            // before build. The other setters can be called in any order.
            return new Downloader(mDownloadTask, mCallback);
        }

        /**
         * 设置下载任务回调
         *
         * @param callback 下载回调
         */
        public Builder setCallBack(IDownloadCallback callback) {
            mCallback = callback;
            return this;
        }


        /**
         * 下载失败是否删除临时文件
         *
         * @param del true or false
         */
        public Builder setErrorDelFlag(boolean del) {
            mDownloadTask.putBoolean("errordeltmp", del);
            return this;
        }

        /**
         * 是否拍平解压
         *
         * @param flat true or false
         */
        public Builder setFlatUnzipFlag(boolean flat) {
            mDownloadTask.putBoolean("flat_unzip", flat);
            return this;
        }

        /**
         * 设置重试次数，负数忽略
         *
         * @param retryTimes 重试次数
         */
        public Builder setMaxRetryTimes(int retryTimes) {
            // A negative value leaves any existing "mrtimes" entry unchanged.
            if (retryTimes >= 0) {
                mDownloadTask.putInt("mrtimes", retryTimes);
            }
            return this;
        }

        /**
         * 是否需要进度
         *
         * @param needProgress true or false
         */
        public Builder setNeedProgress(boolean needProgress) {
            mDownloadTask.putBoolean("progress", needProgress);
            return this;
        }

        /**
         * 解压成功后是否要删除zip包
         *
         * @param del true or false
         */
        public Builder setUnzipDelFlag(boolean del) {
            mDownloadTask.putBoolean("unzipdel", del);
            return this;
        }

        /**
         * 是否需要解压
         *
         * @param unzip true or false
         */
        public Builder setUnzipFlag(boolean unzip) {
            mDownloadTask.putBoolean("unzip", unzip);
            return this;
        }

        /**
         * 设置zip包解压路径
         *
         * @param path 解压路径
         */
        public Builder setUnzipPath(String path) {
            mDownloadTask.putString("unzippath", path);
            return this;
        }
    }
}
