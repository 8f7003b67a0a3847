/*
 * Queues download tasks, runs at most three at a time, and turns each request's callbacks into
 * task-level events for one IDownloadListener. submitTask appends a task to the waiting list, and
 * executeNextDownloadTasks moves tasks into the submitted map, where startDownload builds the
 * request if needed and attaches a response listener. Finished files are checked for size and
 * unzipped on a background queue before success is reported. Failures go to the inner
 * RetryManager, which records diagnostics, probes the network, and re-queues the task at the front
 * of the waiting list after a back-off delay. The lists and map are plain collections, and
 * callbacks from other threads are posted to queue 2 before they touch them.
 */
package com.galdador.downloadcenter.request;

import android.os.Looper;

import com.dalvenix.core.app.BaseApp;
import com.galdador.downloadcenter.base.DownloadTask;
import com.galdador.downloadcenter.base.DownloadUtil;
import com.galdador.downloadcenter.downloader.RequestManager;
import com.galdador.downloadcenter.request.error.EmptyFileError;
import com.galdador.downloadcenter.request.error.EtagError;
import com.galdador.downloadcenter.request.error.Md5Error;
import com.galdador.downloadcenter.request.error.ShaCheckError;
import com.galdador.downloadcenter.request.error.UnzipError;
import com.galdador.downloadcenter.request.okrequest.IOkRequest;
import com.galdador.downloadcenter.request.okrequest.IOkResponseListener;
import com.galdador.downloadcenter.util.Constants;
import com.galdador.downloadcenter.util.ProgressInfo;
import com.galdador.downloadcenter.util.ThreadManager;

import com.dalvenix.core.CoreUtils;

import com.dalvenix.core.log.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.network2.NetworkState;
import app.network2.NetworkUtil;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.StringUtil;

public class DownloadRequestManager implements IRequestStartedListener {

	/**
	 * Pairs a queued task with the request it should run; a null request means startDownload
	 * builds a default one from the task.
	 */
	public static class WaitingTask{
		public DownloadTask task;
		public IOkRequest request;

		public WaitingTask(DownloadTask task, IOkRequest request) {
			this.task = task;
			this.request = request;
		}
	} 
	
	private static final String TAG = "DownloadCenter_RequestManager";

	/**
	 * The address the error path connects to, to tell a dead network from a failing host.
	 */
	public static String sProbeUrl = System.getProperty("download.probe.url", "http://www.baidu.com");

	/**
	 * Receives every task event; each call is wrapped in try/catch, so an exception from the
	 * listener is logged and does not break the scheduling that follows it.
	 */
	private final IDownloadListener mListener;
	
	/**
	 * True from a network change event until 5 seconds after the last such event; while it is set,
	 * executeNextDownloadTasks starts nothing and errors are retried with back-off instead of
	 * being classified.
	 */
	private boolean mCheckingNet;
	/**
	 * Created once and reused, so that a later network event can remove the pending run and
	 * restart the 5 second wait.
	 */
	private Runnable mCheckNetRunnable;

	/**
	 * Running tasks mapped to their live request; the map size is what limits the number of
	 * concurrent downloads, and callbacks find their task by a reverse lookup on the value.
	 */
	private final HashMap<DownloadTask, IOkRequest> mSubmittedTasks = new HashMap<>();
	/**
	 * Kept in start order; new submissions are appended and retries are inserted at index 0, so a
	 * retried task runs before anything that is still waiting.
	 */
	private final ArrayList<WaitingTask> mWaitingTasks = new ArrayList<>();
    /**
     * Holds tasks between a failure and their re-queue, so findTask still treats them as present
     * and a delayed retry can tell whether the task was deleted in the meantime.
     */
    private final ArrayList<DownloadTask> mRetryTasks = new ArrayList<>();
	private final RetryManager mRetryManager;
	
	public DownloadRequestManager(IDownloadListener listener) {
		mListener = listener;
		mRetryManager = new RetryManager();
		
		CoreUtils.register(this);
		
		L.info(TAG, "DownloadRequestManager Constructor");
	}
	
	/**
	 * Adds the task only once, so a second failure before the retry fires leaves a single entry.
	 */
	private void addRetryTask(DownloadTask task){
		if(task == null){
			return;
		}
		if (!mRetryTasks.contains(task)) {
            mRetryTasks.add(task);
        }
	}
	
	/**
	 * An index below zero or past the end appends; submitTask passes the current size (append) and
	 * retryTask passes 0 (front).
	 */
	private void addToWaitingList(DownloadTask task,IOkRequest request,int startIndex){
		if (task != null) {
            if(startIndex < 0 || startIndex > mWaitingTasks.size()){
                mWaitingTasks.add(new WaitingTask(task, request));
            }else{
                mWaitingTasks.add(startIndex, new WaitingTask(task, request));
            }
		}
	}
	
	/**
	 * Picks the next address from the task's "ips" list, round robin: with three addresses and
	 * "lastipindex" 2, index becomes 3, wraps to 0, and 0 is stored back. Returns null when no
	 * address list exists, which useIpRetry takes as the signal to resolve the host.
	 */
	@SuppressWarnings("unchecked")
    private IOkRequest createRequest(DownloadTask task){
	    
		boolean hasLastIndex;
		int lastIndex = 0;
		int index = 0;
        ArrayList<String> ips = null;
		
		if (task.getProcessLocalInfo().get("ips") instanceof ArrayList) {
			ips = (ArrayList<String>) task.getProcessLocalInfo().get("ips");
		}
		
		if(ips == null || ips.size() <= 0){
			return null;
		}
		
		// With no stored index the first address, index 0, is used.
		hasLastIndex = (task.getProcessLocalInfo().get("lastipindex") instanceof Integer);
		if(hasLastIndex){
			lastIndex = (Integer)task.getProcessLocalInfo().get("lastipindex");
			index = lastIndex + 1;
			if(index >= ips.size()){
				index = 0;
			}
		}else{
			index = 0;
		}
		
		// The chosen index is stored before the request is built, so isAllIpRetryed sees this
		// attempt even if the build fails.
		task.getProcessLocalInfo().put("lastipindex", index);
		return DownloadRequestBuilder.createOkRequest(task,ips.get(index));
	}
	
