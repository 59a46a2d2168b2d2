/*
 * Runs the login screen, which leads to either a full credential login or a lite login built from
 * a service number and a validation token. The application-information request comes first in both
 * flows. For a full login, handleUpdateCheck then calls proceedWithLogin, which runs a credential
 * or token auto-login. For a lite login, it slides in the back arrow that the lite fragments
 * navigate under. The results of these requests come back through the companion's static handlers
 * and onActivityResult. Together they drive shared mutable state: isLogin, currentLoginSteps, the
 * FCM token fields, animatorSet and applicationInformation.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ViewAnimatorHelper
import com.raldelix.miclaro.asynctask.ApplicationInformationFetcher
import com.raldelix.miclaro.asynctask.AutoLoginTask
import com.raldelix.miclaro.asynctask.LazyFactory
import com.raldelix.miclaro.asynctask.LoginRequestRunnable
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.pushnotification.PushTokenManager
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment
import com.raldelix.miclaro.controller.recoverpassword.RecoverCredentialsActivity
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.fragments.login.FullLoginFragment
import com.raldelix.miclaro.fragments.login.LoginCallbacks
import com.raldelix.miclaro.fragments.login.LoginFormState
import com.raldelix.miclaro.fragments.login.litelogin.LiteLoginHost
import com.raldelix.miclaro.fragments.login.litelogin.LiteLoginListener
import com.raldelix.miclaro.fragments.login.litelogin.LiteLoginRequestServiceNumberFragment
import com.raldelix.miclaro.fragments.login.litelogin.LiteLoginRequestTokenFragment
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.BuildTypes
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.ui.activities.SecuredDeviceActivity
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.SoftKeyboardObserver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualtrics.digital.Qualtrics
import app.subscriptions.storage.SubscriptionStorage
import java.io.File
import java.math.BigDecimal
import java.util.HashMap
import java.util.UUID

/**
 * Clase controlador para la actividad [R.layout.login_activity_layout]
 */
class LoginActivity : BaseActivity(), LoginCallbacks, LiteLoginListener, LiteLoginHost {


    /**
     * Sentinel returned when no tips version is stored yet; onResume compares against it to tell a
     * first run from an update.
     */
    private val INVALID_APPLICATION_VERSION = -1f

    /**
     * Request code for DuplicatedEmailValidationActivity; a RESULT_OK for it launches TaskLauncher
     * with LoginTaskListener in onActivityResult.
     */
    private val DUPLICATED_EMAIL_VALIDATION_ACTIVITY_RQ = 0

    /**
     * Request code for AssistanceGeneralInformationActivity; a RESULT_OK for it opens
     * RecoverCredentialsActivity.
     */
    private val ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ = 1

    /**
     * Ancho y profundidad (en pixeles) para [.backArrowContainer].
     *
     */
    @JvmField
    var BACK_ARROW_CONTAINER_HEIGHT: Float = 0.0f

    /**
     * Logo, imagen de menu de ayuda y contenedor de ayuda; atributos inicializados en metodo [.onCreate]
     *
     */
    private lateinit var logo: ImageView

    private lateinit var helpImage: ImageView

    /**
     * Gets its click listener in onResume and loses it in onPause.
     */
    private lateinit var contentHelp: ConstraintLayout

    /**
     * Contenedor de la flecha de regreso; atributo inicializado en metodo [.onCreate]
     *
     */
    private lateinit var backArrowContainer: FrameLayout

    /**
     * Token del usuario obtenido en metodo [.onCreate]
     *
     */
    private var accessToken: String? = null

    /**
     * Indica que el login es manual
     *
     */
    private var isLogin = false

    /**
     * Indica si el token de FCM fue obtenido
     *
     */
    private var isPushSend = false
    /**
     * Only handleAutoLoginError sets this, to true; once set, registerPushNotifications returns
     * without asking for a push token.
     */
    private var isLogout = false

    /**
     * Token anterior de FCM.
     *
     */
    private var oldToken: String? = null

    /**
     * Token de FCM obtenido en [.registerPushNotifications]
     *
     */
    private var newToken: String? = null

    /**
     * Nombre del servicio de mensajeria
     *
     */
    private var supportedPushService: String? = null

    /**
     * Objeto de tipo [SoftKeyboardObserver] para escuchar cuando el soft keyboard es mostrado u ocultado; atributo inicializado en metodo
     * [.onCreate].
     *
     */
    private lateinit var softKeyboardStateHelper: SoftKeyboardObserver

    /**
     * Objeto de tipo [ApplicationInformation] con la informacion de inicializacion de aplicacion
     *
     */
    private var applicationInformation: ApplicationInformation? = null

    /**
     * Objeto de tipo [AnimatorSet] que almacena las animaciones del [.backArrowContainer]
     *
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Atributo con los parametros ingresados en el login
     *
     */
    private lateinit var loginInfo: LoginFormState

    /**
     * Pasos de ejecucion para lite login; metodos [.startLiteLogin]
     * y [.showLiteLoginTokenRequest]
     *
     */
    private var currentLoginSteps: LoginSteps? = null

    /**
     * Fragmento para el ingreso de los parametros para el full login; provee metodos para la inicializacion y manejo del login huella
     * digital.
     *
     */
    private var fullLoginFragment: FullLoginFragment? = null

