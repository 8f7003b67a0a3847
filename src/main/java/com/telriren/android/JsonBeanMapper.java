package com.telriren.android;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reflection-based mapping between plain objects and org.json values. Static,
 * transient and synthetic fields are skipped. A field's JSON key is its name,
 * or the value of its FieldTag annotation; a tag value carrying the encoded
 * prefix is decoded through the declaring class's RuntimeMarker method.
 */
public abstract class JsonBeanMapper {

    /**
     * Converts a JSON value to plain Java: JSONObject becomes a LinkedHashMap,
     * JSONArray an ArrayList, JSONObject.NULL becomes null, anything else is
     * returned unchanged.
     */
    public static Object fromJsonValue(Object node) {
        // Nested objects and arrays are converted recursively. LinkedHashMap keeps the key order
        // that jo.keys() yields.
        if (node instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            JSONObject jo = (JSONObject) node;
            Iterator<String> it = jo.keys();
            while (it.hasNext()) {
                String k = it.next();
                // opt can return JSONObject.NULL. The recursive call maps it to null, so the map
                // can hold null values.
                m.put(k, fromJsonValue(jo.opt(k)));
            }
            return m;
        }
        if (node instanceof JSONArray) {
            ArrayList<Object> l = new ArrayList<Object>();
            JSONArray ja = (JSONArray) node;
            for (int i = 0; i < ja.length(); i++) {
                l.add(fromJsonValue(ja.opt(i)));
            }
            return l;
        }
        // JSONObject.NULL is a single sentinel instance, so an identity check is enough.
        if (node == JSONObject.NULL) {
            return null;
        }
        return node;
    }

    /**
     * Decodes the key marker prefix from its hex form with a chained XOR.
     */
    public static String decodePrefix() {
        try {
            final String hex = "7e3b52";
            final int key = 38;
            // Each byte takes two hex digits, and an odd trailing digit is ignored. For example,
            // six digits give three bytes.
            final int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[len];
            for (int i = 0; i < len; i++) {
                // Only lowercase hex digits are recognised by this lookup.
                int hi = "0123456789abcdef".indexOf(chars[i * 2]);
                int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                raw[i] = (byte) ((hi << 4) | lo);
            }
            // Only the first byte uses the fixed seed. Each later byte is XORed with the previous
            // decoded byte and the key, so bytes must be decoded strictly in order.
            byte prev = (byte) 45;
            raw[0] = (byte) (raw[0] ^ prev);
            prev = raw[0];
            for (int i = 1; i < len; i++) {
                byte stored = raw[i];
                byte decoded = (byte) (stored ^ prev ^ key);
                raw[i] = decoded;
                prev = decoded;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Converts a Java value to a JSON value. Maps, collections and arrays are
     * converted recursively; other objects are serialized field by field.
     */
    public static Object toJsonValue(Object javaValue) {
        // Null becomes JSONObject.NULL, so that putting it into a JSONObject keeps the key instead
        // of removing it.
        if (javaValue == null) {
            return JSONObject.NULL;
        }
        // The input is copied by re-parsing its text, so the result shares no state with it. A
        // failed copy gives an empty object.
        if (javaValue instanceof JSONObject) {
            return copyJson((JSONObject) javaValue);
        }
        if (javaValue instanceof JSONArray) {
            JSONArray src = (JSONArray) javaValue;
            try {
                return new JSONArray(src.toString());
            } catch (Throwable ignored) {
                return new JSONArray();
            }
        }
        if (javaValue instanceof Number || javaValue instanceof Boolean) {
            return javaValue;
        }
        if (javaValue instanceof String) {
            return javaValue;
        }
        if (javaValue instanceof Character) {
            return String.valueOf(javaValue);
        }
        // Enums are written by name(), which is the form Enum.valueOf in convertValue reads back.
        if (javaValue instanceof Enum<?>) {
            return ((Enum<?>) javaValue).name();
        }
        // Keys go through String.valueOf, so a null key becomes "null" and keys with equal string
        // forms overwrite each other. An entry whose put throws is dropped.
        if (javaValue instanceof Map<?, ?>) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) javaValue;
            JSONObject o = new JSONObject();
            for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                try {
                    o.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
                } catch (Throwable ignored) {
                }
            }
            return o;
        }
        if (javaValue instanceof Collection<?>) {
            Collection<?> c = (Collection<?>) javaValue;
            JSONArray arr = new JSONArray();
            for (Object o : c) {
                arr.put(toJsonValue(o));
            }
            return arr;
        }
        // Array.get boxes elements, so primitive arrays are handled too.
        if (javaValue.getClass().isArray()) {
            JSONArray arr = new JSONArray();
            int n = java.lang.reflect.Array.getLength(javaValue);
            for (int i = 0; i < n; i++) {
                arr.put(toJsonValue(java.lang.reflect.Array.get(javaValue, i)));
            }
            return arr;
        }
        // Any other type is serialized field by field, including superclass fields.
        return beanToJson(javaValue);
    }

