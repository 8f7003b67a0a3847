package app.lifecycle3;

/**
 * 任务移除清理接口
 * 通过 {@link TaskRemovedCleanerRegistry} 注册
 */
public interface TaskCleaner {
    /**
     * 执行清理操作
     *
     * @param reason 清理原因
     */
    void clean(String reason);
}
