// Stand-in for an obfuscated provider interface (eg.b): get() supplies a value.
package eg;

public interface b {
    Object get();
}
