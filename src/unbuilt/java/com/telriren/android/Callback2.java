package com.telriren.android;

/**
 * Receives an event. ListenerNotifyTask discards anything this throws.
 */
public interface Callback2 {

    void onEvent(EventData data);

}
