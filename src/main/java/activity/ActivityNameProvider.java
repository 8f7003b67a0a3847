package activity;

/**
 * Names the screen on top, for the heartbeat's screen_name.
 */
public interface ActivityNameProvider {
    String getTopActivityName();
}
