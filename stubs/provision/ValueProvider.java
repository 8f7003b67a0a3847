// Stand-in for a dependency-injection Provider (renamed provision.ValueProvider).
package provision;

public interface ValueProvider {
    Object get();
}
