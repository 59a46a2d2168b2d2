/*
 * Shows the receipt for a finished transaction as a scrollable list of header, row and footer
 * items. The list can be captured as a screenshot and shared. onCreate reads the transaction type
 * from the intent and collects the CMS message keys that type needs, adding the payment button's
 * description key when it applies. It hands these keys to a TaskLauncher together with a
 * PaymentReceiptDataListener. When the payment response carries bonuses, it also starts the Bonus
 * screen. The companion builders showDefaultReceipt and showReceiptWithMessages read the
 * activity's lateinit fields, so they work only after onCreate has assigned them. Each builder
 * turns intent extras and the messages map into ReceiptItem entries through addReceiptItem and
 * installs a fresh ReceiptAdapter on the recycler view.
 */
package com.raldelix.miclaro.controller.transactions

import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.inputmethod.c_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.h_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.adapters.transactions.ReceiptAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.Bonus
import com.raldelix.miclaro.customviews.CustomRecyclerViewWithScreenshot
import com.raldelix.miclaro.entities.offers.Offer
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.transaction.PaymentsTransactionResponse
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import java.util.Locale
import app.items.FooterItem
import com.raldelix.miclaro.controller.transactions.HeaderItem
import com.raldelix.miclaro.controller.transactions.ReceiptItem
import com.raldelix.miclaro.controller.transactions.RowItem

/**
 * Receipt screen whose content depends on transactionType and on intent extras. The companion
 * functions receive the instance explicitly instead of running as members.
 */
class PaymentReceiptActivity : BaseActivity() {

    /**
     * Bound in onCreate. Its click listener is attached in onResume and removed in onPause, so a
     * click is dispatched only while the screen is resumed.
     */
    private lateinit var actionButton: Button
    /**
     * Read from the TRANSACTION_TYPE extra in onCreate. It selects the requested message keys and
     * every per-type branch in the companion builders, so it must be assigned before either
     * builder runs.
     */
    private lateinit var transactionType: TransactionType
    /**
     * Target of both companion builders, which replace its layout manager and adapter. It is also
     * the view captured by onOptionsButtonClicked.
     */
    private lateinit var recyclerViewWithScreenshot: CustomRecyclerViewWithScreenshot

