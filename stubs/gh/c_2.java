// Stand-in for Play Services' GoogleApiAvailabilityLight constants (obfuscated gh.c_2; a = GOOGLE_PLAY_SERVICES_VERSION_CODE).
package gh;

public class c_2 {
    public static final int a = 12451000;
}
