// Stand-in for a renamed library converter (converters.ResultConverters): a held value as a result; a Throwable becomes its message, a number or boolean its text.
package converters;

public final class ResultConverters {
    private ResultConverters() {}

    public static Object convert(Object value) {
        if (value instanceof Throwable) {
            return ((Throwable) value).getMessage();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return value;
    }
}
