// Stand-in for ExoPlayer's VideoRendererEventListener.EventDispatcher (renamed app.video.EventDispatcher; primary = its handler).
package app.video;

public class EventDispatcher {
    public Object primary;
    public Object listener;
}
