// Stand-in for a dependency-injection Provider (renamed di.InstanceFactory).
package di;

public interface InstanceFactory {
    Object get();
}
