/*
 * Lets the user turn voice mail on or off and reset its password for one subscription. onCreate
 * reads the subscription, builds the cache key for its optional services and starts the load,
 * reporting to OptionalServicesLoadCallback. showActivationConfirmation and requestPasswordReset
 * record the pending VoiceMailAction in mOperation. Password entry, dialog answers and dismissals
 * then end in submitVoiceMailChanges or revertVoiceMailState. Those later steps read mOperation
 * with !!, so one of the two recording methods must run first. The companion's static accessors
 * give other classes direct access to the private fields.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.OptionalServicesUpdateLauncher
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.entities.OptionalService
import com.raldelix.miclaro.entities.OptionalServicesInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap

class VoiceMailConfigurationActivity : BaseActivity() {

    /**
     * Set once in onCreate and read with !! everywhere after, so it must be present from then on.
     */
    private var mSubscription: Subscriptions? = null

    /**
     * Serialized whole as the body of the update request; a password the user enters is stored
     * into it just before submission.
     */
    private var mOptionalServicesInfo: OptionalServicesInfo? = null

    /**
     * The isEnabled flags of these two entries are written just before a submission and again when
     * a change is undone.
     */
    private var mActivateVoiceMailOptionalService: OptionalService? = null
    private var mResetPasswordOptionalService: OptionalService? = null

    private var mActivateVoiceMailTextView: TextView? = null
    private var mActivateVoiceMailSwitchView: SwitchCompat? = null
    private var mResetPasswordContainer: LinearLayout? = null

    /**
     * Null until showActivationConfirmation or requestPasswordReset sets it.
     */
    private var mOperation: VoiceMailAction? = null

    /**
     * Built from the service number in onCreate and passed to the load task.
     */
    private var mCacheKey: String? = null

    override fun getServiceNumber2(): String = getString(R.string.voice_mail)

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun getActionIcon(): Drawable? = null

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {
        // Runs the default back handling first, then onDialogConfirmed applies the left-to-right
        // transition.
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@VoiceMailConfigurationActivity.enableEdgeToEdge()
        setContentView(R.layout.voice_mail_configuration_layout)

        // The extra holds a list whose first element is the subscription. An empty or missing list
        // gives null here, and the !! on the next line then throws.
        mSubscription = (getIntent().getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<*>?)?.getOrNull(0) as Subscriptions?

        mCacheKey = String.format(CacheKeys.KEY_OPTIONAL_SERVICES_FOR_SERVICE, mSubscription!!.serviceNumber)

        mActivateVoiceMailTextView = findViewById(R.id.text_view)
        mActivateVoiceMailSwitchView = findViewById(R.id.switch_view)
        mResetPasswordContainer = findViewById(R.id.reset_password_container)

        initToolbar()

        val loadCallback = OptionalServicesLoadCallback(this@VoiceMailConfigurationActivity)
        // Starts the optional services load for this service id under the cache key above, with
        // loadCallback receiving the result.
        TaskLauncher(loadCallback, this@VoiceMailConfigurationActivity, mCacheKey, mSubscription!!.serviceId, true)

        trackScreenEvent(getString(R.string.voice_mail_configuration_event_name))
    }

    override fun onResume() {
        super.onResume()
        // The reset-password tap handler is attached only while the activity is resumed and
        // removed in onPause, so taps are not handled while the activity is paused.
        mResetPasswordContainer?.setOnClickListener(SwitchingClickListener(this@VoiceMailConfigurationActivity, 11))
    }

    override fun onPause() {
        super.onPause()
        mResetPasswordContainer?.setOnClickListener(null)
    }

    /**
     * Sets the switch without firing its change listener. Detaching the listener first keeps a
     * programmatic update from being handled as a user toggle. The label then follows the switch's
     * actual state, and shows the deactivated text when the view is missing.
     */
    fun updateActivateVoiceMailSwitch(isActive: Boolean) {
        mActivateVoiceMailSwitchView?.setOnCheckedChangeListener(null)
        mActivateVoiceMailSwitchView?.setChecked(isActive)
        mActivateVoiceMailSwitchView?.setOnCheckedChangeListener(VoiceMailCheckedListener(this@VoiceMailConfigurationActivity))
        val activated: Boolean = mActivateVoiceMailSwitchView != null && mActivateVoiceMailSwitchView!!.isChecked()
        mActivateVoiceMailTextView?.setText(getString(if (activated) R.string.activated else R.string.deactivated))
    }

    fun revertVoiceMailState() {
        // Nothing is undone when no operation is pending. For an activation change the switch is
        // flipped back silently. In either case the activation entry is then synced to the switch
        // and the reset entry is set to disabled.
        mOperation?.let {
            if (VoiceMailAction.ACTIVATE_DEACTIVATE_VOICE_MAIL.equals(it))
                updateActivateVoiceMailSwitch(!mActivateVoiceMailSwitchView!!.isChecked())
            mActivateVoiceMailOptionalService!!.isEnabled = mActivateVoiceMailSwitchView!!.isChecked()
            mResetPasswordOptionalService?.isEnabled = false
        }
    }

    /**
     * Writes the pending operation into the model: an activation change copies the switch state,
     * and a reset marks the reset entry enabled. The whole optional services info is then sent as
     * JSON with this service's number and id. If neither action matches, the request is still sent
     * with the model unchanged.
     */
    fun submitVoiceMailChanges() {
        if (mOperation!!.equals(VoiceMailAction.ACTIVATE_DEACTIVATE_VOICE_MAIL)) {
            mActivateVoiceMailOptionalService!!.isEnabled = mActivateVoiceMailSwitchView!!.isChecked()
        } else if (mOperation!!.equals(VoiceMailAction.RESET_VOICE_MAIL_PASSWORD)) {
            mResetPasswordOptionalService!!.isEnabled = true
        }
        val callback = VoiceMailConfigurationTaskCallback(this@VoiceMailConfigurationActivity)
        val extraData: String = Gson().toJson(mOptionalServicesInfo)
        OptionalServicesUpdateLauncher(this@VoiceMailConfigurationActivity, mSubscription!!.serviceNumber, mSubscription!!.serviceId, extraData, callback)
    }

    /* The names VoiceMailDialogListener uses. */
    /** A lite user's confirmed change is sent at once, without a password. */
    fun confirmChangeForLiteUser() = submitVoiceMailChanges()

    /** A refused confirmation undoes the pending change. */
    fun cancelChange() = revertVoiceMailState()

    fun trackScreenEvent(eventName: String) {
        val eventParams: HashMap<String?, String?> = HashMap()
        // The subscription's service category is the event's only parameter.
        eventParams[getString(R.string.service_category_event_param)] = mSubscription!!.serviceCategory
        AnalyticsLogger.logEvent(this@VoiceMailConfigurationActivity, AnalyticsManager.AnalyticsTool.ALL, eventName, eventParams)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun getActivateVoiceMailOptionalService(activity: VoiceMailConfigurationActivity): OptionalService? {
            return activity.mActivateVoiceMailOptionalService
        }

        @JvmStatic
        fun setActivateVoiceMailOptionalService(activity: VoiceMailConfigurationActivity, activateVoiceMailOptionalService: OptionalService?) {
            activity.mActivateVoiceMailOptionalService = activateVoiceMailOptionalService
        }

        @JvmStatic
        fun getActivateVoiceMailSwitchView(activity: VoiceMailConfigurationActivity): SwitchCompat? {
            return activity.mActivateVoiceMailSwitchView
        }

        @JvmStatic
        fun getResetPasswordOptionalService(activity: VoiceMailConfigurationActivity): OptionalService? {
            return activity.mResetPasswordOptionalService
        }

        @JvmStatic
        fun setResetPasswordOptionalService(activity: VoiceMailConfigurationActivity, resetPasswordOptionalService: OptionalService?) {
            activity.mResetPasswordOptionalService = resetPasswordOptionalService
        }

        @JvmStatic
        fun getOperation(activity: VoiceMailConfigurationActivity): VoiceMailAction? {
            return activity.mOperation
        }

        @JvmStatic
        fun setOptionalServicesInfo(activity: VoiceMailConfigurationActivity, optionalServicesInfo: OptionalServicesInfo?) {
            activity.mOptionalServicesInfo = optionalServicesInfo
        }

        @JvmStatic
        fun showActivationConfirmation(activity: VoiceMailConfigurationActivity, activate: Boolean) {
            activity.mActivateVoiceMailTextView?.setText(activity.getString(if (activate) R.string.activated else R.string.deactivated))
            activity.mOperation = VoiceMailAction.ACTIVATE_DEACTIVATE_VOICE_MAIL
            val messageId: Int = if (activate) R.string.activate_voice_mail_confirmation else R.string.deactivate_voice_mail_confirmation
            val dialogBuilder = CustomDialogBuilder(activity)
            dialogBuilder.setDialogTitle(activity.getString(R.string.confirm))
            dialogBuilder.setDialogMessage(activity.getString(messageId))
            dialogBuilder.setCancelable(false)
            dialogBuilder.enablePositiveButton()
            dialogBuilder.setPositiveButtonText(activity.getString(R.string.accept))
            dialogBuilder.setOnPositiveButtonClickCallback(VoiceMailDialogListener(activity, 1))
            dialogBuilder.setAddNegativeButton(true)
            dialogBuilder.setNegativeButtonText(activity.getString(R.string.cancel))
            dialogBuilder.setOnNegativeButtonClickCallback(VoiceMailDialogListener(activity, 2))
            dialogBuilder.build()
        }

        @JvmStatic
        fun updateResetPasswordVisibility(activity: VoiceMailConfigurationActivity) {
            if (activity.mActivateVoiceMailSwitchView!!.isChecked()) {
                if (activity.mResetPasswordOptionalService != null)
                    activity.mResetPasswordContainer?.setVisibility(View.VISIBLE)
            } else
                activity.mResetPasswordContainer?.setVisibility(View.GONE)
        }

        @JvmStatic
        fun animateToResetPasswordContainer(activity: VoiceMailConfigurationActivity) {
            val listener = VoiceMailConfigurationAnimationListener(activity)
            ReboundAnimations.animate(activity, ReboundAnimatorType.RIGHT_TO_LEFT, listener,
                    activity.findViewById(R.id.switch_container), activity.mResetPasswordContainer)
        }

        @JvmStatic
        fun onPasswordEntered(activity: VoiceMailConfigurationActivity, password: String) {
            if (activity.mOperation!!.equals(VoiceMailAction.ACTIVATE_DEACTIVATE_VOICE_MAIL)) {
                if (activity.validatePassword(password)) {
                    activity.mOptionalServicesInfo!!.password = password
                    activity.submitVoiceMailChanges()
                } else
                    activity.revertVoiceMailState()
            } else if (activity.mOperation!!.equals(VoiceMailAction.RESET_VOICE_MAIL_PASSWORD)) {
                if (activity.validatePassword(password)) {
                    activity.mOptionalServicesInfo!!.password = password
                    activity.submitVoiceMailChanges()
                }
            }
        }

        @JvmStatic
        fun requestPasswordReset(activity: VoiceMailConfigurationActivity, dialog: CustomAlertDialog) {
            dialog.dismiss()
            activity.mOperation = VoiceMailAction.RESET_VOICE_MAIL_PASSWORD
            if (UserData.getInstance(activity)!!.getCustomer()!!.isLiteUser)
                activity.submitVoiceMailChanges()
            else
                AppUtils.askForPassword(activity, VoiceMailAuthCallback(activity))
        }

        @JvmStatic
        fun onPasswordDialogDismissed(activity: VoiceMailConfigurationActivity) {
            if (activity.mOperation!!.equals(VoiceMailAction.ACTIVATE_DEACTIVATE_VOICE_MAIL))
                activity.revertVoiceMailState()
        }
    }
}
