/*
 * Shows a confirmation screen for buying one offer for one subscription, then sends the purchase
 * by one of three request paths chosen by payment method and turns the server's replies into
 * dialogs or a receipt screen. onCreate reads the offer, its category, the subscription, the
 * transaction type and the payment method from the launching intent, then starts a task that loads
 * CMS texts. bindOfferDetails fills the layout from a map keyed by those same texts. The static
 * helpers in the companion take the activity as a parameter, so callback and listener objects can
 * drive it from outside. The chosen payment method is kept both in the paymentMethod field and in
 * this activity's own intent extra: startPurchase, trackPurchaseEvent and openPaymentReceipt read
 * the extra, while the views read the field, and onActivityResult writes a newly picked method
 * into both. The confirm button has a listener only between onResume and onPause.
 */
package com.raldelix.miclaro.controller.offers

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.h0_2
import androidx.compose.foundation.text.t5_2
import androidx.core.content.ContextCompat
import androidx.navigation.o_2
import analytics.AnalyticsLogger
import cache.ServiceNumberCache
import com.bumptech.glide.load.model.u_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.transaction.PaymentTransactionTaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.DialogActionCallback
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity
import com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity
import com.raldelix.miclaro.controller.transactions.paymentbutton.ProcessPaymentWithPaymentButtonActivity
import com.raldelix.miclaro.customviews.CustomImagesContainer
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.offers.Offer
import com.raldelix.miclaro.entities.offers.OffersMenuOption
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.transaction.PaymentsTransactionResponse
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.transaction.CreditCardPurchase
import com.raldelix.miclaro.entities.transaction.PaymentMethod
import com.raldelix.miclaro.entities.transaction.PaymentType
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransaction
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionDetail
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionType
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.networking.ServiceErrorCodes
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants.Actions
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.WidgetUtils
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider
import com.raldelix.miclaro.widget.DashboardWidgetProvider
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Every lateinit field is set in onCreate, so any listener or companion helper that runs before
 * onCreate finishes fails with an UninitializedPropertyAccessException when it reaches one of
 * them.
 */
class BuyOfferConfirmationActivity : BaseActivity() {

