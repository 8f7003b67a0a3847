// Stand-in for media3's analytics listener event (renamed v4.c_2, chosen by kind).
package v4;

import mediautil.ListenerEvent;

public class c_2 implements ListenerEvent {
    public final int kind;
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        calls.add(listener);
    }
}
