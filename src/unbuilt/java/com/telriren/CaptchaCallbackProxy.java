/*
 * Handles every call made on a dynamic proxy and answers it by method name, with each name
 * produced at run time by the local decode. Three names get answers built from the proxy itself.
 * The rest are forwarded to the wrapped captcha callback, and a success or failure report also
 * clears the shared RiskConfigurator.captchaInProgress flag.
 */
package com.telriren;

import com.telriren.mobrisk.TDRiskCaptchaCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class CaptchaCallbackProxy implements InvocationHandler {

    public final TDRiskCaptchaCallback callback;

    public CaptchaCallbackProxy(TDRiskCaptchaCallback callback) {

        this.callback = callback;

    }

    /**
     * Uses the same hex-then-chained-XOR scheme as XorHexStringDecoder, but with its own fixed
     * constants. It returns an empty string on any exception.
     */
    public static String decode(int xorPound, String s) {
        try {
            // 16进制转16进制字节数组
            int len = s.length() / 2;
            byte[] byteArray = new byte[len];
            char[] charArray = s.toCharArray();

            for (int i = 0; i < len; i++) {
                int c1 = "0123456789abcdef".indexOf(charArray[i * 2]) << 4;
                int c2 = "0123456789abcdef".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) (c1 | c2);
            }
            // XOR 解密
            byte xorByte = (byte) (xorPound ^ 0x2c);
            byte res = (byte) (byteArray[0] ^ 0x43);
            byteArray[0] = res;
            for (int i = 1; i < len; i++) {
                res = (byte) (res ^ byteArray[i] ^ xorByte);
                byteArray[i] = res;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {

        if (method.getName().equals(decode(22, "3721061d3c213d33"))) {

            return proxy.getClass().toString();

        } else if (method.getName().equals(decode(89, "2b7c676e5e597e74"))) {

            return proxy.getClass().hashCode();

        } else if (method.getName().equals(decode(114, "264a5a4a5341"))) {

            // Equality here is identity: the result is true only when the first argument is this
            // same proxy object, and false when args is null.
            return (args != null) && (proxy == args[0]);

        } else {

            // With no callback, forwarded calls do nothing and still return null.
            if (callback != null) {

                if (method.getName().equals(decode(21, "2c38050e3d3c24"))) {

                    callback.onReady();

                } else if (method.getName().equals(decode(120, "2c5569724254524254")) && args.length == 1) {

                    callback.onSuccess(String.valueOf(args[0]));

                    RiskConfigurator.captchaInProgress = false;

                } else if (method.getName().equals(decode(97, "2c4c656a4548444c")) && args.length == 2) {

                    // The first argument must be an Integer, otherwise a ClassCastException is
                    // thrown, and it is unboxed. The second argument is turned into text.
                    callback.onFailed((Integer) args[0], String.valueOf(args[1]));

                    RiskConfigurator.captchaInProgress = false;

                }

            }

            // Every forwarded call returns null, whatever its declared return type.
            return null;

        }


    }

}
