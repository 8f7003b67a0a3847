// Stand-in for the Java 8+ API desugar runtime's IntStream$Wrapper (its own IntStream seen as a platform one; field a holds it).
package j$.util.stream;

public abstract class IntStream$Wrapper implements java.util.stream.IntStream {
    public final IntStream a;

    protected IntStream$Wrapper(IntStream stream) {
        this.a = stream;
    }
}
