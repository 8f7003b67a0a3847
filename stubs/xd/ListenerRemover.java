// Stand-in for Tink's Key (renamed xd.ListenerRemover): a key knows its parameters and its optional key id.
package xd;

public abstract class ListenerRemover {
    public abstract hk.ListenerRemover getParameters();

    public abstract Integer getKeyId();
}