    /**
     * Serializes an object's fields into a JSONObject; fields that fail are skipped.
     */
    public static JSONObject beanToJson(Object bean) {
        if (bean == null) {
            return new JSONObject();
        }
        // A JSONObject is copied rather than dumped by its own fields.
        if (bean instanceof JSONObject) {
            return copyJson((JSONObject) bean);
        }
        JSONObject obj = new JSONObject();
        // Fields come subclass first. If two fields share a key, the later put from the superclass
        // overwrites the earlier one.
        ArrayList<Field> fields = collectFields(bean.getClass());
        for (Field f : fields) {
            try {
                // setAccessible allows private fields to be read. Any failure, including a
                // rejected put, skips only that field.
                f.setAccessible(true);
                Object v = f.get(bean);
                obj.put(fieldKey(f), toJsonValue(v));
            } catch (Throwable ignored) {
            }
        }
        return obj;
    }

    /**
     * Creates an instance of the given class and fills its fields from the JSON
     * object. Absent or null keys leave the field's default value.
     */
    public static Object jsonToBean(JSONObject obj, Class<?> beanClass) {
        if (obj == null || beanClass == null) {
            return null;
        }
        // A JSONObject target gets a copy instead of a field-filled instance.
        if (JSONObject.class == beanClass) {
            Object o = copyJson(obj);
            return beanClass.cast(o);
        }
        // A no-arg constructor of any visibility is required. Without one, the whole result is
        // null.
        Object inst = createInstance(beanClass);
        if (inst == null) {
            return null;
        }
        ArrayList<Field> fields = collectFields(beanClass);
        for (Field f : fields) {
            String key = fieldKey(f);
            f.setAccessible(true);
            // An absent or null key leaves the default set by the constructor, so JSON cannot set
            // a field to null here.
            if (!obj.has(key) || obj.isNull(key)) {
                continue;
            }
            try {
                Object raw = obj.opt(key);
                Object val = convertValue(raw, f.getType(), f.getGenericType());
                // An unsupported conversion yields null. That clears a reference field but leaves
                // a primitive field unchanged, because setting null on a primitive would throw.
                if (val == null && !f.getType().isPrimitive()) {
                    f.set(inst, null);
                } else if (val != null) {
                    f.set(inst, val);
                }
            } catch (Throwable ignored) {
            }
        }
        return inst;
    }

