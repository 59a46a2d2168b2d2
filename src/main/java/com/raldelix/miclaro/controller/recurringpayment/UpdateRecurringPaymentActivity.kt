/*
 * Shows one recurring payment and lets the user change its payment day or delete it. onCreate
 * either takes a ready subscription from the intent and shows the details fragment, or, in the
 * dashboard flow, loads it by service id behind a loading dialog and hands it to a callback. The
 * companion functions take the activity as an argument and read or write its private fields.
 * Through them the update and delete requests are built, the subscription and account number are
 * set, analytics is logged and the success screen is opened. The success screen's OK result closes
 * this activity with the same result.
 */
package com.raldelix.miclaro.controller.recurringpayment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import analytics.AnalyticsLogger
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.MultiActionListener
import com.raldelix.miclaro.controller.TransactionSuccessfulActivity
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.recurringpayments.DeleteRecurringPaymentRequest
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription
import com.raldelix.miclaro.entities.recurringpayments.UpdateRecurringPaymentRequest
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.asynctask.recurringpayments.RecurringPaymentTaskLauncher
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.DashboardWidgetProvider
import cache.ServiceNumberCache
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

@AndroidEntryPoint
class UpdateRecurringPaymentActivity : UpdateRecurringPaymentActivityBase(), RecurringPaymentView {

    /**
     * Set only in the dashboard flow from the SUBSCRIPTION extra; createSubscriptionFromList
     * builds the shown subscription from it and dereferences it with !! when the list has entries.
     */
    private var selectedService: Subscriptions? = null
    /**
     * The subscription being shown and edited. The request builders, the analytics helpers,
     * showDetailsFragment and the delete confirmation all dereference it with !!, so they throw if
     * it is still null.
     */
    private var recurringPaymentSubscription: RecurringPaymentSubscription? = null
    private var detailsFragment: RecurringPaymentDetailsFragment? = null
    /**
     * Sent as actualAccountNumber in both requests. In the direct flow it is copied from the
     * subscription's accountNumber in onCreate; otherwise it comes from setActualAccountNumber.
     */
    private var actualAccountNumber: String? = null

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Runs after a day change succeeds. Cached data for this service number and the cached
         * recurring payments list are dropped, and widgets showing this subscription's serviceId
         * are refreshed. For example, a change from day 5 to 20 logs old "5" and new "20", then
         * stores "20" on the subscription before the success screen opens.
         */
        @JvmStatic @JvmName("onPaymentDayUpdated")
        internal fun onPaymentDayUpdated(activity: UpdateRecurringPaymentActivity, day: Int) {

            ServiceNumberCache.invalidate(activity.recurringPaymentSubscription!!.serviceNumber)

            CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS)

            WidgetUtils.refreshWidgetsDisplayingSubscription(
                activity, DashboardWidgetProvider::class.java,
                activity.recurringPaymentSubscription!!.serviceId,
                "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_"
            )

            val event = activity.getString(R.string.recurring_payment_updated_event_name)
            val params = HashMap<String, String?>()
            params[activity.getString(R.string.old_day_event_param)] =
                activity.recurringPaymentSubscription!!.paymentDay
            params[activity.getString(R.string.new_day_event_param)] = day.toString()
            AnalyticsLogger.logEvent(activity, AnalyticsTool.ALL, event, params)

