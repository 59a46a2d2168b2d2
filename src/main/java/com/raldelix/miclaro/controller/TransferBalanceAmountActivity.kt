/*
 * Lets the user enter an amount of balance to move from one subscription to another, both taken
 * from the launching Intent, and checks it against limits from the app configurations. onCreate
 * binds the views and the formatter. It then takes the configurations from the cache through
 * o_2.fromJson and calls populateViews, or starts AppConfigurationsLoader with a callback instead;
 * appConfigurations must be set before populateViews or continueWithTransfer reads it. onResume
 * attaches the input listeners and onPause removes them. continueWithTransfer validates the amount
 * and opens PaymentConfirmationActivity for a result, and a RESULT_OK reply finishes this screen
 * with RESULT_OK. The companion functions give outside callers access to private members.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.MoneyFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.formatters.StringFormatter.FormatType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.StringUtils

/**
 * It represents the amount to transfer view
 */
class TransferBalanceAmountActivity : BaseActivity() {

    /**
     * Along with subscriptionFromTransfer, taken from positions SUBSCRIPTION_TO and
     * SUBSCRIPTION_FROM of the EXTRA_SERVICE list.
     */
    private var subscriptionToTransfer: Subscriptions? = null
    private var subscriptionFromTransfer: Subscriptions? = null
    private var informativeMessageView: TextView? = null
    private lateinit var amountToTransferView: EditText
    /**
     * Fixed positions in the EXTRA_SERVICE list: source at 0, destination at 1, so the list needs
     * at least two elements.
     */
    private val SUBSCRIPTION_FROM = 0
    private val SUBSCRIPTION_TO = 1
    /**
     * lateinit: reading it before onCreate's cache branch or setAppConfigurations assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appConfigurations: AppConfigurations
    private lateinit var mContinueButton: Button

    /**
     * One shared formatter whose type and input are overwritten by each formatAmount call.
     */
    private lateinit var stringFormatter: StringFormatter

    /**
     * Holds the watcher attached in onResume so that onPause removes exactly that instance before
     * the next resume attaches a new one.
     */
    private var amountFormatter: MoneyFormatter? = null

    /**
     * Gets the text of the toolbar
     */
    override fun getServiceNumber2(): String {
        return getString(R.string.pass_time)
    }

    /**
     * @return the toolbar type
     */
    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    /**
     * Callback method to be invoked when the left arrow is pressed.
     */
    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    /**
     * Shows an error dialog message with the parameter passed as its body.
     *
     * @param errorMessageText the error message text
     */
    override fun showErrorMessage(errorMessageText: Int) {
        // The dialog is built non-cancelable, so only its Accept button, wired to ActionListener
        // with code 25, can close it.
        val positiveButtonClickListener: ActionListener =
            ActionListener(this, 25)
        val dialogBuilder: CustomDialogBuilder =
            CustomDialogBuilder(this)
        dialogBuilder.setDialogTitle(getString(com.raldelix.miclaro.R.string.empty_title))
        dialogBuilder.setDialogMessage(getString(errorMessageText))
        dialogBuilder.setCancelable(false)
        dialogBuilder.enablePositiveButton()
        dialogBuilder.setPositiveButtonText(getString(com.raldelix.miclaro.R.string.accept))
        dialogBuilder.setOnPositiveButtonClickCallback(positiveButtonClickListener)
        dialogBuilder.build()
    }

    /**
     * Formats the given string with the given type of format
     */
    fun formatAmount(
        formatType: StringFormatter.FormatType,
        unformattedString: String
    ): String? {
        // Type and input are set on the shared formatter right before format, so each call fully
        // replaces the previous state; the result can be null.
        stringFormatter.setFormatType(formatType)
        stringFormatter.setUnFormattedString(unformattedString)
        return stringFormatter.format()
    }

