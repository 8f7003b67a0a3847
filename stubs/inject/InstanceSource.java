// Stand-in for a Dagger Provider (renamed inject.InstanceSource): provide() gives an instance.
package inject;

public interface InstanceSource {
    Object provide();
}
