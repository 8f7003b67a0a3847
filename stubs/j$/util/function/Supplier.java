// Stand-in for the Java 8+ API desugar runtime's j$.util.function.Supplier.
package j$.util.function;

public interface Supplier {
    Object get();
}
