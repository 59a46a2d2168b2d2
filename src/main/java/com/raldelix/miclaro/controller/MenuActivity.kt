/*
 * Hosts the app's main screen: a navigation drawer whose items each swap a fragment into the
 * content frame, under a shared toolbar and floating action button. onCreate wires the views, then
 * shows, hides and retitles drawer items from an ApplicationInformation extra. It ends by calling
 * selectInitialItem, which picks the services item, or the refills item for a refill-promotion
 * notification. selectMenuItem builds the chosen fragment with its arguments, stores it in
 * currentFragment, sets the button's visibility and replaces the content. The edit-mode getters,
 * drawer indicator, titles, back handling and result routing all read currentFragment, and lite
 * users get a reduced services fragment plus an access check on most items.
 */
package com.raldelix.miclaro.controller

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import availability.AvailabilityMonitor
import callbacks.AvailabilityCallback
import cards.CreditCardListFragment
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.entities.ApplicationMenuItemType
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction
import com.raldelix.miclaro.entities.register.RegisterResult
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.transaction.TransactionInfo
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.fragments.menu.HelpFragment
import com.raldelix.miclaro.fragments.menu.LiteServicesFragment
import com.raldelix.miclaro.fragments.menu.MenuFragmentListener
import com.raldelix.miclaro.fragments.menu.NotificationsFragment
import com.raldelix.miclaro.fragments.menu.OutagesFragment
import com.raldelix.miclaro.fragments.menu.PaymentsFragment
import com.raldelix.miclaro.fragments.menu.ProfileFragment
import com.raldelix.miclaro.fragments.menu.RefillsFragment
import com.raldelix.miclaro.fragments.menu.ServicesFragment
import com.raldelix.miclaro.fragments.menu.SubscriptionsFragment
import com.raldelix.miclaro.fragments.menu.SuspendLineFragment
import com.raldelix.miclaro.fragments.menu.WifiManagementFragment
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider
import com.raldelix.miclaro.widget.DashboardWidgetProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import device.DeviceUtils
import dialogs.ComposeDialogFragment
import formatting.TextFormatter
import inquiries.InquiriesFragment
import managers.SessionManager
import receivers.ServiceNicknameReceiver
import security.SecuredDeviceHelper
import session.LogoutUtils
import session.SessionUtils
import store.WebViewFragment
import ui.ActivityUtils
import widgets.WidgetUtils

/**
 * Activity behind the drawer menu; it listens for its own drawer selections and implements
 * MenuFragmentListener.
 */
class MenuActivity : BaseMenuActivity(1), MenuFragmentListener, NavigationView.OnNavigationItemSelectedListener {
    lateinit var navigationView: NavigationView
    /**
     * The fragment last chosen for the content frame, or null before the first selection; most
     * other members branch on its runtime type.
     */
    var currentFragment: Fragment? = null
    /**
     * Cached full services fragment; once built it is reused, so later calls do not rebuild its
     * arguments.
     */
    var servicesFragment: ServicesFragment? = null
    /**
     * Cached lite services fragment; like servicesFragment, it is built once and then reused.
     */
    var liteServicesFragment: LiteServicesFragment? = null
    lateinit var drawerLayout: DrawerLayout
    lateinit var toolbar: MaterialToolbar
    lateinit var drawerToggle: MenuDrawerToggle
    lateinit var serviceNicknameReceiver: ServiceNicknameReceiver
    /**
     * Read from UserData in onCreate and set to false after a successful secured-device result
     * with requestCode 46.
     */
    var isLiteUser: Boolean = false
    /**
     * Starts false in onCreate and is recomputed only in onActivityResult for requestCode 46.
     */
    var isDeviceSecured = false
    lateinit var availabilityMonitor: AvailabilityMonitor
    lateinit var fab: FloatingActionButton

    /**
     * These base-class hooks and the ones up to onSetupComplete do nothing here: the toolbar
     * getters return null or an empty title, and the session, navigation-icon, finish and setup
     * callbacks are empty.
     */
    override fun onSessionReset() {
    }

    override fun finishWithAnimation() {
    }

    override fun onNavigationIconClicked() {
    }

    override fun getToolbarStartDrawable(): Drawable? {
        return null
    }

