// Stand-in for androidx.window's consumer subscription (renamed layout.ConsumerSubscription): dispose() calls the remove method with the same consumer.
package layout;

import java.lang.reflect.Method;

public class ConsumerSubscription {
    public final Method removeMethod;
    public final Object obj;
    public final Object consumer;

    public ConsumerSubscription(Method removeMethod, Object obj, Object consumer) {
        this.removeMethod = removeMethod;
        this.obj = obj;
        this.consumer = consumer;
    }

    public void dispose() throws ReflectiveOperationException {
        removeMethod.invoke(obj, consumer);
    }
}
