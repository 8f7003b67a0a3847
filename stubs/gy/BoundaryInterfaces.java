// Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil (obfuscated gy): a proxy of an interface over an invocation handler.
package gy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaces {
    private BoundaryInterfaces() {}

    public static Object castTo(Class<?> type, InvocationHandler handler) {
        if (handler == null) return null;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
