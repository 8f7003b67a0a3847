package app.identity;

/** Host of the web dialogs: "m." in front of the Facebook domain. */
public final class DialogHost {
    public static volatile String facebookDomain = "facebook.com";

    private DialogHost() {
    }

    public static String getAuthority() {
        return "m." + facebookDomain;
    }
}
