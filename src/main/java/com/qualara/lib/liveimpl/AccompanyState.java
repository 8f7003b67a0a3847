/*
 * Holds the backing-track file, position and enabled and playing flags for one session.
 */
package com.qualara.lib.liveimpl;

public final class AccompanyState {
    public String accompanyFilePath;
    public long accompanyPositionMs;
    public boolean accompanyEnabled;
    public boolean accompanyPlaying;
}
