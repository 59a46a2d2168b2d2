/*
 * Collects the contact phone numbers for an outage report, checks them, and hands a finished
 * OutageRequest to the hosting activity. onAttach stores the host as both a BaseActivity and an
 * OutageReportMarker. onCreateView finds the three number rows and logs an analytics event.
 * onResume attaches formatters, watchers and listeners to the fields, the continue button and the
 * contact icons. The static helpers take the fragment as a parameter and work on its private
 * fields, which lets the listener classes drive validation, continue-button visibility, contact
 * filling and submission. The subscription and the outage configuration are read from the fragment
 * arguments.
 */
package com.raldelix.miclaro.fragments.outage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.outagereports.OutageReportFinalSectionActivity;
import com.raldelix.miclaro.controller.outagereports.OutageReportMarker;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageRequest;
import com.raldelix.miclaro.formatters.PhoneNumberFormatter;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import androidx.core.view.inputmethod.c_2;

import analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OutageContactNumberFragment extends BaseFragment
{
    /**
     * Same host object as mContext, viewed through the outage contract; submitOutageRequest casts
     * it to OutageReportFinalSectionActivity when it sends the request.
     */
    private OutageReportMarker activityContract;

    /**
     * Both constants serve as the third case type level and as the description when the
     * configuration has no third level; the targeted category decides which one is used.
     */
    public static final String THIRD_CASE_TYPE_LEVEL_IPTV = "STB cargando";
    public static final String THIRD_CASE_TYPE_LEVEL_INTERNET = "Modem/ONT-No Sincronizado";

    private View mFragmentView;
    private BaseActivity mContext;
    private ImageView mSelectPrincipalContactImage;
    private ImageView mSelectContactOneImage;
    private ImageView mSelectContactTwoImage;
    private EditText mServiceNumberPrincipal;
    private EditText mServiceNumberContactOne;
    private EditText mServiceNumberContactTwo;
    /**
     * Holds the watchers added to each field in onResume, keyed by the field, so a later resume
     * can remove them before adding new ones.
     */
    private final Map<EditText, TextWatcher[]> mNumberWatchers = new HashMap<>();
    private Button mContinueButton;
    /**
     * Holds a container id (R.id.service_number, service_number_one or service_number_two) set
     * through setLastImageViewSelected; fillSelectedServiceNumber picks its target field from it,
     * and any other value, including the initial 0, falls back to the principal field.
     */
    private int mLastImageViewSelected;//type corresponds to the ImageView that was pressed
    private LinearLayout mServiceNumberContactOneContainer;
    private LinearLayout mServiceNumberContactTwoContainer;

    /**
     * Attach the activity context when the fragment is attached
     */
    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a BaseActivity and also
        // implements OutageReportMarker.
        mContext = (BaseActivity)context;
        activityContract = (OutageReportMarker)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mFragmentView = inflater.inflate(R.layout.outage_report_contact_number_selection_layout, container, false);
        mContinueButton = (Button)mFragmentView.findViewById(R.id.continue_button);
        // Stays hidden until updateContinueButtonVisibility finds a valid principal number.
        mContinueButton.setVisibility(View.GONE);

        // The three rows reuse one included layout with the same inner ids, so each field and
        // contact icon is looked up inside its own row rather than from the fragment root.
        View serviceNumberContainer = mFragmentView.findViewById(R.id.service_number);
        mServiceNumberPrincipal = (EditText)serviceNumberContainer.findViewById(R.id.third_party_service_number_view);
        mServiceNumberPrincipal.setHint(getString(R.string.contact_number));
        mSelectPrincipalContactImage = (ImageView)serviceNumberContainer.findViewById(R.id.select_contact_view);

        View serviceNumberOneContainer = mFragmentView.findViewById(R.id.service_number_one);
        mServiceNumberContactOne = (EditText)serviceNumberOneContainer.findViewById(R.id.third_party_service_number_view);
        mServiceNumberContactOne.setHint(getString(R.string.additional_number));
        mSelectContactOneImage = (ImageView)serviceNumberOneContainer.findViewById(R.id.select_contact_view);
        // submitOutageRequest checks the visibility of these LinearLayout containers, not of the
        // inner rows, before it includes an additional number.
        mServiceNumberContactOneContainer = (LinearLayout)mFragmentView.findViewById(R.id.service_number_one_container);

        View serviceNumberTwoContainer = mFragmentView.findViewById(R.id.service_number_two);
        mServiceNumberContactTwo = (EditText)serviceNumberTwoContainer.findViewById(R.id.third_party_service_number_view);
        mServiceNumberContactTwo.setHint(getString(R.string.additional_number));
        mSelectContactTwoImage = (ImageView)serviceNumberTwoContainer.findViewById(R.id.select_contact_view);
        mServiceNumberContactTwoContainer = (LinearLayout)mFragmentView.findViewById(R.id.service_number_two_container);

        // Only the principal row and the second additional row lose their divider; the first
        // additional row keeps it.
        View divider = serviceNumberContainer.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
        divider = serviceNumberTwoContainer.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);



        // Slides the header, sub header, services row and comment area in from the right each time
        // the view is created.
        ReboundAnimations.animateViews(mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                mFragmentView.findViewById(R.id.header_view),
                mFragmentView.findViewById(R.id.sub_header_view),
                mFragmentView.findViewById(R.id.services_row_container),
                mFragmentView.findViewById(R.id.comment_container)
        );

        // The event is logged only when arguments exist, because both the process id and the
        // subscription's service category are read from them.
        if(getArguments() != null){
            //log create_outage_report_contact_number_selection
            Map<String, String> params = new HashMap<>();

            params.put(this.getString(R.string.create_outage_report_process_unique_id_event_param),
                    this.getArguments().getString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID"));

            Subscriptions subscriptions = this.getSubscriptions();
            params.put(this.getString(R.string.service_category_event_param), subscriptions.getServiceCategory());

            AnalyticsLogger.logEvent2(mContext, AnalyticsManager.AnalyticsTool.ALL,
                    this.getString(R.string.create_outage_report_contact_number_selection_event_name), params);
        }

        return mFragmentView;
    }

    @Override
    public final void onResume(){
        super.onResume();

        EditText serviceNumberPrincipal = mServiceNumberPrincipal;
        EditText serviceNumberContactOne = mServiceNumberContactOne;
        EditText serviceNumberContactTwo = mServiceNumberContactTwo;
        View continueButton = mContinueButton;

        // The continue button is in the same array so that the loop gives it the click listener
        // while the three fields get watchers.
        View[] views = new View[]{serviceNumberPrincipal, serviceNumberContactOne, serviceNumberContactTwo, continueButton};

        for(View view : views){
            if(view instanceof EditText){
                EditText editText = (EditText)view;
                // The watchers of an earlier resume are removed first, so each field keeps one of each.
                TextWatcher[] previous = mNumberWatchers.get(editText);
                if(previous != null)
                    for(TextWatcher watcher : previous)
                        editText.removeTextChangedListener(watcher);
                // The formatter is added before OutageServiceNumberWatcher, and TextView calls
                // watchers in the order they were added, so formatting runs first on each change.
                TextWatcher[] watchers = {new PhoneNumberFormatter(mContext, editText), new OutageServiceNumberWatcher(this)};
                mNumberWatchers.put(editText, watchers);
                editText.addTextChangedListener(watchers[0]);
                editText.setOnEditorActionListener(new OutageEditorActionListener(this));
                editText.addTextChangedListener(watchers[1]);
                // The key listener is set only when a hardware keyboard is present.
                if(AppUtils.hasHardwareKeyboard(mContext))
                    editText.setOnKeyListener(new OutageKeyListener(this));
            }
            else
                view.setOnClickListener(new OutageButtonClickListener(this));
        }
        // Each icon's listener carries its row's container id, which matches the case values in
        // fillSelectedServiceNumber.
        mSelectPrincipalContactImage.setOnClickListener(new OutageButtonClickListener(this,
                R.id.service_number));
        mSelectContactOneImage.setOnClickListener(new OutageButtonClickListener(this,
                R.id.service_number_one));
        mSelectContactTwoImage.setOnClickListener(new OutageButtonClickListener(this,
                R.id.service_number_two));
        
    }

    @Override
    public final void onPause(){
        super.onPause();
        // Clears the click listeners set in onResume; the text watchers stay attached until the
        // next onResume removes them through mNumberWatchers.
        ImageView is[] = new ImageView[]{mSelectPrincipalContactImage, mSelectContactOneImage, mSelectContactTwoImage};
        for(ImageView imageView : is)
            imageView.setOnClickListener(null);

        EditText views[] = new EditText[]{mServiceNumberPrincipal, mServiceNumberContactOne, mServiceNumberContactTwo};
        for(EditText editText : views)
            editText.setOnClickListener(null);

        mContinueButton.setOnClickListener(null);
    }

    /**
     * Returns a new empty Subscriptions when there are no arguments, but null when the arguments
     * lack the service extra, which is why the callers check for null.
     */
    public final Subscriptions getSubscriptions(){
        if(getArguments() != null)
            return (Subscriptions)getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
        else
            return new Subscriptions();
    }

    @SuppressWarnings("deprecation")
    public static void fillSelectedServiceNumber(OutageContactNumberFragment fragment, String number){
        EditText numberView;
        switch (fragment.mLastImageViewSelected){
            case R.id.service_number_one:
                numberView = fragment.mServiceNumberContactOne;
                break;

            case R.id.service_number_two:
                numberView = fragment.mServiceNumberContactTwo;
                break;

            default:
                numberView = fragment.mServiceNumberPrincipal;
        }

        // The picked number is converted to the plain phone format before it is set; the caret
        // then moves to the end and the field takes focus, so typing continues after the inserted
        // digits.
        numberView.setText(StringFormatter.formatString(fragment.mContext, number, StringFormatter.FormatType.PLAIN_PHONE_NUMBER));
        numberView.setSelection(numberView.getText().length());
        numberView.requestFocus();
    }

    @SuppressWarnings("deprecation")
    public static boolean validateServiceNumbers(OutageContactNumberFragment fragment){
        int errorMessage = 0;//assume no error
        // The loop below checks only the two additional fields; the principal field is checked on
        // its own first because it is required.
        EditText[] editTexts = new EditText[]{fragment.mServiceNumberContactOne, fragment.mServiceNumberContactTwo};

        Subscriptions subscriptions = fragment.getSubscriptions();
        if(subscriptions == null)
            return false;

        String serviceNumberWithoutDashes = subscriptions.getServiceNumber();
        // Formatted as PHONE_NUMBER so it can be compared with the field text; a contact number
        // equal to the service being reported is rejected.
        String reportedNumber = StringFormatter.formatString(fragment.mContext, serviceNumberWithoutDashes, StringFormatter.FormatType.PHONE_NUMBER);

        EditText numberRequestingReport = fragment.mServiceNumberPrincipal;
        boolean isNumberEmpty = TextUtils.isEmpty(numberRequestingReport.getText());
        //validate phone number
        if(isNumberEmpty || !StringUtils.isValidPhone(numberRequestingReport.getText().toString(), false))
            errorMessage = R.string.invalid_service_number;
        else{//verify that the contact number is not the same as the reported number
            if(fragment.mServiceNumberPrincipal.getText().toString().equals(reportedNumber)){
                errorMessage = R.string.contact_number_must_be_different_from_reported;
            }
        }

        // The additional fields are checked only when the principal number passed, so at most one
        // error message is chosen.
        if(errorMessage == 0){//no errors yet, validate remaining fields
            for(EditText editText : editTexts){
                // An additional field fails only when it is visible, non-empty and not a valid
                // phone; an empty field passes, so the extra numbers are optional.
                if(editText.getVisibility() == View.VISIBLE && !StringUtils.isViewEmpty(editText) &&
                        !StringUtils.isValidPhone(editText.getText().toString(), false)){
                    errorMessage = R.string.invalid_service_number;
                    editText.requestFocus();
                    break;
                }
                else if(editText.getText().toString().equals(reportedNumber)){
                    errorMessage = R.string.contact_number_must_be_different_from_reported;
                    editText.requestFocus();
                    break;
                }
            }
        }


        // On any error a dialog shows the chosen message and focus is requested on the principal
        // field through AppUtils.
        if(errorMessage != 0){
            fragment.mContext.showMessageDialogWithResource(R.string.empty_title, errorMessage, false);
            AppUtils.requestFieldFocus(fragment.mContext, fragment.mServiceNumberPrincipal, false);
        }
        // True only when none of the checks set a message.
        return errorMessage == 0;
    }

    /**
     * The button appears only for a non-empty, valid principal number; the additional fields do
     * not affect the result.
     */
    public static void updateContinueButtonVisibility(OutageContactNumberFragment fragment){
        boolean isNumberEmpty = StringUtils.isViewEmpty(fragment.mServiceNumberPrincipal);

        if(isNumberEmpty || !StringUtils.isValidPhone(fragment.mServiceNumberPrincipal.getText().toString(), false))
            fragment.mContinueButton.setVisibility(View.GONE);
        else
            fragment.mContinueButton.setVisibility(View.VISIBLE);
    }

    /**
     * Each of the three early returns leaves without notifying the host or showing a message, so a
     * missing subscription, argument bundle or outage configuration makes the submit do nothing.
     */
    public static void submitOutageRequest(OutageContactNumberFragment fragment){
        Subscriptions subscriptions = fragment.getSubscriptions();
        if(subscriptions == null)
            return;
        if(fragment.getArguments() == null)
            return;
        OutageConfigurations outageConfigurations = fragment.getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
        if(outageConfigurations == null)
            return;

        // The msisdn is sent in the plain phone format, not the PHONE_NUMBER form that
        // validateServiceNumbers compares against.
        String reportedNumber = StringFormatter.formatString(fragment.mContext, subscriptions.getServiceNumber(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER);

        Pair<String, String> outageLevels;//third_level and description
        if(fragment.getSubscriptions() == null){
            outageLevels = new Pair<>(outageConfigurations.getThirdCaseTypeLevel(),
                    outageConfigurations.getDescription());
        }
        else{
            String thirdLevel = outageConfigurations.getThirdCaseTypeLevel();
            String description = outageConfigurations.getDescription();
            // A configured third level is kept; only a null or empty one is replaced from the
            // targeted category. Example: a category equal to PlanType.CLARO_TV's name and no
            // third level gives "STB cargando" as both third level and description, and an unknown
            // category gives empty strings for both.
            if(thirdLevel == null || thirdLevel.isEmpty()){
                String targetedCategory = outageConfigurations.getTargetedCategory();
                if(PlanType.CLARO_TV.name().equals(targetedCategory)){
                    thirdLevel = OutageContactNumberFragment.THIRD_CASE_TYPE_LEVEL_IPTV;
                    description = OutageContactNumberFragment.THIRD_CASE_TYPE_LEVEL_IPTV;
                }
                else if(PlanType.ADSL.name().equals(targetedCategory)){
                    thirdLevel = OutageContactNumberFragment.THIRD_CASE_TYPE_LEVEL_INTERNET;
                    description = OutageContactNumberFragment.THIRD_CASE_TYPE_LEVEL_INTERNET;
                }
                else{
                    thirdLevel = "";
                    description = "";
                }
            }
            outageLevels = new Pair<>(thirdLevel, description);

        }

        OutageRequest outageRequest = new OutageRequest();
        outageRequest.setFirstCaseTypeLevel(outageConfigurations.getFirstCaseTypeLevel());
        outageRequest.setSecondCaseTypeLevel(outageConfigurations.getSecondCaseTypeLevel());
        outageRequest.setThirdCaseTypeLevel(outageLevels.first);
        outageRequest.setDescription(outageLevels.second);
        // This screen always sends an empty preferred visiting schedule.
        outageRequest.setPreferredVisitingSchedule("");

        ArrayList<String> contactNumbers = new ArrayList<>();
        // One formatter is reused by resetting its input string before each format call.
        StringFormatter stringFormatter = new StringFormatter(fragment.mContext);
        stringFormatter.setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER);
        stringFormatter.setUnFormattedString(fragment.mServiceNumberPrincipal.getText().toString());
        contactNumbers.add(stringFormatter.format());//the principal contact number is always added
        // An additional number is sent only if its container is visible and the number is a valid
        // phone; an empty or invalid one is left out. Example: valid principal, empty first extra
        // and valid second extra give a two-element list.
        if(fragment.mServiceNumberContactOneContainer.getVisibility() == View.VISIBLE && StringUtils.isValidPhone(
                fragment.mServiceNumberContactOne.getText().toString(), false)){
            stringFormatter.setUnFormattedString(fragment.mServiceNumberContactOne.getText().toString());
            contactNumbers.add(stringFormatter.format());
        }
        if(fragment.mServiceNumberContactTwoContainer.getVisibility() == View.VISIBLE && StringUtils.isValidPhone(
                fragment.mServiceNumberContactTwo.getText().toString(), false)){
            stringFormatter.setUnFormattedString(fragment.mServiceNumberContactTwo.getText().toString());
            contactNumbers.add(stringFormatter.format());
        }
        outageRequest.setContactPhones(contactNumbers);
        outageRequest.setMsisdn(reportedNumber);
        outageRequest.setSubscriptionCategory(subscriptions.getPlanType().toString());

        // The notes are read from the comment view by id at submit time, so they hold whatever the
        // field contains then.
        String notes = ((TextView)fragment.mFragmentView.findViewById(R.id.comment_view)).getText().toString();
        outageRequest.setNotes(notes);
        ((OutageReportFinalSectionActivity)fragment.activityContract).submitOutageRequest(outageRequest);
    }

    /**
     * These static accessors take the fragment as a parameter and expose its private fields to the
     * listener classes.
     */
    public static void setLastImageViewSelected(OutageContactNumberFragment fragment, int mLastImageViewSelected) {
        fragment.mLastImageViewSelected = mLastImageViewSelected;
    }

    public static View getFragmentView(OutageContactNumberFragment fragment) {
        return fragment.mFragmentView;
    }

    public static EditText getServiceNumberContactOne(OutageContactNumberFragment fragment) {
        return fragment.mServiceNumberContactOne;
    }

    public static EditText getServiceNumberPrincipal(OutageContactNumberFragment fragment) {
        return fragment.mServiceNumberPrincipal;
    }

    public static Button getContinueButton(OutageContactNumberFragment fragment) {
        return fragment.mContinueButton;
    }

    public static LinearLayout getServiceNumberContactOneContainer(OutageContactNumberFragment fragment){
        return fragment.mServiceNumberContactOneContainer;
    }

    public static LinearLayout getServiceNumberContactTwoContainer(OutageContactNumberFragment fragment){
        return fragment.mServiceNumberContactTwoContainer;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //39: result of picking a contact
        if (resultCode == Activity.RESULT_OK && requestCode == 39 && AppUtils.hasContactPermission(this)) {
            // The callback is built from this fragment and handed with the returned intent to
            // AppUtilities.readContactResult; it runs only for an OK result when contact
            // permission is held.
            c_2 callback = new c_2(this, 17);
            AppUtilities.readContactResult(mContext, data, callback);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 5:{//contact permission request
                // The contact picker opens only when the permission was granted; a denial does
                // nothing further.
                if (AppUtils.isPermissionGranted(grantResults)) {
                    AppUtilities.pickContact(this);
                }
            }
        }
    }

}