	/**
	 * Fills free slots up to three concurrent downloads from the front of the waiting list; for
	 * example, with one submitted task and four waiting, two are started and two stay queued.
	 */
	private void executeNextDownloadTasks(){
		int canRun = 0;
		
		DownloadTask task = null;
		IOkRequest request = null;
		WaitingTask waitingTask;
		
		// Nothing starts while the network is down or a network change is still settling; the
		// delayed run in listenNetworkChangeEvent calls this again later.
		if(!NetworkUtil.available || mCheckingNet){
		    return;
		}
		canRun = 3 - mSubmittedTasks.size();
		if(canRun <= 0 || mWaitingTasks.size() <= 0){
		    return;
		}
		int i = 0;
		while(i < mWaitingTasks.size()){
			waitingTask = mWaitingTasks.get(i);
			
			if (waitingTask != null) {
                task = waitingTask.task;
                request = waitingTask.request;
            }
			if(task == null){
				i++;
				continue;
			}
			// removing shifts the next waiting task into index i
			mWaitingTasks.remove(waitingTask);
			startDownload(task,request);
			canRun--;
			if(canRun <= 0){
			    break;		    
			}
		}
		
	}

	/**
	 * Returns true when the task is running, waiting (matched by identity) or between failure and
	 * retry; submitTask uses this to refuse duplicates.
	 */
	private boolean findTask(DownloadTask task){
	    
		if(task == null){
			return false;
		}
		if(mSubmittedTasks.containsKey(task)){
		    return true;
		}
		
		DownloadTask t = null;
		for(WaitingTask waitingTask : mWaitingTasks){
		    t = waitingTask.task;
		    if(task == t){
		        return true;
		    }
		}
		
		if(mRetryTasks.contains(task)){
		    return true;
		}
		
		return false;
	}

