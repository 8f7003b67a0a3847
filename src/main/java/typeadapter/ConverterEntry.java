/*
 * Groups two classes with a Transformer2, storing all three in final fields.
 */
package typeadapter;

public final class ConverterEntry {
  public final Class fromType;
  public final Class toType;
  public final Transformer2 transformer;

  public ConverterEntry(Class fromType, Class toType, Transformer2 transformer) {
    this.fromType = fromType;
    this.toType = toType;
    this.transformer = transformer;
  }
}
