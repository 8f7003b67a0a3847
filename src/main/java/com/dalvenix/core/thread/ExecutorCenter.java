/*
 * Keeps one shared DelayExecutor, sized to the processor count plus one, and sends tasks to it
 * either at once or after a delay in milliseconds. Each ExecutorTask is wrapped first, so an
 * Exception from the task goes to L.error with the task's name instead of reaching the pool. A
 * plain Runnable is passed on without wrapping. A null input is reported through checkNull and
 * dropped instead of being submitted.
 */
package com.dalvenix.core.thread;

import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.pool.Pools;

import executor.ExecutorTask;

import executor.DelayExecutor;

/**
 * 线程池工具类
 */
public class ExecutorCenter {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static ExecutorCenter instance = null;
    /**
     * This field is static, so every run of the public constructor replaces it; getInstance makes
     * sure the constructor runs only once when callers go through it.
     */
    public static DelayExecutor executor;

    public ExecutorCenter() {
        executor = Pools.createPool("self-executor", CPU_COUNT + 1);
    }

    /**
     * Lazy creation with a second check inside the class lock, so two threads that both see null
     * do not each build a pool.
     */
    public static ExecutorCenter getInstance() {
        if (instance == null) {
            synchronized (ExecutorCenter.class) {
                if (instance == null) {
                    instance = new ExecutorCenter();
                }
            }
        }

        return instance;
    }

    /**
     * The wrapper catches only Exception, so an Error thrown by the task still reaches the pool
     * thread.
     */
    public final Runnable toSafeRunnable(final ExecutorTask task) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    L.error("ExecutorCenter", "Executor(" + task.getName() + ") Exception", e);
                }
            }
        };
        return runnable;
    }

    /**
     * 提交一个任务到线程池执行
     */
    public void executeTask(ExecutorTask task) {
        if (checkNull(task))
            return;

        executor.execute(toSafeRunnable(task));
    }

    /**
     * @param delayTime 毫秒
     */
    public void executeDelayed(ExecutorTask task, long delayTime) {
        if (checkNull(task))
            return;

        // The delay is handed to the executor as milliseconds; for example, 1000 runs the task
        // about one second later.
        executor.execute(toSafeRunnable(task), delayTime);
    }

    public void execute(Runnable runnable) {
        if (checkNull(runnable))
            return;

        executor.execute(runnable);
    }

    public final boolean checkNull(Runnable runnable) {
        if (runnable == null) {
            L.error("ExecutorCenter", "runnable null!!!!");
            return true;
        }
        else {
            return false;
        }
    }
}
