/*
 * Download request that holds its URL, target path, headers and md5, hands response handling to a
 * DownloadContinueResponseParser built around itself, and relays events to an IOkResponseListener.
 * Diagnostic extension values recorded during a parse live in a SparseArray that each onParseStart
 * resets. These include the URL, sizes, start times, and rename and space errors. Progress is
 * posted through ThreadManager and delivered later, only if the request is not canceled by then.
 */
package com.galdador.downloadcenter.request.okrequest;

import android.os.SystemClock;
import android.util.SparseArray;

import com.galdador.downloadcenter.request.okparser.DownloadContinueResponseParser;
import com.galdador.downloadcenter.request.okparser.DownloadResponseParser;
import com.galdador.downloadcenter.util.Constants;
import com.galdador.downloadcenter.util.ProgressInfo;
import com.galdador.downloadcenter.util.ThreadManager;

import com.dalvenix.core.log.L;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import text.StringUtil;

public class OkDownloadRequest implements IOkRequest {

	/**
	 * Posted runnable that forwards one progress snapshot to the listener; weak references let the
	 * request or info be collected before it runs, in which case nothing is delivered.
	 */
	public static class ProgressDeliveryRunnable implements Runnable {
		private final WeakReference<OkDownloadRequest> mRefRequest;

		private final WeakReference<ProgressInfo> mRefProgress;

		// the int argument is not used
		public ProgressDeliveryRunnable(OkDownloadRequest request, ProgressInfo info, int i) {
			this(request, info);
		}

		private ProgressDeliveryRunnable(OkDownloadRequest request, ProgressInfo info) {
			mRefRequest = new WeakReference<>(request);
			mRefProgress = new WeakReference<>(info);
		}

		@Override
		public void run() {
			OkDownloadRequest request = mRefRequest.get();
			ProgressInfo info = mRefProgress.get();
			if (request == null || info == null) {
				return;
			}

			// Cancellation is checked when the runnable runs, not when it is posted, so progress
			// queued before setCanceled is dropped.
			if (request.getIsCanceled()) {
				L.info(TAG, "Canceled in delivery runnable");
				return;
			}

			if (request.getResponseListener() != null) {
				request.getResponseListener().onProgress(info);
			}
		}
	}

	private static final String TAG = "OkDownloadRequest";
	private boolean mCanceled;
	/**
	 * Per-parse diagnostic values keyed by Constants.ExtendKey; cleared in onParseStart.
	 */
	private final SparseArray<Object> mExtendParams;
	private final DownloadResponseParser mResponseParser;
	/**
	 * A ConcurrentHashMap, so putting a null header name or value throws.
	 */
	private final Map<String, String> mHeader;
	private String mMd5;
	private boolean mNeedProgress = false;
	private final String mPath;
	private IOkResponseListener mResponseListener;
	private final String mUrl;

	public OkDownloadRequest(String url, String path) {
		mExtendParams = new SparseArray<>();
		mUrl = url;
		mPath = path;
		mHeader = new ConcurrentHashMap<>();
		// The parser is given this request, so it can call back into the on* methods below.
		mResponseParser = new DownloadContinueResponseParser(this);
	}

	@Override
	public void deleteTempFile() {
		mResponseParser.deleteTempFile();
	}

	@Override
	public String getExtendParam(int key) {
		return null;
	}

	@Override
	public int getExtendParamInt(int key) {
		return 0;
	}

	@Override
	public long getExtendParamLong(int key) {
		return 0;
	}

	public String getFileMd5() {
		return mMd5;
	}

	public Map<String, String> getHeaders() {
		return mHeader;
	}

	@Override
	public boolean getIsCanceled() {
		return mCanceled;
	}

	@Override
	public boolean getIsNeedProgress() {
		// Progress is wanted only when requested and a listener exists to receive it.
		return mNeedProgress && mResponseListener != null;
	}

	public String getPath() {
		return mPath;
	}

