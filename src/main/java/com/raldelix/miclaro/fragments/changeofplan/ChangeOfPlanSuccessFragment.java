/*
 * Success screen shown after a plan change, whose host activity must act as both toolbar host and
 * title receiver. On attach it casts its context to both roles and switches to the transaction
 * toolbar. Once its view exists, it binds the widgets, turns loading on and starts a CMS lookup
 * for three texts, handing the result to a PlanChangeCallback built around this fragment. Static
 * and instance helpers store the loaded texts, fill the finish button and top message, animate the
 * widgets in and reveal the content. Each start re-applies the transaction toolbar, the stored
 * title and the finish listener, and each stop restores the host's toolbar and title and drops the
 * listener.
 */
package com.raldelix.miclaro.fragments.changeofplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.controller.ServiceAgreementDetailsActivity;
import com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.StringCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows that a change of plan request was performed successfully.
 * */
public class ChangeOfPlanSuccessFragment extends BaseFragment {

    // UI references.
    private TextView headerText;
    private TextView topMessageText;
    private TextView middleMessageText;
    private TextView bottomMessageText;
    private Button finishButton;
    private Button closeButton;
    private ImageView successIcon;
    private LinearLayout mainContainer;
    // callback reference for changing toolbar type.
    private ToolbarHost changeOfPlanContract;
    // callback reference for updating toolbar title.
    StringCallback changeTitleTextContract;

    // Fields.
    // Save CMS values in these.
    String titleText, topDisclaimerText, finishText;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay even though it is empty.
     */
    public ChangeOfPlanSuccessFragment() {}


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements ToolbarHost and
        // StringCallback.
        changeOfPlanContract = (ToolbarHost)context;
        changeTitleTextContract = (StringCallback)context;

        // Set at attach so the transaction toolbar shows before the first start; onStart sets it
        // again after each stop has restored the host's toolbar.
        changeOfPlanContract.setToolbarType(ToolbarType.TRANSACTION_PERFORMED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_of_plan_request_successful, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStop restores the host toolbar and title, so the transaction toolbar and the loaded
        // title are applied again here.
        changeOfPlanContract.setToolbarType(ToolbarType.TRANSACTION_PERFORMED);
        // titleText stays null until setTitleText stores a value, so no title is pushed before the
        // CMS text has been saved.
        if (titleText != null) {
            changeTitleTextContract.onText(titleText);
        }

        // Attached here and cleared in onStop, so finish clicks are dispatched only while the
        // fragment is started; the 14 is passed through to DispatchingClickListener as is.
        finishButton.setOnClickListener(new DispatchingClickListener(this, 14));
    }

    @Override
    public void onStop() {
        super.onStop();

        // The restored state depends on the host: under ServiceAgreementDetailsActivity the
        // toolbar returns to NAVIGATION with the plan_detail title, under
        // ServiceSummaryDashboardActivity to MULTI_ACTION with empty_title, and any other host
        // keeps the transaction toolbar.
        if (getActivity() instanceof ServiceAgreementDetailsActivity) {
            changeOfPlanContract.setToolbarType(ToolbarType.NAVIGATION);
            changeTitleTextContract.onText(getString(R.string.plan_detail));
        }
        else if (getActivity() instanceof ServiceSummaryDashboardActivity) {
            changeOfPlanContract.setToolbarType(ToolbarType.MULTI_ACTION);
            changeTitleTextContract.onText(getString(R.string.empty_title));
        }

        // finishButton is bound in onViewCreated, which runs before onStart and onStop, so it is
        // non-null here.
        finishButton.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get references for UI references.
        headerText = view.findViewById(R.id.header_text);
        topMessageText = view.findViewById(R.id.top_message_text);
        middleMessageText = view.findViewById(R.id.middle_message_text);
        bottomMessageText = view.findViewById(R.id.bottom_message_text);
        finishButton = view.findViewById(R.id.finish_button);
        closeButton = view.findViewById(R.id.close_button);
        successIcon = view.findViewById(R.id.success_icon);
        mainContainer = view.findViewById(R.id.main_container);

        // Loading is turned on before the lookup starts; this fragment never turns it off, so that
        // is left to the code that receives the lookup result.
        setLoading(true);

        // Asks for three keys, in order: finish button label, detail text, title.
        final ArrayList<String> cmsKeys = new ArrayList<>();
        cmsKeys.add(CmsMessageInformation.PLAN_CHANGE_FINISH_BUTTON.getValue());
        cmsKeys.add(CmsMessageInformation.MOBILE_SUCCESSFUL_PLAN_CHANGE_DETAIL_TEXT.getValue());
        cmsKeys.add(CmsMessageInformation.PLAN_CHANGE_TITLE.getValue());

        final GetCMSTextUseCase useCase = new GetCMSTextUseCase(requireActivity(), cmsKeys);
        // The callback receives this fragment, so it can reach the static setters and view helpers
        // below.
        useCase.execute((com.raldelix.miclaro.domain.UseCaseExecuteCallback) new PlanChangeCallback(this));
    }


