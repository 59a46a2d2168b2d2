/*
 * Implements many callback interfaces in one class, so one instance can serve any of them. The
 * interface method the caller invokes picks the handler, and kind further chooses variants inside
 * onAction, onButtonClicked, execute and then. first and second carry the two captured values, and
 * each handler casts them to the types it needs. An instance built with values of other types
 * throws ClassCastException when called. Handlers that ignore kind read first and second the same
 * way for every instance.
 */
package androidx.compose.foundation.text

import android.animation.Animator
import android.app.Activity
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.AsyncTaskCompletedCallback
import com.raldelix.miclaro.adapters.ItemBinder
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem
import com.raldelix.miclaro.controller.offers.BuyOfferConfirmationActivity
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentConfirmationActivity
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentPasswordListener
import com.raldelix.miclaro.customviews.BottomReachedListener
import com.raldelix.miclaro.customviews.CustomImagesContainer
import com.raldelix.miclaro.customviews.CustomWebView
import com.raldelix.miclaro.customviews.SimpleCallback
import com.raldelix.miclaro.customviews.dialogs.ChooserDialog
import com.raldelix.miclaro.customviews.dialogs.ChooserDialogCallback
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription
import com.raldelix.miclaro.fragments.amazon.AmazonFragmentMarker
import com.raldelix.miclaro.fragments.login.FullLoginFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageWebViewStepFragment
import com.raldelix.miclaro.fragments.ManageLoginGoServiceFragment
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.LibraryLambdas
import com.raldelix.miclaro.utilities.StringPairCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult
import androidx.fragment.app.FragmentManager
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

