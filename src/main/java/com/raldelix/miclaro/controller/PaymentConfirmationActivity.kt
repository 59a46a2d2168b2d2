/*
 * Shows a confirmation screen for a payment, refill, transfer, data-packet, loan or
 * prepaid-favorite transaction, sends it, and then opens the next screen. onCreate reads the
 * services, payment method and transaction type from the intent and gathers the tax texts. For
 * most types TaskLauncher fetches them, and setupRecyclerView builds the rows. startPaymentFlow
 * chooses a password prompt, the validation screen or a direct call. A validation result reaches
 * startTransaction, which uses either the payment-button launcher or ProcessTransactionTask. That
 * task builds the request for each type and maps error statuses to dialogs. On success,
 * handleTransactionResponse clears caches, refreshes widgets, logs analytics and opens a receipt
 * or success screen.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import cache.ServiceNumberCache
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PaymentConfirmationAdapter
import com.raldelix.miclaro.adapters.adapteritem.LoanAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.SubscriptionBalanceLoader
import com.raldelix.miclaro.asynctask.TaskCallback
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.transaction.PaymentTransactionTaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity
import com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity
import com.raldelix.miclaro.controller.transactions.paymentbutton.ProcessPaymentWithPaymentButtonActivity
import com.raldelix.miclaro.entities.balance.AccountBalance
import com.raldelix.miclaro.entities.offers.Offer
import com.raldelix.miclaro.entities.offers.share.ShareOfferRequest
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardPayments
import com.raldelix.miclaro.entities.payments.multiple.CreditCardBulkPayment
import com.raldelix.miclaro.entities.payments.multiple.PaymentPair
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtQuoteDetail
import com.raldelix.miclaro.entities.payments.transaction.PaymentsTransactionResponse
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.transaction.PaymentMethod
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransaction
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionDetail
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionType
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.networking.NetworkConstants.UrlPlaceHolders
import com.raldelix.miclaro.networking.ServiceErrorCodes
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.CreditCardFieldExclusionStrategy
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider
import com.raldelix.miclaro.widget.DashboardWidgetProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.LocalDateTime
import java.io.Serializable
import java.lang.ref.WeakReference

class PaymentConfirmationActivity : BaseActivity() {

    /**
     * Set once in onCreate from the TRANSACTION_TYPE string extra. Nearly every branch of the
     * screen, the task and the companion helpers keys off it, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transactionType : TransactionType
    /**
     * Null when the intent carries neither a CREDIT_CARD nor a PAYMENT_METHOD extra. A
     * PaymentMethodsActivity result overwrites it, and startTransaction and the JSON builders
     * choose their path from it.
     */
    private var paymentMethod : PaymentMethod? = null
    /**
     * Stays null until setFooterInfoMap stores a map. Its only reader is openPaymentAnotherAmount,
     * which hands it on inside SubscriptionTaxesInfo.
     */
    private var mFooterInfoMap: Map<CmsMessageInformation, String>? = null
    /**
     * Assigned only when EXTRA_SERVICE holds a Subscriptions or an ArrayList; otherwise it stays
     * uninitialized and the first read throws. Its index positions matter per type: index 0 is the
     * paying service, and give, share and transfer read the other number at index 1. The favorite
     * types expect a PrepaidFavoriteSubscription at index 1, and CHANGE also expects the new
     * number at index 2.
     */
    private lateinit var mSubscriptionsList: ArrayList<Subscriptions>
    private lateinit var mPaymentConfirmationRecyclerView: RecyclerView
    /**
     * Created in setupRecyclerView. Its getTotalDueAmount feeds the request bodies, analytics and
     * the receipt extras, so none of those paths may run before the list is built.
     */
    private lateinit var mPaymentConfirmationAdapter: PaymentConfirmationAdapter
    /**
     * Each string becomes one TAXES_INFORMATION row, in list order. onCreate fills it directly
     * only for GIVE_DATA_PACKET; getTaxesInformation and its companion form expose the same list
     * to other code.
     */
    private lateinit var mTaxesInformation: ArrayList<String>
    /** The payment-button payload received by PaymentConfirmationCallback; startPaymentProcess sends it on. */
    private var mTransactionPayload: PaymentButtonTransactionPayload? = null

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? { return null }

    /**
     * Picks a per-type confirmation string. BILL_PAYMENT, MULTIPLE_BILL_PAYMENT and
     * PAY_PAYMENT_AGREEMENT share confirm_payment, and any type without a branch,
     * PAY_PAYMENT_EXTENSION and the favorite types among them, gets the plain confirm string.
     */
    override fun getServiceNumber2(): String {
        return when (transactionType) {
            TransactionType.BILL_PAYMENT -> getString(R.string.confirm_payment)
            TransactionType.MULTIPLE_BILL_PAYMENT -> getString(R.string.confirm_payment)
            TransactionType.SHARE_DATA_PACKET -> getString(R.string.share_your_data)
            TransactionType.BALANCE_REFILL -> getString(R.string.confirm_refill)
            TransactionType.TRANSFER_BALANCE -> getString(R.string.confirm_transfer)
            TransactionType.CLARO_LOAN -> getString(R.string.confirm_loan)
            TransactionType.GIVE_DATA_PACKET -> getString(R.string.confirm_purchase)
            TransactionType.PAY_PAYMENT_AGREEMENT -> getString(R.string.confirm_payment)
            else -> getString(R.string.confirm)
        }
    }


    override fun getToolbarType(): ToolbarType { return ToolbarType.NAVIGATION }

    override fun onOptionsButtonClicked2() { }

    /**
     * The toolbar back button closes the screen directly with the same slide used by
     * onDialogConfirmed, with no dialog in between.
     */
    override fun onBackButtonClicked2() { onDialogConfirmed() }

    override fun onActionButtonClicked2() {}

    /**
     * Dispatches on the request codes from the companion object. Apart from the payment-button
     * screen, results are acted on only when they are RESULT_OK. A cancelled validation or picker
     * screen leaves this screen as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A finished receipt, success or payment-button screen ends the whole flow. This
                // screen passes RESULT_OK to its own caller and slides down instead of sliding
                // right.
                TRANSACTION_SUCCESSFUL_ACTIVITY_RQ,
                PAYMENT_RECEIPT_ACTIVITY_RQ,
                PROCESS_PAYMENT_WITH_PAYMENT_BUTTON_ACTIVITY_RQ -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                    overridePendingTransition(
                        R.anim.activity_transition_stay_visible,
                        R.anim.activity_transition_to_bottom
                    )
                }
                VALIDATE_TRANSACTION_ACTIVITY_RQ -> {
                    // The validation screen must return an intent, or the non-null assertion
                    // throws. CLOSE_ACTIVITY set to true abandons the transaction and closes this
                    // screen without sending anything.
                    if (data!!.getBooleanExtra("CLOSE_ACTIVITY", false)) {
                        onDialogConfirmed()
                        return
                    }
                    // The returned validation key becomes the password or token field of the
                    // request: startTransaction puts it into the button transaction or passes it
                    // as params[0] of ProcessTransactionTask.
                    startTransaction(data.getStringExtra("com.raldelix.miclaro.TRANSACTION_VALIDATION_KEY"))
                }
                PAYMENT_ANOTHER_AMOUNT_ACTIVITY_RQ -> {
                    // The non-null cast throws if the extra is missing. The returned copy carries
                    // the edited service and the adapter row position it came from, which
                    // openPaymentAnotherAmount packed.
                    val paymentConfirmationTransaction =
                        data!!.getSerializableExtra("com.raldelix.miclaro.PAYMENT_ANOTHER_AMOUNT_TRANSACTION") as SubscriptionTaxesInfo
                    // Services are matched by service number and the loop stops at the first
                    // match, so with duplicate numbers only the first service gets the partial
                    // amount. With no match, nothing changes and no row is refreshed.
                    for (subscription in mSubscriptionsList) {
                        if (subscription.getServiceNumber().equals(paymentConfirmationTransaction.getSubscriptions().getServiceNumber())) {
                            subscription.setServicePartialPaymentAmount(paymentConfirmationTransaction.getSubscriptions().getServicePartialPaymentAmount())
                            mPaymentConfirmationAdapter.refreshTotalsAndItem(paymentConfirmationTransaction.getPosition())
                            break
                        }
                    }
                }
                PAYMENT_METHODS_ACTIVITY_RQ -> {
                    // The picker sends back the row position it was opened with, defaulting to -1
                    // when absent. The adapter row is replaced only when a method came back.
                    paymentMethod = data!!.getSerializableExtra(ActivityConstants.Extras.PAYMENT_METHOD.toString()) as PaymentMethod?
                    val position = data.getIntExtra(ActivityConstants.Extras.POSITION.toString(), -1)
                    if (paymentMethod != null) {
                        mPaymentConfirmationAdapter.replacePaymentMethod(position, paymentMethod!!)
                    }
                }
            }
        }
        else if (requestCode == PROCESS_PAYMENT_WITH_PAYMENT_BUTTON_ACTIVITY_RQ) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
    }

    /**
     * The default back handling runs first, and then onDialogConfirmed applies the slide-right
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * Order matters here. The services and payment method are read before the type branches,
     * because the favorite and GIVE_DATA_PACKET branches index mSubscriptionsList. The toolbar is
     * initialised only after transactionType is set, since getServiceNumber2 reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.payment_confirmation_activity_layout)
        mPaymentConfirmationRecyclerView = findViewById(R.id.payment_confirmation_list)
        // Created before any branch so that the GIVE_DATA_PACKET path can add to it and
        // setupRecyclerView can always iterate it, even when it stays empty.
        mTaxesInformation = ArrayList()
        if (intent.extras != null) {
            val extras = intent.extras!!
            // A single Subscriptions is wrapped in a one-element list so later code can always
            // index a list. The ArrayList branch is an unchecked cast, so element types are not
            // verified until something reads them.
            val serializable = extras.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE")
            if (serializable != null) {
                if (serializable is Subscriptions) {
                    mSubscriptionsList = ArrayList()
                    mSubscriptionsList.add(serializable)
                }
                else if (serializable is ArrayList<*>) {
                    mSubscriptionsList = serializable as ArrayList<Subscriptions>
                }
            }
            // A CREDIT_CARD extra takes precedence over PAYMENT_METHOD. The method is set to
            // CREDIT_OR_DEBIT_CARD and the card parcel is attached to it.
            if (extras.containsKey(ActivityConstants.Extras.CREDIT_CARD.toString())) {
                paymentMethod = PaymentMethod.CREDIT_OR_DEBIT_CARD
                paymentMethod!!.setCreditCard(extras.getParcelable<CreditCard>(ActivityConstants.Extras.CREDIT_CARD.toString()))
            }
            else {
                paymentMethod = intent.getSerializableExtra(ActivityConstants.Extras.PAYMENT_METHOD.toString()) as PaymentMethod?
            }

        }
        // The extra must hold the exact name of a TransactionType. If it is missing, the !!
        // throws; if the name is unknown, valueOf throws IllegalArgumentException before any view
        // is filled.
        transactionType = TransactionType.valueOf(intent.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")!!)
        initToolbar()
        // Collects the text keys to request. Most branches add CmsMessageInformation values, the
        // refill, transfer and favorite branches add localized string resources, and every path
        // except GIVE_DATA_PACKET ends with TAXES_INCLUDED.
        val taxesRequestList = ArrayList<String>()
        if (transactionType.equals(TransactionType.CLARO_LOAN)) {
            taxesRequestList.add(CmsMessageInformation.PREPAID_LOAN_TAXES.value)
        } else if (transactionType.equals(TransactionType.SHARE_DATA_PACKET)) {
            taxesRequestList.add(CmsMessageInformation.SHARE_DATA_PACKET_TAXES.value)
        } else if (transactionType.equals(TransactionType.BILL_PAYMENT)
            || transactionType.equals(TransactionType.MULTIPLE_BILL_PAYMENT)
            || transactionType.equals(TransactionType.PAY_PAYMENT_EXTENSION)
            || transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT)
        ) {
            // Bill-type payments ask for the balance, disclaimer, reconnection and
            // required-payment texts. PAY_PAYMENT_EXTENSION is the one bill type that does not
            // also get PAYMENT_AGREEMENT_DISCLAIMER.
            taxesRequestList.add(CmsMessageInformation.TOTAL_BALANCE.value)
            taxesRequestList.add(CmsMessageInformation.TOTAL_BALANCE_DUE_DISCLAIMER.value)
            taxesRequestList.add(CmsMessageInformation.ACP_RECONNECTION_AMOUNT_ESSENTIAL.value)
            taxesRequestList.add(CmsMessageInformation.CREDIT_NOT_AVOID_SUSPENSION.value)
            taxesRequestList.add(CmsMessageInformation.REQUIRED_PAYMENT_DESCRIPTION.value)
            taxesRequestList.add(CmsMessageInformation.ACP_PENDING_BALANCE.value)
            taxesRequestList.add(CmsMessageInformation.REQUIRED_PAYMENT.value)
            if (!TransactionType.PAY_PAYMENT_EXTENSION.equals(
                    transactionType)) {
                taxesRequestList.add(CmsMessageInformation.PAYMENT_AGREEMENT_DISCLAIMER.value)
            }
        } else if (transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION)
            || transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
        ) {
            // The favorite must sit at index 1. A one-element list throws
            // IndexOutOfBoundsException, and another subtype throws ClassCastException. EXTRA,
            // SUPER and SMS share the snf texts and NORMAL uses the reg texts; any other favorite
            // type adds nothing, so only TAXES_INCLUDED is requested.
            val prepaidFavoriteSubscription = mSubscriptionsList[1] as PrepaidFavoriteSubscription
            when (prepaidFavoriteSubscription.getPrepaidFavoriteSubscriptionsType()) {
                PrepaidFavoriteSubscriptionsType.EXTRA,
                PrepaidFavoriteSubscriptionsType.SUPER,
                PrepaidFavoriteSubscriptionsType.SMS -> taxesRequestList.add(if (transactionType.equals(
                        TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION)
                ) {
                    getString(R.string.cms_mobile_prepaid_favorite_snf_add_taxes)
                } else {
                    getString(R.string.cms_mobile_prepaid_favorite_snf_update_taxes)
                })
                PrepaidFavoriteSubscriptionsType.NORMAL -> taxesRequestList.add(if (transactionType.equals(
                        TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION)
                ) {
                    getString(R.string.cms_mobile_prepaid_favorite_reg_add_taxes)
                } else {
                    getString(R.string.cms_mobile_prepaid_favorite_reg_update_taxes)
                })
                else -> {}
            }
        } else if (transactionType.equals(TransactionType.BALANCE_REFILL)) {
            taxesRequestList.add(getString(R.string.cms_mobile_balance_refill_taxes))
        } else if (transactionType.equals(TransactionType.TRANSFER_BALANCE)) {
            taxesRequestList.add(getString(R.string.cms_mobile_transfer_balance_taxes))
        } else if (transactionType.equals(TransactionType.GIVE_DATA_PACKET)) {
            // GIVE_DATA_PACKET takes its single tax text from the first service and builds the
            // list at once. It returns before TaskLauncher, so no TAXES_INCLUDED text is fetched
            // for it.
            mTaxesInformation.add(mSubscriptionsList[0].getDataPacketTaxes())
            setupRecyclerView()
            return
        }
        // TAXES_INCLUDED is appended last and also handed separately to the callback. A type with
        // no branch, such as CLARO_LOAN's neighbours outside these lists, still requests this one
        // key.
        taxesRequestList.add(CmsMessageInformation.TAXES_INCLUDED.value)
        TaskLauncher(
            this,
            taxesRequestList,
            PaymentConfirmationTaskCallback(this, taxesRequestList,
                CmsMessageInformation.TAXES_INCLUDED.value
            ),
            true)
    }

    /**
     * A positive partial amount replaces everything else, reconnection included. Otherwise the
     * base is the expected payment amount for PAY_PAYMENT_AGREEMENT and the due amount for every
     * other type, plus any reconnection due. For example, due 30 with reconnection 5 gives 35.0,
     * while a partial amount of 12.50 gives 12.5.
     */
    fun calculateServiceAmount(subscriptions: Subscriptions) : Double {
        if (AppUtils.parseAmount(subscriptions.getServicePartialPaymentAmount()) > 0){
            return subscriptions.getServicePartialPaymentAmount().toDouble()
        }
        var total = if (TransactionType.PAY_PAYMENT_AGREEMENT.equals(transactionType))
            AppUtils.parseAmount(subscriptions.getServiceExpectedPaymentAmount())
        else
            subscriptions.getServiceDueAmount().toDouble()
        if (subscriptions.getServiceReconnectionDueAmount() != null) {
            total += subscriptions.getServiceReconnectionDueAmount().toDouble()
        }
        return total
    }

    /**
     * Writes calculateServiceAmount back into each due amount, so the receipt and payment-button
     * screens receive final figures. Because the result feeds the next calculation, a second call
     * adds the reconnection again: due 30 and reconnection 5 become 35 and then 40. Transfer and
     * give update only index 0, since index 1 holds the recipient.
     */
    fun updateServiceDueAmounts() {
        if (TransactionType.TRANSFER_BALANCE.equals(transactionType) || TransactionType.GIVE_DATA_PACKET.equals(
                transactionType)) {
            val subscription = mSubscriptionsList[0]
            subscription.setServiceDueAmount(
                calculateServiceAmount(subscription).toString())
            return
        }
        for (subscription in mSubscriptionsList) {
            subscription.setServiceDueAmount(
                calculateServiceAmount(subscription).toString())
        }
    }

    /**
     * Builds a non-cancelable dialog with a single Close button. The warning flag is passed on to
     * DialogActionCallback together with this screen.
     */
    fun showErrorDialog(errorMessage: String, isWarningDialog: Boolean) {
        CustomDialogBuilder(this).apply {
            setDialogTitle(getString(R.string.empty_title))
            setDialogMessage(errorMessage)
            setCancelable(false)
            enablePositiveButton()
            setPositiveButtonText(getString(R.string.close_capitalized))
            setOnPositiveButtonClickCallback(DialogActionCallback(
                1,
                this@PaymentConfirmationActivity, isWarningDialog
            ))
        }.build()
    }

    /**
     * Shared close path for the back buttons and confirmed dialogs. It finishes without setting a
     * result, so the caller sees RESULT_CANCELED.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    /**
     * Builds the rows in a fixed order: the payment-method section, the favorite sections, the
     * service rows, one total row, and then one row per tax text. The adapter also gets
     * TRANSFER_COST, which defaults to 0.0 when the extra is absent, and the lifecycle.
     */
    fun setupRecyclerView() {
        val items = ArrayList<PaymentConfirmationAdapterItem>()
        // Types that allow the payment button get a method header, a method row and a service
        // header. A method that is neither card nor button, or is null, still yields a method row,
        // but with a null item type.
        if (transactionType.isAvailableForPaymentButton()) {
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.HEADER_VIEW,
                    getString(R.string.payment_method)
                )
            )
            val itemType: PaymentConfirmationAdapterItemType? = if (PaymentMethod.CREDIT_OR_DEBIT_CARD.equals(paymentMethod)) {
                PaymentConfirmationAdapterItemType.PAYMENT_METHOD_CREDIT_CARD
            } else if (PaymentMethod.PAYMENT_BUTTON.equals(paymentMethod)){
                PaymentConfirmationAdapterItemType.PAYMENT_METHOD_PAYMENT_BUTTON
            }
            else {
                null
            }
            items.add(
                PaymentConfirmationAdapterItem(
                    itemType,
                    paymentMethod
                )
            )
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.HEADER_VIEW,
                    getString(R.string.service_information)
                )
            )
        } else if (paymentMethod != null) {
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.CREDIT_CARD_INFORMATION,
                    paymentMethod!!.getCreditCard()
                )
            )
        }
        // CHANGE gets its header here and its single SERVICE_INFORMATION row from the grouped
        // branch further down.
        if (transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)) {
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_HEADER_VIEW,
                    mSubscriptionsList))
        }
        // ADD lists the available balance as its method between blank and separator rows. It gets
        // its only service row here, because ADD is in neither of the later groups.
        if (transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION)) {
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.BLANK_ROW_SECTION,
                    getString(R.string.empty_field)))
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_HEADER_SEPARATOR_VIEW,
                    getString(R.string.payment_method))
            )
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.PAYMENT_METHOD_AVAILABLE_BALANCE,
                    getString(R.string.available_balance))
            )
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.BLANK_ROW_SECTION,
                    getString(R.string.empty_field))
            )
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_HEADER_SEPARATOR_VIEW,
                    getString(R.string.transaction_detail))
            )
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_TOP_SECTION_VIEW,
                    mSubscriptionsList))
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.SERVICE_INFORMATION,
                    mSubscriptionsList)
            )
        }
        // Bill payments, refills, agreements and extensions get one SERVICE_INFORMATION row per
        // service. The second group gets a single row carrying the whole list, and other types get
        // no service row.
        if (transactionType.equals(TransactionType.BILL_PAYMENT)
                || transactionType.equals(TransactionType.MULTIPLE_BILL_PAYMENT)
                || transactionType.equals(TransactionType.BALANCE_REFILL)
                || transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT)
                || transactionType.equals(TransactionType.PAY_PAYMENT_EXTENSION)
        ) {
            for (s in mSubscriptionsList) {
                items.add(
                    PaymentConfirmationAdapterItem(
                        PaymentConfirmationAdapterItemType.SERVICE_INFORMATION,
                        s
                    )
                )
            }
        } else if (transactionType.equals(TransactionType.TRANSFER_BALANCE) ||
            transactionType.equals(TransactionType.CLARO_LOAN) ||
            transactionType.equals(TransactionType.GIVE_DATA_PACKET) ||
            transactionType.equals(TransactionType.SHARE_DATA_PACKET) ||
            transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
        ) {
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.SERVICE_INFORMATION,
                    mSubscriptionsList
                )
            )
        }
        // The total row carries no data of its own. It is always added, even when there are no
        // service rows.
        items.add(
            PaymentConfirmationAdapterItem(
                PaymentConfirmationAdapterItemType.TOTAL_BALANCE_INFORMATION,
                null
            )
        )
        for (taxes in mTaxesInformation) {
            items.add(
                PaymentConfirmationAdapterItem(
                    PaymentConfirmationAdapterItemType.TAXES_INFORMATION,
                    taxes
                )
            )
        }
        val listener = PaymentConfirmationAdapterListener(this)
        mPaymentConfirmationRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the recycler view itself and the final item list. Later calls such
        // as refreshTotalsAndItem and replacePaymentMethod use positions within this list.
        mPaymentConfirmationAdapter = PaymentConfirmationAdapter(
            this,
            mPaymentConfirmationRecyclerView,
            items,
            transactionType,
            intent.getDoubleExtra("com.raldelix.miclaro.TRANSFER_COST", 0.0),
            listener,
            lifecycle)
        mPaymentConfirmationRecyclerView.adapter = mPaymentConfirmationAdapter
        findViewById<View>(R.id.action_button).setOnClickListener(SwitchingClickListener(this, 5))
    }

    /**
     * Sends one non-payment-button transaction off the main thread. init captures the type and
     * list and builds the loading dialog, onPreExecute shows it, doInBackground sends the request
     * with params[0] as the password or token, and onPostExecute dismisses the dialog and
     * dispatches on the HTTP status. Each step calls get() on the screen reference again instead
     * of keeping the screen.
     */
    class ProcessTransactionTask(context: PaymentConfirmationActivity)
        : AsyncTask<String, Void, ApiResponse>() {

        private val weakReferenceContext  =ActivityReference(context)
        private val loadingScreen : LoadingDialog
        private val transactionType: TransactionType
        private val subscriptionsList: ArrayList<Subscriptions>

        /**
         * Assigned once in init. The loan, data-packet and favorite types read processing_request,
         * and the payment and refill types read processing_payment.
         */
        private var getDialogMessageResourceIdForTransaction : Int

        init {
            transactionType = weakReferenceContext.get().getTransactionType()
            subscriptionsList = weakReferenceContext.get().getSubscriptions()
            getDialogMessageResourceIdForTransaction = if (transactionType.equals(TransactionType.CLARO_LOAN)
                || transactionType.equals(TransactionType.GIVE_DATA_PACKET)
                || transactionType.equals(TransactionType.SHARE_DATA_PACKET)
                || transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
                || transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION)
            ) {
                R.string.processing_request
            } else {
                R.string.processing_payment
            }
            loadingScreen = LoadingDialog(weakReferenceContext.get(),
                R.string.please_wait, getDialogMessageResourceIdForTransaction)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            loadingScreen.showDialog()
        }

        /**
         * Only params[0] is used. The URL, method and body are built here on the background thread
         * from the captured type and list plus the screen's intent and adapter; types without a
         * branch send an empty URL and body.
         */
        override fun doInBackground(vararg params: String?): ApiResponse {
            val userToken = Tokens.getAccessToken(weakReferenceContext.get())
            val request = ApiRequest(weakReferenceContext.get(), userToken, getUrlForTransaction(),
                getHttpMethodForTransaction(), getJsonForTransaction(params[0]), null, null, false
            )
            return ApiClient.performHttpRequest2(request)
        }

        /**
         * The loading dialog is closed before any outcome is shown. Statuses 400 to 500 go to
         * dedicated handlers, and any other status shows the server's code and message when a code
         * is present, or the generic message when it is not.
         */
        override fun onPostExecute(response: ApiResponse) {
            val context = weakReferenceContext.get()
            loadingScreen.dismissDialog()
            when(response.getResponseCode()) {
                200 -> {
                    // A 200 reply is treated as an error when the body is empty, fails to parse,
                    // or belongs to a type outside the parse list.
                    val transactionResponse = getPaymentsResponseForTransaction(response)
                    if (transactionResponse != null) {
                        handleTransactionResponse(context, transactionResponse)
                    } else {
                        val errorMessage = context.getString(R.string.error_processing_request)
                        context.showErrorDialog(errorMessage, false)
                    }
                }
                400 -> handleBadRequestResponse(context, response)
                406 -> handleNotAcceptableResponse(response)
                409 -> handleConflictResponse(response)
                403 -> handleForbiddenResponse(response)
                404 -> handleNotFoundResponse(response)
                499 -> handleMaintenanceErrorCase(context, response)
                500 -> handleInternalErrorResponse(response)
                else -> {
                    // Both a null code and an empty code take the generic branch, and only the
                    // coded branch is logged.
                    if (!TextUtils.isEmpty(response.getMessageError().getCode())) {
                        val errorMessage = AppUtils.buildErrorMessage(
                            response.getMessageError().getCode(),
                            response.getMessageError().getMessage())
                        context.showErrorDialog(errorMessage, false)
                        AppUtils.logMessage(Log.ERROR, getTagForLog(".onPostExecute"), errorMessage)
                    } else {
                        val errorMessage = context.getString(R.string.error_processing_request)
                        context.showErrorDialog(errorMessage, false)
                    }
                }
            }
        }

        /**
         * Only the listed types parse the body. Any exception from the cast or from Gson is logged
         * and turned into null, which onPostExecute turns into the error_processing_request
         * dialog.
         */
        private fun getPaymentsResponseForTransaction(response: ApiResponse) : PaymentsTransactionResponse? {
            return if (transactionType.isBillPaymentTransaction() ||
                transactionType.equals(TransactionType.BALANCE_REFILL) ||
                transactionType.equals(TransactionType.PAY_PAYMENT_EXTENSION) ||
                transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT) ||
                transactionType.equals(TransactionType.TRANSFER_BALANCE) ||
                transactionType.equals(TransactionType.GIVE_DATA_PACKET) ||
                transactionType.equals(TransactionType.CLARO_LOAN) || transactionType.equals(TransactionType.SHARE_DATA_PACKET) ||
                transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION) || transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
            ) {
                try {
                    val responseContent = response.getResponseContent() as String?
                    if (!TextUtils.isEmpty(responseContent)) {
                        Gson().fromJson(responseContent, PaymentsTransactionResponse::class.java)
                    } else null
                } catch (exception : Exception) {
                    val errorTag = getTagForLog(".getPaymentsResponseForTransaction")
                    AppUtils.logMessage(Log.ERROR, errorTag,
                        "Error parsing PaymentsTransactionResponse: " + exception.message)
                    null
                }
            }
            else {
                null
            }
        }

        /**
         * A non-numeric error code makes toInt throw. TRANSFER_BALANCE with code 445 gets the
         * invalid-category text. Otherwise, when a card is present,
         * StringUtils.tryHandleCreditCardError gets the first chance; a true result means it
         * showed its own feedback, so no dialog is added here. Everything else gets the generic
         * text.
         */
        private fun handleNotFoundResponse(response: ApiResponse) {
            val errorMessageResourceId : Int
            if (response.getMessageError().getCode() != null) {
                val errorTag = getTagForLog(".handleNotFoundResponse")
                AppUtils.logMessage(Log.WARN, errorTag, AppUtils.buildErrorMessage(
                    response.getMessageError().getCode(), response.getMessageError().getMessage()))
                val code = response.getMessageError().getCode().toInt()
                if (transactionType.equals(TransactionType.TRANSFER_BALANCE) && code == 445) {
                    errorMessageResourceId = R.string.transfer_balance_invalid_category
                } else if (weakReferenceContext.get().getPaymentMethod() != null && weakReferenceContext.get().getPaymentMethod()!!.getCreditCard() != null && StringUtils.tryHandleCreditCardError(response.getMessageError(), weakReferenceContext.get(),
                        weakReferenceContext.get().getPaymentMethod()!!.getCreditCard().terminal)) {
                    return
                }
                else {
                    errorMessageResourceId = R.string.error_processing_request
                }
            }
            else {
                errorMessageResourceId = R.string.error_processing_request
            }
            val errorMessage = weakReferenceContext.get().getString(errorMessageResourceId)
            weakReferenceContext.get().showErrorDialog(errorMessage, false)
        }

        /**
         * A forbidden reply shows no message from the server. After reporting the error,
         * SessionInvalidator's invalid-token dialog takes over.
         */
        private fun handleForbiddenResponse(response: ApiResponse) {
            val errorTag = getTagForLog(".handleForbiddenResponse")
            o_2.reportApiError(response, response.getMessageError().getCode(),
                Log.ERROR, errorTag)
            SessionInvalidator.showInvalidTokenDialog(weakReferenceContext.get())
        }

        /**
         * Only the give and share types translate the code, through ServiceErrorCodes. A result of
         * 0 means no mapping exists, so the raw code and message are shown instead. Every other
         * type, and a null code, gets the generic text. A non-numeric code makes toInt throw.
         */
        private fun handleConflictResponse(response: ApiResponse) {
            val errorTag = getTagForLog(".handleConflictResponse")
            var errorMessageResourceId: Int
            AppUtils.logMessage(Log.ERROR, errorTag, AppUtils.buildErrorMessage(
                response.getMessageError().getCode(), response.getMessageError().getMessage()))
            if (response.getMessageError().getCode() != null) {
                val certifiedCode = response.getMessageError().getCode().toInt()
                if (transactionType.equals(TransactionType.GIVE_DATA_PACKET) ||
                    transactionType.equals(TransactionType.SHARE_DATA_PACKET)
                ) {
                    errorMessageResourceId = ServiceErrorCodes.getErrorStringResId(certifiedCode)
                    if (errorMessageResourceId == 0) {
                        weakReferenceContext.get().showErrorDialog(AppUtils.buildErrorMessage(
                            response.getMessageError().getCode(), response.getMessageError().getMessage()),
                            false)
                        return
                    }
                } else {
                    errorMessageResourceId = R.string.error_processing_request
                }
            } else {
                errorMessageResourceId = R.string.error_processing_request
            }
            weakReferenceContext.get()
                .showErrorDialog(weakReferenceContext.get().getString(errorMessageResourceId), false)
        }

        /**
         * The generic text is the default. TRANSFER_BALANCE with the code string DAO gets the
         * invalid-category text, and the favorite types with code string 500 show the server
         * message verbatim. Other types ignore the code.
         */
        private fun handleInternalErrorResponse(response: ApiResponse) {
            val errorTag = getTagForLog(".handleInternalErrorResponse")
            AppUtils.logMessage(Log.ERROR, errorTag,
                AppUtils.buildErrorMessage(response.getMessageError().getCode(),
                    response.getMessageError().getMessage()))
            var errorMessageResourceId = R.string.error_processing_request
            var errorMessage: String? = null
            if (response.getMessageError().getCode() != null) {
                if (transactionType.equals(TransactionType.TRANSFER_BALANCE)) {
                    if (response.getMessageError().getCode().equals("DAO")) {
                        errorMessageResourceId = R.string.transfer_balance_invalid_category
                    }
                } else if (transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION) || transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)) {
                    if (response.getMessageError().getCode().equals("500")) {
                        errorMessage = response.getMessageError().getMessage()
                    }
                }
            }
            errorMessage = errorMessage ?: weakReferenceContext.get().getString(errorMessageResourceId)
            weakReferenceContext.get().showErrorDialog(errorMessage, false)
        }

        /**
         * Code 110 is checked before the type: it shows the server message when one is present and
         * the invalid-password text otherwise. Next comes the credit-card handler, which ends the
         * method when it handles the error, and then per-type codes. A displayMessage set anywhere
         * wins over the resource id, and an unmatched code falls back to the generic text.
         */
        private fun handleNotAcceptableResponse(response: ApiResponse) {
            val context = weakReferenceContext.get()
            val errorTag = getTagForLog(".handleNotAcceptableResponse")
            AppUtils.logMessage(Log.WARN, errorTag, AppUtils.buildErrorMessage(
                response.getMessageError().getCode(), response.getMessageError().getMessage()))
            var displayMessage: String? = null
            var errorMessageResourceId = R.string.error_processing_request
            if (response.getMessageError().getCode() != null) {
                val code = response.getMessageError().getCode().toInt()
                if (code == 110) {
                    if (!o_2.isErrorMessageEmpty(response)) {
                        displayMessage = response.getMessageError().getMessage()
                    } else {
                        errorMessageResourceId = R.string.invalid_password
                    }
                } else if (weakReferenceContext.get().getPaymentMethod() != null && weakReferenceContext.get().getPaymentMethod()!!.getCreditCard() != null && StringUtils.tryHandleCreditCardError(response.getMessageError(), weakReferenceContext.get(),
                        weakReferenceContext.get().getPaymentMethod()!!.getCreditCard().terminal)) {
                    return
                } else if (transactionType.equals(TransactionType.BALANCE_REFILL)) {
                    // The third-party flag is checked before the codes, so third-party refills
                    // always show the server message and never reach codes 450 or 114.
                    if (context.getIntent().getBooleanExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false)) {
                        displayMessage = response.getMessageError().getMessage()
                    } else if (code == 450) {
                        errorMessageResourceId = R.string.invalid_subscription_for_third_party_refill
                    } else if (code == 114) {
                        // For example, a minimum extra of 5.0 and a maximum of 100.0 are each
                        // money-formatted and put into the refill range text.
                        displayMessage = getInvalidAmountMessageForTransaction()
                    }
                } else if (transactionType.equals(TransactionType.TRANSFER_BALANCE)) {
                    if (code == 449) {
                        errorMessageResourceId = R.string.subscription_must_be_active_to_transfer_balance
                    } else if (code == 401 || code == 100) {
                        errorMessageResourceId = R.string.transfer_balance_invalid_category
                    } else if (code == 114) {
                        displayMessage = getInvalidAmountMessageForTransaction()
                    } else if (code == 111
                        || code == 117
                    ) {
                        displayMessage = response.getMessageError().getMessage()
                    }
                } else if (transactionType.equals(TransactionType.CLARO_LOAN)) {
                    if (code == 401) {
                        errorMessageResourceId = R.string.invalid_category_for_claro_loan
                    } else if (code == 123) {
                        errorMessageResourceId = R.string.max_credit_limit_exceeded_for_claro_loan_error_message
                    } else if (code == 126) {
                        errorMessageResourceId = R.string.invalid_validity_for_claro_loan_error_message
                    } else if (code == 160) {
                        errorMessageResourceId = R.string.plan_already_has_claro_loan_error_message
                    }
                } else if (transactionType.equals(TransactionType.BILL_PAYMENT)) {
                    if (code == 114) {
                        errorMessageResourceId = R.string.invalid_amount_for_bill_payment_transaction
                    }
                } else if (transactionType.equals(TransactionType.MULTIPLE_BILL_PAYMENT)) {
                    if (code == 114) {
                        errorMessageResourceId = R.string.invalid_amount_for_bill_payment_transaction
                    }
                } else if (transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION) ||
                    transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
                ) {
                    if (code == 450) {
                        errorMessageResourceId = R.string.invalid_subscription_for_prepaid_favorite
                    }
                } else if (transactionType.equals(TransactionType.GIVE_DATA_PACKET) ||
                    transactionType.equals(TransactionType.SHARE_DATA_PACKET)
                ) {
                    // Give and share pass the server message through for codes 111, 117 and 112.
                    // Any other code for these types gets the generic text.
                    if (code == 111 ||
                        code == 117 || code == 112
                    ) {
                        displayMessage = response.getMessageError().getMessage()
                    }
                }
            }
            displayMessage = displayMessage ?: context.getString(errorMessageResourceId)
            context.showErrorDialog(displayMessage, false)
        }

        /**
         * The status is checked again and the error object must be non-null; when it is null,
         * nothing is shown and the loading dialog is already gone. The server message is rendered
         * as HTML, and an empty one is replaced by maintenance_error_message.
         */
        private fun handleMaintenanceErrorCase(context: PaymentConfirmationActivity, response: ApiResponse) {
            if (response.getResponseCode() == 499 &&
                response.getMessageError() != null) {
                val errorMessage = if (o_2.isErrorMessageEmpty(response)) {
                    context.getString(R.string.maintenance_error_message)
                } else {
                    response.getMessageError().getMessage()
                }
                val errorMessageHtml: Spanned = HtmlUtils.fromHtml(errorMessage)
                CustomDialogBuilder(context).apply {
                    setDialogTitle(context.getString(R.string.empty_title))
                    setDialogMessage(errorMessageHtml)
                    setCancelable(false)
                    enablePositiveButton()
                    setPositiveButtonText(context.getString(R.string.close_capitalized))
                    setOnPositiveButtonClickCallback(ActionListener(context, 15))
                }.build()
            }
        }

        /**
         * A status code of 15 inside the error body selects the invalid-password dialog. Any other
         * 400 reply gets the shared processing-error dialog from BaseActivity.
         */
        private fun handleBadRequestResponse(context: BaseActivity, response: ApiResponse) {
            if (response.getMessageError().getStatusCode() == 15) {
                context.showInvalidPasswordDialog()
            } else {
                context.showErrorProcessingDialog()
            }
        }

        /**
         * Index 0's service id is read for every type, so an empty list throws even for types
         * whose URL ignores it. Formats with two placeholders get the user and service ids; the
         * billables and third-party refill paths take the user id only. Unlisted types return an
         * empty URL.
         */
        private fun getUrlForTransaction() : String {
            val userId = o_2.getUserId(weakReferenceContext.get())
            val serviceId = subscriptionsList[0].getServiceId()
            return when(transactionType) {
                TransactionType.CLARO_LOAN -> {
                    String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/loans/" + UrlPlaceHolders.NEW.value, userId, serviceId)
                }
                TransactionType.BALANCE_REFILL -> {
                    // The third-party flag is tested before the own-service flag, so when both are
                    // set the third-party endpoint wins. getJsonForTransaction uses the same
                    // order, which keeps the URL and body matched.
                    if (weakReferenceContext.get().getIntent().getBooleanExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false)) {
                        String.format(ApiEndpoints.getSubscriptionsPath() + "/refillThirdPartyByToken/new/" + ApiEndpoints.V2, userId)
                    } else if (weakReferenceContext.get().getIntent().getBooleanExtra("com.raldelix.miclaro.IS_REFILL_OWN_SERVICE_AS_THIRD_PARTY", false)) {
                        String.format(ApiEndpoints.getSubscriptionsPath() + "/refillThirdParty/new/" + ApiEndpoints.V2, userId)
                    } else {
                        String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/refills/new/" + ApiEndpoints.V2, userId, serviceId)
                    }
                }
                TransactionType.TRANSFER_BALANCE -> {
                    String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/transfers/tkn", userId, serviceId)
                }
                TransactionType.GIVE_DATA_PACKET -> {
                    String.format(ApiEndpoints.getOffersUrl() + "/gift", userId, serviceId)
                }
                TransactionType.BILL_PAYMENT -> {
                    String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/payments/new/" + ApiEndpoints.V2, userId, serviceId)
                }
                TransactionType.MULTIPLE_BILL_PAYMENT,
                TransactionType.PAY_PAYMENT_EXTENSION,
                TransactionType.PAY_PAYMENT_AGREEMENT-> String.format(ApiEndpoints.getBillablesPath() + "/payments/new/" + ApiEndpoints.V2, userId)
                TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION,
                TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION-> String.format(ApiEndpoints.getFavoritesUrl(), userId, serviceId)
                TransactionType.SHARE_DATA_PACKET -> { String.format(ApiEndpoints.getOffersShareUrl(), userId, serviceId) }
                else -> ""
            }
        }

        /**
         * CHANGE uses PUT and ADD uses POST, while both go to the same favorites URL.
         */
        private fun getHttpMethodForTransaction() : String {
            return if (transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)) {
                "PUT"
            } else {
                "POST"
            }
        }

        /**
         * The password argument is the validation key, or an empty string when startPaymentFlow
         * serves a lite user. An own-service refill with neither flag reuses the single
         * bill-payment body.
         */
        private fun getJsonForTransaction(password: String?) : String {
            val context = weakReferenceContext.get()
            return when {
                transactionType.equals(TransactionType.MULTIPLE_BILL_PAYMENT) ||
                    transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT) ||
                    transactionType.equals(TransactionType.PAY_PAYMENT_EXTENSION) -> {
                    buildMultipleBillPaymentJson(context, password)
                }
                transactionType.equals(TransactionType.BILL_PAYMENT) -> {
                    buildSingleBillPaymentJson(context, password)
                }
                transactionType.equals(TransactionType.BALANCE_REFILL) -> {
                    if (context.intent.getBooleanExtra(
                            "com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false)) {
                        buildThirdPartyRefillJson(context, password)
                    }
                    else if (context.intent.getBooleanExtra(
                            "com.raldelix.miclaro.IS_REFILL_OWN_SERVICE_AS_THIRD_PARTY", false)) {
                        buildOwnServiceRefillJson(context, password)
                    }
                    else {
                        buildSingleBillPaymentJson(context, password)
                    }
                }
                transactionType.equals(TransactionType.TRANSFER_BALANCE) -> {
                    buildTransferBalanceJson(context, password)
                }
                // The loan id comes from the SELECTED_CLARO_LOAN extra. The cast throws if that
                // extra is missing.
                transactionType.equals(TransactionType.CLARO_LOAN) -> {
                    val gson = GsonBuilder().create()
                    val values = o_2.hashMapOf("password", password)
                    val loanSelected = context.intent.getSerializableExtra(
                        "com.raldelix.miclaro.SELECTED_CLARO_LOAN") as LoanAdapterItem
                    values.put("id", loanSelected.getLoanId())
                    gson.toJson(values)
                }
                transactionType.equals(TransactionType.GIVE_DATA_PACKET) -> {
                    buildGiveDataPacketJson(context, password)
                }
                transactionType.equals(TransactionType.SHARE_DATA_PACKET) -> {
                    buildShareDataPacketJson(context, password)
                }
                transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION) -> {
                    buildPrepaidFavoriteChangeJson(context, password)
                }
                transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION) -> {
                    buildPrepaidFavoriteAddJson(context, password)
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Formats the minimum and maximum extras as money and puts them into the range message for
         * the type. A missing extra formats as 0.0. Only the code-114 branches of refill and
         * transfer call it, so the empty fallback is not reached from here.
         */
        private fun getInvalidAmountMessageForTransaction() : String {
            val context = weakReferenceContext.get()
            val moneyFormatter = StringFormatter(weakReferenceContext.get())
            moneyFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION)
            val errorMessage: String

            return if (transactionType.equals(TransactionType.BALANCE_REFILL)) {
                moneyFormatter.setUnFormattedString(context.intent.getDoubleExtra("com.raldelix.miclaro.REFILL_BALANCE_MINIMUM_AMOUNT", 0.0).toString())
                val minimumAmount = moneyFormatter.format()
                moneyFormatter.setUnFormattedString(context.intent.getDoubleExtra("com.raldelix.miclaro.REFILL_BALANCE_MAXIMUM_AMOUNT", 0.0).toString())
                val maximumAmount = moneyFormatter.format()
                errorMessage = String.format(context.getString(R.string.invalid_amount_for_refill_balance_transaction),
                    minimumAmount, maximumAmount)
                errorMessage
            } else if (transactionType.equals(TransactionType.TRANSFER_BALANCE)) {
                moneyFormatter.setUnFormattedString(context.intent.getDoubleExtra("com.raldelix.miclaro.TRANSFER_BALANCE_MINIMUM_AMOUNT", 0.0).toString())
                val minimumAmount = moneyFormatter.format()
                moneyFormatter.setUnFormattedString(context.intent.getDoubleExtra("com.raldelix.miclaro.TRANSFER_BALANCE_MAXIMUM_AMOUNT", 0.0).toString())
                val maximumAmount = moneyFormatter.format()
                errorMessage = String.format(context.getString(R.string.invalid_amount_for_transfer_balance_transaction),
                    minimumAmount, maximumAmount)
                errorMessage
            } else {
                ""
            }
        }

        private fun getTagForLog(methodName:String) : String {
            return "PaymentConfirmationDetail" + ".ProcessTransactionTask" + methodName
        }
    }

    /**
     * A payment-button method bypasses ProcessTransactionTask. One detail is built per service
     * with its due amount, reconnection amount and plain number, and the loading dialog is handed
     * to the callback to close. Any other method, including null, goes through the task with the
     * key as params[0].
     */
    fun startTransaction(transactionValidationKey: String?) {
        if (PaymentMethod.PAYMENT_BUTTON.equals(paymentMethod)) {
            val transaction = PaymentButtonTransaction()
            transaction.setPassword(transactionValidationKey)
            // This path requires the method to hold a payment button, or the !! throws.
            transaction.setPaymentButtonId(paymentMethod!!.getPaymentButton().getId())
            transaction.setPaymentType(PaymentButtonTransactionType.BILL)
            val details = ArrayList<PaymentButtonTransactionDetail>()
            for (subscription in mSubscriptionsList) {
                val detail = PaymentButtonTransactionDetail()
                detail.setAmount(subscription.getDueAmount())
                detail.setReconnectionAmount(
                    AppUtils.parseAmount(subscription.getServiceReconnectionDueAmount()))
                detail.setMsisdn(StringFormatter.formatString(this, subscription.getServiceNumber(),
                    StringFormatter.FormatType.PLAIN_PHONE_NUMBER))
                details.add(detail)
            }
            transaction.setPaymentDetails(details)
            val loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.processing_request)
            loadingDialog.showDialog()
            PaymentTransactionTaskLauncher(this, transaction, PaymentConfirmationCallback(this, loadingDialog))
        } else {
            ProcessTransactionTask(this).execute(transactionValidationKey)
        }
    }

    /**
     * Each branch sets the event name and its own attributes. The amount key defaults to
     * amount_event_param, while give, loan and share rename it. Whatever the key, its value is the
     * adapter total. Types without a branch log an event with an empty name.
     */
    fun sendAnalyticsEvent() {
        var eventName = ""
        var amountAttributeName = getString(R.string.amount_event_param)
        val eventAttributes = HashMap<String, String?>()
        when (transactionType) {
            TransactionType.PAY_PAYMENT_EXTENSION -> {
                eventName = getString(R.string.pay_payment_extension_event_name)
                val paProps = intent.getParcelableExtra<PaExtInfo>("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")
                if (paProps != null) {
                    eventAttributes[getString(R.string.payment_date_event_param)] = LocalDateTime.now().toString()
                    eventAttributes[getString(R.string.scheduled_payment_date_event_param)] = paProps.getAgreementEndDate()
                    eventAttributes[getString(R.string.created_date_event_param)] = paProps.getAgreementStartDate()
                }
            }
            TransactionType.PAY_PAYMENT_AGREEMENT -> {
                eventName = getString(R.string.pay_payment_agreement_event_name)
                val paProps = intent.getParcelableExtra<PaExtInfo>("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION")
                if (paProps != null) {
                    // Only the first service and the first quote detail are read. Empty
                    // collections throw NoSuchElementException, and a quote that is not a
                    // PaExtQuoteDetail throws ClassCastException.
                    eventAttributes[getString(R.string.initial_payment_event_param)] =
                        getString(if (mSubscriptionsList.iterator().next().isInitialQuote()) R.string.yes else R.string.no)
                    eventAttributes[getString(R.string.payment_date_event_param)] = LocalDateTime.now().toString()
                    eventAttributes[getString(R.string.close_date_event_param)] = paProps.getAgreementEndDate()
                    eventAttributes[getString(R.string.created_date_event_param)] = paProps.getAgreementStartDate()
                    eventAttributes[getString(R.string.quote_amount_event_param)] =
                        (paProps.getQuoteDetails().iterator().next() as PaExtQuoteDetail).getQuoteAmount().toString()
                }
            }
            TransactionType.BILL_PAYMENT,
            TransactionType.MULTIPLE_BILL_PAYMENT-> {
                if (TransactionType.BILL_PAYMENT.equals(transactionType)) {
                    eventName = getString(R.string.bill_payment_event_name)
                } else {
                    eventName = getString(R.string.multiple_bills_payment_event_name)
                    // The count comes from the adapter, so it can differ from the size of
                    // mSubscriptionsList.
                    eventAttributes[getString(R.string.number_of_paid_subscriptions_event_param)] = mPaymentConfirmationAdapter.getNumberOfSubscriptionsToPay().toString()
                }
                if (paymentMethod != null) {
                    eventAttributes[getString(R.string.payment_method_event_param)] = paymentMethod.toString()
                    if (PaymentMethod.PAYMENT_BUTTON.equals(paymentMethod)) {
                        eventAttributes[getString(R.string.payment_method_description_event_param)] = paymentMethod!!.getPaymentButton().getDescription()
                    }
                }
            }
            TransactionType.GIVE_DATA_PACKET -> {
                eventName = getString(R.string.give_data_packet_event_name)
                val offer = intent.getParcelableExtra<Offer>("com.raldelix.miclaro.OFFER_INFORMATION")
                eventAttributes[getString(R.string.type_event_param)] = intent.getStringExtra(ActivityConstants.Extras.PCRF_TYPE.toString())
                // GIVE_DATA_PACKET requires the OFFER_INFORMATION extra, or the !! throws.
                eventAttributes[getString(R.string.name_event_param)] = offer!!.getDescription()
                eventAttributes[getString(R.string.capacity_event_param)] = offer.getFormattedSize()
                amountAttributeName = getString(R.string.price_event_param)
            }
            TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION -> {
                eventName = getString(R.string.prepaid_favorite_subscription_added_event_name)
                eventAttributes[getString(R.string.type_event_param)] = (mSubscriptionsList[1] as PrepaidFavoriteSubscription).getPrepaidFavoriteSubscriptionsType().toString()
            }
            TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION -> {
                eventName = getString(R.string.prepaid_favorite_subscription_replaced_event_name)
                eventAttributes[getString(R.string.type_event_param)] = (mSubscriptionsList[1] as PrepaidFavoriteSubscription).getPrepaidFavoriteSubscriptionsType().toString()
            }
            TransactionType.BALANCE_REFILL -> {
                eventName = getString(R.string.balance_refill_event_name)
                eventAttributes[getString(R.string.third_party_refill_event_param)] = intent.getBooleanExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false).toString()
            }
            TransactionType.TRANSFER_BALANCE -> {
                eventName = getString(R.string.transfer_balance_event_name)
            }
            TransactionType.CLARO_LOAN -> {
                eventName = getString(R.string.claro_loan_event_name)
                amountAttributeName = getString(R.string.amount_to_pay_event_param)
                val loan = intent.getSerializableExtra("com.raldelix.miclaro.SELECTED_CLARO_LOAN") as LoanAdapterItem
                eventAttributes[getString(R.string.requested_amount_event_param)] = loan.getLoanAmount()
            }
            TransactionType.SHARE_DATA_PACKET -> {
                eventName = getString(R.string.share_data_packets_event_name)
                amountAttributeName = getString(R.string.service_cost_event_param)
            }
            else -> {
                eventName = ""
            }
        }
        eventAttributes[amountAttributeName] = mPaymentConfirmationAdapter.getTotalDueAmount().toString()
        AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, eventName, eventAttributes)
    }

    /**
     * Opens the validation screen for index 0's service. Its result returns under
     * VALIDATE_TRANSACTION_ACTIVITY_RQ and, unless CLOSE_ACTIVITY is set, calls startTransaction
     * with the returned key.
     */
    fun openValidateTransaction() {
        val intent = Intent(this, ValidateTransactionActivity::class.java)
        intent.putExtra(ActivityConstants.Extras.SERVICE_TO_VALIDATE_TRANSACTION.toString(), mSubscriptionsList[0])
        intent.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), transactionType)
        if (transactionType.equals(TransactionType.BALANCE_REFILL)) {
            // For refills, the service extra is overwritten under the same key with the value this
            // screen was started with, and the OTP sending technique is forwarded as well.
            intent.putExtra(ActivityConstants.Extras.SERVICE_TO_VALIDATE_TRANSACTION.toString(), this@PaymentConfirmationActivity.intent.getSerializableExtra(ActivityConstants.Extras.SERVICE_TO_VALIDATE_TRANSACTION.toString()))
            intent.putExtra(ActivityConstants.Extras.OTP_SEND_TECH.toString(), this@PaymentConfirmationActivity.intent.getSerializableExtra(ActivityConstants.Extras.OTP_SEND_TECH.toString()))
        }
        startActivityForResult(intent, VALIDATE_TRANSACTION_ACTIVITY_RQ)
        overridePendingTransition(R.anim.activity_transition_fade_in_animation, R.anim.activity_transition_stay_visible)
    }

    /**
     * Returns the live list, not a copy, so callers that change it change what the request
     * builders read.
     */
    fun getSubscriptions() : ArrayList<Subscriptions> { return mSubscriptionsList }

    fun getTaxesInformation() : ArrayList<String> { return mTaxesInformation }

    fun getPaymentMethod() : PaymentMethod? { return paymentMethod }

    fun getTransactionType() : TransactionType { return transactionType }

    /** Opens the payment-button screen with the payload stored by setTransactionPayload. */
    fun startPaymentProcess() {
        // Does nothing until setTransactionPayload has stored a non-null payload.
        val payload = mTransactionPayload ?: return
        openPaymentButtonActivity(this, payload)
    }

    companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun getTransactionType(activity: PaymentConfirmationActivity): TransactionType = activity.getTransactionType()

        @JvmStatic
        fun getTaxesInformation(activity: PaymentConfirmationActivity): ArrayList<String> = activity.getTaxesInformation()

        @JvmStatic
        fun getSubscriptions(activity: PaymentConfirmationActivity): ArrayList<Subscriptions> = activity.getSubscriptions()

        /**
         * onActivityResult dispatches only on these values, so each one must stay unique among
         * this screen's startActivityForResult calls. The receipt, success and payment-button
         * codes share one handling path.
         */
        private const val TRANSACTION_SUCCESSFUL_ACTIVITY_RQ = 1
        private const val PAYMENT_RECEIPT_ACTIVITY_RQ = 2
        private const val VALIDATE_TRANSACTION_ACTIVITY_RQ = 3
        private const val PAYMENT_ANOTHER_AMOUNT_ACTIVITY_RQ = 4
        private const val PAYMENT_METHODS_ACTIVITY_RQ = 5
        private const val PROCESS_PAYMENT_WITH_PAYMENT_BUTTON_ACTIVITY_RQ = 6

        const val ZERO = 0

        /**
         * Lite users skip every confirmation step and send the transaction at once with an empty
         * key. Other users are routed by transaction ordinal to the validation screen, the
         * password prompt or the balance check.
         */
        @JvmStatic
        fun startPaymentFlow(context: PaymentConfirmationActivity) {
            if (UserData.getInstance(context).getCustomer().isLiteUser()) {
                context.startTransaction("")
                return
            }
            val isThirdPartyRefill = context.intent.getBooleanExtra(
                "com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false)
            // Transaction types are matched by their position in TransactionType
            when (context.getTransactionType().ordinal) {
                // Ordinal 1 uses the validation screen only for third-party refills; otherwise it
                // shows the password prompt.
                31, 33, 34 -> context.openValidateTransaction()
                1 -> {
                    if (isThirdPartyRefill) {
                        context.openValidateTransaction()
                    } else {
                        AppUtils.showPasswordConfirmation(context,
                            PasswordConfirmationCallback(context))
                    }
                }
                // The password prompt is shown only when a cached AccountBalance exists for the
                // first service and its prepaid balance covers the due amount. For example, a due
                // amount of 50 with a prepaid balance of 40 shows the empty-balance message. A
                // missing cache entry (an earlier transaction drops it, handleTransactionResponse)
                // is loaded first, then checked.
                18 -> {
                    val subscription = context.getSubscriptions()[0]
                    val balance: AccountBalance? = ServiceNumberCache.getAccountBalance(
                        subscription.getServiceNumber())
                    // The callback overrides onTaskCancelled, which reruns startPaymentFlow, and
                    // onTaskCompletedWithError, which shows the processing-error dialog.
                    if (balance == null) {
                        SubscriptionBalanceLoader(context, subscription.getServiceId(), subscription.getServiceNumber(),
                            object : TaskCallback {
                                override fun onTaskCancelled() = startPaymentFlow(context)
                                override fun onTaskCompletedWithError(error: ApiResponse?) = context.showErrorProcessingDialog()
                            })
                        return
                    }
                    if (balance != null) {
                        val prepaidBalance = balance.getPrepaid().getBalance().toDouble()
                        // The comparison is inclusive: a due amount of 40 with a prepaid balance
                        // of exactly 40 still shows the password prompt.
                        if (subscription.getDueAmount() <= prepaidBalance) {
                            AppUtils.showPasswordConfirmation(context,
                                PasswordConfirmationCallback(context))
                            return
                        }
                    }
                    context.showMessageDialog(
                        R.string.empty_title,
                        context.getString(R.string.add_prepaid_favorite_number_empty_balance_message), false) }
                else -> AppUtils.showPasswordConfirmation(context,
                    PasswordConfirmationCallback(context))
            }
        }

        /**
         * The recipient is the second service, sent in plain phone format as thirdPartyMsisdn, and
         * offerId comes from the OFFER_INFORMATION extra, which must be present or the !! throws.
         */
        fun buildGiveDataPacketJson(context: PaymentConfirmationActivity, password: String?) : String {
            val gson = GsonBuilder().create()
            val formatter = StringFormatter(context)
            formatter.setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            formatter.setUnFormattedString(context.getSubscriptions()[1].getServiceNumber())
            val offer = context.intent.getParcelableExtra<Offer>(
                "com.raldelix.miclaro.OFFER_INFORMATION")
            val values = o_2.hashMapOf("token", password)
            values.put("thirdPartyMsisdn", formatter.format())
            values.put("offerId", offer!!.getOfferId())
            return gson.toJson(values)
        }

        /**
         * The amount is the adapter total rather than a per-service figure, and the reconnection
         * amount comes from index 0. The method must carry a credit card, or the !! throws.
         * Own-service refills without a flag also use this body.
         */
        fun buildSingleBillPaymentJson(context: PaymentConfirmationActivity, password: String?) : String {
            val creditCardPayments = CreditCardPayments()
            creditCardPayments.setTransactionAmount(context.mPaymentConfirmationAdapter.getTotalDueAmount())
            creditCardPayments.setCreditCardCvv2("123")
            creditCardPayments.setAccountNumber(context.getPaymentMethod()!!.getCreditCard().accountNumber)
            creditCardPayments.setUserPassword(password)
            creditCardPayments.setReconnectionAmount(
                AppUtils.parseAmount(context.getSubscriptions()[0].getServiceReconnectionDueAmount()))
            return GsonBuilder().create().toJson(creditCardPayments)
        }

        /**
         * One PaymentPair is built per service with its calculateServiceAmount result. For
         * example, one service due 20 and another with a partial amount of 10 give amounts of 20.0
         * and 10.0. A plain number containing non-digits makes toLong throw NumberFormatException.
         */
        fun buildMultipleBillPaymentJson(context: PaymentConfirmationActivity, password: String?) : String {
            val payments = ArrayList<PaymentPair>()
            var isThirdParty: Boolean
            var msisdn: Long
            var amount: Double?
            var payment: PaymentPair
            for (subscription in context.getSubscriptions()) {
                msisdn = StringFormatter.getPlainPhoneNumber(context,
                    subscription.getServiceNumber()).toLong()
                isThirdParty = subscription.isThirdParty()
                amount = context.calculateServiceAmount(subscription)
                payment = PaymentPair()
                payment.setAmount(amount)
                payment.setMsisdn(msisdn)
                payment.setThirdParty(isThirdParty)
                payment.setReconnectionAmount(
                    AppUtils.parseAmount(subscription.getServiceReconnectionDueAmount()))
                payments.add(payment)
            }
            val bulkPayments = CreditCardBulkPayment()
            bulkPayments.setCreditCardCvv2("123")
            bulkPayments.setAccountNumber(context.getPaymentMethod()!!.getCreditCard().accountNumber)
            bulkPayments.setUserPassword(password)
            bulkPayments.setPayments(payments)
            val gson = GsonBuilder()
                .addSerializationExclusionStrategy(
                    CreditCardFieldExclusionStrategy("reconnectionAmount"))
                .create()
            return gson.toJson(bulkPayments)
        }

        /**
         * Shares with the second service, sent in plain phone format, at
         * ShareOfferRequest.DEFAULT_SHARE_PERCENTAGE.
         */
        fun buildShareDataPacketJson(context: PaymentConfirmationActivity, password: String?) : String {
            val formatter = StringFormatter(context, context.getSubscriptions()[1].getServiceNumber(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            val payments = ShareOfferRequest(password, formatter.format(),
                ShareOfferRequest.DEFAULT_SHARE_PERCENTAGE)
            return Gson().toJson(payments)
        }

        /**
         * Reads the favorite at index 1 and sends its own favorite number and its type name from
         * toString.
         */
        fun buildPrepaidFavoriteAddJson(context: PaymentConfirmationActivity, password: String?) : String {
            val gson = Gson()
            val prepaidFavoriteSubscription = context.getSubscriptions()[1] as PrepaidFavoriteSubscription
            val formatter = StringFormatter(context, prepaidFavoriteSubscription.getMsisdnFavorite(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            return gson.toJson(hashMapOf(
                "favoriteMsisdn" to formatter.format(),
                "password" to password,
                "favoriteType" to prepaidFavoriteSubscription.getPrepaidFavoriteSubscriptionsType().toString()))
        }

        /**
         * The formatter is reused, so favoriteMsisdn must be read before setUnFormattedString
         * replaces the input with index 2's number for newFavoriteMsisdn.
         */
        fun buildPrepaidFavoriteChangeJson(context: PaymentConfirmationActivity, password: String?) : String {
            val gson = Gson()
            val prepaidFavoriteSubscription = context.getSubscriptions()[1] as PrepaidFavoriteSubscription
            val formatter = StringFormatter(context, prepaidFavoriteSubscription.getMsisdnFavorite(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            val values = hashMapOf(
                "favoriteMsisdn" to formatter.format(),
                "password" to password,
                "favoriteType" to prepaidFavoriteSubscription.getPrepaidFavoriteSubscriptionsType().toString())
            formatter.setUnFormattedString(context.getSubscriptions()[2].getServiceNumber())
            values["newFavoriteMsisdn"] = formatter.format()
            return gson.toJson(values)
        }

        /**
         * Unlike the own-service body, the validation key goes into the token field rather than
         * the user password. The target is index 0's number.
         */
        fun buildThirdPartyRefillJson(context: PaymentConfirmationActivity, password: String?) : String {
            val formatter = StringFormatter(context, context.mSubscriptionsList[0].getServiceNumber(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            val payments = CreditCardPayments()
            payments.setTransactionAmount(context.mPaymentConfirmationAdapter.getTotalDueAmount())
            payments.setCreditCardCvv2("123")
            payments.setAccountNumber(context.getPaymentMethod()!!.getCreditCard().accountNumber)
            payments.setToken(password)
            payments.setSubscriptionMsisdn(formatter.format())
            return GsonBuilder().create().toJson(payments)
        }

        fun buildOwnServiceRefillJson(context: PaymentConfirmationActivity, password: String?) : String {
            val formatter = StringFormatter(context, context.mSubscriptionsList[0].getServiceNumber(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            val payments = CreditCardPayments()
            payments.setTransactionAmount(context.mPaymentConfirmationAdapter.getTotalDueAmount())
            payments.setCreditCardCvv2("123")
            payments.setAccountNumber(context.getPaymentMethod()!!.getCreditCard().accountNumber)
            payments.setUserPassword(password)
            payments.setSubscriptionMsisdn(formatter.format())
            return GsonBuilder().create().toJson(payments)
        }

        /**
         * The amount is the adapter total and the recipient is index 1's number as a Long. A
         * non-numeric plain number makes toLong throw.
         */
        fun buildTransferBalanceJson(context: PaymentConfirmationActivity, password: String?) : String {
            val gson = GsonBuilder().create()
            val values = o_2.hashMapOf("token", password)
            values.put("amount", context.mPaymentConfirmationAdapter.getTotalDueAmount())
            values.put("msisdn", StringFormatter.getPlainPhoneNumber(context,
                    context.mSubscriptionsList[1].getServiceNumber()).toLong())
            return gson.toJson(values)
        }

        /**
         * The steps run in order. Cached balances for each service are dropped, which makes the
         * startPaymentFlow balance check reload them. Bill payments also drop the billable list,
         * and dashboard widgets are refreshed for each service, with consumption widgets added for
         * balance-changing types. Analytics is logged before updateServiceDueAmounts rewrites the
         * due amounts, and then the next screen opens.
         */
        fun handleTransactionResponse(activity: PaymentConfirmationActivity,
                                              transactionResponse: PaymentsTransactionResponse) {
            for (subscription in activity.getSubscriptions()) {
                ServiceNumberCache.removeBalance(subscription.getServiceNumber())
            }
            if (activity.getTransactionType().equals(TransactionType.BILL_PAYMENT) ||
                activity.getTransactionType().equals(TransactionType.MULTIPLE_BILL_PAYMENT)) {
                CacheFacade.removeCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS)
            }
            for (subscription: Subscriptions in activity.getSubscriptions()) {
                WidgetUtils.refreshWidgetsDisplayingSubscription(activity, DashboardWidgetProvider::class.java,
                    subscription.getServiceId(), "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_")
                if (activity.getTransactionType().equals(TransactionType.BALANCE_REFILL) ||
                    activity.getTransactionType().equals(TransactionType.TRANSFER_BALANCE) ||
                    activity.getTransactionType().equals(TransactionType.CLARO_LOAN) ||
                    activity.getTransactionType().equals(TransactionType.GIVE_DATA_PACKET) ||
                    activity.getTransactionType().equals(TransactionType.SHARE_DATA_PACKET)
                ) {
                    WidgetUtils.refreshWidgetsDisplayingSubscription(activity, ConsumptionWidgetProvider::class.java,
                        subscription.getServiceId(), "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_CONSUMPTION_WIDGET_ID_")
                }
            }
            activity.sendAnalyticsEvent()
            // Bill-type payments, refills, transfers, gifts, extensions and agreements go to the
            // receipt. Loans, shares, favorites and anything else go to the success screen.
            if (activity.getTransactionType().isBillPaymentTransaction() ||
                TransactionType.BALANCE_REFILL.equals(activity.getTransactionType()) ||
                TransactionType.TRANSFER_BALANCE.equals(activity.getTransactionType()) ||
                TransactionType.GIVE_DATA_PACKET.equals(activity.getTransactionType()) ||
                TransactionType.PAY_PAYMENT_EXTENSION.equals(activity.getTransactionType()) ||
                TransactionType.PAY_PAYMENT_AGREEMENT.equals(activity.getTransactionType())
            ) {
                activity.updateServiceDueAmounts()
                val paymentReceiptActivity = Intent(activity, PaymentReceiptActivity::class.java)
                paymentReceiptActivity.putExtra(ActivityConstants.Extras.PAYMENT_RESPONSE.toString(), transactionResponse)
                paymentReceiptActivity.putExtra(ActivityConstants.Extras.SERVICE.toString(), activity.mSubscriptionsList)
                paymentReceiptActivity.putExtra(ActivityConstants.Extras.TOTAL_PAID_AMOUNT.toString(), activity.mPaymentConfirmationAdapter.getTotalDueAmount())
                if (TransactionType.TRANSFER_BALANCE.equals(activity.getTransactionType())) {
                    paymentReceiptActivity.putExtra(ActivityConstants.Extras.TRANSACTION_COST.toString(), activity.getIntent().getDoubleExtra(
                        "com.raldelix.miclaro.TRANSFER_COST", 0.0))
                }
                if (TransactionType.GIVE_DATA_PACKET.equals(activity.getTransactionType())) {
                    paymentReceiptActivity.putExtra(ActivityConstants.Extras.OFFER.toString(), activity.intent.getParcelableExtra<Offer>(
                        "com.raldelix.miclaro.OFFER_INFORMATION"))
                }
                if (activity.getPaymentMethod() != null &&
                    activity.getPaymentMethod()!!.getCreditCard() != null) {
                    paymentReceiptActivity.putExtra(ActivityConstants.Extras.CREDIT_CARD_TERMINAL.toString(), activity.getPaymentMethod()!!.getCreditCard().terminal)
                }
                // A multiple bill payment that holds a single service is presented to the receipt
                // as a BILL_PAYMENT.
                if (TransactionType.MULTIPLE_BILL_PAYMENT.equals(activity.getTransactionType()) &&
                    activity.getSubscriptions() != null &&
                    activity.getSubscriptions().size == 1
                ) {
                    paymentReceiptActivity.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), TransactionType.BILL_PAYMENT)
                } else {
                    paymentReceiptActivity.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), activity.getTransactionType())
                }
                activity.startActivityForResult(paymentReceiptActivity, PAYMENT_RECEIPT_ACTIVITY_RQ)
                activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
            } else {
                val transactionSuccessfulActivity = Intent(activity, TransactionSuccessfulActivity::class.java)
                transactionSuccessfulActivity.putExtra(ActivityConstants.Extras.PAYMENT_RESPONSE.toString(), transactionResponse)
                transactionSuccessfulActivity.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", activity.getTransactionType().toString())
                if (TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION.equals(activity.getTransactionType()) ||
                    TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION.equals(activity.getTransactionType())
                ) {
                    // Favorites pass the first service and forward FAVORITE_SERVICE_PREPAID_TYPE
                    // from this screen's intent.
                    transactionSuccessfulActivity.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", activity.mSubscriptionsList.iterator().next() as Serializable)
                    transactionSuccessfulActivity.putExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE", activity.intent.getSerializableExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE"))
                }
                activity.startActivityForResult(transactionSuccessfulActivity, TRANSACTION_SUCCESSFUL_ACTIVITY_RQ)
                activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
            }
        }

        /**
         * Returns true at the first service whose parsed reconnection amount is above zero. An
         * empty list gives false.
         */
        @JvmStatic
        fun hasAnyServiceWithReconnectionDue(activity: PaymentConfirmationActivity) : Boolean {
            for (subscription in activity.getSubscriptions()) {
                if (AppUtils.parseAmount(subscription.getServiceReconnectionDueAmount()) > 0) {
                    return true
                }
            }
            return false
        }

        /**
         * The counterpart check is true at the first amount of zero or less. A mixed list makes
         * both checks true, and an empty list makes both false.
         */
        @JvmStatic
        fun hasAnyServiceWithoutReconnectionDue(activity: PaymentConfirmationActivity) : Boolean {
            for (subscription in activity.getSubscriptions()) {
                if (AppUtils.parseAmount(subscription.getServiceReconnectionDueAmount()) <= 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Stores the payload read by startPaymentProcess. Passing null clears it, so a later
         * startPaymentProcess does nothing.
         */
        @JvmStatic
        fun setTransactionPayload(activity: PaymentConfirmationActivity, payload: PaymentButtonTransactionPayload?) {
            activity.mTransactionPayload = payload
        }

        @JvmStatic
        fun setFooterInfoMap(activity: PaymentConfirmationActivity, map: HashMap<CmsMessageInformation, String>) {
            activity.mFooterInfoMap = map
        }

        /**
         * Sends the service together with its row position, so that the result handled in
         * onActivityResult can refresh the same row. The footer map is null if setFooterInfoMap
         * never ran.
         */
        @JvmStatic
        fun openPaymentAnotherAmount(activity: PaymentConfirmationActivity, subscriptions: Subscriptions, position: Int) {
            val subscriptionTaxesInfo = SubscriptionTaxesInfo(subscriptions, position, activity.mFooterInfoMap)
            val extras = Bundle()
            extras.putSerializable("com.raldelix.miclaro.PAYMENT_CONFIRMATION_INFORMATION",
                subscriptionTaxesInfo)
            activity.startActivityForResult(
                Intent(activity, PaymentAnotherAmountActivity::class.java).putExtras(extras),
                PAYMENT_ANOTHER_AMOUNT_ACTIVITY_RQ
            )
            activity.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
        }

        /**
         * Due amounts are finalised first, so the list passed on carries them. The method must
         * hold a payment button, or the !! throws. Both an OK and a cancelled result from this
         * screen close the confirmation screen.
         */
        fun openPaymentButtonActivity(activity: PaymentConfirmationActivity,
                                              data: PaymentButtonTransactionPayload) {
            activity.updateServiceDueAmounts()
            val paymentButtonActivityIntent = Intent(activity, ProcessPaymentWithPaymentButtonActivity::class.java)
            paymentButtonActivityIntent.putExtra(ActivityConstants.Extras.PAYMENT_BUTTON_TRANSACTION_PAYLOAD.toString(), data)
            paymentButtonActivityIntent.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), activity.getTransactionType())
            paymentButtonActivityIntent.putExtra(ActivityConstants.Extras.SERVICE.toString(), activity.mSubscriptionsList)
            paymentButtonActivityIntent.putExtra(ActivityConstants.Extras.PAYMENT_BUTTON_ID.toString(), activity.paymentMethod!!.getPaymentButton().getId())
            paymentButtonActivityIntent.putExtra(ActivityConstants.Extras.TOTAL_PAID_AMOUNT.toString(), activity.mPaymentConfirmationAdapter.getTotalDueAmount())
            activity.startActivityForResult(paymentButtonActivityIntent, PROCESS_PAYMENT_WITH_PAYMENT_BUTTON_ACTIVITY_RQ)
            activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
        }

        /**
         * The position is sent as POSITION and comes back with the chosen method, which lets
         * onActivityResult replace that exact adapter row.
         */
        @JvmStatic
        fun openPaymentMethods(activity: PaymentConfirmationActivity, position: Int) {
            val paymentMethodsActivity = Intent(activity, PaymentMethodsActivity::class.java)
            paymentMethodsActivity.action = ActivityConstants.Actions.CHANGE_PAYMENT_METHOD.toString()
            paymentMethodsActivity.putExtra(ActivityConstants.Extras.POSITION.toString(), position)
            paymentMethodsActivity.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), activity.getTransactionType())
            paymentMethodsActivity.putExtra(ActivityConstants.Extras.SERVICE.toString(), activity.mSubscriptionsList)
            activity.startActivityForResult(paymentMethodsActivity, PAYMENT_METHODS_ACTIVITY_RQ)
            activity.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
        }
    }
}

/**
 * The weak link from [PaymentConfirmationActivity.ProcessTransactionTask] to its screen. get()
 * gives the screen as a plain (platform-like) value, the way the task's steps use it: they run
 * only while that screen is alive, and a collected screen reads as null as with WeakReference.
 */
private class ActivityReference<T : Any>(referent: T) : WeakReference<T>(referent) {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = super.get() as T
}
