package permissions;

import android.content.Context;
import android.os.Process;

/** Permission checks for the app's components. */
public final class PermissionHelper {
    private PermissionHelper() {}

    /** PackageManager.PERMISSION_GRANTED (0) when this process holds the permission, else PERMISSION_DENIED (-1). */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
