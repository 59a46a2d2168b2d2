/*
 * Opens the screens that carry an offer purchase or a data-packet gift forward.
 * startBuyOfferConfirmation opens the confirmation screen with the offer, subscription, category,
 * taxes, payment method and transaction type as extras. dispatchOfferAction picks a path from the
 * action string. A buy request is stopped with a message when the offer is provisioned and not
 * prepaid unlimited; otherwise it goes to payment method selection. A gift request writes price,
 * name and taxes into the subscription and opens payment confirmation. Each launch uses
 * startActivityForResult with one of the three request codes and then a right-to-left slide
 * transition.
 */
package com.raldelix.miclaro.controller.offers;

import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.PaymentConfirmationActivity;
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.offers.OfferCondition;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.transaction.PaymentMethod;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;

import java.util.ArrayList;

public abstract class OfferActionLauncher {
    /**
     * Request codes passed to startActivityForResult so that returning results can be told apart
     * by screen. The three values must stay distinct from each other.
     */
    public static final int BUY_OFFER_CONFIRMATION_ACTIVITY_RQ = 0;
    public static final int PAYMENT_CONFIRMATION_ACTIVITY_RQ = 1;
    public static final int PAYMENT_METHODS_ACTIVITY_RQ = 2;

    public static void startBuyOfferConfirmation(BaseActivity activity, Subscriptions subscription, OffersMenuOption offersMenuOption,
                                                 Offer selectedOffer, String taxes, PaymentMethod paymentMethod,
                                                 String transactionType) {
        Intent intent = new Intent(activity, BuyOfferConfirmationActivity.class);
        intent.putExtra(ActivityConstants.Extras.OFFER.toString(), selectedOffer);
        intent.putExtra(ActivityConstants.Extras.SERVICE.toString(), subscription);
        intent.putExtra(ActivityConstants.Extras.OFFER_CATEGORY.toString(), offersMenuOption);
        intent.putExtra(ActivityConstants.Extras.TAXES.toString(), taxes);
        intent.putExtra(ActivityConstants.Extras.PAYMENT_METHOD.toString(), paymentMethod);
        intent.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), transactionType);
        // The roaming zone name is taken from the menu option's text. It is added only for roaming
        // offers.
        if (selectedOffer.isRoaming())
            intent.putExtra(ActivityConstants.Extras.OFFER_ROAMING_ZONE_NAME.toString(), offersMenuOption.getText());
        activity.startActivityForResult(intent, BUY_OFFER_CONFIRMATION_ACTIVITY_RQ);
        // Called right after the launch so that the new screen slides in from the right and the
        // current one slides out to the left.
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    public static void dispatchOfferAction(BaseActivity activity,
                                           Subscriptions subscription, Subscriptions selectedPhone,
                                           OffersMenuOption offersMenuOption, Offer selectedOffer,
                                           String action, String taxes, boolean isLiteUser) {
        if ("com.raldelix.miclaro.BUY_OFFER".equals(action)) {
            // A provisioned offer cannot be bought again unless it is prepaid unlimited. In that
            // case TaskLauncher shows the message pair with ProvisionedOfferCallback, and the
            // early return means no screen is opened.
            if (OfferCondition.PROVISIONED.equals(selectedOffer.getOfferCondition()) && !selectedOffer.isPrepaidUnlimited()) {
                // The title is added first and the body second, so this order gives title then
                // message.
                ArrayList<String> messages = new ArrayList<>();
                messages.add(CmsMessageInformation.CANT_BUY_PROVISIONED_OFFER_TITLE.getValue());
                messages.add(CmsMessageInformation.CANT_BUY_PROVISIONED_OFFER.getValue());
                new TaskLauncher(activity, messages,
                        new ProvisionedOfferCallback(activity), true);
                return;
            }

            // Only postpaid, prepaid or control subscriptions continue to payment method
            // selection. For any other subscription kind this branch opens nothing.
            if (subscription.isPostpaid() || subscription.isPrepaid() || subscription.isControl()) {
                Intent intent = new Intent(activity, PaymentMethodsActivity.class);
                intent.setAction("com.raldelix.miclaro.BUY_OFFER");
                intent.putExtra(ActivityConstants.Extras.OFFER.toString(), selectedOffer);
                intent.putExtra(ActivityConstants.Extras.SERVICE.toString(), subscription);
                intent.putExtra(ActivityConstants.Extras.OFFER_CATEGORY.toString(), offersMenuOption);
                intent.putExtra(ActivityConstants.Extras.TAXES.toString(), taxes);
                intent.putExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser);
                // The TransactionType value itself is put here, while the gift path below puts its
                // toString() string.
                intent.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), TransactionType.BUY_OFFER);
                if (selectedOffer.isRoaming())
                    intent.putExtra(ActivityConstants.Extras.OFFER_ROAMING_ZONE_NAME.toString(), offersMenuOption.getText());
                activity.startActivityForResult(intent, PAYMENT_METHODS_ACTIVITY_RQ);
                activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
            }

        } else if ("com.raldelix.miclaro.GIVE_DATA_PACKET".equals(action)) {
            String offerType = offersMenuOption.getText();
            // The subscription object is changed before it is passed on, so the confirmation
            // screen reads the price, packet name and taxes from it. Double.toString turns a price
            // of 5 into "5.0".
            subscription.setServiceDueAmount(Double.toString(selectedOffer.getPrice()));
            subscription.setDataPacketName(selectedOffer.getDescription());
            subscription.setDataPacketTaxes(taxes);

            Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
            // Plain string keys are used here, not the ActivityConstants.Extras keys. The receiver
            // gets both subscriptions as one list.
            intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(subscription, selectedPhone));
            intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.GIVE_DATA_PACKET.toString());
            intent.putExtra("com.raldelix.miclaro.OFFER_INFORMATION", selectedOffer);
            // PCRF_TYPE carries the menu option text read before the subscription was changed.
            intent.putExtra(ActivityConstants.Extras.PCRF_TYPE.toString(), offerType);
            activity.startActivityForResult(intent, PAYMENT_CONFIRMATION_ACTIVITY_RQ);
            activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        }
    }


}
