/*
 * Shows the user's recurring payments in a pull-to-refresh list, loaded either from a cache entry
 * or from a background task, and lets the user open one for editing, add one, or delete them by
 * swipe or by multi-select. Loaded data goes through setSubscriptions, which may merge service ids
 * from cached registered services before showSubscriptionsOrEmptyView builds a new adapter or the
 * empty view. The adapter's delete-mode flag is shared state that drives the toolbar type, title,
 * back behaviour and click handling, so updateToolbar has to run after it changes. A bulk delete
 * starts one task per selected subscription, and handleDeleteResults turns the collected outcomes
 * into a result screen, clears the cache and reloads the list.
 */
package com.raldelix.miclaro.controller.recurringpayment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.f_2
import com.bumptech.glide.g_2
import com.bumptech.glide.h_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.RecurringPaymentsAdapter
import com.raldelix.miclaro.adapters.SubscriptionSelectionViewHolder
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.recurringpayments.GetRecurringPaymentsTaskRunner
import com.raldelix.miclaro.asynctask.recurringpayments.RecurringPaymentTaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.TransactionSuccessfulActivity
import com.raldelix.miclaro.controller.swipetodismiss.RecurringPaymentSwipeCallback
import com.raldelix.miclaro.controller.swipetodismiss.SwipeDismissItem
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.recurringpayments.DeleteRecurringPaymentRequest
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscriptions
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.DashboardWidgetProvider
import com.google.gson.Gson
import cache.ServiceNumberCache
import analytics.AnalyticsLogger
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

/**
 * The companion methods take the activity explicitly and reach into its private views and adapter,
 * so callbacks and listeners can drive the screen through them.
 */
class RecurringPaymentsActivity : BaseActivity() {