    companion object {

        /**
         * Index of the first service in the SERVICE extra list. The transfer and gift branches
         * read it as the source service and index 1 as the destination.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Builds a header-only receipt from local drawables and string resources, without any CMS
         * messages. The header gets the default logo, the default icon and the default success
         * text. The title is added only when isBillPaymentTransaction returns true, and the
         * authorization number only when a PAYMENT_RESPONSE extra is present. No time, detail or
         * footer rows are produced.
         */
        @JvmStatic
        fun showDefaultReceipt (receiptActivity:PaymentReceiptActivity) {

            val receiptItems:ArrayList<ReceiptItem> = java.util.ArrayList()
            val headerItem = HeaderItem()

            // the companyLogoUrl must always be an empty string because in this method we are showing default values
            headerItem.companyLogoUrl = ""
            // The adapter gets both a URL and a fallback drawable for the logo; here only the
            // drawable is given content.
            headerItem.setDefaultCompanyLogo(ContextCompat.getDrawable(receiptActivity, R.drawable.ic_claro_logo))
            // the successfulIconUrl must always be an empty string because in this method we are showing default values
            headerItem.successfulIconUrl = ""
            headerItem.setDefaultSuccessfulIcon(ContextCompat.getDrawable(receiptActivity, R.drawable.ic_check_green_circle_outlined))
            // The success text comes from string resources rather than the messages map, so this
            // header does not depend on remote content.
            headerItem.successfulMessage = receiptActivity.getString(R.string.default_request_successful_message)
            // the default receipt does not show the bottom divider
            headerItem.setShowBottomDivider(false)

            // Null when the intent has no PAYMENT_RESPONSE extra; the authorization subtitle below
            // is skipped in that case.
            val paymentResponse =
                receiptActivity.intent.getParcelableExtra<PaymentsTransactionResponse>(Extras.PAYMENT_RESPONSE.toString())

            // Only these four types can get a title or an authorization subtitle; every other type
            // falls into the empty branch and keeps just the logo, icon and message.
            when (receiptActivity.transactionType) {

                TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
                TransactionType.BALANCE_REFILL, TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> {
                    // The outer branch admits four types, but the title is set only for those the
                    // enum reports as bill payments.
                    if (receiptActivity.transactionType.isBillPaymentTransaction()) {
                        headerItem.titleText = receiptActivity.getString(R.string.payment_receipt_with_bold)
                    }
                    // Label and number are set together, so the subtitle row has both parts or
                    // neither.
                    if (paymentResponse != null) {
                        headerItem.subtitleText = receiptActivity.getString(R.string.authorization_number_with_colon)
                        headerItem.subTitleSecondViewText = paymentResponse.authorizationNumber
                    }
                }

                else -> {}
            }
            // The header is wrapped as HEADER_VIEW and is the only entry in this list.
            addReceiptItem(receiptItems, headerItem, AdapterItemType.HEADER_VIEW)
            // A new layout manager and adapter replace anything set earlier, so calling a builder
            // again rebuilds the screen.
            receiptActivity.recyclerViewWithScreenshot.layoutManager = LinearLayoutManager(receiptActivity)
            receiptActivity.recyclerViewWithScreenshot.adapter =
                ReceiptAdapter(receiptItems, receiptActivity.lifecycle, receiptActivity)
        }

        /**
         * Builds the full receipt from messagesMap, which maps CMS keys to texts. The entries
         * appear in this order: the header, an optional date and hour row, the transaction type
         * and payment method row, the service rows, then the footer. Every lookup of a key that is
         * absent from the map yields null, so the matching label or value is passed on as null.
         */
        @JvmStatic
        fun showReceiptWithMessages(
            receiptActivity:PaymentReceiptActivity, messagesMap:HashMap<String, String>
        ) {
            // Rows are appended in call order, which is the display order.
            val receiptItems:ArrayList<ReceiptItem> = java.util.ArrayList()
            val paymentResponse =
                receiptActivity.intent.getParcelableExtra<PaymentsTransactionResponse>(Extras.PAYMENT_RESPONSE.toString())
            // get header data
            val headerItem = HeaderItem()

            // Keys are the value strings of CmsMessageInformation entries, the same strings
            // onCreate requests, so a key must be requested there to be found here.
            headerItem.companyLogoUrl = messagesMap[CmsMessageInformation.PAYMENT_RECEIPT_LOGO_URL.value]
            headerItem.setDefaultCompanyLogo(
                ContextCompat.getDrawable(receiptActivity, R.drawable.ic_claro_logo)
            )
            headerItem.successfulIconUrl =
                messagesMap[CmsMessageInformation.PAYMENT_RECEIPT_SUCCESSFUL_ICON_URL.value]
            headerItem.setDefaultSuccessfulIcon(
                ContextCompat.getDrawable(receiptActivity, R.drawable.ic_check_green_circle_outlined)
            )

            // Picks the success message key per transaction type; types not listed get null.
            headerItem.successfulMessage = when (receiptActivity.transactionType) {

                TransactionType.BILL_PAYMENT -> {
                    messagesMap[CmsMessageInformation.SINGLE_BILL_PAYMENT_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.MULTIPLE_BILL_PAYMENT -> {
                    messagesMap[CmsMessageInformation.MULTIPLE_BILL_PAYMENT_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.PAY_PAYMENT_EXTENSION -> {
                    messagesMap[CmsMessageInformation.PAY_PAYMENT_EXT_WITH_CC_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.PAY_PAYMENT_AGREEMENT -> {
                    messagesMap[CmsMessageInformation.PAY_PAYMENT_AGREEMENT_WITH_CC_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.BALANCE_REFILL -> {
                    messagesMap[CmsMessageInformation.BALANCE_REFILL_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.TRANSFER_BALANCE -> {
                    messagesMap[CmsMessageInformation.TRANSFER_BALANCE_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.GIVE_DATA_PACKET -> {
                    messagesMap[CmsMessageInformation.GIVE_DATA_PACKET_SUCCESSFUL_MESSAGE.value]
                }

                TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> {
                    messagesMap[CmsMessageInformation.BUY_OFFER_WITH_CC_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.BUY_OFFER_WITH_BILL_CHARGE -> {
                    messagesMap[CmsMessageInformation.BUY_OFFER_WITH_BILL_CHARGE_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE -> {
                    messagesMap[CmsMessageInformation.BUY_OFFER_WITH_AVAILABLE_BALANCE_SUCCESSFUL_PAYMENT_MESSAGE.value]
                }

                else -> null
            }

            // Only bill payments, payment extensions and payment agreements show the receipt
            // title. For example, TRANSFER_BALANCE leaves titleText null.
            headerItem.titleText = if (receiptActivity.transactionType
                    .isBillPaymentTransaction() || receiptActivity.transactionType ==
                TransactionType.PAY_PAYMENT_EXTENSION || receiptActivity.transactionType ==
                TransactionType.PAY_PAYMENT_AGREEMENT
            ) {
                messagesMap[CmsMessageInformation.PAYMENT_RECEIPT_MESSAGE.value]
            } else {
                null
            }
            // The authorization label is set only when the payment did not use a payment button;
            // in that case both this label and the number below are null.
            headerItem.subtitleText = when (receiptActivity.transactionType) {

                TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
                TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT,
                TransactionType.BALANCE_REFILL, TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> {

                    if (!receiptActivity.isPaymentWithPaymentButton()) {
                        messagesMap[CmsMessageInformation.AUTHORIZATION_NUMBER_MESSAGE.value]
                    } else {
                        null
                    }
                }

                else -> null
            }
            // Same type list and same payment button test as the subtitle, so label and number are
            // set or cleared together. The number is read from the PAYMENT_RESPONSE extra.
            headerItem.subTitleSecondViewText = when (receiptActivity.transactionType) {

                TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
                TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT,
                TransactionType.BALANCE_REFILL, TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> {

                    if (!receiptActivity.isPaymentWithPaymentButton()) {
                        paymentResponse!!.authorizationNumber
                    } else {
                        null
                    }
                }

                else -> null
            }
            // Unlike the default receipt, this header shows its bottom divider because rows follow
            // it.
            headerItem.setShowBottomDivider(true)
            // add the header to the list
            addReceiptItem(receiptItems, headerItem, AdapterItemType.HEADER_VIEW)





            // get transaction's time data if received
            if (paymentResponse != null) {
                // Date and hour come from the payment response when one was passed. Otherwise, for
                // a payment button payment, they come from TRANSACTION_DATETIME. If neither
                // applies, no time row is added.
                val paymentTimeData = RowItem()

                // since we have the payment time then show it
                paymentTimeData.firstKeyText =
                    messagesMap[CmsMessageInformation.DATE_WITH_COLON_MESSAGE.value]

                // The response formats its own date and time using the activity as context.
                paymentTimeData.firstValueText = paymentResponse.getPaymentDate(receiptActivity)

                paymentTimeData.secondKeyText =
                    messagesMap[CmsMessageInformation.HOUR_WITH_COLON_MESSAGE.value]
                // The formatted hour is upper-cased with the default locale, so a text such as
                // 3:05 pm becomes 3:05 PM.
                paymentTimeData.secondValueText =
                    paymentResponse.getPaymentTime(receiptActivity).uppercase(Locale.getDefault())
                addReceiptItem(receiptItems, paymentTimeData, AdapterItemType.ROW_VIEW)
            } else if (receiptActivity.isPaymentWithPaymentButton()) {

                // here we show the payment time from the transaction date time passed in the intent

                val dateTransaction =
                    receiptActivity.intent.getStringExtra(Extras.TRANSACTION_DATETIME.toString())
                // A single formatter holds the raw date-time text; only its format type changes
                // between the two reads.
                val paymentTimeData = RowItem()
                val stringFormatter = StringFormatter(
                    receiptActivity, dateTransaction,
                    StringFormatter.FormatType.DATE_SHORT_MONTH_NAME
                )

                paymentTimeData.firstKeyText =
                    messagesMap[CmsMessageInformation.DATE_WITH_COLON_MESSAGE.value]
                // Formatting the date must happen before setFormatType switches the formatter to
                // hour and minutes; swapping the order would put the hour in the date value.
                paymentTimeData.firstValueText = stringFormatter.format()
                stringFormatter.setFormatType(StringFormatter.FormatType.DATE_HOUR_AND_MINUTES)
                paymentTimeData.secondKeyText =
                    messagesMap[CmsMessageInformation.HOUR_WITH_COLON_MESSAGE.value]
                paymentTimeData.secondValueText =
                    stringFormatter.format().uppercase(Locale.getDefault())
                addReceiptItem(receiptItems, paymentTimeData, AdapterItemType.ROW_VIEW)
            }





            // get transaction type's data
            val transactionTypeData = RowItem()

            // This row pairs the transaction type with the payment method.
            transactionTypeData.firstKeyText = messagesMap[CmsMessageInformation.TRANSACTION_TYPE_WITH_COLON_MESSAGE.value]
            // Unlisted types get an empty string here rather than null.
            transactionTypeData.firstValueText = when (receiptActivity.transactionType) {

                TransactionType.BILL_PAYMENT -> messagesMap[
                    CmsMessageInformation.SINGLE_BILL_PAYMENT_MESSAGE.value]

                TransactionType.MULTIPLE_BILL_PAYMENT -> messagesMap[
                    CmsMessageInformation.MULTIPLE_BILL_PAYMENT_MESSAGE.value]

                TransactionType.PAY_PAYMENT_EXTENSION -> messagesMap[
                    CmsMessageInformation.PAY_PAYMENT_EXT_WITH_CC_PAYMENT_MESSAGE.value]

                TransactionType.PAY_PAYMENT_AGREEMENT -> messagesMap[
                    CmsMessageInformation.PAY_PAYMENT_AGREEMENT_WITH_CC_MESSAGE.value]

                TransactionType.BALANCE_REFILL -> messagesMap[
                    CmsMessageInformation.BALANCE_REFILL_MESSAGE.value]

                TransactionType.TRANSFER_BALANCE -> messagesMap[
                    CmsMessageInformation.TRANSFER_BALANCE_PAYMENT_MESSAGE.value]

                TransactionType.GIVE_DATA_PACKET -> messagesMap[
                    CmsMessageInformation.GIVE_DATA_PACKET_MESSAGE.value]

                TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> messagesMap[
                    CmsMessageInformation.BUY_OFFER_WITH_CC_PAYMENT_MESSAGE.value]

                TransactionType.BUY_OFFER_WITH_BILL_CHARGE -> messagesMap[
                    CmsMessageInformation.BUY_OFFER_WITH_BILL_CHARGE_PAYMENT_MESSAGE.value]

                TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE -> messagesMap[
                    CmsMessageInformation.BUY_OFFER_WITH_AVAILABLE_BALANCE_PAYMENT_MESSAGE.value]

                else -> ""
            }
            transactionTypeData.secondKeyText = messagesMap[CmsMessageInformation.PAYMENT_METHOD_WITH_COLON_MESSAGE.value]
            // For payment button payments, the lookup key is PAYMENT_BUTTON_METHOD_DESCRIPTION
            // with its id placeholder replaced by the PAYMENT_BUTTON_ID extra, which defaults to
            // 0. onCreate builds and requests the same key, so the lookup matches. For example, id
            // 7 yields the template with the placeholder replaced by 7.
            transactionTypeData.secondValueText = if (receiptActivity.isPaymentWithPaymentButton()) {
                    // the key itself carries the payment button id
                    messagesMap[CmsMessageInformation.PAYMENT_BUTTON_METHOD_DESCRIPTION.value.replace(
                        receiptActivity.getString(R.string.placeholder_id),
                        receiptActivity.intent.getIntExtra(Extras.PAYMENT_BUTTON_ID.toString(), 0).toString()
                    )]
                } else {
                    // Without a payment button, the method text depends on the transaction type.
                    when (receiptActivity.transactionType) {
                        TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
                        TransactionType.BALANCE_REFILL, TransactionType.BUY_OFFER_WITH_CREDIT_CARD,
                        TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT -> {
                            // Card payments show a template whose last-four-digits placeholder is
                            // replaced with the CREDIT_CARD_TERMINAL extra.
                            messagesMap[
                                    CmsMessageInformation.CARD_LAST_FOUR_DIGITS_MESSAGE.value
                            ]!!.replace(
                                receiptActivity.getString(R.string.placeholder_card_last_four_digits),
                                receiptActivity.intent.getStringExtra(Extras.CREDIT_CARD_TERMINAL.toString()).toString()
                            )
                        }
                        // Transfers and offers bought from balance show the available balance
                        // text.
                        TransactionType.TRANSFER_BALANCE, TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE -> {
                            messagesMap[
                                    CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value
                            ]
                        }
                        // For a data gift, the payment method follows the kind of the source
                        // service, read from the first SERVICE entry. Prepaid or control services
                        // use the available balance text, postpaid services use the bill charge
                        // text, and any other kind gets null. Without a SERVICE list the value is
                        // null.
                        TransactionType.GIVE_DATA_PACKET -> {
                            val objectsList =
                                receiptActivity.intent
                                    .getSerializableExtra(Extras.SERVICE.toString()) as ArrayList<*>?
                            if (objectsList == null) {
                                null
                            } else {
                                val fromService = objectsList[0] as Subscriptions
                                if (fromService.isPrepaid || fromService.isControl) {
                                    messagesMap[
                                            CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value
                                    ]
                                } else if (fromService.isPostpaid) {
                                    messagesMap[
                                            CmsMessageInformation.BILL_CHARGE_MESSAGE.value
                                    ]
                                } else {
                                    null
                                }
                            }
                        }
                        // Offers charged to the bill show the bill charge text.
                        TransactionType.BUY_OFFER_WITH_BILL_CHARGE -> {
                            messagesMap[
                                    CmsMessageInformation.BILL_CHARGE_MESSAGE.value
                            ]
                        }
                        else -> null
                    }
                }

            // add data to the list
            addReceiptItem(receiptItems, transactionTypeData, AdapterItemType.ROW_VIEW)





            // get service's data number
            val objectsList = receiptActivity.intent.getSerializableExtra(Extras.SERVICE.toString()) as ArrayList<*>?

            if (objectsList != null) {
                // One formatter in money presentation mode is reused for every amount.
                // setUnFormattedString returns the formatter, which lets each amount be set and
                // formatted in one chained expression.
                val stringFormatter = StringFormatter(receiptActivity)
                stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION)

                // The outer branch lists every type that gets service rows; the inner branch
                // chooses the row layout per type.
                when (receiptActivity.transactionType) {

                    TransactionType.BILL_PAYMENT, TransactionType.TRANSFER_BALANCE,
                    TransactionType.MULTIPLE_BILL_PAYMENT, TransactionType.GIVE_DATA_PACKET,
                    TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT,
                    TransactionType.BALANCE_REFILL, TransactionType.BUY_OFFER_WITH_CREDIT_CARD,
                    TransactionType.BUY_OFFER_WITH_BILL_CHARGE,
                    TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE
                    -> {

                        // Inner choice of row layout for the listed types.
                        when (receiptActivity.transactionType) {

                            TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
                            TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT,
                            TransactionType.BALANCE_REFILL -> {

                                    // These types produce one row per element of the SERVICE list,
                                    // each element cast to Subscriptions.
                                    for (objectItem in objectsList) {

                                    val serviceItemData =
                                        objectItem as Subscriptions
                                    val rowItem = RowItem()
                                    rowItem.firstKeyText =
                                        receiptActivity.getServiceLabel(messagesMap)
                                    rowItem.firstValueText =
                                        serviceItemData.serviceNumber

                                    // Only multiple bill payments add each service's paid amount,
                                    // taken from its serviceDueAmount. For example, two services
                                    // give two rows, each with number and amount.
                                    if (TransactionType.MULTIPLE_BILL_PAYMENT ==
                                        receiptActivity.transactionType
                                    ) {
                                        rowItem.secondKeyText = messagesMap[CmsMessageInformation.PAID_AMOUNT_WITH_COLON_MESSAGE.value]
                                        rowItem.secondValueText = stringFormatter
                                                .setUnFormattedString(serviceItemData.serviceDueAmount).format()
                                    }
                                    addReceiptItem(receiptItems, rowItem, AdapterItemType.ROW_VIEW)
                                }
                            }

                            // Transfers expect the source at DEFAULT_INDEX and the destination at
                            // index 1, and build one row of four pairs.
                            TransactionType.TRANSFER_BALANCE -> {

                                val fromService = objectsList[DEFAULT_INDEX] as Subscriptions
                                val toService = objectsList[1] as Subscriptions
                                // Transferred amount is the source's serviceDueAmount minus the
                                // TRANSACTION_COST extra, which defaults to 0.0. For example, a
                                // due amount of "25.0" and a cost of 1.5 give 23.5, which is then
                                // formatted.
                                val transferredAmount = fromService.serviceDueAmount.toDouble() -
                                        receiptActivity.intent.getDoubleExtra(
                                            Extras.TRANSACTION_COST.toString(), 0.0
                                        )

                                val rowItem = RowItem()
                                rowItem.firstKeyText = receiptActivity.getServiceLabel(messagesMap)
                                rowItem.firstValueText = fromService.serviceNumber

                                rowItem.secondKeyText = messagesMap[CmsMessageInformation.TO_SERVICE_WITH_COLON_MESSAGE.value]
                                rowItem.secondValueText = toService.serviceNumber

                                rowItem.thirdKeyText = messagesMap[CmsMessageInformation.TRANSFERRED_AMOUNT_WITH_COLON_MESSAGE.value]
                                rowItem.thirdValueText = stringFormatter
                                            .setUnFormattedString(transferredAmount.toString()).format()

                                rowItem.fourthKeyText = messagesMap[CmsMessageInformation.TRANSFER_COST_WITH_COLON_MESSAGE.value]
                                // The cost itself is shown as a separate pair from the same extra.
                                rowItem.fourthValueText = stringFormatter.setUnFormattedString(
                                    receiptActivity.intent.getDoubleExtra(Extras.TRANSACTION_COST
                                            .toString(), 0.0).toString()
                                ).format()

                                addReceiptItem(receiptItems, rowItem, AdapterItemType.ROW_VIEW)
                            }

                            // Data gifts show source, destination, offer description and offer
                            // price; the OFFER extra is asserted non-null.
                            TransactionType.GIVE_DATA_PACKET -> {

                                val fromService = objectsList[DEFAULT_INDEX] as Subscriptions
                                val toService = objectsList[1] as Subscriptions
                                val offer = receiptActivity.intent.getParcelableExtra<Offer>(Extras.OFFER.toString())!!

                                val rowItem = RowItem()
                                rowItem.firstKeyText = receiptActivity.getServiceLabel(messagesMap)
                                rowItem.firstValueText = fromService.serviceNumber

                                rowItem.secondKeyText = messagesMap[CmsMessageInformation.TO_SERVICE_WITH_COLON_MESSAGE.value]
                                rowItem.secondValueText = toService.serviceNumber

                                rowItem.thirdKeyText = messagesMap[CmsMessageInformation.OFFER_WITH_COLON_MESSAGE.value]
                                rowItem.thirdValueText = offer.description

                                rowItem.fourthKeyText = messagesMap[CmsMessageInformation.OFFER_COST_WITH_COLON_MESSAGE.value]
                                rowItem.fourthValueText = stringFormatter
                                    .setUnFormattedString(offer.price.toString()).format()

                                addReceiptItem(receiptItems, rowItem, AdapterItemType.ROW_VIEW)
                            }

                            // Credit card offer purchases show the service, the offer and its
                            // price, plus a loan pair when the offer reports a loan.
                            TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> {
                                val subscriptionItemData =
                                    objectsList[DEFAULT_INDEX] as Subscriptions
                                val offer = receiptActivity.intent.getParcelableExtra<Offer>(Extras.OFFER.toString())!!
                                val loanAmount = offer.getLoanAmount()
                                val rowItem = RowItem()
                                rowItem.firstKeyText = receiptActivity.getServiceLabel(messagesMap)
                                rowItem.firstValueText = subscriptionItemData.serviceNumber
                                rowItem.secondKeyText = messagesMap[CmsMessageInformation.OFFER_WITH_COLON_MESSAGE.value]
                                rowItem.secondValueText = offer.description
                                rowItem.thirdKeyText = messagesMap[CmsMessageInformation.OFFER_COST_WITH_COLON_MESSAGE.value]
                                rowItem.thirdValueText = stringFormatter.setUnFormattedString(offer.price.toString()).format()
                                // When getLoanAmount returns exactly 0.0, both the loan label and
                                // the loan value are null; for example, 5.0 fills both parts with
                                // the LOAN_TITLE text and the formatted 5.0.
                                rowItem.fourthKeyText = if (loanAmount == 0.0) null else messagesMap[CmsMessageInformation.LOAN_TITLE.value]
                                rowItem.fourthValueText = if (loanAmount == 0.0) null else stringFormatter.setUnFormattedString(loanAmount.toString()).format()
                                addReceiptItem(receiptItems, rowItem, AdapterItemType.ROW_VIEW)
                            }

                            // Bill charge and balance purchases use the same three pairs as the
                            // credit card case but have no loan pair.
                            TransactionType.BUY_OFFER_WITH_BILL_CHARGE,
                            TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE -> run {
                                val subscriptionItemData = objectsList[DEFAULT_INDEX] as Subscriptions
                                val offer = receiptActivity.intent.getParcelableExtra<Offer>(Extras.OFFER.toString())
                                val rowItem = RowItem()
                                rowItem.firstKeyText = receiptActivity.getServiceLabel(messagesMap)
                                rowItem.firstValueText = subscriptionItemData.serviceNumber
                                rowItem.secondKeyText = messagesMap[CmsMessageInformation.OFFER_WITH_COLON_MESSAGE.value]
                                rowItem.secondValueText = offer!!.description
                                rowItem.thirdKeyText = messagesMap[CmsMessageInformation.OFFER_COST_WITH_COLON_MESSAGE.value]
                                rowItem.thirdValueText = stringFormatter.setUnFormattedString(offer.price.toString()).format()
                                addReceiptItem(receiptItems, rowItem, AdapterItemType.ROW_VIEW)
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }

            // get footer data
            val footerItem = FooterItem()

            // The footer label depends on the type; unlisted types get an empty string.
            footerItem.setFooterKeyText(
                when (receiptActivity.transactionType) {

                    TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
                    TransactionType.PAY_PAYMENT_EXTENSION,
                    TransactionType.PAY_PAYMENT_AGREEMENT,
                    TransactionType.BUY_OFFER_WITH_CREDIT_CARD,
                    TransactionType.BUY_OFFER_WITH_BILL_CHARGE,
                    TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE
                    -> messagesMap[CmsMessageInformation.TOTAL_PAID_AMOUNT_WITH_COLON_MESSAGE.value]

                    TransactionType.BALANCE_REFILL -> messagesMap[CmsMessageInformation.TOTAL_REFILLED_AMOUNT_WITH_COLON_MESSAGE.value]

                    TransactionType.TRANSFER_BALANCE -> messagesMap[CmsMessageInformation.TOTAL_TRANSACTION_AMOUNT_WITH_COLON_MESSAGE.value]

                    TransactionType.GIVE_DATA_PACKET -> messagesMap[CmsMessageInformation.TOTAL_GIVEN_AMOUNT_WITH_COLON_MESSAGE.value]

                    else -> ""
                })

            // The footer total is the TOTAL_PAID_AMOUNT extra, formatted as money; a missing extra
            // shows the formatted form of 0.0.
            footerItem.setFooterValueText(
                StringFormatter(
                    receiptActivity, receiptActivity.intent.getDoubleExtra(
                        Extras.TOTAL_PAID_AMOUNT.toString(), 0.0
                    ).toString(), StringFormatter.FormatType.MONEY_FOR_PRESENTATION
                ).format()
            )
            // get footer disclaimer data
            footerItem.setFooterDisclaimerText(
                when (receiptActivity.transactionType) {

                    // Each type shows its own disclaimer text; unlisted types get an empty string.
                    TransactionType.BILL_PAYMENT -> {
                        messagesMap[CmsMessageInformation.SINGLE_BILL_PAYMENT_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.MULTIPLE_BILL_PAYMENT -> {
                        messagesMap[CmsMessageInformation.MULTIPLE_BILL_PAYMENT_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.TRANSFER_BALANCE -> {
                        messagesMap[CmsMessageInformation.TRANSFER_BALANCE_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.GIVE_DATA_PACKET -> {
                        messagesMap[CmsMessageInformation.GIVE_DATA_PACKET_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.PAY_PAYMENT_EXTENSION -> {
                        messagesMap[CmsMessageInformation.PAY_PAYMENT_EXT_WITH_CC_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.PAY_PAYMENT_AGREEMENT -> {
                        messagesMap[CmsMessageInformation.PAY_PAYMENT_AGREEMENT_WITH_CC_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.BALANCE_REFILL -> {
                        messagesMap[CmsMessageInformation.BALANCE_REFILL_DISCLAIMER_MESSAGE.value]
                    }

                    TransactionType.BUY_OFFER_WITH_CREDIT_CARD -> {
                        messagesMap[
                                CmsMessageInformation.BUY_OFFER_WITH_CC_DISCLAIMER_MESSAGE.value
                        ]
                    }

                    TransactionType.BUY_OFFER_WITH_BILL_CHARGE -> {
                        messagesMap[
                                CmsMessageInformation.BUY_OFFER_WITH_BILL_CHARGE_DISCLAIMER_MESSAGE.value
                        ]
                    }

                    TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE -> {
                        messagesMap[
                                CmsMessageInformation.BUY_OFFER_WITH_AVAILABLE_BALANCE_DISCLAIMER_MESSAGE.value
                        ]
                    }

                    else -> ""
                })
            // The footer is appended last, so it follows every row.
            addReceiptItem(receiptItems, footerItem, AdapterItemType.FOOTER_VIEW)

            // As in the default receipt, this replaces the previous layout manager and adapter.
            receiptActivity.recyclerViewWithScreenshot.layoutManager = LinearLayoutManager(receiptActivity)
            receiptActivity.recyclerViewWithScreenshot.adapter =
                ReceiptAdapter(receiptItems, receiptActivity.lifecycle, receiptActivity)
        }

        /**
         * Wraps a header, row or footer item in a new ReceiptItem that carries the view type the
         * adapter uses. The wrapper is appended to the end of the list, so call order decides
         * display order. The passed item is stored as itemValue.
         */
        @JvmStatic
        fun addReceiptItem(
            items: MutableList<ReceiptItem>,
            item: ReceiptItem, itemType: AdapterItemType
        ) {
            val receiptItem = ReceiptItem()
            receiptItem.itemType = itemType
            receiptItem.itemValue = item
            items.add(receiptItem)
        }
    }

    /**
     * The toolbar's navigation slot shows the share drawable; onOptionsButtonClicked is what
     * starts the share screenshot.
     */
    override fun getNavigationIcon(): Drawable? {
        return h_2.getDrawable(this, R.drawable.ic_share_24)
    }

    /**
     * No action icon is shown in the toolbar.
     */
    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * No service number is shown for this screen.
     */
    override fun getServiceNumber(): String {
        return ""
    }

    /**
     * Selects the invoice toolbar layout from the base activity.
     */
    override fun getToolbarType(): ToolbarType {
        return ToolbarType.INVOICE
    }

    /**
     * Because super is not called, system back does not finish the activity; onDialogConfirmed is
     * where it finishes.
     */
    override fun onBackPressed() {
        // back navigation is intentionally ignored on this screen
    }

    /**
     * The toolbar back button has no effect here.
     */
    override fun onBackButtonClicked() {}

    /**
     * The toolbar action button has no effect here.
     */
    override fun onActionButtonClicked() {}

    /**
     * Captures the receipt list through takeScreenshot. It then logs the share event to every
     * analytics tool, passing null for the extra argument.
     */
    override fun onOptionsButtonClicked() {
        recyclerViewWithScreenshot.takeScreenshot(c_2(this, 11))
        AnalyticsLogger.logEvent(
            this, AnalyticsTool.ALL,
            getString(R.string.share_payment_receipt_event_name), null
        )
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen. The override applies the two given
     * animation resources to the closing transition.
     */
    override fun onDialogConfirmed() {
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    /**
     * Transfers and data gifts label the first service as the origin service; every other type
     * uses the plain service label. A key missing from the map yields null.
     */
    fun getServiceLabel(messagesMap: HashMap<String, String>): String? {
        return if ((transactionType == TransactionType.TRANSFER_BALANCE)
            || (transactionType == TransactionType.GIVE_DATA_PACKET)) {
            messagesMap[
                    CmsMessageInformation.FROM_SERVICE_WITH_COLON_MESSAGE.value
            ]
        } else {
            messagesMap[CmsMessageInformation.SERVICE_WITH_COLON_MESSAGE.value]
        }
    }

    /**
     * False when the extra is absent, so the card, authorization and response paths are the
     * default.
     */
    fun isPaymentWithPaymentButton ():Boolean {
        return intent.getBooleanExtra(
            Extras.PAYMENT_WITH_PAYMENT_BUTTON.toString(), false)
    }

    /**
     * The layout, toolbar and both views must be set up before the messages are requested, because
     * the receipt builders later use the recycler view and transactionType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_payment_receipt_layout)
        initToolbar()
        actionButton = findViewById(R.id.action_button)
        recyclerViewWithScreenshot = findViewById(R.id.recycler_view)

        // The cast assumes the extra holds a TransactionType.
        transactionType = intent.getSerializableExtra(Extras.TRANSACTION_TYPE.toString()) as TransactionType

        // Keys of the CMS texts this receipt needs. The set depends on the transaction type and
        // must cover every key that showReceiptWithMessages reads for that type; otherwise the
        // lookup gives null.
        val messagesKeys:ArrayList<String> = java.util.ArrayList()

        // Logo and success icon URLs are requested for every transaction type.
        messagesKeys.add(CmsMessageInformation.PAYMENT_RECEIPT_LOGO_URL.value)
        messagesKeys.add(CmsMessageInformation.PAYMENT_RECEIPT_SUCCESSFUL_ICON_URL.value)

        // Labels of the date, hour, transaction type and payment method rows, which are shared by
        // all types.
        messagesKeys.addAll(arrayListOf(
            CmsMessageInformation.DATE_WITH_COLON_MESSAGE.value,
            CmsMessageInformation.HOUR_WITH_COLON_MESSAGE.value,
            CmsMessageInformation.TRANSACTION_TYPE_WITH_COLON_MESSAGE.value,
            CmsMessageInformation.PAYMENT_METHOD_WITH_COLON_MESSAGE.value))

        // Adds the keys specific to each type. Types not listed request only the shared keys.
        when (transactionType) {

            // These four types share the title, authorization, card, service and total keys before
            // adding their own.
            TransactionType.BILL_PAYMENT, TransactionType.MULTIPLE_BILL_PAYMENT,
            TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT -> {
                messagesKeys.add(CmsMessageInformation.PAYMENT_RECEIPT_MESSAGE.value)
                messagesKeys.addAll(
                    arrayOf(
                        CmsMessageInformation.AUTHORIZATION_NUMBER_MESSAGE.value,
                        CmsMessageInformation.CARD_LAST_FOUR_DIGITS_MESSAGE.value,
                        CmsMessageInformation.SERVICE_WITH_COLON_MESSAGE.value,
                        CmsMessageInformation.TOTAL_PAID_AMOUNT_WITH_COLON_MESSAGE.value
                    )
                )

                // A single bill payment adds its own success, type and disclaimer texts.
                if (TransactionType.BILL_PAYMENT == transactionType) {
                    messagesKeys.addAll(
                        arrayOf(
                            CmsMessageInformation.SINGLE_BILL_PAYMENT_SUCCESSFUL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.SINGLE_BILL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.SINGLE_BILL_PAYMENT_DISCLAIMER_MESSAGE.value
                        )
                    )
                } else if (TransactionType.MULTIPLE_BILL_PAYMENT == transactionType) {
                    // Multiple bill payments also need the paid amount label used on each service
                    // row.
                    messagesKeys.addAll(
                        arrayOf(
                            CmsMessageInformation.MULTIPLE_BILL_PAYMENT_SUCCESSFUL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.MULTIPLE_BILL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.PAID_AMOUNT_WITH_COLON_MESSAGE.value,
                            CmsMessageInformation.MULTIPLE_BILL_PAYMENT_DISCLAIMER_MESSAGE.value
                        )
                    )
                } else if (TransactionType.PAY_PAYMENT_EXTENSION == transactionType) {
                    // Payment extensions add their own success, type and disclaimer texts.
                    messagesKeys.addAll(
                        arrayOf(
                            CmsMessageInformation.PAY_PAYMENT_EXT_WITH_CC_SUCCESSFUL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.PAY_PAYMENT_EXT_WITH_CC_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.PAY_PAYMENT_EXT_WITH_CC_DISCLAIMER_MESSAGE.value
                        )
                    )
                } else if (TransactionType.PAY_PAYMENT_AGREEMENT == transactionType) {
                    // Payment agreements add their own success, type and disclaimer texts.
                    messagesKeys.addAll(arrayOf(
                        CmsMessageInformation.PAY_PAYMENT_AGREEMENT_WITH_CC_SUCCESSFUL_PAYMENT_MESSAGE.value,
                        CmsMessageInformation.PAY_PAYMENT_AGREEMENT_WITH_CC_MESSAGE.value,
                        CmsMessageInformation.PAY_PAYMENT_AGREEMENT_WITH_CC_DISCLAIMER_MESSAGE.value))
                }
            }

            // A balance refill needs the receipt title, authorization and card keys, as well as
            // its own total label.
            TransactionType.BALANCE_REFILL -> {
                messagesKeys.addAll(arrayOf(
                    CmsMessageInformation.BALANCE_REFILL_SUCCESSFUL_PAYMENT_MESSAGE.value,
                    CmsMessageInformation.PAYMENT_RECEIPT_MESSAGE.value,
                    CmsMessageInformation.AUTHORIZATION_NUMBER_MESSAGE.value,
                    CmsMessageInformation.BALANCE_REFILL_MESSAGE.value,
                    CmsMessageInformation.CARD_LAST_FOUR_DIGITS_MESSAGE.value,
                    CmsMessageInformation.SERVICE_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TOTAL_REFILLED_AMOUNT_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.BALANCE_REFILL_DISCLAIMER_MESSAGE.value))
            }

            // A transfer needs the origin and destination labels, the transferred amount and cost
            // labels, and the available balance text used as the payment method.
            TransactionType.TRANSFER_BALANCE -> {
                messagesKeys.addAll(arrayOf(
                    CmsMessageInformation.TRANSFER_BALANCE_SUCCESSFUL_PAYMENT_MESSAGE.value,
                    CmsMessageInformation.TRANSFER_BALANCE_PAYMENT_MESSAGE.value,
                    CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value,
                    CmsMessageInformation.FROM_SERVICE_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TO_SERVICE_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TRANSFERRED_AMOUNT_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TRANSFER_COST_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TOTAL_TRANSACTION_AMOUNT_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TRANSFER_BALANCE_DISCLAIMER_MESSAGE.value))
            }

            // A data gift requests both the balance text and the bill charge text because the
            // payment method depends on the source service kind.
            TransactionType.GIVE_DATA_PACKET -> {
                messagesKeys.addAll(arrayOf(
                    CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value,
                    CmsMessageInformation.BILL_CHARGE_MESSAGE.value,
                    CmsMessageInformation.GIVE_DATA_PACKET_MESSAGE.value,
                    CmsMessageInformation.GIVE_DATA_PACKET_DISCLAIMER_MESSAGE.value,
                    CmsMessageInformation.TOTAL_GIVEN_AMOUNT_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.GIVE_DATA_PACKET_SUCCESSFUL_MESSAGE.value,
                    CmsMessageInformation.OFFER_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.OFFER_COST_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.FROM_SERVICE_WITH_COLON_MESSAGE.value,
                    CmsMessageInformation.TO_SERVICE_WITH_COLON_MESSAGE.value))
            }

            // All three offer purchases share the offer, price, service and total labels.
            TransactionType.BUY_OFFER_WITH_CREDIT_CARD, TransactionType.BUY_OFFER_WITH_BILL_CHARGE,
            TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE -> {

                messagesKeys.addAll(
                    arrayOf(
                        CmsMessageInformation.OFFER_WITH_COLON_MESSAGE.value,
                        CmsMessageInformation.OFFER_COST_WITH_COLON_MESSAGE.value,
                        CmsMessageInformation.SERVICE_WITH_COLON_MESSAGE.value,
                        CmsMessageInformation.TOTAL_PAID_AMOUNT_WITH_COLON_MESSAGE.value
                    )
                )

                // The credit card purchase adds the authorization, card and loan keys.
                if (TransactionType.BUY_OFFER_WITH_CREDIT_CARD == transactionType) {
                    messagesKeys.addAll(
                        arrayOf(
                            CmsMessageInformation.BUY_OFFER_WITH_CC_SUCCESSFUL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.BUY_OFFER_WITH_CC_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.BUY_OFFER_WITH_CC_DISCLAIMER_MESSAGE.value,
                            CmsMessageInformation.AUTHORIZATION_NUMBER_MESSAGE.value,
                            CmsMessageInformation.CARD_LAST_FOUR_DIGITS_MESSAGE.value,
                            CmsMessageInformation.LOAN_TITLE.value
                        )
                    )
                } else if (TransactionType.BUY_OFFER_WITH_BILL_CHARGE == transactionType) {
                    // The bill charge purchase adds the bill charge text used as its payment
                    // method.
                    messagesKeys.addAll(
                        arrayOf(
                            CmsMessageInformation.BUY_OFFER_WITH_BILL_CHARGE_SUCCESSFUL_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.BUY_OFFER_WITH_BILL_CHARGE_PAYMENT_MESSAGE.value,
                            CmsMessageInformation.BILL_CHARGE_MESSAGE.value,
                            CmsMessageInformation.BUY_OFFER_WITH_BILL_CHARGE_DISCLAIMER_MESSAGE.value
                        )
                    )
                } else if (TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE == transactionType) {
                    // The balance purchase adds the available balance text used as its payment
                    // method.
                    messagesKeys.addAll(arrayOf(
                        CmsMessageInformation.BUY_OFFER_WITH_AVAILABLE_BALANCE_SUCCESSFUL_PAYMENT_MESSAGE.value,
                        CmsMessageInformation.BUY_OFFER_WITH_AVAILABLE_BALANCE_PAYMENT_MESSAGE.value,
                        CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE.value,
                        CmsMessageInformation.BUY_OFFER_WITH_AVAILABLE_BALANCE_DISCLAIMER_MESSAGE.value))
                }
            }

            else -> {}
        }

        // if the payment is paid with a payment button then also request the button's description
        if (isPaymentWithPaymentButton()) {
            // The key is built the same way as the lookup in showReceiptWithMessages: the id
            // placeholder is replaced by the button id, which defaults to 0.
            messagesKeys.add(CmsMessageInformation.
            PAYMENT_BUTTON_METHOD_DESCRIPTION.value.replace(getString(R.string.placeholder_id),
                intent.getIntExtra(Extras.PAYMENT_BUTTON_ID.toString(), 0).toString()))
        }

        (TaskLauncher(this, messagesKeys, PaymentReceiptDataListener(this), true))

        // The same PAYMENT_RESPONSE extra the builders read; it is used here only to decide
        // whether bonuses are shown.
        val paymentResponse =
            intent.getParcelableExtra<PaymentsTransactionResponse>(Extras.PAYMENT_RESPONSE.toString())

        // The Bonus screen is started on top of the receipt only when a response exists and
        // reports bonuses to display.
        if (paymentResponse != null && paymentResponse.haveAvailableBonusToDisplay()) {

            val bonusList = paymentResponse.promotionalBonuses
            // From here to the end of the block, the local intent hides the activity's own intent.
            val intent = Intent(this, Bonus::class.java)

            intent.putParcelableArrayListExtra(
                "com.raldelix.miclaro.PROMOTIONAL_BONUSES", bonusList)
            startActivity(intent)
        }
    }

    /**
     * The share menu item is consumed here without further action; every other item goes to the
     * base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Removing the listener while paused stops clicks from being dispatched when the screen is not
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        actionButton.setOnClickListener(null)
    }

    /**
     * A new DispatchingClickListener is created on each resume, matching the removal in onPause.
     */
    override fun onResume() {
        super.onResume()
        actionButton.setOnClickListener(
            DispatchingClickListener(this, 10))
    }
}
