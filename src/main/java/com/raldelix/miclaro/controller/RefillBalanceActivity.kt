/*
 * Lets the user type a balance refill amount, checks it against minimum and maximum limits from
 * the app configurations, and then opens credit card selection with the amount set on the chosen
 * service. The limits come from the configurations cache when present, followed by a CMS request
 * for the title, the informative text and the invalid-amount text. Otherwise an
 * AppConfigurationsLoader is started with a listener, but only if there is a connection.
 * applyCmsMessages writes the CMS texts into the views and replaces the min/max placeholders, so
 * the limits must be set before it runs. Listeners are attached in onResume and detached in
 * onPause. The companion's static methods give the separate listener classes access to private
 * members.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.MoneyFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RefillBalanceActivity : RefillBalanceBaseActivity() {

    private lateinit var mTitleTextView: TextView
    /**
     * Limits are inclusive bounds for a valid amount and stay 0.0 until setRefillLimits runs. They
     * are also read by formatMessagePlaceholders and passed on to card selection.
     */
    private var minRefillAmount = 0.0
    private var maxRefillAmount = 0.0
    private lateinit var refillAmount: EditText
    /**
     * The current text watcher on refillAmount is kept in a field so that onResume can detach it
     * before attaching a new one.
     */
    private var refillAmountFormatter: MoneyFormatter? = null
    private lateinit var refillBalanceInformativeMessageView: TextView
    private lateinit var continueButton: Button
    private lateinit var chatBotFloatingActionButton: FloatingActionButton
    /**
     * CMS text shown in the invalid-amount dialogs, with its min/max placeholders already
     * replaced. It stays null until applyCmsMessages finds the key.
     */
    private var invalidRefillAmountMessage: String? = null

    override fun getNavigationIcon(): Drawable?
        = null

    override fun getActionIcon(): Drawable?
        = null

    override fun getServiceNumber2(): String
        = getString(R.string.amount_to_refill)

    override fun getToolbarType(): ToolbarType
        = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    /**
     * The toolbar back button and the system back button both close through onDialogConfirmed, so
     * leaving always uses the exit animation that matches how the screen was entered.
     */
    override fun onBackButtonClicked2() {
        this.onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {
        this.onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.refill_balance_layout)
        mTitleTextView = findViewById(R.id.title_view)
        refillAmount = findViewById(R.id.refill_amount)
        refillBalanceInformativeMessageView = findViewById(R.id.refill_balance_informative_message)
        continueButton = findViewById(R.id.continue_button)
        // The button starts disabled and is only enabled by updateContinueButtonState once the
        // amount field has text.
        continueButton.isEnabled = false
        chatBotFloatingActionButton = findViewById(R.id.chat_bot_fab)
        initToolbar()
        // With no cached configurations and no connection, nothing is loaded here, so the limits
        // stay 0.0 and no CMS texts are requested.
        if (!CacheFacade.isCached(CacheKeys.KEY_APP_CONFIGURATIONS)) {
            if (checkInternetConnection())
                AppConfigurationsLoader(this, true, RefillBalanceConfigurationListener(this))
        } else {
            // Limits are set before loadCmsMessages because the message placeholders are filled
            // from minRefillAmount and maxRefillAmount.
            val config = o_2.fromJson(AppConfigurations::class.java, CacheFacade.getCached(CacheKeys.KEY_APP_CONFIGURATIONS)) as AppConfigurations
            setRefillLimits(config)
            loadCmsMessages()
        }
        SecuredDeviceHelper.checkSecuredDevice(this, this.supportFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        continueButton.setOnClickListener(null)
        chatBotFloatingActionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // One listener class serves both buttons: it gets 0 here for the continue button and 1
        // below for the chat button.
        continueButton.setOnClickListener(RefillBalanceClickListener(this, 0))
        // The previous formatter is removed first so that repeated pause/resume cycles don't stack
        // several watchers on the same field.
        refillAmountFormatter?.let { refillAmount.removeTextChangedListener(it) }
        refillAmountFormatter = MoneyFormatter(this, refillAmount).setOnTextChangedListener(this::updateContinueButtonState)
        refillAmount.addTextChangedListener(refillAmountFormatter)
        refillAmount.setOnEditorActionListener(RefillBalanceEditorActionListener(this))
        // The key listener is attached only when a hardware keyboard is present. The editor action
        // listener covers the soft keyboard.
        if (AppUtils.isHardwareKeyboardAvailable(this)) refillAmount.setOnKeyListener(RefillBalanceKeyListener(this))
        chatBotFloatingActionButton.setOnClickListener(RefillBalanceClickListener(this, 1))
    }

    /**
     * Finishes and picks the exit animation from the same extra that animateViewsIn uses. Opened
     * from the list (true), the screen slides out to the right. Otherwise it stays visible and
     * drops to the bottom.
     */
    override fun onDialogConfirmed() {
        this.finish()
        val processFlowAnimations: IntArray
        val lastServiceScreen = intent.getBooleanExtra("com.raldelix.miclaro.REFILL_OPTION_SELECTED_FROM_LIST", false)
        if (lastServiceScreen) {
            processFlowAnimations = intArrayOf(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
        } else {
            processFlowAnimations = intArrayOf(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
        this.overridePendingTransition(processFlowAnimations[0], processFlowAnimations[1])
    }

    private fun updateContinueButtonState(charSequence: CharSequence) {
        // Any text enables the button, even text that is not a valid amount. Range and parse
        // checks happen only in proceedWithRefill.
        continueButton.isEnabled = charSequence.isNotEmpty()
    }

    private fun proceedWithRefill() {
        AppUtils.setKeyboardVisibility(this, refillAmount, false)
        val stringFormatter = StringFormatter(this, refillAmount.text.toString(), StringFormatter.FormatType.PLAIN_MONEY)
        val amount: Double
        try {
            amount = stringFormatter.format().toDouble()
        } catch (e: Exception) {
            AppUtils.showInformativeDialog(this, R.string.empty_title, HtmlUtils.fromHtml(invalidRefillAmountMessage), R.string.close_capitalized)
            return
        }

        // Both bounds are inclusive. For example, with limits 5.0 and 100.0, an amount of 100.0
        // passes, while 150.0 or 4.99 shows the dialog and opens nothing.
        if (amount < minRefillAmount || amount > maxRefillAmount) {
            AppUtils.showInformativeDialog(this, R.string.empty_title, HtmlUtils.fromHtml(invalidRefillAmountMessage), R.string.close_capitalized)
            return
        }

        val intent = Intent(this, CreditCardSelectionActivity::class.java)
        intent.action = CreditCardSelectionActivityMode.TRANSACTION.name
        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.BALANCE_REFILL.toString())
        // The two third-party flags are copied from this screen's own intent and default to false
        // when that intent lacks them.
        intent.putExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", getIntent().getBooleanExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false))
        intent.putExtra("com.raldelix.miclaro.IS_REFILL_OWN_SERVICE_AS_THIRD_PARTY",getIntent().getBooleanExtra("com.raldelix.miclaro.IS_REFILL_OWN_SERVICE_AS_THIRD_PARTY",false))
        intent.putExtra("com.raldelix.miclaro.REFILL_BALANCE_MINIMUM_AMOUNT", minRefillAmount)
        intent.putExtra("com.raldelix.miclaro.REFILL_BALANCE_MAXIMUM_AMOUNT", maxRefillAmount)
        @Suppress("UNCHECKED_CAST")
        val serviceSelected: Subscriptions? = getIntent().getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")?.let { (it as ArrayList<Subscriptions>)[0] }
        // The entered amount is stored as the service's due amount, so card selection receives the
        // amount inside the service list.
        serviceSelected?.serviceDueAmount = StringFormatter.getPlainMoney(this, refillAmount.text.toString())
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(serviceSelected))
        // Request code 13 is the one onActivityResult waits for.
        this.startActivityForResult(intent, 13)
        this.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the card selection launched by proceedWithRefill is
        // handled. Any other result leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 13) {
            @Suppress("UNCHECKED_CAST")
            val serviceSelected: Subscriptions? = getIntent().getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")?.let { (it as ArrayList<Subscriptions>)[0] }
            if (serviceSelected != null) {
                // The first service from the launching intent supplies the raw service number sent
                // back to the caller. With no service, only RESULT_OK is returned. Either way, the
                // screen then closes.
                val selectedService = serviceSelected.rawServiceNumber
                val intent = Intent()
                intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService)
                setResult(Activity.RESULT_OK, intent)
            } else setResult(Activity.RESULT_OK)
            this.onDialogConfirmed()
        }
    }

    fun formatMessagePlaceholders(message: String): String {
        // One formatter is used for both placeholders. It first formats the minimum, then is reset
        // through setUnFormattedString to format the maximum.
        val stringFormatter = StringFormatter(this, minRefillAmount.toString(), StringFormatter.FormatType.MONEY_FOR_PRESENTATION)
        var newMessage = message.replace(getString(R.string.placeholder_minimum_amount), stringFormatter.format())
        newMessage = newMessage.replace(getString(R.string.placeholder_maximum_amount), stringFormatter.setUnFormattedString(maxRefillAmount.toString()).format())
        return newMessage
    }

    fun loadCmsMessages() {
        val cmsMessages = ArrayList(
            listOf(
                CmsMessageInformation.AMOUNT_REFILL.value,
                CmsMessageInformation.AMOUNT_REFILL_INFORMATIVE_MESSAGE.value,
                CmsMessageInformation.INVALID_REFILL_AMOUNT_MESSAGE.value
            )
        )
        // These three keys are the same ones applyCmsMessages reads.
        TaskLauncher(this, cmsMessages, RefillBalanceCmsListener(this), true)
    }

    /**
     * Must run before any CMS message is formatted, or the placeholders are replaced with 0.0.
     */
    fun setRefillLimits(config: AppConfigurations) {
        maxRefillAmount = config.validations.refillMaximumAmount
        minRefillAmount = config.validations.refillMinimumAmount
    }

    private fun animateViewsIn() {
        AppUtils.setVisibilityAnimated(View.VISIBLE, findViewById(R.id.content_container), continueButton)
        // takeIf yields RIGHT_TO_LEFT only when the from-list extra is true. Otherwise the elvis
        // falls back to BOTTOM_TO_TOP, which pairs with the exits in onDialogConfirmed.
        val animationType = ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT.takeIf {
            intent.getBooleanExtra("com.raldelix.miclaro.REFILL_OPTION_SELECTED_FROM_LIST", false)
        } ?: ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP
        ReboundAnimations.startAnimation(this, animationType,
            RefillBalanceAnimationListener(this),
            mTitleTextView, findViewById<View>(R.id.refill_amount_container), refillBalanceInformativeMessageView,
            continueButton, chatBotFloatingActionButton
        )
    }

    // Static entry points used by this screen's listener classes.
    companion object {
        /** The neutral value that the screen's Java listeners start from. */
        const val defaultInt = 0


        /**
         * The companion methods only forward to private members, so the listener classes can call
         * them as statics without more visible state.
         */
        @JvmStatic
        fun updateContinueButtonState(activity: RefillBalanceActivity, charSequence: CharSequence) {
            activity.updateContinueButtonState(charSequence)
        }

        @JvmStatic
        fun proceedWithRefill(activity: RefillBalanceActivity) {
            activity.proceedWithRefill()
        }

        @JvmStatic
        fun getContinueButton(activity: RefillBalanceActivity): Button {
            return activity.continueButton
        }

        @JvmStatic
        fun getRefillAmountView(activity: RefillBalanceActivity): EditText {
            return activity.refillAmount
        }

        @JvmStatic
        fun animateViewsIn(activity: RefillBalanceActivity) {
            return activity.animateViewsIn()
        }

        @JvmStatic
        fun applyCmsMessages(activity: RefillBalanceActivity, cmsMessages: HashMap<*, *>) {
            val title = CmsMessageInformation.AMOUNT_REFILL.value
            // The title replaces the layout's text only when its key is present and its text is
            // non-empty.
            if (cmsMessages[title] != null) {
                var titleText = cmsMessages[title] as String
                if (!TextUtils.isEmpty(titleText))
                    activity.mTitleTextView.text = HtmlUtils.fromHtml(titleText)
            }
            val informativeMessage = CmsMessageInformation.AMOUNT_REFILL_INFORMATIVE_MESSAGE.value
            var informativeMessageText = cmsMessages[informativeMessage] as String?
            if (informativeMessageText != null) {
                // The informative text gets the min/max placeholders filled before HTML parsing. A
                // missing key leaves the view unchanged.
                informativeMessageText = activity.formatMessagePlaceholders(informativeMessageText)
                activity.refillBalanceInformativeMessageView.text = HtmlUtils.fromHtml(informativeMessageText)
            }
            // The invalid-amount text is kept for later dialogs rather than shown, and its
            // placeholders are replaced now using the limits as they stand.
            activity.invalidRefillAmountMessage = cmsMessages[CmsMessageInformation.INVALID_REFILL_AMOUNT_MESSAGE.value] as String?
            if (activity.invalidRefillAmountMessage != null)
                activity.invalidRefillAmountMessage = activity.formatMessagePlaceholders(activity.invalidRefillAmountMessage!!)
        }
    }
}
