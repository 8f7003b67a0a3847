package holder;

/**
 * A result and the object it is for.
 */
public final class ResultHolder {
    public final Object target;
    public final Object data;

    public ResultHolder(Object target, Object data) {
        this.target = target;
        this.data = data;
    }
}
