package dialog;

/**
 * A holder of one value, made with a kind. apm.config.DefaultConfig keeps the login policy
 * (the WeChat config set at socialInit) in one.
 */
public class DialogListener {
    public final int kind;
    public final boolean flag;
    public Object value;

    /** The RTSP header values by name, kept by kinds that build headers. */
    public final java.util.Map entries = new collect.ListMap();

    public DialogListener(int kind) {
        this(kind, false);
    }

    public DialogListener(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
