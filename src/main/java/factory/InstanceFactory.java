package factory;

/**
 * Creates instances of a class through its no-argument constructor.
 */
public final class InstanceFactory {
    public static final InstanceFactory instanceCreator = new InstanceFactory();

    public Object create(Class<?> cls) throws ReflectiveOperationException {
        return cls.getDeclaredConstructor().newInstance();
    }
}
