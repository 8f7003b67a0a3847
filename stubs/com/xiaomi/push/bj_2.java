// Stand-in for a Xiaomi push job (obfuscated com.xiaomi.push.bj_2): runs its action.
package com.xiaomi.push;

public class bj_2 implements Runnable {
    private final Runnable action;

    public bj_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
