/*
 * Shows the user's billable services in a pull-to-refresh list, lets the user select several of
 * them with a flip animation, and passes the selection to the payment methods screen. Data comes
 * from AppUtils.getBillableSubscriptionsHolder, or from a background fetch whose ApiResponse ends
 * in handleBillableSubscriptionsResponse when that holder is null. Both paths filter the own
 * subscriptions and rebuild the adapter in populateList. The companion functions take the activity
 * as a parameter and reach its private state, so listeners and tasks built here can call back into
 * it. Results from the register and payment screens clear the cached billable subscriptions and
 * reload, and the nested task removes a third-party subscription with a PUT.
 */
package com.raldelix.miclaro.controller

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.f_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.MultiplePaymentsAdapter
import com.raldelix.miclaro.adapters.ServiceRowHolder
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.adapters.adapteritem.IconTextItem
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder
import com.raldelix.miclaro.entities.payments.transaction.PaymentButtonUtils
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.networking.PlanBuilder
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.StringUtils
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

class MultiplePaymentsActivity : BaseActivity() {

    /**
     * Request code for PaymentMethodsActivity, checked in onActivityResult. It must differ from
     * the register code below so the two results can be told apart.
     */
    private val PAYMENT_METHODS_ACTIVITY_RC = 0
    private val REGISTER_THIRD_PARTY_SERVICE_ACTIVITY_RC = 1

    private lateinit var doneButtonContainer: Button
    private lateinit var multiplePaymentsAdapter: MultiplePaymentsAdapter
    private lateinit var multiplePaymentsListContainer: SwipeRefreshLayout
    private lateinit var multiplePaymentsList: RecyclerView

    /**
     * Set in onCreate from the launch arguments' autoSelectOwnServicesFlag. When true,
     * populateList goes straight to startPaymentMethods, which sends adapter.selectedSubscriptions
     * and then finishes this screen.
     */
    private var isAutoCheckFlagEnabled: Boolean? = false

    /**
     * Gson text of the last loaded holder, taken before the own subscriptions are filtered. It is
     * passed to RegisterThirdPartyServiceActivity and stays null until a holder has loaded.
     */
    private var billableSubscriptionsJson: String? = null
    /**
     * onCreate sets this to a task that has not been executed, so refreshBillableSubscriptions can
     * read its status before any fetch. Each later fetch replaces it.
     */
    private lateinit var getBillableSubscriptionsAsyncTask: AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask
    /**
     * Read from resources in onCreate. The full value times each flip, and half of it times the
     * alpha swap.
     */
    private var servicePictureRotationAnimationDuration: Int = 0

    companion object {

        const val DEFAULT_RESULT_CODE = 0

        @JvmStatic
        fun refreshBillableSubscriptions(activity: MultiplePaymentsActivity) {
            // A refresh is ignored while a fetch is still running, so at most one fetch started
            // here is in flight.
            if (activity.getBillableSubscriptionsAsyncTask.status != AsyncTask.Status.RUNNING) {
                // When the cache key is present, no request is made and only the spinner is
                // stopped.
                if (CacheFacade.isCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS)) {
                    activity.multiplePaymentsListContainer.isRefreshing = false
                } else {
                    if (f_2.isNetworkAvailable(activity)) {
                        // Same steps as the fetch branch of loadBillableSubscriptions: post an
                        // ActionRunnable to the list container, then start the fetch with an
                        // ActionListener as its callback.
                        activity.multiplePaymentsListContainer.post(
                            ActionRunnable(
                                activity,
                                4
                            )
                        )
                        val fa1 =
                            ActionListener(
                                activity,
                                13
                            )
                        // Storing the returned task is what lets the RUNNING check above see this
                        // fetch.
                        activity.getBillableSubscriptionsAsyncTask =
                            AsyncTaskExecutionHelper(activity).fetchBillableSubscriptions(fa1)
                    } else {
                        // With no network, the spinner stops and a dialog opens; the list and
                        // cache are left untouched.
                        activity.multiplePaymentsListContainer.isRefreshing = false
                        activity.showErrorDialog(
                            R.string.empty_title,
                            activity.getString(R.string.no_internet_connection)
                        )
                    }
                }
            }
        }


