package video.player;

/**
 * 播放器状态。
 */
public enum PlayerState {
    //未准备
    NOT_PREPARED,
    //已准备
    PREPARED,
    //播放中
    STARTED,
    //暂停
    PAUSED,
    //已停止
    STOPPED,
    //已释放
    RELEASE,
}
