package parcel;

/**
 * Device description ("maker-model-release"), built once at start.
 */
public final class ParcelReader {
    public static String deviceInfo = "";

    private ParcelReader() {
    }
}
