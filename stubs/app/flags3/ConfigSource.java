// Stand-in for Play Services measurement's flag value source (renamed app.flags3.ConfigSource).
package app.flags3;

public interface ConfigSource {
    Object getValue();
}
