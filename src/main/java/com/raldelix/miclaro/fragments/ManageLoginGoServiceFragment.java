/*
 * Screen listing the subscriptions passed in the arguments so the user can pick a different phone
 * number and submit it. onCreateView inflates the layout with the select button disabled and asks
 * TaskLauncher for two CMS texts, handing the result to ManageSubscriptionCallback.
 * setupServiceOptionsList fills the RecyclerView from the arguments, and onMsisdnSelected records
 * a pick and enables the button only when it differs from the current number. A click, through
 * FragmentClickListener type 1, runs submitSelectedMsisdn, and SubscriptionSelectionCallback
 * handles the reply. The static helpers take the fragment as a parameter so package classes can
 * reach its private state.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.text.t5_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ManageLoginGoServiceAdapter;
import com.raldelix.miclaro.adapters.adapteritem.ManageServiceAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.ClaroTvSubscription;
import com.raldelix.miclaro.formatters.StringFormatter;

import java.util.ArrayList;

public class ManageLoginGoServiceFragment extends BaseFragment {

    /**
     * Argument keys for the current number, the image URL shared by every list row, and the
     * serialized subscription list.
     */
    public static final String KEY_LOGIN_GO = "loginGo";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_SELECTED_MSISDN = "selectedMsisdn";
    public static final String KEY_SUBSCRIPTIONS = "subscriptions";

    private View fragmentView;
    private Button mButton;
    private Activity mContext;
    private RecyclerView serviceOptionsList;
    /**
     * Holds the ActionListener given to the setter; SubscriptionSelectionCallback casts it back to
     * reach that listener's host.
     */
    private OnLoginGoSubscriptionUpdatedListener mOnLoginGoSubscriptionUpdatedListener;
    /**
     * Null until onMsisdnSelected runs; the button starts disabled and only onMsisdnSelected here
     * enables it.
     */
    private String selectedMsisdn;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity or this cast throws.
        mContext = (AppCompatActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.manage_login_go_service_fragment_layout, container,false);
        mButton = (Button) fragmentView.findViewById(R.id.select_plan_button);
        mButton.setEnabled(false);
        serviceOptionsList = fragmentView.findViewById(R.id.service_options_list);

        ArrayList<String> cmsInformations = new ArrayList<>();
        cmsInformations.add(CmsMessageInformation.USER_MANAGE_SERVICE_MESSAGE.getValue());
        cmsInformations.add(CmsMessageInformation.MANAGE_LOGIN_GO_SUBSCRIPTION_BUTTON_TEXT.getValue());

        new TaskLauncher(mContext,
                cmsInformations,
                new ManageSubscriptionCallback(this), true);

        return fragmentView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detached while paused and reattached in onResume, so no submission starts in the
        // background.
        mButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mButton.setOnClickListener(new FragmentClickListener(this, 1));
    }

    /**
     * Both checks must pass: checkInternetConnection may itself show the no-connection dialog, and
     * isAdded guards against a detached fragment.
     */
    public static void submitSelectedMsisdn(ManageLoginGoServiceFragment fragment) {
        if(fragment.checkInternetConnection() && fragment.isAdded()) {
            SubscriptionSelectionCallback callback = new SubscriptionSelectionCallback(fragment);
            new TaskLauncher(fragment.mContext, StringFormatter.getPlainPhoneNumber(fragment.mContext, fragment.selectedMsisdn), callback);
        }
    }

    public final void setOnLoginGoSubscriptionUpdatedListener(ActionListener onLoginGoSubscriptionUpdatedListener) {
        this.mOnLoginGoSubscriptionUpdatedListener = onLoginGoSubscriptionUpdatedListener;
    }

    public static Button getSelectPlanButton(ManageLoginGoServiceFragment fragment) {
        return fragment.mButton;
    }

    public static Activity getHostActivity(ManageLoginGoServiceFragment fragment) {
        return fragment.mContext;
    }

    public static OnLoginGoSubscriptionUpdatedListener getOnLoginGoSubscriptionUpdatedListener(ManageLoginGoServiceFragment fragment) {
        return fragment.mOnLoginGoSubscriptionUpdatedListener;
    }

    public static String getSelectedMsisdn(ManageLoginGoServiceFragment fragment) {
        return fragment.selectedMsisdn;
    }

    /**
     * selectedMsisdn must be non-null, since equals is called on it. Picking the number equal to
     * currentMsisdn disables the button again, so the current line cannot be submitted.
     */
    public static void onMsisdnSelected(ManageLoginGoServiceFragment fragment,
                                 String currentMsisdn,
                                 String selectedMsisdn) {
        fragment.selectedMsisdn = selectedMsisdn;
        fragment.mButton.setEnabled(!selectedMsisdn.equals(currentMsisdn));
    }

    /**
     * Unlike the email screen, this reveal has no once-only flag: each call shows main_container
     * and animates only the button.
     */
    public static void revealContent(ManageLoginGoServiceFragment fragment) {

        fragment.fragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);

        ReboundAnimations.animateViews(fragment.mContext,
                ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP,
                null,
                fragment.mButton);
    }

    /**
     * Builds a header with headerTitle, then one row per subscription with the shared image URL,
     * the commercial name and the formatted number. Without a subscription list there is no header
     * either and the adapter gets an empty list; an empty subscription list yields the header
     * alone.
     */
    public static void setupServiceOptionsList(ManageLoginGoServiceFragment fragment,
                                        String headerTitle) {

        fragment.serviceOptionsList.setLayoutManager(new LinearLayoutManager(fragment.mContext));
        fragment.serviceOptionsList.setHasFixedSize(true);

        String loginGo = null;
        Bundle arguments = fragment.getArguments();
        if(arguments != null) {
            loginGo = fragment.getArguments().getString(KEY_LOGIN_GO);
        }

        // The raw loginGo goes to the adapter, while this formatted copy goes to the selection
        // listener; both stay null without the argument.
        String loginGoToTransfer = null;
        if(loginGo != null)
            loginGoToTransfer = StringFormatter.formatString(fragment.mContext,
                    loginGo,
                    StringFormatter.FormatType.PHONE_NUMBER);

        Activity mContext = fragment.mContext;
        RecyclerView serviceOptionsList = fragment.serviceOptionsList;
        final ArrayList<ManageServiceAdapterItem> serviceAdapterItems = new ArrayList<>();

        ArrayList<ClaroTvSubscription> subscriptions = null;
        if(fragment.getArguments() != null)
            subscriptions = (ArrayList<ClaroTvSubscription>) fragment.getArguments().getSerializable(KEY_SUBSCRIPTIONS);

        if(subscriptions != null) {
            serviceAdapterItems.add(ManageServiceAdapterItem.createHeaderItem(headerTitle));

            for(ClaroTvSubscription subscription : subscriptions) {
                String phoneNumber = StringFormatter.formatString(fragment.mContext,
                        subscription.getMsisdn(),
                        StringFormatter.FormatType.PHONE_NUMBER);

                // getArguments is non-null here, because subscriptions could only have been read
                // from it.
                ManageServiceAdapterItem item = ManageServiceAdapterItem
                        .createBasicItem(fragment.getArguments().getString(KEY_IMAGE_URL),
                                subscription.getCommercialName(),
                                phoneNumber);

                serviceAdapterItems.add(item);
            }
        }

        androidx.lifecycle.Lifecycle lifecycleOwner = fragment.getLifecycle();
        ManageLoginGoServiceAdapter adapter = new ManageLoginGoServiceAdapter(mContext,
                serviceOptionsList,
                loginGo,
                serviceAdapterItems,
                lifecycleOwner);
        adapter.setOnItemSelectedListener(new t5_2(7, fragment, loginGoToTransfer));
        fragment.serviceOptionsList.setAdapter(adapter);
    }

}
