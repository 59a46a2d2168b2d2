/*
 * Fills a CustomCalendarDialog's title, disclaimer and two button labels from CMS text looked up
 * by CmsMessageInformation values. String resources are used instead for each missing key, or for
 * all four on failure. Both paths then hide the progress bar. It writes straight into the dialog's
 * binding, so it may only be invoked after onCreateDialog has assigned that binding.
 */
package com.raldelix.miclaro

import android.view.View
import com.raldelix.miclaro.domain.UseCaseExecuteCallback
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.payments.CmsMessageInformation

class CalendarDataCallback(
    private val dialog: CustomCalendarDialog
) : UseCaseExecuteCallback<Map<String, String>> {

    override fun onSuccess(result: Map<String, String>?) {
        // Each label below falls back on its own, so a partial map mixes CMS and default texts.
        val map = result as Map<*, *>?

        dialog.binding.calendarTitle.text =
            map?.get(CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_HEADER_TEXT.value) as String?
                ?: dialog.getString(R.string.select_your_payment_day)

        dialog.binding.calendarDisclaimerMessage.text =
            map?.get(CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_DISCLAIMER_TEXT.value) as String?
                ?: dialog.getString(R.string.recurring_payment_calendar_disclaimer)

        dialog.binding.closeButton.text =
            map?.get(CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_CANCEL_BUTTON_TEXT.value) as String?
                ?: dialog.getString(R.string.cancel)

        dialog.binding.acceptButton.text =
            map?.get(CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_CONFIRM_BUTTON_TEXT.value) as String?
                ?: dialog.getString(R.string.accept)

        // The spinner is hidden only after all four labels are set.
        dialog.binding.progressBar.visibility = View.GONE
    }

    /**
     * The error type is not inspected; every failure shows the same defaults that success uses for
     * missing keys.
     */
    override fun onFailure(errorTypes: UseCaseErrorTypes?) {
        dialog.binding.calendarTitle.text = dialog.getString(R.string.select_your_payment_day)
        dialog.binding.calendarDisclaimerMessage.text =
            dialog.getString(R.string.recurring_payment_calendar_disclaimer)
        dialog.binding.closeButton.text = dialog.getString(R.string.cancel)
        dialog.binding.acceptButton.text = dialog.getString(R.string.accept)
        dialog.binding.progressBar.visibility = View.GONE
    }
}
