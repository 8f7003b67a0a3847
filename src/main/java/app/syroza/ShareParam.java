package app.syroza;

/**
 * A room share waiting to start.
 */
public final class ShareParam {
}
