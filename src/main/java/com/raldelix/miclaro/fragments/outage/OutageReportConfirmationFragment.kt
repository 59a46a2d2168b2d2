/*
 * Shows a summary of an outage report that has been sent: the service number, the fault
 * description and up to three formatted contact phones, all read from the fragment arguments, with
 * the sections animated in. The view tree is inflated once, lazily, and every required child view
 * is checked; the first one missing raises an exception that names it. onAttach captures the host
 * as an OutageReportMarker, and onStart wires the continue button. When OutageReportSubmitCallback
 * reports success, the companion's onOutageReportCreated logs an analytics event, parses the
 * response JSON into an OutageElement and starts AssistanceSuccessfulActivity from the host, which
 * must also be an OutageReportFinalSectionActivity.
 */
package com.raldelix.miclaro.fragments.outage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Button

import app.ui.binding.ContactNumbersBinding

import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.controller.AssistanceSuccessfulActivity
import com.raldelix.miclaro.controller.outagereports.OutageReportFinalSectionActivity
import com.raldelix.miclaro.controller.outagereports.OutageReportMarker
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageElement
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageRequest
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.ViewBindingUtils
import com.raldelix.miclaro.networking.ApiResponse
import analytics.AnalyticsLogger
import com.google.gson.GsonBuilder

import java.util.HashMap