    private lateinit var confirmDeleteRecurringPaymentsButton: Button
    /**
     * Holds the list; it is disabled in delete mode so a pull-to-refresh cannot start while rows
     * are being selected.
     */
    private lateinit var recurringPaymentsListContainer: SwipeRefreshLayout
    private lateinit var recurringPaymentsRV: RecyclerView
    private lateinit var emptyView: LinearLayout
    /**
     * Replaced by a new runner on every load, and always initialized in onCreate so isRunning and
     * cancel can be called on it at any time.
     */
    private lateinit var getRecurringPaymentsTask: GetRecurringPaymentsTaskRunner
    /**
     * Stays null until the first load finishes; getToolbarType treats null differently from an
     * empty list.
     */
    private var recurringPaymentSubscriptions: List<RecurringPaymentSubscription>? = null
    /**
     * Null before the first load and whenever the list is empty; a reload drops the old adapter
     * and builds a new one.
     */
    private var recurringPaymentsAdapter: RecurringPaymentsAdapter? = null
    /**
     * Registered as a field initializer, which is before the activity starts, as the activity
     * result API requires; results from TransactionSuccessfulActivity go to
     * RecurringPaymentsListener.
     */
    private val transactionSuccessfulResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), RecurringPaymentsListener(this))

    companion object {

        const val defaultCode: Int = 0

        @JvmStatic
        fun fetchRecurringPayments(activity: RecurringPaymentsActivity) {
            // Does nothing while a load is in progress, so repeated refresh gestures start only
            // one task.
            if (!activity.getRecurringPaymentsTask.isRunning()) {
                // With a cached list there is nothing to fetch, so only the refresh spinner is
                // stopped; handleDeleteResults and onActivityResult clear this key to force a real
                // reload.
                if (CacheFacade.isCached(CacheKeys.KEY_RECURRING_PAYMENTS)) {
                    activity.recurringPaymentsListContainer.isRefreshing = false
                    return
                }
                if (f_2.isNetworkAvailable(activity)) {
                    activity.emptyView.visibility = View.GONE
                    activity.optionsButton.post(RecurringPaymentRunnable(activity, 2))
                    val recurringPaymentsLoadCallback = RecurringPaymentsLoadCallback(activity)
                    // A new runner is created with a load callback; the placeholder from onCreate
                    // has no callback.
                    activity.getRecurringPaymentsTask = GetRecurringPaymentsTaskRunner(activity, recurringPaymentsLoadCallback)
                    activity.getRecurringPaymentsTask.start()
                } else {
                    // The spinner is stopped before the error dialog appears so it does not keep
                    // spinning behind it.
                    activity.recurringPaymentsListContainer.isRefreshing = false
                    activity.showErrorDialog(R.string.empty_title, activity.getString(R.string
                            .no_internet_connection))
                }
            }
        }

        @JvmStatic
        fun onSubscriptionClicked(activity: RecurringPaymentsActivity,
                                  clickedSubscription: RecurringPaymentSubscription,
                                  selectableViewHolder: SubscriptionSelectionViewHolder) {
            // In delete mode a tap changes the selection instead of navigating. The confirm button
            // is enabled only while at least one row is selected, so toggling the last selected
            // row off disables it again.
            if (activity.recurringPaymentsAdapter!!.isDeleteModeActivated) {
                activity.recurringPaymentsAdapter!!.toggleSelection(clickedSubscription, selectableViewHolder)
                activity.confirmDeleteRecurringPaymentsButton.isEnabled = activity.recurringPaymentsAdapter!!.selectedCount > 0
            } else {
                val intent = Intent(activity, UpdateRecurringPaymentActivity::class.java)
                intent.putExtra(Extras.SERVICE.toString(), clickedSubscription)
                val invoiceDate = StringFormatter(activity, clickedSubscription.billDate,
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME).format()
                val paymentLimitDate = StringFormatter(activity, clickedSubscription.preferredPaymentDate,
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME).format()
                // The analytics payload is a JSON object with the payment day as an int, the card
                // terminal, the bill and preferred payment dates formatted as short month-name
                // dates, and the raw service number.
                val transactionData: MutableMap<String, Any?> = HashMap()
                transactionData["day"] = clickedSubscription.paymentDay.toInt()
                transactionData["terminal"] = clickedSubscription.creditCardTerminal
                transactionData["invoiceDate"] = invoiceDate
                transactionData["paymentLimitDate"] = paymentLimitDate
                transactionData["msisdn"] = clickedSubscription.rawServiceNumber
                g_2.logRecurringPaymentDetail(activity, ReportSelectedCallback(activity), Gson().toJson(transactionData))
                // 33: request code for an updated recurring payment
                activity.startActivityForResult(intent, 33)
                activity.overridePendingTransition(R.anim.activity_transition_from_bottom,
                                                   R.anim.activity_transition_stay_visible)
            }
        }

        @JvmStatic
        fun startRefreshing(activity: RecurringPaymentsActivity) {
            activity.recurringPaymentsListContainer.isRefreshing = true
        }

        @JvmStatic
        fun dismissItem(activity: RecurringPaymentsActivity, position: Int) {
            // The subscription and its position are captured before the row is removed, so
            // restoreDismissedItem can put it back at the same index.
            val subscription: RecurringPaymentSubscription = activity.recurringPaymentsAdapter!!.getSubscriptionAt(position)
            val swipeDismiss = SwipeDismissItem(subscription, position)
            activity.recurringPaymentsAdapter!!.removeSubscriptionAt(position)
            // The row disappears at once; the confirmation dialog then decides what happens to the
            // captured item.
            activity.showDeleteConfirmation(swipeDismiss)
        }

        @JvmStatic
        fun getRecurringPaymentsListContainer(activity: RecurringPaymentsActivity): SwipeRefreshLayout {
            return activity.recurringPaymentsListContainer
        }

        @JvmStatic
        fun deleteSelectedRecurringPayments(activity: RecurringPaymentsActivity, password: String?) {
            if (activity.recurringPaymentsAdapter != null) {
                val subscriptionsToRemove = activity.recurringPaymentsAdapter!!.subscriptionsToRemove
                // These three sets and the loading dialog are shared by every BulkDeleteCallback
                // in the loop, so the callbacks collect results into the same collections rather
                // than each keeping its own.
                val deletedSubscriptions = HashSet<RecurringPaymentSubscription>(subscriptionsToRemove.size)
                val failedSubscriptions = HashSet<ApiResponse>(subscriptionsToRemove.size)
                val pendingRecurringPaymentSubscriptions = HashSet<RecurringPaymentSubscription>(subscriptionsToRemove.size)
                val loadingDialog = LoadingDialog(activity, R.string.please_wait, R.string.processing_request)
                loadingDialog.showDialog()
                for ((index, subscription) in subscriptionsToRemove.withIndex()) {
                    val request = DeleteRecurringPaymentRequest()
                    request.msisdn = subscription.rawServiceNumber
                    request.password = password
                    request.paymentDay = subscription.paymentDay.toInt()
                    request.actualAccountNumber = subscription.accountNumber

                    // Counted from one, so with three selected subscriptions the callbacks receive
                    // 1, 2 and 3, each along with the full list of subscriptions to remove.
                    val subscriptionsLeft = index + 1
                    val callback = BulkDeleteCallback(activity, pendingRecurringPaymentSubscriptions,
                                 deletedSubscriptions, subscription, failedSubscriptions,
                                 subscriptionsLeft, subscriptionsToRemove, loadingDialog, password)
                    // Each launcher is started inside the loop, so the requests go out one after
                    // another without waiting for earlier ones to answer.
                    RecurringPaymentTaskLauncher(activity, request.toJson(), callback)
                }
            }
        }

        @JvmStatic
        fun handleDeleteResults(activity: RecurringPaymentsActivity,
                                invalidTokenResponses: HashSet<ApiResponse>,
                                deletedSubscriptions: HashSet<RecurringPaymentSubscription>,
                                failedSubscriptions: HashSet<ApiResponse>,
                                password: String?) {
            if (invalidTokenResponses.size > 0) {
                for (response in invalidTokenResponses) {
                    if (response.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        SessionInvalidator.showInvalidTokenDialog(activity)
                        return
                    }
                    if (response.responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                        if (response.messageError?.code == "110") {
                            activity.showInvalidPasswordDialog()
                            return
                        }
                    } else if (response.responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        if (response.messageError?.statusCode == 15) {
                            activity.showInvalidPasswordDialog()
                            return
                        }
                        activity.launchTransactionResult(failedSubscriptions, TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR, password, false)
                        return
                    }
                }
            }
            // Full success: every deleted service number is removed from ServiceNumberCache and
            // reported to analytics, then the success screen opens and the home-screen widgets are
            // refreshed.
            if (deletedSubscriptions.size > 0 && failedSubscriptions.size == 0) {
                for (deletedSubscription in deletedSubscriptions) {
                    ServiceNumberCache.removeServiceNumber(deletedSubscription.serviceNumber)
                    activity.trackDeletion(deletedSubscription)
                }
                activity.launchTransactionResult(deletedSubscriptions, TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_SUCCESSFULLY, password, true)
                WidgetUtils.updateAllWidgets(activity, DashboardWidgetProvider::class.java)
            }
            // Partial success: deleted items are still removed from the cache and tracked, but
            // only the failed responses are passed on, so the error screen opens. If nothing was
            // deleted and nothing failed, no result screen opens.
            if (failedSubscriptions.size > 0 && deletedSubscriptions.size > 0) {
                for (deletedSubscription in deletedSubscriptions) {
                    ServiceNumberCache.removeServiceNumber(deletedSubscription.serviceNumber)
                    activity.trackDeletion(deletedSubscription)
                }
                activity.launchTransactionResult(failedSubscriptions, TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR, password, false)
            } else if (failedSubscriptions.size > 0) {
                activity.launchTransactionResult(failedSubscriptions, TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR, password, false)
            }
            // Whatever the outcome, delete mode is left, and clearing the cached list makes
            // loadSubscriptions fetch from the server instead of showing stale rows.
            activity.exitSelectionMode()
            CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS)
            activity.loadSubscriptions()
        }
    }

    /**
     * In ADD mode, where the list is empty, the navigation icon is the add icon; in every other
     * mode it is the delete icon.
     */
    override fun getNavigationIcon(): Drawable? {
        return if (Objects.equals(toolbarType, ToolbarType.ADD)) {
            h_2.getDrawable(this, R.drawable.add_icon_red_32dp)
        } else {
            h_2.getDrawable(this, R.drawable.ic_delete)
        }
    }

    override fun getActionIcon(): Drawable? {
        return h_2.getDrawable(this, R.drawable.add_icon_red_32dp)
    }

    /**
     * Supplies the toolbar title, which changes while rows are being selected for deletion.
     */
    override fun getServiceNumber2(): String {
        return if (recurringPaymentsAdapter != null && recurringPaymentsAdapter!!.isDeleteModeActivated) {
            getString(R.string.delete_recurring_payment)
        } else {
            getString(R.string.recurring_payments)
        }
    }

    /**
     * Checked in order: an empty loaded list gives ADD, active delete mode gives
     * DELETE_CANCELLABLE, and everything else, including a list that has not loaded yet, gives
     * MULTI_ACTION.
     */
    override fun getToolbarType(): ToolbarType {
        return if (recurringPaymentSubscriptions != null && recurringPaymentSubscriptions!!.isEmpty()) {
            ToolbarType.ADD
        } else if (recurringPaymentsAdapter != null && recurringPaymentsAdapter!!.isDeleteModeActivated) {
            ToolbarType.DELETE_CANCELLABLE
        } else {
            ToolbarType.MULTI_ACTION
        }
    }

    /**
     * In ADD mode the options button adds a payment; otherwise it enters delete mode. The confirm
     * button is shown but stays disabled until onSubscriptionClicked sees a selection, and the
     * toolbar is rebuilt to show the cancellable delete layout.
     */
    public override fun onOptionsButtonClicked2() {
        if (Objects.equals(toolbarType, ToolbarType.ADD)) {
            openServiceSelection()
        } else {
            recurringPaymentsAdapter!!.enableDeleteMode()
            recurringPaymentsListContainer.isEnabled = false
            confirmDeleteRecurringPaymentsButton.visibility = View.VISIBLE
            confirmDeleteRecurringPaymentsButton.isEnabled = false
            updateToolbar()
        }
    }

    public override fun onBackButtonClicked2() {
        onBackPressed()
    }

    public override fun onActionButtonClicked2() {
        openServiceSelection()
    }

    fun showDeleteConfirmation(swipeDismiss: SwipeDismissItem?) {
        val isInDeleteMode = recurringPaymentsAdapter != null && recurringPaymentsAdapter!!.isDeleteModeActivated
        // Delete mode (the confirm button, which passes no swiped row) uses a general question. A
        // single swipe names the service, which requires objectToDismiss to be a
        // RecurringPaymentSubscription, or the cast throws.
        val dialogText = if (isInDeleteMode)
            // Only the swipe path reaches this branch, because delete mode is checked first.
            getString(R.string.delete_recurring_payments_confirmation_question) else
            String.format(getString(R.string.remove_recurring_payment_confirmation),
                          (swipeDismiss!!.objectToDismiss as RecurringPaymentSubscription).serviceNumber)
        val builder = CustomDialogBuilder(this)
        builder.setDialogTitle(getString(R.string.confirm))
        builder.setDialogMessage(dialogText)
        builder.setCancelable(false)
        builder.enablePositiveButton()
        builder.setPositiveButtonText(getString(R.string.accept))
        // Both buttons use DismissOrDeleteAction with the same swiped item and mode flag; only the
        // integer code differs.
        builder.setOnPositiveButtonClickCallback(
            DismissOrDeleteAction(this, 0, swipeDismiss, isInDeleteMode))
        builder.setAddNegativeButton(true)
        builder.setNegativeButtonText(getString(R.string.cancel))
        builder.setOnNegativeButtonClickCallback(
            DismissOrDeleteAction(this, 1, swipeDismiss, isInDeleteMode))
        builder.build()
    }

    /**
     * The reverse of entering delete mode in onOptionsButtonClicked2: turns selection off,
     * re-enables pull-to-refresh, hides the confirm button and rebuilds the toolbar.
     */
    fun exitSelectionMode() {
        recurringPaymentsAdapter!!.disableDeleteMode()
        recurringPaymentsListContainer.isEnabled = true
        confirmDeleteRecurringPaymentsButton.visibility = View.GONE
        updateToolbar()
    }

    fun openServiceSelection() {
        val intent = Intent(this, RecurringPaymentServiceSelectionActivity::class.java)
        // The current recurring payments are passed as JSON, which can be the string for null if
        // the list has not loaded yet.
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Gson().toJson(recurringPaymentSubscriptions))
        // 30: request code for an added recurring payment
        startActivityForResult(intent, 30)
        overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
    }

    fun restoreDismissedItem(swipeDismiss: SwipeDismissItem) {
        // Reinserts the subscription captured by dismissItem at its original position.
        recurringPaymentsAdapter!!.insertSubscription((swipeDismiss.objectToDismiss as RecurringPaymentSubscription), swipeDismiss.position)
    }

    fun trackDeletion(subscription: RecurringPaymentSubscription) {
        val eventName = getString(R.string.recurring_payment_deleted_event_name)
        val params: MutableMap<String, Any?> = HashMap()
        // Reports only the payment day of the deleted subscription.
        params[getString(R.string.day_event_param)] = subscription.paymentDay
        AnalyticsLogger.logEvent(this, AnalyticsTool.ALL, eventName, params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only the add (30) and edit (33) screens trigger a reload, and only on RESULT_OK. The
            // adapter is dropped and the cache cleared so the list is rebuilt from freshly fetched
            // data.
            if (requestCode == 30 || requestCode == 33) {
                CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS)
                emptyView.visibility = View.GONE
                recurringPaymentsAdapter = null
                recurringPaymentsRV.adapter = null
                loadSubscriptions()
            }
        }
    }

    override fun onBackPressed() {
        // Back first leaves delete mode; only when delete mode is off does it close the screen and
        // cancel any running load.
        if (recurringPaymentsAdapter != null && recurringPaymentsAdapter!!.isDeleteModeActivated) {
            exitSelectionMode()
        } else {
            super.onBackPressed()
            getRecurringPaymentsTask.cancel()
            overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.recurring_payments_activity_layout)
        // The refresh layout is stored in its field and set up in the same expression.
        AppUtils.setupRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.recurring_payments_list_container).also {
            recurringPaymentsListContainer = it
        })
        recurringPaymentsRV = findViewById(R.id.recurring_payments_list)
        confirmDeleteRecurringPaymentsButton = findViewById(R.id.action_button)
        emptyView = findViewById(R.id.empty_view_container)
        // A runner with no callback is created only so the lateinit field is set before
        // fetchRecurringPayments or onBackPressed use it.
        getRecurringPaymentsTask = GetRecurringPaymentsTaskRunner(this, null)
        val recurringPaymentsListener = RecurringPaymentsListener(this)
        val swipeToDismissCallback = RecurringPaymentSwipeCallback(recurringPaymentsListener)
        // Swipe-to-dismiss gestures on list rows are sent through RecurringPaymentSwipeCallback to
        // the shared listener class.
        ItemTouchHelper(swipeToDismissCallback).attachToRecyclerView(recurringPaymentsRV)
        updateToolbar()
        loadSubscriptions()
    }

    override fun onPause() {
        super.onPause()
        // The confirm button's listener is attached in onResume and removed here, so taps are
        // handled only while the screen is in the foreground.
        confirmDeleteRecurringPaymentsButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        confirmDeleteRecurringPaymentsButton.setOnClickListener(
            RecurringPaymentClickListener(this, 3))
        recurringPaymentsListContainer.setOnRefreshListener(RecurringPaymentsListener(this))
    }

    fun updateToolbar() {
        // In ADD mode the options button is hidden after the toolbar is built, leaving the add
        // action as the only entry point.
        initToolbar()
        if (Objects.equals(toolbarType, ToolbarType.ADD)) {
            optionsButton.visibility = View.GONE
        }
    }

    /**
     * For each recurring payment, copies the serviceId of the first registered subscription with
     * the same service number. Payments with no match keep their current serviceId. The list must
     * already be set, as setSubscriptions does before calling this.
     */
    fun mergeServiceIds(subscriptions: ArrayList<Subscriptions>) {
        for (recurringSubscription in recurringPaymentSubscriptions!!) {
            for (subscription in subscriptions) {
                if (recurringSubscription.serviceNumber == subscription.serviceNumber) {
                    recurringSubscription.serviceId = subscription.serviceId
                    break
                }
            }
        }
    }

    fun showSubscriptionsOrEmptyView() {
        // Stops the refresh spinner in both branches.
        recurringPaymentsListContainer.isRefreshing = false
        if (recurringPaymentSubscriptions!!.isNotEmpty()) {
            emptyView.visibility = View.GONE
            // A new layout manager and adapter are created on every call, so the adapter always
            // wraps the current list.
            recurringPaymentsRV.layoutManager = LinearLayoutManager(this)
            val listener = RecurringPaymentsListener(this)
            recurringPaymentsAdapter = RecurringPaymentsAdapter(this, recurringPaymentsRV, recurringPaymentSubscriptions!!,
                                                                listener)
            recurringPaymentsRV.adapter = recurringPaymentsAdapter
        } else {
            // An empty result is removed from the cache, so the next load asks the server again
            // instead of showing the empty view from cache.
            CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS)
            recurringPaymentsAdapter = null
            recurringPaymentsRV.adapter = null
            val container = emptyView.findViewById<CardView>(R.id.container_view)
            container.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white))
            val empty = getString(R.string.recurring_payments_empty_view_message)
            val sign = getString(R.string.plus_sign)
            // The plus sign inside the empty-state message is shown in red and bold.
            val spannable: SpannableString = StringFormatter.formatTextWithColorAndBold(this, empty, arrayOf(sign),
                                                       arrayOf(R.color.red), arrayOf(true))
            emptyView.findViewById<TextView>(R.id.text).text = spannable
            emptyView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.arrow_up_blue_50dp)
            emptyView.visibility = View.VISIBLE
            ReboundAnimations.startRebound(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, emptyView)
        }
    }

    fun setSubscriptions(recurringSubscriptions: List<RecurringPaymentSubscription>) {
        // Subscriptions are prepared before they are stored, and the toolbar is updated right
        // after, because a change to or from an empty list switches it between ADD and the other
        // modes.
        RecurringPaymentSubscription.prepareSubscriptions(this, recurringSubscriptions)
        this.recurringPaymentSubscriptions = recurringSubscriptions
        updateToolbar()
        if (recurringPaymentSubscriptions!!.isNotEmpty()) {
            // Service ids come from the cached registered services when that cache entry exists;
            // otherwise the registered services are fetched with RecurringPaymentsListCallback,
            // and this method does not show the list in that branch.
            val encodedSubscriptions = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES)
            if (encodedSubscriptions != null) {
                val subscriptions = Subscriptions.fromJson(this, encodedSubscriptions)
                mergeServiceIds(subscriptions)
                showSubscriptionsOrEmptyView()
            } else {
                val userSubscriptionsController = RecurringPaymentsListCallback(this)
                GetUserSubscriptionsController(this, GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED,
                                               false, true, userSubscriptionsController)
            }
        } else {
            showSubscriptionsOrEmptyView()
        }
    }

    /**
     * Uses the cached list when it exists. Otherwise it starts a new load task only if
     * checkInternetConnection passes; unlike fetchRecurringPayments, it does not first check
     * whether a task is already running.
     */
    fun loadSubscriptions() {
        if (CacheFacade.isCached(CacheKeys.KEY_RECURRING_PAYMENTS)) {
            val cachedSubscriptions = CacheFacade.getCached(CacheKeys.KEY_RECURRING_PAYMENTS)
            val subscriptions = RecurringPaymentSubscriptions.fromJson(cachedSubscriptions)
            this.setSubscriptions(subscriptions.recurringPaymentSubscriptions)
        } else {
            if (checkInternetConnection()) {
                optionsButton.post(RecurringPaymentRunnable(this, 2))
                val recurringPaymentsLoadCallback = RecurringPaymentsLoadCallback(this)
                getRecurringPaymentsTask = GetRecurringPaymentsTaskRunner(this, recurringPaymentsLoadCallback)
                getRecurringPaymentsTask.start()
            }
        }
    }

    /**
     * Opens the result screen with the transaction type as a string. Deleted items go under one
     * extra and failed responses under another, and the password is added only for failures. The
     * wereRecurringPaymentsDeleted flag is also passed on its own.
     */
    fun launchTransactionResult(subscriptions: HashSet<*>,
                                transactionType: TransactionType,
                                password: String?,
                                wereRecurringPaymentsDeleted: Boolean) {
        val intent = Intent(this, TransactionSuccessfulActivity::class.java)
        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType.toString())
        if (wereRecurringPaymentsDeleted) {
            intent.putExtra(Extras.RECURRING_PAYMENTS_DELETED.toString(), subscriptions)
        } else {
            intent.putExtra(Extras.RECURRING_PAYMENTS_NOT_DELETED.toString(), subscriptions)
            intent.putExtra(Extras.USER_PASSWORD.toString(), password)
        }
        intent.putExtra(Extras.WERE_RECURRING_PAYMENTS_DELETED.toString(), wereRecurringPaymentsDeleted)
        transactionSuccessfulResultLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }
}
