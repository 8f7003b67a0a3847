// Stand-in for the "no when-branch matched" error (renamed errors.ScaleTypeException), with the hub kind that raised it.
package errors;

public class ScaleTypeException extends RuntimeException {
    public final int kind;

    public ScaleTypeException(int kind) {
        super("no branch matched (" + kind + ")");
        this.kind = kind;
    }
}