    override fun getToolbarEndDrawable(): Drawable? {
        return null
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun getToolbarType(): ToolbarType? {
        return null
    }

    override fun onSetupComplete() {
    }

    /**
     * Relabels the services drawer item for the current user kind and returns the item setTitle
     * gives back. It runs in onCreate and again when a secured-device result clears isLiteUser.
     */
    fun updateServicesItemTitle(): MenuItem {
        return navigationView.menu
            .findItem(R.id.services_option)
            .setTitle(
                getString(
                    if (isLiteUser)
                        R.string.my_consumptions_option_title
                    else
                        R.string.my_account_option_title
                )
            )
    }

    /**
     * Chooses the toolbar navigation icon from currentFragment. Outside edit mode it shows the
     * drawer arrow tinted with colorPrimary and restores the action bar background. In edit mode
     * it swaps in a cancel or filter icon with its own click handler. At most one edit-mode branch
     * can run, because currentFragment is a single fragment and each getter checks a different
     * type.
     */
    fun updateDrawerIndicator() {
        if (!isServicesEditMode && !isNotificationsEditMode) {
            drawerToggle.isDrawerIndicatorEnabled = true
            val arrowDrawable: DrawerArrowDrawable = drawerToggle.drawerArrowDrawable
            val primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)
            // Setting the color only when it differs avoids redrawing the arrow on every call.
            if (primaryColor != arrowDrawable.color) {
                arrowDrawable.color = primaryColor
            }
            drawerToggle.syncState()
            updateActionBarBackground()
        } else {
            if (isServicesEditMode) {
                // Disabling the drawer indicator is what makes the toolbar show the custom icon
                // and route taps to the listener below instead of toggling the drawer.
                drawerToggle.setHomeAsUpIndicator(R.drawable.cancel)
                drawerToggle.isDrawerIndicatorEnabled = false
                drawerToggle.setToolbarNavigationClickListener(ServicesEditClickListener(this, 0))
            }
            if (isNotificationsEditMode) {
                drawerToggle.setHomeAsUpIndicator(R.drawable.filter)
                drawerToggle.isDrawerIndicatorEnabled = false
                drawerToggle.setToolbarNavigationClickListener(ServicesEditClickListener(this, 1))
            }
            drawerToggle.syncState()
        }
    }

    /**
     * Makes the services fragment current but does not display it; callers must then call
     * replaceContentFragment. selectMenuItem does this at its end, and onActivityResult does it
     * explicitly. The fragment kind follows isLiteUser, and both kinds are built once and cached.
     * A later call with different arguments still reuses the cached fragment, so subscription and
     * transactionInfo count only on the first call for full users.
     */
    fun showServicesFragment(subscription: Subscriptions?, transactionInfo: TransactionInfo?) {
        if (isLiteUser) {
            fab.visibility = View.INVISIBLE
            if (liteServicesFragment == null) {
                // For lite users the service comes from stored JSON parsed by
                // Subscriptions.fromJson. The first entry is used, and an empty list falls back to
                // a blank Subscriptions. The subscription parameter is not used on this path.
                val service: Subscriptions = androidx.transition.G_2.k(this, "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                    "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE", resources.getString(R.string.not_available_error_message))
                        .let { rawData -> Subscriptions.fromJson(this, rawData) }
                        .let { services: List<Subscriptions> -> if (services.isNotEmpty()) services[0] else Subscriptions() }
                val arguments = Bundle()
                arguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), true)
                arguments.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", service)
                arguments.putString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID", intent.getStringExtra("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID"))
                // The transaction type is copied only when the launching intent carries that key,
                // so the fragment's arguments then simply lack it.
                if (intent.extras != null && intent.extras!!.containsKey("com.raldelix.miclaro.TRANSACTION_TYPE")) {
                    arguments.putString("com.raldelix.miclaro.TRANSACTION_TYPE", intent.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE"))
                }
                liteServicesFragment = LiteServicesFragment()
                liteServicesFragment!!.arguments = arguments
            }
            currentFragment = liteServicesFragment
        } else {
            if (servicesFragment == null) {
                servicesFragment = ServicesFragment()
                val arguments = Bundle()
                arguments.putString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID", intent.getStringExtra("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID"))
                arguments.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", subscription)
                // A null transactionInfo leaves the key out of the bundle rather than storing
                // null.
                if (transactionInfo != null) {
                    arguments.putSerializable(ActivityConstants.Extras.TRANSACTION_INFO.toString(), transactionInfo)
                }
                servicesFragment!!.arguments = arguments
            }
            fab.visibility = View.VISIBLE
            currentFragment = servicesFragment
        }
    }