    /**
     * All the transference view options are populated
     */
    fun populateViews() {
        // Getting the amount
        val amount: Double =
            intent.getDoubleExtra("com.raldelix.miclaro.BALANCE", 0.0)
        var currentTextView = findViewById<TextView>(com.raldelix.miclaro.R.id.available_balance)
        // The double goes through toString before formatting, so 150.0 reaches the formatter as
        // "150.0".
        currentTextView.text = formatAmount(
            FormatType.MONEY_FOR_PRESENTATION,
            amount.toString()
        )
        // Getting the first subscription
        var list: ArrayList<Subscriptions>? =
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?
        subscriptionFromTransfer =
            if (list != null) list[SUBSCRIPTION_FROM] else null
        // Getting the picture
        if (subscriptionFromTransfer != null) {
            // The picture loads asynchronously into service_from_picture, with the subscription's
            // default large image and a loading view passed alongside.
            AsyncTaskExecutionHelper(this).setSubscriptionPicture(
                subscriptionFromTransfer,
                findViewById(com.raldelix.miclaro.R.id.service_from_picture),
                subscriptionFromTransfer!!.getDefaultLargeImageResourceId(),
                findViewById(com.raldelix.miclaro.R.id.service_from_picture_loading),
                resources.getDimensionPixelSize(com.raldelix.miclaro.R.dimen.service_summary_service_picture_width)
            )
            currentTextView =
                findViewById(com.raldelix.miclaro.R.id.service_from_nickname)
            currentTextView.text =
                subscriptionFromTransfer!!.getServiceNicknameIfAvailable()
        }
        // The same extra is read a second time. list?.get gives null only when the list is
        // missing, and a one-element list throws here.
        list =
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?
        subscriptionToTransfer = list?.get(SUBSCRIPTION_TO)
        if (subscriptionToTransfer != null) {
            AsyncTaskExecutionHelper(this).setSubscriptionPicture(
                subscriptionToTransfer,
                findViewById(com.raldelix.miclaro.R.id.service_to_picture),
                subscriptionToTransfer!!.getDefaultLargeImageResourceId(),
                findViewById(com.raldelix.miclaro.R.id.service_to_picture_loading),
                resources.getDimensionPixelSize(com.raldelix.miclaro.R.dimen.service_summary_service_picture_width)
            )
            currentTextView =
                findViewById(com.raldelix.miclaro.R.id.service_to_nickname)
            currentTextView.text =
                subscriptionToTransfer!!.getServiceNicknameIfAvailable()
        }
        // The format string receives minimum, maximum and cost in that order, each formatted for
        // presentation.
        val informativeMessage: String = String.format(
            getString(com.raldelix.miclaro.R.string.transfer_balance_informative_message),
            formatAmount(
                FormatType.MONEY_FOR_PRESENTATION,
                appConfigurations.getValidations().getTransferMinimumAmount()
                    .toString()
            ),
            formatAmount(
                FormatType.MONEY_FOR_PRESENTATION,
                appConfigurations.getValidations().getTransferMaximumAmount()
                    .toString()
            ),
            formatAmount(
                FormatType.MONEY_FOR_PRESENTATION,
                appConfigurations.getValidations().getTransferCost()
                    .toString()
            )
        )
        informativeMessageView!!.text = informativeMessage
        // The hint shows the minimum amount, so an empty field displays the smallest value
        // allowed.
        amountToTransferView.hint =
            formatAmount(
                FormatType.MONEY_FOR_PRESENTATION,
                appConfigurations.getValidations().getTransferMinimumAmount()
                    .toString()
            )
        // The container is made visible only once every value is filled, and only then do the
        // views animate in from the right.
        findViewById<ScrollView>(com.raldelix.miclaro.R.id.main_container).setVisibility(View.VISIBLE)
        ReboundAnimations.animateViews(
            this,
            ReboundAnimatorType.RIGHT_TO_LEFT,
            TransferBalanceAnimationEndListener(this),
            findViewById(com.raldelix.miclaro.R.id.available_balance_container),
            findViewById(com.raldelix.miclaro.R.id.expandable_services_container),
            findViewById(com.raldelix.miclaro.R.id.amount_to_transfer_container),
            informativeMessageView as View?,
            mContinueButton as View?
        )
    }

