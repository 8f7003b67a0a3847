// Stand-in for Sentry's app start holder (obfuscated io.sentry.android.core.m0_2): a the session start time in ms, 0 until set.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicLong;

public class m0_2 {
    public final AtomicLong a = new AtomicLong();
}
