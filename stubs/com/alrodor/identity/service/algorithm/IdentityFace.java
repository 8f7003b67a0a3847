// Stand-in for the identity SDK's native face algorithm (com.alrodor.identity.service.algorithm.IdentityFace): remembers the state it is given.
package com.alrodor.identity.service.algorithm;

public class IdentityFace {
    public static volatile String state = "";
    public static volatile int code;

    public static void updateState(String newState, int newCode) {
        state = newState;
        code = newCode;
    }

    public static void reset() {
        state = "";
        code = 0;
    }
}