	@Override
	public IOkResponseListener getResponseListener() {
		return mResponseListener;
	}

	public String getUrl() {
		return mUrl;
	}

	@Override
	public void onDownloadCancel() {
		mResponseListener.onCancel();
	}

	@Override
	public void onDownloadProgress(ProgressInfo progressInfo) {
		// Delivery is asynchronous: the listener sees the info only when ThreadManager runs the
		// posted runnable.
		ThreadManager.post(0, new ProgressDeliveryRunnable(this, progressInfo, 0));
	}

	@Override
	public void onIOExceptionWithNoSpace(String errorMsg) {
		// A null message leaves SPACE_INFO unset.
		if (errorMsg != null) {
			setExtendParam(Constants.ExtendKey.SPACE_INFO, errorMsg);
		}
	}

	@Override
	public void onParseFinish() {
		mResponseListener.onResponseFinished();
	}

	@Override
	public void onParseStart() {
		if (mResponseListener != null) {
			mResponseListener.onResponseStart();
		}
		// Clearing here discards values from any earlier parse of this request.
		mExtendParams.clear();
		// For url U and a Host header H the entry is "U host: H"; an empty URL records no URL
		// entry at all.
		if (!StringUtil.isEmpty(mUrl)) {
			if (mHeader.containsKey("Host")) {
				String str = getUrl() + " host: " + mHeader.get("Host");
				setExtendParam(Constants.ExtendKey.URL, str);
			} else {
				setExtendParam(Constants.ExtendKey.URL, getUrl());
			}
		}
		// -1 marks that no size has been reported yet; onUpdateDownloadSize overwrites it with the
		// received count, also as a string.
		setExtendParam(Constants.ExtendKey.RECEIVED_SIZE, String.valueOf(-1));
		// Both values are milliseconds: elapsedRealtime counts since boot, currentThreadTimeMillis
		// is CPU time of the calling thread.
		setExtendParam(Constants.ExtendKey.START_TIME, SystemClock.elapsedRealtime());
		setExtendParam(Constants.ExtendKey.START_TIME_THREAD, SystemClock.currentThreadTimeMillis());
	}

	@Override
	public void onRenameError(boolean isExist, long fileSize) {
		// RENAME_ERROR is always set to 1; then either TEMP_FILE_NOT_EXIST is set to 1 or the temp
		// file size is recorded, depending on whether the temp file existed.
		setExtendParam(Constants.ExtendKey.RENAME_ERROR, 1);
		if (!isExist) {
			setExtendParam(Constants.ExtendKey.TEMP_FILE_NOT_EXIST, 1);
		} else {
			setExtendParam(Constants.ExtendKey.TEMP_FILE_SIZE, fileSize);
		}
	}

	@Override
	public void onResponseFail(Exception exception) {
		mResponseListener.onErrorResponse(exception);
	}

	@Override
	public void onUpdateDownloadSize(long size) {
		setExtendParam(Constants.ExtendKey.RECEIVED_SIZE, String.valueOf(size));
	}

	@Override
	public void parseResponse(Response httpResponse) {
		// Any exception from the parser is printed and passed to the listener rather than thrown
		// to the caller.
		try {
			mResponseParser.parseResponse(httpResponse);
		} catch (Exception e) {
			e.printStackTrace();
			mResponseListener.onErrorResponse(e);
		}
	}

	public void setCanceled() {
		mCanceled = true;
	}

	@Override
	public void setExtendParam(int key, Object value) {
		// Empty strings are not stored, so a previous value under that key stays in place.
		if (value instanceof String && "".equals(value)) {
			return;
		}
		mExtendParams.put(key, value);
	}

	@Override
	public void setFileMd5(String mMd5) {
		this.mMd5 = mMd5;
	}

	@Override
	public void setIsNeedProgress(boolean needProgress) {
		mNeedProgress = needProgress;
	}

	@Override
	public void setResponseListener(IOkResponseListener iOkResponseListener) {
		mResponseListener = iOkResponseListener;
	}

}
