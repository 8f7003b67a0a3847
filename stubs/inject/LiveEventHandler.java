// Stand-in for a dependency-injection provider type (renamed inject.LiveEventHandler).
package inject;

public interface LiveEventHandler {
    Object get();
}
