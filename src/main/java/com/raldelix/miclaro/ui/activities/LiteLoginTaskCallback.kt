/*
 * Handles the response to a task run for LiteLoginNumberRegisteredWithAccountActivity, and both
 * outcomes first clear the view model's loading flag. A successful response whose customer has a
 * confirmed e-mail is stored as the user's account data, cached, announced to both widget
 * providers and returned to the caller as RESULT_OK with a transition intent before the activity
 * finishes. An unconfirmed or unparsable account gets a dialog instead. Errors are mapped by HTTP
 * status and server message to the view model's info text, its secondary text, or dialogs on the
 * activity.
 */
package com.raldelix.miclaro.ui.activities

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.GenericTaskCallback
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider
import com.raldelix.miclaro.widget.DashboardWidgetProvider

class LiteLoginTaskCallback(private val activity: LiteLoginNumberRegisteredWithAccountActivity) : GenericTaskCallback {

    override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) {
        activity.viewModel.setLoading(false)
        // The body is parsed here only to decide the branch; the same body string is stored
        // separately by setCustomerData below.
        val userData = UserData.getInstance(httpResponse.getResponseContent() as String)
        // Accounts whose e-mail is not confirmed yet cannot be upgraded
        if (userData == null || userData.getCustomer() == null || !userData.getCustomer().isEmailConfirmed()) {
            // The dialog is marked non-cancelable and its accept button hands control to
            // LiteLoginDialogListener; nothing is stored or returned on this path.
            val dialogBuilder = CustomDialogBuilder(activity)
            dialogBuilder.setDialogTitle(activity.getString(R.string.empty_title))
            dialogBuilder.setDialogMessage(activity.getString(R.string.account_pending_for_validation_explanation))
            dialogBuilder.setCancelable(false)
            dialogBuilder.enablePositiveButton()
            dialogBuilder.setPositiveButtonText(activity.getString(R.string.accept))
            dialogBuilder.setOnPositiveButtonClickCallback(LiteLoginDialogListener(activity))
            dialogBuilder.build()
            return
        }
        UserData.setCustomerData(activity, httpResponse.getResponseContent() as String)
        // The lite flag is cleared on the stored customer before updateUserDataInSharedPreferences
        // writes it out, so this order must be kept.
        val customer = UserData.getInstance(activity).getCustomer()
        if (customer != null) {
            customer.setLiteUser(false)
        }
        UserData.updateUserDataInSharedPreferences(activity)
        // The unchanged response body also becomes the registered-services cache entry, with the
        // default expiration.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, httpResponse.getResponseContent() as String)
        // Each provider gets an update broadcast for all of its placed widget ids, so both widget
        // kinds are told to update after the account change.
        val manager = AppWidgetManager.getInstance(activity)
        val ids = manager.getAppWidgetIds(ComponentName(activity, DashboardWidgetProvider::class.java))
        WidgetUtils.sendUpdateBroadcast(activity, DashboardWidgetProvider::class.java, ids)
        val manager2 = AppWidgetManager.getInstance(activity)
        val ids2 = manager2.getAppWidgetIds(ComponentName(activity, ConsumptionWidgetProvider::class.java))
        WidgetUtils.sendUpdateBroadcast(activity, ConsumptionWidgetProvider::class.java, ids2)
        val intent = Intent()
        intent.setAction("com.raldelix.miclaro.LITE_TO_FULL_TRANSITION")
        // Only the first subscription's service number is passed, and with no subscriptions the
        // extra is left out.
        if (!userData.getSubscriptions().isEmpty()) {
            intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", (userData.getSubscriptions().get(0) as Subscriptions).getServiceNumber())
        }
        // The target destination is optional; when present it is converted with toInt() before
        // going into the intent.
        val targetDestinationId = activity.targetDestinationId
        if (targetDestinationId != null) {
            intent.putExtra("com.raldelix.miclaro.LITE_TO_FULL_TARGET_DESTINATION", targetDestinationId.toInt())
        }
        // -1 is RESULT_OK, and the fade-out transition is applied after finish, as in the cancel
        // path.
        activity.setResult(-1, intent)
        activity.finish()
        activity.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_fade_out_animation)
    }

    /**
     * Maps an error response to UI feedback; every branch returns, and a 406 without an error code
     * changes nothing beyond the loading flag.
     */
    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        activity.viewModel.setLoading(false)
        when (httpResponse.getResponseCode()) {
            400 -> {
                val apiMessageError = httpResponse.getMessageError()
                val msg = apiMessageError?.getMessage() ?: ""
                // Server messages are matched by substring against localized strings in this
                // order, so a message containing both the incorrect-password and last-attempt
                // texts only sets the invalid-password info text.
                if (msg.contains(activity.getString(R.string.incorrect_password))) {
                    activity.viewModel.setInfoText(activity.getString(R.string.invalid_password))
                    return
                } else if (msg.contains(activity.getString(R.string.user_not_found_))) {
                    activity.viewModel.setSecondaryText(activity.getString(R.string.user_not_found))
                    return
                } else if (msg.contains(activity.getString(R.string.last_attempt))) {
                    // For the last-attempt message, the server's own text is shown in the dialog.
                    activity.showErrorDialog(msg)
                    return
                } else {
                    // Status code 15 or 17 puts the invalid username/password text in both fields.
                    // Any other code, or no error body at all, shows the generic error dialog
                    // through showErrorDialog(null). For example, status 17 with an unmatched
                    // message sets both texts.
                    val messageError = httpResponse.getMessageError()
                    if (!(messageError != null && messageError.getStatusCode() == 15)) {
                        val messageError2 = httpResponse.getMessageError()
                        if (!(messageError2 != null && messageError2.getStatusCode() == 17)) {
                            activity.showErrorDialog(null)
                            return
                        }
                    }
                    activity.viewModel.setSecondaryText(activity.getString(R.string.invalid_username_password))
                    activity.viewModel.setInfoText(activity.getString(R.string.invalid_username_password))
                    return
                }
            }
            406 -> {
                val error = httpResponse.getMessageError()
                // The error code arrives as a string and is parsed. Code 110 sets only the info
                // text to invalid password, and any other code sets the other text in both fields.
                if (error?.getCode() != null) {
                    if (Integer.parseInt(httpResponse.getMessageError().getCode()) == 110) {
                        activity.viewModel.setInfoText(activity.getString(R.string.invalid_password))
                        return
                    }
                    activity.viewModel.setSecondaryText(activity.getString(R.string.other))
                    activity.viewModel.setInfoText(activity.getString(R.string.other))
                    return
                }
                return
            }
            403 -> {
                // 403 goes to the session invalidator's invalid-token dialog instead of inline
                // text.
                SessionInvalidator.showInvalidTokenDialog(activity)
                return
            }
            else -> {
                // Any other status, such as a 5xx, shows the processing-error text in both fields.
                activity.viewModel.setSecondaryText(activity.getString(R.string.error_processing_request))
                activity.viewModel.setInfoText(activity.getString(R.string.error_processing_request))
                return
            }
        }
    }
}
