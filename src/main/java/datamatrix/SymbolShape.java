package datamatrix;

/**
 * Enumeration for symbol shape requirement.
 */
public enum SymbolShape {

    /**
     * Prefers best fit, no shape restriction.
     */
    FORCE_NONE,

    /**
     * Requires a square symbol.
     */
    FORCE_SQUARE,

    /**
     * Requires a rectangular symbol.
     */
    FORCE_RECTANGLE;

}
