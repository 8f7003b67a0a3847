// Stand-in for Tink's Parameters (renamed hk.ListenerRemover): whether keys made with them carry an id.
package hk;

public abstract class ListenerRemover {
    public abstract boolean hasKeyId();
}
