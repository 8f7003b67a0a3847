package app.ocr;

import app.rtcengine.EngineConfig;

/**
 * The engine settings the live plugin hands to initRtcManager: a kind and the object it belongs to.
 */
public final class ActivityBinding extends EngineConfig {
    public final int kind;
    public final Object owner;

    public ActivityBinding(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
