// Stand-in for a media playlist requester (renamed app.dispatch.PlaylistRequester): the listener box whose target is the playlist source.
package app.dispatch;

public class PlaylistRequester {
    public final ListenerBox listenerBox;

    public PlaylistRequester(Object target) {
        this.listenerBox = new ListenerBox(target);
    }

    public static class ListenerBox {
        public final Object target;

        public ListenerBox(Object target) {
            this.target = target;
        }
    }
}
