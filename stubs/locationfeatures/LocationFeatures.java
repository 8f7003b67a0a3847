// Stand-in for Play Services' location feature list (renamed locationfeatures.LocationFeatures).
package locationfeatures;

public final class LocationFeatures {
    public static final String NEW_REGISTRATION = "new_location_registration";

    private LocationFeatures() {}
}
