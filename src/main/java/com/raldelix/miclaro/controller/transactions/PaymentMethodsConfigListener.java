/*
 * First step of loading the payment methods screen. After the app configuration arrives, it reads
 * the roaming flag and requests the CMS texts and image references the screen needs. It then
 * passes the flag to PaymentMethodsDataListener, which receives those CMS values and calls the
 * activity's showPaymentMethods. If the configuration fails, a close-only error dialog is shown
 * and no CMS request is made.
 */
package com.raldelix.miclaro.controller.transactions;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodsConfigListener implements AppConfigurationsCallback {
    final PaymentMethodsActivity activity;

    public PaymentMethodsConfigListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations config) {
        // The roaming flag is not used here. It is carried to the data listener so the screen can
        // be drawn with both results at once.
        boolean isRoamingAvailable = config.getValidations().getIsRoamingAvailable();
        // Nine CMS keys are requested. PaymentMethodsActivity.showPaymentMethods gets the
        // resulting map, so any key it reads must be added to this list.
        List<String> keysForCmsMessages = new ArrayList<>();
        keysForCmsMessages.add(CmsMessageInformation.PAYMENT_METHODS_SELECTION_INDICATIONS.getValue());
        keysForCmsMessages.add(CmsMessageInformation.CREDIT_CARD_IMAGE_URL.getValue());
        keysForCmsMessages.add(CmsMessageInformation.MY_CARDS_TEXT.getValue());
        keysForCmsMessages.add(CmsMessageInformation.BANK_IMAGE_URL.getValue());
        keysForCmsMessages.add(CmsMessageInformation.PAYMENT_BUTTON_TEXT.getValue());
        keysForCmsMessages.add(CmsMessageInformation.BILL_IMAGE_URL.getValue());
        keysForCmsMessages.add(CmsMessageInformation.BILL_CHARGE_TEXT.getValue());
        keysForCmsMessages.add(CmsMessageInformation.AVAILABLE_BALANCE_SVG_IMAGE.getValue());
        keysForCmsMessages.add(CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.getValue());
        MapResultCallback callback = new PaymentMethodsDataListener(activity, isRoamingAvailable);
        // The configuration result is passed on only through the new callback. This listener keeps
        // no state of its own.
        new TaskLauncher(activity, keysForCmsMessages, callback, true);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showMessageDialog(activity, R.string.empty_title, R.string.error_processing_request,
                R.string.close_capitalized);
    }
}
