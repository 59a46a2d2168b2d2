/*
 * Shows the plan change confirmation screen for one subscription and sends the change request when
 * asked. The subscription travels in the arguments bundle from newInstance to onViewCreated, which
 * turns on loading and asks GetCMSTextUseCase for nine CMS texts. The companion setters write
 * those texts into private lateinit fields, and updateViews then pushes them into the binding,
 * sets the toolbar and title through the host and animates the content in. The host activity must
 * implement ToolbarHost and StringCallback, since onAttach casts it to both. onStart and onStop
 * add and remove the button listeners, and onStop also restores the host's toolbar.
 */
package com.raldelix.miclaro.fragments.changeofplan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AssistanceScheduleBinding
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.ServiceAgreementDetailsActivity
import com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity
import com.raldelix.miclaro.customviews.CustomAmxFontTextView
import com.raldelix.miclaro.domain.GetCMSTextUseCase
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.domain.UseCaseExecuteCallback
import com.raldelix.miclaro.utilities.StringCallback
import com.raldelix.miclaro.utilities.findViewByIdRecursive

/**
 * This shows the confirmation step of Change Of Plan feature.
 */
class ChangeOfPlanConfirmationFragment : BaseFragment() {

    companion object {
        private const val SUBSCRIPTION_OBJECT = "subscription_object"
        /**
         * Keeping the subscription in the arguments bundle lets it be restored along with the
         * fragment; onViewCreated reads it back under SUBSCRIPTION_OBJECT.
         */
        @JvmStatic
        fun newInstance( subscription: Subscriptions) : ChangeOfPlanConfirmationFragment {
            val changeOfPlanConfirmationFragment = ChangeOfPlanConfirmationFragment()
            val args = Bundle()
            args.putSerializable(SUBSCRIPTION_OBJECT, subscription)
            changeOfPlanConfirmationFragment.arguments = args
            return changeOfPlanConfirmationFragment
        }

        /** Setters of the CMS texts, for [CmsTextCallback]; [updateViews] then shows them. */
        @JvmStatic
        fun setTitleText(fragment: ChangeOfPlanConfirmationFragment, text: String) {
            fragment.titleText = text
        }

        @JvmStatic
        fun setCancelButtonText(fragment: ChangeOfPlanConfirmationFragment, text: String) {
            fragment.cancelButtonText = text
        }

        @JvmStatic
        fun setContinueButtonText(fragment: ChangeOfPlanConfirmationFragment, text: String) {
            fragment.continueButtonText = text
        }

        @JvmStatic
        fun setSubHeaderText(fragment: ChangeOfPlanConfirmationFragment, text: String) {
            fragment.subHeaderText = text
        }

        @JvmStatic
        fun setTopDisclaimerMessage(fragment: ChangeOfPlanConfirmationFragment, text: String) {
            fragment.topDisclaimerMessage = text
        }

        @JvmStatic
        fun setScheduledTimeText(fragment: ChangeOfPlanConfirmationFragment, text: String) {
            fragment.scheduledTimeText = text
        }

        /**
         * updateViews reads all six text fields, so each setter above must have run first, or the
         * unset lateinit field throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun updateViews(fragment: ChangeOfPlanConfirmationFragment) {
            fragment.updateViews()
        }
    }

    /**
     * Both contracts point at the host activity and are set in onAttach, which runs before any
     * other lifecycle method here uses them.
     */
    private lateinit var changeOfPlanContract: ToolbarHost
    private lateinit var changeTitleTextContract : StringCallback
    private var subscription : Subscriptions? = null
    /**
     * These stay uninitialized until the companion setters run, and only updateViews reads them.
     */
    private lateinit var continueButtonText : String
    private lateinit var cancelButtonText : String
    private lateinit var scheduledTimeText : String
    private lateinit var subHeaderText : String
    private lateinit var topDisclaimerMessage : String
    private lateinit var titleText : String
    /**
     * Built in onCreateView; onStart, onStop and updateViews all assume it exists, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: AssistanceScheduleBinding

    private fun updateViews(){
        // Switches the host toolbar to the transaction style and shows the CMS title before the
        // content is filled.
        changeOfPlanContract.setToolbarType(ToolbarType.TRANSACTION_PERFORMED)
        changeTitleTextContract.onText(titleText)

        // Button labels are set as plain text, while the three messages below are first converted
        // to spanned text by HtmlUtils.
        binding.continueButton.text = continueButtonText
        binding.cancelButton.text = cancelButtonText
        binding.headerText.text = HtmlUtils.getSpannedText(topDisclaimerMessage)
        binding.scheduleText.text = HtmlUtils.getSpannedText(scheduledTimeText)
        binding.subHeaderText.text = HtmlUtils.getSpannedText(subHeaderText)
        // The content container is made visible only after every text is in place, just before the
        // views animate in.
        binding.childContainer.visibility = View.VISIBLE
        /**
         * Animates the views in.
         */
        ReboundAnimations.animateViews(
            requireActivity(),
            ReboundAnimatorType.RIGHT_TO_LEFT,
            null,
            binding.headerText,
            binding.scheduleText,
            binding.continueButton,
            binding.assistanceIcon,
            binding.subHeaderText,
            binding.cancelButton
        )

    }


