// Stand-in for Dagger's Factory (renamed inject.Factory): get() makes an instance.
package inject;

public interface Factory {
    Object get();
}
