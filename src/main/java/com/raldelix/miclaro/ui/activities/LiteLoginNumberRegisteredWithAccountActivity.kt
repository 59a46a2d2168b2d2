/*
 * Hosts a lite-login screen where a user with a registered number enters credentials. onCreate
 * creates the view model, reads an optional target destination from the intent, and starts a
 * PushTokenManager with a listener. It then attaches the login and ignore click actions and sets
 * the Compose content. Outside classes reach the private steps through the companion:
 * storePushTokens saves tokens, validateCredentials checks the form, and submitLogin sends a
 * LoginRequestRunnable with those tokens and a main-looper Handler to AsyncTask.
 */
package com.raldelix.miclaro.ui.activities

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.LoginRequestRunnable
import com.raldelix.miclaro.controller.pushnotification.PushTokenManager
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.presentation.viewmodels.LiteLoginUiState
import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import com.raldelix.miclaro.presentation.viewmodels.setOnIgnoreClick
import com.raldelix.miclaro.presentation.viewmodels.setOnLoginClick

class LiteLoginNumberRegisteredWithAccountActivity : ComponentActivity() {

    internal lateinit var viewModel: LoginRequiredViewModel
    /**
     * Null when the intent had no destination extra or carried -1; otherwise it holds the id
     * passed in.
     */
    internal var targetDestinationId: Int? = null

    private var newToken: String? = null
    private var oldToken: String? = null
    private var supportedPushService: String? = null

    /**
     * Keeps the tokens for the next submitLogin and sets the push service name. Until this runs,
     * all three fields stay null and are passed on as null.
     */
    fun storePushTokens(newToken: String?, oldToken: String?) {
        this.newToken = newToken
        this.oldToken = oldToken
        this.supportedPushService = "Firebase"
    }

    private fun submitLogin() {
        // Reads the form state once, so edits made after this call do not change the request.
        val state = viewModel.uiState.value

        // This method turns loading on but never turns it off.
        viewModel.setLoading(true)
        
        val taskCallback = LiteLoginTaskCallback(this)
        val username = state.username
        val password = state.password
        // The first subscription's service number identifies the line being logged in
        val referenceNumber = UserData.getInstance(this).subscriptions[0].serviceNumber
        // Copied into locals so the runnable gets the values held now, even if storePushTokens
        // runs again while the request is in flight.
        val newToken = this.newToken
        val oldToken = this.oldToken
        val supportedPushService = this.supportedPushService
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        
        // Runs the runnable on AsyncTask's default executor, off the main thread, and returns at
        // once.
        AsyncTask.execute(
            LoginRequestRunnable(
                this,
                username,
                password,
                referenceNumber,
                newToken,
                oldToken,
                supportedPushService,
                handler,
                taskCallback
            )
        )
    }

    /**
     * Returns false and sets one message for each empty field, so both messages appear when both
     * fields are blank. For example, an empty username with password "x" sets only the secondary
     * text. Whitespace-only values count as filled.
     */
    private fun validateCredentials(): Boolean {
        val state = viewModel.uiState.value

        if (state.username.isEmpty() || state.password.isEmpty()) {
            if (state.username.isEmpty()) {
                viewModel.setSecondaryText(getString(R.string.invalid_username))
            }
            if (state.password.isEmpty()) {
                viewModel.setInfoText(getString(R.string.invalid_password_))
            }

            return false
        }

        return true
    }

    /**
     * Builds a cancelable dialog with one accept button whose click callback is empty. A null
     * message falls back to the generic processing-error text.
     */
    fun showErrorDialog(message: String?) {
        val errorDialogBuilder = CustomDialogBuilder(this)
        errorDialogBuilder.setDialogTitle(getString(R.string.empty_title))
        errorDialogBuilder.setDialogMessage(
            message ?: getString(R.string.error_processing_request)
        )
        errorDialogBuilder.setCancelable(true)
        errorDialogBuilder.enablePositiveButton()
        errorDialogBuilder.setPositiveButtonText(getString(R.string.accept))
        errorDialogBuilder.setOnPositiveButtonClickCallback {}
        errorDialogBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Constructed directly, so each onCreate, including one after recreation, makes a new
        // instance.
        viewModel = LoginRequiredViewModel()

        // -1 marks that no target destination was passed
        val defaultTargetDestinationId = -1
        val targetDestId = intent.getIntExtra(
            "com.raldelix.miclaro.LITE_TO_FULL_TARGET_DESTINATION",
            defaultTargetDestinationId
        )
        // For example, an extra of 5 gives 5, while a missing extra yields the default -1, which
        // is stored as null.
        targetDestinationId = if (targetDestId != defaultTargetDestinationId) targetDestId else null

        // The manager instance is not kept; the activity works only with what its
        // LiteLoginDialogListener receives.
        PushTokenManager(
            this,
            LiteLoginDialogListener(this)
        )

        // Set before setContent so the handlers are in place when the screen first composes.
        viewModel.setOnLoginClick(LiteLoginRegisteredCheckAction(this))
        viewModel.setOnIgnoreClick(CancelAndFinishAction(this))
        
        setContent {
            // Invokes LiteLoginScreenContent's composable function directly with the current
            // composer.
            LiteLoginScreenContent(activity = this)(currentComposer, 1)
        }
    }

    /** The activity's steps as its callbacks (the login action and the push token listener) call them. */
    companion object {
        /**
         * Each function only forwards to the matching instance method, so that callers outside the
         * class can reach private steps.
         */
        internal fun validateCredentials(activity: LiteLoginNumberRegisteredWithAccountActivity): Boolean =
            activity.validateCredentials()

        internal fun submitLogin(activity: LiteLoginNumberRegisteredWithAccountActivity) {
            activity.submitLogin()
        }

        internal fun storePushTokens(activity: LiteLoginNumberRegisteredWithAccountActivity, newToken: String?, oldToken: String?) {
            activity.storePushTokens(newToken, oldToken)
        }
    }
}
