package app.bridge;

/**
 * Key under which LongValueAction stores its value.
 */
public class StoreManager {
    public static String valueKey = "value";
}
