// Stand-in for Dagger's InstanceFactory (renamed inject.InstanceHolder): the instance it holds.
package inject;

public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
