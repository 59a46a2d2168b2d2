package androidx.compose.animation.core;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoDialog;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoNegativeCallback;

/**
 * The dialog buttons that only close their dialog. Kinds 22 and 27 are alert dialog buttons,
 * 24 and 26 the cancel buttons of the input dialogs; the kind does not change what is done.
 */
public final class h0_2 implements DialogButtonCallback, RequestInfoNegativeCallback {
    public final int kind;

    public h0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onButtonClicked(CustomAlertDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Nothing typed in the dialog is kept.
     */
    @Override
    public final void onNegativeButtonClicked(RequestInfoDialog dialog) {
        dialog.dismissDialog();
    }
}
