/*
 * Adapts a ScheduledExecutorService to DelayExecutor: a delayed call maps to schedule in
 * milliseconds, and a plain call maps to execute.
 */
package com.dalvenix.core.thread.pool;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import executor.DelayExecutor;

public class ScheduledExecutorAdapter implements DelayExecutor {
  public final ScheduledExecutorService executor;

  public ScheduledExecutorAdapter(ScheduledExecutorService executor) {
    if (executor == null) {
      throw new NullPointerException("ScheduledThreadPoolExecutor may not be null");
    }
    this.executor = executor;
  }

  @Override
  public void execute(Runnable i, long maxRecord) {
    executor.schedule(i, maxRecord, TimeUnit.MILLISECONDS);
  }

  @Override
  public void execute(@NotNull Runnable runnable) {
    executor.execute(runnable);
  }
}
