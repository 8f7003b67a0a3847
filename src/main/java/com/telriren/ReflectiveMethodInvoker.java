/*
 * Looks up a method declared directly on the given class and makes it callable even when it is not
 * public. It then runs the method on an instance, or on null for a static method, and lets every
 * reflection exception reach the caller.
 */
package com.telriren;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveMethodInvoker {

    public static Object invoke(
            Class c,
            Object instance,
            String methodName,
            Class[] paramTypes,
            Object... paramValues) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // With null paramTypes the no-argument method is chosen and any paramValues are ignored.
        // getDeclaredMethod does not search superclasses.
        if (paramTypes == null) {
            Method method = c.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(instance);
        } else {
            Method method = c.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(instance, paramValues);
        }

    }

}