    /**
     * This activity supplies no toolbar icons or toolbar type, returns an empty service number,
     * and ignores the toolbar and dialog button callbacks.
     */
    override fun onDialogConfirmed() {
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber(): String {
        return ""
    }

    override fun getToolbarType(): ToolbarType? {
        return null
    }

    override fun onOptionsButtonClicked() {
    }

    override fun onBackButtonClicked() {
    }

    override fun onActionButtonClicked() {
    }

    /**
     * Routes results from the activities this screen starts, first by resultCode and then by
     * requestCode; codes that are not listed are ignored.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            // Reached after DuplicatedEmailValidationActivity succeeds; handleLoginError keeps the
            // tokens for status 450, so this step can use them.
            DUPLICATED_EMAIL_VALIDATION_ACTIVITY_RQ -> TaskLauncher(this, LoginTaskListener(this))
            ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ -> {
                val intent = Intent(this, RecoverCredentialsActivity::class.java)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible)
            }
            // For codes 61 and 11, a survey is launched only when the result carries both document
            // extras; a null intent or a missing extra does nothing.
            61 ->
                if (data != null) {
                    val documentUserIdentification =
                        data.getStringExtra("com.raldelix.miclaro.EXTRA_USER_DOCUMENT_IDENTIFIER")
                    val documentTypeIdentification =
                        data.getStringExtra("com.raldelix.miclaro.USER_DOCUMENT_IDENTIFICATION_TYPE")
                    if (documentUserIdentification != null && documentTypeIdentification != null) {
                        val transactionType = TransactionType.RECOVER_USER_PASSWORD
                        QualtricsSurveyLauncher(
                            this,
                            getString(R.string.empty_title),
                            transactionType,
                            documentUserIdentification,
                            documentTypeIdentification)
                    }
                }
            11 ->
                if (data != null) {
                    val documentUserIdentification =
                        data.getStringExtra("com.raldelix.miclaro.EXTRA_USER_DOCUMENT_IDENTIFIER")
                    val documentTypeIdentification =
                        data.getStringExtra("com.raldelix.miclaro.USER_DOCUMENT_IDENTIFICATION_TYPE")
                    if (documentUserIdentification != null && documentTypeIdentification != null) {
                        val transactionType = TransactionType.REGISTER_USER
                        QualtricsSurveyLauncher(
                            this,
                            getString(R.string.empty_title),
                            transactionType,
                            documentUserIdentification,
                            documentTypeIdentification)
                    }
                }
            // 20 is the code used by showTipsIfNeeded, so closing Tips with RESULT_OK continues
            // into the full-login information request.
            20 -> requestApplicationInformation(true)
            // 54 is the code used for AccountValidationRequiredActivity in onLoginDataReceived;
            // RESULT_OK from it logs the session out.
            54 -> SessionInvalidator.logout(this)
            else -> {
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                // 10 is the code used by openMenu, so cancelling out of MenuActivity also closes
                // the login screen.
                10 -> finish()
                // 51 is the code used for UpdateOldVersion in handleUpdateCheck; cancelling it
                // resumes the login that was pending: manual if isLogin is set, otherwise token
                // auto-login.
                51 -> if (isLogin) proceedWithLogin() else autoLogin()
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while a back-arrow animation is running, so the show and hide
        // animations never overlap.
        if (animatorSet == null || !animatorSet!!.isRunning) {
            // The back arrow is only visible during lite login, so a hidden arrow means the
            // full-login screen and the default back behavior applies.
            if (backArrowContainer.visibility != View.VISIBLE) super.onBackPressed() else {
                // From the service-number step, back returns to full login; from the token step,
                // back returns to the service-number step. Any other step with the arrow visible
                // does nothing.
                if (currentLoginSteps == LoginSteps.LITE_LOGIN_REQUEST_SERVICE_NUMBER) {
                    AppUtils.toggleSoftKeyboard(this, backArrowContainer, false)
                    val translationX =
                        ReboundAnimations.translationAnimator(
                            ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_X,
                            backArrowContainer.translationX, 0f, backArrowContainer)
                    val fadeOut =
                        ReboundAnimations.fadeAnimator(ViewAnimatorHelper.FadeAnimatorType.FADE_OUT, backArrowContainer, 0)
                    // The height animates from the current pixel height down to 0; the update
                    // listener built with index 1 applies each value.
                    val heightHideAnimator =
                        ValueAnimator.ofInt(backArrowContainer.height, 0)
                    heightHideAnimator.addUpdateListener(
                        LoginAnimationUpdateListener(this, 1))
                    animatorSet = AnimatorSet()
                    animatorSet!!.setDuration(200L).interpolator =
                        DecelerateInterpolator()
                    animatorSet!!.playTogether(translationX, fadeOut, heightHideAnimator)
                    animatorSet!!.addListener(LoginAnimationHideListener(this))
                    animatorSet!!.start()
                    // The fragment swap starts at the same time as the arrow hide animation; it
                    // does not wait for the animation to end.
                    showFullLoginFragment()
                    currentLoginSteps = null
                } else if (currentLoginSteps == LoginSteps.LITE_LOGIN_REQUEST_VALIDATION_TOKEN) {
                    showLiteRegistrationFragment()
                    currentLoginSteps = LoginSteps.LITE_LOGIN_REQUEST_SERVICE_NUMBER
                }
            }
        }
    }

    /**
     * The file migration below runs synchronously on the main thread, so the loading dialog is
     * shown and dismissed within this single call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_layout)
        // only to verify if user updated from old versions and has customization files stored in external storage
        // migration file from external storage to internal storage
        val dialog = LoadingDialog(this,
            R.string.please_wait,
            R.string.quering_information)
        dialog.show()
        try {
            // Migration runs only when the read-storage permission is granted; without it, files
            // stay where they are and nothing is logged.
            if (AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val sourceDirPath: File = Environment.getExternalStorageDirectory()
                val destDirPath: File = filesDir.absoluteFile
                var totalElements = 0
                // Each move returns a count of moved elements; the three counts are summed so one
                // analytics event is logged only when something moved.
                totalElements += SubscriptionStorage.moveFilesBetweenDirectories(sourceDirPath,
                    destDirPath, getString(R.string.nickname_folder_path))
                totalElements += SubscriptionStorage.moveFilesBetweenDirectories(sourceDirPath,
                    destDirPath, getString(R.string.image_folder_path))
                totalElements += SubscriptionStorage.moveFilesBetweenDirectories(sourceDirPath,
                    destDirPath, getString(R.string.document_bills_folder_path))
                // This directory tree is deleted whenever the permission is granted, even when
                // zero files were moved.
                SubscriptionStorage.deleteDirectoryTree(File("$sourceDirPath/Example App"))
                if (totalElements > 0) AnalyticsLogger.logEvent(this,
                    AnalyticsManager.AnalyticsTool.ALL,
                    getString(R.string.copy_from_external_to_internal_storage_event_name),
                    null)
            }
        } catch (e: Exception) {
            // Any migration failure is logged and swallowed; the screen continues to load
            // normally.
            AppUtils.log(Log.ERROR,
                AppUtils.buildLogTag(SubscriptionStorage::class.java,
                    "preserveCustomizationFiles", "Error"), e.message)
        }
        dialog.dismiss()
        softKeyboardStateHelper = SoftKeyboardObserver(findViewById<View>(R.id.main_container))
        // Read once here; autoLogin and proceedWithLogin rely on this cached value. startFullLogin
        // deletes the stored tokens but does not clear this field.
        accessToken = Tokens.getAccessToken(this)
        logo = findViewById<View>(R.id.logo) as ImageView
        helpImage = findViewById<View>(R.id.help_image) as ImageView
        contentHelp =
            findViewById<View>(R.id.content_help) as ConstraintLayout
        backArrowContainer = findViewById<View>(R.id.back_arrow_container) as FrameLayout
        // This is a companion-level flag, so it is shared by all instances; onResume consumes it
        // once per onCreate.
        showTipsIfNewApplicationVersion = true
        isLogin = false
        // Converts 32 dp to pixels; for example, density 2.0 gives 64 px. handleUpdateCheck uses
        // this value as the target size of the back arrow.
        BACK_ARROW_CONTAINER_HEIGHT =
            resources.displayMetrics.density * 32.0f
        Qualtrics.instance().initializeProject(
            "YOUR_QUALTRICS_BRAND_ID",
            "YOUR_QUALTRICS_PROJECT_ID",
            null,
            this)
        // Shown before the logo animation, so fullLoginFragment is non-null once onCreate returns;
        // the lite-login fragments read its y positions with !!.
        showFullLoginFragment()
        // The logo slides down into place from 70 dp (mDefaultTranslatorMultiplier) above its
        // current y.
        val logoAnimator =
            ReboundAnimations.translationAnimator(
                ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_Y,
                logo.y - resources.displayMetrics.density * mDefaultTranslatorMultiplier
                ,
                logo.y,
                logo)
        val fadeAlpha = ReboundAnimations.fadeAnimator(ViewAnimatorHelper.FadeAnimatorType.FADE_IN, logo, 0)
        // Shrinks from 64 dp to 32 dp in pixels; for example, density 3.0 gives 192 to 96. The
        // listener with index 0 applies each value.
        val logoHeightAnimator =
            ValueAnimator.ofInt((resources.displayMetrics.density * 64.0f)
                .toInt(),
                (resources.displayMetrics.density * 32.0f).toInt())
        logoHeightAnimator.addUpdateListener(
            LoginAnimationUpdateListener(this, 0))
        val logoAnimatorSet = AnimatorSet()
        // All three logo animators run together for 800 ms (mDefaultAnimationDuration) with
        // deceleration.
        logoAnimatorSet.setDuration(mDefaultAnimationDuration.toLong()).interpolator = DecelerateInterpolator()
        logoAnimatorSet.playTogether(logoAnimator, fadeAlpha, logoHeightAnimator)
        logoAnimatorSet.start()
    }

    override fun onPause() {
        super.onPause()
        // Listeners are removed here and attached again in onResume, so keyboard and click
        // callbacks only fire while the activity is resumed.
        softKeyboardStateHelper.setOnSoftKeyboardStateListener(null)
        contentHelp.setOnClickListener(null)
        backArrowContainer.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        softKeyboardStateHelper.setOnSoftKeyboardStateListener(LoginLoadingListener(this))
        contentHelp.setOnClickListener(LoginClickListener(this, 0))
        backArrowContainer.setOnClickListener(LoginClickListener(this, 1))
        val fabChatBot = findViewById<FloatingActionButton>(R.id.chat_bot_fab)
        // The !! fails if the layout has no chat_bot_fab view.
        fabChatBot!!.setOnClickListener(LoginClickListener(this, 2))
        // A restart flagged with APPLICATION_RESTARTED_EXTRA skips the version and tips check
        // entirely.
        if (!intent.getBooleanExtra(APPLICATION_RESTARTED_EXTRA,
                false)
        ) {
            if (showTipsIfNewApplicationVersion) {
                // Cleared before the check, so later onResume calls on this instance do not repeat
                // it.
                showTipsIfNewApplicationVersion = false
                val currentApplicationVersion =
                    AppUtils.getApplicationVersionNumber(this)
                val tipsSharedPreferences = getSharedPreferences("com.raldelix.miclaro.TIPS_PREFERENCES",
                    Context.MODE_PRIVATE)
                var tipsApplicationVersion: Float
                // An older stored value may be an int under the same key; getFloat then throws
                // ClassCastException and the int is read instead.
                try {
                    tipsApplicationVersion = tipsSharedPreferences.getFloat(
                        "com.raldelix.miclaro.APPLICATION_VERSION",
                        INVALID_APPLICATION_VERSION)
                } catch (e: ClassCastException) {
                    tipsApplicationVersion = tipsSharedPreferences.getInt("com.raldelix.miclaro.APPLICATION_VERSION",
                        INVALID_APPLICATION_VERSION.toInt()).toFloat()
                }
                // No stored version means a first run: tips from version 1.0 up to the current
                // version are considered.
                if (tipsApplicationVersion == INVALID_APPLICATION_VERSION) showTipsIfNeeded(1.0f,
                    currentApplicationVersion) else if (currentApplicationVersion > tipsApplicationVersion) {
                    // The current version is higher than the stored one, so the app was updated;
                    // an encrypted flag records this before tips are considered.
                    AppUtils.storeEncryptedEntry(this,
                        "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                        "com.raldelix.miclaro.APPLICATION_UPDATED",
                        "true",
                        resources.getString(R.string.up_salt))
                    try {
                        // BigDecimal adds 0.1 to the stored version to form the lower bound, so a
                        // stored 2.3 with current 2.5 asks for tips from about 2.4 up to 2.5.
                        showTipsIfNeeded(BigDecimal.valueOf(tipsApplicationVersion.toDouble())
                            .add(BigDecimal("0.1"))
                            .toFloat(),
                            currentApplicationVersion)
                    } catch (e: Exception) {
                        AppUtils.log(Log.ERROR,
                            AppUtils.buildLogTag(LoginActivity::class.java,
                                "showTipsIfNewApplicationVersion()", "Exception"), e.message)
                        // If building the bound fails, only tips for the current version itself
                        // are considered.
                        showTipsIfNeeded(currentApplicationVersion, currentApplicationVersion)
                    }
                } else {
                    // Same or lower version: no tips, and the full-login information request
                    // starts directly.
                    requestApplicationInformation(true)
                }
                // The current version is stored in every case within this branch, so the same
                // update is not detected twice.
                val edit = tipsSharedPreferences.edit()
                edit.putFloat("com.raldelix.miclaro.APPLICATION_VERSION",
                    currentApplicationVersion)
                edit.apply()
            }
        }
    }

    /**
     * Se ejecuta con cuando un usuario es autenticado satisfactoriamente; navega al [MenuActivity]
     *
     * @param registerProcessUniqueID Identificador unico de registro de usuario; null si el usuario no es lite
     */
    fun openMenu(registerProcessUniqueID: String?) {
        // Started with code 10, so a cancelled result from the menu finishes this activity in
        // onActivityResult.
        val intent = Intent(this, MenuActivity::class.java)
        intent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", false)
        // The register ID is only passed for lite users, and applicationInformation only once it
        // has been received.
        if (registerProcessUniqueID != null) intent.putExtra("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID",
            registerProcessUniqueID)
        if (applicationInformation != null) intent.putExtra("com.raldelix.miclaro.APPLICATION_INFORMATION",
            applicationInformation)
        startActivityForResult(intent, 10)
        overridePendingTransition(R.anim.activity_transition_from_bottom,
            R.anim.activity_transition_stay_visible)
    }

    /**
     * Muestra la actividad [Tips] si hay tips configurados en el rango entre el parametro minVersion y el parametro maxVersion
     *
     * @param minVersion Version minima de actualizacion
     * @param maxVersion Version actual de la aplicacion
     */
    fun showTipsIfNeeded(minVersion: Float, maxVersion: Float) {
        // When no tips fall in the range, no Tips screen appears and the full-login information
        // request starts immediately; otherwise it starts after Tips returns RESULT_OK with code
        // 20.
        val tips = Tips()
        if (tips.hasTipsInRange(minVersion, maxVersion)) {
            val extras = Bundle()
            extras.putFloat("com.raldelix.miclaro.TIPS_MIN_VERSION", minVersion)
            extras.putFloat("com.raldelix.miclaro.TIPS_MAX_VERSION", maxVersion)
            extras.putBoolean("com.raldelix.miclaro.TIPS_SHOW_WELCOME_VIEW", true)
            val intent = Intent(this, Tips::class.java)
            intent.putExtras(extras)
            startActivityForResult(intent, 20)
        } else requestApplicationInformation(true)
    }

    /**
     * Ejecuta [ApplicationInformationFetcher] para solicitar la informacion de inicializacion de la aplicacion.
     *
     * @param fullLogin     indica si el login es completo
     */
    fun requestApplicationInformation(fullLogin: Boolean) {
        // Without a network, nothing is requested and no message is shown here, so the login flow
        // stops at this point.
        if (isNetworkAvailable()) {
            val listener = LoginTaskCallback(
                this, fullLogin)
            // fullLogin travels inside LoginTaskCallback; true leads to proceedWithLogin and false
            // to the lite-login back-arrow animation, as chosen in handleUpdateCheck.
            ApplicationInformationFetcher(this, listener).fetch()
        }
    }

    /**
     * Maneja los diferentes tipos de error para un response-code 400 del Webservice de login
     *
     * @param result parametro de respuesta para el Webservice
     */
    fun handleLoginErrorStatus(result: ApiResponse) {
        // Maps messageError.statusCode for HTTP 400. Codes 15 and 17 show messages. Code 450 opens
        // duplicated-email validation. Codes 25 and 26 open the assistance screen with the blocked
        // or inactive action. Any other code, or no messageError, shows the generic processing
        // dialog.
        if (result.messageError != null) {
            val statusCode = result.messageError!!.statusCode
            if (statusCode == 15) showErrorMessage(
                R.string.invalid_password) else if (statusCode == 17) showErrorDialog(
                getString(R.string.user_not_found)) else if (statusCode
                == 450
            ) {
                val intent = Intent(this, DuplicatedEmailValidationActivity::class.java)
                startActivityForResult(intent, DUPLICATED_EMAIL_VALIDATION_ACTIVITY_RQ)
                overridePendingTransition(
                    R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible)
            } else if (statusCode == 25) {
                val actionType = AssistanceGeneralInformationFragment.ActionType.BLOCKED_USER
                val intent = Intent(this, AssistanceGeneralInformationActivity::class.java)
                intent.putExtra("ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION", actionType)
                startActivityForResult(intent, ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ)
                overridePendingTransition(
                    R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible)
            } else if (statusCode == 26) {
                val actionType = AssistanceGeneralInformationFragment.ActionType.INACTIVE_USER
                val intent = Intent(this, AssistanceGeneralInformationActivity::class.java)
                intent.putExtra("ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION", actionType)
                startActivityForResult(intent, ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ)
                overridePendingTransition(
                    R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible)
            } else showErrorProcessingDialog()
        } else showErrorProcessingDialog()
    }

    /**
     * Treats a login failure as fatal to the session: marks logout, forgets the push token state,
     * invalidates the session, logs the server message and shows the auto-login error.
     */
    fun handleAutoLoginError(result: ApiResponse, classCaller: Class<*>) {
        isLogout = true
        // Clearing isPushSend means a later proceedWithLogin sends no FCM tokens until
        // onPushTokenReceived runs again.
        isPushSend = false
        SessionInvalidator.logout(this)
        if (result.messageError != null) AppUtils.log(Log.INFO,
            AppUtils.buildLogTag(classCaller, methodName, "Result"),
            result.messageError!!.errorMessage)
        showErrorMessage(R.string.error_while_auto_login)
    }

    /**
     * Muestra el fragmento [LiteLoginRequestTokenFragment] para solicitar el token de validacion
     *
     * @param serviceNumber     Numero del Servicio. Puede ser null
     * @param registerProcessId Identificador Unico de Registro del Proceso de Lite Login
     */
    fun showLiteLoginTokenRequest(
        serviceNumber: String?,
        registerProcessId: String?,
    ) {
        // serviceNumber may be null; putString stores the null as is.
        val extras = Bundle()
        extras.putString("com.raldelix.miclaro.SUBSCRIPTION_NUMBER", serviceNumber)
        extras.putString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID", registerProcessId)
        // The y positions of the full-login fragment are passed on, presumably so the lite
        // fragment can line up with it; fullLoginFragment must exist or !! throws.
        extras.putFloat("com.raldelix.miclaro.PASSWORD_CONTAINER_Y_POSITION_EXTRA",
            fullLoginFragment!!.passwordContainerY)
        extras.putFloat("com.raldelix.miclaro.FULL_LOGIN_BUTTON_Y_POSITION_EXTRA",
            fullLoginFragment!!.fullLoginButtonY)
        val fragment = LiteLoginRequestTokenFragment()
        fragment.setArguments(extras)
        replaceFragmentWithTag(R.id.content_container,
            fragment,
            false,
            LiteLoginRequestTokenFragment.TAG,
            R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation)
        // Recorded so onBackPressed knows to go back to the service-number step.
        currentLoginSteps = LoginSteps.LITE_LOGIN_REQUEST_VALIDATION_TOKEN
    }

    /**
     * Inicia el proceso de registro de login rapido
     *
     */
    fun startLiteLogin() {
        UserData.getInstance(this).customer.isLiteUser = true
        // Set before the information request, so by the time the back arrow appears onBackPressed
        // already treats this as the service-number step.
        currentLoginSteps = LoginSteps.LITE_LOGIN_REQUEST_SERVICE_NUMBER
        UserData.getInstance(this).customer.isLiteUser = true
        // false sends the flow to the back-arrow animation rather than to proceedWithLogin.
        requestApplicationInformation(false)
    }

    /**
     * Inicia el proceso de login completo
     *
     * @param loginInfo atributo con los datos ingresados para el login
     */
    fun startFullLogin(loginInfo: LoginFormState) {
        UserData.getInstance(this).customer.isLiteUser = false
        this.loginInfo = loginInfo
        // Stored tokens are cleared before a manual login so the new login does not reuse the
        // previous session's tokens.
        Tokens.delete(this)
        // Marks the login as manual; proceedWithLogin and the cancelled-update branch in
        // onActivityResult read this flag.
        isLogin = true
        requestApplicationInformation(true)
    }

    /**
     * Ejecuta [LoginRequestRunnable] con el atributo [LoginFormState] para realizar el login.
     * Envia el token de FCM si fue obtenido en [.registerPushNotifications].
     *
     */
    fun proceedWithLogin() {
        // With no cached token and no manual login in progress, nothing can be sent, so the
        // fragment sets up biometric login instead.
        if (TextUtils.isEmpty(accessToken) && !isLogin) {
            fullLoginFragment?.setupBiometrics()
        } else {
            // validate if login is manual: true | auth: false
            if (isLogin) {
                val dialog = LoadingDialog(this, R.string.please_wait,
                    R.string.accessing)
                dialog.show()
                val listener = LoginCallback(this, dialog)

                // validate fcm push enable && get push data and identify the supported push service
                var newFCMToken: String? = null
                var oldFCMToken: String? = null
                var receivedPushService: String? = null
                // FCM tokens are only forwarded once onPushTokenReceived has set isPushSend;
                // otherwise all three push values go as null.
                if (isPushSend) {
                    newFCMToken = newToken
                    oldFCMToken = oldToken
                    receivedPushService = supportedPushService
                }
                // The runnable runs on the AsyncTask executor, and this main-looper handler lets
                // it deliver its result to LoginCallback on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                AsyncTask.execute(LoginRequestRunnable(this,
                    loginInfo.username,
                    loginInfo.password,
                    null,
                    newFCMToken, oldFCMToken, receivedPushService,
                    handler,
                    listener))
            } else {
                // Not a manual login but a cached token exists, so the session is resumed with
                // that token.
                autoLogin()
            }
        }
    }

    fun autoLogin() {
        // Same fallback as in proceedWithLogin: with no cached token, biometric setup runs. With a
        // token but no network, nothing happens.
        if (!TextUtils.isEmpty(accessToken)) {
            if (isNetworkAvailable()) {
                val dialog = LoadingDialog(this, R.string.please_wait,
                    R.string.accessing)
                dialog.show()
                val listener = LoginAutoLoginCallback(this,
                    dialog)
                // The loading dialog is handed to LoginAutoLoginCallback; nothing in this method
                // dismisses it.
                AutoLoginTask(this, listener).execute(accessToken)
            }
        } else fullLoginFragment?.setupBiometrics()
    }

    /**
     * Maneja cuando el usuario hizo login correctamente
     *
     * @param loginData       datos del usuario
     * @param updateApplicationInformation Indica que se debe actualizar la información inicial de la aplicación
     */
    fun onLoginDataReceived(loginData: String?, updateApplicationInformation: Boolean) {
        // The raw login payload is saved as customer data and also cached under
        // KEY_REGISTERED_SERVICES with the default expiration.
        UserData.setCustomerData(this, loginData)
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, loginData)

        // The check depends on the DEBUG build type not being "release". If so, a non-lite user on
        // an unsecured device goes to SecuredDeviceActivity, which is started without a result
        // code.
        if ("release" != BuildTypes.DEBUG.buildType && !UserData.getInstance(this).isSecuredDevice
            && !UserData.getInstance(this).customer.isLiteUser
        ) {
            val intent = Intent(this, SecuredDeviceActivity::class.java)
            intent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", false)
            if (applicationInformation != null) intent.putExtra("com.raldelix.miclaro.APPLICATION_INFORMATION",
                applicationInformation)
            startActivity(intent)
        } else if (!UserData.getInstance(this).customer.isEmailConfirmed
            && !UserData.getInstance(this).customer.isLiteUser
        ) {
            // For a non-lite user with an unconfirmed email, the validation screen only appears on
            // a normal login. With updateApplicationInformation true, the tokens are just deleted
            // and nothing opens.
            if (!updateApplicationInformation) {
                val intent = Intent(this, AccountValidationRequiredActivity::class.java)
                startActivityForResult(intent, 54)
                overridePendingTransition(
                    R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible)
            } else Tokens.delete(this)
        } else openMenu(null)
    }

    /**
     * Muestra el fragmento para el login completo
     *
     */
    fun showFullLoginFragment() {
        // The automatic-fingerprint flag is true only for the first fragment of this activity. A
        // fragment recreated after leaving lite login will not start fingerprint auth by itself.
        val extras = Bundle()
        extras.putBoolean(FullLoginFragment.EXECUTE_FINGERPRINT_AUTH_AUTOMATICALLY_EXTRA,
            fullLoginFragment == null)
        // A new fragment instance is created on each call, so any state in the previous fragment
        // is not carried over.
        fullLoginFragment = FullLoginFragment()
        fullLoginFragment!!.arguments = extras
        replaceFragmentWithTag(R.id.content_container,
            fullLoginFragment!!,
            false,
            FullLoginFragment.TAG,
            R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation)
    }

    /**
     * Muestra el fragmento para ingresar el numero de servicio
     *
     */
    fun showLiteRegistrationFragment() {
        // A new registration process ID is made each time this fragment is shown, including when
        // returning from the token step. Each ID is logged once with the start event.
        val registerProcessUniqueID = UUID.randomUUID().toString()
        val analyticsData = HashMap<String, String?>()
        analyticsData[getString(R.string.user_registration_process_unique_id_event_param)] =
            registerProcessUniqueID
        AnalyticsLogger.logEvent(this,
            AnalyticsManager.AnalyticsTool.ALL,
            getString(R.string.lite_user_registration_process_started_event_name),
            analyticsData)
        val extras = Bundle()
        extras.putString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID",
            registerProcessUniqueID)
        extras.putFloat("com.raldelix.miclaro.PASSWORD_CONTAINER_Y_POSITION_EXTRA",
            fullLoginFragment!!.passwordContainerY)
        extras.putFloat("com.raldelix.miclaro.FULL_LOGIN_BUTTON_Y_POSITION_EXTRA",
            fullLoginFragment!!.fullLoginButtonY)
        val fragment = LiteLoginRequestServiceNumberFragment()
        fragment.setArguments(extras)
        // Unlike the token fragment, this one is added with the flag set to true.
        replaceFragmentWithTag(R.id.content_container,
            fragment,
            true,
            LiteLoginRequestServiceNumberFragment.TAG,
            R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation)
    }

    /**
     * Muestra un CustomDialog con un mensaje de error
     *
     * @param errorMessage mensaje de error
     */
    fun showErrorDialog(errorMessage: String?) {
        val builder = CustomDialogBuilder(this)
        builder.setDialogTitle(getString(R.string.empty_title))
        builder.setDialogMessage(errorMessage)
        // The dialog cannot be dismissed by cancelling, and its confirm callback does nothing, so
        // the accept button only closes it.
        builder.setCancelable(false)
        builder.enablePositiveButton()
        builder.setPositiveButtonText(getString(R.string.accept))
        builder.setOnPositiveButtonClickCallback(object: CustomDialogBuilder.OnPositiveButtonClickCallback {
            override fun onDialogConfirmed() {
            }
        })
        builder.build()
    }

    /**
     * Muestra un CustomDialog con un mensaje de error
     *
     * @param errorMessageId mensaje de error
     */
    override fun showErrorMessage(errorMessageId: Int) {
       // Resolves the string resource and shows it through the same non-cancelable dialog.
       showErrorDialog(getString(errorMessageId))
    }

    companion object {
        const val APPLICATION_RESTARTED_EXTRA = "com.raldelix.miclaro.APPLICATION_RESTARTED_EXTRA"
        /**
         * Logo animation duration, in milliseconds.
         */
        const val mDefaultAnimationDuration = 800
        /**
         * Logo start offset in dp, multiplied by the display density in onCreate.
         */
        const val mDefaultTranslatorMultiplier = 70
        /**
         * Used as the method part of the log tag in handleAutoLoginError.
         */
        private const val methodName = "onPostExecute"
        private var showTipsIfNewApplicationVersion = false

        /**
         * Actualiza el tamaño de [.backArrowContainer] con el valor entero de la animacion
         */
        @JvmStatic
        fun resizeBackArrowContainer(activity: LoginActivity, animator: ValueAnimator) {
            // The cast requires an animator built with ValueAnimator.ofInt, such as the hide
            // animator in onBackPressed. The container stays square because width and height get
            // the same value.
            val intValue = animator.animatedValue as Int
            activity.backArrowContainer.layoutParams.height = intValue
            activity.backArrowContainer.layoutParams.width = intValue
            activity.backArrowContainer.requestLayout()
        }

        /**
         * Actualiza el tamaño de [.backArrowContainer] con el valor decimal de la animacion
         */
        @JvmStatic
        fun resizeBackArrowContainerFromFloat(activity: LoginActivity, animator: ValueAnimator) {
            // For animators built with ofFloat, such as the one in handleUpdateCheck. The value is
            // truncated, so 63.7 becomes 63 px.
            val floatValue = animator.animatedValue as Float
            val size = floatValue.toInt()
            activity.backArrowContainer.layoutParams.height = size
            activity.backArrowContainer.layoutParams.width = size
            activity.backArrowContainer.requestLayout()
        }

        /**
         * Actualiza el tamaño de la imagen de ayuda con el valor de la animacion
         */
        @JvmStatic
        fun resizeHelpImage(activity: LoginActivity, animator: ValueAnimator) {
            // Expects an Int-valued animator; the help image is kept square.
            val animatedValue = animator.animatedValue as Int
            activity.helpImage.layoutParams.height = animatedValue
            activity.helpImage.layoutParams.width = animatedValue
            activity.helpImage.requestLayout()
        }

        /**
         * Guarda los tokens de FCM recibidos y solicita el permiso de notificaciones si hace falta
         */
        @JvmStatic
        fun onPushTokenReceived(activity: LoginActivity, newToken: String?, oldToken: String?) {
            // Stored tokens are only sent by proceedWithLogin after isPushSend is set below.
            activity.newToken = newToken
            activity.oldToken = oldToken
            activity.supportedPushService = "Firebase"
            activity.isPushSend = true
            // el permiso de notificaciones se solicita en tiempo de ejecucion desde Android 13
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Request code 1 is used for the notification permission; asking is skipped once
                // the permission is granted.
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1)
            }
        }

        /**
         * Static accessors let the listener classes reach the activity's private views and state.
         */
        @JvmStatic
        fun getBackArrowContainer(activity: LoginActivity): FrameLayout {
            return activity.backArrowContainer
        }

        @JvmStatic
        fun getContentHelp(activity: LoginActivity): ConstraintLayout {
            return activity.contentHelp
        }

        @JvmStatic
        fun setApplicationInformation(activity: LoginActivity, applicationInformation: ApplicationInformation?) {
            activity.applicationInformation = applicationInformation
        }

        /**
         * Muestra el dialogo de carga y ejecuta [TaskLauncher] con [UpdateCheckCallback]
         */
        @JvmStatic
        fun checkApplicationUpdate(activity: LoginActivity, updateRequired: Boolean, fullLogin: Boolean) {
            // Without a network, no update check runs and no dialog appears.
            if (activity.isNetworkAvailable()) {
                val dialog = LoadingDialog(activity,
                    R.string.please_wait, R.string.quering_information)
                dialog.show()
                // The loading dialog is passed to LoginElapseTimeCallback along with both flags;
                // nothing here dismisses it.
                val listener = LoginElapseTimeCallback(activity, dialog, updateRequired, fullLogin)
                TaskLauncher(activity, listener)
            }
        }

        /**
         * Abre [UpdateOldVersion] si se requiere actualizar, continua con el login completo o
         * muestra el [.backArrowContainer] para el login rapido
         */
        /** The application information step done: the elapse time request and update check follow. */
        @JvmStatic
        fun queryInformation(activity: LoginActivity, updateRequired: Boolean, fullLogin: Boolean) =
            checkApplicationUpdate(activity, updateRequired, fullLogin)

        /**
         * Final step of the information sequence. A required update opens UpdateOldVersion with
         * code 51. Otherwise a full login continues with proceedWithLogin, and a lite login
         * animates the back arrow in.
         */
        @JvmStatic
        fun handleUpdateCheck(activity: LoginActivity, updateRequired: Boolean, fullLogin: Boolean) {
            if (updateRequired) {
                val intent = Intent(activity, UpdateOldVersion::class.java)
                intent.putExtra("com.raldelix.miclaro.APPLICATION_INFORMATION", activity.applicationInformation)
                activity.startActivityForResult(intent, 51)
                activity.overridePendingTransition(R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible)
                return
            }
            if (fullLogin) {
                activity.proceedWithLogin()
                return
            }
            // Slides the arrow left so it ends 22 dp from the left edge: with x 300 px and density
            // 2, the shift is -(300 - 44) = -256 px.
            val translationX = ReboundAnimations.translationAnimator(
                ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_X,
                0.0f,
                -(activity.backArrowContainer.x - activity.resources.displayMetrics.density * 22.0f),
                activity.backArrowContainer)
            val fadeIn = ReboundAnimations.fadeAnimator(ViewAnimatorHelper.FadeAnimatorType.FADE_IN,
                activity.backArrowContainer, 0)
            // Grows the arrow from 0 to BACK_ARROW_CONTAINER_HEIGHT. Because this is a float
            // animator, the listener with index 2 must use a Float cast.
            val heightShowAnimator = ValueAnimator.ofFloat(0.0f, activity.BACK_ARROW_CONTAINER_HEIGHT)
            heightShowAnimator.addUpdateListener(LoginAnimationUpdateListener(activity, 2))
            // Stored on the activity so onBackPressed can ignore presses while it runs.
            activity.animatorSet = AnimatorSet()
            activity.animatorSet!!.setDuration(200L).interpolator = DecelerateInterpolator()
            activity.animatorSet!!.playTogether(translationX, fadeIn, heightShowAnimator)
            activity.animatorSet!!.addListener(LoginAnimatorListener(activity))
            activity.animatorSet!!.start()
        }

        @JvmStatic
        fun handleLoginError(activity: LoginActivity, result: ApiResponse) {
            // Any login error ends the manual-login state, so a later cancelled update check falls
            // back to autoLogin.
            activity.isLogin = false
            val responseCode = result.responseCode
            // HTTP 400 goes to status-code handling. Any code other than 403 or 406 is treated
            // like a failed auto-login and ends the session.
            if (responseCode == 400) {
                activity.handleLoginErrorStatus(result)
            } else if (responseCode != 403 && responseCode != 406) {
                activity.handleAutoLoginError(result, LazyFactory::class.java)
            } else {
                val messageError = result.messageError
                if (messageError != null) {
                    // 403 always means invalid credentials. For 406 with no description or
                    // message, the error depends on the login method: fingerprint login shows a
                    // password-changed message, and other methods show invalid credentials.
                    if (result.responseCode == 403) activity.showErrorMessage(
                        R.string.invalid_username_password) else if (TextUtils
                            .isEmpty(messageError.errorDescription)
                        && TextUtils.isEmpty(messageError.message)
                    ) {
                        if (activity.loginInfo.loginMethod == FullLoginFragment.LoginMethod.FINGERPRINT_AUTH) activity.showErrorMessage(
                            R.string.fingerprint_password_changed) else activity.showErrorMessage(
                            R.string.invalid_username_password)
                    } else {
                        // errorDescription is preferred over message. Only errorDescription is
                        // logged, so it may log an empty value when only message was set.
                        activity.showErrorDialog(if (!TextUtils.isEmpty(messageError.errorDescription)) messageError.errorDescription else messageError.message)
                        AppUtils.log(Log.ERROR,
                            AppUtils.buildLogTag(LoginActivity::class.java,
                                "onTaskCompletedWithError()", "Error"),
                            messageError.errorDescription)
                    }
                } else activity.showErrorProcessingDialog()
            }
            // Tokens are deleted after every login error but a duplicated e-mail (450): its
            // validation and the profile fetched after it (DUPLICATED_EMAIL_VALIDATION_ACTIVITY_RQ)
            // go on with them.
            if (result.messageError?.statusCode != 450) Tokens.delete(activity)
        }

        /**
         * Metodo a ser llamado cuando una respuesta del WebService es positiva
         *
         * @param result respuesta en formato Json con la informacion del usuario
         */
        @JvmStatic
        fun handleLoginSuccess(activity: LoginActivity, result: ApiResponse) {
            try {
                // The password is stored for fingerprint login only when the form enabled it,
                // before the login data is processed.
                if (activity.loginInfo.isFingerprintAuthEnable()) {
                    val loginInfo = activity.loginInfo
                    AppUtils.storePassword(activity,
                        loginInfo.username,
                        loginInfo.password)
                }
                // false means the account-validation screen can open for an unconfirmed email.
                activity.onLoginDataReceived(result.responseContent as String?, false)
            } catch (e: Exception) {
                // Any failure here clears manual-login state and shows a generic error. This
                // includes a loginInfo that startFullLogin never set.
                activity.isLogin = false
                activity.showErrorMessage(R.string.error_processing_request)
            }
        }

        /**
         * Ejecuta [PushTokenManager] para obtener el token de FCM.
         *
         */
        @JvmStatic
        fun registerPushNotifications(activity: LoginActivity) {
            if (activity.isLogout) return
            // The token request starts as soon as this object is created; its result is handled by
            // ActionListener with index 10.
            PushTokenManager(activity, ActionListener(activity, 10))
        }
    }
}
