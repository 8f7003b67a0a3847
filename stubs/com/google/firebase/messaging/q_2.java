// Stand-in for Firebase Messaging's blocking call under an obfuscated name (q_2.b = run the call and return its result).
package com.google.firebase.messaging;

import java.util.concurrent.Callable;

public class q_2 {
    private final Callable<Object> call;

    public q_2(Callable<Object> call) {
        this.call = call;
    }

    public Object b() throws Exception {
        return call.call();
    }
}
