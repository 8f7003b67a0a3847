/*
 * Keeps a static set of TaskCleaner instances; register ignores null, and the copy-on-write set
 * drops duplicates and lets callers iterate while others register.
 */
package app.lifecycle3;

import com.dalvenix.core.log.L;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class TaskRemovedCleanerRegistry {
    public static final CopyOnWriteArraySet<TaskCleaner> cleaners = new CopyOnWriteArraySet<>();

    /**
     * 注册任务移除清理器
     */
    public static void register(TaskCleaner cleaner) {
        if (cleaner == null) {
            return;
        }
        cleaners.add(cleaner);
        L.info("AppTaskRemovedCleanerRegistry",
                "注册任务移除清理器，数量=" + cleaners.size() + ", cleaner=" + cleaner.getClass().getName());
    }
}
