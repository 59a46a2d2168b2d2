/*
 * Shows whether free navigation is on for the first subscription passed in the intent, and lets
 * the user switch it. onCreate opens a loading dialog and, when the network is available, runs
 * GetStatusForFreeNavigation, whose 200 path goes to handleStatusResponse; that sets the switch
 * and starts a CMS-key lookup. Java callbacks reach the private members through the static
 * companion wrappers, and sendStatusUpdate posts the new state with UpdateStatusForFreeNavigation.
 * Failed updates put the switch back with toggleSwitch. The switch, subscription and the
 * activity's loading dialog are shared between the lifecycle methods and both tasks.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.FreeNavigationStatus
import com.raldelix.miclaro.entities.UpdateFreeNavigationStatus
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivateFreeNavigationForPrepaidAndControlActivity : HiltInjectedActivity2() {

    //Constants
    companion object{
        /**
         * Index of the first element. It picks the subscription from the intent list and the JSON
         * body from the update task's params.
         */
        const val DEFAULT_INDEX = 0

        /* Static forms of the screen's members, for the Java callbacks that drive it. */
        @JvmStatic
        fun animateSwitchContainer(activity: ActivateFreeNavigationForPrepaidAndControlActivity) =
            activity.animateSwitchContainer()

        @JvmStatic
        fun toggleSwitch(activity: ActivateFreeNavigationForPrepaidAndControlActivity) = activity.toggleSwitch()

        @JvmStatic
        fun sendStatusUpdate(activity: ActivateFreeNavigationForPrepaidAndControlActivity, key: String) =
            activity.sendStatusUpdate(key)

        @JvmStatic
        fun getContext(activity: ActivateFreeNavigationForPrepaidAndControlActivity): BaseActivity = activity.context

        @JvmStatic
        fun getCustomLoadingDialog(activity: ActivateFreeNavigationForPrepaidAndControlActivity): LoadingDialog =
            activity.customLoadingDialog

        @JvmStatic
        fun getDescriptionView(activity: ActivateFreeNavigationForPrepaidAndControlActivity): TextView =
            activity.descriptionView

        @JvmStatic
        fun getSubscription(activity: ActivateFreeNavigationForPrepaidAndControlActivity): Subscriptions? =
            activity.subscription
    }

    //Variables
    private lateinit var activateTextView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var granelStatusSwitch: SwitchCompat
    private var subscription: Subscriptions? = null
    private lateinit var customLoadingDialog: LoadingDialog
    private lateinit var context: BaseActivity

    /**
     * Runs a right-to-left rebound animation on the switch container and the description view,
     * with AnimationStartListener bound to this screen.
     */
    private fun animateSwitchContainer() {
        ReboundAnimations.animate(
            this,
            ReboundAnimatorType.RIGHT_TO_LEFT,
            AnimationStartListener(this),
            findViewById(R.id.switch_container),
            descriptionView
        )
    }

    /**
     * Flips whatever the switch shows now through setSwitchState, so the listener is not fired.
     * The update task uses it on every failure path to undo the user's change.
     */
    private fun toggleSwitch() {
        setSwitchState(!granelStatusSwitch.isChecked)
    }

    // Changes the switch without triggering its listener, then refreshes the status label
    fun setSwitchState(isChecked: Boolean) {
        // While the listener is detached, the programmatic change below cannot reach
        // FreeNavigationSwitchListener. A new listener is attached afterwards whatever the
        // lifecycle state, even between onPause and onResume.
        granelStatusSwitch.setOnCheckedChangeListener(null)
        granelStatusSwitch.isChecked = isChecked
        granelStatusSwitch.setOnCheckedChangeListener(FreeNavigationSwitchListener(this))
        updateStatusText(granelStatusSwitch.isChecked)
    }

    private fun handleStatusResponse(message: String){
        val gson = GsonBuilder().create()
        // Gson returns null for an empty body, which leads to the else branch. Malformed JSON
        // throws instead and is caught in GetStatusForFreeNavigation.onPostExecute.
        val freeNavigationStatus: FreeNavigationStatus? = gson.fromJson<FreeNavigationStatus>(message, FreeNavigationStatus::class.java)
        if(freeNavigationStatus != null){
            setSwitchState(freeNavigationStatus.isActive)
            // Prepaid subscriptions use the prepaid CMS key and all others use the control key.
            // The loading dialog stays open on this path, and it is not dismissed here.
            val key = if(subscription!!.isPrepaid) getString(R.string.cms_mobile_active_granel_prepaid) else getString(R.string.cms_mobile_active_granel_control)
            TaskLauncher(this, key, CmsKeyFreeNavigationCallback(this, key), false)
        }
        else{
            // Reached when Gson yields no object for the response body. The loading dialog is
            // dismissed before the message appears.
            customLoadingDialog.dismissDialog()
            showMessageDialogWithResource(R.string.empty_title,R.string.error_processing_request,true)
        }
    }

    private fun sendStatusUpdate(key: String){
        // The payload carries the opposite of the switch's current state. For example, if the
        // switch shows false, the request asks for active = true.
        val updateStatus = UpdateFreeNavigationStatus(key, !granelStatusSwitch.isChecked)
        UpdateStatusForFreeNavigation().execute(Gson().toJson(updateStatus))
    }

    /**
     * Queries the current status. It is started once from onCreate, only when the network check
     * passes.
     */
    inner class GetStatusForFreeNavigation : AsyncTask<Any, Void, ApiResponse>() {

        override fun doInBackground(vararg params: Any): ApiResponse? {
            val userData = UserData.getInstance(this@ActivateFreeNavigationForPrepaidAndControlActivity)
            val accessToken = Tokens.getAccessToken(this@ActivateFreeNavigationForPrepaidAndControlActivity)
            // Appends "/granel_active" to the base URL and formats it with the user id and the
            // subscription's service id. This needs subscription to have been set in onCreate.
            val endpoint = String.format(ApiEndpoints.getBaseUrl() + "/granel_active", userData.customer.userId, subscription!!.serviceId)
            return ApiClient.performHttpRequest2(ApiRequest(accessToken, endpoint, null, this@ActivateFreeNavigationForPrepaidAndControlActivity))
        }

        override fun onPostExecute(response: ApiResponse) {
            try {
                // Every branch except 200 dismisses the loading dialog before showing a message.
                // On 200 the dialog is left to the CMS lookup started in handleStatusResponse.
                when(response.responseCode){
                    200 -> {
                        handleStatusResponse(response.responseContent as String)
                    }
                    409 -> {
                        customLoadingDialog.dismissDialog()
                        val error = response.messageError
                        if(error != null){
                            // A 409 carrying an error object shows the server's code and message
                            // through AppUtils.getErrorMessage. Without one, it falls back to the
                            // generic message.
                            showConfirmDialog(R.string.empty_title, AppUtils.getErrorMessage(error.code, error.message), R.string.close, false)
                        }
                        else{
                            showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true)
                        }
                    }
                    403 ->{
                        customLoadingDialog.dismissDialog()
                        SessionInvalidator.showInvalidTokenDialog(this@ActivateFreeNavigationForPrepaidAndControlActivity)
                    }
                    else -> {
                        customLoadingDialog.dismissDialog()
                        showMessageDialogWithResource(R.string.empty_title,R.string.error_processing_request,true)
                        if (response.messageError != null) {
                            AppUtils.log(Log.ERROR, AppUtils.formatLogMessage(ActivateFreeNavigationForPrepaidAndControlActivity::class.java, ".onPostExecute(...)", "Error response"), response.messageError.message)
                        }
                    }
                }
            } catch (e: Exception) {
                customLoadingDialog.dismissDialog()
                showMessageDialogWithResource(R.string.empty_title,R.string.error_processing_request,true)
                AppUtils.log(Log.ERROR, AppUtils.formatLogMessage(ActivateFreeNavigationForPrepaidAndControlActivity::class.java, ".onPostExecute(...)", "Error response"), e.message)
            }
        }

    }

    /**
     * Sends the new state as JSON with a POST. Each call to sendStatusUpdate creates a fresh
     * instance.
     */
    inner class UpdateStatusForFreeNavigation : AsyncTask<String, Void, ApiResponse>(){

        /**
         * This field shadows the activity's customLoadingDialog. It reads context, so it can only
         * be built after onCreate has assigned context.
         */
        private val customLoadingDialog = LoadingDialog(context, R.string.empty_title,R.string.processing_request)

        override fun onPreExecute(){
            super.onPreExecute()
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            customLoadingDialog.showDialog()
        }

        override fun doInBackground(vararg params: String): ApiResponse? {
            val userData = UserData.getInstance(this@ActivateFreeNavigationForPrepaidAndControlActivity)
            val accessToken = Tokens.getAccessToken(this@ActivateFreeNavigationForPrepaidAndControlActivity)
            // Same formatting as the status query but with "/prepaid_granel". params[0] is the
            // JSON built in sendStatusUpdate.
            val endpoint = String.format(ApiEndpoints.getBaseUrl() + "/prepaid_granel", userData.customer.userId, subscription!!.serviceId)
            return ApiClient.performHttpRequest2(ApiRequest(context, accessToken, endpoint, "POST", params[DEFAULT_INDEX], null, null, false))
        }

        override fun onPostExecute(response: ApiResponse) {
            // Dismissed first, so every response code leaves this task's dialog closed.
            customLoadingDialog.dismissDialog()
            try {
                when(response.responseCode){
                    200 -> {
                        // The switch already shows the new state here, so its value picks the
                        // activated or deactivated analytics event.
                        val resId = if(granelStatusSwitch.isChecked) R.string.free_navigation_prepaid_service_activated_event_name
                        else R.string.free_navigation_prepaid_service_deactivated_event_name
                        AnalyticsLogger.logEvent(
                            this@ActivateFreeNavigationForPrepaidAndControlActivity,
                            AnalyticsTool.ALL,
                            getString(resId),
                            null
                        )
                    }
                    403 -> {
                        SessionInvalidator.showInvalidTokenDialog(this@ActivateFreeNavigationForPrepaidAndControlActivity)
                    }
                    406 -> {
                        // Error code 110 maps to the invalid-password message, and any other code
                        // maps to the generic one. A null messageError or a non-numeric code
                        // throws, and the catch handles it.
                        val errorProcessingMessage = if (response.messageError!!.code != null && Integer.parseInt(response.messageError!!.code) == 110)
                            R.string.invalid_password
                        else
                            R.string.error_processing_request
                        toggleSwitch()
                        showMessageDialogWithResource(R.string.empty_title, errorProcessingMessage, false)
                    }
                    400 -> {
                        // Status code 15 means an invalid password. Either way the switch is
                        // reverted before the dialog is shown.
                        val invalidPassword = response.messageError!!.statusCode == 15
                        toggleSwitch()
                        if (invalidPassword) {
                           context.showInvalidPasswordDialog()
                        } else {
                            context.showErrorProcessingDialog()
                        }
                    }
                    else -> {
                        toggleSwitch()
                        showMessageDialogWithResource(R.string.empty_title,R.string.error_processing_request,false)
                        if (response.messageError != null) {
                            AppUtils.log(Log.ERROR, AppUtils.formatLogMessage(ActivateFreeNavigationForPrepaidAndControlActivity::class.java, ".onPostExecute(...)", "Error response"), response.messageError.message)
                        }
                    }
                }
            } catch (e: Exception) {
                // Qualified to reach the activity's dialog. This task's own dialog was already
                // dismissed at the top of onPostExecute.
                this@ActivateFreeNavigationForPrepaidAndControlActivity.customLoadingDialog.dismissDialog()
                toggleSwitch()
                showMessageDialogWithResource(R.string.empty_title,R.string.error_processing_request,false)
                AppUtils.log(Log.ERROR, AppUtils.formatLogMessage(ActivateFreeNavigationForPrepaidAndControlActivity::class.java, ".onPostExecute(...)", "Error response"), e.message)
            }
        }
    }

    /**
     * Sets the label text to activated or deactivated. setSwitchState calls it after every
     * programmatic change.
     */
    fun updateStatusText(isActive: Boolean) {
        activateTextView.text = getString(if(isActive) R.string.activated else R.string.deactivated)
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    /**
     * The toolbar's text slot shows the free-navigation title, not a service number.
     */
    override fun getServiceNumber2(): String? {
        return getString(R.string.free_navigation)
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }
    /**
     * No options action on this screen.
     */
    override fun onOptionsButtonClicked2() {

    }

    /**
     * The toolbar back button goes through the same close path as the system back.
     */
    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {

    }

    /**
     * Views must be looked up after setContentView. context must be assigned before any
     * UpdateStatusForFreeNavigation is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activate_free_navigation_prepaid_layout)
        context = this
        activateTextView = findViewById(R.id.text_view)
        descriptionView = findViewById(R.id.description_view)
        granelStatusSwitch = findViewById(R.id.switch_view)
        // Only the first subscription is used. The screen expects a non-empty list, because
        // subscription is later read with !!, including for the analytics parameter below.
        val servicesList = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?
        if(servicesList != null && servicesList.size > 0){
            subscription = servicesList[DEFAULT_INDEX]
        }
        customLoadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)
        initToolbar()
        // Shown before the network check. The offline branch dismisses it straight away, and the
        // status task's branches close it otherwise.
        customLoadingDialog.showDialog()
        if(com.bumptech.glide.f_2.isNetworkAvailable(this)) GetStatusForFreeNavigation().execute() else {
            customLoadingDialog.dismissDialog()
            showMessageDialogWithResource(R.string.empty_title, R.string.no_internet_connection, true)
        }
        val params = HashMap<String, Any>()
        params[getString(R.string.service_category_event_param)] = subscription!!.serviceCategory
        AnalyticsLogger.logEvent(this, AnalyticsTool.ALL, getString(R.string.query_free_navigation_prepaid_service_status_event_name), params)
        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only while the screen is resumed, so switch changes before
        // onResume are not handled by it.
        granelStatusSwitch.setOnCheckedChangeListener(FreeNavigationSwitchListener(this))
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused, so switch changes are not handled until onResume attaches a new
        // listener.
        granelStatusSwitch.setOnCheckedChangeListener(null)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, onDialogConfirmed finishes the screen with the
        // slide-out transition.
        onDialogConfirmed()
    }

    override fun onDialogConfirmed() {
        finish()
        // Called right after finish so that Android applies these animations to the closing
        // transition.
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

}