            // Analytics is logged above, while the subscription still describes the old state; the
            // success screen then gets the new day.
            activity.recurringPaymentSubscription!!.paymentDay = day.toString()
            activity.openTransactionSuccess(TransactionType.UPDATE_RECURRING_PAYMENT)
        }

        /**
         * Shows a loading dialog that DeleteRecurringPaymentListener receives, then launches the
         * request. paymentDay must be a non-null numeric string: null throws, and text such as "15
         * " makes toInt throw NumberFormatException before anything is sent.
         */
        @JvmStatic @JvmName("deleteRecurringPayment")
        internal fun deleteRecurringPayment(activity: UpdateRecurringPaymentActivity, password: String?) {

            val dialog = LoadingDialog(activity, R.string.please_wait, R.string.removing_recurring_payment)
            dialog.showDialog()

            val request = DeleteRecurringPaymentRequest()
            request.password = password
            request.msisdn = activity.recurringPaymentSubscription!!.rawServiceNumber
            request.actualAccountNumber = activity.actualAccountNumber
            request.paymentDay = activity.recurringPaymentSubscription!!.paymentDay!!.toInt()

            val listener = DeleteRecurringPaymentListener(activity, dialog)
            RecurringPaymentTaskLauncher(activity, request.toJson(), listener)
        }

        /**
         * The new day goes both into the request and to UpdatePaymentDayListener, which also gets
         * the dialog. newAccountNumber is the subscription's current accountNumber, sent next to
         * the stored actualAccountNumber.
         */
        @JvmStatic @JvmName("updateRecurringPayment")
        internal fun updateRecurringPayment(activity: UpdateRecurringPaymentActivity, password: String?, day: Int) {
            val dialog = LoadingDialog(activity, R.string.please_wait, R.string.processing_request)
            dialog.showDialog()
            val listener = UpdatePaymentDayListener(activity, dialog, day)

            val request = UpdateRecurringPaymentRequest()
            request.paymentDay = day
            request.actualAccountNumber = activity.actualAccountNumber
            request.newAccountNumber = activity.recurringPaymentSubscription!!.accountNumber
            request.msisdn = activity.recurringPaymentSubscription!!.rawServiceNumber
            request.password = password

            RecurringPaymentTaskLauncher(activity, request.toJson(), listener)
        }

        @JvmStatic @JvmName("getRecurringPaymentSubscription")
        internal fun getRecurringPaymentSubscription(activity: UpdateRecurringPaymentActivity) =
            activity.recurringPaymentSubscription

        @JvmStatic @JvmName("setRecurringPaymentSubscription")
        internal fun setRecurringPaymentSubscription(
            activity: UpdateRecurringPaymentActivity,
            recurringPaymentSubscription: RecurringPaymentSubscription?
        ) {
            activity.recurringPaymentSubscription = recurringPaymentSubscription
        }

        /**
         * Starts from a subscription built from selectedService. When the list has entries, fields
         * are copied from the first entry only and any later entries are ignored. An empty list
         * returns the base subscription unchanged.
         */
        @JvmStatic @JvmName("createSubscriptionFromList")
        internal fun createSubscriptionFromList(
            activity: UpdateRecurringPaymentActivity,
            list: List<RecurringPaymentSubscription>
        ): RecurringPaymentSubscription {

            val subscription = RecurringPaymentSubscription.from(activity, activity.selectedService)

            if (list.isNotEmpty()) {

                // The shown number comes from selectedService. rawServiceNumber keeps the first
                // entry's serviceNumber, which the update and delete requests send as msisdn.
                subscription.serviceNumber = activity.selectedService!!.serviceNumber

                subscription.rawServiceNumber = list[0].serviceNumber
                subscription.accountNumber = list[0].accountNumber
                subscription.preferredPaymentDate = list[0].preferredPaymentDate
                subscription.paymentDay = list[0].paymentDay
                subscription.billDate = list[0].billDate
                subscription.creditCardTerminal = list[0].creditCardTerminal
            }
            return subscription
        }

        /**
         * Reads paymentDay at call time, so the day logged is whatever the subscription holds when
         * this runs.
         */
        @JvmStatic @JvmName("trackRecurringPaymentDeleted")
        internal fun trackRecurringPaymentDeleted(activity: UpdateRecurringPaymentActivity) {
            val event = activity.getString(R.string.recurring_payment_deleted_event_name)
            val params = HashMap<String, String?>()
            params[activity.getString(R.string.day_event_param)] =
                activity.recurringPaymentSubscription!!.paymentDay
            AnalyticsLogger.logEvent(activity, AnalyticsTool.ALL, event, params)
        }

        @JvmStatic @JvmName("setActualAccountNumber")
        internal fun setActualAccountNumber(
            activity: UpdateRecurringPaymentActivity,
            actualAccountNumber: String?
        ) {
            activity.actualAccountNumber = actualAccountNumber
        }
    }

    /**
     * The navigation slot shows a delete icon to match ToolbarType.DELETE; getActionIcon returns
     * no icon.
     */
    override fun getNavigationIcon(): Drawable? {
        return com.bumptech.glide.h_2.getDrawable(this, R.drawable.ic_delete)
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String? {
        return getString(R.string.recurring_payment)
    }

    override fun showSubscription(subscription: RecurringPaymentSubscription) {

    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.DELETE
    }

    /**
     * Asks for confirmation and names the displayed service number. The dialog is built
     * non-cancelable, and only Accept hands off to RecurringPaymentActionListener.
     */
    override fun onOptionsButtonClicked2() {

        val message = String.format(
            getString(R.string.remove_recurring_payment_confirmation),
            recurringPaymentSubscription!!.serviceNumber
        )

        val builder = CustomDialogBuilder(this)
        builder.setDialogTitle(getString(R.string.confirm))
        builder.setDialogMessage(message)
        builder.setCancelable(false)
        builder.enablePositiveButton()
        builder.setPositiveButtonText(getString(R.string.accept))
        builder.setOnPositiveButtonClickCallback(RecurringPaymentActionListener(this))
        builder.setAddNegativeButton(true)
        builder.setNegativeButtonText(getString(R.string.cancel))
        builder.setOnNegativeButtonClickCallback(androidx.compose.animation.core.h0_2(22))
        builder.build()
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
        return
    }

    override fun showMessage(message: String) {
        return
    }

    /**
     * If the details fragment reports the payment day as allowed, its alert message is shown with
     * a MultiActionListener that carries the resource id. Otherwise the password-less dialog opens
     * with UpdatePaymentDayPasswordCallback; this also happens before the fragment exists.
     */
    override fun showMessageResource(messageResourceId: Int) {
        if (detailsFragment != null && detailsFragment!!.isPaymentDayAllowed) {
            val listener = MultiActionListener(this, messageResourceId)
            val alertMessage: String = detailsFragment!!.paymentDayAlertMessage
            kotlin.collections.r0_2.H(this, alertMessage, listener)
        } else {
            val callback = UpdatePaymentDayPasswordCallback(this, messageResourceId)
            AppUtils.showPasswordLessDialog(this, callback)
        }
    }

    /**
     * Passes the subscription in view mode, plus its accountNumber as the actual account number.
     * The fragment is kept in detailsFragment so that showMessageResource can query it later.
     */
    @JvmName("showDetailsFragment")
    internal fun showDetailsFragment() {
        val args = Bundle()
        args.putString(ActivityConstants.Extras.ACTION.toString(), "ACTION_VISUALIZE")
        args.putSerializable(ActivityConstants.Extras.SERVICE.toString(), recurringPaymentSubscription)
        args.putString(
            ActivityConstants.Extras.ACTUAL_ACCOUNT_NUMBER.toString(),
            recurringPaymentSubscription!!.accountNumber
        )
        detailsFragment = RecurringPaymentDetailsFragment()
        detailsFragment!!.arguments = args
        replaceFragment(R.id.fragment_container, detailsFragment!!, false)
    }

    /**
     * Request code 15 ties this launch to onActivityResult. The subscription extra carries its
     * state at call time, such as the new day that onPaymentDayUpdated has just set.
     */
    @JvmName("openTransactionSuccess")
    internal fun openTransactionSuccess(transactionType: TransactionType) {

        val transactionSuccessfulIntent =
            Intent(this, TransactionSuccessfulActivity::class.java)
        transactionSuccessfulIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType.toString())
        transactionSuccessfulIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", recurringPaymentSubscription)
        startActivityForResult(transactionSuccessfulIntent, 15)
        overridePendingTransition(
            R.anim.activity_transition_from_right,
            R.anim.activity_transition_to_left
        )
    }

    /**
     * Only an OK result for request 15 closes this activity and passes OK to its caller. A cancel
     * or any other request code leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == 15) {
                setResult(RESULT_OK)
                finish()
                overridePendingTransition(
                    R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom
                )
            }
        }
    }

    /**
     * The slide-down exit animation is applied after the default back handling, the same as when
     * the success screen closes this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(R.layout.update_recurring_payment_activity_layout)

        // The dashboard flow loads the subscription asynchronously; otherwise the passed service is shown directly
        run {
            // Falls through to the SERVICE extra when the action is missing or different, or when
            // the SUBSCRIPTION extra is absent.
            if (intent.action != null) {
                if (intent.action == "com.raldelix.miclaro.RECURRING_PAYMENT_DASHBOARD_FLOW") {
                    if (intent.getSerializableExtra(ActivityConstants.Extras.SUBSCRIPTION.toString()) != null) {
                        selectedService = intent.getSerializableExtra(ActivityConstants.Extras.SUBSCRIPTION.toString())
                                as Subscriptions?

                        val dialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)
                        dialog.showDialog()

                        val callback = LoadSubscriptionCallback(this, dialog)
                        // The lookup uses only the service id, and LoadSubscriptionCallback is
                        // given the dialog it must dismiss.
                        RecurringPaymentTaskLauncher(this, selectedService!!.serviceId, callback)

                        // Leaves only the run block, so initToolbar and the secured-device check
                        // below still run in this flow.
                        return@run
                    }
                }
            }
            recurringPaymentSubscription = intent.getSerializableExtra(ActivityConstants.Extras.SERVICE.toString())
                    as RecurringPaymentSubscription?
            if (recurringPaymentSubscription != null) {
                actualAccountNumber = recurringPaymentSubscription!!.accountNumber
                showDetailsFragment()
            }
        }
        // Runs in both flows, after the content view has been set.
        initToolbar()
        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }
}