class OutageReportConfirmationFragment : BaseFragment() {
    private lateinit var activityContract: OutageReportMarker
    /**
     * The view is inflated with no parent and cached by the lazy delegate, so every onCreateView
     * call on this fragment instance returns the same view tree.
     */
    private val binding: ContactNumbersBinding by lazy {
        val view = layoutInflater.inflate(R.layout.create_outage_report_confirmation_layout, null, false)
        // Id of the view being looked up, reported if the layout lacks it
        var id = R.id.contact_number_container
        // Each lookup runs only if the one before it succeeded, and id is moved forward just
        // before each lookup. The id left behind is therefore the first missing view: if
        // continue_button is absent, id is set at the step before its lookup, that lookup returns
        // null, and the exception names continue_button.
        val contactNumberContainer = ViewBindingUtils.findChildViewById(R.id.contact_number_container, view) as LinearLayout?
        if (contactNumberContainer != null) {
            id = R.id.contact_number_one_description_text
            val contactNumberOneDescriptionText = ViewBindingUtils.findChildViewById(R.id.contact_number_one_description_text, view) as TextView?
            if (contactNumberOneDescriptionText != null) {
                id = R.id.contact_number_principal_description_text
                val contactNumberPrincipalDescriptionText = ViewBindingUtils.findChildViewById(R.id.contact_number_principal_description_text, view) as TextView?
                if (contactNumberPrincipalDescriptionText != null) {
                    id = R.id.contact_number_two_description_text
                    val contactNumberTwoDescriptionText = ViewBindingUtils.findChildViewById(R.id.contact_number_two_description_text, view) as TextView?
                    if (contactNumberTwoDescriptionText != null) {
                        id = R.id.continue_button
                        val continueButton = ViewBindingUtils.findChildViewById(R.id.continue_button, view) as Button?
                        if (continueButton != null) {
                            id = R.id.fault_reported_container
                            val faultReportedContainer = ViewBindingUtils.findChildViewById(R.id.fault_reported_container, view) as LinearLayout?
                            if (faultReportedContainer != null) {
                                id = R.id.fault_reported_description_text
                                val faultReportedDescriptionText = ViewBindingUtils.findChildViewById(R.id.fault_reported_description_text, view) as TextView?
                                if (faultReportedDescriptionText != null) {
                                    id = R.id.report_number_container
                                    val reportNumberContainer = ViewBindingUtils.findChildViewById(R.id.report_number_container, view) as LinearLayout?
                                    if (reportNumberContainer != null) {
                                        id = R.id.report_number_description_text
                                        val reportNumberDescriptionText = ViewBindingUtils.findChildViewById(R.id.report_number_description_text, view) as TextView?
                                        if (reportNumberDescriptionText != null) {
                                            // The root must be a RelativeLayout; a root of any
                                            // other type fails here with a ClassCastException
                                            // instead of the exception below.
                                            return@lazy ContactNumbersBinding(view as RelativeLayout, contactNumberContainer,
                                                    contactNumberOneDescriptionText, contactNumberPrincipalDescriptionText,
                                                    contactNumberTwoDescriptionText, continueButton, faultReportedContainer,
                                                    faultReportedDescriptionText, reportNumberContainer, reportNumberDescriptionText)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // getResourceName gives the full package:type/entry name, so the message identifies
        // exactly which view is missing from the layout.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The value is cast to a non-null type, so a missing arguments bundle or a missing key makes
     * the first access throw; later reads reuse the cached value.
     */
    val selectedService: Subscriptions by lazy { arguments?.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions }
    /**
     * The report is nullable, and every use treats its absence as an empty description and no
     * contact phones.
     */
    val outageReport: OutageRequest? by lazy { arguments?.getParcelable<OutageRequest>("com.raldelix.miclaro.OUTAGE_REQUEST") }
    /**
     * A null value is sent to analytics as an empty string.
     */
    private val outageUniqueId by lazy { arguments?.getString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OutageReportMarker fails here with a ClassCastException;
        // onOutageReportCreated later narrows the same reference to
        // OutageReportFinalSectionActivity.
        activityContract = context as OutageReportMarker
    }

    /**
     * The first call triggers inflation and the check of the required views in the binding
     * delegate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.rootView

    override fun onStart() {
        super.onStart()
        // This runs on every onStart and replaces any earlier listener on the button; the fragment
        // and the number are passed to DispatchingClickListener unchanged.
        binding.continueButton.setOnClickListener(DispatchingClickListener(this, 17))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reportNumberDescriptionText.text = selectedService.serviceNumber
        binding.faultReportedDescriptionText.text = outageReport?.description.orEmpty()

        // Phones are placed by position: index 0 goes to the principal view, index 1 to the "one"
        // view, and every index above 1 to the "two" view, so the last phone wins that view. With
        // four phones, the third and then the fourth are written there and only the fourth stays.
        // The principal view's visibility is left as the layout sets it, and a null report or list
        // skips the loop.
        outageReport?.contactPhones?.forEachIndexed { index, phoneNumber ->
            val formattedPhone = StringFormatter(context).run {
                setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
                setUnFormattedString(phoneNumber)
                format()
            }
            when {
                index == 0 -> {
                    binding.contactNumberPrincipalDescriptionText.text = formattedPhone
                    applyContactNumberMargins(binding.contactNumberPrincipalDescriptionText)
                }
                index == 1 -> {
                    binding.contactNumberOneDescriptionText.visibility = View.VISIBLE
                    binding.contactNumberOneDescriptionText.text = formattedPhone
                    applyContactNumberMargins(binding.contactNumberOneDescriptionText)

                }
                index > 1 -> {
                    binding.contactNumberTwoDescriptionText.visibility = View.VISIBLE
                    binding.contactNumberTwoDescriptionText.text = formattedPhone
                    applyContactNumberMargins(binding.contactNumberTwoDescriptionText)
                }
            }
        }

        // The four sections are passed in top-to-bottom order and all use the right-to-left
        // animation type.
        ReboundAnimations.animate(requireActivity(), ReboundAnimatorType.RIGHT_TO_LEFT, null,
                binding.reportNumberContainer, binding.faultReportedContainer, binding.contactNumberContainer, binding.continueButton)
    }

    fun applyContactNumberMargins(v: TextView) {
        // Dimensions are read as float pixels and truncated by toInt(); the same
        // left_icon_left_margin value is passed as both the first and the third margin.
        AppUtils.setViewMargins(v,  resources.getDimension(R.dimen.left_icon_left_margin).toInt(),
                resources.getDimension(R.dimen.fault_reporting_horizontal_margin_top).toInt(),
                resources.getDimension(R.dimen.left_icon_left_margin).toInt(),
                resources.getDimension(R.dimen.activity_vertical_margin).toInt())
    }

    companion object {
        /**
         * The function is static but runs inside fragment.run, so it can read the fragment's
         * private outageUniqueId and its private activityContract.
         */
        fun onOutageReportCreated(fragment: OutageReportConfirmationFragment, result: ApiResponse) {
            fragment.run {
                val analyticParams = HashMap<String, String>()
                analyticParams[getString(R.string.create_outage_report_process_unique_id_event_param)] = outageUniqueId ?: ""
                // The service category is used when present; otherwise planType's string form
                // stands in for it.
                analyticParams[getString(R.string.service_category_event_param)] = selectedService.serviceCategory ?: selectedService.planType.toString()
                analyticParams[getString(R.string.outage_description_event_param)] = outageReport?.description.orEmpty()

                AnalyticsLogger.logEvent(activity, AnalyticsTool.ALL, getString(R.string.failure_report_created_event_name), analyticParams)
                val builder = GsonBuilder()
                val gson = builder.create()
                // The response content must be a String holding JSON; any other type fails the
                // cast with a ClassCastException.
                val outageElement = gson.fromJson(result.responseContent as String, OutageElement::class.java)

                val rootActivity = activityContract as OutageReportFinalSectionActivity
                val intent = Intent(rootActivity, AssistanceSuccessfulActivity::class.java).apply {
                    putExtra("com.raldelix.miclaro.OUTAGE_ELEMENT", outageElement)
                    // The service comes from the host activity, not from this fragment's own
                    // EXTRA_SERVICE argument.
                    putExtra("com.raldelix.miclaro.EXTRA_SERVICE", rootActivity.selectedService)
                    action = "com.raldelix.miclaro.CREATE_OUTAGE_REPORT"
                }
                // The host activity, not the fragment, starts the screen, so the result comes back
                // to the host's onActivityResult with this request code.
                rootActivity.startActivityForResult(intent, 52)
            }
        }
    }
}
