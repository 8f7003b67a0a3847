// Stand-in for javax.inject.Provider (renamed di.Provider).
package di;

public interface Provider {
    Object get();
}
