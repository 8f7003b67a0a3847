/*
 * Bridges to a risk-analysis class that it loads by name at runtime and calls only through
 * reflection. init loads the class and stores it in implClass, packs four option values into a map
 * and calls a static method with the application context and that map. invokeStart, invokeStop and
 * getBehaviorResult each load a class themselves only when implClass is still null, then call a
 * no-argument declared method on it. getBehaviorResult turns the returned map into a
 * TDBehaviorResult. Every failure is caught: init reports false, start and stop stay silent, and
 * getBehaviorResult returns a result with code -1 and a message.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;

import com.telriren.mobrisk.TDBehaviorResult;
import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class TDRiskBridge {
    /**
     * Shared by all four entry points and written without synchronization; whichever call first
     * loads a class fixes it for the later ones.
     */
    public static Class<?> implClass;

    /**
     * 解码十六进制字符串（滚动异或）
     */
    public static String decode(int k, String s) {
        // The key comes first here, unlike the other decode helpers. Any failure, including empty
        // or null input, returns an empty string.
        try {
            int l = s.length() / 2;
            char[] achar = s.toCharArray();
            String alnum = "0123456789abcdef";
            byte[] buf = new byte[l];
            for (int i = 0; i < l; i++) {
                int idx = i * 2;
                int h = alnum.indexOf(achar[idx]);
                int lo = alnum.indexOf(achar[idx+1]);
                buf[i] = (byte) ((h << 4) | lo);
            }
            byte mask = (byte) (k ^ 0x6a);
            byte c = (byte) (buf[0] ^ 0x1f);
            buf[0] = c;
            for (int i = 1; i < l; i++) {
                // Running XOR: each byte becomes the previous output XOR itself XOR mask, so one
                // corrupted hex pair changes every character after it.
                c ^= buf[i] ^ mask;
                buf[i] = c;
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 加载实现类，反射调用其静态方法并传入配置参数
     */
    public static boolean init(Application application, TDRiskOption riskOption) {
        try {
            // If the class cannot be found, the Throwable catch makes init return false and
            // implClass stays null.
            implClass = Class.forName(decode(107,
                    "7c0d03425b070607061100070b1b1b0700415b1107060c08161e071c5d7b1107260c08161e071c"));
            // Four settings from the option object, under decoded key names, form the second
            // argument of the reflective call.
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put(decode(12, "6f7775607c6d71"), riskOption.getPartner());
            paramMap.put(decode(63, "7c594f4e4f535e"), riskOption.getCountry());
            paramMap.put(decode(13, "7e76675c497b"), riskOption.getAppKey());
            paramMap.put(decode(16, "7d7d77736d657c6740467a7e5e477e7250407b"),
                    riskOption.getBehaviorHttpTimeOut());
            // The call passes null as the second argument and declares the parameter types Context
            // and Map, so the target must accept exactly those types.
            ReflectiveMethodInvoker.invoke(
                    implClass,
                    null,
                    decode(27, "7676766c524f6c6d564e756c77706c"),
                    new Class<?>[]{Context.class, Map.class},
                    new Object[]{application.getApplicationContext(), paramMap}
            );
            // True only when both the class lookup and the reflective call complete without
            // throwing.
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 反射调用实现类的无参静态方法
     */
    public static void invokeStart() {
        try {
            // Used only when init has not stored a class; once implClass is set, the name encoded
            // here is never read.
            if (implClass == null) {
                implClass = Class.forName(decode(9,
                        "7c6f61203965646564736265697979656223397365646e6a747c657e3f197365446e6a747c657e"));
            }
            // getDeclaredMethod finds only a no-argument method declared on that class itself, not
            // an inherited one. setAccessible allows a non-public one, and invoke(null) needs it
            // to be static or it throws, which the catch swallows.
            final Method startMethod = implClass.getDeclaredMethod(decode(58, "6c57454356"));
            startMethod.setAccessible(true);
            startMethod.invoke(null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 反射调用实现类的无参静态方法
     */
    public static void invokeStop() {
        try {
            if (implClass == null) {
                implClass = Class.forName(decode(55,
                        "7c515f1e075b5a5b5a4d5c5b5747475b5c1d074d5b5a50544a425b4001274d5b7a50544a425b40"));
            }
            final Method startMethod = implClass.getDeclaredMethod(decode(71, "6c2a3632"));
            startMethod.setAccessible(true);
            startMethod.invoke(null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 反射获取结果 Map 并转换为 TDBehaviorResult
     */
    public static TDBehaviorResult getBehaviorResult() {
        try {
            if (implClass == null) {
                implClass = Class.forName(decode(92,
                        "7c3a34756c303130312637303c2c2c3037766c2630313b3f2129302b6a4c2630113b3f2129302b"));
            }
            final Method startMethod = implClass.getDeclaredMethod(decode(22, "7c707f7c757a6b"));
            startMethod.setAccessible(true);

            final Object result = startMethod.invoke(null);

            // A null or non-Map return value produces code -1 with a decoded message and a null
            // third field.
            final Map<?, ?> map = (result instanceof Map) ? (Map<?, ?>) result : null;
            if (map == null) {
                return new TDBehaviorResult(-1,
                        decode(94, "5c1837343d32236072333c313d356a2e662322322d2c607d2e677a2f2d34"), null);
            }
            // A missing code entry gives -1. A code value that is not a String, or not a valid
            // integer, throws and falls to the catch below.
            return new TDBehaviorResult(
                    map.get(decode(61, "7c5b5c56")) == null ? -1
                            : Integer.parseInt((String) map.get(decode(101, "7c03040e"))),
                    (String) map.get(decode(18, "72666c")),
                    (String) map.get(decode(91, "6f202924323f34")));
        } catch (Throwable throwable) {
            // The exception message is appended as text, so a null message ends the string with
            // "null".
            return new TDBehaviorResult(-1,
                    decode(61, "5c7b54575e51400311505f525e5609") + throwable.getMessage(), null);
        }
    }

    public static String formatInitError(Throwable throwable) {
        // Each format method joins a decoded prefix with throwable.toString(); a null throwable
        // appends "null".
        return decode(56, "4b4254755f5b454d544f001b55554f0614555a575b530c48") + throwable;
    }

    public static String formatStartError(Throwable throwable) {
        return decode(16, "4b6a7c5d77736d657c6728297d616530603f3f6767") + throwable;
    }

    public static String formatStopError(Throwable throwable) {
        return decode(50, "4b485e7f55514f475e450a0b5f4d4b5e16421d1d4545") + throwable;
    }

    public static String formatBehaviorError(Throwable throwable) {
        return decode(74, "4b3026072d29373f263d72632c23202926376e3a65653d3d") + throwable;
    }
}
