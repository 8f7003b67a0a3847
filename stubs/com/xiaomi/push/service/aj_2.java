// Stand-in for Xiaomi push's message id source (obfuscated com.xiaomi.push.service.aj_2): a new id per call.
package com.xiaomi.push.service;

import java.util.concurrent.atomic.AtomicLong;

public class aj_2 {
    private static final AtomicLong NEXT = new AtomicLong();

    public static String a() {
        return "msg" + NEXT.incrementAndGet();
    }
}
