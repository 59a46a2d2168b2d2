/*
 * Serves three unrelated callbacks with one class. Which interface method is called decides what
 * commonObject must be and what the marker means. Using an object that does not fit the role being
 * invoked throws ClassCastException.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.raldelix.miclaro.controller.recurringpayment.UpdatePaymentDayPasswordCallback;
import com.raldelix.miclaro.controller.recurringpayment.UpdateRecurringPaymentActivity;
import com.raldelix.miclaro.customviews.charts.OnViewDrawnCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MultiActionListener implements OnViewDrawnCallback, DialogButtonCallback, AccessibilityViewCommand
{
    public final Object commonObject;
    public final int currentMarker;

    public MultiActionListener(final Object commonObject, final int currentMarker)
    {
        this.commonObject = commonObject;
        this.currentMarker = currentMarker;
    }

    @Override
    public void onViewDrawn(final int drawnSize)
    {
        // In the chart role, the marker and the drawn size go to the payment agreement screen's
        // step chart setup.
        PaymentAgreementActivity.setupStepsChart((PaymentAgreementActivity) commonObject, currentMarker, drawnSize);
    }

    @Override
    public void onButtonClicked(final CustomAlertDialog dialog)
    {
        final UpdateRecurringPaymentActivity callerActivity = (UpdateRecurringPaymentActivity) commonObject;
        // In the dialog role, nothing changes here and the dialog is not dismissed. Password
        // validation runs first, and the marker travels on to UpdatePaymentDayPasswordCallback.
        AppUtils.requestPasswordValidation(callerActivity, new UpdatePaymentDayPasswordCallback(callerActivity, currentMarker));
    }

    @Override
    public boolean perform(final View v, final AccessibilityViewCommand.CommandArguments performAccessibilityActionArguments)
    {
        // The returned value reports whether the accessibility command was handled.
        // The side sheet's accessibility command: it moves the sheet to the marked state and reports it handled.
        ((SideSheetBehavior<?>) commonObject).setState(currentMarker);
        return true;
    }
}
