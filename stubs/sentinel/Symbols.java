// Stand-in for the coroutines NULL symbol (renamed sentinel.Symbols): marks a stored null in a non-null slot.
package sentinel;

public final class Symbols {
    public static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };

    private Symbols() {}
}