        @JvmStatic
        fun toggleSubscriptionSelection(
            activity: MultiplePaymentsActivity,
            service: Subscriptions,
            h2: ServiceRowHolder
        ) {
            if (service.isPaymentInTransit) {
                PaymentButtonUtils.showPaymentInTransitMessageFromMultiplePayments(
                    activity,
                    service
                )
            } else if (!StringUtils.isEmpty(service.serviceDueAmount) && service.serviceDueAmount.toDouble() > 0 ||
                !StringUtils.isEmpty(service.serviceReconnectionDueAmount) && service.serviceReconnectionDueAmount.toDouble() > 0
            ) {
                // Deselect path. isSelected is flipped before the animation so that the adapter
                // calls below read the new state.
                if (service.isSelected) {
                    service.isSelected = false
                    // flip the check mark out and the service picture back in
                    val minimizedServicePictureView: ImageView = h2.minimizedServicePictureView
                    val checkCircleView: ImageView = h2.checkCircleView
                    val animationDuration = activity.servicePictureRotationAnimationDuration
                    val animatorSet = AnimatorSet()
                    // Both views rotate over the full duration, and their alpha swaps at the
                    // halfway point. With a duration of 400, the check turns 0→180 while the
                    // picture turns -180→0. At 200 ms the check vanishes and the picture appears,
                    // so the faces swap while both are edge-on.
                    val checkRotation = ObjectAnimator.ofFloat(checkCircleView, "rotationY", 0.0f, 180.0f)
                    checkRotation.setInterpolator(AccelerateDecelerateInterpolator())
                    val duration = animationDuration.toLong()
                    checkRotation.setDuration(duration)
                    val checkHide = ObjectAnimator.ofFloat(checkCircleView, "alpha", 1.0f, 0.0f)
                    val halfDuration = (animationDuration / 2).toLong()
                    checkHide.setStartDelay(halfDuration)
                    // A zero duration makes the alpha change an instant jump at the start delay,
                    // not a fade.
                    checkHide.setDuration(0L)
                    // Hidden at the start with no delay, so the picture stays unseen for the first
                    // half of its turn.
                    val pictureHide = ObjectAnimator.ofFloat(minimizedServicePictureView, "alpha", 1.0f, 0.0f)
                    pictureHide.setDuration(0L)
                    val pictureRotation =
                        ObjectAnimator.ofFloat(minimizedServicePictureView, "rotationY", -180.0f, 0.0f)
                    pictureRotation.setInterpolator(AccelerateDecelerateInterpolator())
                    pictureRotation.setDuration(duration)
                    val pictureShow = ObjectAnimator.ofFloat(minimizedServicePictureView, "alpha", 0.0f, 1.0f)
                    pictureShow.setStartDelay(halfDuration)
                    // A 1 ms duration makes the picture appear at once at the halfway point.
                    pictureShow.setDuration(1L)
                    animatorSet.playTogether(checkRotation, checkHide, pictureHide, pictureRotation, pictureShow)
                    animatorSet.start()
                } else {
                    // Select path, the mirror of the branch above: the picture turns away to -180
                    // while the check turns in from 180, and they swap visibility at half the
                    // duration.
                    service.isSelected = true
                    // flip the service picture out and the check mark in
                    val minimizedServicePictureView: ImageView = h2.minimizedServicePictureView
                    val checkCircleView: ImageView = h2.checkCircleView
                    val animationDuration = activity.servicePictureRotationAnimationDuration
                    val animatorSet = AnimatorSet()
                    val pictureRotation =
                        ObjectAnimator.ofFloat(minimizedServicePictureView, "rotationY", 0.0f, -180.0f)
                    pictureRotation.setInterpolator(AccelerateDecelerateInterpolator())
                    val duration = animationDuration.toLong()
                    pictureRotation.setDuration(duration)
                    val pictureHide = ObjectAnimator.ofFloat(minimizedServicePictureView, "alpha", 1.0f, 0.0f)
                    val halfDuration = (animationDuration / 2).toLong()
                    pictureHide.setStartDelay(halfDuration)
                    pictureHide.setDuration(0L)
                    val checkHide = ObjectAnimator.ofFloat(checkCircleView, "alpha", 1.0f, 0.0f)
                    checkHide.setDuration(0L)
                    val checkRotation = ObjectAnimator.ofFloat(checkCircleView, "rotationY", 180.0f, 0.0f)
                    checkRotation.setInterpolator(AccelerateDecelerateInterpolator())
                    checkRotation.setDuration(duration)
                    val checkShow = ObjectAnimator.ofFloat(checkCircleView, "alpha", 0.0f, 1.0f)
                    checkShow.setStartDelay(halfDuration)
                    checkShow.setDuration(1L)
                    animatorSet.playTogether(pictureRotation, pictureHide, checkHide, checkRotation, checkShow)
                    animatorSet.start()
                }
                // Called after both branches, so the row background always matches the new
                // isSelected.
                activity.multiplePaymentsAdapter.setSelectionBackground(
                    h2.itemView,
                    service
                )
                // The done button follows the size of the list that updateSelectedServices
                // returns.
                activity.setDoneButtonVisible(
                    activity.multiplePaymentsAdapter.updateSelectedServices().size
                )
            } else {
                activity.showErrorDialog(
                    R.string.information,
                    String.format(
                        activity.getString(R.string.no_due_amount_for_subscription),
                        service.serviceNicknameIfAvailable
                    )
                )
            }
        }

