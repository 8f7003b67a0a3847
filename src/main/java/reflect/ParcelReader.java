package reflect;

import java.lang.reflect.Method;

/**
 * Loads an optional service by class name: its getInstance() (or a new instance) when the class
 * is present and is of the wanted type, otherwise null.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static Object loadService(Class<?> type, String className) {
        try {
            Class<?> cls = Class.forName(className);
            if (!type.isAssignableFrom(cls)) {
                return null;
            }
            try {
                Method getInstance = cls.getDeclaredMethod("getInstance");
                return getInstance.invoke(null);
            } catch (NoSuchMethodException e) {
                return cls.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
