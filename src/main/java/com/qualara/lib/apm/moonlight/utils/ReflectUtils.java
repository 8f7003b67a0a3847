/*
 * Reads a field by reflection through the class passed in, not the object's runtime class, so
 * private fields can be reached. Lookup or access failures are printed and return null or the
 * caller's default instead.
 */
package com.qualara.lib.apm.moonlight.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    public static Object reflectFiled(Object obj, Class cls, String field) {
        try {
            Field field1 = cls.getDeclaredField(field);
            field1.setAccessible(true);
            return field1.get(obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long reflectLongField(Object obj, Class cls, String field, long defaultValue) {
        try {
            Field field1 = cls.getDeclaredField(field);
            field1.setAccessible(true);
            // getLong widens narrower integral fields, but other field types throw an
            // IllegalArgumentException that is not caught here.
            return field1.getLong(obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
