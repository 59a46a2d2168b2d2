package permissions;

import android.app.Activity;

import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Asks again for a permission the user is being reminded of, named by its kind ("contacts").
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void handle(Activity activity, String permissionKind) {
        if ("contacts".equals(permissionKind)) {
            AppUtils.requestContactsPermission(activity, true);
        }
    }
}
