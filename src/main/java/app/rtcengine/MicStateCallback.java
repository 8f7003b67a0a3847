package app.rtcengine;

/**
 * Receives the microphone or speaker state asked of the RTC engine.
 */
public interface MicStateCallback {
}
