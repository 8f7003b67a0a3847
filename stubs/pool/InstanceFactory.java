// Stand-in for AppMonitor's BalancedPool (renamed pool.InstanceFactory): creator.create makes a new instance of a class.
package pool;

public final class InstanceFactory {
    public static final InstanceFactory creator = new InstanceFactory();

    public Object create(Class<?> type, Object... args) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
