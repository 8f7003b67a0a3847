// Stand-in for a renamed holder of a coroutine context (contextholder.ContextBox).
package contextholder;

public class ContextBox {
    public final Object context;

    public ContextBox(Object context) {
        this.context = context;
    }
}
