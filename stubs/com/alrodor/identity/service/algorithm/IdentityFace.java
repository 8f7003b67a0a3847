// Stand-in for the identity SDK's native face algorithm (com.alrodor.identity.service.algorithm.IdentityFace): remembers the state it is given and the frames it is fed.
package com.alrodor.identity.service.algorithm;

import com.alrodor.identity.base.algorithm.IDFrame;

public class IdentityFace {
    public static volatile String state = "";
    public static volatile int code;

    public static void updateState(String newState, int newCode) {
        state = newState;
        code = newCode;
    }

    public static volatile IDFrame lastFrame;
    public static volatile int frameCount;

    /** The native liveness step: the frame is taken in; no face is detected off-device. */
    public static boolean processImage(IDFrame frame) {
        lastFrame = frame;
        frameCount++;
        return false;
    }

    public static void reset() {
        state = "";
        code = 0;
    }
}
