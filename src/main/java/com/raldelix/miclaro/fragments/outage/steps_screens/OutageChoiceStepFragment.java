/*
 * Shows a troubleshooting step that offers several choices, one button for each next step in the
 * page config. The host activity provides both the Activity and the OutageStepContract, and the
 * config comes from the fragment arguments. onViewCreated only requests the step image through the
 * contract, while bindStepContent fills the title, legend and buttons and animates them on the
 * first bind. Each button's click goes through ChoiceClickListener2 to the contract's onNextStep.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

public class OutageChoiceStepFragment extends PinStepFragment {

    private Activity context;
    private boolean contentAnimated;
    /**
     * Must be present in the arguments, because onViewCreated and bindStepContent read it without
     * a null check.
     */
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private ImageView stepImageView;
    private OutageStepContract contract;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (Activity)context;
        contract = (OutageStepContract)context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_b_choice_step_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepImageView = view.findViewById(R.id.step_image_view);
        // Only the image is requested here; the text and buttons are bound in bindStepContent.
        contract.showStepImage(outageTroubleshootPageConfig.getImageUrl(), stepImageView, ContextCompat.getDrawable(context, R.drawable.report_outage_troubleshooting_step_default_image), this);
    }

    /**
     * Reports the step as shown before binding anything, then adds one option button per entry of
     * getNextSteps, in list order. Views are found through requireView, so this must run while the
     * view exists or it throws IllegalStateException.
     */
    public static void bindStepContent(OutageChoiceStepFragment fragment){
        fragment.contract.onStepShown();

        final TextView stepTitleView = (TextView)fragment.requireView().findViewById(R.id.step_title_view);
        stepTitleView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTitleContent()));

        final TextView stepLegendView = (TextView)fragment.requireView().findViewById(R.id.step_legend_view);
        if (TextUtils.isEmpty(fragment.outageTroubleshootPageConfig.getTextContent())) {
            stepLegendView.setVisibility(View.GONE);
        } else {
            stepLegendView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTextContent()));
        }

        final LinearLayout choicesContainer = (LinearLayout)fragment.requireView().findViewById(R.id.choices_container);
        final int totalChoices = fragment.outageTroubleshootPageConfig.getNextSteps().size();
        for (int i = 0; i < totalChoices; i++) {
            final OutageTroubleshootPageConfig pageConfig = fragment.outageTroubleshootPageConfig.getNextSteps().get(i);

            // Inflating with the container as parent but attach set to false gives the button
            // proper MarginLayoutParams; addView at the end of the loop attaches it.
            final Button b_choice = (Button) LayoutInflater.from(fragment.context).inflate(R.layout.outage_troubleshooting_b_choice_step_option_layout, choicesContainer, false);
            b_choice.setText(pageConfig.getTitleContent());
            // Every button except the last gets a 24dp bottom margin converted to pixels, e.g. 48
            // px at density 2.0 or 36 px at 1.5, while the other margins keep their layout values.
            if (i != totalChoices - 1) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) b_choice.getLayoutParams();
                int leftMargin = marginLayoutParams.leftMargin;
                int topMargin = marginLayoutParams.topMargin;
                int rightMargin = marginLayoutParams.rightMargin;
                int bottomMargin = (int) (24 * fragment.getResources().getDisplayMetrics().density);
                AppUtils.setMargins(b_choice, leftMargin, topMargin, rightMargin, bottomMargin);
            }
            // The listener receives this choice's own next steps, but its click only calls
            // onNextStep.
            b_choice.setOnClickListener(new ChoiceClickListener2(fragment, pageConfig.getNextSteps()));

            choicesContainer.addView(b_choice);
        }

        fragment.requireView().findViewById(R.id.progress_view).setVisibility(View.GONE);
        fragment.requireView().findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // Only the first bind animates, while the buttons are added on every call.
        if (!fragment.contentAnimated) {
            ReboundAnimations.animateViews(fragment.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    fragment.stepImageView, stepTitleView, stepLegendView, choicesContainer);
            fragment.contentAnimated = true;
        }
    }

    public static OutageStepContract getContract(OutageChoiceStepFragment fragment) {
        return fragment.contract;
    }

    @Override
    public final void onPinChanged(int charCounter, int cursorPosition) {
        if (charCounter > 0 && cursorPosition > 0) {
            AppUtils.adjustImageSize(stepImageView, charCounter, cursorPosition, kotlin.collections.r0_2.x(context));
        }
        // Unlike the action step, which passes 0, this fragment passes 1 to StepRunnable.
        context.runOnUiThread(new StepRunnable(this, 1));
    }

    @Override
    public final void onPinReset() {
        context.runOnUiThread(new StepRunnable(this, 1));
    }
}
