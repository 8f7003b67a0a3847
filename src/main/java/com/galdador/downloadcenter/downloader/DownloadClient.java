/*
 * Singleton that tracks submitted Downloader entries, hands their tasks to a
 * DownloadRequestManager, and relays task events back to each entry's callbacks. Events reach the
 * IDownloadListener built in getRequestManager, which updates STATE, progress and retry fields on
 * the task. The listener then calls mClientCallBack, which finds the Downloader by the task's URL
 * and notifies its callbacks. Complete and error also remove the entry from the list. Submit and
 * remove do their list work inside runnables posted through ThreadManager with argument 2, and the
 * list is a plain ArrayList with no locking.
 */
package com.galdador.downloadcenter.downloader;

import com.galdador.downloadcenter.base.DownloadTask;
import com.galdador.downloadcenter.base.TaskParameter;
import com.galdador.downloadcenter.downloader.client.IDownloadClientCallBack;
import com.galdador.downloadcenter.request.DownloadRequestManager;
import com.galdador.downloadcenter.util.ProgressInfo;
import com.galdador.downloadcenter.util.ThreadManager;

import com.dalvenix.core.log.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import text.StringUtil;

public class DownloadClient {
	private static final String TAG = "DownloadClient";
    private static volatile DownloadClient sInstance;

    /**
     * Double-checked locking on a volatile field creates exactly one instance and publishes it
     * fully built.
     */
    public static DownloadClient instance() {
        if(sInstance != null) {
            return sInstance;
        }
        synchronized (DownloadClient.class) {
            if (sInstance == null) {
                sInstance = new DownloadClient();
            }
            return sInstance;
        }
    }

    /**
     * Built on the first getRequestManager call, not in the constructor; later calls reuse it.
     */
    private DownloadRequestManager mRequestManager;

    /**
     * Searched linearly by URL; when several entries share a URL, the first one added receives the
     * events.
     */
    private final ArrayList<Downloader> mDownLoaders = new ArrayList<>();

    private DownloadClient() {
        createClientsCallback();
    }

    private IDownloadClientCallBack mClientCallBack;

    /**
     * Each event maps the task back to its Downloader through the URL key, so events for a URL
     * with no entry left in the list are dropped.
     */
    private void createClientsCallback() {
        mClientCallBack = new IDownloadClientCallBack() {
            @Override
            public void onStart(DownloadTask task) {
                if(task != null) {
                    Downloader item = findItem(task.getString(TaskParameter.URL));
                    if (item != null) {
                        notifyItemStart(item);
                    }
                }
            }

            @Override
            public void onProgressChange(DownloadTask task, long size, long cursize) {
                if(task != null) {
                    Downloader item = findItem(task.getString(TaskParameter.URL));
                    if (item != null) {
                        notifyItemProgressChange(item, size, cursize);
                    }
                }
            }

            @Override
            public void onComplete(DownloadTask task) {
                if(task != null) {
                    Downloader item = findItem(task.getString(TaskParameter.URL));
                    if (item != null) {
                        notifyItemComplete(item);
                    }
                }
            }

            @Override
            public void onCancel(DownloadTask task) {
                if(task != null) {
                    Downloader item = findItem(task.getString(TaskParameter.URL));
                    if (item != null) {
                        notifyItemCancel(item);
                    }
                }
            }

            @Override
            public void onError(DownloadTask task, int code, String msg) {
                if(task != null) {
                    Downloader item = findItem(task.getString(TaskParameter.URL));
                    if(item != null) {
                        notifyItemError(item, code, msg);
                    }
                }
            }
        };
    }

    private void deleteItem(Downloader downloader) {
		if(downloader == null) {
			return;
		}
		mDownLoaders.remove(downloader);
	}

    /**
     * The entry leaves the list before the manager is asked to delete the task; an unknown URL
     * does nothing.
     */
    private void deleteTask(String url) {
        Downloader downloader = findItem(url);
        if(downloader != null) {
            // 删除下载项
            deleteItem(downloader);
            // 删除任务
            getRequestManager().deleteTask(downloader.getTask());
        }
    }

