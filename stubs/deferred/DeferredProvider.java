// Stand-in for Firebase components' OptionalProvider (renamed deferred.DeferredProvider): the delegate once provided and the handler waiting for it.
package deferred;

public class DeferredProvider {
    public static final Object NOT_PROVIDED = new Object();
    public Object delegate = NOT_PROVIDED;
    public Handler handler;

    public interface Handler {
        void deliver(Object provider);
    }

    public DeferredProvider(Handler handler) {
        this.handler = handler;
    }
}
