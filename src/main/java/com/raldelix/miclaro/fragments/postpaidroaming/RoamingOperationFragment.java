package com.raldelix.miclaro.fragments.postpaidroaming;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.UpdateTimerController;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity;
import com.raldelix.miclaro.controller.offers.RoamingZonesFragment;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

/**
 * Shows a roaming activation or deactivation in progress for one subscription: a description,
 * optional links, a countdown timer, and a roaming countries option that appears only for postpaid
 * subscriptions with roaming zones. The static helpers take the fragment as a parameter so
 * listeners and callbacks can reach its private fields.
 */
public class RoamingOperationFragment extends Fragment
{
    private PostpaidRoamingManagementActivity mContext;
    private TextView mDescriptionView,mRoamingCountriesText;
    private TextView  mPricesAndCoverageView;
    private TextView  mTermsAndConditionsView;
    private View mViewForFragment;
    private RoamingOperation mOperation;
    private Subscriptions mSubscription;
    private ConstraintLayout mRoamingCountriesOption; // declare roaming countries layout to add it to layout if required
    private TextView mRoamingCountriesOptionsDivider; // the view to divide between buttons in mRoamingCountriesOption
    private RoamingFlowContract mInterfaceContract; // reference to the enclosing activity as a RoamingFlowContract to proceed in the roaming flow
    private UpdateTimerController mUpdateTimerTask; // instance of "refresh a roaming timer view" task
    private LoadingDialog customLoadingDialog; // will shown while querying if service have countries for roaming
    private List<SockRoamingZones> sockRoamingZonesList;
//----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // store the enclosing activity
        mContext = (PostpaidRoamingManagementActivity) context;
        mInterfaceContract = (RoamingFlowContract) context;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mViewForFragment = inflater.inflate(R.layout.postpaid_roaming_operation_in_progress_locally_fragment_layout,
                container,
                false);
        // view references
        mDescriptionView = (TextView) mViewForFragment.findViewById(R.id.description_view);
        mPricesAndCoverageView = (TextView) mViewForFragment.findViewById(R.id.button_1);
        mTermsAndConditionsView = (TextView) mViewForFragment.findViewById(R.id.button_2);
        mRoamingCountriesOption = (ConstraintLayout) mViewForFragment.findViewById(R.id.roaming_countries_option);
        mRoamingCountriesText= (TextView) mViewForFragment.findViewById(R.id.item_text);
        mRoamingCountriesOptionsDivider = (TextView) mViewForFragment.findViewById(R.id.roaming_countries_option_divider);
        // The taxes block is always hidden on this screen.
        mViewForFragment.findViewById(R.id.taxes_information).setVisibility(View.GONE);
        // retrieve the roaming operation reference that this fragment displays information for and the subscription on which this operation in request
        if(getArguments() != null)
        {
            // The keys must match those used when the arguments were built. Both values are read
            // later without null checks: mSubscription in onViewCreated, and mOperation in
            // updateViews and persistRemainingTime.
            mOperation = (RoamingOperation) getArguments().getSerializable("ROAMING_OPERATION_KEY");
            mSubscription = (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
        }
        // mContext is already set here because onAttach runs before onCreateView.
        customLoadingDialog=new LoadingDialog(mContext,R.string.please_wait,R.string.quering_information);
        // Starts empty, so the roaming countries option stays hidden until setSockRoamingZonesList
        // supplies zones.
        sockRoamingZonesList=new ArrayList<>();
        return mViewForFragment;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onResume()
    {
        super.onResume();
        // Listeners are set in onResume and cleared in onPause, so clicks are only handled while
        // the fragment is resumed.
        mPricesAndCoverageView.setOnClickListener(new PricesAndCoverageClickListener(this));
        mTermsAndConditionsView.setOnClickListener(new TermsAndConditionsClickListener(this));
        mRoamingCountriesOption.setOnClickListener(new DispatchingClickListener(this, 18));
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onPause()
    {
        super.onPause();
        mPricesAndCoverageView.setOnClickListener(null);
        mTermsAndConditionsView.setOnClickListener(null);
        mRoamingCountriesOption.setOnClickListener(null);
        // if the update timer is timing persist its remaining time
        if(mUpdateTimerTask != null && mUpdateTimerTask.isRunning())
        {
            // get the remaining time in seconds to calculate the end time of the timer and persist it in order to be recovered later when the operation resumes
            int remainingTime = mUpdateTimerTask.getTimerInSeconds();
            // stop and release the timer
            mUpdateTimerTask.cancel();
            // now save the end time and the roaming operation
            persistRemainingTime(remainingTime);
        }
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onStop()
    {
        super.onStop();
        // Persists only when the host activity is finishing, using the same steps as onPause.
        if(mContext.isFinishing() && mUpdateTimerTask != null && mUpdateTimerTask.isRunning())
        {
            // get the remaining time in seconds to calculate the end time of the timer and persist it in order to be recovered later when the operation resumes
            int remainingTime = mUpdateTimerTask.getTimerInSeconds();
            // stop and release the timer
            mUpdateTimerTask.cancel();
            // now save the end time and the roaming operation
            persistRemainingTime(remainingTime);
        }

    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is shown before the zones request starts. The result comes back through
        // GetSockRoamingZonesCallBack. getServiceId must hold a decimal integer, or parseInt
        // throws NumberFormatException.
        customLoadingDialog.showDialog();
        new com.raldelix.miclaro.asynctask.sockroamingzone.GetSockRoamingZonesTask.GetSockRoamingZonesAsyncTask(mContext,new RoamingZonesCallback2(this)).execute(Integer.parseInt(mSubscription.getServiceId()));

    }
    /**
     * The all-codes (roaming countries) option opens the roaming countries list.
     */
    public static void onAllCodesButtonClick(RoamingOperationFragment mFragment) {
        openRoamingCountries(mFragment);
    }
    public static void openRoamingCountries(RoamingOperationFragment mFragment)   {
        Bundle args = new Bundle();
        args.putSerializable(ActivityConstants.Extras.SERVICE.toString(),mFragment.mSubscription);
        // The cast holds because the only values ever assigned to this field are ArrayLists, from
        // onCreateView or setSockRoamingZonesList.
        args.putSerializable(ActivityConstants.Extras.SOCK_ROAMING_ZONES_LIST.toString(), (Serializable) mFragment.sockRoamingZonesList);
        args.putBoolean(ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString(),true);
        //  user requested to see countries had roaming communication for the service
        RoamingZonesFragment roamingZonesFragment= new RoamingZonesFragment();
        roamingZonesFragment.setArguments(args);
        FragmentManager fm = mFragment.mContext.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(mFragment.getString(R.string.roaming_countries_stack));
        transaction.add(R.id.fragment_container,roamingZonesFragment,null);
        transaction.commit();
    }
    /**
     * Keeps the given list itself, not a copy. Passing null or an empty list hides the roaming
     * countries option on the next updateViews.
     */
    public static void setSockRoamingZonesList(RoamingOperationFragment mFragment,ArrayList<SockRoamingZones>zones)   {
        mFragment.sockRoamingZonesList=zones;
    }
    /**
     * Fills the views from the arguments and current state, builds the timer controller and
     * animates the views in. Option visibility reads sockRoamingZonesList when this is called, so
     * it must run after the zones are set.
     */
    public static  void updateViews(RoamingOperationFragment mFragment) {
        mFragment.mRoamingCountriesText .setText(mFragment.getString(R.string.roaming_countries_plan));
        // initialize all possible view if has relevant data, other wise hide it
        if(mFragment.getArguments() != null)
        {
            String description = mFragment.getArguments().getString("DESCRIPTION_KEY");
            // A missing or empty description hides the view; any other value is rendered as HTML.
            if(TextUtils.isEmpty(description))
            {
                mFragment.mDescriptionView.setVisibility(View.GONE);
            }
            else
            {
                mFragment.mDescriptionView.setText(HtmlUtils.fromHtml(description));
            }
        }
        // Only the presence of the URL decides visibility here; the URL itself is not read.
        if(TextUtils.isEmpty(mFragment.getArguments() != null ? mFragment.getArguments().getString("ROAMING_PRICES_AND_COVERAGE_URL_KEY") : null))
        {
            mFragment.mPricesAndCoverageView.setVisibility(View.GONE);
        }
        else
        {
            mFragment.mPricesAndCoverageView.setVisibility(View.VISIBLE);
            AppUtils.applyLinkStyle(mFragment.mPricesAndCoverageView);
        }
        if(TextUtils.isEmpty(mFragment.getArguments() != null ? mFragment.getArguments().getString("ROAMING_TERMS_AND_CONDITIONS_URL_KEY") : null))
        {
            mFragment.mTermsAndConditionsView.setVisibility(View.GONE);
        }
        else
        {
            mFragment.mTermsAndConditionsView.setVisibility(View.VISIBLE);
            // setTextSize(float) takes scaled pixels, so this is 16sp.
            mFragment.mTermsAndConditionsView.setTextSize(16);
            mFragment.mTermsAndConditionsView.setTextColor(mFragment.getResources().getColor(R.color.light_blue3));
        }



        // The option and its divider use the same condition, so the divider never appears without
        // the option.
        mFragment.mRoamingCountriesOption.setVisibility((mFragment.mSubscription.isPostpaid() && mFragment.sockRoamingZonesList != null && mFragment.sockRoamingZonesList.size() > 0) ? View.VISIBLE : View.GONE);

        mFragment.mRoamingCountriesOptionsDivider.setVisibility((
                (
                        mFragment.mSubscription.isPostpaid() && mFragment.sockRoamingZonesList != null && mFragment.sockRoamingZonesList.size() > 0
                ) )? View.VISIBLE : View.GONE);



        // initialize title according to roaming operation
        ((TextView) mFragment.mViewForFragment.findViewById(R.id.roaming_operation_title_view)).setText(mFragment.mOperation.equals(RoamingOperation.ACTIVATE_ROAMING_IN_PROGRESS) ?
                mFragment.getString(R.string.activating_roaming_with_ellipsis) : mFragment.getString(R.string.deactivating_roaming_with_ellipsis));

        // get the initial time in seconds of the roaming operation timer and initialize and excite the timer task
        int initialSeconds = mFragment.getArguments() != null ? mFragment.getArguments().getInt("ROAMING_OPERATION_TIMER_KEY",0) : 0;
        // initialize the refresh timer view callback and the task
        RoamingTimerCallback mTimerCallback = new RoamingTimerCallback(mFragment,(TextView) mFragment.mViewForFragment.findViewById(R.id.roaming_operation_timer_view));
        // Replaces any earlier controller. onPause and onStop only see this latest instance.
        mFragment.mUpdateTimerTask = new UpdateTimerController(initialSeconds,mTimerCallback);
        // initialize animator
        RoamingAnimatorListener animatorListener = new RoamingAnimatorListener(mFragment);
        // Views are animated in list order. Views hidden above are still included.
        ArrayList<View> uiComponentsToAnimate = new ArrayList<>();
        uiComponentsToAnimate.add(mFragment.mViewForFragment.findViewById(R.id.roaming_operation_details_container));
        uiComponentsToAnimate.add(mFragment.mDescriptionView);
        uiComponentsToAnimate.add(mFragment.mPricesAndCoverageView);
        uiComponentsToAnimate.add(mFragment.mTermsAndConditionsView);

        uiComponentsToAnimate.add(mFragment.mRoamingCountriesOption);

        uiComponentsToAnimate.add(mFragment.mRoamingCountriesOptionsDivider);

        ReboundAnimations.animateViews(mFragment.mContext,ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,animatorListener,uiComponentsToAnimate.toArray(new View[0]));// animate ui components
    }
    public static void showFragmentContainer(RoamingOperationFragment mFragment)   {
        mFragment.mViewForFragment.findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
    }
    /**
     * Accessors for the listeners and callbacks that receive this fragment.
     */
    public static   PostpaidRoamingManagementActivity getRoamingActivity(RoamingOperationFragment mFragment)  {
        return mFragment.mContext;
    }
    public static   RoamingFlowContract getInterfaceContract(RoamingOperationFragment mFragment)  {
        return mFragment.mInterfaceContract;
    }
    public static   Subscriptions getSubscription(RoamingOperationFragment mFragment)  {
        return mFragment.mSubscription;
    }
    public static LoadingDialog getCustomLoadingDialog(RoamingOperationFragment mFragment)    {
        return  mFragment.customLoadingDialog;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Helper method which persists the end time of the roaming operation timer, computed from its remaining time, together with the
     * roaming operation.
     * @param inSeconds the remaining time that the timer had left before it was cancelled.
     */
    public final void persistRemainingTime(int inSeconds)
    {
        // compute the end time according to the remaining time were availble
        if(inSeconds > 0)
        {
            // The end time is now plus the remaining time. For example, at 10:15:00 with 90 s left
            // it is 10:16:30. LocalTime has no date, so the value wraps at midnight: 23:59:30 plus
            // 60 s gives 00:00:30. When the remaining time is zero or negative, nothing is
            // written.
            LocalTime endTime = new LocalTime().plusSeconds(inSeconds);
            RoamingTimerState persistedTimerState = new RoamingTimerState(endTime.toString(),mOperation);
            // The key includes the service number, so each subscription keeps its own timer entry.
            // The value is the Gson JSON of RoamingTimerState, stored through storeEncryptedEntry
            // with the up_salt string.
            AppUtils.storeEncryptedEntry(
                    mContext,
                    "com.claro.miclaro.TIMER_PREFERENCES",
                    String.format("com.raldelix.miclaro.POSTPAID_ROAMING_TIMER_PERSISTENCE_INFO_FOR_SUBSCRIPTION_%1$s",mSubscription.getServiceNumber()),
                    new Gson().toJson(persistedTimerState),
                    getString(R.string.up_salt)
            );
        }
    }
}
