/*
 * Executor task base for uploads: run calls listener.getClass(), which throws NullPointerException
 * when no listener is set, then calls the subclass's startUpload.
 */
package app.upload;

import android.app.Application;

import credentials.CredentialFetcher;

import app.ocr.ActivityBinding;

import executor.ExecutorTask;

public abstract class BaseUploadTask extends ExecutorTask {
    public ActivityBinding listener;
    public CredentialFetcher tracker;
    public Application application;
    public String filePath;
    public String callbackResult;

    public abstract void startUpload();

    @Override
    public void run() {
        this.listener.getClass();
        this.startUpload();
    }
}
