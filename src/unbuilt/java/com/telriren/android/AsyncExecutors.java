/*
 * Builds four thread pools, each wrapped in a SafeExecutor, plus a Handler bound to a dedicated
 * HandlerThread. All of them are created once in the constructor and exposed as final fields. Each
 * pool's NamedThreadFactory gets its name from decodeString, a static helper that turns a hex
 * string into bytes and undoes a chained XOR keyed by a seed. The pools differ in size and
 * queueing: a bounded work pool, a single-thread queue, a one-to-two thread pool and a two-thread
 * hand-off pool.
 */
package com.telriren.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncExecutors {
	/**
	 * 最大任务队列长度
	 */
	private static final int QUEUE_SIZE = 10;
	public final SafeExecutor workExecutor;
	public final SafeExecutor singleExecutor;
	public final SafeExecutor limitedExecutor;
	public final SafeExecutor syncExecutor;
	public final HandlerHolder handlerHolder;

	public AsyncExecutors() {
		// The thread count is the processor count plus one, but never below 3; on a 4-core device
		// that gives 5 core and 5 maximum threads.
		int parallelism = Math.max(3, Runtime.getRuntime().availableProcessors() + 1);
		// At most QUEUE_SIZE tasks can wait; once every thread is busy and the queue is full, the
		// default AbortPolicy rejects further submissions.
		LinkedBlockingQueue<Runnable> runnables = new LinkedBlockingQueue<>(QUEUE_SIZE);
		NamedThreadFactory factory = new NamedThreadFactory(decodeString("2f404140416d7d474541525f5e", 1));
		ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(parallelism, parallelism, 60, TimeUnit.SECONDS, runnables, factory);
		// Lets even core threads exit after 60 idle seconds, so the pool can shrink to zero
		// threads.
		poolExecutor.allowCoreThreadTimeOut(true);
		this.workExecutor = new SafeExecutor(poolExecutor);

		LinkedBlockingQueue<Runnable> runnables2 = new LinkedBlockingQueue<>();
		NamedThreadFactory factory2 = new NamedThreadFactory(decodeString("2f535253527e7943424e5d58", 18));
		ThreadPoolExecutor poolExecutor2 = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, runnables2, factory2);
		poolExecutor2.allowCoreThreadTimeOut(true);
		this.singleExecutor = new SafeExecutor(poolExecutor2);

		LinkedBlockingQueue<Runnable> runnables3 = new LinkedBlockingQueue<>();
		NamedThreadFactory factory3 = new NamedThreadFactory(decodeString("2f0c0d0c0d213b0b11170515", 77));
		// With an unbounded queue this pool never grows past its one core thread, because extra
		// threads are only added when the queue refuses a task.
		ThreadPoolExecutor poolExecutor3 = new ThreadPoolExecutor(1, 2, 60, TimeUnit.SECONDS, runnables3, factory3);
		// Unlike the first two pools, the core thread stays alive while idle.
		poolExecutor3.allowCoreThreadTimeOut(false);
		this.limitedExecutor = new SafeExecutor(poolExecutor3);

		// A SynchronousQueue stores nothing, so a task is accepted only if one of the two threads
		// can take it at once; otherwise it is rejected.
		SynchronousQueue<Runnable> runnables4 = new SynchronousQueue<>();
		NamedThreadFactory factory4 = new NamedThreadFactory(decodeString("2f55545554786d41495e52", 20));
		ThreadPoolExecutor poolExecutor4 = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, runnables4, factory4);
		poolExecutor4.allowCoreThreadTimeOut(false);
		this.syncExecutor = new SafeExecutor(poolExecutor4);

		HandlerThread handlerThread = new HandlerThread(decodeString("2f34353435190e3e2f25", 117));
		// 10 is Thread.MAX_PRIORITY.
		handlerThread.setPriority(10);
		handlerThread.start();
		// getLooper blocks until the started thread has prepared its Looper, which is why start
		// must come first.
		Looper looper = handlerThread.getLooper();
		Handler handler = new Handler(looper);
		this.handlerHolder = new HandlerHolder(handler);
	}

	/**
	 * 字符串解码
	 * @param hex 密文
	 * @param seed 密钥种子
	 * @return 明文字符串
	 */
	public static String decodeString(String hex, int seed) {
		try {
			// Each pair of hex digits gives one byte, and a trailing odd digit is ignored.
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] out = new byte[len];
			for (int i = 0; i < len; ++i) {
				// Only lowercase digits 0-9a-f are looked up; any other character makes indexOf
				// return -1 and is not rejected.
				out[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
			}
			// The seed is combined with 0x47 once, and the result is used for every byte after the
			// first.
			int key = seed ^ 0x47;
			// The first byte is unmasked with the fixed value 0x5b rather than with the key.
			byte last = (byte) ((0x5b ^ out[0]));
			out[0] = last;
			for (int i = 1; i < len; ++i) {
				// Each output byte depends on the previously decoded byte, so changing one input
				// byte changes every byte after it.
				last = (byte) ((last ^ out[i] ^ key));
				out[i] = last;
			}
			return new String(out, "UTF-8");
		} catch (Exception e) {
			// Any failure returns an empty string, including input shorter than two characters,
			// where out[0] does not exist.
			return "";
		}
	}
}
