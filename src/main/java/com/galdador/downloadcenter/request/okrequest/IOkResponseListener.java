/*
 * Callbacks through which a download request reports start, progress, finish, cancellation and
 * errors to its caller.
 */
package com.galdador.downloadcenter.request.okrequest;

import com.galdador.downloadcenter.util.ProgressInfo;

public interface IOkResponseListener {

	/**
	 * download when canceled
	 */
	void onCancel();

	/**
	 * 回调错误
	 */
	void onErrorResponse(Exception exception);

	/**
	 * 更新下载进度
	 */
	void onProgress(ProgressInfo progressInfo);

	/**
	 * 返回finish
	 */
	void onResponseFinished();

	void onResponseStart();
}
