// Stand-in for a Facebook SDK merged lambda class under an obfuscated name (o_2): its kind, and how often it ran.
package com.appsflyer.internal;

public final class o_2 implements Runnable {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    public final java.util.concurrent.atomic.AtomicInteger runs = new java.util.concurrent.atomic.AtomicInteger();

    @Override
    public void run() {
        runs.incrementAndGet();
    }
}
