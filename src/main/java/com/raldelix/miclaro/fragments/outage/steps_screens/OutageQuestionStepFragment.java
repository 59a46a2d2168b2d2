/*
 * Shows a yes/no troubleshooting question with an image. onViewCreated asks the host contract to
 * load the step image, passing this fragment along, and the static bindContent later fills the
 * question, an optional legend and the two answer buttons. Pin reset and pin change post a
 * StepRunnable to the UI thread; a pin change with two positive positions first resizes the image.
 * The host must be an Activity implementing OutageStepContract, which ChoiceClickListener tells to
 * finish or retry.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

public class OutageQuestionStepFragment extends PinStepFragment {

    private OutageStepContract contract;
    private Activity context;
    /**
     * Set after the first bindContent, so the entrance animation runs at most once per fragment
     * instance.
     */
    private boolean contentAnimated;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private ImageView stepImageView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an Activity implementing OutageStepContract; any other host throws
        // ClassCastException.
        this.context = (Activity) context;
        this.contract = (OutageStepContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onViewCreated and bindContent both read this config without a null check.
        if (getArguments() != null)
            this.outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_question_step_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stepImageView = view.findViewById(R.id.step_image_view);
        // Runs on every view creation, so a re-created view asks the contract to load the image
        // again.
        contract.showStepImage(outageTroubleshootPageConfig.getImageUrl(), stepImageView, ContextCompat.getDrawable(context, R.drawable.report_outage_troubleshooting_step_default_image), this);
    }

    @Override
    public void onPinReset() {
        context.runOnUiThread(new StepRunnable(this, 4));
    }

    @Override
    public void onPinChanged(int pinStartPosition, int pinEndPosition) {
        // The image is resized only when both positions are positive; the runnable is posted in
        // every case.
        if (pinStartPosition > 0 && pinEndPosition > 0)
            AppUtils.adjustImageViewSize(stepImageView, pinStartPosition, pinEndPosition, kotlin.collections.r0_2.x(context));
        context.runOnUiThread(new StepRunnable(this, 4));
    }

    public static void bindContent(final OutageQuestionStepFragment instance) {
        instance.contract.onStepShown();
        final TextView stepTitleView = instance.requireView().findViewById(R.id.step_title_view);
        // The config's text content fills the title view as HTML, and its title content feeds the
        // legend below.
        stepTitleView.setText(HtmlUtils.fromHtml(instance.outageTroubleshootPageConfig.getTextContent()));
        final TextView stepLegendView = instance.requireView().findViewById(R.id.step_legend_view);
        // TextUtils.isEmpty is true for both null and "", and in either case the legend is hidden
        // rather than left blank.
        if (TextUtils.isEmpty(instance.outageTroubleshootPageConfig.getTitleContent()))
            stepLegendView.setVisibility(View.GONE);
        else
            stepLegendView.setText(HtmlUtils.fromHtml(instance.outageTroubleshootPageConfig.getTitleContent()));
        OutageStepType nextStepType;
        // The false step labels the first button and the true step the second; other types are
        // skipped. ChoiceClickListener receives only the positive flag, so the false button always
        // triggers a retry.
        for (final OutageTroubleshootPageConfig nextStep : instance.outageTroubleshootPageConfig.getNextSteps()) {
            nextStepType = nextStep.getStepType();
            final boolean isNegativeChoice = OutageStepType.LINK_STEP_FALSE.equals(nextStepType);
            final boolean isPositiveChoice = OutageStepType.LINK_STEP_TRUE.equals(nextStepType);
            Button choiceButton = null;
            if (isNegativeChoice) {
                choiceButton = instance.requireView().findViewById(R.id.choice_1_view);
            } else if (isPositiveChoice) {
                choiceButton = instance.requireView().findViewById(R.id.choice_2_view);
            }
            if (choiceButton != null) {
                choiceButton.setText(nextStep.getTitleContent());
                choiceButton.setOnClickListener(new ChoiceClickListener(instance, isPositiveChoice));
            }
        }
        instance.requireView().findViewById(R.id.progress_view).setVisibility(View.GONE);
        instance.requireView().findViewById(R.id.main_container).setVisibility(View.VISIBLE);

        // The step image view takes part in the entrance animation along with the title, the
        // legend and the choices container.
        if (!instance.contentAnimated) {
            ReboundAnimations.animateViews(instance.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, instance.stepImageView, stepTitleView, stepLegendView, instance.requireView().findViewById(R.id.choices_container));
            instance.contentAnimated = true;
        }
    }

    /**
     * Static accessor that ChoiceClickListener uses to reach the private contract.
     */
    public static OutageStepContract getContract(OutageQuestionStepFragment instance) {
        return instance.contract;
    }
}