    /* Setters for fields. */

    public static void setFinishText(ChangeOfPlanSuccessFragment fragment, String value) {
        // These setters only store values and leave the views alone; the title reaches the toolbar
        // only when onStart runs with titleText set.
        fragment.finishText = value;
    }

    public static void setTopDisclaimerText(ChangeOfPlanSuccessFragment fragment, String value) {
        fragment.topDisclaimerText = value;
    }

    public static void setTitleText(ChangeOfPlanSuccessFragment fragment, String value) {
        fragment.titleText = value;
    }


    /* Getters for CMS values. */

    public static String getFinishText(ChangeOfPlanSuccessFragment fragment) {
        // The getters return null for any text that has not been set yet.
        return fragment.finishText;
    }

    public static String getTopDisclaimerText(ChangeOfPlanSuccessFragment fragment) {
        return fragment.topDisclaimerText;
    }

    public static String getTitleText(ChangeOfPlanSuccessFragment fragment) {
        return fragment.titleText;
    }


    /* Other. */

    public static StringCallback getChangeTitleTextContract(ChangeOfPlanSuccessFragment fragment) {
        // Returns the host as cast in onAttach, or null before the fragment has been attached.
        return fragment.changeTitleTextContract;
    }



    /**
     * The views are bound in onViewCreated, so calling this earlier throws a NullPointerException.
     */
    public static void setFinishAndTopText(ChangeOfPlanSuccessFragment fragment,
                                            String finishText,
                                            String topText) {
        fragment.finishButton.setText(finishText);
        fragment.topMessageText.setText(topText);
    }

    /** Instance forms of the static helpers, as PlanChangeCallback calls them. */
    void setFinishAndTopText(String finishText, String topText) {
        setFinishAndTopText(this, finishText, topText);
    }

    void animateViews() {
        animateViews(this);
    }

    void showContent() {
        showContent(this);
    }

    public static void animateViews(ChangeOfPlanSuccessFragment fragment) {
        // Animates seven widgets, from the header down to the close button, from right to left,
        // passing null as the third argument.
        final Collection<View> viewsToAnimate = new ArrayList<>();
        viewsToAnimate.add(fragment.headerText);
        viewsToAnimate.add(fragment.topMessageText);
        viewsToAnimate.add(fragment.middleMessageText);
        viewsToAnimate.add(fragment.bottomMessageText);
        viewsToAnimate.add(fragment.successIcon);
        viewsToAnimate.add(fragment.finishButton);
        viewsToAnimate.add(fragment.closeButton);
        ReboundAnimations.animate(fragment.requireActivity(),
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                viewsToAnimate.toArray(new View[0]));
    }

    public static void showContent(ChangeOfPlanSuccessFragment fragment) {
        // Reveals only the finish button and the main container and leaves the other widgets'
        // visibility unchanged.
        fragment.finishButton.setVisibility(View.VISIBLE);
        fragment.mainContainer.setVisibility(View.VISIBLE);
    }
}
