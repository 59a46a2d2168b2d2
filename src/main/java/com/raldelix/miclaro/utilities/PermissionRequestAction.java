/*
 * Serves two roles chosen by how it is built. As a dialog button callback it dismisses the dialog
 * and requests permissions. As a SynchronizationGuard critical section it runs an Uploader lambda
 * through LibraryLambdas. The untyped target and arguments are cast per path, so they must match
 * the path used.
 */
package com.raldelix.miclaro.utilities;

import android.app.Activity;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class PermissionRequestAction implements DialogButtonCallback, SynchronizationGuard.CriticalSection {
    public final int mode;
    public final Object target;
    public final Object arguments;
    public final int requestCode;

    public PermissionRequestAction(final Object target, final int requestCode, final int mode, final Object arguments) {
        this.mode = mode;
        this.target = target;
        this.arguments = arguments;
        this.requestCode = requestCode;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        // Mode 0 needs a Fragment target and a String array. Any other mode needs an Activity and
        // a String array. A mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                androidx.fragment.app.Fragment frag = (androidx.fragment.app.Fragment) target;
                String[] permissions = (String[]) arguments;
                dialog.dismiss();
                // Results come back to the fragment's onRequestPermissionsResult with this request
                // code.
                frag.requestPermissions(permissions, requestCode);
                break;
            default:
                final Activity context = (Activity) target;
                final String[] permisions = (String[]) arguments;
                dialog.dismiss();
                context.requestPermissions(permisions, requestCode);
                break;
        }
    }

    @Override
    public Object execute() {
        // Here target must be an Uploader and arguments a TransportContext. The request code is
        // passed as the final int argument.
        return LibraryLambdas.run((Uploader) target, Uploader.class, "lambda$upload$0", (TransportContext) arguments, requestCode);
    }
}
