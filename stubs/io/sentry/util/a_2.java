// Stand-in for Sentry's AutoClosableReentrantLock (obfuscated io.sentry.util.a_2): a() locks and returns the token that unlocks.
package io.sentry.util;

import java.util.concurrent.locks.ReentrantLock;

public class a_2 extends ReentrantLock {
    public io.sentry.q_2 a() {
        lock();
        return new io.sentry.q_2(this);
    }
}
