/*
 * Shows a troubleshooting step whose next steps appear as radio options, and reports the picked
 * step's name to the host activity. onAttach must run first, because it casts the host to Activity
 * and OutageStepContract, which later calls use. onCreate reads the step config from the
 * arguments, and onViewCreated fills the title, legend and image and adds one radio button per
 * next step. Choice changes go to RadioChoiceCheckedListener, and the static accessors let package
 * classes reach the action button and the selected choice. revealContent swaps the progress view
 * for the main container and animates it once.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.List;

/**
 * Fragment that shows a troubleshooting step with selectable choices.
 */
public class ChoiceStepFragment extends PinStepFragment {

    private Button actionButton;
    private View fragmentView;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private OutageStepContract contract;
    private Activity context;
    private ImageView stepImageView;
    /** holds step selected by user */
    private OutageTroubleshootPageConfig selectedChoice;
    /**
     * Guards the entrance animation so it runs once per fragment instance, even though every pin
     * reset or pin change posts another reveal.
     */
    private boolean contentAnimated;

    public ChoiceStepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host is not an Activity that also implements
        // OutageStepContract.
        this.context = (Activity) context;
        this.contract = (OutageStepContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the config stays null, and onViewCreated dereferences it straight
        // away.
        if (getArguments() != null) {
            outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_s_choice_step_layout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Depends on onViewCreated having assigned actionButton; clearing the listener means
        // clicks are ignored while the fragment is not resumed.
        actionButton.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener is built on every resume, pairing this fragment with mode 2.
        actionButton.setOnClickListener(new OutageStepClickListener(this, 2));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentView = view;
        actionButton = fragmentView.findViewById(R.id.action_button);
        // The button starts disabled each time the view is created, so a choice restored after
        // recreation does not re-enable it here.
        actionButton.setEnabled(false);
        stepImageView = fragmentView.findViewById(R.id.step_image_view);
        loadStepImage(outageTroubleshootPageConfig.getImageUrl());
        // The host is told the step is shown before the title and legend text are filled in.
        contract.onStepShown();
        TextView titleView = fragmentView.findViewById(R.id.step_title_view);
        TextView textView = fragmentView.findViewById(R.id.step_legend_view);
        titleView.setText(HtmlUtils.fromHtml(outageTroubleshootPageConfig.getTitleContent()));
        // TextUtils.isEmpty is true for both null and "", so a step without legend text hides the
        // legend view entirely.
        if (TextUtils.isEmpty(outageTroubleshootPageConfig.getTextContent())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(HtmlUtils.fromHtml(outageTroubleshootPageConfig.getTextContent()));
        }
        // extract the choice items
        List<OutageTroubleshootPageConfig> items = outageTroubleshootPageConfig.getNextSteps();
        // Produces a divider before the first option and another after each option, so n choices
        // give 2n+1 children. For example, 3 choices give divider, option, divider, option,
        // divider, option, divider, while an empty list adds nothing.
        boolean isFirstItem = true;
        RadioGroup radioGroup = fragmentView.findViewById(R.id.choices_container);
        for(int i = 0; i < items.size(); i++){
            // This local shadows the field, so inside the loop the name refers to the choice item
            // rather than to the step being shown.
            OutageTroubleshootPageConfig outageTroubleshootPageConfig = items.get(i);
            if(isFirstItem){
                //add a first divider
                radioGroup.addView(LayoutInflater.from(context).inflate(R.layout.divider_layout, radioGroup, false));
                isFirstItem = false;
            }
            // create the actual option
            @SuppressLint("InflateParams") RadioButton rb = (RadioButton)
                    LayoutInflater.from(context).inflate(
                            R.layout.outage_troubleshooting_s_choice_step_option_layout, radioGroup, false);
            // Each dynamically inflated button gets a unique id, which RadioGroup needs to track
            // which button is checked.
            rb.setId(View.generateViewId());
            rb.setText(outageTroubleshootPageConfig.getTitleContent());
            // The tag carries the whole choice config, so the checked-change handler can recover
            // the step object from the button.
            rb.setTag(outageTroubleshootPageConfig);
            radioGroup.addView(rb);
            //add a divider after every option
            radioGroup.addView(LayoutInflater.from(context).inflate(R.layout.divider_layout, radioGroup, false));
        }
        radioGroup.setOnCheckedChangeListener(new RadioChoiceCheckedListener(this));
    }

    @Override
    public void onPinReset() {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it; a reset uses the same mode 5 as a pin change.
        context.runOnUiThread(new StepRunnable(this, 5));
    }

    @Override
    public void onPinChanged(int imageWidth, int imageHeight) {
        // Resizing happens only when both sizes are positive; with a width or height of 0, the
        // image keeps its size but the content is still posted.
        if (imageWidth > 0 && imageHeight > 0) {
            AppUtils.resizeImageView(stepImageView, imageWidth, imageHeight,
                    kotlin.collections.r0_2.x(context));
        }
        context.runOnUiThread(new StepRunnable(this, 5));
    }

    /**
     * Hands the URL, the image view, the default step drawable and this fragment to the host,
     * which owns how the image is loaded.
     */
    public void loadStepImage(String url) {
        contract.showStepImage(
                url, stepImageView,
                ContextCompat.getDrawable(context, R.drawable.report_outage_troubleshooting_step_default_image),
                this);
    }


    /**
     * Visibility is toggled on every call, while the animation is limited by contentAnimated; the
     * progress view is left out of the animated set.
     */
    public static void revealContent(ChoiceStepFragment fragment) {
        // hide progress bar
        fragment.fragmentView.findViewById(R.id.progress_view).setVisibility(View.GONE);
        // show main container
        fragment.fragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // animate it
        if (!fragment.contentAnimated) {
            // animate all children views excluding the progress bar
            ReboundAnimations.animateViews(fragment.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    fragment.stepImageView,
                    fragment.fragmentView.findViewById(R.id.step_title_view),
                    fragment.fragmentView.findViewById(R.id.step_legend_view),
                    fragment.fragmentView.findViewById(R.id.choices_container),
                    fragment.actionButton);
            // Set after starting the animation, so later calls only swap visibility.
            fragment.contentAnimated = true;
        }
    }

    /**
     * Requires a stored selection: if no choice has been set, selectedChoice is null and this call
     * throws NullPointerException.
     */
    public static void submitSelectedChoice(ChoiceStepFragment fragment) {
        fragment.contract.onPhoneDialed(fragment.selectedChoice.getStepName());
    }

    public static Button getActionButton(ChoiceStepFragment fragment) {
        return fragment.actionButton;
    }

    public static OutageTroubleshootPageConfig getSelectedChoice(ChoiceStepFragment fragment) {
        return fragment.selectedChoice;
    }

    /**
     * Stores whatever step is passed, including null, with no check against the rendered options.
     */
    public static void setSelectedChoice(ChoiceStepFragment fragment, OutageTroubleshootPageConfig step) {
        fragment.selectedChoice = step;
    }
}
