/*
 * Reports the result of a plan change request back to ChangeOfPlanConfirmationFragment. Both
 * outcomes first clear the fragment's loading state. Success swaps the activity's fragment
 * container to ChangeOfPlanSuccessFragment, and an error shows either the invalid-token dialog or
 * a generic alert.
 */
package com.raldelix.miclaro.fragments.changeofplan

import com.raldelix.miclaro.R
import com.raldelix.miclaro.entities.changeplan.ChangePlanRequestBody
import com.raldelix.miclaro.entities.changeplan.ChangePlanTaskContract
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator

/**
 * This callback is used in [ChangeOfPlanConfirmationFragment] in order to receive notifications about the change plan
 * request.
 *
 * Constructor parameters:
 * fragment: The [ChangeOfPlanConfirmationFragment] instance that uses this callback.
 */
class ChangePlanTaskCallback(private val fragment: ChangeOfPlanConfirmationFragment) : ChangePlanTaskContract {

    override fun onTaskCompletedSuccessfully(changePlanRequestBody: ChangePlanRequestBody) {

        fragment.setLoading(false)

        val targetFragment = ChangeOfPlanSuccessFragment()
        fragment.getString(R.string.request_successful_stack)
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // The activity's manager is used rather than the parent one, and nothing is added to the
        // back stack, so the confirmation screen is not restored by going back.
        transaction.replace(R.id.fragment_container, targetFragment)
        transaction.commit()
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {

        fragment.setLoading(false)

        // The 403 check runs only when the message is present and non-empty, so a 403 with a null
        // or empty message gets the generic alert instead of the invalid-token dialog.
        if (httpResponse.messageError != null && httpResponse.messageError.message != null
                && httpResponse.messageError.message.isNotEmpty()) {

            if (httpResponse.responseCode == 403) {

                SessionInvalidator.showInvalidTokenDialog(fragment.requireActivity())
                return

            }else {

                AppUtils.showAlert(
                        fragment.activity, R.string.empty_title, fragment.getString(R.string.error_processing_request),
                        R.string.close)

            }

        }else {

            AppUtils.showAlert(fragment.activity, R.string.empty_title,
                    fragment.getString(R.string.error_processing_request), R.string.close)

        }

    }
}
