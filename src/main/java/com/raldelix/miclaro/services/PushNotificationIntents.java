/*
 * Builds the PendingIntents that run when a push notification or one of its buttons is tapped.
 * createNotificationIntent is the entry point: it reads the bill-payment data of the first button,
 * then switches on the operation type. Depending on that type it opens the main menu, the update
 * screen, a browser view of the first button's URL, the payment methods screen or the bill
 * download screen; the helper methods here build the last three. Failures and missing data are
 * logged and give a null result. Logger calls that throw IllegalStateException are skipped, so
 * logging can't stop intent creation.
 */
package com.raldelix.miclaro.services;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.DownloadBill;
import com.raldelix.miclaro.controller.notifications.UpdateApplicationFromPushNotificationActivity;
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity;
import com.raldelix.miclaro.entities.notifications.BillPaymentService;
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction;
import com.raldelix.miclaro.entities.notifications.McPushNotificationButton;
import com.raldelix.miclaro.entities.notifications.McPushNotificationContent;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.PendingIntentFlags;

import java.io.Serializable;
import java.util.List;

public abstract class PushNotificationIntents
{
    /**
     * Opens the payment methods screen for the service number in the bill-payment data, marked as
     * a bill payment and carrying the push ID and action. PendingIntents with the same request
     * code and an intent that differs only in extras count as one. FLAG_UPDATE_CURRENT then swaps
     * in the newest extras.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static PendingIntent createBillPaymentIntent(Context context, int pushMessageId, McPushNotificationAction operationType, BillPaymentService billPaymentService)
    {
        Intent intent = new Intent(context, PaymentMethodsActivity.class);

        // Get data from the action button and pass them to the activity that will handle it
        Subscriptions subscriptions = new Subscriptions();
        // Only the number is copied from the push data. The billing type is filled in below if a
        // matching service is found.
        subscriptions.setServiceNumber(billPaymentService.getMsisdn());
        // The payment screen offers its methods by the service's billing type: that of the
        // registered service with this number, as the home cached them or, once that cache has
        // expired (five minutes), as the session keeps them.
        String registered = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
        // An empty or missing cache entry sends the lookup to the encrypted user-data preference.
        if (TextUtils.isEmpty(registered))
            registered = AppUtils.readEncryptedPref("com.raldelix.miclaro.USER_DATA_PREFERENCES",
                    "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE", context.getString(R.string.up_salt), context);
        // With neither source available, or with no service matching the number, the billing type
        // stays unset. If several services match, the last one wins.
        if (!TextUtils.isEmpty(registered))
            for (Subscriptions service : Subscriptions.fromJson(context, registered))
                if (billPaymentService.getMsisdn().equals(service.getRawServiceNumber()))
                    subscriptions.setBillingType(service.getBillingType());
        // The cast selects the Serializable overload of putExtra, so the payment screen must read
        // the extra back as a Serializable.
        intent.putExtra(ActivityConstants.Extras.SERVICE.toString(), (Serializable) subscriptions);
        intent.putExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), pushMessageId);
        intent.putExtra(ActivityConstants.NotificationsExtras.ACTION_EXTRA.toString(), operationType);
        intent.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), TransactionType.BILL_PAYMENT);
        // CLEAR_TASK, which only works together with NEW_TASK, clears the app's existing task
        // before the screen starts. Back therefore doesn't return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_IMMUTABLE stops the receiving side from changing the intent. Android 12 and later
        // reject PendingIntents that state neither IMMUTABLE nor MUTABLE.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    /**
     * Opens the bill download screen for the service number in the bill-payment data. Unlike the
     * payment path, it looks up no billing type and adds no transaction type.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static PendingIntent createBillDownloadIntent(Context context, int pushMessageId, McPushNotificationAction operationType, BillPaymentService billPaymentService)
    {
        Intent intent = new Intent(context, DownloadBill.class);

        // Get data from the action button and pass them to the activity that will handle it
        Subscriptions subscriptions = new Subscriptions();
        subscriptions.setServiceNumber(billPaymentService.getMsisdn());
        // This uses a literal key, not ActivityConstants.Extras.SERVICE, so DownloadBill must read
        // this exact string.
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", (Serializable) subscriptions);
        intent.putExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), pushMessageId);
        intent.putExtra(ActivityConstants.NotificationsExtras.ACTION_EXTRA.toString(), operationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    /**
     * Maps an operation type to the PendingIntent for a tap or a button, or returns null when none
     * can be built. Only the first button's BillPaymentService is read, whichever button the call
     * is for, so every bill button of one notification points at the same service. A null content
     * or null operationType throws inside the try, which logs the exception and returns null.
     */
    @Nullable
    @SuppressLint("UnspecifiedImmutableFlag")
    public static PendingIntent createNotificationIntent(Context context, int pushMessageId, McPushNotificationAction operationType, McPushNotificationContent content)
    {
        try
        {
            List<McPushNotificationButton> buttons = content.getButtons();
            final BillPaymentService billPaymentService;
            // Buttons are optional here. DEFAULT_ACTION, REFILL_PROMOTION and UPDATE_APP never
            // read billPaymentService, and NAVIGATE_URL checks the buttons itself.
            if (buttons == null || buttons.isEmpty())
            {
                // Failures of the logger itself are ignored
                try
                {
                    LoggerProvider.getInstance().getLogger().w("No buttons available in the notification content");
                }
                catch (IllegalStateException ignored)
                {
                }
                billPaymentService = null;
            }
            else
                billPaymentService = buttons.get(0).getBillPaymentService();
            switch (operationType)
            {
                case DEFAULT_ACTION:
                {
                    Intent intent = new Intent(context, MenuActivity.class);
                    // Passes WIDGET_ACTION as false and, unlike REFILL_PROMOTION, adds no push ID
                    // or action.
                    intent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    // Request code 10 keeps this intent apart from the REFILL_PROMOTION one, which
                    // targets the same MenuActivity with code 0. With equal codes the two would be
                    // one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its extras.
                    return PendingIntent.getActivity(context, 10, intent, flags);
                }
                case NAVIGATE_URL:
                    // pushMessageId and operationType aren't passed on; the URL comes from the
                    // first button.
                    return createNavigateUrlIntent(context, content);
                case REFILL_PROMOTION:
                {
                    Intent intent = new Intent(context, MenuActivity.class);
                    intent.putExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), pushMessageId);
                    intent.putExtra(ActivityConstants.NotificationsExtras.ACTION_EXTRA.toString(), operationType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The flags go through PendingIntentFlags.withImmutableFlag instead of adding
                    // FLAG_IMMUTABLE directly, as the default case does.
                    return PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.withImmutableFlag(
                        PendingIntent.FLAG_UPDATE_CURRENT));
                }
                case UPDATE_APP:
                {
                    // Carries only the push ID, not the action.
                    Intent intent = new Intent(context, UpdateApplicationFromPushNotificationActivity.class);
                    intent.putExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), pushMessageId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    return PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.withImmutableFlag(
                        PendingIntent.FLAG_UPDATE_CURRENT));
                }
                case BILL_PAYMENT:
                    // Without bill-payment data no intent is built. The error is logged and the
                    // break leads to the null return at the end.
                    if (billPaymentService != null)
                        return createBillPaymentIntent(context, pushMessageId, operationType, billPaymentService);
                    else
                    {
                        try
                        {
                            LoggerProvider.getInstance().getLogger().e("BillPaymentService is null for BILL_PAYMENT operation, notification ID: %d", pushMessageId);
                        }
                        catch (IllegalStateException ignored)
                        {
                        }
                    }
                    break;
                case BILL_REVIEW:
                    // Needs the same bill-payment data as BILL_PAYMENT and fails the same way
                    // without it.
                    if (billPaymentService != null)
                        return createBillDownloadIntent(context, pushMessageId, operationType, billPaymentService);
                    else
                    {
                        try
                        {
                            LoggerProvider.getInstance().getLogger().e("BillPaymentService is null for BILL_REVIEW operation, notification ID: %d", pushMessageId);
                        }
                        catch (IllegalStateException ignored)
                        {
                        }
                    }
                    break;
                default:
                {
                    try
                    {
                        // Reached by any enum constant that has no case here, which also ends in
                        // null.
                        LoggerProvider.getInstance().getLogger().e("Unknown operationType: %s for notification ID: %d", operationType, pushMessageId);
                    }
                    catch (IllegalStateException ignored)
                    {
                    }
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from the code above ends here, such as a NullPointerException from
            // null content or from switching on a null operationType.
            try
            {
                LoggerProvider.getInstance().getLogger().e(e, "Error getting PendingIntent for notification ID: %d and operationType: %s", pushMessageId, operationType);
            }
            catch (IllegalStateException ignored)
            {
            }
        }

        // Reached after every break and every caught exception.
        return null;
    }

    /**
     * Builds a browser-view intent for the first button's URL. It returns null when there are no
     * buttons, when the URL is missing or blank, or when it doesn't match Patterns.WEB_URL.
     */
    public static PendingIntent createNavigateUrlIntent(Context context, McPushNotificationContent content)
    {
        try
        {
            if (content.getButtons() == null || content.getButtons().isEmpty())
            {
                try
                {
                    LoggerProvider.getInstance().getLogger().w("No valid buttons in the notification content");
                }
                catch (IllegalStateException ignored)
                {
                }
                return null;
            }
            String url = null;
            try
            {
                // Only the first button's URL is used, whatever the other buttons hold. A failure
                // here leaves url null, and the check below rejects it.
                url = content.getButtons().get(0).getUrl();
            } catch (IndexOutOfBoundsException e)
            {
                try
                {
                    LoggerProvider.getInstance().getLogger().e(e, "No buttons found in the notification content");
                }
                catch (IllegalStateException ignored)
                {
                }
            }
            catch (Exception e)
            {
                try
                {
                    LoggerProvider.getInstance().getLogger().e(e, "Error extracting URL from notification content");
                }
                catch (IllegalStateException ignored)
                {
                }
            }

            // validate that the URL is present and well-formed
            if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches())
            {
                try
                {
                    LoggerProvider.getInstance().getLogger().w("Invalid URL: %s", url);
                }
                catch (IllegalStateException ignored)
                {
                }
                return null;
            }

            try
            {
                // Create the intent to navigate to the URL
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Uses the same task flags as the in-app screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                // This implicit VIEW intent has no component, so it never shares a PendingIntent
                // with the component intents built above, even with request code 0.
                return PendingIntent.getActivity(context, 0, intent, flags);
            }
            catch (Exception e)
            {
                try
                {
                    // The failure is logged, and control falls through to the null return at the
                    // end.
                    LoggerProvider.getInstance().getLogger().e(e, "Error creating PendingIntent for URL: %s", url);
                }
                catch (IllegalStateException ignored)
                {
                }
            }
        }
        catch (Exception e)
        {
            try
            {
                LoggerProvider.getInstance().getLogger().e(e, "Error navigating to notification URL");
            }
            catch (IllegalStateException ignored)
            {
            }
            return null;
        }

        return null;
    }
}
