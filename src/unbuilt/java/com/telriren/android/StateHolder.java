package com.telriren.android;

/**
 * Both fields are final. The payload is stored without a null check.
 */
public final class StateHolder {
    public final boolean active;
    public final SessionPayload payload;

    public StateHolder(boolean active, SessionPayload payload) {
        this.active = active;
        this.payload = payload;
    }
}