    /**
     * Only an OK reply to REQUEST_TRANSFER_CONFIRMATION passes OK upward and closes this screen
     * with a slide-down transition. Any other result leaves the user here to change the amount.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_TRANSFER_CONFIRMATION) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(
                com.raldelix.miclaro.R.anim.activity_transition_stay_visible,
                com.raldelix.miclaro.R.anim.activity_transition_to_bottom
            )
        }
    }

    /**
     * The transition is overridden after super, pairing a slide to the right with the screen being
     * finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            com.raldelix.miclaro.R.anim.activity_transition_from_left,
            com.raldelix.miclaro.R.anim.activity_transition_to_right
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(com.raldelix.miclaro.R.layout.transfer_balance_amount_layout)
        mContinueButton =
            findViewById(com.raldelix.miclaro.R.id.continue_button)
        amountToTransferView =
            findViewById(com.raldelix.miclaro.R.id.amount_to_transfer)
        informativeMessageView =
            findViewById(com.raldelix.miclaro.R.id.informative_message)
        // Created before either branch below, since populateViews formats through it.
        stringFormatter = StringFormatter(this)
        initToolbar()
        // The cache is tried first; only when StringUtils.isEmptyArray reports the cached value as
        // empty does the loader path run instead.
        val cachedAppConfigurations: String? =
            CacheFacade.getCached(CacheKeys.KEY_APP_CONFIGURATIONS)
        if (!StringUtils.isEmptyArray(cachedAppConfigurations)) {
            // The value returned by o_2.fromJson is cast to AppConfigurations, and the cast throws
            // if it is anything else.
            appConfigurations =
                o_2.fromJson(
                    AppConfigurations::class.java,
                    cachedAppConfigurations
                ) as AppConfigurations
            populateViews()
        } else {
            // The loader is constructed and not kept; this branch does not call populateViews
            // itself, and the callback receives the activity.
            AppConfigurationsLoader(
                this, true,
                TransferBalanceConfigCallback(this)
            )
        }
    }

    /**
     * Detaches the click, editor and formatting listeners so a paused screen reacts to none of
     * them; amountFormatter is nulled so the next onResume starts fresh.
     */
    public override fun onPause() {
        super.onPause()
        mContinueButton.setOnClickListener(null)
        amountToTransferView.setOnEditorActionListener(null)
        amountFormatter?.let { amountToTransferView.removeTextChangedListener(it) }
        amountFormatter = null
    }

    public override fun onResume() {
        super.onResume()
        mContinueButton
            .setOnClickListener(
                SwitchingClickListener(this, 10)
            )
        // A new MoneyFormatter is created on each resume and stored through also, so it can be
        // removed again in onPause.
        amountToTransferView.addTextChangedListener(
            MoneyFormatter(
                this,
                amountToTransferView, false
            ).also { amountFormatter = it }
        )
        amountToTransferView
            .setOnEditorActionListener(TransferBalanceEditorActionListener(this))
        // The key listener is attached only when a physical keyboard is present.
        if (AppUtils.hasPhysicalKeyboard(this)) {
            amountToTransferView.setOnKeyListener(TransferBalanceKeyListener(this))
        }
    }

