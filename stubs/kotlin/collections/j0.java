// Stand-in for the Kotlin runtime's MapsKt (renamed kotlin.collections.j0): c = emptyMap().
package kotlin.collections;

public final class j0 {
    public static c0_2 c() {
        return c0_2.a;
    }
}