    /**
     * Sends the plan change request for the current subscription.
     */
    fun sendPlanChangeRequest() {
        // Loading is turned on before the request is launched. If subscription is still null,
        // serviceId is null too.
        setLoading(true)
        val serviceId = subscription?.serviceId
        TaskLauncher(
            context,
            serviceId,
            "POST",
            ChangePlanTaskCallback(this)
        )
    }

    override fun onStart() {
        super.onStart()
        // The two listeners differ only in the second argument: 0 for continue, 1 for cancel.
        binding.continueButton.setOnClickListener(ChangePlanClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ChangePlanClickListener(this, 1))
    }

    override fun onStop() {
        super.onStop()
        // Restores the toolbar and title for the known hosts: navigation style with the
        // plan_detail title in ServiceAgreementDetailsActivity, and add style with the empty_title
        // string in ServiceSummaryDashboardActivity. Any other host keeps the toolbar that
        // updateViews set.
        when(activity){
            is ServiceAgreementDetailsActivity -> {
                changeOfPlanContract.setToolbarType(ToolbarType.NAVIGATION)
                changeTitleTextContract.onText(getString(R.string.plan_detail))
            }
            is ServiceSummaryDashboardActivity -> {
                changeOfPlanContract.setToolbarType(ToolbarType.ADD)
                changeTitleTextContract.onText(getString(R.string.empty_title))
            }
        }
        /**
         * Removes the click listeners set in [onStart].
         */
        binding.continueButton.setOnClickListener(null)
        binding.cancelButton.setOnClickListener(null)
    }

    /**
     * To initialize [changeOfPlanContract] and [changeTitleTextContract]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException unless the host implements both ToolbarHost and
        // StringCallback.
        changeOfPlanContract = context as ToolbarHost
        changeTitleTextContract = context as StringCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent; the fragment manager attaches the returned root
        // to the container.
        val view = layoutInflater.inflate(R.layout.fragment_change_of_plan_confirmation, null, false)
        // Looks up every required child view; the id of the first missing one is reported below.
        var missingViewId = R.id.assistance_icon
        val assistanceIcon = findViewByIdRecursive(R.id.assistance_icon, view) as ImageView?
        if (assistanceIcon != null) {
            missingViewId = R.id.buttons_container
            val buttonsContainer = findViewByIdRecursive(R.id.buttons_container, view) as LinearLayout?
            if (buttonsContainer != null) {
                missingViewId = R.id.cancel_button
                val cancelButton = findViewByIdRecursive(R.id.cancel_button, view) as Button?
                if (cancelButton != null) {
                    missingViewId = R.id.child_container
                    val childContainer = findViewByIdRecursive(R.id.child_container, view) as ConstraintLayout?
                    if (childContainer != null) {
                        missingViewId = R.id.continue_button
                        val continueButton = findViewByIdRecursive(R.id.continue_button, view) as Button?
                        if (continueButton != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws. It
                            // fills two slots of the binding below.
                            val rootLayout = view as ConstraintLayout
                            missingViewId = R.id.header_text
                            val headerText = findViewByIdRecursive(R.id.header_text, view) as CustomAmxFontTextView?
                            if (headerText != null) {
                                missingViewId = R.id.schedule_text
                                val scheduleText =
                                    findViewByIdRecursive(R.id.schedule_text, view) as CustomAmxFontTextView?
                                if (scheduleText != null) {
                                    missingViewId = R.id.sub_header_text
                                    val subHeaderText =
                                        findViewByIdRecursive(R.id.sub_header_text, view) as CustomAmxFontTextView?
                                    if (subHeaderText != null) {
                                        // Arguments must follow the AssistanceScheduleBinding
                                        // constructor order, and the root layout is passed as both
                                        // the first and the seventh argument.
                                        binding = AssistanceScheduleBinding(
                                            rootLayout,
                                            assistanceIcon,
                                            buttonsContainer,
                                            cancelButton,
                                            childContainer,
                                            continueButton,
                                            rootLayout,
                                            headerText,
                                            scheduleText,
                                            subHeaderText
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingViewId names that view, because each id
        // is stored just before its lookup. For example, if cancel_button is absent, missingViewId
        // is R.id.cancel_button, and the message reports that resource name.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast throws if the argument is absent, which newInstance prevents.
        subscription = arguments?.getSerializable(SUBSCRIPTION_OBJECT) as Subscriptions
        // Loading is turned on here, and nothing in this method turns it off.
        setLoading(true)
        // Nine CMS keys are requested in one call, and the result comes back as a map from key to
        // text.
        val listOfCMSMessages = arrayListOf(
            CmsMessageInformation.PENDING_PLAN_CHANGE_REQUEST_BASE.value,
            CmsMessageInformation.REQUEST_PLAN_CHANGE.value,
            CmsMessageInformation.PLAN_CHANGE_TITLE.value,
            CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_FIRST_BODY.value,
            CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_CONTINUE_BUTTON.value,
            CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_CANCEL_BUTTON.value,
            CmsMessageInformation.PLAN_CHANGE_FINISH_BUTTON.value,
            CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_SECOND_BODY_TEXT.value,
            CmsMessageInformation.PLAN_CHANGE_TIME_HEADER_TEXT.value
        )
        val getCMSTextUseCase = GetCMSTextUseCase(activity, listOfCMSMessages)
        getCMSTextUseCase.execute(CmsTextCallback(this) as UseCaseExecuteCallback<Map<String, String>>)
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed;
        // it is enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ChangeOfPlanBackCallback(true))
    }

}
