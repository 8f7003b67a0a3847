package com.telriren.android;

import android.app.KeyguardManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/*
 KeyguardInfo 数据采集器。
*/
public final class KeyguardInfoProvider extends AbstractKeyguardProvider {

    /**
     * May be null if the system service is unavailable; every reader checks for that.
     */
    public final KeyguardManager keyguardManager;


    public KeyguardInfoProvider(Context context, EventCollector collector) {
        super(context, collector);
        this.keyguardManager = (KeyguardManager)context.getSystemService(decode("6c6a787a76707772", 'F'));
    }

    // 十六进制串解码：每个字节与前一个解码结果及密钥异或
    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "0123456789abcdef".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[offset + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x22);
            byte current = (byte) (bytes[0] ^ 7);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getTag() {
        return decode("446c405c5644", 'b');
    }

    @Override
    public final void start(ThreadPoolExecutor executor) {
        // Only registers itself; the executor is not used.
        KeyguardRegistry.register(this);
    }

    /*
     通过反射调用 KeyguardManager 的方法，返回其结果的字符串形式。
    */
    @Override
    public final String getInfo() {
        KeyguardManager manager = this.keyguardManager;
        if (manager != null) {
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself, not
                // inherited ones. Any lookup or invoke failure returns null.
                Method method = manager.getClass().getDeclaredMethod(decode("68253e3d202f09062025", '\n'));
                Object value = method.invoke(this.keyguardManager);
                if (value == null) {
                    return null;
                }

                return value.toString();
            } catch (Throwable ignore) {
                return null;
            }
        }

        return null;
    }

    /*
     通过反射调用 KeyguardManager 的布尔方法。
    */
    @Override
    public final boolean queryFlag() {
        KeyguardManager manager = this.keyguardManager;
        if (manager == null) {
            return false;
        } else {
            try {
                Method method = manager.getClass().getDeclaredMethod(decode("6e655f597a7f6062796e7e", ']'));
                Object value = method.invoke(this.keyguardManager);
                if (value == null) {
                    return false;
                }

                // A non-Boolean result throws ClassCastException, which is caught and gives false.
                return (Boolean)value;
            } catch (Throwable ignore) {
                // ignore and keep default
            }

            return false;
        }
    }
}
