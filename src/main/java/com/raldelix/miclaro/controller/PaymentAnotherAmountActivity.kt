/*
 * Lets the user choose which amount of a subscription to pay, using payment data passed in through
 * the launching intent. onCreate reads the serialized SubscriptionTaxesInfo and keeps its
 * Subscriptions. It then builds a list of AmountAdapterItem rows: the total balance plus any
 * reconnection fee, the overdue amount, a required payment when a quote number is set, and a
 * partial-payment action. Each row gets a footer text taken from the message map keyed by
 * CmsMessageInformation. The rows go to PaymentAnotherAmountAdapter together with an
 * AnotherAmountSelectionListener, and the continue button has a listener only between onResume and
 * onPause. The companion functions let other classes reach private state, and returnPaymentResult
 * hands the payment information back to the caller through setResult.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PaymentAnotherAmountAdapter
import com.raldelix.miclaro.adapters.adapteritem.AmountAdapterItem
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.StringUtils

/**
 * Its state lives in four lateinit views bound in onCreate and in the subscription data read from
 * the intent, so onCreate must run before any companion accessor or listener touches them.
 */
class PaymentAnotherAmountActivity : BaseActivity() {

    private lateinit var mContinueButton: Button
    private lateinit var mInformationFooterMessage: TextView
    private lateinit var mDisclaimerInformationTextView: TextView
    private lateinit var mReconnectionAmountTextView: TextView

    /**
     * Assigned only when the intent carries payment information; without it this lateinit stays
     * unset, and the first read of it in onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mSubscriptions: Subscriptions
    /**
     * Holds the whole intent payload, which returnPaymentResult sends back. Later reads use !!, so
     * they rely on the same extra that set mSubscriptions.
     */
    private var mPaymentInformation: SubscriptionTaxesInfo? = null

