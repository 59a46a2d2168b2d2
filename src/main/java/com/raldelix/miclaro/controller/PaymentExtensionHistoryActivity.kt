/*
 * Shows the history of closed payment extensions for a service, below a header that lists the
 * services related to the current extension. onCreate starts the CMS request with
 * PaymentExtensionHistoryCmsCallback and offers the satisfaction survey.
 * showClosedPaymentExtensions later builds the RecyclerView from two intent extras, the current
 * PaExtInfo and the closed list, with the CMS text as the header footer. The list is always
 * ordered as header, divider, then one history row per closed extension. After the list is set,
 * one analytics event carries numbered parameters for every closed extension.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import com.bumptech.glide.f_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PaymentExtensionHistoryAdapter
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionHistoryAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import java.util.HashMap

class PaymentExtensionHistoryActivity : BaseActivity()
{
    override fun getNavigationIcon(): Drawable? = null
    override fun getActionIcon(): Drawable? = null
    override fun getServiceNumber2(): String = getString(R.string.history_of_payment_extensions)
    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION
    override fun onOptionsButtonClicked2() = Unit
    override fun onBackButtonClicked2() = onBackPressed()
    override fun onActionButtonClicked2() = Unit

    /**
     * Confirming a dialog takes the same closing path as a back press.
     */
    override fun onDialogConfirmed()
    {
        onBackPressed()
    }

    /**
     * Calls the base back handling, then finishes with the slide-down transition.
     */
    override fun onBackPressed()
    {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.payment_extension_history_activity_layout)
        initToolbar()

        // This is the same CMS code the details screen uses, with true as the last TaskLauncher
        // argument where that screen passes false.
        val cmsCode = CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value

        TaskLauncher(this, cmsCode, PaymentExtensionHistoryCmsCallback(this, cmsCode), true)

        // The survey is offered only when the extra is present. It uses the first related
        // subscription, so that list must not be empty.
        val paymentExtensionInfo = intent.getParcelableExtra<PaExtInfo>("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")

        if (paymentExtensionInfo != null)
        {
            val unEncryptedServiceNumber = StringFormatter(this, (paymentExtensionInfo.subscriptions[0] as Subscriptions).serviceNumber, StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format()

            f_2.offerSatisfactionSurvey(this, unEncryptedServiceNumber, TransactionType.VIEW_PAYMENT_EXTENSION_DETAILS)
        }
    }

    /**
     * Does nothing unless both the current PaExtInfo and the closed list extras are present.
     */
    fun showClosedPaymentExtensions(pendingPaymentExtensionCmsMessage: String?)
    {
        val paymentExtensionInfo = intent.getParcelableExtra<PaExtInfo>("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")

        val closedPaymentExtensions = intent.getParcelableArrayListExtra<PaExtInfo>("com.raldelix.miclaro.CLOSED_PAYMENT_EXTENSIONS")

        if (paymentExtensionInfo != null && closedPaymentExtensions != null)
        {
            val rvHistoryList = findViewById<RecyclerView>(R.id.payment_extension_history_info_list)

            rvHistoryList.setLayoutManager(LinearLayoutManager(this))

            val paymentExtensionHistoryAdapterItems = arrayListOf<PaymentExtensionHistoryAdapterItem>()

            val headerAdapterItem = PaymentExtensionHistoryAdapterItem()

            headerAdapterItem.viewType = PaymentExtensionHistoryAdapterItemType.HEADER_VIEW
            headerAdapterItem.setPaymentExtensionImage()
            headerAdapterItem.headerText = getString(R.string.latest_payment_extensions_for_this_service)
            headerAdapterItem.subscriptionsContainerHeaderText = getString(R.string.services_related_to_payment_extension)
            headerAdapterItem.setSubscriptions(paymentExtensionInfo.subscriptions)
            // May be null; the adapter item receives it as is.
            headerAdapterItem.subscriptionsContainerFooterText = pendingPaymentExtensionCmsMessage

            paymentExtensionHistoryAdapterItems.add(headerAdapterItem)

            val dividerHeader = PaymentExtensionHistoryAdapterItem()

            dividerHeader.viewType = PaymentExtensionHistoryAdapterItemType.SECTION_DIVIDER_HEADER_VIEW
            dividerHeader.headerText = getString(R.string.historic)

            paymentExtensionHistoryAdapterItems.add(dividerHeader)

            // One formatter serves every row. Its format type persists between calls, so the order
            // of setFormatType calls in the loop matters.
            val stringFormatter = StringFormatter(this)

            // The loop variable shadows the outer paymentExtensionInfo, so each row reads its own
            // closed extension.
            for (paymentExtensionInfo in closedPaymentExtensions)
            {
                val historyAdapterItem = PaymentExtensionHistoryAdapterItem()

                historyAdapterItem.viewType = PaymentExtensionHistoryAdapterItemType.HISTORY_VIEW

                historyAdapterItem.requestDate = stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME).setUnFormattedString(paymentExtensionInfo.agreementStartDate).format()
                // Keeps DATE_SHORT_MONTH_NAME from the previous line. Then the amount switches the
                // type to money, which the next iteration resets on the request date.
                historyAdapterItem.limitDate = stringFormatter.setUnFormattedString(paymentExtensionInfo.agreementEndDate).format()
                historyAdapterItem.amount = stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION).setUnFormattedString(paymentExtensionInfo.agreementAmount.toString()).format()

                // Status is set only when closingStatus is non-empty. Code "S" colours it green
                // and any other code red; otherwise the row has no status.
                if (!paymentExtensionInfo.initialPayment.closingStatus.isNullOrEmpty())
                {
                    historyAdapterItem.status = paymentExtensionInfo.initialPayment.closingStatus
                    historyAdapterItem.statusColorResourceId = ContextCompat.getColor(this, if ("S" == paymentExtensionInfo.initialPayment.closingStatusCode) R.color.green else R.color.red)
                }

                paymentExtensionHistoryAdapterItems.add(historyAdapterItem)
            }

            rvHistoryList.setAdapter(PaymentExtensionHistoryAdapter(this, rvHistoryList, paymentExtensionHistoryAdapterItems))

            val paramsBundle = HashMap<String, String>()

            // Indexes start at 1, so two closed extensions produce keys built as closed-param_1_
            // plus a field param, then closed-param_2_ plus a field param.
            for (i in 1..closedPaymentExtensions.size)
            {
                val closedPaymentExtension = closedPaymentExtensions[i - 1]

                val key = getString(R.string.closed_payment_extension_event_param) + "_" + i + "_"

                paramsBundle[key + getString(R.string.amount_event_param)] = closedPaymentExtension.agreementAmount.toString()
                paramsBundle[key + getString(R.string.scheduled_payment_date_event_param)] = closedPaymentExtension.agreementEndDate
                paramsBundle[key + getString(R.string.created_date_event_param)] = closedPaymentExtension.agreementStartDate
                // When the status text is empty, the status code is logged instead.
                paramsBundle[key + getString(R.string.status_event_param)] = if (!closedPaymentExtension.initialPayment.closingStatus.isNullOrEmpty()) closedPaymentExtension.initialPayment.closingStatus else closedPaymentExtension.initialPayment.closingStatusCode
            }

            // Only one event is sent. An empty closed list still sends it, with no parameters.
            AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, getString(R.string.query_closed_payment_extension_details_event_name), paramsBundle)
        }
    }

    companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun showClosedPaymentExtensions(activity: PaymentExtensionHistoryActivity, pendingPaymentExtensionCmsMessage: String?) = activity.showClosedPaymentExtensions(pendingPaymentExtensionCmsMessage)
    }
}
