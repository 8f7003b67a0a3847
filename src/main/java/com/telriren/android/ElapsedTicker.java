package com.telriren.android;

import android.os.SystemClock;

public final class ElapsedTicker implements InfoSource {
	public final int[] codes = new int[] { 200 };
	public final long startTime;

	public ElapsedTicker(long start) {
		startTime = start;
	}

	@Override
	public final Object get() {
		long elapsed = SystemClock.elapsedRealtime() - startTime;
		// A start in the future reports 1. The int cast wraps after about 24.8 days (2^31 ms).
		return (int) (elapsed < 0 ? 1L : elapsed);
	}

	@Override
	public final int[] getCodes() {
		return codes;
	}
}
