package com.telriren.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base class for runners that share a context, a reporter and a mutable item list.
 */
public abstract class AbstractTaskRunner {
    public final Context context;
    public final EventCollector reporter;
    /**
     * A raw, unsynchronised list that subclasses and callers share.
     */
    public final ArrayList items = new ArrayList();

    public abstract String getName();

    public abstract void execute(ThreadPoolExecutor executor);

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getDescription() {
        return null;
    }

    public AbstractTaskRunner(Context context, EventCollector reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    public abstract boolean isEnabled();

    public abstract String getType();

    // Decodes a fixed hex string XOR-chained with a constant key
    public static String getTag() {
        // Twenty-two hex characters make 11 bytes. The first byte is masked with 20 and the rest
        // with 21, so the result never changes.
        try {
            String tag = "51280e130011081314410f";
            char[] tag_char = tag.toCharArray();
            byte[] tag_bytes = new byte[tag.length() / 2];
            for (int i = 0; i < tag_bytes.length; i++) {
                tag_bytes[i] = (byte) (("0123456789abcdef".indexOf(tag_char[i * 2]) << 4) | "0123456789abcdef".indexOf(tag_char[(i * 2) + 1]));
            }
            int passwd = 21;
            tag_bytes[0] = (byte) (20 ^ tag_bytes[0]);
            int i = 1;
            while (i < tag_bytes.length) {
                // The previous byte is already decoded, so the chain uses plain bytes.
                tag_bytes[i] = (byte) (((byte) passwd) ^ tag_bytes[i] ^ tag_bytes[i - 1]);
                i++;
            }
            return new String(tag_bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
