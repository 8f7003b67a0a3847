package com.telriren.android;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports the runtime classes behind two reflected system objects, and their proxy handler
 * classes, as a JSON array string.
 */
public final class ServiceProxyInfo extends AbstractDataProvider {

    /**
     * getTypes hands out this array itself, so a caller writing into it changes the provider's
     * type list.
     */
    public final int[] types = {149};

    public ServiceProxyInfo(Context applicationContext) {
        super(applicationContext);
    }

    // Decodes a hex string XOR-chained with a key derived from passwd
    public static String decode(String source, int passwd) {
        // Two hex digits make one byte, e.g. "ab" gives (10 << 4) | 11 = 0xab. Only lowercase
        // digits are recognised, and an odd trailing character is ignored.
        try {
            int size = source.length();
            int length = size / 2;
            char[] charArray = source.toCharArray();
            byte[] data = new byte[length];
            int i = 0;
            while (i < length) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])));
                i++;
            }
            // The cast to byte keeps only the low 8 bits of passwd.
            byte checksum = (byte) (passwd ^ 0x32);
            data[0] = (byte) (93 ^ data[0]);
            for (int i2 = 1; i2 < length; i2++) {
                // data[i2 - 1] has already been decoded in place, so each byte is unmasked with
                // the previous plain byte. The loop must run forward.
                data[i2] = (byte) (checksum ^ data[i2] ^ data[i2 - 1]);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            // An empty source fails at data[0] and ends here, returning "".
            return "";
        }
    }

    @Override
    public final int[] getTypes() {
        return types;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        JSONArray jsonArray = new JSONArray();
        JSONObject rsJson4 = null;
        Object rs;
        try {
            // Missing classes, a missing field or denied access all leave rs null, and the rest of
            // the method then reports nothing for this probe.
            Field declaredField = Class.forName(decode("3c53564a415a51161e5f505e49415a5d1c3e7f505e49415a5d7f7053535a5e4b", 110)).getDeclaredField(decode("3079715043584d41", 117));
            declaredField.setAccessible(true);
            rs = declaredField.get(context.getSystemService(decode("313a353b2c243f38", 11)));
        } catch (Throwable e) {
            e.toString();
            rs = null;
        }
        Class<?> rs5;
        if (rs != null) {
            rs5 = rs.getClass();
        } else {
            rs5 = null;
        }

        Class<?> rs4;
        // instanceof is false for null, so a failed lookup also leaves rs4 null.
        if (rs instanceof Proxy) {
            rs4 = Proxy.getInvocationHandler(rs).getClass();
        } else {
            rs4 = null;
        }

        JSONObject rsJson;
        try {
            JSONObject rsJson2 = new JSONObject();
            // The class name is left out when it equals the expected name, so only other
            // implementations are recorded.
            if (rs5 != null
                    && !(decode("3c06031f140f04434b0a050b1c140f08496e0c2a050b1c140f082a2506060f0b1e5f7e2e081e4f7d2b141e08", 59)
                    .equals(rs5.getName()))) {
                rsJson2.put(decode("2e2627342f3a36", 2), rs5.getName());
            }
            if (rs4 != null) {
                rsJson2.put(decode("357f797c7e7f61", 68), rs4.getName());
            }
            // An entry is appended only if it holds at least one name.
            if (rsJson2.length() > 0) {
                JSONObject rsJson3 = new JSONObject();
                rsJson3.put(decode("316e", 67), rsJson2);
                rsJson = rsJson3;
            } else {
                rsJson = null;
            }
        } catch (Exception e) {
            e.getMessage();
            rsJson = null;
        }

        if (rsJson != null) {
            jsonArray.put(rsJson);
        }
        Object instance = null;
        try {
            // Second probe: a static no-argument method is called reflectively. The Class passed
            // to invoke is ignored for a static method. Any failure leaves instance null.
            Class<?> supply = Class.forName(decode("3c585d414a515a1d184657093875404a48484a5a7a6b4d405352", 101));
            Method shared = supply.getDeclaredMethod(decode("3a45566376454f4d41456f6b4848414550", 117));
            shared.setAccessible(true);
            instance = shared.invoke(supply);
        } catch (Exception e4) {
        }
        if (instance != null) {
            try {
                Class<?> handlerClass;
                if (instance instanceof Proxy) {
                    handlerClass = Proxy.getInvocationHandler(instance).getClass();
                } else {
                    handlerClass = null;
                }
                JSONObject rsJson5 = new JSONObject();
                // The same filter applies: the expected class name is not recorded.
                if (!(decode("3c43465a514a410601404d565d47561612510f2b557d4e44464a4e646043434a4e5b1a3b6b4d5b0a386e515b4d", 126)
                        .equals(instance.getClass().getName()))) {
                    rsJson5.put(decode("2e4f4e5d46535f", 107), instance.getClass().getName());
                }
                if (handlerClass != null) {
                    rsJson5.put(decode("3572747173726c", 73), handlerClass.getName());
                }
                if (rsJson5.length() > 0) {
                    JSONObject rsJson6 = new JSONObject();
                    rsJson6.put(decode("2d12", 35), rsJson5);
                    rsJson4 = rsJson6;
                }
            } catch (Exception e5) {
            }
        }
        if (rsJson4 != null) {
            jsonArray.put(rsJson4);
        }
        // The result holds 0 to 2 objects, and is "[]" when neither probe records anything.
        return jsonArray.toString();
    }
}
