/*
 * Extracts a sign result from an object whose class is looked up by name at run time. read makes
 * three no-argument methods declared on that class accessible, calls each on the given object and
 * packs their returns into a TDAPISignResult. Reflection errors reach the caller.
 */
package com.telriren;

import com.telriren.mobrisk.TDAPISignResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SignResultReader {

    public static final String TARGET_CLASS_NAME = decode(89, "147d727f737b32763978757a7b612e3978777a363b6b6360607473343778716b6373");

    /**
     * Uses the same hex and chained-XOR scheme as the other decode methods, with this class's own
     * constants.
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
            byte xorByte = (byte) (xorPound ^ 0x23);
            byte res = (byte) (byteArray[0] ^ 0x72);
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

    public static TDAPISignResult read(Object localCallbackCarrier)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {

        // The class is resolved again on every call and nothing is cached.
        Class c = Class.forName(decode(51, "111c12534a161716170011161a0a0a1611505f1f1a060d161d5a5f01090a0a1e19506a001501090a2a1e192c2706160908"));

        // getDeclaredMethod only sees methods declared on that class itself. If
        // localCallbackCarrier is not an instance of it, invoke throws IllegalArgumentException.
        Method getRiskInfoMethod = c.getDeclaredMethod(decode(81, "01687c7b7d67737565"));
        getRiskInfoMethod.setAccessible(true);
        Object riskInfo = getRiskInfoMethod.invoke(localCallbackCarrier);

        Method getInternalCodeMethod = c.getDeclaredMethod(decode(72, "1167606a"));
        getInternalCodeMethod.setAccessible(true);
        Object internalCode = getInternalCodeMethod.invoke(localCallbackCarrier);

        Method getMessageMethod = c.getDeclaredMethod(decode(70, "1f6d7365776367"));
        getMessageMethod.setAccessible(true);
        Object message = getMessageMethod.invoke(localCallbackCarrier);

        // The first and third values are cast to String, so a non-string value throws
        // ClassCastException. A null internal code falls back to 4002, while a non-Integer one
        // throws.
        return new TDAPISignResult((String) riskInfo, (internalCode == null) ? 4002 : ((Integer) internalCode).intValue(), (String) message);

    }

}
