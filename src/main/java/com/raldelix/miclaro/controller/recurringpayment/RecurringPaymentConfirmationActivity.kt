/*
 * Hosts the confirmation step for creating a recurring payment. onCreate builds a
 * RecurringPaymentSubscription from the SERVICE extra and copies bill and preferred payment dates
 * onto it from billable subscriptions, taken from a cached holder or fetched behind a loading
 * dialog. It then shows RecurringPaymentDetailsFragment with the subscription. showSubscription
 * requests the password through RecurringPaymentPasswordListener, and openSuccessScreen later
 * starts TransactionSuccessfulActivity with request code 15. onActivityResult closes this screen
 * with RESULT_OK when that code returns OK.
 */
package com.raldelix.miclaro.controller.recurringpayment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.controller.TransactionSuccessfulActivity
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.DashboardWidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsLogger
import cache.ServiceNumberCache
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import kotlin.collections.r0_2

@AndroidEntryPoint
class RecurringPaymentConfirmationActivity : HiltRecurringPaymentActivity(), RecurringPaymentView {

    /**
     * Built in onCreate only when the intent has extras. applyBillableDates and openSuccessScreen
     * dereference it with !!, so both need it built first.
     */
    private var recurringPaymentSubscription: RecurringPaymentSubscription? = null
    /**
     * Stays null until showDetailsFragment runs after billable data arrives. While it is null,
     * showSubscription takes the direct password branch.
     */
    private var detailsFragment: RecurringPaymentDetailsFragment? = null

    /**
     * Recomputed from resources on every getServiceNumber call, not cached.
     */
    private val serviceNumberValue: String
        get() = getString(R.string.recurring_payment)
    override fun getServiceNumber(): String = serviceNumberValue

    private val navigationIconValue: Drawable?
        get() = null
    override fun getNavigationIcon(): Drawable? = navigationIconValue

    private val actionIconValue: Drawable?
        get() = null
    override fun getActionIcon(): Drawable? = actionIconValue

    private val toolbarTypeValue: ToolbarType
        get() = ToolbarType.NAVIGATION
    override fun getToolbarType(): ToolbarType = toolbarTypeValue

    /**
     * Options and action buttons do nothing on this screen.
     */
    override fun onOptionsButtonClicked() {}

    /**
     * Routed through onBackPressed so the toolbar back button gets the same transition choice as
     * the system back.
     */
    override fun onBackButtonClicked() {
        onBackPressed()
    }

    override fun onActionButtonClicked() {}

    override fun showMessage(message: String) {
        showErrorDialog(R.string.empty_title, message)
    }

    /**
     * When the fragment's isPaymentDayAllowed is true, its paymentDayAlertMessage goes to r0_2.H
     * with the password request as the trailing lambda. Otherwise the password is requested at
     * once. Both paths build a new listener around the same subscription.
     */
    override fun showSubscription(subscription: RecurringPaymentSubscription) {
        if (detailsFragment?.isPaymentDayAllowed() == true)
            r0_2.H(
                this,
                detailsFragment!!.paymentDayAlertMessage
            ) {
                AppUtils.requestPassword(
                    this,
                    RecurringPaymentPasswordListener(
                        this,
                        subscription,
                    ),
                )
            }
        else AppUtils.requestPassword(
            this,
            RecurringPaymentPasswordListener(
                this,
                subscription,
            ),
        )
    }

    /**
     * FROM_DASHBOARD is forwarded from this activity's intent and defaults to false. Each call
     * creates a new fragment and replaces the field and the contents of fragment_container.
     */
    fun showDetailsFragment() {
        val bundle = Bundle().apply {
            putString(Extras.ACTION.toString(), "ACTION_CREATE")
            putSerializable(Extras.SERVICE.toString(), recurringPaymentSubscription)
            putBoolean(Extras.FROM_DASHBOARD.toString(), intent.getBooleanExtra(Extras.FROM_DASHBOARD.toString(), false))
        }
        detailsFragment = RecurringPaymentDetailsFragment()
        detailsFragment!!.arguments = bundle
        replaceFragment(R.id.fragment_container, detailsFragment!!, false)
    }

