package com.telriren.android;

import com.telriren.android.shell.common.HelperJNI;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FieldScanner {

    public static final List baseIds = Arrays.asList(214, 10, 11, 12, 13, 67, 27, 69, 79, 90, 86, 91, 101, 102, 103, 206, 49, 36, 80, 50, 39, 199, 26, 92, 254);

    public static final List extraIds = Arrays.asList(126, 213, 121, 88, 72, 73, 70, 66, 145, 33, 207, 58, 123, 57, 25, 98, 87, 107, 128, 106, 132, 108, 64, 212, 47, 74, 127, 93, 22, 24, 220, 221);

    // Decodes a hex-encoded, XOR-chained string; key1 selects the chaining mask.
    public static String decode(String s, int key1) {
        try {
            int len = s.length();
            byte[] data = new byte[len / 2];
            for (int i = 0; i + 1 < len; i += 2) {
                data[i / 2] = (byte) (("0123456789abcdef".indexOf(s.charAt(i)) << 4) | "0123456789abcdef".indexOf(s.charAt(i + 1)));
            }
            byte key = 0x5b;
            byte mask = (byte) (key1 ^ 1);
            byte md = (byte) (data[0] ^ key);
            data[0] = md;
            for (int k = 1; k < data.length; k++) {
                byte mK = (byte) (md ^ data[k] ^ mask);
                data[k] = mK;
                md = mK;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    public static void scan(IndexedValueCache cache, boolean upload, int flag) {
        // Exclusions only matter when upload is false. A flag of 1 adds extraIds to baseIds.
        Set<Integer> excluded = new HashSet(baseIds);
        if (flag == 1) {
            excluded.addAll(extraIds);
        }
        // These native calls bracket the scan: 35 with upload before it, 83 with !upload after it.
        HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(35, new Object[]{Boolean.valueOf(upload)});
        for (Field field : cache.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(CodeValue.class)) {
                field.setAccessible(true);
                CodeValue code = field.getAnnotation(CodeValue.class);
                int c = code != null ? code.value() : -1;
                // Fields with no annotation, a negative code, or a code the cache already holds
                // are skipped.
                if (c >= 0 && !cache.contains(c)) {
                    IndexedValueCache.ValueHolder vh;
                    try {
                        vh = (IndexedValueCache.ValueHolder) field.get(cache);
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is treated as absent.
                        vh = null;
                    }
                    if (vh != null) {
                        IndexedValueCache.ValueHolder info = new IndexedValueCache.ValueHolder();
                        info.flag = vh.flag;
                        info.value = vh.value;
                        // Null, empty, and two further decoded strings are never reported.
                        if (!(info.value == null || "".equals(info.value) || decode("003e", 57).equals(info.value) || decode("2036", 49).equals(info.value))) {
                            if (info.flag) {
                                // On upload, every flagged value is sent. Otherwise, codes in
                                // excluded are held back.
                                if (upload) {
                                    HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(36, new Object[]{Integer.valueOf(c), info.value});
                                } else if (!excluded.contains(c)) {
                                    HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(36, new Object[]{Integer.valueOf(c), info.value});
                                }
                            }
                        }
                    }
                }
            }
        }
        HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(83, new Object[]{Boolean.valueOf(!upload)});
    }
}
