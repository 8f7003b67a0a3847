package suppression

/**
 * The Android SDK level read by reflection; null where android.os.Build is absent.
 */
object SdkVersion {
    @JvmField
    val sdkInt: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
