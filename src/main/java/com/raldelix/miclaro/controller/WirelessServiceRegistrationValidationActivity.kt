/*
 * Screen that shows the steps for registering a wireless service and then opens the registration
 * screen. onCreate reads the service from the intent extras, sets up the toolbar, hands a CMS
 * message id and a WirelessServiceCmsCallback to TaskLauncher, and logs an analytics event. The
 * continue button reacts to taps only between onResume and onPause. A RESULT_OK from the
 * registration screen is passed back to this screen's caller and closes this screen. Leaving by
 * back reports RESULT_CANCELED.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.HtmlUtils

/**
 * Esta clase implementa la vista que informa al usuario los pasos a seguir
 * para la obtención del token y registro del dispositivo
 */
class WirelessServiceRegistrationValidationActivity : BaseActivity() {

    /**
     * Definición del widget que muestra el mensaje
     */
    private lateinit var message: TextView

    private lateinit var continueButton: Button

    /**
     * Definición del extra de los datos recibidos
     */
    private var bundleExtras: Bundle? = null

    /**
     * En esta variable se almacenará el servicio que se está tratando de registrar
     */
    private var subscriptionToRegister: Subscriptions? = null

    /**
     * Request code for the registration screen. onActivityResult only reacts to results that carry
     * this code.
     */
    private val DEFAULT_RC = 0

    /**
     * The listener is kept in a field so that onResume can attach the same instance again after
     * onPause clears it.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        openRegistration()
    }

    /**
     * Este método invoca a la vista de registro del servicio
     */
    private fun openRegistration() {
        // Forwards the service, the widget flag and the process id that this screen received. The
        // bundleExtras!! calls throw if the screen was started without extras.
        val intent = Intent(this, WirelessServiceRegistrationActivity::class.java).apply {
            putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscriptionToRegister)
            putExtra("com.raldelix.miclaro.WIDGET_ACTION",
                bundleExtras!!.getBoolean("com.raldelix.miclaro.WIDGET_ACTION"))
            putExtra("com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID",
                bundleExtras!!.getString("com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID"))
        }
        // The outcome returns through onActivityResult with DEFAULT_RC.
        startActivityForResult(intent, DEFAULT_RC)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    /**
     * Muestra el contenido
     */
    fun showContent() {
        // main_container is made visible first, and then the message and the button animate in
        // from the right.
        findViewById<View>(R.id.main_container).visibility = View.VISIBLE
        ReboundAnimations.animate(this, ReboundAnimatorType.RIGHT_TO_LEFT, null,
                message, continueButton)
    }

    /**
     * Muestra el mensaje recibido o, si no hay, las instrucciones por defecto
     * resaltando la palabra para continuar.
     */
    fun showMessage(messageFromServer: String?) {
        // A message from the server is rendered as HTML. Otherwise the local instructions are
        // built with the next word highlighted.
        if (messageFromServer != null) {
            message.text = HtmlUtils.fromHtml(messageFromServer)
        }
        else {
            val instructions = getString(R.string.wireless_service_registration_validation_message)
            val nextWord = getString(R.string.next)
            // The span covers the next word. For example, a word 4 characters long found at index
            // 6 gives the range from 6 up to 10, end excluded.
            val mNext: Int = instructions.indexOf(nextWord)
            val mNextNext: Int = mNext + nextWord.length
            val spannableString: SpannableString = SpannableString(instructions)
            // Both spans use the same range, so that one word is shown both bold and red.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                mNext,
                mNextNext,
                0)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)),
                mNext,
                mNextNext,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.text = spannableString
        }
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * The toolbar text comes from the service being registered. This throws if no service arrived
     * in the extras.
     */
    override fun getServiceNumber2(): String {
        return subscriptionToRegister!!.serviceNumber
    }

    /**
     * Because the type is not null, initToolbar always configures the toolbar and reads
     * getServiceNumber2.
     */
    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked() {

    }

    /**
     * The toolbar back button takes the same path as system back, so it also reports
     * RESULT_CANCELED.
     */
    override fun onBackButtonClicked() {
        onBackPressed()
    }

    override fun onActionButtonClicked() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the registration screen closes this screen and passes
        // RESULT_OK on. Any other result leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == DEFAULT_RC) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the cancellation.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // BaseActivity's setContentView also pads the root view by the system bar insets.
        setContentView(R.layout.wireless_service_registration_validation_layout)

        continueButton = findViewById(R.id.continue_button)

        // Extras may be null, and in that case subscriptionToRegister stays null.
        bundleExtras = intent.extras
        if (bundleExtras != null) {
            subscriptionToRegister = bundleExtras!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
        }

        message = findViewById(R.id.comment)

        // This must come after the extras are read, because the toolbar text is taken from
        // subscriptionToRegister.
        initToolbar()
        val messageInformationId: String = CmsMessageInformation.SUBSCRIPTION_REGISTRATION_TOKEN_INDICATIONS.value
        val callback: WirelessServiceCmsCallback = WirelessServiceCmsCallback(
            this@WirelessServiceRegistrationValidationActivity,
            messageInformationId)
        // The callback holds this activity and the same message id that is given to TaskLauncher.
        TaskLauncher(this, messageInformationId, callback , true)

        // Registrar el evento de analítica del mensaje de validación
        val processUniqueId = bundleExtras!!.getString("com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID")
        // The analytics event is logged only when a registration process id was passed in.
        if (processUniqueId != null) {
            val eventParams = HashMap<String, String>().apply {
                put(getString(R.string.register_service_process_unique_id_event_param), processUniqueId)
            }
            AnalyticsLogger.logEvent(
                this,
                AnalyticsTool.ALL,
                getString(R.string.register_service_wireless_service_validation_message_event_name),
                eventParams)
        }
    }

    public override fun onPause() {
        super.onPause()
        // While the screen is paused, taps on the button do nothing. onResume attaches the
        // listener again.
        continueButton.setOnClickListener(null)
    }

    public override fun onResume() {
        super.onResume()
        continueButton.setOnClickListener(onClickListener)
    }

    companion object {
        /* Static forms of the screen's steps, for its Java callbacks and click listener. */
        @JvmStatic
        fun showMessage(activity: WirelessServiceRegistrationValidationActivity, messageFromServer: String?) =
            activity.showMessage(messageFromServer)

        @JvmStatic
        fun showContent(activity: WirelessServiceRegistrationValidationActivity) = activity.showContent()

        @JvmStatic
        fun openRegistration(activity: WirelessServiceRegistrationValidationActivity) = activity.openRegistration()
    }
}
