/*
 * Confirms the creation of a payment extension for one availability entry that arrives as a
 * parcelable intent extra. onCreate requests two CMS texts through TaskLauncher and hands them to
 * CreatePaymentExtensionTaskListener. loadConfirmationDetails then uses billing info already
 * cached for the entry's BAN, or queries it behind a LoadingDialog via
 * PaymentExtensionBillableCallback. populateDetails fills the service, date, balance and message
 * views and animates them in. The confirm button's listener is attached in onResume and removed in
 * onPause. A RESULT_OK from the success screen forwards EXTRA_SERVICE and closes the activity.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.BillableInfoForBanCollection
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailabilityInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.SubscriptionRowsController

class CreatePaymentExtensionConfirmationActivity : BaseActivity() {

    /**
     * onActivityResult closes this screen only for RESULT_OK carrying this code.
     */
    private val TRANSACTION_SUCCESSFUL_ACTIVITY_RQ = 1

    private lateinit var confirmButton: Button

    /**
     * Closes with a left-to-right slide, the reverse of the transition used to open this screen.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber(): String {
        return getString(R.string.payment_extensions)
    }

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked() {}

    override fun onBackButtonClicked() {
        onBackPressed()
    }

    override fun onActionButtonClicked() {}

    /**
     * Requires non-null billing info, availability info and description; each one is dereferenced
     * with !!. Exactly one subscription shows the single-service card; any other count, including
     * zero, shows the expandable list. The billing and extension fields are filled the same way in
     * both cases. IDList gathers the views to animate in the order they should slide in.
     */
    fun populateDetails(
        subscriptions: OwnBillableSubscriptions?,
        paExtAgreementAvailabilityInfo: PaExtAgreementAvailabilityInfo?,
        cmsItemDescription: String?,
        commonIncludedServices: String?
    ) {
        val IDList = arrayListOf<Int>()
        val expandCollapseServicesContainer: View =
            findViewById(R.id.expand_collapse_view_container)
        if (paExtAgreementAvailabilityInfo!!.subscriptions.size == 1) {
            expandCollapseServicesContainer.visibility = View.GONE

            val singleServiceContainer: View =
                findViewById(R.id.single_service_container)
            singleServiceContainer.visibility = View.VISIBLE
            val subscription =
                paExtAgreementAvailabilityInfo.subscriptions[0] as Subscriptions
            // The background is cleared before the picture is loaded asynchronously into the same
            // ImageView.
            singleServiceContainer.findViewById<View>(R.id.minimized_service_picture)
                .background =
                null
            AsyncTaskExecutionHelper(singleServiceContainer.context as Activity)
                .setSubscriptionPicture(
                    subscription,
                    singleServiceContainer.findViewById<View>(R.id.minimized_service_picture) as ImageView,
                    subscription.defaultSmallImageResourceId,
                    singleServiceContainer.findViewById(R.id.minimized_service_picture_loading),
                    singleServiceContainer.context.resources
                        .getDimensionPixelSize(
                            R.dimen.service_selection_service_pic_width
                        )
                )
            (singleServiceContainer.findViewById<View>(R.id.service_nickname) as TextView).text =
                subscription.serviceNicknameIfAvailable
            val servicePhoneNumber =
                singleServiceContainer.findViewById<View>(R.id.service_phone_number) as TextView
            // The phone-number row appears only when the subscription has a non-empty nickname;
            // otherwise it is hidden.
            if (!StringUtils.isEmpty(subscription.serviceNickname)) {
                servicePhoneNumber.visibility = View.VISIBLE
                servicePhoneNumber.text = subscription.serviceNumber
            } else {
                servicePhoneNumber.visibility = View.GONE
            }
            val serviceType =
                singleServiceContainer.findViewById<View>(R.id.service_type) as TextView
            serviceType.text = subscription.serviceCategoryDescription
            serviceType.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.single_service_container).visibility = View.GONE
            (expandCollapseServicesContainer.findViewById<View>(R.id.title_view) as TextView).text =
                getString(R.string.services_related_to_payment_extension)

            val footerTextView =
                expandCollapseServicesContainer.findViewById<View>(R.id.footer_text_view) as TextView

            // The footer is hidden when the common-services text is null or empty.
            if (TextUtils.isEmpty(commonIncludedServices)) {
                footerTextView.visibility = View.GONE
            } else {
                footerTextView.visibility = View.VISIBLE
                footerTextView.text = HtmlUtils.fromHtml(commonIncludedServices)
            }
            SubscriptionRowsController()
                .addSubscriptionRows(
                    this, expandCollapseServicesContainer,
                    expandCollapseServicesContainer.findViewById<View>(R.id.content_container) as ViewGroup,
                    expandCollapseServicesContainer.findViewById(R.id.main_container),
                    expandCollapseServicesContainer.findViewById(R.id.expand_collapse_container_view),
                    expandCollapseServicesContainer.findViewById(R.id.expand_collapse_image_view_container),
                    expandCollapseServicesContainer.findViewById<View>(R.id.expand_collapse_image_view) as ImageView,
                    paExtAgreementAvailabilityInfo.subscriptions
                )
        }

        IDList.add(R.id.image_view)
        IDList.add(R.id.service_info_container)
        // One formatter is reused, and its format type and input persist between calls. The
        // payment-limit date therefore inherits DATE_SHORT_MONTH_NAME from the bill-date call.
        val formatter = StringFormatter(this)

        val date =
            findViewById<View>(R.id.bill_due_date_view) as TextView
        date.text = formatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME)
            .setUnFormattedString(subscriptions!!.billDate).format()
        IDList.add(R.id.bill_due_date_container)
        val paymentLimitDate =
            findViewById<View>(R.id.payment_limit_date_view) as TextView
        paymentLimitDate.text =
            formatter.setUnFormattedString(subscriptions.preferredPaymentDate).format()
        IDList.add(R.id.payment_limit_date_container)
        val balance =
            findViewById<View>(R.id.bill_balance_view) as TextView
        // The balance is converted to a string before formatting as money; the type is switched
        // back to a date for the next field.
        balance.text = formatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION)
            .setUnFormattedString(subscriptions.balance.toString()).format()
        IDList.add(R.id.bill_balance_container)
        val extensionDueDate =
            findViewById<View>(
                R.id.payment_extension_due_date_view
            ) as TextView

        // After this call, the formatter holds the expected payment date, and the informative
        // message below reuses it.
        extensionDueDate.text = formatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME)
            .setUnFormattedString(paExtAgreementAvailabilityInfo.initialQuote.expectedPaymentDate)
            .format()
        IDList.add(R.id.payment_extension_due_date_container)
        IDList.add(R.id.payment_extension_due_date_container_divider)
        val tvFormattedInformativeMessage: TextView =
            findViewById(R.id.informative_message_view)
        // Every occurrence of the placeholder is replaced with the formatted extension due date.
        // For example, a description that mentions the placeholder once shows that due date in its
        // place.
        tvFormattedInformativeMessage.text = HtmlUtils.fromHtml(
            cmsItemDescription!!
                .replace(getString(R.string.placeholder_date), formatter.format())
        )
        IDList.add(R.id.informative_message_view)
        IDList.add(R.id.action_button)
        //animate right to left
        val rightAnimationContainer: View =
            findViewById(R.id.payment_extension_details_container)
        rightAnimationContainer.visibility = View.VISIBLE
        // The array is nullable because findViewById returns null for any listed id that the
        // layout lacks.
        val rightAnimationContainerChildrenID: Array<View?> = arrayOfNulls(
            IDList.size
        )
        for (i in IDList.indices) {
            rightAnimationContainerChildrenID[i] = findViewById(IDList[i])
        }
        ReboundAnimations.animateViews(
            this,
            ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
            *rightAnimationContainerChildrenID
        )
    }

    /**
     * Only RESULT_OK with the transaction request code is handled. EXTRA_SERVICE is forwarded when
     * present, and the screen closes either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && TRANSACTION_SUCCESSFUL_ACTIVITY_RQ == requestCode) {

            if(data?.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null){
                val returnIntent = Intent()
                returnIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"))
                setResult(Activity.RESULT_OK, returnIntent)
            }else{
                setResult(Activity.RESULT_OK)
            }


            onDialogConfirmed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.create_payment_extension_confirmation_layout)
        // Assigned here so that onResume, which always follows onCreate, can attach the click
        // listener.
        confirmButton = findViewById(R.id.action_button)
        initToolbar()

        val dueDateCmsDescription = getString(
            R.string.cms_mobile_create_payment_extension_due_date_info_message
        )
        // The due-date text comes from a resource, while the common-services text comes from a
        // CmsMessageInformation constant.
        val commonServicesCmsDescription: String = CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value
        val taskListener =
            CreatePaymentExtensionTaskListener(
                this, dueDateCmsDescription,
                commonServicesCmsDescription
            )
        // The keys are passed in the same order as the listener's arguments: due date first, then
        // common services.
        val cmsKeyTable = ArrayList<String>()
        cmsKeyTable.add(dueDateCmsDescription)
        cmsKeyTable.add(commonServicesCmsDescription)
        TaskLauncher(this, cmsKeyTable, taskListener, true)
    }

    /**
     * The listener is dropped while paused and a fresh PaymentExtensionConfirmClickListener is
     * attached on each resume.
     */
    override fun onPause() {
        super.onPause()
        confirmButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        confirmButton.setOnClickListener(
            PaymentExtensionConfirmClickListener(this)
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Nothing happens when the extra is missing. If billing info for the entry's BAN is
         * cached, the details are shown at once; otherwise a query is started. The title fills
         * populateDetails' description slot and the message fills its common-services slot.
         */
        @JvmStatic
        fun loadConfirmationDetails(
            activity: CreatePaymentExtensionConfirmationActivity, title: String,
            message: String
        ) {
            val paExtAgreementAvailabilityInfo =
                activity.intent.getParcelableExtra<Parcelable>("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO") as PaExtAgreementAvailabilityInfo?
            paExtAgreementAvailabilityInfo?.let {
                val availabilityInfo = it
                if (BillableInfoForBanCollection.containsBillableInfoForBan(availabilityInfo.ban)) {
                    activity.populateDetails(
                        BillableInfoForBanCollection.getBillableInfoForBan(
                            availabilityInfo.ban
                        ),
                        availabilityInfo,
                        title,
                        message
                    )
                } else {
                    val progressMessage =
                        LoadingDialog(activity, R.string.please_wait, R.string.quering_information)
                    val taskListener =
                        PaymentExtensionBillableCallback(
                            activity, progressMessage,
                            availabilityInfo,
                            title, message
                        )

                    // Only the first subscription's number drives the query; an empty subscription
                    // list throws NoSuchElementException here.
                    val subscriptions =
                        availabilityInfo.subscriptions.iterator()
                            .next() as Subscriptions
                    // The number is formatted as a plain phone number before it is passed to
                    // TaskLauncher with the loading dialog's callback.
                    val billAction =
                        StringFormatter(activity)
                            .setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER).setUnFormattedString(
                                subscriptions.serviceNumber
                            ).format()
                    TaskLauncher(
                        activity,
                        billAction,
                        taskListener
                    )
                }
            }
        }
    }
}
