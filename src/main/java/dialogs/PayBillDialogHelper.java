package dialogs;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

/**
 * The dialog shown when a transaction is refused because the service is suspended: it explains
 * why and offers to pay the bill (the positive button, handled by the caller) or to cancel.
 */
public final class PayBillDialogHelper {

    private PayBillDialogHelper() {
    }

    public static void showPayBillDialog(Activity activity, String message, DialogButtonCallback onPayClick) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setDialogTitle(activity.getString(R.string.empty_title));
        builder.setDialogMessage(message);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(activity.getString(R.string.pay_uppercase));
        builder.setOnPositiveButtonClickCallback(onPayClick);
        builder.setAddNegativeButton(true);
        builder.setNegativeButtonText(activity.getString(R.string.cancel));
        builder.build();
    }
}
