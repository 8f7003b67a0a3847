// Stand-in for AndroidX's androidx.core.content.PermissionChecker (an AAR): its result constants.
package androidx.core.content;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;
    public static final int PERMISSION_DENIED_APP_OP = -2;

    private PermissionChecker() {}
}
