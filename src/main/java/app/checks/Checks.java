/*
 * Builds IndexOutOfBoundsException messages for list ranges and element positions.
 * checkPositionIndexes picks which bound to blame and words it through badPositionIndex, and
 * checkElementIndex returns the index when it is valid.
 */
package app.checks;

/**
 * Index checks for list views.
 */
public final class Checks {
    private Checks() {
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index);
        }
        // This line is reached only for a non-negative index, so a negative index with a negative
        // size still gets the index message.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // Start is blamed first, then end, then their order. Example: start 3, end 2, size 5
            // passes both bounds and gives "end index (2) must not be less than start index (3)".
            if (start < 0 || start > size) {
                message = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionIndex(end, size, "end index");
            } else {
                message = String.format("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static int checkElementIndex(int index, int size) {
        // Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
        if (index < 0 || index >= size) {
            String message = index < 0
                    ? String.format("index (%s) must not be negative", index)
                    : String.format("index (%s) must be less than size (%s)", index, size);
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }
}
