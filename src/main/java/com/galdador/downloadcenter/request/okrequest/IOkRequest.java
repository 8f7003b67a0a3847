/*
 * Contract for one download request. It carries the URL, target path, headers and md5, takes an
 * OkHttp response to handle, and receives lifecycle, size and error callbacks. It also stores
 * integer-keyed extension values that describe the transfer.
 */
package com.galdador.downloadcenter.request.okrequest;

import com.galdador.downloadcenter.util.ProgressInfo;

import java.util.Map;

import okhttp3.Response;

public interface IOkRequest {

	/**
	 * 删除临时文件
	 */
	void deleteTempFile();
	/**
	 * 获取扩展类型
	 */
	String getExtendParam(int key);

	int getExtendParamInt(int key);

	long getExtendParamLong(int key);

	/**
	 * 获取需要保存的md5值
	 */
	String getFileMd5();

	Map<String, String> getHeaders();

	boolean getIsCanceled();

	/**
	 * In OkDownloadRequest this needs both the flag and a registered listener.
	 */
	boolean getIsNeedProgress();

	String getPath();

	IOkResponseListener getResponseListener();

	String getUrl();

	/**
	 * notify request canceled
	 */
	void onDownloadCancel();

	void onDownloadProgress(ProgressInfo progressInfo);

	/**
	 * IOException With No Space left
	 */
	void onIOExceptionWithNoSpace(String errorMsg);

	void onParseFinish();

	void onParseStart();

	/**
	 * 重命名报错
	 */
	void onRenameError(boolean exist, long downloadSize);

	void onResponseFail(Exception exception);

	/**
	 * @param size receive size
	 */
	void onUpdateDownloadSize(long size);

	/**
	 * Entry point for a received OkHttp response; OkDownloadRequest delegates it to a response
	 * parser and reports any exception through onErrorResponse.
	 */
	void parseResponse(Response response);

	void setCanceled();

	/**
	 * 设置扩展参数
	 */
	void setExtendParam(int key, Object value);

	void setFileMd5(String str);

	void setIsNeedProgress(boolean isNeedProgress);

	void setResponseListener(IOkResponseListener iOkResponseListener);
}