    /**
     * Resolves the host through the system resolver; an unknown host is only logged, and the
     * result is then an empty list rather than null.
     */
    private ArrayList<String> getHostAddressesFromSystem(String host) {
        ArrayList<String> ret = new ArrayList<>();
        InetAddress[] addrs = null;
        String ip = null;

        try {
            addrs = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        if (addrs != null && addrs.length > 0) {
            for (InetAddress address : addrs) {
                if (address != null) {
                    ip = address.getHostAddress();
                }
                if (!StringUtil.isEmpty(ip)) {
                    ret.add(ip);
                }
            }
        }
        return ret;
    }
    
    private File getTaskFile(DownloadTask task){
        return DownloadUtil.getTaskFile(task);
    }
     
    /**
     * Matches by identity against the live request, so callbacks from a request that was already
     * removed or replaced find no task and are ignored by their callers.
     */
    private DownloadTask getTaskFromSubmittedTasks(IOkRequest request){
        if(request == null){
            return null;
        }
        Set<DownloadTask> set = mSubmittedTasks.keySet();
        if(set.size() <= 0){
            return null;
        }
        
        for(DownloadTask task : set){
            if(request == mSubmittedTasks.get(task)){
                return task;
            }
        }
        return null;
    }
     
    /**
     * True once the stored index has reached the last address; with three addresses that is
     * "lastipindex" 2 or more. Without an address list it is always false.
     */
    @SuppressWarnings("unchecked")
    private boolean isAllIpRetryed(DownloadTask task) {
        boolean isAllRetryed = false;
        ArrayList<String> ips;
        
        if (task.getProcessLocalInfo().get("ips") instanceof ArrayList) {
            ips = (ArrayList<String>) task.getProcessLocalInfo().get("ips");
        } else {
            ips = null;
        }
        
        if (ips != null && ips.size() > 0) {
            isAllRetryed = task.getProcessLocalInfo().get("lastipindex") instanceof Integer
                    && (Integer) task.getProcessLocalInfo().get("lastipindex") >= ips.size() - 1;
        }
        return isAllRetryed;
    }

    /**
     * Compares thread ids with the main looper's thread; the callback code uses this to run
     * directly on the main thread or post to queue 2 otherwise.
     */
    public static boolean isInMainThread(){
        Thread curThread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        return curThread.getId() == mainThread.getId();
    }
       
	/**
	 * deleteTask removes the task before cancelling, so a cancel callback that follows a delete
	 * finds no task here and the listener is not told.
	 */
	private void onCancel(IOkRequest request){
	    DownloadTask task = getTaskFromSubmittedTasks(request);
	    if(task == null) {
	        return;
	    }
	    if(mListener != null){
	        try {
	            mListener.onCancel(task);
	        } catch (Exception e) {
	            L.error(TAG, "onCancel", e);
	        }
	    }
	}
		
	/**
	 * Error handling is delegated entirely to RetryManager, which removes the task from the
	 * submitted map.
	 */
	private void onErrorResponse(IOkRequest request, Exception e){
		DownloadTask task = getTaskFromSubmittedTasks(request);
		if(task == null){
			return;
		}
		
		mRetryManager.onDownloadErrorResponse(task, request, e);
	}
	
	private void onProgress(IOkRequest request,ProgressInfo info){
		DownloadTask task = getTaskFromSubmittedTasks(request);
		if(task == null){
			return;
		}
		
		if(mListener != null){
			try {
				mListener.onProgress(task, info);
			} catch (Exception e) {
				L.error(TAG, "onProgress", e);
			}
		}
	}

	private void onRequestStarted(IOkRequest request){
		if(request == null){
			return;
		}
		DownloadTask task = getTaskFromSubmittedTasks(request);
		if(task == null){
			return;
		}
		if(mListener != null){
			try {
				mListener.onStarted(task);
			} catch (Exception e) {
				L.error(TAG, "onRequestStarted", e);
			}
		}		
	}
	
	/**
	 * The task stays in the submitted map while the file is checked and unzipped, so its slot
	 * remains taken until the result is known.
	 */
	private void onSuccessResponse(final IOkRequest request){
		final DownloadTask task = getTaskFromSubmittedTasks(request);
		if(task == null){
			return;
		}
		
		L.info(TAG, "download finish,start unzip if need!  url:"+task.getString("url"));
		
		final File taskFile = getTaskFile(task);		    
		// Without a file location the task is dropped from the submitted map and no listener
		// method is called.
		if(taskFile == null){
			mSubmittedTasks.remove(task);
			return;
		}
		
		final boolean needUnzip = task.getBoolean("unzip", false);
		// The zip is deleted after unzipping by default only when unzipping was requested.
		final boolean needDelzip = task.getBoolean("unzipdel", needUnzip);
		final boolean flatUnzipFile = task.getBoolean("flat_unzip", false);
		
		final String unzipPath = task.getString("unzippath");
		
		// File checks and unzipping run on queue 0, off the thread that handles the lists; the
		// result is then posted to queue 2.
		ThreadManager.post(0, new Runnable() {    
		    
            void run2(){
                boolean result;
                Exception err;
                String path = taskFile.getPath();
                result = taskFile.exists();
                err = null;
                
                // A missing file and a zero-length file both become EmptyFileError, which
                // RetryManager retries after deleting local files.
                if(!result){
                    err = new EmptyFileError("downloaded file:"+path+"not existed");
                }else{
                    result = taskFile.length() > 0;
                    if(!result){
                        err = new EmptyFileError("downloaded file:"+path+"size is 0");
                    }
                }
                if(result && needUnzip){
                    try {
                        DownloadUtil.unzip(path, unzipPath, needDelzip,flatUnzipFile);
                    } catch (UnzipError e) {
                        result = false;
                        err = e;
                    }
                }
                final boolean r = result;
                final Exception e = err;

                // Back on queue 2 the task is reported as a success only if it is still submitted,
                // so a task deleted during the unzip gets no success callback.
                ThreadManager.post(2, new Runnable() {                    
                    void run2() {
                        if (r) {
                            if (mSubmittedTasks.containsKey(task)) {
                                mSubmittedTasks.remove(task);

                                if (mListener != null) {
                                    try {
                                        mListener.onSuccess(task);
                                    } catch (Exception e) {
                                        L.error(TAG, "onSuccessResponse", e);
                                    }
                                }
                            }

                            executeNextDownloadTasks();
                        } else {
                            // An unzip or empty-file failure goes through the same error path as a
                            // network error.
                            mRetryManager.onDownloadErrorResponse(task, request, e);
                        }
                    }

                    @Override
                    public void run() {
                        run2();

                    }

                });
            }

            @Override
            public void run() {
                run2();
            }
        });
	}
	
	/**
	 * Blocks until the system ping finishes, so it is only called from queue 0 work. "-c 1" sends
	 * one packet and "-w 10" sets a 10 second deadline; exit status 0 means a reply came back, and
	 * any exception counts as unreachable.
	 */
	public static boolean pingHost(String ip) {
		int status;
		
		try {
			Process p = Runtime.getRuntime().exec("ping -c 1 -w 10 " + ip);
			p.waitFor();
			status = p.exitValue();
			if (status == 0)
				return true;
		} catch (Throwable e) {
		}		
		return false;
	}
	
	/**
	 * Clears the task from all three collections; a later callback, delayed retry or unzip result
	 * for it then finds nothing and stops.
	 */
	private void removeTaskFromLists(DownloadTask task){
		if(task == null){
			return;
		}
		
		mSubmittedTasks.remove(task);
		removeWaitingTask(task);
		mRetryTasks.remove(task);
	}
	
	private void removeWaitingTask(DownloadTask task){
		DownloadTask t;
		
		if (task == null) {
            return;
        }
		
		for(WaitingTask waitingTask : mWaitingTasks){
			t = waitingTask.task;
			if(task == t){
				mWaitingTasks.remove(waitingTask);
				break;
			}
		}
	}
			
	/**
	 * The task is put into the map first, even with a null request, so the slot is counted at
	 * once; if no default request can be built, the task is removed again and no listener method
	 * is called.
	 */
	private void startDownload(DownloadTask task,IOkRequest request){
	    
		if(task == null){
			return;
		}
		
		mSubmittedTasks.put(task, request);
		if (request == null) {
			request = DownloadRequestBuilder.createOkRequest(task);
			if(request != null){
	            mSubmittedTasks.put(task, request);
	            startDownload(request);
			}else{
				mSubmittedTasks.remove(task);
			}
		}else{
			startDownload(request);
		}
	}
	
	/**
	 * The request is captured before the lists are cleared, because after removeTaskFromLists it
	 * can no longer be looked up.
	 */
	public void deleteTask(DownloadTask task){
		IOkRequest request = null;
		
		if(mSubmittedTasks.containsKey(task)){
			request = mSubmittedTasks.get(task);
		}		
		removeTaskFromLists(task);
		
		if(request != null){
			RequestManager.instance().cancel(request);
		}
	}

	/**
	 * 监听网络变化事件
	 * */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void listenNetworkChangeEvent(NetworkState state) {
		L.info(TAG, "NetworkChangeAction isAvailable:" + state.connected);

		// Every change event restarts a 5 second wait, so several quick changes lead to one
		// resumption of the queue after the last one.
		mCheckingNet = true;
		if (mCheckNetRunnable != null) {
			ThreadManager.removeRunnable(mCheckNetRunnable);
		} else {
			mCheckNetRunnable = new Runnable() {
				@Override
				public void run() {
					mCheckingNet = false;
					executeNextDownloadTasks();
				}
			};
		}
		ThreadManager.postDelayed(2, mCheckNetRunnable, 5000);
	}
	
	/**
	 * Called from the response listener's onResponseStart on any thread; it forwards to
	 * onRequestStarted on the main thread or through queue 2.
	 */
	@Override
	public void onStarted(final IOkRequest request) {
		if(request == null){
			return;
		}
		
		if(isInMainThread()){
			onRequestStarted(request);
		}else{
			ThreadManager.post(2, new Runnable() {				
				@Override
				public void run() {
					onRequestStarted(request);
				}
			});
		}		
	}

	/**
	 * Appends the task to the end of the waiting list and tries to start it at once; a task that
	 * is already known is refused with a warning.
	 */
	public void submitTask(DownloadTask task) {
		if (task == null) {
			return;
		}

		if (findTask(task)) {
			L.warn(TAG, "submitTask refused");
			return;
		}
		
		L.info(TAG, "submitTask, mIsNetConnected: " + NetworkUtil.available);

		addToWaitingList(task, null, mWaitingTasks.size());
		executeNextDownloadTasks();
	}

	/**
	 * Every response callback is handed to the matching handler on the main thread, either
	 * directly or through queue 2, because the handlers read and change the lists.
	 */
	private void startDownload(final IOkRequest request){
	    
		if(request == null){
			return;
		}
		
		request.setResponseListener(new IOkResponseListener() {			
			@Override
			public void onCancel() {
				if(isInMainThread()){
					DownloadRequestManager.this.onCancel(request);
				}else{
					ThreadManager.post(2, new Runnable() {						
						@Override
						public void run() {
							DownloadRequestManager.this.onCancel(request);
						}
					});					
				}
			}
			
			@Override
			public void onErrorResponse(final Exception error) {
				if(isInMainThread()){
					DownloadRequestManager.this.onErrorResponse(request, error);
				}else{
					ThreadManager.post(2, new Runnable() {						
						@Override
						public void run() {
							DownloadRequestManager.this.onErrorResponse(request, error);
						}
					});					
				}
				
			}
			
			@Override
			public void onProgress(final ProgressInfo finalInfo) {
				if(isInMainThread()){
					DownloadRequestManager.this.onProgress(request, finalInfo);
				}else{
					ThreadManager.post(2, new Runnable() {
						
						@Override
						public void run() {
							DownloadRequestManager.this.onProgress(request, finalInfo);
						}
					});
				}
			}
			
			@Override
			public void onResponseFinished() {
				if(isInMainThread()){
					DownloadRequestManager.this.onSuccessResponse(request);
				}else{
					ThreadManager.post(2, new Runnable() {
						
						@Override
						public void run() {
							DownloadRequestManager.this.onSuccessResponse(request);
						}
					});
				}
			}
			
			// No thread check is made here, because onStarted makes its own.
			@Override
			public void onResponseStart() {
				DownloadRequestManager.this.onStarted(request);
			}
		});
		
		// Submitted only after the listener is attached, so no early callback can be missed.
		RequestManager.instance().submitRequest(request);
	}
	
	/**
	 * Handles every failed download: records up to five diagnostic entries per task, runs network
	 * probes off the main thread, then chooses between a final error, an immediate retry, a
	 * delayed retry and switching to another server address. Most choices compare the newest
	 * failure with the one before it, so a failure that repeats changes the strategy.
	 */
	public class RetryManager {

		private RetryManager() {}
	
		/**
		 * Adds one entry to the task's "errorinfo" history, capped at five by dropping the oldest
		 * first. No-space errors store only the exception text; other errors also store file,
		 * timing, HTTP header and URL data taken from the request's extended parameters.
		 */
		@SuppressWarnings("unchecked")
		private HashMap<String, String> addErrorInfo(DownloadTask task,IOkRequest request,Exception e){
			HashMap<String, String> detailError;
			if(task == null || request == null){
				return null;
			}
			
			detailError = new HashMap<String, String>();
			Object storedErrorInfo = task.getProcessLocalInfo().get("errorinfo");
			ArrayList<HashMap<String, String>> errorInfo;
			if(storedErrorInfo instanceof ArrayList){
				errorInfo = (ArrayList<HashMap<String, String>>) storedErrorInfo;
				if(errorInfo.size() == 5){
					errorInfo.remove(0);
				}
			}else{
				errorInfo = new ArrayList<HashMap<String, String>>(5);
				task.getProcessLocalInfo().put("errorinfo", errorInfo);
			}
			
			if(e != null){
				// The exception text is cut to its first 250 characters.
				if(e.toString().length() > 250){
					detailError.put("exc", e.toString().substring(0, 250));
				}else{
					detailError.put("exc", e.toString());
				}
			}
			
			if(isNoSpaceError(e)){
				errorInfo.add(detailError);
				return detailError;
			}
			
			// The file size is recorded only for errors where the local file content matters.
			if(e instanceof UnzipError || e instanceof ShaCheckError || isIoError(e)){
				File f = getTaskFile(task);
				if(f != null && f.exists()){
					detailError.put("filesize", String.valueOf(f.length()));
				}
			}
			
			File f = getTaskFile(task);
			if(f != null){
				File dir = f.getParentFile();
				if(dir == null || !dir.exists() || !dir.isDirectory()){
					detailError.put("nodir", "1");
				}
				detailError.put("name", f.getName());
			}
			
			detailError.put("useuptime", String.valueOf(request.getExtendParamLong(Constants.ExtendKey.NETWORK_USE_TIME)));
			detailError.put("cthreaduptime", String.valueOf(request.getExtendParamLong(Constants.ExtendKey.THREAD_USE_TIME)));
			
			int responseCode = request.getExtendParamInt(Constants.ExtendKey.RESPONSE_CODE);
			// A response code of -1 means no HTTP response was recorded, so the header fields are
			// skipped.
			if(responseCode != -1){
				detailError.put("httpcode", String.valueOf(responseCode));
				detailError.put("etag", String.valueOf(request.getExtendParam(Constants.ExtendKey.ETAG)));
				detailError.put("contentlength", String.valueOf(request.getExtendParam(Constants.ExtendKey.CONTENT_LENGTH)));
				detailError.put("contentlocation", String.valueOf(request.getExtendParam(Constants.ExtendKey.CONTENT_LOCATION)));
				detailError.put("contenttype", String.valueOf(request.getExtendParam(Constants.ExtendKey.CONTENT_TYPE)));
				detailError.put("location", String.valueOf(request.getExtendParam(Constants.ExtendKey.LOCATION)));
				detailError.put("dsize", String.valueOf(request.getExtendParam(Constants.ExtendKey.RECEIVED_SIZE)));
			}
			
			if(request.getExtendParam(Constants.ExtendKey.SPACE_INFO) != null){
				detailError.put("spaceinfo", String.valueOf(request.getExtendParam(Constants.ExtendKey.SPACE_INFO)));
			}
			
			int renameErrorCode = request.getExtendParamInt(Constants.ExtendKey.RENAME_ERROR);
			if(renameErrorCode == 1){
				detailError.put("renameerror", String.valueOf(renameErrorCode));
				detailError.put("notempfile", String.valueOf(request.getExtendParamInt(Constants.ExtendKey.TEMP_FILE_NOT_EXIST)));
				detailError.put("tempfilesize", String.valueOf(request.getExtendParamInt(Constants.ExtendKey.TEMP_FILE_SIZE)));
			}
			
			detailError.put("url", request.getExtendParam(Constants.ExtendKey.URL));
			errorInfo.add(detailError);
			return detailError;
		}
		
		/**
		 * Deletes the finished file and, unless the task sets "errordeltmp" to false, the
		 * request's temporary file; with no task the temporary file is always deleted.
		 */
		private void deleteDownloadFile(IOkRequest request,DownloadTask task){
			File f = getTaskFile(task);
			
			if(f != null && f.exists()){
				f.delete();
			}
			
			if(request != null && (task == null || task.getBoolean("errordeltmp", true))){
				request.deleteTempFile();
			}
		}
		
		/**
		 * Back-off in milliseconds by retry count: 0 or below gives 5000, 1 gives 10000, 2 or 3
		 * give 20000, 4 or 5 give 40000, and beyond that 180000 with the screen on or 600000 with
		 * it off.
		 */
		private int getDelayTime(int times){
			
			int delayTime = 5000;
			
 	    	if(times <= 0){
	    		delayTime = 5000;
	    	}else if(times == 1){
	    		delayTime = 10000;
	    	}else if(times == 2 || times == 3){
	    		delayTime = 20000;
	    	}else if(times == 4 || times == 5){
	    		delayTime = 40000;
	    	}else if(DownloadUtil.isScreenOn(BaseApp.getContext())){
	    		delayTime = 180000;
	    	}else {
	    		delayTime = 600000;
	    	}
			
			return delayTime;
		}
		
		/**
		 * Returns the newest history entry, which addErrorInfo has just added for the current
		 * failure.
		 */
		@SuppressWarnings("unchecked")
		private HashMap<String, String> getLastExceptionInfo(DownloadTask task){
			ArrayList<HashMap<String, String>> errorList;

            if (task.getProcessLocalInfo().get("errorinfo") instanceof ArrayList) {
                errorList = (ArrayList<HashMap<String, String>>) task.getProcessLocalInfo().get(
                        "errorinfo");
            } else {
                errorList = null;
            }

			if (errorList != null && errorList.size() >= 1) {
				return errorList.get(errorList.size() - 1);
			} else {
				return null;
			}
		}
		
		/**
		 * Returns the exception text of the failure before the current one, so callers can tell
		 * whether the same error occurred twice in a row.
		 */
		@SuppressWarnings("unchecked")
		private String getPenultimateExceptionInfo(DownloadTask task){
			ArrayList<HashMap<String, String>> errorList;

            if (task.getProcessLocalInfo().get("errorinfo") instanceof ArrayList) {
                errorList = (ArrayList<HashMap<String, String>>) task.getProcessLocalInfo().get(
                        "errorinfo");
            } else {
                errorList = null;
            }

			if (errorList != null && errorList.size() >= 2) {
                return errorList.get(errorList.size() - 2).get("exc");
			} else {
				return null;
			}

		}
		
		/**
		 * Two connect timeouts in a row switch to the next server address; a single one retries
		 * the default request after back-off.
		 */
		private void handleConnectTimeoutException(DownloadTask task, IOkRequest request){
			String exc = getPenultimateExceptionInfo(task);
			
			if(!StringUtil.isEmpty(exc)&& exc.contains("org.apache.http.conn.ConnectTimeoutException: Connect to")){
				useIpRetry(task);
			}else{
				retryTask(task, null, false, getDelayTime(task.getInt("crtimes")));
			}
		}
		
		/**
		 * Stops with a final error when "mrtimes" is zero or less or "crtimes" has reached it.
		 * Otherwise it picks a strategy, checking the cases in a fixed order: storage, file
		 * content, network state, then the exception type.
		 */
		private void handleError(DownloadTask task, IOkRequest request, Exception e){
			int maxCount = task.getInt("mrtimes");
			int count = task.getInt("crtimes");
			
			
			if(maxCount <= 0 || maxCount <= count){
				notifyErrorAfterCollectHtmlError(request, task, e);
				return;
			}
						
			if(isNoSpaceError(e)){
				handleNoSpaceOnDevice(request, task, e);
			}else if(e instanceof UnzipError){
				handleUnzipError(request, task, e);
			}else if(isEtagError(e)){
				deleteDownloadFile(request, task);
				HashMap<String, String> lastError = getLastExceptionInfo(task);
				// "pnet" is "1" only when the ping answered; an entry without a successful ping
				// waits until the ping succeeds, and an answered ping moves on to the next
				// address.
				if(lastError != null && !StringUtil.isEqual("1", lastError.get("pnet"))){
					retryAfterPingBaiduSuccess(task, request, 0);
				}else{
					useIpRetry(task);
				}
			}else if(e instanceof ShaCheckError){
				deleteDownloadFile(request, task);
				String exc = getPenultimateExceptionInfo(task);
				// A second consecutive hash check failure changes the address; the first retries
				// the same request.
				if(!StringUtil.isEmpty(exc) && exc.contains("ShaCheckError")){
					useIpRetry(task);
				}else{
					retryTask(task, request, true, 0);
				}
			}else if(e instanceof Md5Error){
				deleteDownloadFile(request, task);
				retryTask(task, request, true, 0);
			}else if(e instanceof EmptyFileError){
                deleteDownloadFile(request, task);
                String exc = getPenultimateExceptionInfo(task);
                // A repeated empty file drops the old request so a fresh default one is built.
                if (!StringUtil.isEmpty(exc) && exc.contains("EmptyFileError")) {
                    retryTask(task, null, true, 0);
                } else {
                    retryTask(task, request, true, 0);
                }
			}else if(!NetworkUtil.available || mCheckingNet){
				retryTask(task, request, false, getDelayTime(task.getInt("crtimes")));
			}else if(isFileNotFoundExceptionError(e) || isFileNotFoundExceptionError(e.getCause())){
				handleFileNotFoundExceptionError(request, task, e);
			}else if(isThrowableHostError(e) || isThrowableHostError(e.getCause())){
				handleHostError(task, request);
			}else if(isConnectTimeoutException(e)){
				handleConnectTimeoutException(task, request);
			}else{
			    retryTask(task, null, false, getDelayTime(task.getInt("crtimes")));
			}
			
			// Strategies that wait or re-queue leave a free slot, which is filled here by the next
			// waiting task.
			executeNextDownloadTasks();
		}
		
		private void handleFileNotFoundExceptionError(IOkRequest request, DownloadTask task, Exception e){
			retryTask(task, request, false, getDelayTime(task.getInt("crtimes")));
		}
		
		/**
		 * "wnet" is "1" when the probe connection failed, so the retry waits for connectivity;
		 * otherwise the host is treated as the problem and the next address is tried.
		 */
		private void handleHostError(DownloadTask task, IOkRequest request){
			HashMap<String, String> lastError = getLastExceptionInfo(task);
			if(lastError != null && StringUtil.isEqual("1", lastError.get("wnet"))){
				retryAfterConnectBaiduSuccess(task, request, 0);
				return;
			}
			useIpRetry(task);
		}
		
		private void handleNoSpaceOnDevice(IOkRequest request,DownloadTask task,Exception e){
			notifyError(request, task, e);
		}
		
		/**
		 * Retries only the unzip of the file already downloaded, after a back-off based on
		 * "crtimes", when a file and an ETag exist; without either it deletes local files and
		 * downloads again from scratch.
		 */
		private void handleUnzipError(final IOkRequest request,final DownloadTask task,Exception e){
			final int retryCount = task.getInt("crtimes");
			String etag = request != null?request.getExtendParam(Constants.ExtendKey.ETAG):null;

			final File taskFile = DownloadUtil.getTaskFile(task); 
            if (taskFile == null || StringUtil.isEmpty(etag)) {
                deleteDownloadFile(request, task);
                retryTask(task, request, true, 0);
                return;
            }
            
			final String taskFilePath = taskFile.getPath();
			final boolean needDelZip = task.getBoolean("unzipdel", false);
			final String unzipPath = task.getString("unzippath");
			final boolean flatUnzip = task.getBoolean("flat_unzip", false);
			
			// The unzip runs on queue 0 and its result is handled on queue 2, in the same way as
			// in onSuccessResponse.
			ThreadManager.postDelayed(0, new Runnable() {
				
				void runInBackground(){
					boolean result;
					
                    try {
                        DownloadUtil.unzip(taskFilePath, unzipPath, needDelZip, flatUnzip);
                        result = true;
                    } catch (UnzipError e) {
                        result = false;
                    }

                    final boolean r = result;

                    ThreadManager.post(2, new Runnable() {

                        @Override
                        public void run() {
                            if (r) {
                                if (mSubmittedTasks.containsKey(task)) {
                                    mSubmittedTasks.remove(task);

                                    if (mListener != null) {
                                        try {
                                            mListener.onSuccess(task);
                                        } catch (Exception e) {
                                            L.error(TAG, "handleUnzipError", e);
                                        }
                                    }
                                }

                                executeNextDownloadTasks();
                            } else {
                                deleteDownloadFile(request, task);
                                retryTask(task, request, true, 0);
                            }
                        }
                    });
                }
				
				@Override
				public void run() {				    
				    runInBackground();					
				}
			}, getDelayTime(retryCount));
		}
		
		private boolean isConnectTimeoutException(Exception e){
			if(e instanceof ConnectTimeoutException){
				return true;
			}
			if(e != null && e.getCause() instanceof ConnectTimeoutException){
				return true;
			}
			return false;
		}
		
		private boolean isEtagError(Exception e){
			if(e instanceof EtagError){
				return true;
			}
			if(e != null && e.getCause() instanceof EtagError){
				return true;
			}
			return false;
		}
		
		private boolean isFileNotFoundExceptionError(Throwable t){
			if(t instanceof FileNotFoundException){
				return true;
			}
			return false;
		}
		
		private boolean isIoError(Exception e){
			if(e instanceof IOException){
				return true;
			}
			if(e != null){
				return e.getCause() instanceof IOException;
			}
			return false;
		}
		
		/**
		 * Looks for the text "No space left on device" in an IOException or in its direct cause.
		 */
		private boolean isNoSpaceError(Exception e){
			Throwable cause;
			
			if(e instanceof IOException){
				if(e.toString().contains("No space left on device")){
					return true;
				}
			}else{
				cause = e.getCause();
				if((cause instanceof IOException) && cause.toString().contains("No space left on device")){
					return true;
				}
			}
			
			return false;
		}
		
		private boolean isThrowableHostError(Throwable t){
			if(t instanceof UnknownHostException){
				return true;
			}
			if(t instanceof HttpHostConnectException){
				return true;
			}
			
			return false;
		}
		
		/**
		 * Probe results are not collected for storage and unzip failures, because the network is
		 * not their cause.
		 */
		private boolean needCollectNetInfo(Exception e){
			if(isNoSpaceError(e)){
				return false;
			}
			
			if(e instanceof UnzipError){
				return false;
			}
			
			return true;
		}
		
		/**
		 * Final failure: local files are deleted, the task is removed from every list, the next
		 * waiting task is started, and only then is the listener told.
		 */
		private void notifyError(IOkRequest request,DownloadTask task,Exception e){
		    
			if(task == null){
				return;
			}
			
			deleteDownloadFile(request, task);
			removeTaskFromLists(task);
			executeNextDownloadTasks();
			if(mListener != null){
				try {
					mListener.onError(task, e);
				} catch (Exception e2) {
					L.error(TAG, "notifyError", e2);
				}
			}
		}

		/**
		 * When the last three history entries each look like an HTML error page (see
		 * shouldJudgeResponseContent), the page at the task URL is fetched on queue 0 and saved as
		 * "fhead" in the newest entry before the final error is reported.
		 */
		@SuppressWarnings("unchecked")
		private void notifyErrorAfterCollectHtmlError(final IOkRequest request, final DownloadTask task, final Exception e) {

			if (task == null) {
				return;
			}

			Object storedErrorInfo = task.getProcessLocalInfo().get("errorinfo");
			ArrayList<HashMap<String, String>> errorInfo;
			if (storedErrorInfo instanceof ArrayList) {
				errorInfo = (ArrayList<HashMap<String, String>>) storedErrorInfo;
			} else {
				errorInfo = null;
			}
			final HashMap<String, String> fLastErrorInfo;

			// Fewer than three entries skip the check, so the three indexed reads below are in
			// range.
			if (errorInfo != null && errorInfo.size() >= 3) {
				fLastErrorInfo = errorInfo.get(errorInfo.size() - 1);
			} else {
				fLastErrorInfo = null;
			}

			boolean xunlei = fLastErrorInfo != null && shouldJudgeResponseContent(fLastErrorInfo)
					&& shouldJudgeResponseContent(errorInfo.get(errorInfo.size() - 2))
					&& shouldJudgeResponseContent(errorInfo.get(errorInfo.size() - 3));

			if (xunlei) {
				final String taskUrl = task.getString("url");
				final Object[] htmlResult = new Object[1];
				ThreadManager.post(0, null, new Runnable() {

					@Override
					public void run() {

						htmlResult[0] = DownloadUtil.getHtmlContent(taskUrl);
					}
				}, new Runnable() {

					@Override
					public void run() {
						if (fLastErrorInfo != null && htmlResult[0] instanceof String) {
							fLastErrorInfo.put("fhead", (String) htmlResult[0]);
						}
						notifyError(request, task, e);
					}
				}, true, 0);

				return;
			}

			notifyError(request, task, e);
		}
		
		/**
		 * Entry point for every failure. A task that is no longer submitted, for example after a
		 * delete, is ignored. Otherwise the task moves from the submitted map to the retry set,
		 * the error is logged and recorded, the probes below run, and handleError decides what
		 * follows.
		 */
		private void onDownloadErrorResponse(final DownloadTask task,final IOkRequest request,final Exception e){
		    
			if(task == null || request == null){
				executeNextDownloadTasks();
				return;
			}
			
			if(!mSubmittedTasks.containsKey(task)){
				executeNextDownloadTasks();
				return;
			}
			mSubmittedTasks.remove(task);
			
			// Entering the retry set keeps findTask returning true, and it is what allows
			// retryTask to run later.
			addRetryTask(task);
			
			printErrorInfo(task, e);
			
			final HashMap<String, String> errorInfo = addErrorInfo(task, request, e);
			
			final File taskFile = getTaskFile(task);
			
			final boolean needGetFileHeadAndTail = errorInfo != null && (e instanceof ShaCheckError);
			final boolean needEnsureDir = errorInfo != null && taskFile != null && StringUtil.isEqual("1", errorInfo.get("nodir"));
			final boolean needPingBaidu = isEtagError(e);
			// The probe connection is only tried while the system reports a network, so "wnet"
			// then separates a dead connection from a failing host.
			final boolean needConnectBaidu = errorInfo != null && NetworkUtil.available && needCollectNetInfo(e);
			
			final Object[] getFileHeadAndTailResult = new Object[2];
			final Object[] connectBaiduErrorResult = new Object[1];
			final Object[] pingBaiduResult = new Object[1];
			
			// The first runnable fills the result arrays and the second reads them, so it relies
			// on running after the first. The last argument is 90000 instead of 0 when the parent
			// directory had to be recreated.
			ThreadManager.post(0, null, new Runnable() {				
				@Override
				public void run() {
					if(needGetFileHeadAndTail){
						getFileHeadAndTailResult[0] = DownloadUtil.readFileHead(taskFile);
						getFileHeadAndTailResult[1] = DownloadUtil.readFileTail(taskFile);						
					}
					if(needConnectBaidu){
						// Stored inverted, so "wnet" "1" means the probe connection failed.
						connectBaiduErrorResult[0] = !DownloadUtil.isNetWorkOkByConnectedUrl(sProbeUrl);
					}	
					if(needEnsureDir){
						File filePath = taskFile.getParentFile();
						boolean ret = true;
						
						if(filePath != null){
						    ret = filePath.mkdirs();
						    if (!ret && filePath.getPath() != null) {                                    
                                L.error(TAG, "ensureDownloadDir error:" + filePath.getPath());
						    }
						}						
					}
					if(needPingBaidu){
						pingBaiduResult[0] = pingHost("www.baidu.com");
					}
				}
			}, new Runnable() {
				
				@Override
				public void run() {
					if(needGetFileHeadAndTail){
						if(getFileHeadAndTailResult[0] instanceof String){
							errorInfo.put("fhead", (String)getFileHeadAndTailResult[0]);
						}
						if(getFileHeadAndTailResult[1] instanceof String){
							errorInfo.put("ftail", (String)getFileHeadAndTailResult[1]);
						}						
					}
					if(needConnectBaidu){
						if(connectBaiduErrorResult[0] instanceof Boolean){
							errorInfo.put("wnet", (Boolean)connectBaiduErrorResult[0] ? "1" : "0");
						}
					}					
					if(needPingBaidu){
						if(pingBaiduResult[0] instanceof Boolean){
							if(errorInfo != null){
								errorInfo.put("pnet", (Boolean)pingBaiduResult[0] ? "1" : "0");
							}
						}
					}
					handleError(task, request, e);
				}
			}, true, needEnsureDir ? 90000 : 0);
		}
	
		/**
		 * Writes one log line with the URL, the exception and the file state: size and flags when
		 * the file exists, otherwise whether its parent directory is missing.
		 */
		private void printErrorInfo(DownloadTask task,Exception e){
			
			File taskFile = getTaskFile(task);
			if(e == null || taskFile == null){
				return;
			}
			
			StringBuilder sb = new StringBuilder();
			
			sb.append("[download] url:");
			sb.append(task.getString("url"));

			sb.append(" error:");	
			sb.append(e);
			sb.append(" context info:[");
			
			if(taskFile.exists()){
				sb.append(" filesize:");
				sb.append(taskFile.length());
				if(!taskFile.canWrite()){
					sb.append(" file can not write");
				}
				if(taskFile.isDirectory()){
					sb.append(" file is dir");
				}
			}else{
				File parentDir = taskFile.getParentFile();
				if(parentDir == null || !parentDir.exists() || !parentDir.isDirectory()){
					sb.append(" parent dir:");
					sb.append(parentDir != null?parentDir.getPath():"");
					sb.append(" not Existed");
				}
			}
			
			sb.append("]");
			
			L.error(TAG, sb.toString());
		}

		/**
		 * Checks the probe URL once every 60 seconds; on success it retries with back-off. After
		 * 10 failed checks (counter 0 to 9) it retries at once with no delay.
		 */
		private void retryAfterConnectBaiduSuccess(final DownloadTask task,final IOkRequest request,final int retryConncetTimes){
			
			if(retryConncetTimes >= 10){
				retryTask(task, request, false);
				return;
			}
			
			final Object[] connectBaiduResult = new Object[1];
			
			ThreadManager.post(0, null, new Runnable() {				
				@Override
				public void run() {
					connectBaiduResult[0] = DownloadUtil.isNetWorkOkByConnectedUrl(sProbeUrl);
				}
			}, new Runnable() {					
				@Override
				public void run() {
					if(connectBaiduResult[0] instanceof Boolean){
						if((Boolean)connectBaiduResult[0]){
							int delayTime = getDelayTime(task.getInt("crtimes"));
							retryTask(task, request, false, delayTime);
						}else{
							retryAfterConnectBaiduSuccess(task, request, retryConncetTimes+1);
						}
					}
				}
			}, true, 60000);

		}
		
		/**
		 * Same polling as retryAfterConnectBaiduSuccess, but with a system ping to a fixed host.
		 */
		private void retryAfterPingBaiduSuccess(final DownloadTask task,final IOkRequest request,final int retryConncetTimes){
			
			if(retryConncetTimes >= 10){
				retryTask(task, request, false);
				return;
			}
			
			final Object[] connectBaiduResult = new Object[1];
			
			ThreadManager.post(0, null, new Runnable() {				
				@Override
				public void run() {
					connectBaiduResult[0] = pingHost("www.baidu.com");
				}
			}, new Runnable() {					
				@Override
				public void run() {
					if(connectBaiduResult[0] instanceof Boolean){
						if((Boolean)connectBaiduResult[0]){
							int delayTime = getDelayTime(task.getInt("crtimes"));
							retryTask(task, request, false, delayTime);
						}else{
							retryAfterPingBaiduSuccess(task, request, retryConncetTimes+1);
						}
					}
				}
			}, true, 60000);
		}
		
		/**
		 * Runs a retry only for a task still in the retry set; deleting the task or an earlier
		 * retry removes it, so a stale delayed retry does nothing. The given request, or a default
		 * one if it is null, goes to the front of the queue.
		 */
		private void retryTask(DownloadTask task,IOkRequest request,boolean deleteLocalFile){
			
			if(task == null){
				return;
			}
			
			if(!mRetryTasks.contains(task)){
				return;
			}
			mRetryTasks.remove(task);
			
			if(mListener != null){
				try {
					mListener.onRetry(task, deleteLocalFile);
				} catch (Exception e) {
					L.error(TAG, "notifyError", e);
				}
			}
			// Index 0 puts the retried task ahead of every task still waiting.
			addToWaitingList(task, request, 0);
			executeNextDownloadTasks();
		}

		/**
		 * Delays the re-queue on queue 2 and meanwhile fills the freed slot with other waiting
		 * tasks.
		 */
		private void retryTask(final DownloadTask task, final IOkRequest request, final boolean deleteLocalFile,
				long delayTime) {
			// For a delay of 0 or less the retry runs at once and removes the task from the retry
			// set, so the check below returns before anything is scheduled.
			if (delayTime <= 0) {
				retryTask(task, request, deleteLocalFile);
			}

			if (!mRetryTasks.contains(task)) {
				return;
			}

			ThreadManager.postDelayed(2, new Runnable() {
				@Override
				public void run() {
					retryTask(task, request, deleteLocalFile);
				}
			}, delayTime);
			executeNextDownloadTasks();
		}

		/**
		 * True for an entry with a content length, exception text and "netc" "1", without a failed
		 * probe, whose error is an ETag error or a server error with HTTP code 400 to 599, and
		 * whose content type is "text/html" with or without parameters. An unparsable code counts
		 * as -1 and fails.
		 */
		private boolean shouldJudgeResponseContent(HashMap<String, String> errorInfo){
			
			if(errorInfo == null){
				return false;
			}
			
			String contentLength = errorInfo.get("contentlength");
			if(contentLength == null || contentLength.length() <= 0){
				return false;
			}
			
			String exc = errorInfo.get("exc");
			if(exc == null || !StringUtil.isEqual("1", errorInfo.get("netc")) 
					|| StringUtil.isEqual("1", errorInfo.get("wnet"))){
				return false;
			}
			
			String responseCode = errorInfo.get("httpcode");
			String contentType = errorInfo.get("contenttype");
			// ETag errors skip the status code check; only server errors must carry a 4xx or 5xx
			// code.
			if(!exc.contains("EtagError")){
				if(!exc.contains("http.ServerError")){
					return false;
				}
				int code = -1;
				try {
					code = Integer.parseInt(responseCode);
				} catch (Exception e) {
				}
				if(code < 400 || code > 599){
					return false;
				}
			}
			if(StringUtil.isEqual("text/html", contentType)){
				return true;
			}
			if(contentType != null && contentType.startsWith("text/html;")){
				return true;
			}
			
			return false;
		}
		
		/**
		 * Switches to the next known server address. After the last address is used, the index is
		 * cleared and the default request is retried, so the next round starts again from index 0.
		 * With no address list yet, the host is resolved on queue 0 first.
		 */
		private void useIpRetry(final DownloadTask task){
			final int delayTime = getDelayTime(task.getInt("crtimes"));
			if(isAllIpRetryed(task)){
				task.getProcessLocalInfo().remove("lastipindex");
				retryTask(task, null,false,delayTime);
			}else{
				IOkRequest request = createRequest(task);
				if(request != null){
					retryTask(task, request,false,delayTime);
				}else{
					
					// Filled on queue 0 and read in the second runnable; an empty result, for
					// example from a failed lookup, falls back to the default request.
					final ArrayList<String> hostAddressList = new ArrayList<String>();				
					final String host = DownloadUtil.getHostFromUrl(task.getString("url"));
					ThreadManager.post(0, null, new Runnable() {						
						@Override
						public void run() {
							if(!StringUtil.isEmpty(host)){
								hostAddressList.addAll(getHostAddressesFromSystem(host));
							}
						}
					}, new Runnable() {							
						@Override
						public void run() {
							if(!hostAddressList.isEmpty()){
								task.getProcessLocalInfo().put("ips", hostAddressList);
								task.getProcessLocalInfo().put("lastipindex", 0);
								IOkRequest request = DownloadRequestBuilder.createOkRequest(task,hostAddressList.get(0));
								retryTask(task, request,false,delayTime);
							}else{
								retryTask(task, null,false,delayTime);
							}
						}
					}, true);

				}
				
			}
		}
	}
	
	/**
	 * Task-level events that DownloadRequestManager reports; every call comes from the thread that
	 * handles the lists, the main thread or queue 2.
	 */
	public interface IDownloadListener{
	
		public void onStarted(DownloadTask task);
		
		public void onProgress(DownloadTask task,ProgressInfo info);
		
		public void onSuccess(DownloadTask task);
		
		public void onError(DownloadTask task,Exception error);
		
		public void onCancel(DownloadTask task);
		
		/**
		 * Called as a task goes back to the waiting list; deleteLocalFile is true for content
		 * errors (hash, MD5, empty file or unzip), where the local file was already deleted.
		 */
		public void onRetry(DownloadTask task,boolean deleteLocalFile);
	}
}
