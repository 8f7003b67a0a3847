// Stand-in for androidx.window's consumer invocation handler (renamed proxy.ConsumerHandler): forwards accept(value) of the given class to a Kotlin function.
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public class ConsumerHandler implements InvocationHandler {
    private final KClass<?> clazz;
    private final Function1<Object, ?> consumer;

    @SuppressWarnings("unchecked")
    public ConsumerHandler(KClass<?> clazz, Function1<?, ?> consumer) {
        this.clazz = clazz;
        this.consumer = (Function1<Object, ?>) consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (name.equals("accept") && args != null && args.length == 1) {
            consumer.invoke(kotlin.jvm.JvmClassMappingKt.getJavaClass(clazz).cast(args[0]));
            return null;
        }
        if (name.equals("equals") && args != null && args.length == 1) return proxy == args[0];
        // Gives the proxy's identity hash here; androidx.window's handler gives the consumer's
        // hashCode() and toString() instead.
        if (name.equals("hashCode")) return System.identityHashCode(proxy);
        if (name.equals("toString")) return "Consumer(" + consumer + ")";
        throw new UnsupportedOperationException(name);
    }
}