    /**
     * Collects instance fields of cls and its superclasses, stopping before Object, with subclass
     * fields first. A null cls gives an empty list.
     */
    public static ArrayList<Field> collectFields(Class<?> cls) {
        ArrayList<Field> list = new ArrayList<Field>();
        Class<?> cur = cls;
        while (cur != null && cur != Object.class) {
            Field[] arr = cur.getDeclaredFields();
            for (Field f : arr) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                list.add(f);
            }
            cur = cur.getSuperclass();
        }
        return list;
    }

    /**
     * Returns the JSON key of a field. A tag value of the form prefix, id, ':',
     * encoded text is decoded by the declaring class's RuntimeMarker method.
     */
    public static String fieldKey(Field f) {
        FieldTag sn = f.getAnnotation(FieldTag.class);
        if (sn == null) {
            return f.getName();
        }
        Class<?> owner = f.getDeclaringClass();
        String val = sn.value();
        // The prefix is decoded again on every call.
        if (val != null && val.startsWith(decodePrefix())) {
            // Index 3 assumes a three-character prefix. The id runs from there to the next ':' and
            // the rest is the encoded text, so a tag ending "53:64180f18" gives id 53 and text
            // "64180f18".
            int last = val.indexOf(':', 3);
            if (last >= 0) {
                try {
                    // A non-numeric id throws here, and the catch makes the raw tag the key.
                    int id = Integer.parseInt(val.substring(3, last));
                    String number = val.substring(last + 1);
                    Method m = findAnnotatedMethod(owner);
                    if (m != null) {
                        m.setAccessible(true);
                        // invoke(null, ...) works because findAnnotatedMethod returns only static
                        // methods. A non-String result also falls back to the raw tag.
                        Object decoded = m.invoke(null, number, id);
                        if (decoded instanceof String) {
                            return (String) decoded;
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            // With no ':' after index 3, or when decoding fails, the tag text itself is the key.
            return val;
        }
        return val;
    }

    /**
     * Uses the declared no-arg constructor, even a private one. Its absence or a throwing
     * constructor gives null.
     */
    public static Object createInstance(Class<?> cls) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Finds a static RuntimeMarker method with signature String (String, int).
     */
    public static Method findAnnotatedMethod(Class<?> cls) {
        // Only methods declared on cls are searched, not inherited ones. Among several matches,
        // the first in getDeclaredMethods order wins, and that order is unspecified.
        Method[] ms = cls.getDeclaredMethods();
        for (Method m : ms) {
            if (!m.isAnnotationPresent(SourceTag.class)) {
                continue;
            }
            Class<?>[] pt = m.getParameterTypes();
            if (!Modifier.isStatic(m.getModifiers()) || m.getReturnType() != String.class) {
                continue;
            }
            if (pt.length != 2 || pt[0] != String.class || pt[1] != int.class) {
                continue;
            }
            return m;
        }
        return null;
    }

    /**
     * Parses a JSON text into an instance of the given class; blank or invalid text yields null.
     */
    public static Object parseBean(String json, Class<?> beanClass) {
        // A null json throws NullPointerException here, before the try.
        if (json.trim().isEmpty()) {
            return null;
        }
        try {
            return jsonToBean(new JSONObject(json), beanClass);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Converts a JSON value to the given target type; unsupported combinations yield null.
     */
    public static Object convertValue(Object raw, Class<?> type, Type genericType) {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        // Object fields receive plain maps and lists rather than org.json types.
        if (type == Object.class) {
            return fromJsonValue(raw);
        }
        // Any value, including an object or an array, becomes its string form.
        if (type == String.class) {
            return String.valueOf(raw);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (raw instanceof Boolean) {
                return raw;
            }
            // A non-Boolean value is true only when its text equals "true", ignoring case.
            return Boolean.parseBoolean(String.valueOf(raw));
        }
        if (type == int.class || type == Integer.class) {
            if (raw instanceof Number) {
                // Numbers narrow through intValue, so 3.9 becomes 3. Strings must parse exactly,
                // so "3.9" throws.
                return ((Number) raw).intValue();
            }
            return Integer.parseInt(String.valueOf(raw));
        }
        if (type == long.class || type == Long.class) {
            if (raw instanceof Number) {
                return ((Number) raw).longValue();
            }
            return Long.parseLong(String.valueOf(raw));
        }
        if (type == double.class || type == Double.class) {
            if (raw instanceof Number) {
                return ((Number) raw).doubleValue();
            }
            return Double.parseDouble(String.valueOf(raw));
        }
        if (type == float.class || type == Float.class) {
            if (raw instanceof Number) {
                return ((Number) raw).floatValue();
            }
            return Float.parseFloat(String.valueOf(raw));
        }
        if (type == short.class || type == Short.class) {
            if (raw instanceof Number) {
                return ((Number) raw).shortValue();
            }
            return Short.parseShort(String.valueOf(raw));
        }
        // Narrowing wraps: 300 becomes byte 44.
        if (type == byte.class || type == Byte.class) {
            if (raw instanceof Number) {
                return ((Number) raw).byteValue();
            }
            return Byte.parseByte(String.valueOf(raw));
        }
        if (type == char.class || type == Character.class) {
            String s = String.valueOf(raw);
            // An empty string gives null. Otherwise only the first character is kept.
            if (s.isEmpty()) {
                return null;
            }
            return s.charAt(0);
        }
        if (type.isEnum()) {
            @SuppressWarnings({"rawtypes", "unchecked"})
            Class<? extends Enum> ec = (Class<? extends Enum>) type;
            // Names match exactly and case-sensitively. An unknown name throws
            // IllegalArgumentException.
            return Enum.valueOf(ec, String.valueOf(raw));
        }
        if (type == JSONObject.class && raw instanceof JSONObject) {
            return copyJson((JSONObject) raw);
        }
        if (type == JSONArray.class && raw instanceof JSONArray) {
            try {
                return new JSONArray(((JSONArray) raw).toString());
            } catch (Throwable ignored) {
                return new JSONArray();
            }
        }
        // An element that fails, or is null for a primitive component, keeps the component default
        // because the error is caught per element.
        if (type.isArray() && raw instanceof JSONArray) {
            Class<?> comp = type.getComponentType();
            JSONArray a = (JSONArray) raw;
            Object arr = java.lang.reflect.Array.newInstance(comp, a.length());
            for (int i = 0; i < a.length(); i++) {
                try {
                    Object v = convertValue(a.opt(i), comp, comp);
                    java.lang.reflect.Array.set(arr, i, v);
                } catch (Throwable ignored) {
                }
            }
            return arr;
        }
        if (Collection.class.isAssignableFrom(type) && raw instanceof JSONArray) {
            JSONArray a = (JSONArray) raw;
            Collection<Object> coll;
            // Interfaces get a LinkedHashSet for Set types and an ArrayList otherwise. A concrete
            // type that cannot be instantiated falls back to ArrayList.
            if (type.isInterface()) {
                if (Set.class.isAssignableFrom(type)) {
                    coll = new LinkedHashSet<Object>();
                } else {
                    coll = new ArrayList<Object>();
                }
            } else {
                Object inst = createInstance(type);
                if (inst instanceof Collection<?>) {
                    coll = (Collection<Object>) inst;
                } else {
                    coll = new ArrayList<Object>();
                }
            }
            // The element type is taken only from a plain class argument. Wildcards, type
            // variables and nested generics fall back to Object.
            Class<?> elem = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type[] ta = ((ParameterizedType) genericType).getActualTypeArguments();
                if (ta.length > 0 && ta[0] instanceof Class<?>) {
                    elem = (Class<?>) ta[0];
                }
            }
            for (int i = 0; i < a.length(); i++) {
                // Unlike the array branch, an element that fails here aborts the whole collection.
                Object v = convertValue(a.opt(i), elem, elem);
                coll.add(v);
            }
            return coll;
        }
        if (Map.class.isAssignableFrom(type) && raw instanceof JSONObject) {
            JSONObject jo = (JSONObject) raw;
            Map<Object, Object> map;
            if (type.isInterface()) {
                map = new LinkedHashMap<Object, Object>();
            } else {
                Object inst = createInstance(type);
                if (inst instanceof Map<?, ?>) {
                    map = (Map<Object, Object>) inst;
                } else {
                    map = new LinkedHashMap<Object, Object>();
                }
            }
            // Keys stay strings whatever the declared key type, and only the value type argument
            // is used.
            Class<?> valType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type[] ta = ((ParameterizedType) genericType).getActualTypeArguments();
                if (ta.length > 1 && ta[1] instanceof Class<?>) {
                    valType = (Class<?>) ta[1];
                }
            }
            Iterator<String> it = jo.keys();
            while (it.hasNext()) {
                String k = it.next();
                Object v = convertValue(jo.opt(k), valType, valType);
                map.put(k, v);
            }
            return map;
        }
        // Any other JSONObject target is mapped as a nested bean.
        if (raw instanceof JSONObject) {
            return jsonToBean((JSONObject) raw, type);
        }
        return null;
    }

    /**
     * Re-parsing the text means the result shares no containers with src. On failure the result is
     * empty.
     */
    public static JSONObject copyJson(JSONObject src) {
        try {
            return new JSONObject(src.toString());
        } catch (Throwable ignored) {
            return new JSONObject();
        }
    }
}
