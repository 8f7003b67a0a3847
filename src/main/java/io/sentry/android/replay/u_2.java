package io.sentry.android.replay;

import com.dalvenix.core.log.L;

import java.util.List;

import io.flutter.plugin.common.MethodChannel;

/**
 * A task whose work is chosen by kind. Kind 25: writes each message of a batch (a) at info level
 * with the tag (c). Kind 29: answers the Flutter call (a) with the value (c).
 */
public final class u_2 implements Runnable {
    public final Object a;
    public final int kind;
    public final Object c;

    public u_2(Object a, int kind, Object c) {
        this.a = a;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                for (Object message : (List<?>) a) {
                    L.info((String) c, String.valueOf(message));
                }
                break;
            case 29:
                ((MethodChannel.Result) a).success(c);
                break;
            default:
                break;
        }
    }
}
