/*
 * Shows the roaming state of a prepaid subscription and lets the user switch it on or off.
 * onCreate reads the first subscription from the intent and shows the loading dialog. It then
 * starts a task for the optional-services cache key of that service number. The companion exposes
 * static forms of the fields and methods, so the callbacks can store the roaming service and the
 * services info, then call loadRoamingData, animateViews, toggleRoamingSwitch or
 * updateOptionalServices. The checked listener is attached only while the screen is resumed, and
 * it is detached around every change made in code, so only user taps reach it.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.e
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.OptionalServicesUpdateLauncher
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.OptionalService
import com.raldelix.miclaro.entities.OptionalServiceType
import com.raldelix.miclaro.entities.OptionalServicesInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperation
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsLogger

@AndroidEntryPoint
class ActivatePrepaidRoamingActivity : HiltInjectedActivity() {

    /**
     * Its checked state is the value that updateOptionalServices writes into the roaming entry
     * before sending.
     */
    lateinit var mActivateRoamingSwitchView: SwitchCompat
    private lateinit var mActivateRoamingTextView: TextView
    lateinit var mDescriptionView: TextView
    lateinit var mPricesAndCoverageButton: Button
    lateinit var mTermsAndConditionsButton: Button

    /**
     * Assigned only in onCreate, from the intent extra. Every later method reads it, so the extra
     * must hold a non-empty list whose first element is a Subscriptions, or the first read throws.
     */
    private lateinit var mSubscription: Subscriptions
    lateinit var mCustomLoadingDialog: LoadingDialog

    /**
     * Null until setRoamingOptionalService stores it. loadRoamingData syncs the switch only when
     * this is non-null.
     */
    var mRoamingOptionalService: OptionalService? = null
    /**
     * Stored through setOptionalServicesInfo. It must be set before updateOptionalServices runs,
     * since that method reads it, mutates it and serializes it.
     */
    lateinit var mOptionalServicesInfo: OptionalServicesInfo

    /**
     * Slides the switch container, the description and both buttons in from right to left.
     * ShowContentAnimatorListener receives the animation callbacks.
     */
    fun animateViews() {
        val callback = ShowContentAnimatorListener(this)
        ReboundAnimations.animate(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, callback, findViewById<View>(R.id.switch_container), mDescriptionView, mPricesAndCoverageButton, mTermsAndConditionsButton)
    }

    /**
     * Inverts the switch, so checked becomes unchecked and unchecked becomes checked. A new
     * ActivatePrepaidRoamingCheckedListener is attached afterwards.
     */
    fun toggleRoamingSwitch() {
        val isChecked = !mActivateRoamingSwitchView.isChecked
        // Detach the listener so the programmatic change is not reported as a user action
        mActivateRoamingSwitchView.setOnCheckedChangeListener(null)
        mActivateRoamingSwitchView.isChecked = isChecked
        mActivateRoamingSwitchView.setOnCheckedChangeListener(ActivatePrepaidRoamingCheckedListener(this))
        // The label follows the new switch state.
        showActivatedText()
    }

    /**
     * Stores the password, then finds the first service whose type is ROAMING and copies the
     * switch state into it. Entries with a null type are skipped, and the break leaves any later
     * entries untouched. With no ROAMING entry, only the password changes. The whole info object
     * is then sent as JSON.
     */
    fun updateOptionalServices(password: String) {
        mOptionalServicesInfo.password = password
        val optionalServices = mOptionalServicesInfo.optionalServices
        var i = 0
        val l = optionalServices.size
        while (i < l) {
            val service = optionalServices[i]
            if (service.optionalServiceType != null) {
                if (service.optionalServiceType == OptionalServiceType.ROAMING) {
                    service.isEnabled = mActivateRoamingSwitchView.isChecked
                    break
                }
            }
            i++
        }
        val listener = ActivatePrepaidRoamingTaskListener(this)
        // The JSON carries the full service list and the password, not just the roaming entry.
        // ActivatePrepaidRoamingTaskListener receives the outcome.
        OptionalServicesUpdateLauncher(this, mSubscription.serviceNumber, mSubscription.serviceId, Gson().toJson(mOptionalServicesInfo), listener)
    }

    /**
     * Syncs the switch and its label with the stored roaming service without firing the listener.
     * It then requests the CMS texts for the terms and for this subscription's roaming section.
     */
    fun loadRoamingData() {
        // Without a roaming entry, the switch keeps the state it had before this call.
        if (mRoamingOptionalService != null) {
            val isChecked = mRoamingOptionalService!!.isEnabled
            mActivateRoamingSwitchView.setOnCheckedChangeListener(null)
            mActivateRoamingSwitchView.isChecked = isChecked
            mActivateRoamingSwitchView.setOnCheckedChangeListener(ActivatePrepaidRoamingCheckedListener(this))
            showActivatedText()
        }
        // The fixed suffix is appended to whatever e.roamingCmsKeyPrefix returns for this
        // subscription.
        val url = e.roamingCmsKeyPrefix(mSubscription) + "roaming.coverage.rates.url"
        val termsAndConditionsKey = getString(R.string.cms_mobile_roaming_act_terms_and_conditions)
        // For example, isImPrepaid and isPrepaid both true give
        // "mobile.int.prepaid.activate.roaming". Prepaid only gives
        // "mobile.prepaid.activate.roaming", and neither gives "mobile.activate.roaming".
        val section = "mobile." + (if (mSubscription.isImPrepaid) "int." else "") + (if (mSubscription.isPrepaid) "prepaid." else "") + "activate.roaming"
        val sections = ArrayList<String>().apply {
            add(termsAndConditionsKey)
            add(section)
        }
        // The listener gets the section key, the terms key and the URL key, so it can pick each
        // text out of the result.
        val callback = ActivatePrepaidRoamingCmsListener(this, section, termsAndConditionsKey, url)
        TaskLauncher(this, sections, callback, false)
    }

    /**
     * Closes the screen with the from-left and to-right transition pair.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.roaming)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {}

    /**
     * After the default back handling, onDialogConfirmed runs, which applies the exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activate_prepaid_roaming_layout)
        mPricesAndCoverageButton = findViewById(R.id.button_1)
        mTermsAndConditionsButton = findViewById(R.id.button_2)
        mActivateRoamingTextView = findViewById(R.id.text_view)
        mDescriptionView = findViewById(R.id.description_view)
        mActivateRoamingSwitchView = findViewById(R.id.switch_view)
        // The taxes information block is never shown on this screen.
        findViewById<View>(R.id.taxes_information).setVisibility(View.GONE)

        // If the extra is missing or empty, mSubscription stays unset and the read a few lines
        // below throws.
        val subscriptions: ArrayList<*>? = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<*>?
        subscriptions?.takeIf { it.size > 0 }?.let {
            mSubscription = it[0] as Subscriptions
        }

        // The dialog is created before initToolbar and shown at the start of the query.
        mCustomLoadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)
        mActivateRoamingTextView.typeface = ResourcesCompat.getFont(this, R.font.amx_medium)
        mActivateRoamingTextView.setTextColor(resources.getColor(R.color.nero))
        mActivateRoamingTextView.textSize = 16f

        initToolbar()

        mCustomLoadingDialog.showDialog()
        val callback = ActivatePrepaidRoamingInfoCallback(this)
        // The service number is substituted into the CacheKeys format, so each service has its own
        // cache entry.
        val key = String.format(CacheKeys.KEY_OPTIONAL_SERVICES_FOR_SERVICE, mSubscription.serviceNumber)
        TaskLauncher(callback, this, key, mSubscription.serviceId, false)
        // Logs the roaming-state query with the service category.
        trackOperation(RoamingOperation.QUERY_ROAMING_STATE)
        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }

    /**
     * The listener is removed while paused, so switch changes made by callbacks in that time are
     * not treated as taps.
     */
    override fun onPause() {
        super.onPause()
        mActivateRoamingSwitchView.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        mActivateRoamingSwitchView.setOnCheckedChangeListener(ActivatePrepaidRoamingCheckedListener(this))
    }

    /**
     * Sends one event, named by the operation's string resource, with a single parameter for the
     * service category, to all analytics tools.
     */
    fun trackOperation(operation: RoamingOperation) {
        val eventName = getString(operation.eventNameResourceId)
        val data = HashMap<String, Any>()
        data[getString(R.string.service_category_event_param)] = mSubscription.serviceCategory
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, eventName, data)
    }

    /**
     * Chooses the activated or deactivated text from the current switch state.
     */
    fun showActivatedText() {
        mActivateRoamingTextView.setText(if (mActivateRoamingSwitchView.isChecked) R.string.activated else R.string.deactivated)
    }

    companion object {
        /* Static forms of the screen's members, for the Java callbacks that drive it. */
        @JvmStatic
        fun animateViews(activity: ActivatePrepaidRoamingActivity) = activity.animateViews()

        @JvmStatic
        fun toggleRoamingSwitch(activity: ActivatePrepaidRoamingActivity) = activity.toggleRoamingSwitch()

        @JvmStatic
        fun updateOptionalServices(activity: ActivatePrepaidRoamingActivity, password: String) =
            activity.updateOptionalServices(password)

        @JvmStatic
        fun loadRoamingData(activity: ActivatePrepaidRoamingActivity) = activity.loadRoamingData()

        @JvmStatic
        fun getActivateRoamingSwitchView(activity: ActivatePrepaidRoamingActivity): SwitchCompat =
            activity.mActivateRoamingSwitchView

        @JvmStatic
        fun getDescriptionView(activity: ActivatePrepaidRoamingActivity): TextView = activity.mDescriptionView

        @JvmStatic
        fun getPricesAndCoverageButton(activity: ActivatePrepaidRoamingActivity): Button =
            activity.mPricesAndCoverageButton

        @JvmStatic
        fun getTermsAndConditionsButton(activity: ActivatePrepaidRoamingActivity): Button =
            activity.mTermsAndConditionsButton

        @JvmStatic
        fun getCustomLoadingDialog(activity: ActivatePrepaidRoamingActivity): LoadingDialog =
            activity.mCustomLoadingDialog

        @JvmStatic
        fun getRoamingOptionalService(activity: ActivatePrepaidRoamingActivity): OptionalService? =
            activity.mRoamingOptionalService

        /**
         * loadRoamingData reads this field, so set it before that call for the switch to follow
         * the service.
         */
        @JvmStatic
        fun setRoamingOptionalService(activity: ActivatePrepaidRoamingActivity, service: OptionalService?) {
            activity.mRoamingOptionalService = service
        }

        /**
         * Must be called before updateOptionalServices, or the lateinit read there throws.
         */
        @JvmStatic
        fun setOptionalServicesInfo(activity: ActivatePrepaidRoamingActivity, info: OptionalServicesInfo) {
            activity.mOptionalServicesInfo = info
        }
    }
}
