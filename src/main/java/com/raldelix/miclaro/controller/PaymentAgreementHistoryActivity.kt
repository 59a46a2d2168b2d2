/*
 * Shows the history of payment agreements that arrive in the launching intent as a list of
 * PaExtInfo parcelables, with texts taken from CMS and falling back to string resources. onCreate
 * sets the layout and toolbar, starts a TaskLauncher for a fixed set of CMS keys with a
 * PaymentAgreementHistoryCallback, and may offer a satisfaction survey. The static populateHistory
 * takes the activity and a map of CMS texts, turns the intent's list into adapter items for the
 * RecyclerView, and logs one analytics event for all agreements. The back key, the toolbar back
 * button and dialog confirmation all end in onDialogConfirmed.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import com.bumptech.glide.f_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PaymentAgreementHistoryAdapter
import com.raldelix.miclaro.adapters.adapteritem.InformativeTextItem
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaExtDetailsItem
import com.raldelix.miclaro.adapters.adapteritem.PaExtTexts
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtQuoteDetail
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.HtmlUtils

class PaymentAgreementHistoryActivity : BaseActivity() {
    /**
     * After the default back handling, onDialogConfirmed runs so the screen leaves with the
     * slide-to-bottom transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    companion object {
        // Uses the CMS text as HTML when present, otherwise the given default text.
        @JvmStatic
        fun getHtmlOrDefault(
            cmsMessage: Map<String?, String?>?,
            msgKey: String,
            defaultText: String
        ): Spanned {
            var response: Spanned?
            val messageText = cmsMessage?.get(msgKey)

            // TextUtils.isEmpty is true for null as well as for a zero-length string, so a missing
            // key, a null value and a blank CMS entry all fall back to the default. The default is
            // wrapped as plain text and is not parsed as HTML, so markup in a string resource
            // shows literally.
            if (TextUtils.isEmpty(messageText)) {
                response = SpannableString(defaultText)
            } else {
                // The non-null assertion holds because this branch is reached only when the text
                // is non-empty. Both branches assign response, so the assertion on return cannot
                // fail.
                response = HtmlUtils.fromHtml(messageText!!)
            }

            return response!!
        }

        /**
         * Reads the agreement list from the activity's own intent and looks up
         * pa_history_recycler_view, so it needs the layout set in onCreate to be in place. A
         * missing or empty list leaves the RecyclerView with no adapter and logs no event.
         */
        @JvmStatic
        fun populateHistory(
            activity: PaymentAgreementHistoryActivity,
            cmsMessageInformation: HashMap<String?, String?>
        ) {
            val intent = activity.intent
            val paExtInfoList =
                intent.getParcelableArrayListExtra<PaExtInfo>("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION")

            if (paExtInfoList != null) {
                if (paExtInfoList.isNotEmpty()) {
                    val items = ArrayList<MutableAdapterItem>()

                    // First item: an EXTRA_ACTION banner holding the image URL and an intro text.
                    // The URL is null when the map lacks that key.
                    val itemType = InformativeTextItem()
                    itemType.imageUrl =
                        cmsMessageInformation[CmsMessageInformation.PAYMENT_AGREEMENT_SVG_IMAGE_URL.value]
                    itemType.informativeText = getHtmlOrDefault(
                        cmsMessageInformation,
                        CmsMessageInformation.LATEST_PAYMENT_AGREEMENTS_FOR_SERVICE.value,
                        activity.getString(R.string.last_payment_agreement_by_services)
                    )

                    var itemToAdd = MutableAdapterItem()
                    itemToAdd.itemType = AdapterItemType.EXTRA_ACTION
                    itemToAdd.itemValue = itemType
                    items.add(itemToAdd)

                    itemToAdd = MutableAdapterItem()
                    val paExtDetailsItem = PaExtDetailsItem()
                    // The second item describes only the first agreement's services. Exactly one
                    // subscription gives a SUBSCRIPTION item. Zero or several give
                    // MULTIPLE_SUBSCRIPTIONS with the whole list and two explanatory texts.
                    if (paExtInfoList[0].subscriptions.size == 1) {
                        paExtDetailsItem.subscription = paExtInfoList[0].subscriptions[0]
                        itemToAdd.itemType = AdapterItemType.SUBSCRIPTION
                    } else {
                        paExtDetailsItem.subscriptions = paExtInfoList[0].subscriptions
                        paExtDetailsItem.includeAllServicesInAccountMessage = getHtmlOrDefault(
                            cmsMessageInformation,
                            CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value,
                            activity.getString(R.string.includes_all_services_in_same_account)
                        )
                        paExtDetailsItem.servicesRelatedToAgreementText = getHtmlOrDefault(
                            cmsMessageInformation,
                            CmsMessageInformation.SERVICES_RELATED_TO_PAYMENT_AGREEMENT.value,
                            activity.getString(R.string.services_relate_this_agreement)
                        )
                        itemToAdd.itemType = AdapterItemType.MULTIPLE_SUBSCRIPTIONS
                    }

                    itemToAdd.itemValue = paExtDetailsItem
                    items.add(itemToAdd)

                    // A header item titles the history rows that follow.
                    itemToAdd = MutableAdapterItem()
                    itemToAdd.itemType = AdapterItemType.HEADER_VIEW_TITLE_DESCRIPTION
                    itemToAdd.itemValue = getHtmlOrDefault(
                        cmsMessageInformation,
                        CmsMessageInformation.HISTORIC_TEXT.value,
                        activity.getString(R.string.historic)
                    )
                    items.add(itemToAdd)

                    // One PaExtTexts holds the row labels and is built once. Every ROW_VIEW item
                    // below refers to this same object.
                    val paExtTexts =
                        PaExtTexts()
                    paExtTexts.creationDateText = getHtmlOrDefault(
                        cmsMessageInformation,
                        CmsMessageInformation.CREATION_DATE_WITH_COLON.value,
                        activity.getString(R.string.creation_date_with_colon)
                    )
                    paExtTexts.closingDateText = getHtmlOrDefault(
                        cmsMessageInformation,
                        CmsMessageInformation.CLOSING_DATE_WITH_COLON.value,
                        activity.getString(R.string.close_date_with_colon)
                    )
                    paExtTexts.statusText = getHtmlOrDefault(
                        cmsMessageInformation,
                        CmsMessageInformation.STATUS_WITH_COLON.value,
                        activity.getString(R.string.status_with_colon_and_space)
                    )
                    paExtTexts.agreementAmountText = getHtmlOrDefault(
                        cmsMessageInformation,
                        CmsMessageInformation.AGREEMENT_AMOUNT_TEXT_WITH_COLON.value,
                        activity.getString(R.string.amount_agreements_with_colon)
                    )

                    // Adds one ROW_VIEW per agreement, in intent order. With three agreements the
                    // list holds six items: banner, services, header and three rows.
                    for (paExtInfo in paExtInfoList) {
                        val paExtDetailsItem1 = PaExtDetailsItem()
                        paExtDetailsItem1.paExtInfo = paExtInfo
                        paExtDetailsItem1.paExtTexts = paExtTexts

                        val itemToAdd2 = MutableAdapterItem()
                        itemToAdd2.itemType = AdapterItemType.ROW_VIEW
                        itemToAdd2.itemValue = paExtDetailsItem1

                        items.add(itemToAdd2)
                    }

                    val recyclerView: RecyclerView =
                        activity.findViewById<RecyclerView>(R.id.pa_history_recycler_view)

                    val linearLayoutManager = LinearLayoutManager(activity)
                    recyclerView.setLayoutManager(linearLayoutManager)
                    // This tells the RecyclerView that its own size does not depend on the
                    // adapter's contents.
                    recyclerView.setHasFixedSize(true)

                    // The adapter gets the activity's lifecycle along with the RecyclerView and
                    // the item list.
                    val adapter: PaymentAgreementHistoryAdapter =
                        PaymentAgreementHistoryAdapter(
                            activity,
                            recyclerView,
                            items,
                            activity.lifecycle
                        )

                    recyclerView.setAdapter(adapter)

                    // Log analytics info.
                    val analyticParams =
                        HashMap<String?, String?>()
                    // Keys are numbered from 1, not from 0. For the second agreement each key is
                    // the closed-agreement prefix, then "_2_", then the amount, close-date,
                    // created-date or status suffix. All agreements share one parameter map.
                    for (i in 1..paExtInfoList.size) {
                        val paExtInfo = paExtInfoList[i - 1]
                        val paDetail =
                            activity.getString(R.string.closed_payment_agreement_event_param) +
                                    "_" + i + "_"

                        analyticParams[paDetail + activity.getString(R.string.amount_event_param)] =
                            paExtInfo.agreementAmount.toString()
                        analyticParams[paDetail + activity.getString(R.string.close_date_event_param)] =
                            paExtInfo.agreementEndDate
                        analyticParams[paDetail + activity.getString(R.string.created_date_event_param)] =
                            paExtInfo.agreementStartDate
                        // Status comes from the last quote detail, so each agreement must have at
                        // least one. closingStatus is used when it is non-empty, otherwise
                        // closingStatusCode.
                        val quoteDetail: PaExtQuoteDetail =
                            paExtInfo.quoteDetails[paExtInfo.quoteDetails.size - 1]
                        analyticParams[paDetail + activity.getString(R.string.status_event_param)] =
                            if (!TextUtils.isEmpty(quoteDetail.closingStatus)) quoteDetail.closingStatus else quoteDetail.closingStatusCode
                    }

                    // Sends a single event carrying every agreement's parameters, with
                    // AnalyticsTool.ALL as the target.
                    AnalyticsLogger.logEvent2(
                        activity,
                        AnalyticsManager.AnalyticsTool.ALL,
                        activity.getString(R.string.query_closed_payment_agreement_details_event_name),
                        analyticParams
                    )
                }
            }
        }
    }

    /**
     * Closes the screen: the screen beneath stays visible while this one slides to the bottom.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    /**
     * The options button has no action here.
     */
    override fun onOptionsButtonClicked2() {
    }

    /**
     * NAVIGATION selects the toolbar that BaseActivity sets up in initToolbar.
     */
    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    /**
     * Both icons return null.
     */
    override fun getNavigationIcon(): Drawable?
        = null
    override fun getActionIcon(): Drawable?
        = null

    /**
     * Returns the text of a string resource rather than a phone number.
     */
    override fun getServiceNumber(): String {
        return getString(R.string.payment_agreements_log)
    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    /**
     * The action button has no action here.
     */
    override fun onActionButtonClicked2() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableEdgeToEdge runs before setContentView so the layout is inflated with edge-to-edge
        // drawing already on.
        enableEdgeToEdge()

        setContentView(R.layout.payment_agreement_history_activity_layout)

        // initToolbar comes after setContentView, which supplies the views the toolbar is built
        // into, and uses the overrides above.
        initToolbar()

        val taskCompleted: PaymentAgreementHistoryCallback =
            PaymentAgreementHistoryCallback(
                this
            )

        // These are the CMS keys fetched for this screen. They match the nine keys that
        // populateHistory reads. A key left out here makes its text fall back to the string
        // resource in getHtmlOrDefault.
        val types = ArrayList<String?>()

        types.add(CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value)
        types.add(CmsMessageInformation.LATEST_PAYMENT_AGREEMENTS_FOR_SERVICE.value)

        types.add(CmsMessageInformation.HISTORIC_TEXT.value)
        types.add(CmsMessageInformation.SERVICES_RELATED_TO_PAYMENT_AGREEMENT.value)
        types.add(CmsMessageInformation.CREATION_DATE_WITH_COLON.value)
        types.add(CmsMessageInformation.CLOSING_DATE_WITH_COLON.value)
        types.add(CmsMessageInformation.STATUS_WITH_COLON.value)
        types.add(CmsMessageInformation.AGREEMENT_AMOUNT_TEXT_WITH_COLON.value)

        types.add(CmsMessageInformation.PAYMENT_AGREEMENT_SVG_IMAGE_URL.value)

        // Starts the CMS fetch with the callback built above. What happens with the result is
        // handled by PaymentAgreementHistoryCallback.
        TaskLauncher(this, types, taskCompleted, true)

        val intent = intent
        val paExtInfoList =
            intent.getParcelableArrayListExtra<PaExtInfo>("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION")
        // Reads the first subscription of the first agreement, so this runs only for a non-empty
        // list whose first agreement has at least one subscription.
        if (paExtInfoList != null && paExtInfoList.isNotEmpty() && paExtInfoList[0].subscriptions.isNotEmpty()) {
            // Formats the first agreement's first service number as a plain phone number. That
            // number is passed to the survey offer along with the transaction type.
            val stringFormatter: StringFormatter = StringFormatter(
                this,
                paExtInfoList[0].subscriptions[0].serviceNumber,
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER
            )
            f_2.offerSatisfactionSurvey(
                this,
                stringFormatter.format(),
                TransactionType.VIEW_PAYMENT_AGREEMENT_DETAILS
            )
        }
    }
}
