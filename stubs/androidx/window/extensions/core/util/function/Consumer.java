// Stand-in for the WindowManager extensions' Consumer (device-provided library): takes one value.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T t);
}