    /**
     * Comes from the launching intent as a parcelable. Its id, price, loan amount and texts feed
     * the request bodies, the layout and the analytics event.
     */
    private lateinit var offer: Offer
    private lateinit var offerCategory: OffersMenuOption
    /**
     * This is null when the intent has no payment method extra. Every check keyed on it then falls
     * through: startPurchase takes its last branch, and updatePaymentMethodView shows only the
     * header and the outer container.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * openPaymentReceipt reads PAYMENT_RECEIPT_ACTIVITY_RQ through the activity instance.
     */
    private val PAYMENT_METHODS_ACTIVITY_RQ = 1
    private val PAYMENT_RECEIPT_ACTIVITY_RQ = 2
    /**
     * CMS texts that bindOfferDetails copies only for prepaid or control subscriptions, so for any
     * other subscription they stay null. updatePaymentMethodView shows them for the available
     * balance option.
     */
    private var mAvailableAmountTitle: String? = null
    private var mAvailableAmountImage: String? = null
    private lateinit var mTransactionType: TransactionType
    private lateinit var loanTitle: TextView
    private lateinit var loanAmount: TextView
    private lateinit var loanDisclaimer: TextView
    private lateinit var mConfirmButton: Button
    private lateinit var mSubscription: Subscriptions
    /**
     * Title and messages for the not-enough-balance dialog. handleNotAcceptableResponse uses the
     * roaming message for a roaming category and the detail message otherwise.
     */
    private var mEnoughBalance: String? = null
    private var mEnoughBalanceDetail: String? = null
    private var mEnoughBalanceRoaming: String? = null

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    /**
     * Returns the confirm-purchase string resource, not a service number.
     */
    override fun getServiceNumber2(): String? {
        return getString(R.string.confirm_purchase)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    /**
     * Left empty, so the action button does nothing on this screen.
     */
    override fun onActionButtonClicked2() {

    }

    /**
     * Sends the toolbar back button through onBackPressed, so it plays the same exit transition as
     * the system back key.
     */
    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onOptionsButtonClicked2() {

    }

    /**
     * Opens the payment method picker for a BUY_OFFER transaction and passes it this subscription
     * and offer. The chosen method comes back in onActivityResult under
     * PAYMENT_METHODS_ACTIVITY_RQ. The transition slides the picker up from the bottom while this
     * screen stays visible underneath.
     */
    fun openChangePaymentMethod() {
        val changePaymentMethod = Intent(this, PaymentMethodsActivity::class.java)
        changePaymentMethod.action = Actions.CHANGE_PAYMENT_METHOD.toString()
        changePaymentMethod.putExtra(
            Extras.TRANSACTION_TYPE.toString(),
            TransactionType.BUY_OFFER
        )
        changePaymentMethod.putExtra(Extras.SERVICE.toString(), mSubscription)
        changePaymentMethod.putExtra(Extras.OFFER.toString(), offer)
        startActivityForResult(changePaymentMethod, PAYMENT_METHODS_ACTIVITY_RQ)
        overridePendingTransition(
            R.anim.activity_transition_from_bottom,
            R.anim.activity_transition_stay_visible
        )
    }

    /**
     * The loan rows are hidden only for available balance; any other method, null included, shows
     * them. The method ends with updateTotalDueAmount, so the total always follows the method. For
     * example, switching from bill charge to available balance on an offer with a loan hides the
     * rows and changes the total from getTotalToPay to getPrice.
     */
    fun updateLoanVisibility() {
        val isAvailableBalance = PaymentMethod.AVAILABLE_BALANCE == paymentMethod
        loanTitle.visibility = if (isAvailableBalance) View.GONE else View.VISIBLE
        loanAmount.visibility = if (isAvailableBalance) View.GONE else View.VISIBLE
        loanDisclaimer.visibility = if (isAvailableBalance) View.GONE else View.VISIBLE
        updateTotalDueAmount()
    }

    /**
     * Sends the purchase with the password the user entered. It reads the payment method from the
     * intent extra, not from the field; onActivityResult keeps the two equal. Each branch shows a
     * LoadingDialog first and passes that dialog to its callback, which receives the outcome of
     * the task.
     */
    fun startPurchase(password: String?) {
        val paymentMethod = intent.getSerializableExtra(
            Extras.PAYMENT_METHOD.toString()
        ) as PaymentMethod?

        if (PaymentMethod.CREDIT_OR_DEBIT_CARD == paymentMethod) {
            // The card branch needs the method to carry a credit card; a null method or card
            // throws a NullPointerException here.
            val creditCard = paymentMethod!!.creditCard!!
            val accountNumber = creditCard.accountNumber
            val loadingDialog = LoadingDialog(
                this, R.string.please_wait,
                R.string.processing_request
            )
            loadingDialog.showDialog()
            val creditCardPurchase = CreditCardPurchase()
            creditCardPurchase.setPassword(password)
            creditCardPurchase.paymentType = PaymentType.OFFER_PURCHASE
            // The card charge is getTotalToPay, which is also the amount openPaymentReceipt
            // reports as paid when the method is a card.
            creditCardPurchase.purchaseItemId = offer.offerId.toString()
            creditCardPurchase.setAmount(offer.getTotalToPay())
            creditCardPurchase.setAccountNumber(accountNumber)
            creditCardPurchase.setCvv2("123")
            val userData = UserData.getInstance(this@BuyOfferConfirmationActivity)
            // The userId falls back to an empty string when UserData.getInstance returns null.
            val userId = if (userData != null) userData.customer.userId else ""
            // The pattern refers only to argument 2 through %2$s. The service id therefore fills
            // the placeholder, and the userId argument does not appear in the URL.
            val url = String.format(
                ApiEndpoints.getCustomerBaseUrl() + "/purchase/%2\$s/new/" +
                        ApiEndpoints.V2, userId, mSubscription.serviceId
            )
            val callback = BuyOfferPurchaseCallback(this, loadingDialog, creditCardPurchase)
            PaymentTransactionTaskLauncher(this, url, creditCardPurchase, callback)
        } else if (PaymentMethod.PAYMENT_BUTTON == paymentMethod) {
            // In the payment button branch, the transaction carries the password, the button id,
            // the OFFER_PURCHASE type and a list with a single detail entry.
            val paymentButtonTransaction = PaymentButtonTransaction()
            paymentButtonTransaction.setPassword(password)
            // The button id is read from the field, not from the local extra. It throws if the
            // field or its paymentButton is null.
            paymentButtonTransaction.paymentButtonId =
                this.paymentMethod!!.paymentButton!!.id
            paymentButtonTransaction.paymentType =
                PaymentButtonTransactionType.OFFER_PURCHASE
            val paymentDetails = ArrayList<PaymentButtonTransactionDetail>()
            val paymentButtonTransactionDetail = PaymentButtonTransactionDetail()
            // The single detail entry holds the subscription's due amount, its reconnection amount
            // as parsed by AppUtils.parseAmount, and its raw service number.
            paymentButtonTransactionDetail.amount = mSubscription.dueAmount
            paymentButtonTransactionDetail.reconnectionAmount =
                AppUtils.parseAmount(mSubscription.serviceReconnectionDueAmount)
            paymentButtonTransactionDetail.msisdn = mSubscription.rawServiceNumber
            paymentDetails.add(paymentButtonTransactionDetail)
            paymentButtonTransaction.paymentDetails = paymentDetails
            // start async task
            val loadingDialog = LoadingDialog(
                this, R.string.please_wait,
                R.string.processing_request
            )
            loadingDialog.showDialog()
            val callback = BuyOfferPaymentButtonCallback(this, loadingDialog)
            PaymentTransactionTaskLauncher(
                this,
                paymentButtonTransaction, callback
            )
        } else {
            // bill charge or available balance payment
            val loadingDialog = LoadingDialog(
                this, R.string.please_wait,
                R.string.quering_information
            )
            // This branch also handles a null method, because it is the fallback for anything that
            // is neither a card nor a payment button.
            loadingDialog.showDialog()
            val fallbackGetDataCallback = BuyOfferPurchaseFallbackCallback(this, loadingDialog)
            val serviceNumber = mSubscription.serviceId
            val userData = UserData.getInstance(this@BuyOfferConfirmationActivity)
            // Unlike the card branch, this dereferences the UserData instance without a null
            // check.
            val userId = userData.customer.userId
            val getDataPurchaseUrl = String.format(ApiEndpoints.getOfferPurchaseUrl(), userId, serviceNumber)
            // The map from o_2.hashMapOf gets the offer id under "id", and Gson then turns the
            // whole map into the JSON request body.
            val requestParams = o_2.hashMapOf("password", password)
            requestParams["id"] = offer.offerId
            val purchaseEnableServiceBody = GsonBuilder().create().toJson(requestParams)
            TaskLauncher(
                this,
                getDataPurchaseUrl,
                purchaseEnableServiceBody, fallbackGetDataCallback
            )
        }
    }

    /**
     * Only RESULT_OK is handled. A cancelled picker or receipt leaves the current method and
     * screen unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            // When the receipt returns OK, this screen closes with RESULT_OK so its caller also
            // sees the success, and it slides down to the bottom.
            if (PAYMENT_RECEIPT_ACTIVITY_RQ == requestCode) {
                setResult(RESULT_OK)
                finish()
                overridePendingTransition(
                    R.anim.activity_transition_stay_visible,
                    R.anim.activity_transition_to_bottom
                )
            } else if (PAYMENT_METHODS_ACTIVITY_RQ == requestCode) {
                val paymentMethodExtra = Extras.PAYMENT_METHOD
                // A result with no payment method extra sets the field to null.
                paymentMethod = data?.getSerializableExtra(
                    paymentMethodExtra.toString()
                ) as PaymentMethod?
                intent.putExtra(paymentMethodExtra.toString(), paymentMethod)
                // The views are refreshed after the method is stored in both places: the method
                // section first, then the loan rows and the total.
                updatePaymentMethodView()
                updateLoanVisibility()
            }
        }
    }

    /**
     * The default back handling runs first, and then the left-to-right exit transition replaces
     * the default animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    /**
     * Missing offer, category or transaction type extras throw at the non-null assertions.
     * TransactionType.valueOf throws IllegalArgumentException for a name it does not know.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.buy_offer_confirmation_activity_layout)
        mConfirmButton = findViewById(R.id.action_button)
        val intent = intent
        offer = intent.getParcelableExtra(Extras.OFFER.toString())!!
        offerCategory = intent.getParcelableExtra(
            Extras.OFFER_CATEGORY.toString()
        )!!
        // Casting a missing service extra to the non-null Subscriptions type throws here.
        mSubscription =
            intent.getSerializableExtra(Extras.SERVICE.toString()) as Subscriptions
        mTransactionType = TransactionType.valueOf(
            intent.getStringExtra(Extras.TRANSACTION_TYPE.toString())!!
        )
        paymentMethod = intent.getSerializableExtra(
            Extras.PAYMENT_METHOD.toString()
        ) as PaymentMethod?
        loanTitle = findViewById(R.id.loan_title)
        loanAmount = findViewById(R.id.loan_amount)
        loanDisclaimer = findViewById(R.id.loan_disclaimer)
        initToolbar();
        // These CMS component ids are the keys that bindOfferDetails reads from its stringsMap. A
        // new text needs to be added here and read there.
        val taskCallback = BuyOfferTaskCallback(this)
        val componentIds = ArrayList<String>()
        componentIds.add(CmsMessageInformation.ROAMING_OFFERS_TERMS_AND_CONDITIONS.value)
        componentIds.add(CmsMessageInformation.ROAMING_OFFERS_DISCLAIMER.value)
        componentIds.add(CmsMessageInformation.OFFER_NAVIGATE_IN_APPS_MESSAGE.value)
        componentIds.add(CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value)
        componentIds.add(CmsMessageInformation.AVAILABLE_BALANCE_SVG_IMAGE.value)
        componentIds.add(CmsMessageInformation.NOT_ENOUGH_BALANCETITLE.value)
        componentIds.add(CmsMessageInformation.NOT_ENOUGH_BALANCE_DETAIL.value)
        componentIds.add(CmsMessageInformation.LOAN_TITLE.value)
        componentIds.add(CmsMessageInformation.LOAN_DISCLAIMER.value)
        componentIds.add(CmsMessageInformation.ENOUGH_BALANCE_ROAMING_PACKAGE.value)
        componentIds.add(CmsMessageInformation.CANT_BUY_PROVISIONED_OFFER.value)
        componentIds.add(CmsMessageInformation.CANT_BUY_PROVISIONED_OFFER_TITLE.value)
        // Starts the CMS text request with BuyOfferTaskCallback as its callback. The screen is
        // filled only after that task reports back.
        TaskLauncher(this, componentIds, taskCallback, true)
    }

    /**
     * Removes the confirm listener while the activity is paused, so taps on a screen that is not
     * in front start nothing.
     */
    public override fun onPause() {
        super.onPause()
        mConfirmButton.setOnClickListener(null)
    }

    /**
     * Adds the listener again on every resume. The argument 1 tells it apart from the payment
     * method container's listener, which uses 0.
     */
    public override fun onResume() {
        super.onResume()
        mConfirmButton.setOnClickListener(
            BuyOfferConfirmationClickListener(
                this, 1
            )
        )
    }

    /**
     * Builds the purchase analytics event from the category text, an optional roaming zone extra,
     * the offer's description, size and price, and the payment method from the intent extra. A
     * null type, zone or method is left out of the map rather than stored, and the event goes to
     * AnalyticsTool.ALL.
     */
    fun trackPurchaseEvent() {
        val eventName = getString(R.string.data_packet_purchase_event_name)
        val eventParams = HashMap<String, String>()
        val type = offerCategory.text
        if (type != null) eventParams[getString(R.string.type_event_param)] = type

        val roamingZoneName = intent.getStringExtra(Extras.OFFER_ROAMING_ZONE_NAME.toString())
        if (roamingZoneName != null) eventParams[getString(R.string.roaming_zone_event_param)] =
            roamingZoneName

        eventParams[getString(R.string.name_event_param)] = offer.description
        eventParams[getString(R.string.capacity_event_param)] = offer.formattedSize
        eventParams[getString(R.string.price_event_param)] = offer.price.toString()

        val paymentMethod = intent.getSerializableExtra(
            Extras.PAYMENT_METHOD.toString()
        ) as PaymentMethod?
        if (paymentMethod != null) eventParams[getString(R.string.payment_method_event_param)] =
            paymentMethod.toString()

        AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, eventName, eventParams)
    }

