package state;

import app.layout.LayoutInfo;
import sync.pool.LayoutListener;

/** The state a ServiceConnector attaches and detaches with: the window layout listener, which keeps the last layout. */
public class ConnectionState implements LayoutListener<LayoutInfo> {
    public LayoutInfo last;

    @Override
    public void accept(LayoutInfo value) {
        last = value;
    }
}
