package rtc;

/**
 * The speakers of the voice room, shared by all engine managers.
 */
public final class SpeakersInfo {
}