    /**
     * Maps a drawer item id to a fresh fragment with its arguments and the button visibility, then
     * replaces the content frame. Every branch except services passes isLiteUser (or an animator
     * type) through a Bundle, so each fragment reads its mode from arguments. An unknown id leaves
     * currentFragment unchanged, and the existing fragment is replaced again.
     */
    fun selectMenuItem(menuItemId: Int) {
        // For a lite user, every item except services, help, log out and the online store triggers
        // SessionUtils.checkLiteUserAccess first; the second clause is always true once isLiteUser
        // holds. For full users the check never runs.
        if (isLiteUser && (!isLiteUser || menuItemId != R.id.services_option) && menuItemId != R.id.help_option && menuItemId != R.id.log_out_option && menuItemId != R.id.online_store_option) {
            SessionUtils.checkLiteUserAccess(this, this)
        }
        when (menuItemId) {
            R.id.credit_cards_option -> {
                val cardsArguments = Bundle()
                cardsArguments.putSerializable("FRAGMENT_MODE_EXTRA", CreditCardSelectionActivity.CreditCardSelectionActivityMode.MANAGE)
                cardsArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.GONE
                currentFragment = CreditCardListFragment().apply { arguments = cardsArguments }
            }
            // This branch does not change the button's visibility, so it keeps whatever the
            // previous item set.
            R.id.subscription_option -> {
                val subscriptionArguments = Bundle()
                subscriptionArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                currentFragment = SubscriptionsFragment().apply { arguments = subscriptionArguments }
            }
            R.id.online_store_option -> {
                fab.visibility = View.GONE
                currentFragment = WebViewFragment()
            }
            R.id.help_option -> {
                val animatorArguments = Bundle()
                animatorArguments.putSerializable(ActivityConstants.Extras.REBOUND_ANIMATOR_TYPE.toString(), ReboundAnimatorType.RIGHT_TO_LEFT)
                fab.visibility = View.GONE
                currentFragment = HelpFragment().apply { arguments = animatorArguments }
            }
            R.id.inquiries_option -> {
                val inquiriesArguments = Bundle()
                inquiriesArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.VISIBLE
                currentFragment = InquiriesFragment().apply { arguments = inquiriesArguments }
            }
            R.id.outages_option -> {
                val outagesArguments = Bundle()
                outagesArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.GONE
                currentFragment = OutagesFragment().apply { arguments = outagesArguments }
            }
            R.id.payments_option -> {
                val paymentsArguments = Bundle()
                paymentsArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.VISIBLE
                currentFragment = PaymentsFragment().apply { arguments = paymentsArguments }
            }
            R.id.refills_option -> {
                val refillsArguments = Bundle()
                refillsArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.VISIBLE
                currentFragment = RefillsFragment().apply { arguments = refillsArguments }
            }
            R.id.suspend_line_option -> {
                val animatorArguments = Bundle()
                animatorArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.GONE
                currentFragment = SuspendLineFragment().apply { arguments = animatorArguments }
            }
            R.id.wifi_management_option -> {
                val wifiArguments = Bundle()
                wifiArguments.putSerializable(ActivityConstants.Extras.REBOUND_ANIMATOR_TYPE.toString(), ReboundAnimatorType.RIGHT_TO_LEFT)
                wifiArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.GONE
                currentFragment = WifiManagementFragment().apply { arguments = wifiArguments }
            }
            R.id.services_option -> {
                showServicesFragment(null, null)
            }
            // Log out clears the session and refreshes both widget kinds (with isFirstAppInstall
            // false, so no update schedule is set) before DeviceUtils.logOut. It does not assign
            // currentFragment.
            R.id.log_out_option -> {
                LogoutUtils.clearSession(this)
                showWidgetsRemoval(DashboardWidgetProvider::class.java, false)
                showWidgetsRemoval(ConsumptionWidgetProvider::class.java, false)
                DeviceUtils.logOut(this)
            }
            // Like subscriptions, notifications leaves the button's visibility as the previous
            // item left it.
            R.id.notifications_option -> {
                val notificationsArguments = Bundle()
                notificationsArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                currentFragment = NotificationsFragment().apply { arguments = notificationsArguments }
            }
            R.id.profile_option -> {
                val profileArguments = Bundle()
                profileArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                fab.visibility = View.GONE
                currentFragment = ProfileFragment().apply { arguments = profileArguments }
            }
        }
        // Null only before any fragment has been chosen, so an unmatched first selection replaces
        // nothing.
        if (currentFragment != null) {
            replaceContentFragment(R.id.content_frame, currentFragment!!, false)
        }
    }

