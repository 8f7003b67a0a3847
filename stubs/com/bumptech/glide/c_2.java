// Stand-in for helpers shrunk into com.bumptech.glide.c_2: a block run unless its signal is canceled (e), Guava's Strings.lenientFormat (r: fills each %s in turn; extra arguments go in brackets) Dagger's checkNotNullFromProvides (f) and Ascii.toUpperCase (p).
package com.bumptech.glide;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Static helpers for ASCII-only uppercasing, null rejection, %s template filling with leftover
 * arguments bracketed, and running a block unless its CancellationSignal is canceled.
 */
public final class c_2 {
    private c_2() {}

    /** Guava's Ascii.toUpperCase. */
    public static String p(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            out.append(c >= 'a' && c <= 'z' ? (char) (c ^ 0x20) : c);
        }
        return out.toString();
    }

    public static Object f(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static String r(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[] {"(Object[])null"};
        }
        StringBuilder out = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            out.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        out.append(template, start, template.length());
        if (i < args.length) {
            out.append(" [").append(args[i++]);
            while (i < args.length) {
                out.append(", ").append(args[i++]);
            }
            out.append(']');
        }
        return out.toString();
    }

    public static void e(CancellationSignal signal, Function0<Unit> block) {
        if (signal == null || !signal.isCanceled()) block.invoke();
    }
}