    /**
     * Scans the list in order and copies billDate and preferredPaymentDate from the first entry
     * whose msisdns contain rawServiceNumber, then returns. For example, entries [[a],[b,c]] with
     * number c stop at the second entry. With no match or an empty list the subscription is left
     * unchanged. The cast is unchecked, and a null msisdns throws through !!.
     */
    fun applyBillableDates(ownBillableSubscriptions: ArrayList<*>) {
        for (subscription in (ownBillableSubscriptions as ArrayList<OwnBillableSubscriptions>)) {
            for (msisdn in subscription.msisdns!!) {
                if (recurringPaymentSubscription!!.rawServiceNumber == msisdn) {
                    recurringPaymentSubscription!!.billDate = subscription.billDate
                    recurringPaymentSubscription!!.preferredPaymentDate = subscription.preferredPaymentDate
                    return
                }
            }
        }
    }

    override fun showMessageResource(messageKey: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.recurring_payment_confirmation_activity_layout)
        // Without extras the subscription stays null.
        if (intent.extras != null)
            recurringPaymentSubscription = RecurringPaymentSubscription.from(this, intent.getSerializableExtra(Extras.SERVICE.toString()) as Subscriptions?)
        initToolbar()
        // A cached holder shows the fragment immediately, with the dates already applied.
        val holder = AppUtils.getBillableSubscriptionsHolder()
        if (holder != null) {
            applyBillableDates(holder.ownBillableSubscriptions)
            showDetailsFragment()
        }
        else {
            val loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information).apply {
                showDialog()
            }
            // The dialog is dismissed before either branch runs. Content that is not a
            // BillableSubscriptionsHolder, including null, shows the generic error and no
            // fragment.
            AsyncTaskExecutionHelper(this).fetchBillableSubscriptions { response -> val billableSubscriptionsHolder = response.responseContent as? com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder
                loadingDialog.dismissDialog()
                if (billableSubscriptionsHolder != null) {
                    applyBillableDates(billableSubscriptionsHolder.ownBillableSubscriptions)
                    showDetailsFragment()
                } else {
                    showMessage(getString(R.string.error_unexpected_error))
                }
            }
        }

        // Called whichever branch was taken above.
        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 15 is the request code openSuccessScreen starts with. Any other code or result leaves
        // this screen open.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // Passes success back to whoever started this screen.
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(
                /* enterAnim = */ R.anim.activity_transition_stay_visible,
                /* exitAnim = */ R.anim.activity_transition_to_bottom)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When the screen was opened from the dashboard, it drops to the bottom. Otherwise it
        // moves right as the previous screen enters from the left.
        val fromDashboard = intent.getBooleanExtra(Extras.FROM_DASHBOARD.toString(), false)
        overridePendingTransition(
            /* enterAnim = */ if (fromDashboard) R.anim.activity_transition_stay_visible else R.anim.activity_transition_from_left,
            /* exitAnim = */ if (fromDashboard) R.anim.activity_transition_to_bottom else R.anim.activity_transition_to_right)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * Reads the activity's subscription, so onCreate must have built it, and serviceNumber
         * must be non-null for the save.
         */
        @JvmStatic
        fun openSuccessScreen(activity: RecurringPaymentConfirmationActivity) {
            ServiceNumberCache.save(activity.recurringPaymentSubscription!!.serviceNumber!!)
            // Widgets are matched by serviceId under the given preference key prefix.
            WidgetUtils.refreshWidgetsDisplayingSubscription(
                activity,
                DashboardWidgetProvider::class.java,
                activity.recurringPaymentSubscription!!.serviceId,
                "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_",
            )
            // Logs the chosen paymentDay under the day parameter to every analytics tool.
            AnalyticsLogger.logEvent(
                activity,
                AnalyticsTool.ALL,
                activity.getString(R.string.recurring_payment_created_event_name),
                HashMap<String, Serializable?>().apply {
                    put(activity.getString(R.string.day_event_param),
                        activity.recurringPaymentSubscription!!.paymentDay)
                },
            )
            // The result returns through onActivityResult with code 15.
            activity.startActivityForResult(Intent(activity, TransactionSuccessfulActivity::class.java).apply {
                putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.SCHEDULE_RECURRING_PAYMENT.toString())
            }, 15)
            activity.overridePendingTransition(
                /* enterAnim = */ R.anim.activity_transition_from_right,
                /* exitAnim = */ R.anim.activity_transition_to_left)
        }
    }

}