    override fun getToolbarType() = ToolbarType.NAVIGATION
    override fun getNavigationIcon(): Drawable? = null
    //Deshabilitar ícono de opciones de la barra de herramientas
    override fun getActionIcon(): Drawable? = null
    /**
     * The toolbar back button closes the screen through the same path as the system back key,
     * without showing any dialog.
     */
    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }
    override fun onOptionsButtonClicked2() {
        //Empty on purpose
    }
    override fun onActionButtonClicked2() {
        //Empty on purpose
    }
    override fun getServiceNumber2(): String =
        getString(R.string.pay_another_amount)

    /**
     * Finishes the activity and replaces the default exit animation with the two transition
     * resources, so every close path here animates the same way: toolbar back, system back and a
     * returned result.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    /**
     * After the inherited back handling runs, onDialogConfirmed applies the custom exit
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.payment_another_amount_activity_layout)


        val continueButton = findViewById<Button>(R.id.continue_button)
        val reconnectionAmountTextView = findViewById<TextView>(R.id.reconnection_amount_text_view)
        val informationFooterMessage = findViewById<TextView>(R.id.informative_message)
        val disclaimerInformationTextView = findViewById<TextView>(R.id.disclaimer_text_view)

        // The views are kept in fields so that onPause, onResume and the companion accessors can
        // reach them after onCreate.
        mContinueButton = continueButton
        mReconnectionAmountTextView = reconnectionAmountTextView
        mInformationFooterMessage = informationFooterMessage
        mDisclaimerInformationTextView = disclaimerInformationTextView

        val intent = intent
        // The extra is looked up by a string key that the launching screen must use, and a missing
        // extra leaves paymentInformation null.
        val paymentInformation: SubscriptionTaxesInfo? =
            intent.getSerializableExtra("com.raldelix.miclaro.PAYMENT_CONFIRMATION_INFORMATION") as SubscriptionTaxesInfo?
        mPaymentInformation = paymentInformation
        if (paymentInformation != null) {
            mSubscriptions = paymentInformation.subscriptions
        }

        //Configurar barra de herramientas
        initToolbar()

        // Every condition below reads this one Subscriptions object, so all the amount checks
        // refer to the same payload.
        val subs: Subscriptions = mSubscriptions
        
        // The reconnection message is shown only when the amount is above zero, like the row flag
        // and the footer notes.
        if (subs.serviceReconnectionDueAmount != null && subs.serviceReconnectionDueAmount.toDouble() > 0) {
            //Se debe mostrar mensaje con monto de reconexión
            val serviceReconnectionDueAmount: String =
                subs.serviceReconnectionDueAmount
            // The formatted amount string is reused below to find where it sits inside the
            // localized message.
            val reconnectionAmount: String =
                StringFormatter(
                    this@PaymentAnotherAmountActivity,
                    serviceReconnectionDueAmount,
                    StringFormatter.FormatType.MONEY_FOR_PRESENTATION
                ).format()
            //Formatear mensaje
            val reconnectionMessage = String.format(
                getString(R.string.included_reconnection_amount),
                reconnectionAmount
            )
            // The span covers the first occurrence of the formatted amount, so only the amount
            // gets CustomAmxMediumStyle. For example, an amount string of length 6 found at index
            // 9 gives a span from 9 to 15.
            val reconnectionAmountStartIndex = reconnectionMessage.indexOf(reconnectionAmount)
            val reconnectionAmountEndIndex = reconnectionAmountStartIndex + reconnectionAmount.length
            val spannableReconnectionMessage = SpannableString(reconnectionMessage)
            spannableReconnectionMessage.setSpan(
                TextAppearanceSpan(
                    this@PaymentAnotherAmountActivity,
                    R.style.CustomAmxMediumStyle
                ),
                reconnectionAmountStartIndex,
                reconnectionAmountEndIndex,
                0
            )

            mReconnectionAmountTextView.text = spannableReconnectionMessage
            mReconnectionAmountTextView.visibility = View.VISIBLE
        }

        //Configurar lista de opciones de montos
        val items: ArrayList<AmountAdapterItem> = ArrayList()
        //Indica si hay un monto de reconexión pendiente mayor que cero.
        val includeReconnectionValue =
            subs.serviceReconnectionDueAmount != null && subs.serviceReconnectionDueAmount
                .toDouble() > 0

        //Saldo total
        val totalBalanceValue =
            if (subs.serviceTotalBalance == null) 0.0
            else subs.serviceTotalBalance.toDouble()

        //Valor de la reconexión
        val reconnectionValue =
            if (subs.serviceReconnectionDueAmount == null) 0.0
            else subs.serviceReconnectionDueAmount.toDouble()

        //Valor final del saldo total
        val totalValue = (totalBalanceValue + reconnectionValue).toString()

        val totalBalanceTag = resources.getString(R.string.total_balance)

        //Mensaje asociado al saldo total
        val totalBalanceMessage =
            mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.TOTAL_BALANCE]

        // The total-balance row is always added. For example, a balance of "100.50" and a
        // reconnection amount of "20" give totalValue "120.5", and with both null it is "0.0".
        // Double.toString produces this value, not StringFormatter. The last argument flags
        // whether a reconnection amount above zero is included.
        items.add(
            AmountAdapterItem(
                AdapterItemType.ROW_VIEW,
                totalValue,
                totalBalanceTag,
                totalBalanceMessage,
                includeReconnectionValue
            )
        )

        //Saldo vencido si aplica
        if (subs.pastDueAmount != null && subs.pastDueAmount.toDouble() > 0) {
            // The overdue row is added only when the past-due amount parses above zero. It passes
            // the raw string, and its reconnection flag is false.
            val pastDueAmount = subs.pastDueAmount
            val pastDueBalanceTag = resources.getString(R.string.overdue_amount_bill)
            val pastDueMessage =
                mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.CREDIT_NOT_AVOID_SUSPENSION]
            items.add(
                AmountAdapterItem(
                    AdapterItemType.ROW_VIEW,
                    pastDueAmount,
                    pastDueBalanceTag,
                    pastDueMessage,
                    false
                )
            )
        }
        //Valor requerido para el pago si aplica
        if (subs.currentQuoteNumber > 0) {
            // The required-payment row needs both an active quote (currentQuoteNumber > 0) and an
            // expected payment amount above zero.
            if (subs.serviceExpectedPaymentAmount != null &&
                subs.serviceExpectedPaymentAmount.toDouble() > 0
            ) {
                val expectedPaymentAmount: String =
                    subs.serviceExpectedPaymentAmount
                // Joins two messages with "<br><br>", the same separator used later when the
                // reconnection note is appended to every footer.
                val requiredPaymentDescription =
                    mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.REQUIRED_PAYMENT_DESCRIPTION] +
                            "<br><br>" + mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.ACP_PENDING_BALANCE]
                val requiredPaymentBalanceTag = getString(R.string.required_payment)

                items.add(
                    AmountAdapterItem(
                        AdapterItemType.ROW_VIEW,
                        expectedPaymentAmount,
                        requiredPaymentBalanceTag,
                        requiredPaymentDescription,
                        false
                    )
                )
            }
        }
        //Elemento para realizar pago parcial
        val partialPaymentBalanceTag = resources.getString(R.string.partial_payment)
        // The partial-payment action carries no amount and reuses the CREDIT_NOT_AVOID_SUSPENSION
        // message that the overdue row also shows.
        val partialPaymentMessage =
            mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.CREDIT_NOT_AVOID_SUSPENSION]
        items.add(
            AmountAdapterItem(
                AdapterItemType.EXTRA_ACTION,
                partialPaymentBalanceTag,
                partialPaymentMessage
            )
        )

        //Listener para selección de monto
        val selectionListener =
            AnotherAmountSelectionListener(this@PaymentAnotherAmountActivity)

        // Runs after all rows are built, so each one, the partial-payment action included, gets
        // the ACP_RECONNECTION_AMOUNT_ESSENTIAL note. The condition matches the one that showed
        // the reconnection message above.
        if (subs.serviceReconnectionDueAmount != null && subs.serviceReconnectionDueAmount.toDouble() > 0) {
            //Agregar a cada elemento el mensaje de reconexión esencial.
            items.forEach {
                it.footerText = it.footerText + "<br><br>" +
                        mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.ACP_RECONNECTION_AMOUNT_ESSENTIAL]
            }
        }

        // The adapter receives the recycler view itself as well as the rows and the selection
        // listener.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter =
            PaymentAnotherAmountAdapter(this, recyclerView, items, selectionListener)

        //Aplicar animaciones
        ReboundAnimations.animate(
            this,
            ReboundAnimatorType.BOTTOM_TO_TOP,
            null,
            mReconnectionAmountTextView,
            mDisclaimerInformationTextView,
            mInformationFooterMessage,
            mContinueButton
        )

        //Configurar texto para información adicional
        val paymentDisclaimer =
            mPaymentInformation!!.taxesMessageMap[CmsMessageInformation.PAYMENT_AGREEMENT_DISCLAIMER]
        // The disclaimer is shown only when its text is non-empty and a quote is active; otherwise
        // the view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(paymentDisclaimer) && subs.currentQuoteNumber > 0) {
            mDisclaimerInformationTextView.visibility = View.VISIBLE
            mDisclaimerInformationTextView.text = paymentDisclaimer
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here and creating a new one in onResume means the continue button
        // responds only while the activity is in the foreground.
        mContinueButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        mContinueButton.setOnClickListener(
            SwitchingClickListener(
                this@PaymentAnotherAmountActivity,
                4
            )
        )
    }

    companion object {

        /**
         * Validates the partial-payment amount stored on the subscription before returning a
         * result. An invalid amount leaves the screen open.
         */
        @JvmStatic
        fun returnPaymentResult(activity: PaymentAnotherAmountActivity) {
            val serviceAmount: String? =
                activity.mSubscriptions.servicePartialPaymentAmount
            // A null or empty amount, or one at or below zero, shows the invalid-amount dialog and
            // returns early. For example, "0" and "-5" are rejected, while "10.5" passes.
            if (StringUtils.isEmpty(serviceAmount) ||
                !(serviceAmount!!.toDouble() > 0)
            ) {
                activity.showMessageDialogWithResource(
                    R.string.empty_title,
                    R.string.invalid_amount_, false
                )
                return
            }
            val bundle = Bundle()
            // The result carries the whole payment information object under its own key, not just
            // the amount.
            bundle.putSerializable("com.raldelix.miclaro.PAYMENT_ANOTHER_AMOUNT_TRANSACTION", activity.mPaymentInformation)
            val intent = Intent()
            intent.putExtras(bundle)
            activity.setResult(RESULT_OK, intent)
            // Closes the screen after setting the result, using the same exit transition as the
            // back paths.
            activity.onDialogConfirmed()
        }

        @JvmStatic
        fun getInformationFooterMessage(activity: PaymentAnotherAmountActivity): TextView {
            return activity.mInformationFooterMessage
        }

        @JvmStatic
        fun getReconnectionAmountTextView(activity: PaymentAnotherAmountActivity): TextView {
            return activity.mReconnectionAmountTextView
        }

        @JvmStatic
        fun getSubscriptions(activity: PaymentAnotherAmountActivity): Subscriptions {
            return activity.mSubscriptions
        }
    }
}
