/*
 * Handles the result of a CMS text request, a map from message key to text, for
 * ChangeOfPlanSuccessFragment. Success and failure take the same steps in the same order: hide
 * loading, fill the finish, top and title fields, pass the first two to setFinishAndTopText, show
 * and animate the content, register the back callback and update the title through the fragment's
 * contract. Only the source of the texts differs.
 */
package com.raldelix.miclaro.fragments.changeofplan

import com.raldelix.miclaro.R
import com.raldelix.miclaro.domain.UseCaseExecuteCallback
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.payments.CmsMessageInformation

/**
 * Fills the plan change success screen with the CMS texts, falling back to local strings on failure.
 */
class PlanChangeCallback(private val changeOfPlanFragment: ChangeOfPlanSuccessFragment) :
    UseCaseExecuteCallback<Map<String, String>> {

    override fun onSuccess(result: Map<String, String>?) {
        // A null result throws here, and a missing key leaves its field null.
        result as Map<String, String>
        changeOfPlanFragment.apply {
            setLoading(false)
            topDisclaimerText =
                result[CmsMessageInformation.MOBILE_SUCCESSFUL_PLAN_CHANGE_DETAIL_TEXT.value]
            finishText =
                result[CmsMessageInformation.PLAN_CHANGE_FINISH_BUTTON.value]
            titleText =
                result[CmsMessageInformation.PLAN_CHANGE_TITLE.value]
            setFinishAndTopText(changeOfPlanFragment.finishText,  changeOfPlanFragment.topDisclaimerText)
            showContent()
            animateViews()
            // Added without a lifecycle owner, so it stays registered on the activity until it is
            // removed.
            requireActivity().onBackPressedDispatcher.addCallback(ChangeOfPlanSuccessBackCallback(changeOfPlanFragment))
        }
        changeOfPlanFragment.apply {
            changeTitleTextContract.onText(titleText)
        }
    }
    override fun onFailure(error: UseCaseErrorTypes?) {
        changeOfPlanFragment.apply {
            setLoading(false)
            topDisclaimerText = getString(R.string.change_of_plan_status_message)
            finishText = getString(R.string.finish)
            titleText = getString(R.string.change_of_plan)
            setFinishAndTopText(finishText, topDisclaimerText)
            showContent()
            animateViews()
            requireActivity().onBackPressedDispatcher.addCallback(ChangeOfPlanSuccessBackCallback(changeOfPlanFragment))
            changeTitleTextContract.onText(titleText)
        }
    }
}