    /**
     * True only while the current fragment is a ServicesFragment that reports edit mode. It is
     * false for any other fragment or for null.
     */
    val isServicesEditMode: Boolean
        get() {
            var inEditMode = false
            if (currentFragment is ServicesFragment) {
                inEditMode = (currentFragment as ServicesFragment).isInEditMode
            }
            return inEditMode
        }

    /**
     * Same check as isServicesEditMode, but for NotificationsFragment.
     */
    val isNotificationsEditMode: Boolean
        get() {
            var inEditMode = false
            if (currentFragment is NotificationsFragment) {
                inEditMode = (currentFragment as NotificationsFragment).isInEditMode
            }
            return inEditMode
        }

    /**
     * Builds the up indicator as a layered drawable: an ActionBarTintDrawable in the background
     * layer and the back arrow on top. If either resource fails to load, null is passed, and the
     * action bar falls back to its theme's default indicator. It does nothing until
     * setSupportActionBar has run.
     */
    fun updateActionBarBackground() {
        if (supportActionBar != null) {
            var homeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_up_white_bg) as LayerDrawable?
            val upDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_back)
            if (homeDrawable != null && upDrawable != null) {
                val wrapped = ActionBarTintDrawable(this)
                // mutate gives this drawable its own state, so replacing layers does not change
                // other drawables loaded from the same resource.
                homeDrawable.mutate()
                homeDrawable.setDrawableByLayerId(R.id.action_bar_background, wrapped)
                homeDrawable.setDrawableByLayerId(R.id.back, upDrawable)
            } else {
                homeDrawable = null
            }
            supportActionBar!!.setHomeAsUpIndicator(homeDrawable)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }
    }

    /**
     * Show an error dialog with the given reason
     *
     * @param reason the reason why the error occurred
     */
    fun showErrorDialog(reason: String) {
        DeviceUtils.showDialog(this, R.string.webserver_connection_unavailable_title, reason, R.string.ok)
    }

    /**
     * Returns the drawer to its starting item, services by default. When the intent came from a
     * notification (ID extra not -1), that notification is cancelled and the extra is removed.
     * Removing it means later calls from onBackPressed fall back to services and do not cancel it
     * again. A REFILL_PROMOTION action selects refills instead.
     */
    fun selectInitialItem() {
        var titleResourceId = R.id.services_option
        val selectedItemId = intent.getIntExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), -1)
        if (selectedItemId != -1) {
            intent.removeExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString())
            SessionUtils.cancelNotification(this, selectedItemId)
            val mcPushNotificationAction = intent.getSerializableExtra(ActivityConstants.NotificationsExtras.ACTION_EXTRA.toString()) as McPushNotificationAction?
            if (McPushNotificationAction.REFILL_PROMOTION == mcPushNotificationAction) titleResourceId =
                R.id.refills_option
        }
        // The check mark and title are set here because selectMenuItem only swaps content;
        // onNavigationItemSelected does the same for user taps.
        navigationView.setCheckedItem(titleResourceId)
        title = navigationView.menu.findItem(titleResourceId).title
        selectMenuItem(titleResourceId)
    }

    /**
     * Refreshes every placed widget of the given provider class; with no placed widgets it does
     * nothing. Only for the consumption provider on a first install does it also schedule periodic
     * updates.
     */
    fun showWidgetsRemoval(clazz: Class<*>, isFirstAppInstall: Boolean) {
        val widgetListId = WidgetUtils.getWidgetIds(this, clazz)
        if (widgetListId.isNotEmpty()) {
            WidgetUtils.updateWidgets(this, clazz, widgetListId)
            if (isFirstAppInstall && clazz == ConsumptionWidgetProvider::class.java) {
                val updateInterval = androidx.transition.G_2.k(this,
                    "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_",
                    "com.raldelix.miclaro.UPDATE_PERIOD_FOR_CONSUMPTION_WIDGETS",
                    resources.getString(R.string.default_consumption_widget_update_period))
                // The stored period is parsed as a decimal integer; Integer.parseInt throws
                // NumberFormatException for any other text.
                if (updateInterval != null) {
                    WidgetUtils.scheduleUpdates(this, Integer.parseInt(updateInterval))
                }
            }
        }
    }

    /**
     * The order matters: every lateinit view and field is assigned before updateDrawerIndicator
     * and selectInitialItem, which use fab, drawerToggle and navigationView. setSupportActionBar
     * runs before updateActionBarBackground, so supportActionBar is non-null there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_menu)
        ActivityUtils.register(this@MenuActivity, AnimationCallback(this@MenuActivity, 8))
        drawerLayout = findViewById(R.id.container)
        navigationView = findViewById(R.id.navigation_view)
        toolbar = findViewById(R.id.toolbar)
        isLiteUser = UserData.isLiteUser(this@MenuActivity)
        serviceNicknameReceiver = ServiceNicknameReceiver(this, 2)
        fab = findViewById(R.id.add_fab)
        availabilityMonitor = AvailabilityMonitor.getInstance()
        isDeviceSecured = false
        // Registered for the activity's whole life and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceNicknameReceiver, IntentFilter("com.raldelix.miclaro.UPDATE_SERVICE_NICKNAME"))
        setSupportActionBar(toolbar)
        val userData = UserData.getInstance(this@MenuActivity)
        val header = navigationView.getHeaderView(0)
        val fullName = header.findViewById<TextView>(R.id.user_name)
        fullName.text = TextFormatter.formatName(userData.customer.userProfile.name)
        val loginText = header.findViewById<TextView>(R.id.cellular_number)
        loginText.text = userData.customer.login
        // The menu is inflated at runtime, so the item lookups below must come after this call.
        navigationView.inflateMenu(R.menu.menu)
        val controlPanelInformation = intent.getParcelableExtra<ApplicationInformation>("com.raldelix.miclaro.APPLICATION_INFORMATION")
        // Without the ApplicationInformation extra, every item keeps its visibility and title from
        // the menu resource.
        if (controlPanelInformation != null) {
            val menuItemIds = HashMap<ApplicationMenuItemType, Int>()
            menuItemIds[ApplicationMenuItemType.SERVICES] = R.id.services_option
            menuItemIds[ApplicationMenuItemType.PROFILE] = R.id.profile_option
            menuItemIds[ApplicationMenuItemType.CARDS] = R.id.credit_cards_option
            menuItemIds[ApplicationMenuItemType.PAYMENTS] = R.id.payments_option
            menuItemIds[ApplicationMenuItemType.REFILLS] = R.id.refills_option
            menuItemIds[ApplicationMenuItemType.INQUIRIES] = R.id.inquiries_option
            menuItemIds[ApplicationMenuItemType.OUTAGES] = R.id.outages_option
            menuItemIds[ApplicationMenuItemType.SUSPEND_LINE] = R.id.suspend_line_option
            menuItemIds[ApplicationMenuItemType.NOTIFICATIONS] = R.id.notifications_option
            menuItemIds[ApplicationMenuItemType.HELP] = R.id.help_option
            menuItemIds[ApplicationMenuItemType.LOG_OUT] = R.id.log_out_option
            menuItemIds[ApplicationMenuItemType.SUBSCRIPTION] = R.id.subscription_option
            menuItemIds[ApplicationMenuItemType.WIFI_MANAGEMENT] = R.id.wifi_management_option
            menuItemIds[ApplicationMenuItemType.ONLINE_STORE] = R.id.online_store_option
            // Each known item is shown or hidden by its config entry's isAvailable and renamed to
            // its optionDesc; any item without an entry is hidden. For example, a NOTIFICATIONS
            // entry with isAvailable false is still shown, with a badge, when f_2.e returns false,
            // because the later assignment overrides the first.
            for ((key, value) in menuItemIds) {
                val item = navigationView.menu.findItem(value)
                val menuItem = controlPanelInformation.menuItemsConfig[key]
                if (menuItem != null) {
                    val isNotification = item.itemId == R.id.notifications_option
                    val isBatteryOptimized = com.huawei.location.tiles.store.f_2.e(this@MenuActivity)
                    item.isVisible = menuItem.isAvailable
                    if (isNotification && !isBatteryOptimized) {
                        val actionBadge = layoutInflater.inflate(R.layout.menu_action_badge, item.actionView as ViewGroup?, false)
                        item.actionView = actionBadge
                        // The availability monitor is observed with this activity as owner, and
                        // the callback receives the inflated badge view.
                        availabilityMonitor.observe(this, AvailabilityCallback(6, this, actionBadge))
                        item.isVisible = true
                    }
                    item.title = menuItem.optionDesc
                } else {
                    item.isVisible = false
                }
            }
        }
        updateServicesItemTitle()
        navigationView.setNavigationItemSelectedListener(this)
        // The toggle must be created and registered before updateDrawerIndicator, which reads and
        // configures it.
        drawerToggle = MenuDrawerToggle(this@MenuActivity, this, drawerLayout, toolbar)
        drawerLayout.addDrawerListener(drawerToggle)
        fab.setOnClickListener(ServicesEditClickListener(this@MenuActivity, 2))
        updateDrawerIndicator()
        selectInitialItem()
        updateActionBarBackground()
        // Widgets are refreshed unless the activity was opened from a widget action; only the
        // consumption call passes true, which lets it schedule updates.
        if (!intent.getBooleanExtra("com.raldelix.miclaro.WIDGET_ACTION", false)) {
            showWidgetsRemoval(DashboardWidgetProvider::class.java, false)
            showWidgetsRemoval(ConsumptionWidgetProvider::class.java, true)
        }
        val userDataScope = UserData.getInstance(this@MenuActivity)
        val documentIdentifier = userDataScope.customer.userProfile.documentIdentifier
        // Bonus data is kept in a preference file per customer document identifier, so different
        // customers on one device keep separate results.
        val registerResultSP =
            getSharedPreferences("com.raldelix.miclaro.WELCOME_BONUS" + "-" + documentIdentifier, Context.MODE_PRIVATE)
        val jsonRegister = registerResultSP.getString("com.raldelix.miclaro.REGISTER_RESULT", "")
        val registerResult: RegisterResult? = Gson().fromJson(jsonRegister, RegisterResult::class.java)
        // The bonus screen opens only for non-lite customers with bonuses to show.
        // removeWelcomeBonuses runs right after launch, so the same bonuses are not shown on the
        // next start.
        if (registerResult != null && registerResult.haveAvailableBonusToDisplay()) {
            if (!userDataScope.customer.isLiteUser) {
                val promotionalBonuses = registerResult.promotionalBonuses
                val bonusIntent = Intent(this, Bonus::class.java)
                bonusIntent.putParcelableArrayListExtra("com.raldelix.miclaro.PROMOTIONAL_BONUSES", promotionalBonuses)
                startActivity(bonusIntent)
                registerResult.removeWelcomeBonuses(this, registerResult, documentIdentifier)
            }
        }
        val fm = supportFragmentManager
        val securedDeviceSF = getSharedPreferences("com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES", Context.MODE_PRIVATE)
        val showSecuredDialogSP = securedDeviceSF.getString("com.raldelix.miclaro.SHOW_SECURED_DEVICE_DIALOG", "")
        // The flag is stored as the text "true"; any other value, or no value, skips the dialog.
        if (showSecuredDialogSP != null && showSecuredDialogSP == "true") {
            val logRequest = SecuredDeviceHelper.logRequest
            val secureInfoDialog = ComposeDialogFragment()
            val arguments = Bundle()
            arguments.putSerializable("log_request", logRequest)
            secureInfoDialog.arguments = arguments
            secureInfoDialog.show(fm, "ComposeDialog")
            // The flag is removed with commit, which writes synchronously, so the dialog appears
            // once per stored flag.
            getSharedPreferences("com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .remove("com.raldelix.miclaro.SHOW_SECURED_DEVICE_DIALOG")
                .commit()
        }
    }

    /**
     * Closes the drawer on every tap, but switches content only when a different item than the
     * checked one is chosen. Re-tapping the current item, or tapping while nothing is checked,
     * changes nothing else.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawers()
        val checkedItem = navigationView.checkedItem
        if (checkedItem != null && checkedItem.itemId != item.itemId) {
            item.isChecked = true
            title = item.title
            selectMenuItem(item.itemId)
        }
        return true // True to select the item
    }

    /**
     * The toolbar's home button opens the drawer; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back is handled in steps, each ending the press when it applies: close the open drawer, go
     * back in the web view's history, then leave services or notifications edit mode. Only then
     * does back from either services fragment leave the activity with a slide animation. From any
     * other fragment it returns to the initial item instead of leaving.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
            return
        }
        if (currentFragment is WebViewFragment) {
            if ((currentFragment as WebViewFragment).webView.canGoBack()) {
                (currentFragment as WebViewFragment).webView.goBack()
                return
            }
        }
        if (currentFragment is ServicesFragment) {
            if ((currentFragment as ServicesFragment?)!!.isInEditMode) {
                (currentFragment as ServicesFragment?)!!.exitEditMode()
                return
            }
        } else if (currentFragment is NotificationsFragment) {
            if ((currentFragment as NotificationsFragment?)!!.isInEditMode) {
                (currentFragment as NotificationsFragment?)!!.exitEditMode()
                return
            }
        }
        if (currentFragment is ServicesFragment || currentFragment is LiteServicesFragment) {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_stay_right)
        } else {
            selectInitialItem()
        }
    }

    /**
     * Routes results by request code. For code 46 with RESULT_OK, a secured device (from UserData
     * or SecuredDeviceHelper) upgrades the user from lite and refreshes a Refreshable fragment;
     * otherwise the unsecured case is handed to SecuredDeviceHelper. Codes 1 and 2 go to the
     * current fragment, and 52 is ignored. Any other code with RESULT_OK or 60 switches to
     * services: for example code 7 with result 60 shows the services fragment, checks its item and
     * sets the My account title.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 46) {
            isDeviceSecured = SecuredDeviceHelper.isDeviceSecured(this)
            val userData = UserData.getInstance(this)
            if (userData.isSecuredDevice || isDeviceSecured) {
                isLiteUser = false
                // Clearing isLiteUser first makes the services item take the full-account title.
                updateServicesItemTitle()
                // Only fragments implementing Refreshable are refreshed; others keep their content
                // until reselected.
                if (currentFragment is Refreshable) {
                    (currentFragment as Refreshable?)!!.refresh()
                }
            } else {
                SecuredDeviceHelper.handleUnsecuredDevice(this)
            }
        } else if (requestCode == 2 || requestCode == 1) {
            currentFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode != 52) {
            if (resultCode == RESULT_OK || resultCode == 60) {
                showServicesFragment(null, null)
                if (currentFragment != null) {
                    replaceContentFragment(R.id.content_frame, currentFragment!!, false)
                    navigationView.setCheckedItem(R.id.services_option)
                    setTitle(R.string.my_account_option_title)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The receiver is registered in onCreate, so it is kept across stops and is unregistered
        // in onDestroy. The session manager is cleared only when the activity is finishing.
        if (isFinishing) {
            SessionManager.clear()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; it is done before super.onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceNicknameReceiver)
        super.onDestroy()
    }

    /**
     * Call this after the current fragment enters or leaves edit mode. It resets the toolbar icon
     * first, then picks the title: edit services, options for notifications edit mode,
     * notifications, or My account for anything else.
     */
    fun updateTitleForCurrentFragment() {
        updateDrawerIndicator()
        if (isServicesEditMode) {
            setTitle(R.string.edit_services_option_title)
        } else if (isNotificationsEditMode) {
            setTitle(R.string.options_title)
        } else if (!isNotificationsEditMode && currentFragment is NotificationsFragment) {
            setTitle(R.string.notifications_option_title)
        } else {
            setTitle(R.string.my_account_option_title)
        }
    }

    companion object {
        /**
         * Holds the value 0 for callers of this class.
         */
        const val DEFAULT_RESULT_CODE = 0
    }
}
