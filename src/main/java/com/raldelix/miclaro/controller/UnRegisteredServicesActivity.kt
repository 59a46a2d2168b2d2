/*
 * Shows the subscriptions returned for the UNREGISTERED filter as a selectable list, and opens the
 * matching registration screen for the one picked. onCreate builds the view binding by hand and
 * fills the list in one of two ways. It parses the cached JSON under KEY_UNREGISTERED_SERVICES
 * when that exists, or otherwise calls loadUserSubscriptions, which starts a
 * GetUserSubscriptionsController with a callback. The companion methods start each child screen
 * with defaultRequestCode, so onActivityResult closes this screen when that child returns
 * RESULT_OK. Any running load is cancelled on back, on a finishing stop and on destroy.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ServicesSelectionAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.ViewLookupUtils
import app.ui.binding.TitleBarBinding
import app.ui.binding.UnregisteredServicesBinding
import analytics.AnalyticsLogger
import java.util.UUID

class UnRegisteredServicesActivity : BaseActivity() {
    internal lateinit var binding: UnregisteredServicesBinding
    /**
     * Cache entry name, set to CacheKeys.KEY_UNREGISTERED_SERVICES in onCreate before the cache is
     * read.
     */
    internal lateinit var cacheKey: String
    /**
     * Request code for every child started from the companion methods; onActivityResult only
     * reacts to results carrying this value, which stays 0.
     */
    private var defaultRequestCode: Int = 0
    /**
     * The subscriptions load last started, if any; each reload replaces it, and
     * cancelUserSubscriptionsTask stops it.
     */
    internal var getUserSubscriptionsTask: GetUserSubscriptionsController? = null
    /**
     * Random UUID made once per onCreate, logged with the selection event and passed as an extra
     * to the wired and wireless registration screens.
     */
    private lateinit var mServiceRegistrationProcessUniqueId: String
    /**
     * Adapter from the latest showSubscriptions call; it is kept even when empty and not attached
     * to the list.
     */
    internal var unRegisteredServicesListAdapter: ServicesSelectionAdapter? = null

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.add_service)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onActionButtonClicked2() {
    }

    override fun onBackButtonClicked2() {
        // Routes the toolbar back button through onBackPressed, so the task cancel and slide-down
        // transition apply there too.
        onBackPressed()
    }

    override fun onOptionsButtonClicked2() {
    }

    fun cancelUserSubscriptionsTask() {
        // Does nothing when no task exists or the task is no longer running.
        getUserSubscriptionsTask?.takeIf { it.isTaskRunning }?.cancelTask()
    }

    fun loadUserSubscriptions() {
        // Skips the reload once the activity is finishing or destroyed, so no task is started for
        // a screen that is going away.
        if (!isFinishing && !isDestroyed) {
            val internalTaskCallback = UnRegisteredServicesTaskCallback(this)
            // Stops an older load that is still running before the new controller replaces the
            // reference.
            this.cancelUserSubscriptionsTask()
            // Unlike the controller made in onCreate, this one gets a callback and true as its
            // fourth argument.
            this.getUserSubscriptionsTask = GetUserSubscriptionsController(
                this,
                UserSubscriptionsFilter.UNREGISTERED,
                false,
                true,
                internalTaskCallback
            )
        }
    }

    fun showSubscriptions(subscriptions: ArrayList<Subscriptions>) {
        if (!isFinishing && !isDestroyed) {
            val adapterItems = ArrayList<GenericAdapterItem2>()
            // Each subscription becomes one SUBSCRIPTION row, in the given order, so three
            // subscriptions give three rows.
            for (subscription in subscriptions) {
                val adapterItem =
                    GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, subscription)
                adapterItems.add(adapterItem)
            }
            val unRegisteredServicesListView = binding.unregisteredServicesList
            val animatorType = ReboundAnimatorType.BOTTOM_TO_TOP
            val servicesSelectionAdapter =
                ServicesSelectionAdapter(this, adapterItems, unRegisteredServicesListView, animatorType)
            unRegisteredServicesListAdapter = servicesSelectionAdapter
            // With zero rows the adapter is not attached, so the list keeps what it showed before,
            // and a dialog reports that all services are validated.
            if (servicesSelectionAdapter.count > 0) {
                val listView = binding.unregisteredServicesList
                listView.setAdapter(servicesSelectionAdapter)
            } else {
                this.showMessageDialogWithResource(
                    R.string.information,
                    R.string.all_services_validated,
                    true
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from a child started with defaultRequestCode closes this screen and passes
        // RESULT_OK on to its own caller. Cancelled or other results leave the screen open.
        if (resultCode == RESULT_OK && requestCode == defaultRequestCode) {
            setResult(RESULT_OK)
            this.finish()
            this.overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stops any load still running once the back press has been handled.
        cancelUserSubscriptionsTask()
        this.overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val inflater = layoutInflater
        val rootView = inflater.inflate(R.layout.unregistered_services_layout, null, false)
        // missingViewId is moved to the next view before each lookup, so a null lookup leaves it
        // naming that view. For example, a found list and a missing container leave it at
        // unregistered_services_list_container.
        var missingViewId = R.id.unregistered_services_list
        val unregisteredServicesList =
            ViewLookupUtils.findChildViewById(R.id.unregistered_services_list, rootView) as ListView?
        if (unregisteredServicesList != null) {
            missingViewId = R.id.unregistered_services_list_container
            val unregisteredServicesListContainer =
                ViewLookupUtils.findChildViewById(
                    R.id.unregistered_services_list_container,
                    rootView
                ) as SwipeRefreshLayout?
            if (unregisteredServicesListContainer != null) {
                missingViewId = R.id.unregistered_services_title_bar
                val titleBarView =
                    ViewLookupUtils.findChildViewById<View>(R.id.unregistered_services_title_bar, rootView)
                if (titleBarView != null) {
                    val titleBarBinding = TitleBarBinding.bind(titleBarView)
                    // Built only after all three views are found; the cast requires the layout
                    // root to be a RelativeLayout.
                    binding = UnregisteredServicesBinding(
                        rootView as RelativeLayout,
                        unregisteredServicesList,
                        unregisteredServicesListContainer,
                        titleBarBinding
                    )
                    setContentView(binding.root)
                    // This first controller gets no callback and false for both flags;
                    // loadUserSubscriptions replaces it with one that has a callback.
                    this.getUserSubscriptionsTask =
                        GetUserSubscriptionsController(
                            this,
                            UserSubscriptionsFilter.UNREGISTERED,
                            false,
                            false,
                            null)
                    AppUtils.configureSwipeRefreshLayout(binding.unregisteredServicesListContainer)
                    // A new id on every creation, so a recreated activity logs and passes a
                    // different process id.
                    this.mServiceRegistrationProcessUniqueId = UUID.randomUUID().toString()
                    this.cacheKey = CacheKeys.KEY_UNREGISTERED_SERVICES
                    this.initToolbar()
                    // A cached string skips the load entirely; if fromJson returns null, the !!
                    // throws here.
                    val cachedSubscriptions = CacheFacade.getCached(cacheKey)
                    if (cachedSubscriptions != null) {
                        val subscriptions = Subscriptions.fromJson(this, cachedSubscriptions)
                        this.showSubscriptions(subscriptions!!)
                    } else {
                        this.loadUserSubscriptions()
                    }
                    // The selection event carries the process id under the parameter name from
                    // resources and goes to all analytics tools.
                    val eventParams = mutableMapOf<String, String>()
                    val eventParamKey = this.getString(R.string.register_service_process_unique_id_event_param)
                    eventParams[eventParamKey] = this.mServiceRegistrationProcessUniqueId
                    AnalyticsLogger.logEvent2(
                        this,
                        AnalyticsTool.ALL,
                        this.getString(R.string.register_service_service_selection_event_name),
                        eventParams
                    )
                    return
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = rootView.resources.getResourceName(missingViewId)
        // Reached only when a lookup above returned null; the message holds the full resource name
        // of missingViewId.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelUserSubscriptionsTask()
    }

    override fun onPause() {
        super.onPause()
        // Only the item click listener is cleared while paused, so taps do nothing until onResume
        // sets it again; the refresh listener stays set.
        binding.unregisteredServicesList.setOnItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // New listener objects are created on every resume, each holding this activity.
        binding.unregisteredServicesListContainer.setOnRefreshListener(
            UnRegisteredServicesRefreshListener(this)
        )
        binding.unregisteredServicesList.setOnItemClickListener(
            UnRegisteredServicesItemClickListener(
                this
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Only a finishing stop cancels the load; a plain stop leaves it running.
        if (this.isFinishing) {
            cancelUserSubscriptionsTask()
        }
    }

    companion object {
        /** The view binding of [activity], or null while its content view is not set yet. */
        @JvmStatic
        fun getBinding(activity: UnRegisteredServicesActivity): UnregisteredServicesBinding? =
            if (activity::binding.isInitialized) activity.binding else null

        @JvmStatic
        fun openWiredServiceRegistration(
            activity: UnRegisteredServicesActivity,
            service: Subscriptions
        ) {
            // The wired registration screen gets the chosen service, the widget flag and the
            // process id.
            val registrationIntent = Intent(
                activity,
                WiredServiceRegistrationActivity::class.java
            )
            registrationIntent.putExtra(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                service
            )
            val extras = activity.intent.extras
            // The widget flag is copied from this screen's own launch extras; it is false when
            // there are no extras or the key is absent.
            val fromWidget = extras?.getBoolean("com.raldelix.miclaro.WIDGET_ACTION") ?: false
            registrationIntent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", fromWidget)
            registrationIntent.putExtra(
                "com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID",
                activity.mServiceRegistrationProcessUniqueId
            )
            // Started with defaultRequestCode, so a RESULT_OK from this screen also closes the
            // list in onActivityResult.
            activity.startActivityForResult(
                registrationIntent,
                activity.defaultRequestCode
            )
            activity.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )
        }


        @JvmStatic
        fun openWirelessServiceRegistration(
            activity: UnRegisteredServicesActivity,
            service: Subscriptions,
            type: ValidationType
        ) {
            val intent: Intent
            // A SIM ValidationType opens WirelessServiceRegistrationActivity; any other type opens
            // WirelessServiceRegistrationValidationActivity.
            intent = if (type === ValidationType.SIM) Intent(
                activity,
                WirelessServiceRegistrationActivity::class.java
            ) else Intent(
                activity,
                WirelessServiceRegistrationValidationActivity::class.java
            )
            intent.putExtra(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                service
            )
            // Wireless screens also get the user's document identifier from UserData, which the
            // wired path does not pass.
            intent.putExtra(
                "com.raldelix.miclaro.EXTRA_USER_DOCUMENT_IDENTIFIER",
                UserData.getDocumentIdentifier(activity)
            )
            val extras = activity.intent.extras
            val fromWidget = extras?.getBoolean("com.raldelix.miclaro.WIDGET_ACTION") ?: false
            intent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", fromWidget)
            intent.putExtra(
                "com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID",
                activity.mServiceRegistrationProcessUniqueId
            )
            activity.startActivityForResult(
                intent,
                activity.defaultRequestCode
            )
            activity.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )
        }


        @JvmStatic
        fun openMultipleValidationTypesScreen(
            activity: UnRegisteredServicesActivity,
            service: Subscriptions
        ) {
            val intent = Intent(
                activity,
                SubscriptionWithMultipleValidationTypesActivity::class.java
            )
            // This screen's service extra uses the key from Extras.SERVICE, not the literal
            // EXTRA_SERVICE key. It gets neither the widget flag nor the process id.
            intent.putExtra(Extras.SERVICE.toString(), service)
            activity.startActivityForResult(intent, activity.defaultRequestCode)
            activity.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )
        }
    }
}