// Shared callback class; kind selects which callback the instance stands for.
class t5_2(
    val kind: Int,
    val first: Any?,
    val second: Any?
): android.os.CancellationSignal.OnCancelListener,
    androidx.core.os.CancellationSignal.OnCancelListener,
    AmazonFragmentMarker,
    SimpleCallback,
    DialogButtonCallback,
    AsyncTaskCompletedCallback,
    ItemBinder,
    BottomReachedListener,
    NavigationBarView.OnItemSelectedListener,
    ChooserDialogCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>
{
    /**
     * Kind 3 binds network icons from the confirmation activity into the container. Every other
     * kind sets the container's image URLs from second. The ArrayList cast checks only the list
     * class, not whether its elements are Strings.
     */
    override fun onAction() {
        when (kind) {
            3 -> BuyOfferConfirmationActivity.bindAppNetworksIcons(
                first as BuyOfferConfirmationActivity,
                second as CustomImagesContainer
            )
            else -> (first as CustomImagesContainer).setImagesUrls(
                second as ArrayList<String>
            )
        }
    }

    /**
     * Kind 4 shows a survey target, kind 6 opens a password prompt, and every other kind refocuses
     * a login field.
     */
    override fun onButtonClicked(dialog: CustomAlertDialog) {
        when (kind) {
            4 -> {
                val result = first as TargetingResult
                val activity = second as Activity
                // The click is recorded before the target is displayed. The dialog is dismissed
                // last.
                result.recordClick()
                Qualtrics.instance().displayTarget(
                    activity,
                    result.getSurveyUrl(),
                    false
                )
                dialog.dismiss()
            }

            // Unlike the other two kinds, this branch leaves the dialog open. It shows a password
            // dialog whose listener receives the activity and the subscription.
            6 -> {
                val activity = first as RecurringPaymentConfirmationActivity
                val subscription = second as RecurringPaymentSubscription
                val requestCode = RecurringPaymentConfirmationActivity.DEFAULT_REQUEST_CODE
                AppUtils.showPasswordDialog(
                    activity,
                    RecurringPaymentPasswordListener(activity, subscription)
                )
            }
            else -> {
                val fragment = first as FullLoginFragment
                val text = second as EditText
                // The dialog is dismissed before focus moves, so setFieldFocus runs with the
                // dialog already closed.
                dialog.dismiss()
                fragment.setFieldFocus(text, true)
            }
        }
    }

    override fun onItemSelected(
        dialog: ChooserDialog,
        item: CustomChooserDialogItem
    ) {
        val callback = first  as StringPairCallback
        val key = second as String
        // The chooser is closed before the callback runs. The callback receives the stored key
        // from second together with the picked item's text.
        dialog.dismissDialog()
        callback.onStringPair(key, item.text)
    }

    /**
     * Passes the stored fragment and String plus the bound item to onMsisdnSelected. The bound
     * item must be a String.
     */
    override fun bind(it: Any) {
        ManageLoginGoServiceFragment.onMsisdnSelected(
            first as ManageLoginGoServiceFragment,
            second as String,
            it as String
        )
    }

    override fun onTaskCompleted(response: ApiResponse) {
        val activity = first as RecurringPaymentConfirmationActivity
        val loadingDialog = second as LoadingDialog
        val requestCode = RecurringPaymentConfirmationActivity.DEFAULT_REQUEST_CODE
        // The loading dialog is closed first, on both success and error.
        loadingDialog.dismissDialog()
        // Only a responseCode of exactly 200 counts as success. For example, 201 or 500 both lead
        // to the error dialog.
        if (response.responseCode == 200) {
            // On success, responseContent must be a BillableSubscriptionsHolder. Billable dates
            // are applied before the details fragment is shown.
            activity.applyBillableDates(
                (response.responseContent as BillableSubscriptionsHolder).getOwnBillableSubscriptions()
            )
            activity.showDetailsFragment()
        } else {
            activity.showMessageDialogWithResource(
                R.string.empty_title,
                R.string.error_processing_request,
                true
            )
        }
    }

    override fun execute(): Any? {
        // Kind 13 runs one named Uploader lambda with an Iterable, and any other kind runs another
        // with a HashMap. The lambda's result becomes the critical section's return value.
        return when (kind) {
            13 -> LibraryLambdas.run(
                first as Uploader, Uploader::class.java, "lambda\$logAndUpdateState\$5",
                second as Iterable<*>
            )
            else -> {
                LibraryLambdas.run(
                    first as Uploader, Uploader::class.java, "lambda\$logAndUpdateState\$7",
                    second as HashMap<*, *>
                )
            }
        }
    }

    override fun onBottomReached() {
        // Passes the fragment and its web view to showActionButton once the bottom of the content
        // is reached.
        OutageWebViewStepFragment.showActionButton(
            first as OutageWebViewStepFragment,
            second as CustomWebView
        )
    }

    /**
     * This one override serves both the platform and the androidx CancellationSignal listener
     * interfaces.
     */
    override fun onCancel() {
        val animator = first as Animator
        val operation = second
        // end() moves the animator straight to its final state instead of leaving it partway.
        animator.end()
        // Level 2 is Log.VERBOSE, matching the Log.v call, so the message appears only when
        // FragmentManager verbose logging is enabled.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "Animator from operation $operation has been canceled."
            )
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returns MenuActivity's result as the listener result. NavigationBarView shows the item
        // as selected only when that result is true.
        return MenuActivity.selectBottomNavItem(
            first as MenuActivity,
            second as androidx.navigation.NavHostController,
            item
        )
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 15 and 16 go to ConfigFetchHandler helpers with a Date or a HashMap. Any other
        // kind goes to ConfigRealtimeHttpClient.a with the stored Task. In each case the helper's
        // value is returned as the continuation result.
        return when (kind) {
            15 -> ConfigFetchHandler.c(
                first as ConfigFetchHandler,
                second as Date,
                task
            )
            16 -> ConfigFetchHandler.d(
                first as ConfigFetchHandler,
                second as HashMap<*, *>,
                task
            )
            else -> ConfigRealtimeHttpClient.a(
                first as ConfigRealtimeHttpClient,
                second as Task<*>,
                task
            )
        }
    }
}