    companion object {
        /**
         * Accept button of the error dialog shown by showErrorMessage: closes the dialog and leaves
         * the amount on screen so it can be corrected.
         */
        @JvmStatic
        fun onBaseActivityDialogDismiss(activity: TransferBalanceAmountActivity, dialog: CustomAlertDialog) {
            dialog.dismiss()
        }

        /**
         * Used both to start the confirmation screen and to recognize its reply in
         * onActivityResult.
         */
        private const val REQUEST_TRANSFER_CONFIRMATION: Int = 14

        /**
         * Hides the keyboard, turns the typed text into a plain money string, and accepts it only
         * when it lies within the configured minimum and maximum, both inclusive, and does not
         * exceed the available balance. A valid amount is stored on the source subscription and
         * sent on to confirmation, while anything else shows invalid_transfer_amount.
         */
        @JvmStatic
        fun continueWithTransfer(activity: TransferBalanceAmountActivity) {
            AppUtils.setKeyboardVisible(
                activity, activity.amountToTransferView,
                false
            )

            val amount: String? =
                activity.formatAmount(
                    FormatType.PLAIN_MONEY,
                    activity.amountToTransferView.getText().toString()
                )
            // A null or empty formatted result is treated as invalid without parsing.
            if (!StringUtils.isEmptyArray(amount)) {
                // parseDouble throws NumberFormatException if the PLAIN_MONEY output is not
                // numeric.
                val amountToTransfer_: Double =
                    java.lang.Double.parseDouble(
                        amount
                    )
                val availableBalance: Double =
                    activity.getIntent().getDoubleExtra("com.raldelix.miclaro.BALANCE", 0.0)
                // For example, with minimum 10, maximum 500 and balance 120: 10 and 120 pass, 130
                // fails the balance check, and 5 fails the minimum.
                if (((amountToTransfer_
                            >= activity.appConfigurations.getValidations().getTransferMinimumAmount()) && amountToTransfer_
                            <= activity.appConfigurations.getValidations().getTransferMaximumAmount()) && amountToTransfer_
                    <= availableBalance
                ) {
                    // The same formatting runs again on the unchanged field text to give the
                    // string stored on the source subscription.
                    val formattedAmount: String? =
                        activity.formatAmount(
                            FormatType.PLAIN_MONEY,
                            activity.amountToTransferView.getText().toString()
                        )
                    // This mutates the source subscription, which is then sent along in the Intent
                    // below.
                    activity.subscriptionFromTransfer!!.setServiceDueAmount(formattedAmount)
                    // The confirmation screen receives both subscriptions, the cost, the
                    // transaction type as a string, and the minimum and maximum limits.
                    val transferConfirmation: Intent =
                        Intent(activity, PaymentConfirmationActivity::class.java)
                    transferConfirmation.putExtra(
                        "com.raldelix.miclaro.EXTRA_SERVICE",
                        Subscriptions.getSubscriptionsList(
                            activity.subscriptionFromTransfer,
                            activity.subscriptionToTransfer
                        )
                    )
                    transferConfirmation.putExtra(
                        "com.raldelix.miclaro.TRANSFER_COST",
                        activity.appConfigurations.getValidations().getTransferCost()
                    )
                    transferConfirmation.putExtra(
                        "com.raldelix.miclaro.TRANSACTION_TYPE",
                        TransactionType.TRANSFER_BALANCE.toString()
                    )
                    transferConfirmation
                        .putExtra(
                            "com.raldelix.miclaro.TRANSFER_BALANCE_MINIMUM_AMOUNT",
                            activity.appConfigurations.getValidations().getTransferMinimumAmount()
                        )
                    transferConfirmation
                        .putExtra(
                            "com.raldelix.miclaro.TRANSFER_BALANCE_MAXIMUM_AMOUNT",
                            activity.appConfigurations.getValidations().getTransferMaximumAmount()
                        )
                    activity.startActivityForResult(
                        transferConfirmation,
                        REQUEST_TRANSFER_CONFIRMATION
                    )
                    activity.overridePendingTransition(
                        com.raldelix.miclaro.R.anim.activity_transition_from_right,
                        com.raldelix.miclaro.R.anim.activity_transition_to_left
                    )
                } else {
                    activity.showErrorMessage(com.raldelix.miclaro.R.string.invalid_transfer_amount)
                }
            } else {
                // Reached when the formatted amount is empty, for example an empty field.
                activity.showErrorMessage(com.raldelix.miclaro.R.string.invalid_transfer_amount)
            }
        }

        /**
         * The !! throws if the dialog is null. After closing it, the keyboard reopens on the
         * amount field for a new entry.
         */
        @JvmStatic
        fun dismissDialogAndShowKeyboard(
            activity: TransferBalanceAmountActivity,
            dialog: CustomAlertDialog?
        ) {
            dialog!!.dismiss()
            AppUtils.setKeyboardVisible(activity, activity.amountToTransferView, true)
        }

        @JvmStatic
        fun getAmountToTransferView(activity: TransferBalanceAmountActivity): EditText? {
            return activity.amountToTransferView
        }

        @JvmStatic
        fun getContinueButton(activity: TransferBalanceAmountActivity): Button {
            return activity.mContinueButton
        }

        @JvmStatic
        fun setAppConfigurations(
            activity: TransferBalanceAmountActivity,
            appConfigurations: AppConfigurations
        ) {
            activity.appConfigurations = appConfigurations
        }
    }
}
