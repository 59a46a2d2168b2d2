/*
 * Dialog button callback for the offer purchase screen that navigates back when its button is
 * pressed. methodType selects a case in onButtonClicked, but every case from 0 to 10 and the
 * default all call onBackPressed on the activity, so the stored value does not change the result.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class BuyOfferDialogDismissListener implements DialogButtonCallback
{
    public final BuyOfferActivity activity;

    /**
     * Any int is accepted; values outside 0 to 10 fall to the default branch, which behaves the
     * same as the numbered cases.
     */
    public final int methodType;

    public BuyOfferDialogDismissListener(final BuyOfferActivity activity, final int methodType)
    {
        this.methodType = methodType;
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(final CustomAlertDialog alertDialog)
    {
        // Example: methodType 4 and methodType 42 both end in activity.onBackPressed(), and the
        // alert dialog argument is never read.
        switch (this.methodType)
        {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                this.activity.onBackPressed();
                break;
            case 2:
                this.activity.onBackPressed();
                break;
            case 3:
                this.activity.onBackPressed();
                break;
            case 4:
                this.activity.onBackPressed();
                break;
            case 5:
                this.activity.onBackPressed();
                break;
            case 6:
                this.activity.onBackPressed();
                break;
            case 7:
                this.activity.onBackPressed();
                break;
            case 8:
                this.activity.onBackPressed();
                break;
            case 9:
                this.activity.onBackPressed();
                break;
            case 10:
                this.activity.onBackPressed();
                break;
            default:
                this.activity.onBackPressed();
                break;
        }
    }
}
