/*
 * Two color spaces, sRGB and Display P3, for choosing decode output.
 */
package app.imaging;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3
}
