/*
 * A DialogFragment that offers a 31-day grid for choosing a payment day. onAttach picks the
 * listener, and onCreateDialog reads the preselected day, binds the views, starts the CMS text
 * load and builds the day cells. onStart then wires the cancel and confirm buttons and sizes the
 * window. A day click reaches updateDaySelection through the companion and recolors the cells.
 * confirmSelection passes selectedDay to the listener and closes the dialog.
 */
package com.raldelix.miclaro

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.raldelix.miclaro.adapters.IndexedClickListener
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentDetailsFragment
import com.raldelix.miclaro.customviews.CustomAmxFontTextView
import com.raldelix.miclaro.customviews.CustomTextView
import com.raldelix.miclaro.domain.GetCMSTextUseCase
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.utilities.AppUtils
import app.ui.binding.CalendarDialogBinding

class CustomCalendarDialog : DialogFragment() {

    /**
     * Assigned in onCreateDialog; onStart and CalendarDataCallback read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: CalendarDialogBinding

    /**
     * Holds cells for days 1 to 31 in order; updateDaySelection walks all of them.
     */
    private val dayViews = ArrayList<TextView>()
    private var listener: EmptyContract? = null
    /**
     * Stays null until a cell is clicked, so confirming without picking reports null.
     */
    private var selectedDay: Int? = null
    private var preselectedDay: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host context, so a dialog shown from a
        // fragment reports to that fragment.
        listener = when {
            parentFragment is EmptyContract -> parentFragment as EmptyContract
            context is EmptyContract -> context
            else -> throw IllegalStateException("Host must implement OnDaySelectedListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Null when there are no arguments; if arguments exist without the key, getInt yields 0,
        // which matches no cell.
        preselectedDay = arguments?.getInt(SELECTED_DAY)
        // Inflated with no parent because AlertDialog receives the view through setView.
        val dialogView = layoutInflater.inflate(R.layout.fragment_custom_calendar_dialog, null, false)
        binding = bindViews(dialogView)

        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(binding.root)
            setCancelable(false)
        }

        val dialog = builder.create().apply {
            setCanceledOnTouchOutside(false)
            // A transparent window lets the layout's own background show at the corners.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        // Load texts
        val keys = arrayListOf(
            CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_DISCLAIMER_TEXT.value,
            CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_HEADER_TEXT.value,
            CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_CANCEL_BUTTON_TEXT.value,
            CmsMessageInformation.MOBILE_RECURRING_PAYMENT_CALENDAR_CONFIRM_BUTTON_TEXT.value
        )
        val cmsUseCase = GetCMSTextUseCase(
            activity,
            keys
        )
        // Started after binding is set so the callback can write labels into the views.
        cmsUseCase.execute(CalendarDataCallback((this)))


        // All 31 days are always shown, whatever the month.
        for (day in 1..31) {
            val dayView = CustomTextView(requireContext(), null).apply {
                text = day.toString()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setBackgroundResource(R.drawable.bg_day_unselected)

                if (preselectedDay != null && day == preselectedDay) {
                    setTextColor(requireContext().resources.getColor(R.color.red_4))
                } else {
                    setTextColor(requireContext().resources.getColor(R.color.charcoal_7))
                }

                // Width 0 with column weight 1f splits each row's width evenly among the columns.
                layoutParams = GridLayout.LayoutParams().apply {
                    width = 0
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    setMargins(
                        AppUtils.dpToPx(requireContext(), 4),
                        AppUtils.dpToPx(requireContext(), 4),
                        AppUtils.dpToPx(requireContext(), 4),
                        AppUtils.dpToPx(requireContext(), 4)
                    )
                }
                setOnClickListener(IndexedClickListener(day, 2, this@CustomCalendarDialog))
            }
            dayViews.add(dayView)
            binding.calendarGrid.addView(dayView)
        }

        // The container becomes visible only once the grid holds all cells.
        binding.calendarContainer.visibility = View.VISIBLE

        return dialog
    }

    // Binds the inflated layout, failing with the name of the first missing view
    private fun bindViews(view: View): CalendarDialogBinding {
        // missingId is advanced before each lookup, so when a null lookup leaves the run block it
        // names the view that was not found. Only a complete chain reaches the return inside.
        var missingId = R.id.accept_button
        run {
            val acceptButton = AppUtils.findChildViewById(R.id.accept_button, view) as Button? ?: return@run
            missingId = R.id.buttons_container
            val buttonsContainer = AppUtils.findChildViewById(R.id.buttons_container, view) as LinearLayout?
                ?: return@run
            missingId = R.id.calendar_container
            val calendarContainer = AppUtils.findChildViewById(R.id.calendar_container, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.calendar_disclaimer_message
            val calendarDisclaimerMessage =
                AppUtils.findChildViewById(R.id.calendar_disclaimer_message, view) as CustomAmxFontTextView?
                    ?: return@run
            missingId = R.id.calendar_grid
            val calendarGrid = AppUtils.findChildViewById(R.id.calendar_grid, view) as GridLayout? ?: return@run
            missingId = R.id.calendar_title
            val calendarTitle = AppUtils.findChildViewById(R.id.calendar_title, view) as CustomAmxFontTextView?
                ?: return@run
            missingId = R.id.close_button
            val closeButton = AppUtils.findChildViewById(R.id.close_button, view) as Button? ?: return@run
            missingId = R.id.progress_bar
            val progressBar = AppUtils.findChildViewById(R.id.progress_bar, view) as ProgressBar? ?: return@run
            // The layout's root view must be a FrameLayout for this cast.
            return CalendarDialogBinding(
                view as FrameLayout,
                acceptButton,
                buttonsContainer,
                calendarContainer,
                calendarDisclaimerMessage,
                calendarGrid,
                calendarTitle,
                closeButton,
                progressBar
            )
        }
        // Reached only through one of the return@run exits above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        binding.apply {
            // Action 0 dismisses and action 1 confirms, following DialogClickListener.
            closeButton.setOnClickListener(DialogClickListener(this@CustomCalendarDialog, 0))
            acceptButton.setOnClickListener(DialogClickListener(this@CustomCalendarDialog, 1))
        }

        // Set size to match 90% of screen width
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        // The width is 90% of the screen, e.g. 1080 px gives 972 px, and the height follows the
        // content.
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Marks day as chosen and recolors every cell. Example: with 15 preselected, a click on 20
     * shows 20 white on the selected background, keeps 15 red, and shows the rest in charcoal; a
     * later click on 22 returns 20 to charcoal.
     */
    internal fun updateDaySelection(day: Int) {
        this.selectedDay = day

        dayViews.forEach { view ->
            val viewDay = view.text.toString().toInt()

            when {
                selectedDay != null && viewDay == selectedDay -> {
                    view.setBackgroundResource(R.drawable.bg_day_selected)
                    view.setTextColor(Color.WHITE)
                }

                // The preselected day keeps its red color only while another day is selected.
                preselectedDay != null && viewDay == preselectedDay -> {
                    view.setBackgroundResource(R.drawable.bg_day_unselected)
                    view.setTextColor(requireContext().resources.getColor(R.color.red_4))
                }

                else -> {
                    view.setBackgroundResource(R.drawable.bg_day_unselected)
                    view.setTextColor(requireContext().resources.getColor(R.color.charcoal_7))
                }
            }
        }
    }

    internal fun confirmSelection() {
        // The listener must be a RecurringPaymentDetailsFragment for this cast.
        listener?.let{
            (it as RecurringPaymentDetailsFragment).onPaymentDayPicked(selectedDay)
        }
        // The dialog closes even when no listener is set.
        dismiss()
    }

    companion object {
        /**
         * Argument key holding the preselected day.
         */
        private const val SELECTED_DAY = "selectedDay"

        /** For Java callers (a day cell's click listener): selects day in dialog. */
        @JvmStatic
        fun updateDaySelection(dialog: CustomCalendarDialog, day: Int) {
            dialog.updateDaySelection(day)
        }
    }
}
