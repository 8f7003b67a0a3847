/*
 * Drives an SDK class that is loaded by name at run time and reached only through reflection. Each
 * entry point first makes sure sdkClass is loaded, then calls a static method on it through
 * ReflectiveMethodInvoker. init passes a settings map from buildParams, registerDeviceInfoCallback
 * passes a DeviceInfoCallbackProxy, and getDeviceInfo turns the returned Map into a TDDeviceInfo.
 * All failures go to handleError, which rethrows some of them as unchecked exceptions and lets the
 * rest pass silently.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfo;
import com.telriren.mobrisk.TDDeviceInfoCallbackAdapter;
import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class RiskSdkBridge {

    /**
     * Shared cache of the SDK class, set lazily. It is written only inside the class-level lock
     * and, once set, is reused by every entry point.
     */
    public static Class sdkClass;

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
            byte xorByte = (byte) (xorPound ^ 0x72);
            byte res = (byte) (byteArray[0] ^ 0x0f);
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

    public static void init(Application application, TDRiskOption options, String domain) {
        try {
            // The lock stops two first callers from both running Class.forName. The same block is
            // repeated in every entry point, so any of them can be called first.
            synchronized (RiskSdkBridge.class) {
                if (sdkClass == null) {
                    sdkClass = Class.forName(
                            decode(83, "6c2d23627b272627263120272b3b3b2720616e2e2b373c272c6b7c3a2c282163492a2d07232a3b")
                    );
                }
            }
            HashMap params = buildParams(options);
            // The domain argument is added only when it is non-empty (TextUtils.isEmpty is true
            // for null and for ""). It is put after buildParams has run, under its own decoded
            // key.
            if (!TextUtils.isEmpty(domain)) {
                params.put(decode(115, "66061b10161d0e0c404e16130a145559061f"), domain);
            }
            // Because the instance is null, the target is a static method taking a Context and a
            // Map, and the Application serves as the Context.
            ReflectiveMethodInvoker.invoke(
                    sdkClass,
                    null,
                    decode(41, "665c5c46786546477c645f465d5a46"),
                    new Class[] {Context.class, Map.class},
                    application,
                    params
            );
        } catch (Throwable throwable) {
            // Any error that handleError does not rethrow ends init quietly.
            handleError(throwable);
        }
    }

    public static void registerDeviceInfoCallback(TDDeviceInfoCallbackAdapter adapter) {
        try {
            synchronized (RiskSdkBridge.class) {
                if (sdkClass == null) {
                    sdkClass = Class.forName(
                            decode(83, "6c2d23627b272627263120272b3b3b2720616e2e2b373c272c6b7c3a2c282163492a2d07232a3b")
                    );
                }
            }
            // The SDK receives the wrapping proxy, not the adapter, so results come back through
            // DeviceInfoCallbackProxy.invoke.
            ReflectiveMethodInvoker.invoke(
                    sdkClass,
                    null,
                    decode(92, "682c3f1e0f3d31242802092627"),
                    new Class[] {InvocationHandler.class},
                    new DeviceInfoCallbackProxy(adapter)
            );
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    public static TDDeviceInfo getDeviceInfo() {
        try {
            synchronized (RiskSdkBridge.class) {
                if (sdkClass == null) {
                    sdkClass = Class.forName(
                            decode(83, "6c2d23627b272627263120272b3b3b2720616e2e2b373c272c6b7c3a2c282163492a2d07232a3b")
                    );
                }
            }
            Object result = ReflectiveMethodInvoker.invoke(
                    sdkClass,
                    null,
                    decode(9, "68796a4b5a6864717d575c7372"),
                    new Class[0]
            );
            // A non-Map result throws ClassCastException, and a null result makes toDeviceInfo
            // throw NullPointerException. handleError rethrows neither, so in both cases this
            // method returns null.
            return toDeviceInfo((Map) result);
        } catch (Throwable e) {
            handleError(e);
            return null;
        }
    }

    /**
     * Copies options into a fresh map under decoded keys. The first three entries and the last
     * four are always written, even when a getter returns null. String options are added only when
     * non-empty and numeric ones only when non-zero, so a zero means the option is left out.
     */
    public static HashMap buildParams(TDRiskOption options) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(88, "7f3b392c3b3d071626212b"), options.getPartner());
        params.put(decode(14, "6c706667667a77"), options.getCountry());
        params.put(decode(11, "6e6879564d7765"), options.getAppKey());
        // The platform entry always gets one of two decoded values. The first is used when
        // getPlatform equals the decoded marker; a null or any other platform gets the second.
        if (decode(82, "7f312032").equals(options.getPlatform())) {
            params.put(decode(7, "7f697860677c686a"), decode(61, "7f5e4f5d"));
        } else {
            params.put(decode(4, "7f6a7b63647f6b69"), decode(27, "7c7b697b"));
        }
        if (!TextUtils.isEmpty(options.getCustomUrl())) {
            params.put(decode(2, "6c6676776b72425a776e"), options.getCustomUrl());
        }
        if (!TextUtils.isEmpty(options.getDomain())) {
            params.put(decode(3, "6b7a737d7976"), options.getDomain());
        }
        if (!TextUtils.isEmpty(options.getAppName())) {
            params.put(decode(81, "6e32230c122c2f2b"), options.getAppName());
        }
        if (!TextUtils.isEmpty(options.getChannel())) {
            params.put(decode(69, "6c3c3e38373c3e"), options.getChannel());
        }
        if (!TextUtils.isEmpty(options.getCollectLevel())) {
            params.put(decode(58, "6c444b48414e5f637b415b5b41"), options.getCollectLevel());
        }
        if (options.getHttpTimeOut() != 0) {
            params.put(decode(34, "674c50547f7b4d54586a604a51"), options.getHttpTimeOut());
        }
        if (options.getBlackBoxMaxSize() != 0) {
            params.put(decode(71, "6d3b38373d3c38221207392c3e2f262a"), options.getBlackBoxMaxSize());
        }
        if (options.getWaitTime() != 0) {
            params.put(decode(1, "78657b6e58586e777b"), options.getWaitTime());
        }
        params.put(decode(45, "60405b42595e6e6d534d47"), options.getOptionsMask());
        params.put(decode(43, "6c4f5f5e425b6b6b514f594b5f5b"), options.getCustomMessage());
        params.put(decode(102, "6c0212130f1626231910111503"), options.getCustomHeader());
        params.put(decode(4, "7f746b7d6760615d5d7b7f63"), options.getProductType());
        return params;
    }

    public static String describe(TDDeviceInfo info) {
        return decode(91, "682b3819083a36232f050e212015033e2470")
                + DeviceInfoFormatter.format(info).toString();
    }

    /**
     * Setup failures (class or method not found, access denied) become an IllegalStateException
     * with a fixed message. For an InvocationTargetException the SDK's own exception is unwrapped:
     * IllegalStateException and IllegalArgumentException are rethrown as they are, and anything
     * else is wrapped in an IllegalStateException. Any other throwable returns normally, so
     * callers continue after the call.
     */
    public static void handleError(Throwable error) {
        if (error instanceof ClassNotFoundException || error instanceof IllegalAccessException || error instanceof NoSuchMethodException) {
            throw new IllegalStateException(
                    decode(101, "7b1110111043531604081d11525a151c060e1e525e0d445a130d170d101e5e")
            );
        } else if (error instanceof InvocationTargetException) {
            Throwable target = error.getCause();
            if (target instanceof IllegalStateException) {
                throw (IllegalStateException) target;
            } else if (target instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) target;
            } else {
                throw new IllegalStateException(target);
            }
        }
    }

    /**
     * Reads seven entries by decoded key. A missing String entry simply becomes null, but the two
     * Integer entries are unboxed, so a missing one throws NullPointerException. status and
     * message form the TDDeviceAPIStatus, and the rest go to TDDeviceInfo in this order.
     */
    public static TDDeviceInfo toDeviceInfo(Map params) {
        String tdDeviceId = (String) params.get(decode(19, "696a5a5276607b6760"));
        String os = (String) params.get(decode(59, "7b524d47426e64"));
        String version = (String) params.get(decode(78, "6e333d3d2b283e263a0611"));
        int code = (Integer) params.get(decode(82, "7d3b3a3818102c3d37"));
        int status = (Integer) params.get(decode(61, "6c43444e"));
        String message = (String) params.get(decode(34, "624e44"));
        String value = (String) params.get(decode(28, "7c786a63676f585978687776"));
        return new TDDeviceInfo(
                new TDDeviceAPIStatus(status, message),
                tdDeviceId,
                os,
                version,
                code,
                value
        );
    }

}