    /**
     * Uses getTotalToPay only when the offer has a nonzero loan and the method is not available
     * balance; otherwise it uses getPrice. For example, loanAmount 0.0 gives getPrice for any
     * method, and loanAmount 2.5 gives getTotalToPay with bill charge but getPrice with available
     * balance. A total of 0.0 leaves the text view as it was.
     */
    fun updateTotalDueAmount() {
        val totalDuePrice: Double =
            if (offer.loanAmount != 0.0 && PaymentMethod.AVAILABLE_BALANCE != paymentMethod) offer.getTotalToPay() else offer.getPrice()
        val totalDueAmount = findViewById<TextView>(R.id.total_due_amount)
        if (totalDuePrice != 0.0) setFormattedAmount(totalDueAmount, totalDuePrice)
    }

    /**
     * The amount reaches StringFormatter as the Double's toString text, for example 12.5 as
     * "12.5", and is formatted for presentation as money.
     */
    fun setFormattedAmount(textView: TextView, amountValue: Double) {
        val formattedPrice = StringFormatter(
            this, amountValue.toString(),
            StringFormatter.FormatType.MONEY_FOR_PRESENTATION
        )
        textView.text = formattedPrice.format()
    }

    /**
     * The message is parsed as HTML and shown under an empty title with a close button.
     */
    fun showErrorDialog(errorMessage: String) {
        val hideDialogOnDismiss = h0_2(22)
        AppUtils.showMessageDialog(
            this, R.string.empty_title, HtmlUtils.fromHtml(errorMessage),
            R.string.close_capitalized, hideDialogOnDismiss
        )
    }

