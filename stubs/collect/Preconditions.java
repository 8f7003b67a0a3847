// Stand-in for Guava's CollectPreconditions (renamed collect.Preconditions).
package collect;

public final class Preconditions {
    private Preconditions() {}

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
