/*
 * Connects a reflective device-info result to a typed adapter.
 * RiskSdkBridge.registerDeviceInfoCallback passes this handler to a reflectively called SDK
 * method. When a call has exactly two arguments and the first equals a decoded marker string, the
 * second argument, a Map, is converted by RiskSdkBridge.toDeviceInfo and passed to
 * adapter.onResult.
 */
package com.telriren;

import com.telriren.mobrisk.TDDeviceInfo;
import com.telriren.mobrisk.TDDeviceInfoCallbackAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceInfoCallbackProxy implements InvocationHandler {

    public final TDDeviceInfoCallbackAdapter adapter;

    public DeviceInfoCallbackProxy(TDDeviceInfoCallbackAdapter adapter){
        this.adapter = adapter;
    }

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
            byte xorByte = (byte) (xorPound ^ 0x53);
            byte res = (byte) (byteArray[0] ^ 0x1f);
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

        // The Method object is ignored, and matching relies only on the argument shape and the
        // marker. Any other call falls through and returns null.
        if ((args != null) && (args.length == 2) && decode(74, "7018252e0f1f0001").equals(args[0])) {
            if (adapter != null) {
                // If an Integer entry is missing from the map, toDeviceInfo throws, and that
                // exception goes back to whoever invoked the handler.
                TDDeviceInfo deviceInfo = RiskSdkBridge.toDeviceInfo((Map) args[1]);
                adapter.onResult(deviceInfo);
            }
        }
        return null;
    }

    /**
     * Builds a label from a decoded prefix followed by DeviceInfoFormatter's text for info.
     */
    public static String describe(TDDeviceInfo info) {
        return decode(98, "7833200110222e3b371d16393864")
                + DeviceInfoFormatter.format(info).toString();
    }

}
