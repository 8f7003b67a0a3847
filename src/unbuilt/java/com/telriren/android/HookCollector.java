package com.telriren.android;

import android.os.IBinder;

import com.telriren.android.shell.common.HelperJNI;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * Reads a static member map from a class found by name and groups the known members' indexes by
 * class loader name. It returns that grouping as JSON, or "" when nothing could be read.
 */
public final class HookCollector implements InfoSource2 {
    public final int[] ids = new int[]{0x35};

    public static String decode(String str, int seed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int off = i * 2;
                int high = "0123456789abcdef".indexOf(chars[off]);
                int low = "0123456789abcdef".indexOf(chars[off + 1]);
                data[i] = (byte) ((high << 4) | low);
            }
            byte key = (byte) (seed ^ 0x45);
            byte last = (byte) (data[0] ^ 0x66);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }
            return new String(data, "UTF-8");
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Returns the class loader of the first binder in a static map whose class came from a
     * PathClassLoader. Returns null when the map is null or nothing matches.
     */
    public static PathClassLoader findPathClassLoader()
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        PathClassLoader pathClassLoader = null;
        Field mapField =
                Class.forName(
                                decode(
                                        "071b1e020912195e55084969220310"
                                                + "0b1e123c381b1b121603",
                                        81))
                        .getDeclaredField(
                                decode(
                                        "15435171787e",
                                        54));
        mapField.setAccessible(true);
        // get(null) requires the field to be static.
        Map binderMap = (Map) mapField.get(null);
        if (binderMap != null) {
            for (Object key : binderMap.keySet()) {
                // A null value in the map throws here. get() catches it as a Throwable.
                ClassLoader classLoader =
                        ((IBinder) binderMap.get(key)).getClass().getClassLoader();
                if (classLoader instanceof PathClassLoader) {
                    classLoader.toString();
                    pathClassLoader = (PathClassLoader) classLoader;
                    break;
                }
            }
        }
        return pathClassLoader;
    }

    @Override
    public final Object get() {
        String className =
                decode(
                        "0278322564746d213676736f647f74332f7166656f78330f5166656f785f4962747a7b", 60);

        Class targetClass = null;
        ClassLoader classLoader;
        Throwable failure = null;
        try {
            classLoader = ClassLoader.getSystemClassLoader();
        } catch (Exception e) {
            failure = e;
            classLoader = null;
        }
        if (failure == null) {
            try {
                targetClass = classLoader.loadClass(className);
                // Turns a null result into an exception so the fallback below still runs.
                if (targetClass == null) {
                    throw new NullPointerException(
                            decode(
                                    "0502001f0d210a2512111b0c2b3d16"
                                            + "000e0f4844175e4316140d",
                                    72));
                }
            } catch (Exception e) {
                failure = e;
            }
        }

        // Falls back to the class loader of a registered binder.
        if (failure != null) {
            failure.getMessage();
            try {
                classLoader = findPathClassLoader();
                if (classLoader != null) {
                    // The second class name is used only when a binder class loader was found. It
                    // then also applies to the Class.forName attempt below.
                    className = decode(
                            "023e746322322b67703035292239327569"
                                    + "372023293e75551e22372023293e"
                                    + "190f24323c3d",
                            122);
                    targetClass = classLoader.loadClass(className);
                }
            } catch (Throwable t) {
                failure.getMessage();
            }
        }
        // Last attempt, with whichever class name is current at this point.
        if (classLoader == null || targetClass == null) {
            try {
                targetClass = Class.forName(className);
                classLoader = targetClass.getClassLoader();
            } catch (Throwable ignore) {
            }
        }

        String result = "";
        if (classLoader != null && targetClass != null) {
            Map memberMap = null;
            try {
                Field field = null;
                Field[] fields = targetClass.getDeclaredFields();
                // The first field whose name matches either of two names decides which field is
                // looked up. The loop then stops.
                for (Field candidate : fields) {
                    String fieldName = candidate.getName();
                    if (decode(
                                    "155a4661656f604849707d666a46436c6"
                                            + "16f62636979",
                                    36)
                            .equals(fieldName)) {
                        field = targetClass.getDeclaredField(
                                decode(
                                        "15485473777d725a5b626f74785451"
                                                + "7e737d70717b6b",
                                        54));
                        break;
                    }
                    if (decode(
                                    "0e595e5a505f77764f4259557"
                                            + "97c535e505d5c5646",
                                    27)
                            .equals(fieldName)) {
                        field = targetClass.getDeclaredField(
                                decode(
                                        "0e1215111b143c3d0409121e32371"
                                                + "8151b16171d0d", 80));
                        break;
                    }
                }
                if (field != null) {
                    field.setAccessible(true);
                    // Static field. A value that is not a Map is caught, and the result stays "".
                    memberMap = (Map) field.get(null);
                }
            } catch (Exception ignore) {
                memberMap = null;
            }
            if (memberMap != null) {
                HookRegistry registry = new HookRegistry();
                registry.indexesByLoader.clear();
                try {
                    // The entry class name is the target class name with a suffix appended.
                    Class<?> entryClass =
                            classLoader.loadClass(
                                    className
                                            + decode(
                                                    "42145f6c7a45524a56686e62454f6e756272444562",
                                                    54));
                    Method arrayGetter =
                            entryClass.getDeclaredMethod(
                                    decode(
                                            "012330061c2e30223a263a",
                                            100));
                    HashSet set = new HashSet<>();
                    for (Map.Entry entry : (Set<Map.Entry>) memberMap.entrySet()) {
                        Member member = (Member) entry.getKey();
                        // Descriptions are capped at 50 entries. The 5000-character limit is
                        // checked before adding, so the final text can exceed it by one entry.
                        // set.toString() is rebuilt for every member.
                        if (member instanceof Method
                                && set.size() < 50
                                && set.toString().length() < 5000) {
                            set.add(MethodDescriber.describe((Method) member));
                        }
                        Object value = entry.getValue();
                        // Members that HookRegistry does not recognise (-1) are skipped here, but
                        // they may still have been described above.
                        int index = HookRegistry.indexOf(member.toString());
                        if (index != -1) {
                            Object[] values;
                            // Only entry-class values and TreeSets yield items. Any other value
                            // skips the member.
                            if (entryClass.isInstance(value)) {
                                values = (Object[]) arrayGetter.invoke(value, (Object[]) null);
                            } else if (value instanceof TreeSet) {
                                values = ((TreeSet) value).toArray();
                            } else {
                                values = null;
                            }
                            if (values == null) {
                                continue;
                            }
                            // Groups the index under the quoted name in each object's class loader description.
                            for (Object item : values) {
                                // An item loaded by the boot loader has a null class loader. That
                                // throws, and the catch below returns what was gathered so far.
                                String loaderName = item.getClass().getClassLoader().toString();
                                String quote = new String(new byte[]{34});
                                // Byte 34 is '"'. The key is the text between the first and second
                                // quote, so a description with no quote is skipped.
                                if (loaderName.split(quote).length > 1) {
                                    String key = loaderName.split(quote)[1];
                                    if (registry.indexesByLoader.containsKey(key)) {
                                        Set indexes = (Set) registry.indexesByLoader.get(key);
                                        if (indexes != null) {
                                            indexes.add(index);
                                        }
                                    } else {
                                        HashSet indexes = new HashSet<>();
                                        indexes.add(index);
                                        registry.indexesByLoader.put(key, indexes);
                                    }
                                }
                            }
                        }
                    }
                    // Built before the native call. If any step throws, the catch still serialises
                    // the partial grouping.
                    result = new JSONObject(registry.indexesByLoader).toString();
                    // Passes the collected method descriptions, tagged with the value 57.
                    HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(57, new Object[]{set.toString()});
                } catch (Exception e) {
                    result = new JSONObject(registry.indexesByLoader).toString();
                }
            }
        }
        return result;
    }

    @Override
    public final int[] getIds() {
        return ids;
    }
}
