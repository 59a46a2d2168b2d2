/*
 * Routes taps on the credit card registration screen by the clickType fixed at construction. Type
 * 0 validates the form and continues. Type 1 requests camera permission. Type 2 opens the
 * expiration date information sheet, and any other value opens the CVV information sheet.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;

public final class RegisterCreditCardClickListener implements View.OnClickListener {

    public final int clickType;
    public final RegisterCreditCardActivity activity;

    public RegisterCreditCardClickListener(RegisterCreditCardActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (clickType){
            case 0:
                RegisterCreditCardActivity.validateFormAndContinue(activity);
                break;
            case 1:
                activity.requestCameraPermission();
                break;
            case 2:
                activity.showInformativeBottomSheet(R.string.due_date,
                        R.string.expiration_date_information, R.drawable.expiration_date_icon);
                break;
            default:
                activity.showInformativeBottomSheet(R.string.cvv,
                        R.string.cvv_info, R.drawable.cvv_card_icon);
        }
    }
}
