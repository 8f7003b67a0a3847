package factory;

/**
 * Creates instances of a class through its no-argument constructor.
 */
public interface InstanceFactory {
    InstanceFactory instanceCreator = new InstanceFactory() {
    };

    default Object create(Class<?> cls) throws ReflectiveOperationException {
        return cls.getDeclaredConstructor().newInstance();
    }
}