        @JvmStatic
        fun handleBillableSubscriptionsResponse(
            activity: MultiplePaymentsActivity,
            result: ApiResponse
        ) {
            // The spinner stops first, for every response code.
            activity.multiplePaymentsListContainer.isRefreshing = false
            when (result.responseCode) {
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    activity.showErrorDialog(
                        R.string.empty_title,
                        activity.getString(R.string.other)
                    )
                }
                HttpURLConnection.HTTP_OK -> {
                    // On 200 the content is cast to BillableSubscriptionsHolder. It is serialized
                    // before filtering, so billableSubscriptionsJson keeps the unfiltered own
                    // subscriptions.
                    val holder =
                        result.responseContent as BillableSubscriptionsHolder
                    activity.billableSubscriptionsJson = Gson().toJson(holder)
                    holder.ownBillableSubscriptions = PlanBuilder.filterBillableSubscriptions(
                        holder.ownBillableSubscriptions
                    )
                    activity.populateList(holder)
                }
                // 204 builds the list with no subscriptions: both headers, the add row, and the
                // empty view.
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    activity.populateList(null)
                }
                // Shows either the maintenance text or the server's message as HTML, chosen by
                // o_2.isErrorMessageEmpty.
                499 -> {
                    activity.showMessageDialog(
                        R.string.empty_title,
                        HtmlUtils.fromHtml(
                            if (o_2.isErrorMessageEmpty(result))
                                activity.getString(R.string.maintenance_error_message)
                            else
                                result.messageError.message
                        ), true
                    )
                }
                else -> {
                    // Any other code, including client errors, gets the generic processing-error
                    // dialog.
                    activity.showMessageDialog(
                        R.string.empty_title,
                        activity.getString(R.string.error_processing_request), true
                    )
                }
            }
        }

        @JvmStatic
        fun showListRefreshing(activity: MultiplePaymentsActivity) {
            // Lets the posted runnables and listeners start the spinner without touching the
            // private field.
            activity.multiplePaymentsListContainer.isRefreshing = true
        }

        @JvmStatic
        fun getMultiplePaymentsAdapter(activity: MultiplePaymentsActivity): MultiplePaymentsAdapter {
            return activity.multiplePaymentsAdapter
        }

        @JvmStatic
        fun startRegisterThirdPartyService(activity: MultiplePaymentsActivity) {
            val startIntent =
                Intent(activity, RegisterThirdPartyServiceActivity::class.java)
            // The extra may be null when no holder has loaded yet.
            startIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", activity.billableSubscriptionsJson)
            // The result comes back to onActivityResult, which clears the cache and reloads on
            // RESULT_OK.
            activity.startActivityForResult(startIntent, activity.REGISTER_THIRD_PARTY_SERVICE_ACTIVITY_RC)
            activity.overridePendingTransition(
                R.anim.activity_transition_from_bottom,
                R.anim.activity_transition_stay_visible
            )
        }
    }


    /**
     * Closes the screen with the slide-right transition. The toolbar back button, the system back,
     * and auto-check mode all use it.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.bills_payments)
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
        //NO-OP
    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {
        //NO-OP
    }

    fun startPaymentMethods() {
        val startIntent =
            Intent(this, PaymentMethodsActivity::class.java)
        startIntent.putExtra(
            ActivityConstants.Extras.TRANSACTION_TYPE.toString(),
            TransactionType.MULTIPLE_BILL_PAYMENT
        )
        // In auto-check mode the adapter's selectedSubscriptions field is sent. Otherwise
        // updateSelectedServices rebuilds the list from the rows before it is sent.
        if (isAutoCheckFlagEnabled!!)
            startIntent.putExtra(
                ActivityConstants.Extras.SERVICE.toString(),
                multiplePaymentsAdapter.selectedSubscriptions
            )
        else
            startIntent.putExtra(
                ActivityConstants.Extras.SERVICE.toString(),
                multiplePaymentsAdapter.updateSelectedServices()
            )
        startActivityForResult(startIntent, PAYMENT_METHODS_ACTIVITY_RC)
        // In auto-check mode this screen finishes right after it launches the payment methods
        // screen.
        if (isAutoCheckFlagEnabled!!)
            onDialogConfirmed()
        overridePendingTransition(
            R.anim.activity_transition_from_bottom,
            R.anim.activity_transition_stay_visible
        )
    }

    /** A refused removal puts the swiped-away service back (MultiplePaymentsDialogListener). */
    fun cancelServiceSelection(removedItem: ServiceSubscriptionItem) = restoreDismissedSubscription(removedItem)

    /**
     * Puts the saved adapter item back at its saved position, undoing a swipe dismissal. The
     * remove task calls it on refusal or error.
     */
    fun restoreDismissedSubscription(removedItem: ServiceSubscriptionItem) {
        multiplePaymentsAdapter.insertItem(removedItem.position, removedItem.servicesAdapterItem)
    }

    /**
     * GONE, not INVISIBLE, so the hidden button takes no layout space.
     */
    fun setDoneButtonVisible(selectedServicesSize: Int) {
        if (selectedServicesSize > 0) {
            doneButtonContainer.visibility = View.VISIBLE
        } else {
            doneButtonContainer.visibility = View.GONE
        }
    }


    /**
     * Builds the rows in a fixed order: third-party header, add-service row, third-party items,
     * my-services header, then own items or one empty view. For example, 2 third-party and 0 own
     * subscriptions give 6 items. The third-party section never gets an empty view.
     */
    fun populateList(c: BillableSubscriptionsHolder?) {
        var subscriptions: ArrayList<Subscriptions> = ArrayList()
        if (c != null)
            subscriptions = Subscriptions.parseBillablesToSubscriptions(this, c)
        // A new layout manager is set on every rebuild.
        multiplePaymentsList.setLayoutManager(LinearLayoutManager(this))
        val multiplePaymentsList = multiplePaymentsList
        val servicesItems = ArrayList<GenericAdapterItem2>()
        // create the third party services header item and add it to the adapter items list
        servicesItems.add(
            GenericAdapterItem2(
                AdapterItemType.HEADER_VIEW,
                getString(R.string.third_party_services)
            )
        )
        servicesItems.add(
            GenericAdapterItem2(
                AdapterItemType.EXTRA_ACTION,
                IconTextItem(
                    GenericAdapterItem2(),
                    0, R.string.add_third_party_service, true
                )
            )
        )
        // create third party subscriptions adapter items and add them to the list
        val thirdPartySubscriptions = ArrayList<Subscriptions>()
        for (o in subscriptions) {
            val subscriptions2 = o
            if (subscriptions2.isThirdParty) {
                thirdPartySubscriptions.add(subscriptions2)
            }
        }
        // When there are no third-party subscriptions, only the header and the add row stand in
        // that section.
        if (thirdPartySubscriptions.size > 0) {
            for (`object` in thirdPartySubscriptions) {
                servicesItems.add(
                    GenericAdapterItem2(
                        AdapterItemType.THIRD_PARTY_SUBSCRIPTION,
                        `object`
                    )
                )
            }
        }
        // create the my services header item and add it to the adapter items list
        servicesItems.add(
            GenericAdapterItem2(
                AdapterItemType.HEADER_VIEW,
                getString(R.string.my_services)
            )
        )
        // create user subscriptions adapter items and add them to the list
        val thisSubscriptions = ArrayList<Subscriptions>()
        for (o3 in subscriptions) {
            val subscriptions3 = o3
            if (!subscriptions3.isThirdParty) {
                thisSubscriptions.add(subscriptions3)
            }
        }
        if (thisSubscriptions.size > 0) {
            for (`object` in thisSubscriptions) {
                servicesItems.add(
                    GenericAdapterItem2(
                        AdapterItemType.SUBSCRIPTION,
                        `object`
                    )
                )
            }
        } else {
            // The empty view covers only the my-services section.
            servicesItems.add(GenericAdapterItem2(AdapterItemType.EMPTY_VIEW, null))
        }
        // A new adapter is made on every load, so earlier selections are dropped. That is why the
        // done button is reset to hidden just after.
        multiplePaymentsAdapter = MultiplePaymentsAdapter(this, multiplePaymentsList, servicesItems)
        multiplePaymentsAdapter.setOnItemClickListenerCallback(MultiplePaymentsAdapterListener(this))
        multiplePaymentsList.setAdapter(multiplePaymentsAdapter)
        setDoneButtonVisible(0)
        // == true is used because the flag is nullable; null behaves like false here.
        if (isAutoCheckFlagEnabled == true)
            startPaymentMethods()
    }

    fun loadBillableSubscriptions() {
        // The old adapter is detached first, so stale rows cannot be tapped while a fetch runs.
        multiplePaymentsList.setAdapter(null)
        // A non-null holder is used directly, with no network call.
        val c = AppUtils.getBillableSubscriptionsHolder()
        if (c != null) {
            billableSubscriptionsJson = Gson().toJson(c)
            c.ownBillableSubscriptions = PlanBuilder.filterBillableSubscriptions(c.ownBillableSubscriptions)
            populateList(c)
        } else {
            // With no holder, the list is refreshed from the server and the response goes to
            // handleBillableSubscriptionsResponse via the listener.
            multiplePaymentsListContainer.post(
                ActionRunnable(
                    this,
                    4
                )
            )
            val fa1 =
                ActionListener(this, 13)
            getBillableSubscriptionsAsyncTask =
                AsyncTaskExecutionHelper(this).fetchBillableSubscriptions(fa1)
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled register or payment screen leaves the list as it
     * is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REGISTER_THIRD_PARTY_SERVICE_ACTIVITY_RC) {
                // The cached entry is removed before reloading, after a third-party service was
                // registered.
                CacheFacade.removeCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS)
                loadBillableSubscriptions()
            } else if (requestCode == PAYMENT_METHODS_ACTIVITY_RC) {
                // The done button is hidden before the reload, since the rebuilt adapter has
                // nothing selected.
                setDoneButtonVisible(0)
                CacheFacade.removeCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS)
                loadBillableSubscriptions()
                run {
                    // The survey is keyed on the first selected service's raw number, read from the
                    // services that come back with the result: a list rebuilt meanwhile has no selection.
                    val service = (data!!.getSerializableExtra(ActivityConstants.Extras.SERVICE.toString()) as ArrayList<*>)[0] as Subscriptions
                    getString(R.string.empty_field)
                    // data must be non-null and carry a non-empty SERVICE list on RESULT_OK, or
                    // the lines above throw.
                    QualtricsSurveyLauncher(this, service.rawServiceNumber, TransactionType.MULTIPLE_BILL_PAYMENT, null, null)
                }
            }
        }
    }

    /**
     * The system back gives the same slide transition as the toolbar back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The launching intent must carry extras, or the !! throws before the layout is set.
        val args =
            SecuredDeviceTextsFetcher.fromBundle(intent.extras!!)
        isAutoCheckFlagEnabled = args.autoSelectOwnServicesFlag
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.multiple_payments_activity_layout)
        servicePictureRotationAnimationDuration =
            resources.getInteger(R.integer.service_picture_rotation_animation_duration)

        doneButtonContainer = findViewById(R.id.continue_button)
        multiplePaymentsListContainer =
            findViewById(R.id.multiple_payments_list_container)
        AppUtils.setupSwipeRefresh(multiplePaymentsListContainer)
        multiplePaymentsList = findViewById(R.id.multiple_payments_list)
        // Swipe gestures on the list go through MultiplePaymentsSwipeCallback; removals are undone
        // with restoreDismissedSubscription.
        val callback =
            MultiplePaymentsSwipeCallback(this)
        val itemTouchHelper =
            ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(multiplePaymentsList)

        // A placeholder task, so the lateinit field exists before any refresh reads its status.
        getBillableSubscriptionsAsyncTask =
            AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask(AsyncTaskExecutionHelper())
        initToolbar()
        // The first load runs after the toolbar is set up and every view field is bound.
        loadBillableSubscriptions()
    }

    override fun onPause() {
        super.onPause()
        // Listeners are detached in onPause and built fresh in onResume, so taps and pulls only
        // act while the screen is resumed.
        doneButtonContainer.setOnClickListener(null)
        multiplePaymentsListContainer.setOnRefreshListener(null)

    }

    override fun onResume() {
        super.onResume()
        doneButtonContainer.setOnClickListener(SwitchingClickListener(this, 2))
        multiplePaymentsListContainer.setOnRefreshListener(MultiplePaymentsRefreshListener(this))
    }

    /**
     * The primary constructor is private, and the only public one takes a
     * RemoveSubscriptionDialogCallback. That is why the casts of contract in onPreExecute and
     * onPostExecute hold.
     */
    class RemoveThirdPartySubscriptionAsyncTask private constructor(
        activity: Activity,
        contract: ActionMarker,
        pendingDismiss: ServiceSubscriptionItem
    ) :
            AsyncTask<Any, Void, ApiResponse?>() {

        /**
         * A weak reference, so a running request does not keep a closed activity in memory.
         */
        private val weakReferenceContext = WeakReference<Activity>(activity)

        private val contract = contract

        /**
         * The row that was swiped away; it is put back unless the server confirms the removal.
         */
        private val pendingDismiss = pendingDismiss


        constructor(
            activity: Activity,
            callback: RemoveSubscriptionDialogCallback,
            subscriptionItem: ServiceSubscriptionItem
        ) : this(activity, callback as ActionMarker, subscriptionItem)


        /**
         * The request body is a JSON object holding the password and a thirdPartySubscriptionId
         * set to the subscription's serviceId.
         */
        private fun getJsonForRemovingThirdPartyBillableSubscription(
            subscriptionItem: ServiceSubscriptionItem,
            password: String
        ): String {
            // thirdPartySubscriptionId is added to the map returned by o_2.hashMapOf, then the map is
            // serialized with Gson.
            val data =
                o_2.hashMapOf("password", password)
            data["thirdPartySubscriptionId"] = subscriptionItem.subscriptions.serviceId
            return Gson().toJson(data)
        }


        /**
         * The loading dialog is shown on the UI thread before the request starts.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            (contract as RemoveSubscriptionDialogCallback).customLoadingDialog.show()
        }

        /**
         * params[0] must be the password String; a different type fails the cast.
         */
        override fun doInBackground(vararg params: Any): ApiResponse? {
            if (weakReferenceContext.get() != null) {
                val activity = weakReferenceContext.get()
                val accessToken = Tokens.getAccessToken(activity!!)
                val userId = o_2.getActivityUserId(activity)
                val domains = ApiEndpoints.DOMAINS
                // The URL comes from o_2.buildIdPlaceholderUrl with "/thirdParty", and format
                // fills its placeholder with the user id. The request uses PUT.
                return ApiClient.performHttpRequest2(
                    ApiRequest(
                        activity,
                        accessToken,
                        o_2.buildIdPlaceholderUrl(StringBuilder(
                        ), "/thirdParty").toString().format(userId),
                        "PUT",
                        getJsonForRemovingThirdPartyBillableSubscription(
                            pendingDismiss,
                            params[0] as String
                        ),
                        null,
                        null,
                        false
                    )
                )
            }
            // Returns null when the activity is gone, so onPostExecute only dismisses the dialog.
            return null
        }


        override fun onPostExecute(result: ApiResponse?) {
            super.onPostExecute(result)
            (contract as RemoveSubscriptionDialogCallback).customLoadingDialog.dismiss()
            if (result != null && weakReferenceContext.get() != null) {
                when (result.responseCode) {
                    // On success both caches are cleared before the reload, so the list is rebuilt
                    // without the removed service. Then the deletion is confirmed by name.
                    HttpURLConnection.HTTP_OK -> {
                        val activity = contract.activity
                        val subscriptions = pendingDismiss.subscriptions
                        CacheFacade.removeCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS)
                        CacheFacade.removeCached(CacheKeys.KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS)
                        activity.loadBillableSubscriptions()
                        activity.showErrorDialog(
                            R.string.information,
                            String.format(
                                activity.getString(R.string.subscription_deleted_successfully),
                                subscriptions.serviceNicknameIfAvailable
                            )
                        )
                    }
                    // On 403 the invalid-token dialog is shown and the swiped row is not restored.
                    HttpURLConnection.HTTP_FORBIDDEN -> SessionInvalidator.showInvalidTokenDialog(
                        weakReferenceContext.get()!!
                    )
                    // On 406 the password was refused: the row is reinserted and an
                    // invalid-password dialog opens.
                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                        val activity = contract.activity
                        activity.restoreDismissedSubscription(pendingDismiss)
                        activity.showErrorDialog(R.string.empty_title, activity.getString(R.string.invalid_password))
                    }
                    else -> {
                        // Any other code also reinserts the row and shows the generic
                        // processing-error dialog.
                        val activity = contract.activity
                        activity.restoreDismissedSubscription(pendingDismiss)
                        activity.showErrorDialog(
                            R.string.empty_title,
                            activity.getString(R.string.error_processing_request)
                        )
                    }
                }
            }
        }
    }
}
