/*
 * Contract for a view-based video player: choosing a source by URL, asset path or data source,
 * playback control, a PlayerCallback listener, and reset, release and dispose for teardown.
 */
package app.syvivik;

import android.view.View;

public interface VideoPlayer {
    void dispose();

    View getView();

    void pause();

    void prepare();

    void release();

    void reset();

    void seekTo(int position);

    void setAssetPath(String path);

    void setDataSource(String source);

    void setListener(PlayerCallback videoPlayCallback);

    void setUrl(String url);

    void setVolume(int volume);

    void start();

    void stop();
}