    /**
     * Rebuilds the payment method section on every call. It shows the header and the clickable
     * details container, then hides the inner container and the bank name before showing them
     * again for the current method. Because of that reset, switching from a card to bill charge
     * does not leave the card's bank name on screen, and a null method leaves the inner container
     * hidden.
     */
    fun updatePaymentMethodView() {
        val paymentMethodHeaderContainer = findViewById<FrameLayout>(R.id.payment_method_details_header)
        paymentMethodHeaderContainer.visibility = View.VISIBLE
        val tvHeader = paymentMethodHeaderContainer.findViewById<TextView>(R.id.title)
        tvHeader.text = getString(R.string.payment_method).uppercase(Locale.getDefault())
        val paymentMethodDetailsContainer = findViewById<View>(R.id.payment_method_details_container)
        paymentMethodDetailsContainer.visibility = View.VISIBLE
        paymentMethodDetailsContainer.setOnClickListener(
            BuyOfferConfirmationClickListener(
                this, 0
            )
        )
        val paymentMethodContainer = findViewById<View>(R.id.payment_method_container)
        AppUtils.setViewsVisibility(View.GONE, paymentMethodContainer)
        val tvCardBankName = paymentMethodContainer.findViewById<TextView>(R.id.card_bank_name)
        tvCardBankName.visibility = View.GONE
        // For a card, the image comes from the card's network resource id, the title is the
        // terminal formatted as CREDIT_CARD, and the bank name line shows the card's description.
        if (PaymentMethod.CREDIT_OR_DEBIT_CARD == paymentMethod) {
            val paymentMethod = paymentMethod!!
            paymentMethodContainer.visibility = View.VISIBLE
            val creditCard = paymentMethod.creditCard
            val paymentMethodImage = paymentMethodContainer.findViewById<ImageView>(R.id.payment_method_image)
            paymentMethodImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    creditCard!!.networkImageResourceId
                )
            )
            val builder = StringFormatter(this)
            builder
                .setFormatType(StringFormatter.FormatType.CREDIT_CARD)
                .setUnFormattedString(creditCard.terminal)
            val tvPaymentMethodTitle = paymentMethodContainer.findViewById<TextView>(R.id.payment_method_title)
            tvPaymentMethodTitle.text = builder.format()
            tvCardBankName.visibility = View.VISIBLE
            tvCardBankName.text = creditCard.description
        } else if (PaymentMethod.BILL_CHARGE == paymentMethod || PaymentMethod.AVAILABLE_BALANCE == paymentMethod) {
            val paymentMethod = paymentMethod!!
            paymentMethodContainer.visibility = View.VISIBLE
            if (PaymentMethod.BILL_CHARGE == paymentMethod) {
                val paymentMethodImage = paymentMethodContainer.findViewById<ImageView>(R.id.payment_method_image)
                paymentMethodImage.setImageResource(R.drawable.payment_method_bill)
                val tvPaymentMethodTitle = paymentMethodContainer.findViewById<TextView>(R.id.payment_method_title)
                tvPaymentMethodTitle.setText(R.string.bill_payment_method)
            } else if (PaymentMethod.AVAILABLE_BALANCE == paymentMethod) {
                // A null or empty image string becomes an empty string and is stored back, so the
                // field is non-null after this call.
                val strAvailableAmountImage =
                    if (!TextUtils.isEmpty(mAvailableAmountImage)) mAvailableAmountImage!! else ""
                mAvailableAmountImage = strAvailableAmountImage
                val paymentMethodImage = paymentMethodContainer.findViewById<ImageView>(R.id.payment_method_image)
                u_2(
                    this,
                    HtmlUtils.fromHtml(strAvailableAmountImage).toString(),
                    paymentMethodImage, R.drawable.ic_available_amount
                )
                val tvPaymentMethodTitle = paymentMethodContainer.findViewById<TextView>(R.id.payment_method_title)
                // This title is null unless bindOfferDetails stored it, which it does only for
                // prepaid or control subscriptions.
                tvPaymentMethodTitle.text = mAvailableAmountTitle
            }
        } else if (PaymentMethod.PAYMENT_BUTTON == paymentMethod) {
            val paymentMethod = paymentMethod!!
            paymentMethodContainer.visibility = View.VISIBLE
            val paymentButton: PaymentButton? = paymentMethod.paymentButton
            // The button image is downloaded as an SVG tied to this activity's lifecycle. A null
            // paymentButton throws at the assertion.
            val imageUri = Uri.parse(paymentButton!!.imageUrl)
            val paymentMethodImage = paymentMethodContainer.findViewById<ImageView>(R.id.payment_method_image)
            val imageDownloadBuilder = SvgImageDownloadBuilder(this)
            imageDownloadBuilder.setUri(imageUri)
            imageDownloadBuilder.setImageView(paymentMethodImage)
            imageDownloadBuilder.setLifecycle(lifecycle)
            imageDownloadBuilder.build().start()
            val tvPaymentMethodTitle = paymentMethodContainer.findViewById<TextView>(R.id.payment_method_title)
            tvPaymentMethodTitle.text = paymentButton.description
        }
    }

    companion object {
        const val defaultValue = 0
        /**
         * Request code that startPaymentButtonProcessing uses when it launches the payment button
         * processing screen.
         */
        private const val PROCESS_PAYMENT_WITH_PAYMENT_BUTTON_ACTIVITY_RQ = 1

        /** Same as setAppNetworksIcons; the name the listener classes call. */
        @JvmStatic
        fun bindAppNetworksIcons(activity: BuyOfferConfirmationActivity, container: CustomImagesContainer) =
            setAppNetworksIcons(activity, container)

        /**
         * Passes the offer's app and network icon URLs to the container, which displays them.
         */
        @JvmStatic
        fun setAppNetworksIcons(
            activity: BuyOfferConfirmationActivity,
            appAndNetworksContainer: CustomImagesContainer
        ) {
            val appNetworksIconUrls = activity.offer.appNetworksIconUrls
            appAndNetworksContainer.setImagesUrls(appNetworksIconUrls)
        }

        /**
         * Logs the server error, then looks up a message through ServiceErrorCodes. Only when that
         * lookup returns 0 does code 113 map to the max-purchases message and any other code to
         * the generic error. For example, code 113 with no mapping shows
         * error_max_data_packet_purchase_reached. With no messageError at all, the generic
         * processing dialog is shown.
         */
        @JvmStatic
        fun handleConflictResponse(
            activity: BuyOfferConfirmationActivity,
            apiResponse: ApiResponse
        ) {
            val messageError = apiResponse.messageError
            if (messageError != null) {
                AppUtils.log(
                    Log.WARN, buildLogTag(".handleConflictResponse"),
                    AppUtils.formatErrorLog(messageError.code, messageError.message)
                )
                val errorCode = AppUtils.parseErrorCode(messageError.code)
                var errorString = ServiceErrorCodes.getErrorStringResId(errorCode)
                errorString = if (errorString == 0) {
                    if (errorCode == 113) R.string.error_max_data_packet_purchase_reached else R.string.error_processing_request
                } else {
                    errorString
                }
                activity.showErrorDialog(activity.getString(errorString))
            } else {
                activity.showErrorProcessingDialog()
            }
        }

        /**
         * Reports the error through o_2 only when a messageError is present. It always shows the
         * invalid token dialog, whatever the body contains.
         */
        @JvmStatic
        fun handleForbiddenResponse(
            activity: BuyOfferConfirmationActivity,
            apiResponse: ApiResponse
        ) {
            val messageError = apiResponse.messageError
            if (messageError != null) {
                val logTag = buildLogTag(".handleForbiddenResponse")
                o_2.reportApiError(apiResponse, messageError.code, Log.WARN, logTag)
            }
            SessionInvalidator.showInvalidTokenDialog(activity)
        }

        /**
         * Code 110 shows the invalid password message and code 401 shows the invalid subscription
         * message. For a prepaid or control subscription, codes -9003 and 1010 instead open a
         * dialog with accept and cancel buttons. Every other case uses the ServiceErrorCodes
         * message, or the generic error when that lookup returns 0.
         */
        @JvmStatic
        fun handleNotAcceptableResponse(
            activity: BuyOfferConfirmationActivity,
            apiResponse: ApiResponse
        ) {
            val messageError = apiResponse.messageError
            if (messageError != null) {
                AppUtils.log(
                    Log.WARN, buildLogTag(".handleNotAcceptableResponse"),
                    AppUtils.formatErrorLog(messageError.code, messageError.message)
                )
                val errorCode = AppUtils.parseErrorCode(messageError.code)
                val errorMessage: String
                errorMessage = if (errorCode == 110) {
                    activity.getString(R.string.invalid_password)
                } else if (errorCode == 401) {
                    activity.getString(R.string.invalid_subscription_for_purchasing_data_packet_transaction)
                } else {
                    val isPrepaid = activity.mSubscription.isPrepaid
                    val isControl = activity.mSubscription.isControl
                    if (isPrepaid || isControl) {
                        // For example, a prepaid subscription with code 1010 reaches the balance
                        // dialog, while a postpaid one with the same code falls through to the
                        // ServiceErrorCodes lookup.
                        val insufficientBalance = errorCode == -9003 || errorCode == 1010
                        if (insufficientBalance) {
                            val enoughBalanceString =
                                if (activity.offerCategory.isRoamingCategory) activity.mEnoughBalanceRoaming else activity.mEnoughBalanceDetail
                            val enoughBalanceTitle = activity.mEnoughBalance
                            val isRoamingOffer = activity.offerCategory.isRoamingCategory
                            // The accept button runs DialogActionCallback(2, activity,
                            // isRoamingOffer). The dialog cannot be dismissed without pressing a
                            // button, because it is built as not cancelable.
                            val showBuyAvailableAmountDialog =
                                DialogActionCallback(2, activity, isRoamingOffer)
                            val notEnoughAvailableBalanceDialog =
                                CustomDialogBuilder(activity)
                            notEnoughAvailableBalanceDialog.setDialogTitle(enoughBalanceTitle)
                            notEnoughAvailableBalanceDialog.setDialogMessage(enoughBalanceString)
                            notEnoughAvailableBalanceDialog.setCancelable(false)
                            notEnoughAvailableBalanceDialog.enablePositiveButton()
                            notEnoughAvailableBalanceDialog.setPositiveButtonText(activity.getString(R.string.accept))
                            notEnoughAvailableBalanceDialog.setOnPositiveButtonClickCallback(
                                showBuyAvailableAmountDialog
                            )
                            notEnoughAvailableBalanceDialog.setAddNegativeButton(true)
                            notEnoughAvailableBalanceDialog.setNegativeButtonText(activity.getString(R.string.cancel))
                            val hideErrorDialog = h0_2(22)
                            notEnoughAvailableBalanceDialog.setOnNegativeButtonClickCallback(
                                hideErrorDialog
                            )
                            notEnoughAvailableBalanceDialog.build()
                            // Returning here keeps showErrorDialog below from opening a second
                            // dialog on top of the balance dialog.
                            return
                        }
                    }
                    val serviceErrorString = ServiceErrorCodes.getErrorStringResId(errorCode)
                    if (serviceErrorString == 0) {
                        activity.getString(R.string.error_processing_request)
                    } else {
                        activity.getString(serviceErrorString)
                    }
                }
                activity.showErrorDialog(errorMessage)
            } else {
                activity.showErrorProcessingDialog()
            }
        }

        /**
         * Only code 445 shows the subscription-not-found message. Every other code, 0 included,
         * shows the generic processing error.
         */
        @JvmStatic
        fun handleNotFoundResponse(
            activity: BuyOfferConfirmationActivity,
            apiResponse: ApiResponse
        ) {
            val messageError = apiResponse.messageError
            if (messageError != null) {
                AppUtils.log(
                    Log.WARN, buildLogTag(".handleNotFoundResponse"),
                    AppUtils.formatErrorLog(messageError.code, messageError.message)
                )
                val errorCode = AppUtils.parseErrorCode(messageError.code)
                var errorMessage: String
                errorMessage =
                    if (errorCode == 0 || errorCode != 445) activity.getString(R.string.error_processing_request) else activity.getString(
                        R.string.pcrf_error_subscription_not_found
                    )
                activity.showErrorDialog(errorMessage)
            } else {
                activity.showErrorProcessingDialog()
            }
        }

        /**
         * Opens the payment button processing screen with the transaction payload and this
         * activity's transaction type, sliding it in from the right.
         */
        @JvmStatic
        fun startPaymentButtonProcessing(
            activity: BuyOfferConfirmationActivity,
            paymentTransactionPayload: PaymentButtonTransactionPayload
        ) {
            val onlineTransaction = Intent(activity, ProcessPaymentWithPaymentButtonActivity::class.java)
            onlineTransaction.putExtra(
                Extras.PAYMENT_BUTTON_TRANSACTION_PAYLOAD.toString(), paymentTransactionPayload
            )
            onlineTransaction.putExtra(
                Extras.TRANSACTION_TYPE.toString(),
                activity.mTransactionType
            )
            activity.startActivityForResult(
                onlineTransaction,
                PROCESS_PAYMENT_WITH_PAYMENT_BUTTON_ACTIVITY_RQ
            )
            activity.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )
        }

        /**
         * Opens the receipt, then drops the cached subscription details, refreshes both kinds of
         * widgets showing this subscription, and logs the analytics event, in that order.
         */
        @JvmStatic
        fun openPaymentReceipt(
            activity: BuyOfferConfirmationActivity,
            paymentsTransactionResponse: PaymentsTransactionResponse
        ) {
            // The paid amount comes from the field: getTotalToPay for a card, getPrice for
            // everything else, null included.
            val paidAmount =
                if (PaymentMethod.CREDIT_OR_DEBIT_CARD == activity.paymentMethod) {
                    activity.offer.getTotalToPay()
                } else {
                    activity.offer.getPrice()
                }
            val paymentReceipt = Intent(activity, PaymentReceiptActivity::class.java)
            paymentReceipt.putExtra(
                Extras.PAYMENT_RESPONSE.toString(),
                paymentsTransactionResponse
            )
            paymentReceipt.putExtra(
                Extras.SERVICE.toString(),
                Subscriptions.getSubscriptionsList(activity.mSubscription)
            )
            paymentReceipt.putExtra(Extras.OFFER.toString(), activity.offer)
            paymentReceipt.putExtra(Extras.TOTAL_PAID_AMOUNT.toString(), paidAmount)
            // The terminal and the receipt's transaction type are taken from the intent extra. A
            // card gives BUY_OFFER_WITH_CREDIT_CARD, bill charge gives BUY_OFFER_WITH_BILL_CHARGE,
            // available balance gives BUY_OFFER_WITH_AVAILABLE_BALANCE, and anything else, null
            // included, gives BUY_OFFER.
            val paymentMethodExtra =
                activity.intent.getSerializableExtra(Extras.PAYMENT_METHOD.toString()) as PaymentMethod?
            if (PaymentMethod.CREDIT_OR_DEBIT_CARD == paymentMethodExtra) {
                paymentReceipt.putExtra(
                    Extras.CREDIT_CARD_TERMINAL.toString(),
                    paymentMethodExtra!!.creditCard!!.terminal
                )
            }
            val transactionType =
                if (PaymentMethod.CREDIT_OR_DEBIT_CARD == paymentMethodExtra) TransactionType.BUY_OFFER_WITH_CREDIT_CARD else if (PaymentMethod.BILL_CHARGE == paymentMethodExtra) TransactionType.BUY_OFFER_WITH_BILL_CHARGE else if (PaymentMethod.AVAILABLE_BALANCE == paymentMethodExtra) TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE else TransactionType.BUY_OFFER
            paymentReceipt.putExtra(Extras.TRANSACTION_TYPE.toString(), transactionType)
            activity.startActivityForResult(
                paymentReceipt,
                activity.PAYMENT_RECEIPT_ACTIVITY_RQ
            )
            activity.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )

            // invalidate subscription details
            ServiceNumberCache.invalidate(activity.mSubscription.serviceNumber)

            // invalidate dashboard widgets
            WidgetUtils.refreshWidgetsDisplayingSubscription(
                activity, DashboardWidgetProvider::class.java,
                activity.mSubscription.serviceId,
                "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_"
            )
            val consumptionWidgetProviderClazz: Class<ConsumptionWidgetProvider> =
                ConsumptionWidgetProvider::class.java
            WidgetUtils.refreshWidgetsDisplayingSubscription(
                activity, consumptionWidgetProviderClazz,
                activity.mSubscription.serviceId,
                "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_CONSUMPTION_WIDGET_ID_"
            )
            // Logs the event after the receipt has been started, using the payment method stored
            // in the intent extra.
            activity.trackPurchaseEvent()
        }

        /**
         * Fills the screen from the CMS stringsMap. The available balance fields must be stored
         * before updatePaymentMethodView runs, because its available balance branch reads them.
         */
        @JvmStatic
        fun bindOfferDetails(activity: BuyOfferConfirmationActivity, stringsMap: HashMap<String, String>) {
            val packetName = activity.findViewById<TextView>(R.id.data_packet_header)
            packetName.setVisibility(View.VISIBLE)
            // The header name is chosen in this order: the remote work name, then the
            // entertainment name, then the offer's name, then the category text when the name is
            // empty.
            if (activity.offer.isRemoteWorkOffer) {
                packetName.text = activity.offer.getRemoteWorkOfferName(activity.offerCategory)
            } else if (activity.offer.isEntertainmentOffer) {
                packetName.text = activity.offer.getEntertainmentOfferName(activity.offerCategory)
            } else {
                packetName.text = if (!TextUtils.isEmpty(activity.offer.name)) HtmlUtils.fromHtml(activity.offer.name) else HtmlUtils.fromHtml(activity.offerCategory.text)
            }
            val roamingDisclaimerText = stringsMap[CmsMessageInformation.ROAMING_OFFERS_DISCLAIMER.value]
            // The roaming disclaimer appears only for a roaming category whose CMS text is not
            // empty.
            if (activity.offerCategory.isRoamingCategory && !TextUtils.isEmpty(roamingDisclaimerText)) {
                val tvDisclaimer = activity.findViewById<TextView>(R.id.roaming_offer_disclaimer_view)
                tvDisclaimer.setVisibility(View.VISIBLE)
                tvDisclaimer.text = roamingDisclaimerText
            }
            activity.mEnoughBalanceRoaming = stringsMap[CmsMessageInformation.ENOUGH_BALANCE_ROAMING_PACKAGE.value]
            val packetWord = activity.findViewById<TextView>(R.id.data_packet_name)
            packetWord.text = HtmlUtils.fromHtml(activity.offer.description)
            val packetPrice = activity.findViewById<TextView>(R.id.data_packet_price)
            activity.setFormattedAmount(packetPrice, activity.offer.price)
            // With a positive loan, the loan title, amount and disclaimer are set, and
            // updateLoanVisibility also refreshes the total. Without a loan, only the total is
            // refreshed.
            if (activity.offer.loanAmount > 0.0) {
                activity.loanTitle.text = HtmlUtils.fromHtml(stringsMap[CmsMessageInformation.LOAN_TITLE.value]).toString()
                activity.updateLoanVisibility()
                activity.setFormattedAmount(activity.loanAmount, activity.offer.loanAmount)
                activity.loanDisclaimer.text = HtmlUtils.fromHtml(stringsMap[CmsMessageInformation.LOAN_DISCLAIMER.value]).toString()
            } else {
                activity.updateTotalDueAmount()
            }
            val taxesMessage = activity.intent.getStringExtra(Extras.TAXES.toString())

            // additional information
            val taxesInformationView = activity.findViewById<TextView>(R.id.taxes_information_view)
            // When the offer has additional info, it is appended to the taxes extra after two HTML
            // line breaks. Otherwise only the taxes extra is shown.
            val fullTaxesMessage =
                if (!TextUtils.isEmpty(activity.offer.additionalInfo)) taxesMessage + "<br>" +
                        "<br>" + activity.offer.additionalInfo else taxesMessage
            taxesInformationView.text = HtmlUtils.fromHtml(fullTaxesMessage)

            // confirm button text
            activity.mConfirmButton.text = activity.resources.getString(R.string.confirm)

            // save cms messages used for available balance payments
            if (activity.mSubscription.isControl || activity.mSubscription.isPrepaid) {
                activity.mAvailableAmountTitle = stringsMap[CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value]
                activity.mAvailableAmountImage = stringsMap[CmsMessageInformation.AVAILABLE_BALANCE_SVG_IMAGE.value]
                activity.mEnoughBalance = stringsMap[CmsMessageInformation.NOT_ENOUGH_BALANCETITLE.value]
                activity.mEnoughBalanceDetail = stringsMap[CmsMessageInformation.NOT_ENOUGH_BALANCE_DETAIL.value]
            }

            // show payment methods
            activity.updatePaymentMethodView()

            // show details section
            val purchaseDetailsHeader = activity.findViewById<FrameLayout>(R.id.purchase_details_header)
            purchaseDetailsHeader.visibility = View.VISIBLE
            val title =
                purchaseDetailsHeader.findViewById<TextView>(R.id.title)
            title.text = activity.getString(R.string.purchase_detail).uppercase(Locale.getDefault())

            // show service details
            val serviceDetailView = activity.findViewById<View>(R.id.service_details_main_container)
            serviceDetailView.visibility = View.VISIBLE
            val mainContainer = serviceDetailView.findViewById<View>(R.id.main_container)

            // service picture
            AsyncTaskExecutionHelper(activity)
                .setSubscriptionPicture(
                    activity.mSubscription, mainContainer.findViewById<ImageView>(R.id.minimized_service_picture),
                    activity.mSubscription.defaultSmallImageResourceId,
                    mainContainer.findViewById<View>(R.id.minimized_service_picture_loading),
                    activity.resources.getDimensionPixelSize(R.dimen.service_selection_service_pic_width)
                )
            val nickname = activity.mSubscription.serviceNicknameIfAvailable

            // service name
            mainContainer.findViewById<TextView>(R.id.service_nickname)
                .text = nickname

            // service number
            if (TextUtils.isEmpty(nickname)) {
                mainContainer.findViewById<TextView>(R.id.service_phone_number)
                    .text = activity.mSubscription.serviceNumber
            } else {
                mainContainer.findViewById<View>(R.id.service_phone_number).visibility = View.GONE
            }

            // service type
            mainContainer.findViewById<TextView>(R.id.service_type)
                .text = activity.mSubscription.serviceCategoryDescription
            // hide divider
            mainContainer.findViewById<View>(R.id.divider).visibility = View.GONE

            // app and networks
            val appsAndNetworksHint = stringsMap[CmsMessageInformation.OFFER_NAVIGATE_IN_APPS_MESSAGE.value]
            // The apps and networks section appears only when the offer's list is non-null and not
            // empty. An empty hint hides just the title, not the icons.
            if (activity.offer.appNetworks != null && activity.offer.appNetworks.size > 0) {
                // apps & networks title
                val appAndNetworksTitleTextView = activity.findViewById<TextView>(R.id.apps_and_networks_header_text_view)
                if (TextUtils.isEmpty(appsAndNetworksHint)) {
                    appAndNetworksTitleTextView.visibility = View.GONE
                } else {
                    appAndNetworksTitleTextView.text = HtmlUtils.fromHtml(appsAndNetworksHint)
                }
                // apps & networks icons, set once the container has been drawn
                val appAndNetworksContainer = activity.findViewById<CustomImagesContainer>(R.id.apps_and_networks_container)
                appAndNetworksContainer.setOnViewDrawnCallback(t5_2(3, activity, appAndNetworksContainer))
            } else {
                // hide apps & networks views
                activity.findViewById<View>(R.id.apps_and_networks_header_text_view).visibility = View.GONE
                activity.findViewById<View>(R.id.apps_and_networks_container).visibility = View.GONE
            }

            // animate the payment method, purchase detail and confirmation views
            ReboundAnimations.animate(
                activity,
                ReboundAnimatorType.RIGHT_TO_LEFT, null,
                activity.findViewById<View>(R.id.payment_method_details_header),
                activity.findViewById<View>(R.id.payment_method_details_container),
                activity.findViewById<View>(R.id.purchase_details_header),
                activity.findViewById<View>(R.id.service_details_main_container),
                activity.findViewById<View>(R.id.buy_data_packet_breakdown_section_container),
                activity.findViewById<View>(R.id.apps_and_networks_header_text_view),
                activity.findViewById<View>(R.id.apps_and_networks_container),
                activity.findViewById<View>(R.id.available_balance_container),
                activity.findViewById<View>(R.id.bottom_divider),
                activity.findViewById<View>(R.id.total_balance_container),
                activity.findViewById<View>(R.id.loan_disclaimer),
                activity.findViewById<View>(R.id.taxes_information_view),
                activity.findViewById<View>(R.id.roaming_offer_disclaimer_view),
                activity.mConfirmButton
            )
            // The outer container and the confirm button become visible only at the end, after
            // every section has been filled.
            AppUtils.setViewsVisibility(
                View.VISIBLE,
                activity.findViewById<View>(R.id.container),
                activity.mConfirmButton
            )
        }

        /**
         * Joins a fixed prefix with the method suffix. For example, ".handleNotFoundResponse"
         * gives "BuyDataPacketsTaskBuyTurboChargerInnerAsyncTask.handleNotFoundResponse".
         */
        @JvmStatic
        fun buildLogTag(subclassMethod: String): String {
            return "BuyDataPacketsTask" + "BuyTurboChargerInnerAsyncTask" + subclassMethod
        }
    }
}
