/*
 * Shows one recurring payment subscription in either ACTION_VISUALIZE or ACTION_CREATE mode, read
 * from the fragment arguments together with the subscription and the account number currently in
 * use. onCreateView reads the arguments, sets an initial payment day and starts a CMS text load;
 * the static helpers setupViews and showPaymentDayMessages fill the views through a fragment
 * instance passed in. The payment day lives as two-digit text in paymentDayView, and
 * isPaymentDayAllowed, updateActionButtonVisibility and the action handler all parse it back, so
 * it must be set before they run. Choosing a card (request 13) or a day updates the subscription
 * and rechecks whether the action button shows.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.CustomCalendarDialog;
import com.raldelix.miclaro.EmptyContract;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.base.AbstractDateTime;

public class RecurringPaymentDetailsFragment extends BaseFragment implements EmptyContract {

    /**
     * The action string in the arguments is compared against these two values. Any other value, or
     * missing arguments, skips every mode-specific branch.
     */
    public static final String ACTION_CREATE = "ACTION_CREATE";
    public static final String ACTION_VISUALIZE = "ACTION_VISUALIZE";

    private AppCompatActivity context;
    private RecurringPaymentSubscription recurringPaymentSubscription;
    /**
     * This is the host activity seen through its RecurringPaymentView interface; picked days and
     * the finished subscription are reported through it.
     */
    private RecurringPaymentView contract;

    private View paymentMethodContainer;

    private TextView paymentDayView;
    private TextView paymentDayAlertMessageView;
    private TextView paymentDaySuggestionMessageView;
    private View paymentDayContainer;
    private LinearLayout bottomContainer;

    private TextView creditCardTerminalView;
    private Button actionButton;

    /**
     * Holds the initial day. January of the current year is used because it has 31 days, so any
     * day from 1 to 31 is stored without rolling into another month.
     */
    private Calendar paymentDayCalendar;

    /**
     * Account number passed in by the caller. It is compared with the subscription's account to
     * tell whether the user changed the card.
     */
    private String actualAccountNumber;

    /**
     * Both onAttach overloads store the same host. It must be an AppCompatActivity that also
     * implements RecurringPaymentView, or the casts throw ClassCastException.
     */
    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = (AppCompatActivity) ctx;
        contract = (RecurringPaymentView) ctx;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (AppCompatActivity) activity;
        contract = (RecurringPaymentView) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recurring_payment_details_fragment_layout, container, false);

        if (getArguments() != null) {
            this.recurringPaymentSubscription = (RecurringPaymentSubscription) getArguments().getSerializable(ActivityConstants.Extras.SERVICE.toString());
            this.actualAccountNumber = (String) getArguments().getSerializable(ActivityConstants.Extras.ACTUAL_ACCOUNT_NUMBER.toString());
        }

        paymentDayCalendar = Calendar.getInstance();

        // Si esta en modo de visualizar el pago recurrente entonces muestro el dia de pago que ya tiene.
        if (ACTION_VISUALIZE.equals(getAction())) {
            // In view mode the stored payment day string is parsed; a non-numeric value throws
            // NumberFormatException.
            paymentDayCalendar.set(paymentDayCalendar.get(Calendar.YEAR),
                    Calendar.JANUARY,
                    Integer.parseInt(recurringPaymentSubscription.getPaymentDay()));
        }
         else if (ACTION_CREATE.equals(getAction())) {

             // With no bill date the calendar keeps today's date, so setPaymentDayText later shows
             // today's day of the month.
             if (recurringPaymentSubscription.getBillDate() != null) {
                 AbstractDateTime billDateWithOneDayMoreOfMine = DateUtils.parseIsoDateTime(recurringPaymentSubscription.getBillDate());
                 // A new subscription defaults to the day after the billing day. A bill on day 14
                 // gives day 15; a bill on day 31 gives 32, which exceeds 31 and wraps to 1.
                 int paymentDayMine = (billDateWithOneDayMoreOfMine.getDayOfMonth() + 1 > 31) ?
                         1 :
                         billDateWithOneDayMoreOfMine.getDayOfMonth() + 1;

                 paymentDayCalendar.set(paymentDayCalendar.get(Calendar.YEAR),
                         Calendar.JANUARY,
                         paymentDayMine);
             }
         }

        paymentMethodContainer = view.findViewById(R.id.payment_method_container);
        paymentDayContainer = view.findViewById(R.id.payment_day_container);

        paymentDayView = view.findViewById(R.id.payment_day_view);
        paymentDayAlertMessageView = view.findViewById(R.id.payment_day_alert_message_view);
        paymentDaySuggestionMessageView = view.findViewById(R.id.payment_day_suggestion_message_view);
        creditCardTerminalView = view.findViewById(R.id.credit_card_terminal_view);
        actionButton = view.findViewById(R.id.action_button);
        bottomContainer = view.findViewById(R.id.bottom_container);

        ImageView upArrowView = view.findViewById(R.id.up_arrow_view);
        ImageView downArrowView = view.findViewById(R.id.down_arrow_view);
        upArrowView.setColorFilter(ContextCompat.getColor(context, R.color.dark_gray));
        downArrowView.setColorFilter(ContextCompat.getColor(context, R.color.dark_gray));

        // Both CMS keys are fetched in one request. PaymentDayCmsCallback receives the fragment,
        // both keys and the root view.
        String idSuggestion = getString(R.string.cms_mobile_recurring_payment_day_suggestion);
        String idWarning = getString(R.string.cms_mobile_recurring_payment_day_warning);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(idSuggestion);
        ids.add(idWarning);

        new TaskLauncher(context,
                ids,
                new PaymentDayCmsCallback(this, idSuggestion, idWarning, view),
                true);

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners are removed on pause and rebuilt in onResume, so the three views react to
        // clicks only while the fragment is resumed.
        actionButton.setOnClickListener(null);
        paymentDayContainer.setOnClickListener(null);
        paymentMethodContainer.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The numbers 0, 1 and 2 set the action button, the payment day row and the payment method
        // row apart within the one listener class.
        actionButton.setOnClickListener(new RecurringPaymentClickListener(this, 0));
        paymentDayContainer.setOnClickListener(new RecurringPaymentClickListener(this, 1));
        paymentMethodContainer.setOnClickListener(new RecurringPaymentClickListener(this, 2));
    }

    public static RecurringPaymentView getContract(RecurringPaymentDetailsFragment fragment) {
        return fragment.contract;
    }

    /**
     * Each text is applied only when it is non-empty, so a missing CMS value leaves the view's
     * previous text in place.
     */
    public static void showPaymentDayMessages(RecurringPaymentDetailsFragment fragment, String suggestion, String warning) {
        if (!TextUtils.isEmpty(suggestion)) {
            fragment.paymentDaySuggestionMessageView.setText(HtmlUtils.fromHtml(suggestion));
        }
        if (!TextUtils.isEmpty(warning)) {
            fragment.paymentDayAlertMessageView.setText(HtmlUtils.fromHtml(warning));
        }
    }

    public static void setupViews(RecurringPaymentDetailsFragment fragment, View view) {

        View serviceInformationHeader = view.findViewById(R.id.service_information_header);
        View paymentMethodInformationHeader = view.findViewById(R.id.payment_method_information_header);
        View recurringPaymentDayInformationHeader = view.findViewById(R.id.payment_day_information_header);

        // setup title
        fragment.setSectionTitle(R.string.service_information, serviceInformationHeader);
        fragment.setSectionTitle(R.string.payment_method, paymentMethodInformationHeader);
        fragment.setSectionTitle(R.string.recurring_payment_day, recurringPaymentDayInformationHeader);

        // A failure anywhere in the service block is logged, and the setup below still runs.
        try {
            View serviceInformationView = view.findViewById(R.id.service_information_view);

            // setup service nick name y picture
            AsyncTaskExecutionHelper helper = new AsyncTaskExecutionHelper(fragment.context);
            helper.setSubscriptionPicture(fragment.recurringPaymentSubscription,
                    serviceInformationView.findViewById(R.id.minimized_service_picture),
                    fragment.recurringPaymentSubscription.getDefaultSmallImageResourceId(),
                    serviceInformationView.findViewById(R.id.minimized_service_picture_loading),
                    fragment.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width));

            fragment.bindServiceNickname(serviceInformationView);

            TextView servicePhoneNumber = serviceInformationView.findViewById(R.id.service_phone_number);

            if (!StringUtils.isNullOrEmpty(fragment.recurringPaymentSubscription.getServiceNickname())) {
                servicePhoneNumber.setVisibility(View.VISIBLE);
                servicePhoneNumber.setText(fragment.recurringPaymentSubscription.getServiceNumber());
            } else {
                servicePhoneNumber.setVisibility(View.GONE);
            }

            TextView serviceType = serviceInformationView.findViewById(R.id.service_type);
            serviceType.setText(fragment.recurringPaymentSubscription.getServiceCategoryDescription());

            // setup bill and payment limit dates
            fragment.bindBillAndPaymentLimitDates(view);

            serviceInformationView.findViewById(R.id.divider).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setup credit card terminal
        fragment.showCreditCardTerminal(fragment.recurringPaymentSubscription.getCreditCardTerminal());

        // setup payment day
        fragment.setPaymentDayText(0);

        if (ACTION_VISUALIZE.equals(fragment.getAction())) {
            // Los controles y la alerta solo se muestran si el dia de pago es permitido.
            if (fragment.isPaymentDayAllowed()) {
                fragment.bottomContainer.setVisibility(View.VISIBLE);
                fragment.paymentDayAlertMessageView.setVisibility(View.VISIBLE);
            } else {
                fragment.paymentDayAlertMessageView.setVisibility(View.GONE);
                fragment.bottomContainer.setVisibility(View.GONE);
            }
        } else if (ACTION_CREATE.equals(fragment.getAction())) {
            // In create mode only the alert is hidden; bottomContainer keeps the visibility it has
            // in the layout.
            fragment.paymentDayAlertMessageView.setVisibility(View.GONE);
        }

        fragment.updateActionButtonVisibility();

        View[] views = new View[]{
                serviceInformationHeader, // header information
                view.findViewById(R.id.bottom_container), // bottom container
                view.findViewById(R.id.service_information_container), // service information type value
                view.findViewById(R.id.dates_container), // dates information container
                paymentMethodInformationHeader, // payment method header information
                fragment.paymentMethodContainer, // payment method information container
                recurringPaymentDayInformationHeader, // payment day header information
                fragment.paymentDayContainer, // payment day information container
                fragment.paymentDaySuggestionMessageView, // payment day suggestion value
                view.findViewById(R.id.action_button)
        };

        // Si este fragmento esta siendo mostrado desde el dashboard
        boolean fromDashboard = fragment.getArguments() != null
                && fragment.getArguments().getBoolean(ActivityConstants.Extras.FROM_DASHBOARD.toString());

        // Views slide up when viewing, or when creating from the dashboard. A create flow from the
        // service list slides in from the right, the same direction as the transition used to open
        // that flow.
        final ReboundAnimator.ReboundAnimatorType defaultAnimation = (ACTION_VISUALIZE.equals(fragment.getAction())
                || (ACTION_CREATE.equals(fragment.getAction()) && fromDashboard)) ?
                ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP :
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;

        ReboundAnimations.animateViews(fragment.context,
                defaultAnimation,
                null,
                views);

        // The main container is revealed last, after every view has been handed to the animator.
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
    }

    public final void bindBillAndPaymentLimitDates(View view) {
        // One formatter is reused for both dates; only the input string changes between the two
        // calls.
        StringFormatter formatter = new StringFormatter(context);
        formatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

        formatter.setUnFormattedString(recurringPaymentSubscription.getBillDate());
        TextView billDateView = view.findViewById(R.id.bill_date_value_view);
        billDateView.setText(formatter.format());

        // The preferred payment date is shown as the payment limit date, the same date
        // isPaymentDayAllowed uses as its limit.
        formatter.setUnFormattedString(recurringPaymentSubscription.getPreferredPaymentDate());
        TextView paymentLimitDateView = view.findViewById(R.id.payment_limit_date_value_view);
        paymentLimitDateView.setText(formatter.format());
    }

    public final void setSectionTitle(int titleId, View header) {
        TextView title = header.findViewById(R.id.text);
        // Section titles are shown upper-cased and without their divider.
        title.setText(getString(titleId).toUpperCase());
        header.findViewById(R.id.divider).setVisibility(View.GONE);
    }

    public final void bindServiceNickname(View serviceInformationView) {
        // Service nickname
        TextView serviceNickname = serviceInformationView.findViewById(R.id.service_nickname);
        serviceNickname.setText(recurringPaymentSubscription.getServiceNicknameIfAvailable());

        TextView servicePhoneNumber = serviceInformationView.findViewById(R.id.service_phone_number);

        // solo mostrar el telefono del servicio si tiene seteado un nick name
        if (!StringUtils.isNullOrEmpty(recurringPaymentSubscription.getServiceNickname())) {
            servicePhoneNumber.setVisibility(View.VISIBLE);
            servicePhoneNumber.setText(recurringPaymentSubscription.getServiceNumber());
        } else {
            servicePhoneNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 matches the request code sent by openCreditCardSelection; other results and
        // cancellations are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 13) {
            if (data != null) {
                CreditCard creditCard = data.getParcelableExtra(ActivityConstants.Extras.CREDIT_CARD.toString());
                // The chosen card replaces both the terminal shown and the subscription's account
                // number. The button check then reruns, because the account may now differ from
                // actualAccountNumber.
                showCreditCardTerminal(creditCard.getTerminal());
                recurringPaymentSubscription.setAccountNumber(creditCard.getAccountNumber());
                updateActionButtonVisibility();
            }
        }
    }

    public final String getAction() {
        // Returns null when there are no arguments, which matches neither action constant.
        return getArguments() != null ? getArguments().getString(ActivityConstants.Extras.ACTION.toString()) : null;
    }

    public static void showPaymentDayPicker(RecurringPaymentDetailsFragment fragment) {
        Bundle bundle = new Bundle();
        // Only an update host preselects the current day, parsing "07" to 7. Other hosts open the
        // calendar with an empty bundle.
        if (fragment.getActivity() instanceof UpdateRecurringPaymentActivity) {
            bundle.putInt("selectedDay", Integer.parseInt(fragment.paymentDayView.getText().toString()));
        }
        CustomCalendarDialog dialog = new CustomCalendarDialog();
        dialog.setArguments(bundle);
        dialog.show(fragment.getChildFragmentManager(), "");
    }

    public final String getPaymentDayAlertMessage() {
        return paymentDayAlertMessageView.getText().toString();
    }

    /**
     * A null day changes nothing. Otherwise the host is told the new day, the bottom controls are
     * hidden, and the day text and button state are refreshed.
     */
    public final void onPaymentDayPicked(Integer selectedDay) {
        if (selectedDay != null) {
            contract.showMessageResource(selectedDay);
            bottomContainer.setVisibility(View.GONE);
            setPaymentDayText(selectedDay);
            updateActionButtonVisibility();
        }
    }

    public final boolean isPaymentDayAllowed() {
        if (recurringPaymentSubscription.getBillDate() != null
                && recurringPaymentSubscription.getPreferredPaymentDate() != null) {
            AbstractDateTime billDate = DateUtils.parseIsoDateTime(recurringPaymentSubscription.getBillDate());
            AbstractDateTime paymentLimitDate = DateUtils.parseIsoDateTime(recurringPaymentSubscription.getPreferredPaymentDate());

            boolean sameMonth = billDate.getMonthOfYear() == paymentLimitDate.getMonthOfYear();
            int paymentDay = Integer.parseInt(paymentDayView.getText().toString());

            if (sameMonth) {
                // Same month: with the bill on day 5 and the limit on day 20, days 1–5 and 21–31
                // are allowed and days 6–20 are rejected.
                return paymentDay <= billDate.getDayOfMonth() || paymentDay > paymentLimitDate.getDayOfMonth();
            } else {
                // Across months: with the bill on day 25 and the limit on day 10 of the next
                // month, days 11–25 are allowed and days 1–10 and 26–31 are rejected.
                return paymentDay <= billDate.getDayOfMonth() && paymentDay > paymentLimitDate.getDayOfMonth();
            }
        } else {
            // Without both dates, every day is allowed.
            return true;
        }
    }

    public final void updateActionButtonVisibility() {
        // The button is hidden only when viewing an existing payment whose day and account are
        // both unchanged. The numeric comparison makes "05" equal "5". Any change, and create
        // mode, shows it.
        actionButton.setVisibility(
                ACTION_VISUALIZE.equals(getAction()) &&
                        Integer.parseInt(recurringPaymentSubscription.getPaymentDay()) == Integer.parseInt(paymentDayView.getText().toString()) &&
                        recurringPaymentSubscription.getAccountNumber().equals(actualAccountNumber) ?
                        View.GONE :
                        View.VISIBLE);
    }

    public final void showCreditCardTerminal(String creditCardTerminal) {
        // An empty or null terminal hides the view and returns before the subscription is touched.
        if (TextUtils.isEmpty(creditCardTerminal)) {
            creditCardTerminalView.setVisibility(View.GONE);
            return;
        }

        StringFormatter formatter = new StringFormatter(context, creditCardTerminal, StringFormatter.FormatType.CREDIT_CARD);
        creditCardTerminalView.setText(formatter.format());
        creditCardTerminalView.setVisibility(View.VISIBLE);
        // set the credit card
        recurringPaymentSubscription.setCreditCardTerminal(creditCardTerminal);
    }

    public final void setPaymentDayText(int day) {
        String paymentDay;
        // A positive day is taken as given. Zero or less falls back to the stored day in view
        // mode, the calendar day in create mode, or "00".
        if (day > 0) {
            paymentDay = String.valueOf(day);
        } else {
            if (ACTION_VISUALIZE.equals(getAction())) {
                paymentDay = recurringPaymentSubscription.getPaymentDay();
            } else if (ACTION_CREATE.equals(getAction())) {
                paymentDay = String.valueOf(paymentDayCalendar.get(Calendar.DAY_OF_MONTH));
            } else {
                paymentDay = "00";
            }
        }

        // Single digits get a leading zero, so 7 becomes "07"; Integer.parseInt at the other read
        // sites accepts the zero.
        if (paymentDay.length() == 1) {
            paymentDay = "0" + paymentDay;
        }

        paymentDayView.setText(paymentDay);
        AppUtils.styleTextView(paymentDayView);
    }

    public static void openCreditCardSelection(RecurringPaymentDetailsFragment fragment) {
        Intent intent = new Intent(fragment.context, CreditCardSelectionActivity.class);
        // Card selection opens in TRANSACTION mode, tagged as scheduling a recurring payment.
        intent.setAction(CreditCardSelectionActivityMode.TRANSACTION.toString());
        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.SCHEDULE_RECURRING_PAYMENT.toString());
        // The fragment starts the activity itself, so the result with code 13 comes back to its
        // onActivityResult.
        fragment.startActivityForResult(intent, 13);
        fragment.context.overridePendingTransition(R.anim.activity_transition_from_bottom,
                R.anim.activity_transition_stay_visible);
    }

    public static void handleActionButtonClick(RecurringPaymentDetailsFragment fragment) {
        // In view mode the button reports the current day to the host; in create mode a payment
        // method is required first.
        if (ACTION_VISUALIZE.equals(fragment.getAction())) {
            int paymentDay = Integer.parseInt(fragment.paymentDayView.getText().toString());
            fragment.contract.showMessageResource(paymentDay);
        } else if (ACTION_CREATE.equals(fragment.getAction())) {
            // Empty terminal text means no card was chosen. The message title key is loaded from
            // CMS and handled by NoPaymentMethodCmsCallback.
            if (TextUtils.isEmpty(fragment.creditCardTerminalView.getText().toString())) {
                String title = fragment.getString(R.string.cms_mobile_no_payment_method_selected);

                new TaskLauncher(fragment.context,
                        title,
                        new NoPaymentMethodCmsCallback(fragment, title),
                        true);
            } else {
                // The padded day text is written into the subscription before the subscription is
                // handed to the host.
                fragment.recurringPaymentSubscription.setPaymentDay(fragment.paymentDayView.getText().toString());
                fragment.contract.showSubscription(fragment.recurringPaymentSubscription);
            }
        }
    }
}
