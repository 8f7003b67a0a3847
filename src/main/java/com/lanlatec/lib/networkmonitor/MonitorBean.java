/*
 * Mutable record of one network call's outcome: error message, type and code, elapsed time, sent
 * and received lengths, the caller path, and whether the call used a long-lived connection. Every
 * field is public and most also have a getter and setter, so values may be read or written either
 * way. ZTNetworkMonitor hands the same instance to each listener.
 */
package com.lanlatec.lib.networkmonitor;

public class MonitorBean {
	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String extraInfo;
	public String errorMsg;
	public int    errorType;
	public int    errorCode;
	public long   costTime;
	public int    txLength;
	public int    rxLength;
	public String callerPath;
	/**
	 * Defaults to false, so a bean counts as a short-connection call unless setLonglink(true) is
	 * called.
	 */
	public boolean longlink = false;  // 是否长连

	public MonitorBean() {
	}

	public String getCallerPath() {
		return callerPath;
	}

	public long getCostTime() {
		return costTime;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getErrorType() {
		return errorType;
	}

	public int getRxLength() {
		return rxLength;
	}

	public int getTxLength() {
		return txLength;
	}

	public boolean isLonglink() {
		return longlink;
	}

	public void setCallerPath(String callerPath) {
		this.callerPath = callerPath;
	}

	public void setCostTime(long costTime) {
		this.costTime = costTime;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public void setLonglink(boolean longlink) {
		this.longlink = longlink;
	}

	public void setRxLength(int rxLength) {
		this.rxLength = rxLength;
	}

	public void setTxLength(int txLength) {
		this.txLength = txLength;
	}
}
