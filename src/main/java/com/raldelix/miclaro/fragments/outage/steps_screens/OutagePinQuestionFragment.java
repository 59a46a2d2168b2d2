/*
 * Shows a yes/no question step with a PIN entry prefilled from the service number. All binding
 * happens in onViewCreated: the title and legend from the config, two fixed buttons labelled and
 * wired from the next steps, the PIN view, and a one-time entry animation. Both PIN callbacks are
 * empty, so editing the PIN triggers nothing in this fragment.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.HtmlUtils;

public class OutagePinQuestionFragment extends PinStepFragment {

    private Activity context;
    private boolean contentAnimated;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private OutageStepContract contract;
    /**
     * May be null; the PIN is then built from an empty string.
     */
    private Subscriptions currentService;

    public static OutageStepContract getContract(OutagePinQuestionFragment fragment) {
        return fragment.contract;
    }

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
            currentService = (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_question_with_pin_step_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The step is reported as shown before any of its content is bound.
        contract.onStepShown();

        final TextView stepTitleView = (TextView) requireView().findViewById(R.id.step_title_view);
        stepTitleView.setText(HtmlUtils.fromHtml(outageTroubleshootPageConfig.getTitleContent()));

        final TextView stepLegendView = (TextView) requireView().findViewById(R.id.step_legend_view);
        if (TextUtils.isEmpty(outageTroubleshootPageConfig.getTextContent())) {
            stepLegendView.setVisibility(View.GONE);
        } else {
            stepLegendView.setText(HtmlUtils.fromHtml(outageTroubleshootPageConfig.getTextContent()));
        }

        // LINK_STEP_FALSE fills the first button and LINK_STEP_TRUE the second, and other step
        // types get no button. If two entries share a type, the later one overwrites the label and
        // listener; a button with no matching entry keeps its layout text and gets no listener
        // here.
        for (OutageTroubleshootPageConfig pageConfig : outageTroubleshootPageConfig.getNextSteps()) {
            @Nullable Button button = null;
            if (OutageStepType.LINK_STEP_FALSE.equals(pageConfig.getStepType())) {
                button = requireView().findViewById(R.id.choice_1_view);
            } else if (OutageStepType.LINK_STEP_TRUE.equals(pageConfig.getStepType())) {
                button = requireView().findViewById(R.id.choice_2_view);
            }
            if(button != null){
                button.setText(pageConfig.getTitleContent());
                button.setOnClickListener(new NextStepClickListener(this, pageConfig.getNextSteps()));
            }
        }

        final String serviceNumber = currentService != null ? currentService.getRawServiceNumber() : "";
        // Last four digits of the service number, or the whole number when shorter
        final String pinValue = serviceNumber.substring(Math.max(0, serviceNumber.length() - 4));
        // Example: "5551234567" gives "4567", while "123" stays "123" because the start index is
        // clamped to 0, and an empty number gives an empty PIN.
        setupPinView(requireView(), pinValue);

        requireView().findViewById(R.id.progress_view).setVisibility(View.GONE);
        // This step has no image, so the image view is hidden instead of loaded.
        requireView().findViewById(R.id.step_image_view).setVisibility(View.GONE);
        requireView().findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // Because binding runs in onViewCreated, a recreated view is bound again but, within the
        // same instance, not animated again.
        if (!contentAnimated) {
            ReboundAnimations.animateViews(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    requireView().findViewById(R.id.content_inputs), stepTitleView, stepLegendView, requireView().findViewById(R.id.choices_container));
            contentAnimated = true;
        }
    }

    @Override
    public final void onPinChanged(int charCounter, int cursorPosition) {

    }

    @Override
    public final void onPinReset() {

    }
}
