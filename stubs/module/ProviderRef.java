// Stand-in for a dependency-injection provider reference (renamed module.ProviderRef).
package module;

public interface ProviderRef {
    Object get();
}
