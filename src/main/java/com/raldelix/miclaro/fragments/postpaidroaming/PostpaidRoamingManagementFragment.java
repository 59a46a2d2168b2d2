/*
 * Shows and edits a postpaid line's roaming: an on/off switch, a choice between a data row (voice,
 * SMS and internet) and a voice row (voice and SMS), price and terms links, and an entry to the
 * roaming countries screen. onCreateView binds views and reads the roaming info and subscription
 * from the arguments, onViewCreated starts the roaming zones query behind a loading dialog, and
 * refreshRoamingUi lays the screen out. isRoamingActive, set once from the arguments, is the
 * baseline every handler compares against, and a visible save button marks a pending change.
 * Static helpers take the fragment so the package's listener and callback classes can reach its
 * private state.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity;
import com.raldelix.miclaro.controller.offers.RoamingZonesFragment;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;
import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.raldelix.miclaro.asynctask.sockroamingzone.GetSockRoamingZonesTask;

public class PostpaidRoamingManagementFragment extends Fragment {

    /**
     * Host activity, cast in onAttach; hosting this fragment in any other activity type throws
     * ClassCastException there.
     */
    private PostpaidRoamingManagementActivity mContext;
    /**
     * Roaming state as received in the arguments; it is only read here, so it keeps describing the
     * starting server state for the whole visit.
     */
    private PostpaidRoamingInfo mPostpaidRoamingInfo;
    /**
     * True when roaming was active on data or voice at the start; no shown code changes it later,
     * so it stays the baseline for save visibility and for the operation chosen in
     * onAuthenticated.
     */
    private boolean isRoamingActive;
    private SwitchCompat mSwitchView;
    private TextView mSwitchViewText;
    private TextView mTermsAndConditionsView;
    private TextView mPricesAndCoverageView;
    private TextView mDescriptionView;
    private LinearLayout mRoamingOptionsContainer;
    private RelativeLayout mRoamingDataContainer;
    private RelativeLayout mRoamingVoiceContainer;
    private RadioButton mRoamingDataSelectionView;
    private RadioButton mRoamingVoiceSelectionView;
    private Button mSaveButton;
    /**
     * The option active at the start, set only by refreshRoamingUi when roaming is active; it
     * stays null otherwise, which makes selectRoamingType leave the save button alone.
     */
    private PostpaidRoamingType mSelectedRoamingType;
    private LoadingDialog customLoadingDialog;

    /**
     * Root view inflated in onCreateView, kept so helpers can find views that have no field of
     * their own.
     */
    private View mViewForFragment;
    /**
     * The same host object as mContext, seen through the contract interface.
     */
    private RoamingFlowContract mInterfaceContract;
    private ConstraintLayout mRoamingCountriesOption;
    private TextView mRoamingCountriesOptionText;
    private RelativeLayout mSwitchContainer;
    private TextView mRoamingOptionsDivider;
    /**
     * Zones returned by the query started in onViewCreated; it starts empty and is replaced
     * through setSockRoamingZonesList, and the roaming countries row is shown only when it holds
     * at least one entry.
     */
    private List<SockRoamingZones> sockRoamingZonesList;
    /**
     * Line read from the arguments; onViewCreated uses its service id and refreshRoamingUi its
     * postpaid flag.
     */
    private Subscriptions subscription;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PostpaidRoamingManagementActivity that also implements
        // RoamingFlowContract; both casts run on the same object.
        mContext = (PostpaidRoamingManagementActivity) context;
        mInterfaceContract = (RoamingFlowContract) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mViewForFragment = inflater.inflate(R.layout.postpaid_roaming_management_fragment_layout, container, false);
        LinearLayout roamingStateView = mViewForFragment.findViewById(R.id.roaming_state_container);
        //views inside the roaming state container
        mSwitchViewText = roamingStateView.findViewById(R.id.text_view);
        mSwitchView = roamingStateView.findViewById(R.id.switch_view);
        mRoamingDataContainer = mViewForFragment.findViewById(R.id.roaming_data_container);
        mRoamingVoiceContainer = mViewForFragment.findViewById(R.id.roaming_voice_container);
        // The data and voice rows reuse one layout, so each radio button is looked up inside its
        // own row under the same id.
        mRoamingDataSelectionView = mRoamingDataContainer.findViewById(R.id.single_selection_view);
        mRoamingVoiceSelectionView = mRoamingVoiceContainer.findViewById(R.id.single_selection_view);
        mDescriptionView = mViewForFragment.findViewById(R.id.description_view);
        mSaveButton = mViewForFragment.findViewById(R.id.save_button);
        mRoamingOptionsContainer = mViewForFragment.findViewById(R.id.roaming_options_container);
        mPricesAndCoverageView = mViewForFragment.findViewById(R.id.button_1);
        mTermsAndConditionsView = mViewForFragment.findViewById(R.id.button_2);
        mRoamingCountriesOption = mViewForFragment.findViewById(R.id.roaming_countries_option);
        mRoamingCountriesOptionText = mViewForFragment.findViewById(R.id.item_text);
        mSwitchContainer = mViewForFragment.findViewById(R.id.switch_container);
        mRoamingOptionsDivider = mViewForFragment.findViewById(R.id.roaming_countries_option_divider);
        View taxesInformationView = mViewForFragment.findViewById(R.id.taxes_information);
        // The taxes block is always hidden on this screen.
        taxesInformationView.setVisibility(View.GONE);
        // Without arguments the roaming info stays null and isRoamingActive stays false.
        if(getArguments() != null) {
            mPostpaidRoamingInfo = getArguments().getParcelable("ROAMING_INFO_KEY");
            if (mPostpaidRoamingInfo != null)
                isRoamingActive = mPostpaidRoamingInfo.isActiveOnData() || mPostpaidRoamingInfo.isActiveOnVoice();
            if(getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") != null)
                subscription = (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
        }

        // Created here so onViewCreated can show it before the zones query; the callback classes
        // reach it through getCustomLoadingDialog.
        customLoadingDialog = new LoadingDialog(mContext, R.string.please_wait, R.string.quering_information);
        // Empty until the zones arrive, so a layout pass made before then hides the roaming
        // countries row.
        sockRoamingZonesList = new ArrayList<>();

        return mViewForFragment;
    }

    @Override
    public final void onPause() {
        super.onPause();
        mSwitchView.setOnCheckedChangeListener(null);
        mRoamingCountriesOption.setOnClickListener(null);
        mRoamingDataContainer.setOnClickListener(null);
        mRoamingVoiceContainer.setOnClickListener(null);
        mSaveButton.setOnClickListener(null);
        mPricesAndCoverageView.setOnClickListener(null);
        mTermsAndConditionsView.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mSwitchView.setOnCheckedChangeListener(new RoamingSwitchListener(this, 1));
        // The rows become selectable only when both services are supported; with one supported,
        // refreshRoamingUi hides the other row and there is nothing to choose.
        if(mPostpaidRoamingInfo.isSupportedOnData() && mPostpaidRoamingInfo.isSupportedOnVoice()) {
            mRoamingDataContainer.setOnClickListener(new RoamingClickListener(this, 0));
            mRoamingVoiceContainer.setOnClickListener(new RoamingClickListener(this, 1));
            mRoamingDataSelectionView.setOnCheckedChangeListener(new RoamingSwitchListener(this, 2));
            mRoamingVoiceSelectionView.setOnCheckedChangeListener(new RoamingSwitchListener(this, 0));
        }
        // Save, the two links and the countries row are wired whatever the support flags; a hidden
        // view simply receives no taps.
        mSaveButton.setOnClickListener(new RoamingClickListener(this, 2));
        mPricesAndCoverageView.setOnClickListener(new RoamingClickListener(this, 3));
        mTermsAndConditionsView.setOnClickListener(new RoamingClickListener(this, 4));
        mRoamingCountriesOption.setOnClickListener(new RoamingClickListener(this, 5));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //query roaming countries list
        customLoadingDialog.showDialog();
        // The dialog shown just above covers the wait for the zones query, whose result goes to
        // RoamingZonesCallback.
        RoamingZonesCallback callback = new RoamingZonesCallback(this);
        // The service id string is parsed to an int for the task; a non-numeric id throws
        // NumberFormatException here.
        new GetSockRoamingZonesTask.GetSockRoamingZonesAsyncTask(mContext, callback).execute(Integer.parseInt(subscription.getServiceId()));
    }

    /**
     * Lays the whole screen out from the starting state: switch and selected row, row labels,
     * which rows show, description, links, the countries row, and last an entrance animation of
     * the main views.
     */
    public static void refreshRoamingUi(PostpaidRoamingManagementFragment fragment) {
        //first the state related items
        if(fragment.isRoamingActive) {
            fragment.mSwitchView.setChecked(true);
            // When roaming is active on both services the data branch wins, so the data row is
            // selected.
            if(fragment.mPostpaidRoamingInfo.isActiveOnData()) {
                fragment.mRoamingDataSelectionView.setChecked(true);
                fragment.mRoamingVoiceSelectionView.setChecked(false);
                // Data active maps to VOICE_SMS_INTERNET and voice only to VOICE_SMS; this
                // recorded type is what selectRoamingType compares a new choice against.
                fragment.mSelectedRoamingType = PostpaidRoamingType.VOICE_SMS_INTERNET;
            } else if(fragment.mPostpaidRoamingInfo.isActiveOnVoice()) {
                fragment.mRoamingVoiceSelectionView.setChecked(true);
                fragment.mRoamingDataSelectionView.setChecked(false);
                fragment.mSelectedRoamingType = PostpaidRoamingType.VOICE_SMS;
            }
        } else {
            fragment.mSwitchView.setChecked(false);
            // Inactive: the options stay hidden until the switch is turned on.
            fragment.mRoamingOptionsContainer.setVisibility(View.GONE);
        }

        //then the roaming types
        fragment.mSwitchViewText.setText(fragment.getString(fragment.mSwitchView.isChecked() ? R.string.activated : R.string.deactivated));
        // The label set just above reads the switch after it was set, so it always matches the
        // state just applied.
        fragment.mSwitchViewText.setTypeface(ResourcesCompat.getFont(fragment.mContext, R.font.amx_medium));
        fragment.mSwitchViewText.setTextColor(fragment.getResources().getColor(R.color.black_2));
        fragment.mSwitchViewText.setTextSize(16);
        TextView dataTextView = fragment.mRoamingDataContainer.findViewById(R.id.title_view);
        dataTextView.setText(fragment.mPostpaidRoamingInfo.getDataLabel());
        TextView voiceTextView = fragment.mRoamingVoiceContainer.findViewById(R.id.title_view);
        voiceTextView.setText(fragment.mPostpaidRoamingInfo.getVoiceLabel());

        // Both supported shows both rows and hides the data row's bottom divider; exactly one
        // supported hides the other row; neither supported leaves both rows as they are.
        if(fragment.mPostpaidRoamingInfo.isSupportedOnData() && fragment.mPostpaidRoamingInfo.isSupportedOnVoice()) {
            View dataBottomDivider = fragment.mRoamingDataContainer.findViewById(R.id.bottom_divider);
            dataBottomDivider.setVisibility(View.GONE);
        } else if(fragment.mPostpaidRoamingInfo.isSupportedOnData()) {
            fragment.mRoamingVoiceContainer.setVisibility(View.GONE);
        } else if(fragment.mPostpaidRoamingInfo.isSupportedOnVoice()) {
            fragment.mRoamingDataContainer.setVisibility(View.GONE);
        }

        // The description follows the starting state; an empty or missing text hides the view,
        // otherwise the HTML text is rendered.
        if(fragment.getArguments() != null) {
            String descriptionText = null;
            if(fragment.isRoamingActive) {
                descriptionText = fragment.getArguments().getString("ROAMING_ACTIVE_DESCRIPTION_KEY");
            } else {
                descriptionText = fragment.getArguments().getString("ROAMING_NOT_ACTIVE_DESCRIPTION_KEY");
            }
            if(TextUtils.isEmpty(descriptionText))
                fragment.mDescriptionView.setVisibility(View.GONE);
            else
                fragment.mDescriptionView.setText(HtmlUtils.fromHtml(descriptionText));
        }
        //then the other items
        String pricesAndCoverageUrl = null;
        if(fragment.getArguments() != null)
            pricesAndCoverageUrl = fragment.getArguments().getString("ROAMING_PRICES_AND_COVERAGE_URL_KEY");
        // The prices link appears only when its URL is non-empty; the URL itself is read again on
        // click by openPricesAndCoverage.
        if(TextUtils.isEmpty(pricesAndCoverageUrl)) {
            fragment.mPricesAndCoverageView.setVisibility(View.GONE);
        } else {
            fragment.mPricesAndCoverageView.setVisibility(View.VISIBLE);
            AppUtils.applyLinkStyle(fragment.mPricesAndCoverageView);
        }

        String termsAndConditionsUrl = null;
        if(fragment.getArguments() != null)
            termsAndConditionsUrl = fragment.getArguments().getString("ROAMING_TERMS_AND_CONDITIONS_URL_KEY");
        if(TextUtils.isEmpty(termsAndConditionsUrl))
            fragment.mTermsAndConditionsView.setVisibility(View.GONE);
        else
            fragment.mTermsAndConditionsView.setVisibility(View.VISIBLE);

        //other items related with roaming countries flow
        fragment.mRoamingCountriesOption.setVisibility(fragment.subscription.isPostpaid() && fragment.sockRoamingZonesList != null && fragment.sockRoamingZonesList.size() > 0? View.VISIBLE : View.GONE);
        fragment.mRoamingCountriesOptionText.setText(fragment.getString(R.string.roaming_countries_plan));
        // The divider, like the countries row above it, needs a postpaid line and a non-empty
        // zones list; for example a postpaid line with three zones shows both, a list of zero
        // hides both.
        fragment.mRoamingOptionsDivider.setVisibility(fragment.subscription.isPostpaid() && fragment.sockRoamingZonesList != null && fragment.sockRoamingZonesList.size() > 0? View.VISIBLE : View.GONE);

        fragment.mTermsAndConditionsView.setTextSize(16);
        fragment.mTermsAndConditionsView.setTextColor(fragment.getResources().getColor(R.color.light_blue3));

        RoamingAnimationListener animationListener = new RoamingAnimationListener(fragment);
        // Views listed in the order handed to ReboundAnimations; RoamingAnimationListener is
        // notified of the animation.
        List<View> viewsList = new ArrayList<>();
        viewsList.add(fragment.mSwitchContainer);
        viewsList.add(fragment.mRoamingCountriesOption);
        viewsList.add(fragment.mRoamingOptionsDivider);
        viewsList.add(fragment.mViewForFragment.findViewById(R.id.roaming_options_title_view));
        viewsList.add(fragment.mRoamingDataContainer);
        viewsList.add(fragment.mRoamingVoiceContainer);
        viewsList.add(fragment.mDescriptionView);
        viewsList.add(fragment.mPricesAndCoverageView);
        viewsList.add(fragment.mTermsAndConditionsView);
        ReboundAnimations.animateViews(fragment.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, animationListener, viewsList.toArray(new View[0]));
    }

    /**
     * Makes roamingType the selected row. When roaming was active at the start, the save button
     * shows only if the choice differs from the recorded one: started on VOICE_SMS, picking
     * VOICE_SMS_INTERNET shows it and picking VOICE_SMS again hides it. When roaming was inactive,
     * save visibility is left to the switch handler.
     */
    public final void selectRoamingType(PostpaidRoamingType roamingType) {
        if(isRoamingActive && mSelectedRoamingType != null) {
            if(mSelectedRoamingType.equals(roamingType)) {
                mSaveButton.setVisibility(View.GONE);
            } else {
                mSaveButton.setVisibility(View.VISIBLE);
            }
        }
        // Listeners come off before setChecked so the programmatic change does not call back into
        // RoamingSwitchListener, and are re-attached below with the same arguments as in onResume.
        mRoamingDataSelectionView.setOnCheckedChangeListener(null);
        mRoamingVoiceSelectionView.setOnCheckedChangeListener(null);

        if(roamingType.equals(PostpaidRoamingType.VOICE_SMS_INTERNET)) {
            mRoamingDataSelectionView.setChecked(true);
            mRoamingVoiceSelectionView.setChecked(false);
        } else if(roamingType.equals(PostpaidRoamingType.VOICE_SMS)) {
            mRoamingVoiceSelectionView.setChecked(true);
            mRoamingDataSelectionView.setChecked(false);
        }

        mRoamingDataSelectionView.setOnCheckedChangeListener(new RoamingSwitchListener(this, 2));
        mRoamingVoiceSelectionView.setOnCheckedChangeListener(new RoamingSwitchListener(this, 0));
    }

    /**
     * A visible save button is the only pending-change flag: the switch and row handlers show it
     * when the screen differs from the starting state.
     */
    public final boolean hasUnsavedChanges() {
        return mSaveButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Both buttons report to RoamingDialogCallback instances built with different arguments.
     */
    public final void showUnsavedChangesDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(mContext);
        builder.setDialogTitle(getString(R.string.empty_title));
        builder.setDialogMessage(getString(R.string.save_changes_before_exiting));
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(getString(R.string.save));
        builder.setOnPositiveButtonClickCallback(new RoamingDialogCallback(this, 0));
        builder.setAddNegativeButton(true);
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setOnNegativeButtonClickCallback(new RoamingDialogCallback(this, 1));
        builder.build();
    }

	/*
	Helpers
	*/
    public final void toggleSwitch() {
        // Flipping the switch fires its checked-change listener if one is attached.
        mSwitchView.setChecked(!mSwitchView.isChecked());
    }

    public static void saveFromDialog(PostpaidRoamingManagementFragment fragment, CustomAlertDialog dialog) {
        // The dialog is dismissed first, then a click on the save button is simulated, so saving
        // from the dialog reuses whatever the button's listener does.
        dialog.dismiss();
        fragment.mSaveButton.performClick();
    }

    public static void clickVoiceContainer(PostpaidRoamingManagementFragment fragment) {
        // performClick runs the row's click listener, so this behaves like a tap on the voice row.
        fragment.mRoamingVoiceContainer.performClick();
    }

    public static void openPricesAndCoverage(PostpaidRoamingManagementFragment fragment) {
        // A null URL, when the arguments are missing, is passed on to openUrl as is.
        String pricesAndCoverageUrl = null;
        if(fragment.getArguments() != null)
            pricesAndCoverageUrl = fragment.getArguments().getString("ROAMING_PRICES_AND_COVERAGE_URL_KEY");
        AppUtils.openUrl(fragment.mContext, pricesAndCoverageUrl);
    }

    /**
     * Compares the new switch state with the starting state. On with roaming already active
     * restores the active row and hides save; on from inactive preselects the data row if visible,
     * else voice, and shows save; off from active shows save to allow deactivation; off from
     * inactive clears both rows and hides save. The description is swapped to the matching text.
     */
    public static void onRoamingSwitchChanged(PostpaidRoamingManagementFragment fragment, boolean isChecked) {
        if (isChecked) {
            fragment.mSwitchViewText.setText(fragment.getString(R.string.activated));
            fragment.mRoamingOptionsContainer.setVisibility(View.VISIBLE);
            if (fragment.isRoamingActive) {
                fragment.mSaveButton.setVisibility(View.GONE);
                if (fragment.mPostpaidRoamingInfo.isActiveOnData()) {
                    fragment.mRoamingDataSelectionView.setChecked(true);
                    fragment.mRoamingVoiceSelectionView.setChecked(false);
                } else {
                    fragment.mRoamingVoiceSelectionView.setChecked(true);
                    fragment.mRoamingDataSelectionView.setChecked(false);
                }
            } else {
                // Data is preferred; the voice row is chosen only when the data row is hidden
                // because only voice is supported.
                if (fragment.mRoamingDataContainer.getVisibility() == View.VISIBLE)
                    fragment.mRoamingDataSelectionView.setChecked(true);
                else
                    fragment.mRoamingVoiceSelectionView.setChecked(true);
                fragment.mSaveButton.setVisibility(View.VISIBLE);
            }
            String descriptionText;
            if(fragment.getArguments() != null)
                descriptionText = fragment.getArguments().getString("ROAMING_ACTIVE_DESCRIPTION_KEY");
            else
                descriptionText = null;
            // Unlike refreshRoamingUi, only a null text hides the description here; an empty
            // string leaves the view shown but blank.
            if(descriptionText != null) {
                fragment.mDescriptionView.setVisibility(View.VISIBLE);
                descriptionText = fragment.getArguments() != null ? fragment.getArguments().getString("ROAMING_ACTIVE_DESCRIPTION_KEY") : null;
                fragment.mDescriptionView.setText(HtmlUtils.fromHtml(descriptionText));
            } else {
                fragment.mDescriptionView.setVisibility(View.GONE);
            }
        } else {
            fragment.mSwitchViewText.setText(fragment.getString(R.string.deactivated));
            fragment.mRoamingOptionsContainer.setVisibility(View.GONE);
            if (fragment.isRoamingActive) {
                fragment.mSaveButton.setVisibility(View.VISIBLE);
            } else {
                fragment.mRoamingDataSelectionView.setChecked(false);
                fragment.mRoamingVoiceSelectionView.setChecked(false);
                fragment.mSaveButton.setVisibility(View.GONE);
            }
            String descriptionText;
            if(fragment.getArguments() != null)
                descriptionText = fragment.getArguments().getString("ROAMING_NOT_ACTIVE_DESCRIPTION_KEY");
            else
                descriptionText = null;
            if(descriptionText != null) {
                fragment.mDescriptionView.setVisibility(View.VISIBLE);
                descriptionText = fragment.getArguments() != null ? fragment.getArguments().getString("ROAMING_NOT_ACTIVE_DESCRIPTION_KEY") : null;
                fragment.mDescriptionView.setText(HtmlUtils.fromHtml(descriptionText));
            } else {
                fragment.mDescriptionView.setVisibility(View.GONE);
            }
        }
    }

    public static void exitFromDialog(PostpaidRoamingManagementFragment fragment, CustomAlertDialog dialog) {
        // Dismisses first, then casts the contract object back to the activity to reach
        // onDialogConfirmed.
        dialog.dismiss();
        ((PostpaidRoamingManagementActivity) fragment.mInterfaceContract).onDialogConfirmed();
    }

    public static void clickDataContainer(PostpaidRoamingManagementFragment fragment) {
        fragment.mRoamingDataContainer.performClick();
    }

    /**
     * Hands the line, the fetched zones and the countries-flow flag to RoamingZonesFragment; the
     * list is always an ArrayList here, which is Serializable. The new fragment is added over this
     * one in fragment_container and pushed on the back stack, so Back pops it and shows this
     * screen again.
     */
    public static void openRoamingCountries(PostpaidRoamingManagementFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ActivityConstants.Extras.SERVICE.toString(), fragment.subscription);
        bundle.putSerializable(ActivityConstants.Extras.SOCK_ROAMING_ZONES_LIST.toString(), (Serializable) fragment.sockRoamingZonesList);
        bundle.putBoolean(ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString(), true);
        RoamingZonesFragment roamingCountries = new RoamingZonesFragment();
        roamingCountries.setArguments(bundle);
        FragmentManager fragmentManager = fragment.mContext.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(fragment.getString(R.string.roaming_countries_stack));
        transaction.add(R.id.fragment_container, roamingCountries, null);
        transaction.commit();
    }

    public static void openTermsAndConditions(PostpaidRoamingManagementFragment fragment) {
        String termsAndConditions = null;
        if(fragment.getArguments() != null)
            termsAndConditions = fragment.getArguments().getString("ROAMING_TERMS_AND_CONDITIONS_URL_KEY");
        AppUtils.openUrl(fragment.mContext, termsAndConditions);
    }

    public static void requestSaveAuthentication(PostpaidRoamingManagementFragment fragment) {
        RoamingAuthCallback callback = new RoamingAuthCallback(fragment);
        // The outcome arrives in RoamingAuthCallback, which holds the fragment; nothing is sent
        // from this method.
        AppUtils.requestAuthentication(fragment.mContext, callback);
    }

    /**
     * Accessors for the package's callback classes, which cannot read the private fields.
     */
    public static LoadingDialog getCustomLoadingDialog(PostpaidRoamingManagementFragment fragment) {
        return fragment.customLoadingDialog;
    }

    public static RoamingFlowContract getInterfaceContract(PostpaidRoamingManagementFragment fragment) {
        return fragment.mInterfaceContract;
    }

    public static View getViewForFragment(PostpaidRoamingManagementFragment fragment) {
        return fragment.mViewForFragment;
    }

    /**
     * Replaces the list wholesale; the countries row only reflects it on the next
     * refreshRoamingUi.
     */
    public static void setSockRoamingZonesList(PostpaidRoamingManagementFragment fragment, ArrayList<SockRoamingZones> sockRoamingZonesList) {
        fragment.sockRoamingZonesList = sockRoamingZonesList;
    }

    /**
     * Picks the operation from the starting state and the switch: active and on means changing the
     * option, active and off means deactivating, and anything starting inactive means activating.
     * The data radio's state goes along, so true asks for voice, SMS and internet and false for
     * voice and SMS.
     */
    public static void onAuthenticated(PostpaidRoamingManagementFragment fragment, String authValue) {
        RoamingOperation operationType;
        if(fragment.isRoamingActive && fragment.mSwitchView.isChecked())
            operationType = RoamingOperation.CHANGE_ROAMING_OPTION;
        else if(fragment.isRoamingActive && !fragment.mSwitchView.isChecked())
            operationType = RoamingOperation.DEACTIVATE_ROAMING;
        else
            operationType = RoamingOperation.ACTIVATE_ROAMING;
        ((PostpaidRoamingManagementActivity) fragment.mInterfaceContract).updateRoamingType(operationType,
                authValue, fragment.mRoamingDataSelectionView.isChecked(), fragment);
    }


    /* The names the listener and callback classes of this package call. */

    /** The voice option's radio button: the same as tapping its container. */
    public static void clickRoamingVoice(PostpaidRoamingManagementFragment fragment) {
        clickVoiceContainer(fragment);
    }

    /** The data option's radio button: the same as tapping its container. */
    public static void clickRoamingData(PostpaidRoamingManagementFragment fragment) {
        clickDataContainer(fragment);
    }

    /** The roaming on/off switch. */
    public static void updateSwitchState(PostpaidRoamingManagementFragment fragment, boolean isChecked) {
        onRoamingSwitchChanged(fragment, isChecked);
    }

    /** The save button: the change is confirmed with the user's password first. */
    public static void showConfirmDialog(PostpaidRoamingManagementFragment fragment) {
        requestSaveAuthentication(fragment);
    }

    /**
     * Same as openPricesAndCoverage.
     */
    public static void openPricesAndCoverageUrl(PostpaidRoamingManagementFragment fragment) {
        openPricesAndCoverage(fragment);
    }

    /** "Save" in the unsaved-changes dialog. */
    public static void onSaveConfirmed(PostpaidRoamingManagementFragment fragment, CustomAlertDialog dialog) {
        saveFromDialog(fragment, dialog);
    }

    /** "Cancel" in the unsaved-changes dialog: leaves without saving. */
    public static void onDeactivationConfirmed(PostpaidRoamingManagementFragment fragment, CustomAlertDialog dialog) {
        exitFromDialog(fragment, dialog);
    }

    /** The password was accepted: the roaming change is sent. */
    public static void submitRoamingChange(PostpaidRoamingManagementFragment fragment, String password) {
        onAuthenticated(fragment, password);
    }
}
