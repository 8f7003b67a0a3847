// Stand-in for Xiaomi push's job manager (obfuscated com.xiaomi.push.ae_2); a_2 is its job base with an id (a()).
package com.xiaomi.push;

public class ae_2 {
    public abstract static class a_2 implements Runnable {
        public abstract String a();
    }
}
