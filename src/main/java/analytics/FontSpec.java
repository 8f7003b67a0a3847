/*
 * Immutable record of a font family, a style string and a fallback int array; the constructor
 * takes fallbacks second and style third.
 */
package analytics;

public final class FontSpec {
  public final String fontFamily;
  public final String fontStyle;
  public final int[] fallbacks;
  
  public FontSpec(String fontFamily, int[] fallbacks, String fontStyle 
  ) {
    this.fontFamily = fontFamily;
    this.fontStyle = fontStyle;
    this.fallbacks = fallbacks;
  }
}
