/*
 * Sends a view click to one of 24 actions, chosen by an integer kind fixed at construction, so a
 * single listener class can serve many screens and adapters. onClick casts the stored target to
 * the type that kind expects and then calls into it. Most branches forward to a back press, a
 * dismissal, a callback or a static helper on the target's class. Kinds 9, 11, 14, 17 and 19 carry
 * their own decision logic, and any kind outside 0 to 22 falls through to a MaterialDatePicker
 * branch.
 */
package com.raldelix.miclaro.adapters

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.HelpActivity
import com.raldelix.miclaro.controller.ServiceAgreementDetailsActivity
import com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity
import com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity
import com.raldelix.miclaro.controller.amazon.AmazonPrimeSubscriptionActivity
import com.raldelix.miclaro.controller.deleteaccount.DeleteAccountConfirmationFragment
import com.raldelix.miclaro.controller.inquiry.ReclamationDetailsActivity
import com.raldelix.miclaro.controller.recoverpassword.ChangePasswordWithTokenActivity
import com.raldelix.miclaro.controller.recoverpassword.RecoverCredentialsActivity
import com.raldelix.miclaro.controller.suspendsubscription.SuspendPasswordListener
import com.raldelix.miclaro.controller.suspendsubscription.SuspendSubscriptionConfirmationActivity
import com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity
import com.raldelix.miclaro.controller.turbocharger.TurboChargerAuthCallback
import com.raldelix.miclaro.controller.turbocharger.TurboChargerForOfferActivity
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.fragments.amazon.AmazonLastStepFragment
import com.raldelix.miclaro.fragments.amazon.AmazonPrimeCancellationFragment
import com.raldelix.miclaro.fragments.changeofplan.ChangeOfPlanSuccessFragment
import com.raldelix.miclaro.fragments.details.ServiceAgreementDetailsFragment
import com.raldelix.miclaro.fragments.outage.OutageReportConfirmationFragment
import com.raldelix.miclaro.fragments.outage.OutageReportSubmitCallback
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperationFragment
import com.raldelix.miclaro.asynctask.outagereport.OutageReportTaskStarter
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.ui.fragments.HelpFragment
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.toolbar.ActionButtonCallback
import com.raldelix.miclaro.utilities.toolbar.OptionsButtonCallback
import com.raldelix.miclaro.webview.WebViewFragment
import com.google.android.material.datepicker.MaterialDatePicker
import navigation.NavigationHelper

/**
 * The target and kind must match. A mismatched pair builds without error and throws
 * ClassCastException only when the view is clicked.
 */
class DispatchingClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
  /**
   * The clicked view is read only by the date-picker branch; every other kind ignores it.
   */
  override fun onClick(view: View?) {
    when (kind) {
      // Kinds 0 and 2 fire the click again on the holder's whole item view, so a tap on an inner
      // view runs the item's own click listener.
      0 -> (target as NotificationViewHolder).itemView.performClick()
      1 -> PrepaidFavoriteSubscriptionsInformationAdapter.openTermsAndConditions(target as PrepaidFavoriteSubscriptionsInformationAdapter)
      2 -> (target as SubscriptionSelectionViewHolder).itemView.performClick()
      3 -> (target as AmazonPrimeInquiryActivity).onBackPressed()
      4 -> (target as AmazonPrimeSubscriptionActivity).onBackPressed()
      5 -> DeleteAccountConfirmationFragment.authenticateAndDelete(target as DeleteAccountConfirmationFragment)
      6 -> (target as ReclamationDetailsActivity).onBackPressed()
      7 -> (target as ChangePasswordWithTokenActivity).onBackPressed()
      8 -> (target as RecoverCredentialsActivity).onBackPressed()
      9 -> {
        val activity = target as SuspendSubscriptionConfirmationActivity

        // Only authentication starts here. SuspendPasswordListener, tied to this activity,
        // receives the outcome.
        AppUtils.authenticate(activity, SuspendPasswordListener(activity))
      }
      10 -> (target as PaymentReceiptActivity).onDialogConfirmed()
      11 -> {
        val activity = target as TurboChargerForOfferActivity

        // Lite users skip authentication and submit at once with a null argument. All other users
        // authenticate first, and TurboChargerAuthCallback handles the result.
        if (UserData.getInstance(activity).getCustomer().isLiteUser()) {
          activity.submitTurboChargerRequest(null)
        } else {
          AppUtils.authenticate(activity, TurboChargerAuthCallback(activity))
        }
      }
      12 -> AmazonPrimeCancellationFragment.goToConfirmation(target as AmazonPrimeCancellationFragment)
      13 -> AmazonLastStepFragment.goToAmazon(target as AmazonLastStepFragment)
      14 -> {
        val fragment: Fragment = target as ChangeOfPlanSuccessFragment

        // In ServiceAgreementDetailsActivity the host just closes. In
        // ServiceSummaryDashboardActivity it closes and is started again with its own intent. Any
        // other host gets no action.
        if (fragment.activity is ServiceAgreementDetailsActivity) {
          fragment.requireActivity().finish()
        } else if (fragment.activity is ServiceSummaryDashboardActivity) {
          fragment.requireActivity().finish()
          // The host's own intent is reused, so the relaunched screen receives the same extras as
          // the one being finished.
          fragment.startActivity(fragment.activity!!.intent)
        }
      }
      15 -> ServiceAgreementDetailsFragment.requestChangePlan(target as ServiceAgreementDetailsFragment)
      16 -> (target as AlertDialog).dismiss()
      17 -> {
        val fragment = target as OutageReportConfirmationFragment
        val outageReport = fragment.outageReport

        // Before submitting, any blank field of a non-null report is filled from the fragment's
        // selected service.
        if (outageReport != null) {
          // The check `?.isEmpty() != false` is true for both null and "". A null msisdn gives
          // null, which is not false, so it is replaced; a value such as "abc" gives false and is
          // kept.
          if (outageReport.msisdn?.isEmpty() != false) {
            outageReport.msisdn = fragment.selectedService.serviceNumber
          }

          if (outageReport.subscriptionCategory?.isEmpty() != false) {
            // planType is used only when serviceCategory is null, and toString() then stores
            // whichever value was chosen as text.
            outageReport.subscriptionCategory = (fragment.selectedService.serviceCategory ?: fragment.selectedService.planType).toString()
          }
        }

        // The dialog is shown before the task starts and is handed to the submit callback, which
        // receives the request's outcome.
        val loadingDialog = LoadingDialog(fragment.requireActivity(), R.string.please_wait, R.string.processing_request)
        loadingDialog.showDialog()

        val submitCallback = OutageReportSubmitCallback(loadingDialog, fragment)
        // Creating the starter is the whole submission step, and the instance is not kept. A null
        // report reaches it unchanged, because the fill-in above was skipped.
        OutageReportTaskStarter(fragment.activity, fragment.outageReport, submitCallback)
      }
      18 -> RoamingOperationFragment.onAllCodesButtonClick(target as RoamingOperationFragment)
      19 -> {
        val fragment: Fragment = target as HelpFragment

        // The code tries navigateUp() first. If the NavController lookup throws
        // IllegalStateException, only a HelpActivity host gets a back press, and any other host is
        // left as it is.
        try {
          NavigationHelper.findNavController(fragment).navigateUp()
        } catch (e: IllegalStateException) {
          if (fragment.requireActivity() is HelpActivity) {
            fragment.requireActivity().onBackPressed()
          }
        }
      }
      // Kinds 20 and 21 store a toolbar callback as the target and simply invoke it.
      20 -> (target as ActionButtonCallback).invoke()
      21 -> (target as OptionsButtonCallback).invoke()
      // This is the last explicit kind. Any other value, negatives included, reaches the else
      // branch, which runs MaterialDatePicker's header-toggle lambda by name through
      // LibraryLambdas and passes it the clicked view.
      22 -> WebViewFragment.handleBack(target as WebViewFragment)
      else -> com.raldelix.miclaro.utilities.LibraryLambdas.run(target as MaterialDatePicker<*>, MaterialDatePicker::class.java, "lambda\$initHeaderToggle\$0", view)
    }
  }
}
