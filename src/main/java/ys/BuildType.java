package ys;

/** The build flavour: which backend environment the build talks to. */
public enum BuildType {
    DEBUG,
    TEST,
    PRODUCT
}
