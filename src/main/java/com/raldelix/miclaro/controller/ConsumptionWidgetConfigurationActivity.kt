/*
 * Lets the user pick one of their registered subscriptions to back a consumption home-screen
 * widget, then stores that choice and returns the widget id to the widget host. onCreate sets a
 * canceled result first and checks for an access token. It then shows either an empty view with a
 * single action button, or a list of subscriptions taken from the cache or fetched through
 * GetUserSubscriptionsController. Picking a row goes through the companion's
 * onSubscriptionSelected into loadConsumptions, which needs a cached balance and a cached category
 * configuration and starts a loader when either is missing. With both present and a plan that has
 * metrics, saveWidgetConfiguration persists the choice, may schedule the repeating update alarm,
 * refreshes the widgets and finishes with RESULT_OK.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.ServiceNumberCache
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ServicesAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter
import com.raldelix.miclaro.asynctask.SubscriptionBalanceLoader
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.broadcastreceivers.ConsumptionWidgetUpdaterBroadcastReceiver
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.customviews.dialogs.RequestInfoDialog
import com.raldelix.miclaro.entities.balance.AccountBalance
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.networking.PlanBuilder
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.utilities.PendingIntentFlags
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider
import com.raldelix.miclaro.utilities.AppUtils

/**
 * Configuration screen for one widget instance, identified by appWidgetId; every result set
 * through finishWithResult carries that id back to the host.
 */
class ConsumptionWidgetConfigurationActivity : BaseActivity() {

    /**
     * Holds this same activity, assigned in onCreate, and is passed wherever the helpers below
     * want an Activity or Context.
     */
    private lateinit var context: Activity
    private lateinit var emptyViewButton: Button
    private lateinit var mCancelButton: Button

    /**
     * Set only by onSubscriptionSelected; loadConsumptions reads it, so calling it before a row is
     * picked throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedSubscription: Subscriptions
    /**
     * Null means no loading dialog is showing; both load branches check it so a repeated load
     * reuses the open dialog instead of stacking a second one.
     */
    private var loadingScreen: LoadingDialog? = null

    /**
     * Null or empty means no logged-in user, and onCreate stops after showing the open-application
     * prompt.
     */
    private var accessToken: String? = null
    /**
     * Stays 0 when the launching intent has no EXTRA_APPWIDGET_ID, because 0 is the default passed
     * to getIntExtra.
     */
    private var appWidgetId: Int = 0

    private lateinit var registeredServicesList: RecyclerView

    /**
     * Tag values placed on emptyViewButton; onEmptyViewButtonClicked compares the button's tag
     * against them to choose what to launch.
     */
    private val ACTION_OPEN_APPLICATION: Int = 0
    private val ACTION_ADD_SUBSCRIPTION: Int = 1

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun onSubscriptionSelected(activity: ConsumptionWidgetConfigurationActivity, item: GenericAdapterItem2) {
            // The item's value is cast to Subscriptions and stored before loadConsumptions runs,
            // because that method reads the field.
            activity.selectedSubscription = item.itemValue as Subscriptions
            activity.loadConsumptions()
        }

