// Stand-in for a dependency-injection provider (renamed provider.ValueProvider): get() gives the provided value.
package provider;

public interface ValueProvider {
    Object get();
}
