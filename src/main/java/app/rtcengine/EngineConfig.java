package app.rtcengine;

/**
 * Settings handed to the RTC engine when it is created.
 */
public class EngineConfig {
}