        @JvmStatic
        fun onEmptyViewButtonClicked(activity: ConsumptionWidgetConfigurationActivity, v: View) {
            // Restarts the app at LoginActivity in a new, cleared task, then finishes canceled so
            // the host does not keep an unconfigured widget.
            if (v.getTag() == activity.ACTION_OPEN_APPLICATION) {
                val openApplication = Intent(activity.context, LoginActivity::class.java)
                openApplication.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(openApplication)
                activity.finishWithResult(Activity.RESULT_CANCELED)
                return
            }
            // startActivities builds a back stack with LoginActivity at the bottom, MenuActivity
            // above it and UnRegisteredServicesActivity on top; the flags on the first intent
            // clear the existing task, and the WIDGET_ACTION extra reaches the menu directly and
            // the last screen through a Bundle.
            if (v.getTag() == activity.ACTION_ADD_SUBSCRIPTION) {
                val openApplication = Intent(activity.context, LoginActivity::class.java)
                openApplication.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val menu = Intent(activity.context, MenuActivity::class.java)
                menu.putExtra("com.raldelix.miclaro.WIDGET_ACTION", true)
                val extras = Bundle()
                extras.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", true)
                val unregisteredServices = Intent(activity.context, UnRegisteredServicesActivity::class.java)
                unregisteredServices.putExtras(extras)
                activity.startActivities(arrayOf<Intent>(openApplication, menu, unregisteredServices))
                activity.finishWithResult(Activity.RESULT_CANCELED)
            }
        }
    }

    /**
     * Base-class hooks this screen leaves empty; the toolbar below is the NAVIGATION type with no
     * icons, and getServiceNumber2 supplies the my_services text.
     */
    override fun onDialogConfirmed() {}

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String? {
        return getResources().getString(R.string.my_services)
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    /**
     * An app widget configuration activity must return EXTRA_APPWIDGET_ID in its result intent;
     * with RESULT_CANCELED the host discards the new widget.
     */
    fun finishWithResult(resultCode: Int) {
        val resultValue: Intent = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(resultCode, resultValue)
        finish()
    }

    /**
     * Decision tree: no cached balance leads to loading it, no cached category leads to loading
     * that, a plan without metrics shows a message, and a missing update period opens the period
     * dialog. For example, with balance and category both cached, three metrics and a period
     * already stored, the code goes straight to saveWidgetConfiguration with a null frequency.
     */
    fun loadConsumptions() {
        val accountBalance: AccountBalance? = ServiceNumberCache.getBalance(this.selectedSubscription.getServiceNumber())
        if (accountBalance != null) {
            val serviceCategory = CacheFacade.getCached(this.selectedSubscription.getServiceCategory())
            // The category configuration is cached under the subscription's service category key;
            // an empty lookup means it must be fetched through TaskLauncher first.
            if (TextUtils.isEmpty(serviceCategory)) {
                if (com.bumptech.glide.f_2.isNetworkAvailable(context)) {
                    if (loadingScreen == null) {
                        loadingScreen = LoadingDialog(context, R.string.please_wait, R.string.validating_subscription)
                        loadingScreen!!.showDialog()
                    }
                    TaskLauncher(this, this.selectedSubscription.getServiceCategory(), ConsumptionWidgetCategoryCallback(this))
                } else {
                    showMessageDialog(R.string.information, R.string.no_internet_connection, false)
                }
            } else {
                // Both inputs are cached by now, so any loading dialog left over from an earlier
                // fetch is closed and cleared for the next load.
                if (loadingScreen != null) {
                    loadingScreen!!.dismissDialog()
                    loadingScreen = null
                }
                // The cached category JSON becomes a CategoryConfiguration, which is nullable and
                // is passed as is to PlanBuilder together with the balance.
                val values: CategoryConfiguration? = androidx.navigation.o_2.fromJson(CategoryConfiguration::class.java, serviceCategory)

                val plan: Plan = PlanBuilder.createPlan(context, accountBalance, values)
                // Only a plan with at least one metric can fill the widget; otherwise the user is
                // told and stays on this screen, because finishActivity is false.
                if (plan.metrics != null && plan.metrics.size > 0) {
                    // The update period is stored once under a key shared by all consumption
                    // widgets, not per widget id, so only the first configuration asks for it.
                    val frequencyData = AppUtils.readEncryptedPref("com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_",
                        "com.raldelix.miclaro.UPDATE_PERIOD_FOR_CONSUMPTION_WIDGETS", getResources().getString(R.string.wg_salt), this)
                    if (frequencyData == null) {
                        // No update period stored yet: ask the user for one first
                        RequestInfoDialog(
                            this, R.string.consumption_widget_update_frequency_title,
                            R.string.consumption_widget_update_frequency_message,
                            R.string.set_update_frequency_for_consumption_widget_hint, null,
                            getResources().getInteger(R.integer.consumption_widget_update_period_max_length),
                            InputType.TYPE_CLASS_NUMBER, false,
                            DialogActionListener(this, this.selectedSubscription.getServiceId()),
                            androidx.compose.animation.core.h0_2(24)
                        )
                    } else {
                        // A null frequency keeps the stored period and the existing alarm as they
                        // are and only saves the subscription for this widget.
                        saveWidgetConfiguration(this.selectedSubscription.getServiceId(), null)
                    }
                } else {
                    showMessageDialog(R.string.information, R.string.no_consumptions_for_subscription, false)
                }
            }
        } else {
            // With no cached balance, SubscriptionBalanceLoader is started with the service id and
            // number, after the same network and dialog handling as the category branch.
            if (com.bumptech.glide.f_2.isNetworkAvailable(context)) {
                if (loadingScreen == null) {
                    loadingScreen = LoadingDialog(context, R.string.please_wait, R.string.validating_subscription)
                    loadingScreen!!.showDialog()
                }
                SubscriptionBalanceLoader(this, this.selectedSubscription.getServiceId(),
                    this.selectedSubscription.getServiceNumber(), ConsumptionWidgetTaskCallback(this))
            } else {
                showMessageDialog(R.string.information, R.string.no_internet_connection, false)
            }
        }
    }

    /**
     * Persists per-widget keys: the subscription through WidgetUtils, and the user id under a key
     * ending in the widget id, so widget 42 uses "...USER_ID_FOR_CONSUMPTION_WIDGET_ID_42". Both
     * use context.
     */
    fun saveWidgetConfiguration(serviceId: String, frequency: String?) {
        val userId: String? = androidx.navigation.o_2.getActivityUserId(context)
        WidgetUtils.saveLastSubscriptionForWidget(context, userId, serviceId, appWidgetId,
            "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_CONSUMPTION_WIDGET_ID_")
        val protectionKey = context.getString(R.string.wg_salt)
        AppUtils.storeEncryptedEntry(context, "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_",
            "com.raldelix.miclaro.USER_ID_FOR_CONSUMPTION_WIDGET_ID_" + appWidgetId, userId.toString(), protectionKey)
        if (frequency != null) {
            // Update period is entered in minutes
            val freq: Int = frequency.toInt() * 60000
            // Stored in milliseconds: input "15" becomes 15 × 60000 = 900000, saved as "900000"
            // under the same shared key that loadConsumptions checks.
            AppUtils.storeEncryptedEntry(this@ConsumptionWidgetConfigurationActivity, "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_",
                "com.raldelix.miclaro.UPDATE_PERIOD_FOR_CONSUMPTION_WIDGETS", freq.toString(), protectionKey)
            // Request code 0 and an explicit intent to the updater receiver give the same
            // PendingIntent on every configuration, so a new repeating alarm replaces the one set
            // before instead of adding another.
            val configuredBroadcast: PendingIntent = PendingIntent.getBroadcast(this@ConsumptionWidgetConfigurationActivity, 0,
                Intent(this@ConsumptionWidgetConfigurationActivity, ConsumptionWidgetUpdaterBroadcastReceiver::class.java), PendingIntentFlags.withImmutableFlag(0))
            val alarmManager: AlarmManager? = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (alarmManager != null) {
                val broadcastVelocity: Long = freq.toLong()
                // RTC alarms do not wake the device. The first trigger is one period from now, and
                // the same period is the repeat interval.
                alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + broadcastVelocity, broadcastVelocity, configuredBroadcast)
            }
        }
        // All consumption widgets are refreshed before finishing, so the new instance shows data
        // as soon as the host places it.
        WidgetUtils.updateAllWidgets(this@ConsumptionWidgetConfigurationActivity, ConsumptionWidgetProvider::class.java)
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * Builds a non-cancelable dialog with only a Close button; DialogActionCallback receives the
     * finishActivity flag, and every call in this class passes false.
     */
    fun showMessageDialog(titleRes: Int, messageRes: Int, finishActivity: Boolean) {
        val callback = DialogActionCallback(0, this@ConsumptionWidgetConfigurationActivity, finishActivity)
        val dialogBuilder = CustomDialogBuilder(this@ConsumptionWidgetConfigurationActivity)
        dialogBuilder.dialogTitle = getString(titleRes)
        dialogBuilder.dialogMessage = getString(messageRes)
        dialogBuilder.setCancelable(false)
        dialogBuilder.enablePositiveButton()
        dialogBuilder.positiveButtonText = getString(R.string.close_capitalized)
        dialogBuilder.setOnPositiveButtonClickCallback(callback)
        dialogBuilder.build()
    }

    /**
     * An empty list switches to the empty view with the add-service action. Otherwise the adapter
     * gets one header row followed by one row per subscription; two subscriptions give three
     * items, with the header at position 0.
     */
    fun showSubscriptions(subscriptions: ArrayList<Subscriptions>?) {
        if (subscriptions != null && subscriptions.isEmpty()) {
            findViewById<View>(R.id.cancel_button_container).visibility = View.GONE
            registeredServicesList.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.emtpy_view_container).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_view_message).setText(getString(R.string.must_add_service))
            emptyViewButton.setText(getString(R.string.add_service))
            emptyViewButton.setTag(ACTION_ADD_SUBSCRIPTION)
        } else {
            val subscriptionSelectActivity = ActionListener(this, 6)
            val registeredServicesList: RecyclerView = findViewById(R.id.registered_services_list)
            registeredServicesList.layoutManager = LinearLayoutManager(this)
            val adapterItems = ArrayList<GenericAdapterItem2>()
            adapterItems.add(GenericAdapterItem2(AdapterItemType.HEADER_VIEW, R.string.consumption_widget_config_informative_message))
            for (subscription in subscriptions!!) {
                adapterItems.add(GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, subscription))
            }
            val servicesAdapter = ServicesAdapter(context, adapterItems,
                registeredServicesList, ReboundAnimatorType.RIGHT_TO_LEFT)
            // Row selection goes to the ActionListener created above rather than being handled
            // inside the adapter.
            servicesAdapter.setItemSelectedCallback(subscriptionSelectActivity)
            registeredServicesList.adapter = servicesAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.consumption_widget_config_layout)
        // Setting RESULT_CANCELED first means that leaving by Back before saving makes the host
        // drop the widget.
        setResult(Activity.RESULT_CANCELED)

        context = this@ConsumptionWidgetConfigurationActivity
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        registeredServicesList = findViewById(R.id.registered_services_list)
        // The layout's empty-view button and cancel button are cast to Button so onResume and
        // onPause can attach and remove their click listeners.
        findViewById<View>(R.id.empty_view_button).also { v -> emptyViewButton = v as Button }
        findViewById<View?>(R.id.cancel_button).also { v -> mCancelButton = v as Button }
        accessToken = Tokens.getAccessToken(context)
        initToolbar()
        if (TextUtils.isEmpty(accessToken)) {
            findViewById<View>(R.id.cancel_button_container).visibility = View.GONE
            registeredServicesList.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.emtpy_view_container).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_view_message).setText(getString(R.string.must_be_logged_in))
            emptyViewButton.setText(getString(R.string.open_application))
            emptyViewButton.setTag(ACTION_OPEN_APPLICATION)
            return
        }
        // Registered services come from the cache when present; otherwise they are fetched, with a
        // LoadingDialog handed to the callback.
        val encryptedUserData = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES)
        if (TextUtils.isEmpty(encryptedUserData)) {
            val dialog = LoadingDialog(this@ConsumptionWidgetConfigurationActivity, R.string.please_wait, R.string.processing_request)
            GetUserSubscriptionsController(context, UserSubscriptionsFilter.REGISTERED, false, true,
                ConsumptionWidgetDataCallback(this@ConsumptionWidgetConfigurationActivity, dialog))
        } else {
            // The cached value is parsed into the subscription list through
            // Subscriptions.fromJson, which takes the context as well as the data.
            showSubscriptions(Subscriptions.fromJson(context, encryptedUserData))
        }
    }

    override fun onPause() {
        super.onPause()
        // Listeners exist only while the screen is resumed; onResume builds fresh
        // ConsumptionWidgetClickListener instances each time, so clicks during pause do nothing.
        emptyViewButton.setOnClickListener(null)
        mCancelButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        emptyViewButton.setOnClickListener(ConsumptionWidgetClickListener(this@ConsumptionWidgetConfigurationActivity, 0))
        mCancelButton.setOnClickListener(ConsumptionWidgetClickListener(this@ConsumptionWidgetConfigurationActivity, 1))
    }
}
