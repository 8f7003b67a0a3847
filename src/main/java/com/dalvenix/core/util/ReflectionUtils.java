/*
 * Finds a declared field by name anywhere up an object's class chain and writes a value into it
 * after setAccessible(true).
 */
package com.dalvenix.core.util;

import com.dalvenix.core.log.L;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Field getDeclaredField(Object object, String fieldName) {
        Class<?> clazz = object.getClass();

        // Walks from the runtime class up toward Object and returns the first class that declares
        // the name, so a subclass field hides a superclass field of the same name. Fields declared
        // on Object itself are not searched, and null means the field was not found.
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
            }

            clazz = clazz.getSuperclass();
        }

        return null;
    }

    public static void setFieldValue(Object object, String fieldName, Object value) {
        Field field = getDeclaredField(object, fieldName);

        // Any failure, including no matching field, ends in the catch and goes to L.error without
        // being rethrown.
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            L.error("ReflectionUtils", "ReflectionUtils Exception:" + e);
        }
    }

}
