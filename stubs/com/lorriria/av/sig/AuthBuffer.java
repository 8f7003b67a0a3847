// Stand-in for the Tencent GME auth-buffer signer (AAR): signs app id, room and open id with the app key (HMAC-SHA256); the engine stand-in checks the buffer against the room it enters.
package com.lorriria.av.sig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthBuffer {
    private static final AuthBuffer INSTANCE = new AuthBuffer();

    public static AuthBuffer getInstance() {
        return INSTANCE;
    }

    public byte[] genAuthBuffer(int appId, String roomId, String openId, String key) {
        String head = appId + "|" + roomId + "|" + openId + "|";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sig = new StringBuilder();
            for (byte b : mac.doFinal(head.getBytes(StandardCharsets.UTF_8))) {
                sig.append(String.format("%02x", b));
            }
            return (head + sig).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether buffer was made for this app id, room and open id. */
    public static boolean matches(byte[] buffer, String appId, String roomId, String openId) {
        if (buffer == null || buffer.length == 0) {
            return false;
        }
        return new String(buffer, StandardCharsets.UTF_8).startsWith(appId + "|" + roomId + "|" + openId + "|");
    }
}
