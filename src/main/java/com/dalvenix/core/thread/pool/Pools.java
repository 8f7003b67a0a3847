/*
 * Builds named scheduled thread pools wrapped as DelayExecutor, using a thread factory that
 * numbers both the pools and their threads.
 */
package com.dalvenix.core.thread.pool;

import com.dalvenix.core.log.L;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import executor.DelayExecutor;

/**
 * 线程池管理类
 */
public class Pools {

  /**
   * maxSize becomes the core pool size of the ScheduledThreadPoolExecutor. The afterExecute
   * override first runs the superclass hook, then passes any Throwable that ended a task to
   * L.error.
   */
  public static DelayExecutor createPool(String poolName, int maxSize) {
    return new ScheduledExecutorAdapter(new ScheduledThreadPoolExecutor(maxSize, new DefaultThreadFactory(poolName)) {
      @Override
      public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t != null) {
          L.error("Pools", t);
        }
      }
    });
  }



  public static class DefaultThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public DefaultThreadFactory(String name) {
      // poolNumber is shared by every factory, so each factory gets its own number; for example,
      // the first factory named "self-executor" makes threads called self-executor1-thread-1,
      // self-executor1-thread-2, and so on.
      namePrefix = name + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
      Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
      return t;
    }
  }
}
