/*
 * Dialog button callback whose action is chosen by the mode given at construction. Every branch
 * dismisses the dialog first.
 */
package com.raldelix.miclaro.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

import permissions.PermissionHelper;

public final class PermissionDialogAction implements DialogButtonCallback {
    public final int mode;
    public final Activity activity;

    public PermissionDialogAction(final Activity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onButtonClicked(CustomAlertDialog dialog) {
        switch (mode) {
            // Mode 0 opens the system app details settings screen for this app, addressed by a
            // package URI built from the activity's package name.
            case 0:
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Activity context = this.activity;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            // Mode 1 logs the session out through SessionInvalidator with the activity.
            case 1:
                dialog.dismiss();
                Activity context2 = this.activity;
                SessionInvalidator.logout(context2);
                break;
            // Any other mode, such as 2, passes the activity and the contacts key to
            // PermissionHelper.handle.
            default:
                dialog.dismiss();
                Activity context3 = this.activity;
                PermissionHelper.handle(context3, "contacts");
                break;
        }
    }
}