    private void ensureDownloadPath(String filePath) {
        if(StringUtil.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if(!file.exists() || !file.isDirectory()) {
            // Creates any missing parent directories; the result of mkdirs is ignored.
            file.mkdirs();
        }
    }

    /**
     * 根据url查找记录
     * @param url
     * @return
     */
    private Downloader findItem(String url) {
        for (Downloader item : mDownLoaders) {
            if (StringUtil.isEqual(item.getUrl(), url)) {
                return item;
            }
        }
        return null;
    }

    private void deleteFile(String itemPath, String itemFileName) {
        if(StringUtil.isEmpty(itemPath) || StringUtil.isEmpty(itemFileName)) {
            return;
        }
        File filePath = new File(itemPath);
        File file = new File(filePath, itemFileName);
        if(file.exists() && file.isFile()) {
            file.delete();
        }
    }

    private void notifyItemCancel(Downloader item) {
        if(item == null) {
            return;
        }
        L.debug(TAG, "notifyItemCancel " + item.getUrl());
        List<IDownloadCallback> callbacks = item.getCallbacks();
        for (IDownloadCallback l : callbacks) {
            if (l != null) {
                l.onComplete(item);
            }
        }
    }

    /**
     * Callbacks run first and the entry is removed afterwards, so a later submit for the same URL
     * creates a new entry.
     */
    private void notifyItemComplete(Downloader item) {
        if(item == null) {
            return;
        }
        List<IDownloadCallback> callbacks = item.getCallbacks();
        L.verbose(TAG, "notifyItemComplete [%s] %s", callbacks.size(), item.getUrl());
        for (IDownloadCallback l : callbacks) {
            if (l != null) {
                l.onComplete(item);
            }
        }
        deleteItem(item);
    }

    /**
     * Same order as completion: notify, then drop the entry.
     */
    private void notifyItemError(Downloader item, int code, String msg) {
        if(item == null) {
            return;
        }
        L.error(TAG, "notifyItemError " + item.getUrl());
        for (IDownloadCallback l : item.getCallbacks()) {
            if (l != null) {
                l.onError(item, code, msg);
            }
        }
        deleteItem(item);
    }

	private void notifyItemProgressChange(Downloader item, long size, long cursize) {
		if(item == null) {
			return;
		}
		for (IDownloadCallback l : item.getCallbacks()) {
			if (l != null) {
				l.onProgressChange(item, size, cursize);
			}
		}
	}

    private void notifyItemStart(Downloader item) {
        if(item == null) {
            return;
        }
        L.debug(TAG, "notifyItemStart " + item.getUrl());
        for (IDownloadCallback l : item.getCallbacks()) {
            if (l != null) {
                l.onStart(item);
            }
        }
    }

    /**
     * 移除下载任务
     * @param url
     */
    public void removeTask(String url) {
        removeTask(findItem(url));
    }

    /**
	 * 提交任务
	 * @param downloader
	 */
	public void submitTask(final Downloader downloader) {
		
		if(downloader == null) {
			return;
		}
        // The parent path is read on the caller's thread, before the directory is created on the
        // thread posted with 0.
        final String dirPath = downloader.getFileParentPath();
        ThreadManager.post(0, new Runnable() {
            @Override
            public void run() {
                ensureDownloadPath(dirPath);

                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        // Resubmitting the same Downloader object is ignored.
                        if(mDownLoaders.contains(downloader)) {
                            return;
                        }

                        // The same URL with the same file path starts no second download; the new
                        // callback is attached to the running entry and receives its events.
                        Downloader downloaderItem = findItem(downloader.getUrl());
                        if(downloaderItem != null && StringUtil.isEqual(downloaderItem.getFilePath(),
                                downloader.getFilePath())) {
                            L.warn(TAG, "current task is exist, bind to oldTask: " + downloader.getUrl());
                            downloaderItem.addCallback(downloader.getCallback());
                            return;
                        }

                        // add 相应的item
                        mDownLoaders.add(downloader);
                        getRequestManager().submitTask(downloader.getTask());
                    }
                });
            }
        });
    }

	/** 取消下载
	 * @param downloader
	 */
	public void removeTask(final Downloader downloader) {
		if(downloader != null) {
			ThreadManager.post(2, new Runnable() {
				@Override
				public void run() {
					deleteTask(downloader.getUrl());
				}
			});			
		}
	}

    /**
     * 获取下载器请求管理器
     */
    private DownloadRequestManager getRequestManager() {
        if(mRequestManager != null) {
            return mRequestManager;
        }
        DownloadRequestManager.IDownloadListener listener = new DownloadRequestManager.IDownloadListener() {
            @Override
            public void onCancel(DownloadTask task) {
                // The state check means a second cancel for a task already marked 6 sends no
                // second notification.
                if(task == null || task.getInt(TaskParameter.STATE) == 6) {
                    return;
                }
                task.putInt(TaskParameter.STATE, 6);
                if(mClientCallBack != null) {
                    mClientCallBack.onCancel(task);
                }
            }

            @Override
            public void onError(DownloadTask task, Exception e) {
                if(task == null) {
                    return;
                }
                // An error marks the task 4, deletes the partly downloaded file, and reports code
                // 2 with the exception text, or "" when there is none.
                task.putInt(TaskParameter.STATE, 4);
                // 由于认为下载错误，需要删除该文件
                deleteFile(task.getString(TaskParameter.PATH), task.getString(TaskParameter.FILENAME));
                if(mClientCallBack != null) {
                    mClientCallBack.onError(task, 2, e == null ? "" : e.toString());
                }
            }

            @Override
            public void onProgress(DownloadTask task, ProgressInfo progressInfo) {
                if(task == null) {
                    return;
                }
                long size = progressInfo.getTotal();
                long cursize = progressInfo.getProgress();
                // The total is stored under "size" so that onRetry can reuse it when it resets
                // progress.
                task.putLong("size", size);
                task.putLong("cursize", cursize);
                if(mClientCallBack != null) {
                    mClientCallBack.onProgressChange(task, size, cursize);
                }
            }

            @Override
            public void onRetry(DownloadTask task, boolean resetProgressRetry) {
                if(task == null) {
                    return;
                }
                // CRTIMES counts up from 0; three retries leave it at 3.
                int crTimes = task.getInt(TaskParameter.CRTIMES, 0);
                crTimes++;
                task.putInt(TaskParameter.CRTIMES, crTimes);

                // 如果需要重置下载进度
                if(resetProgressRetry) {
                    // 重置百分比为0
                    onProgress(task, new ProgressInfo(0, task.getLong("size")));
                }
            }

            @Override
            public void onStarted(DownloadTask task) {
                // Marking state 3 once keeps repeated start events from notifying the callbacks
                // again.
                if(task == null || task.getInt(TaskParameter.STATE) == 3) {
                    return;
                }
                task.putInt(TaskParameter.STATE, 3);
                if(mClientCallBack != null) {
                    mClientCallBack.onStart(task);
                }
            }

            @Override
            public void onSuccess(DownloadTask task) {
                if(task == null) {
                    return;
                }
                // Success marks the task 5. The completion callback then removes the entry through
                // notifyItemComplete.
                task.putInt(TaskParameter.STATE, 5);
                if(mClientCallBack != null) {
                    mClientCallBack.onComplete(task);
                }
            }
        };
        mRequestManager = new DownloadRequestManager(listener);

        return mRequestManager;
    }
}
