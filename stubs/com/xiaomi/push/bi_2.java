// Stand-in for a Xiaomi push job (obfuscated com.xiaomi.push.bi_2): runs its action.
package com.xiaomi.push;

public class bi_2 implements Runnable {
    private final Runnable action;

    public bi_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
