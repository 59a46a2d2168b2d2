/*
 * Shows a troubleshooting step with the customer's internet product, its download and upload
 * speeds, and two answer buttons. onCreate reads the page config from the arguments and the speed
 * info as JSON from a private preferences file. onViewCreated requests three CMS texts, and
 * setCmsResults stores the key-to-text map that bindContent and showSpeedRow read, so that map
 * must be set before bindContent runs. Pin reset and pin change post a StepRunnable to the UI
 * thread, with a pin change first resizing the step image. The host must be an Activity
 * implementing OutageStepContract, which receives the shown, finish and retry signals.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.domain.model.SpeedInfo;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spans.SpanUtils;

public class OutageInternetSpeedStepFragment extends PinStepFragment {

    private OutageStepContract contract;
    private Activity context;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    /**
     * CMS texts keyed by CmsMessageInformation values. bindContent dereferences this map, so it
     * must be set through setCmsResults before bindContent is called.
     */
    private Map<String, String> cmsResults;
    /**
     * Becomes true after the first bindContent, so the entrance animation runs at most once per
     * fragment instance.
     */
    private boolean contentAnimated;
    /**
     * Null when parsing throws JsonSyntaxException; while it is null, bindContent leaves both
     * speed rows unfilled.
     */
    private SpeedInfo adslSpeedInfo;
    /**
     * Kept so a pin change can resize the image and loadStepImage can pass the view to the
     * contract.
     */
    private ImageView stepImageView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts need the host to be an Activity implementing OutageStepContract; any other
        // host throws ClassCastException here.
        this.context = (Activity) context;
        this.contract = (OutageStepContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            this.outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
        // The speed info comes from the outage preferences file as a JSON string, not from the
        // fragment arguments.
        String adslSpeedInfoUnparsed = requireContext().getSharedPreferences("com.raldelix.miclaro.OUTAGE_PREFERENCES", Context.MODE_PRIVATE).getString("com.raldelix.miclaro.OUTAGE_OUTAGE_ADSL_SPEED_INFO", "");
        SpeedInfo adslSpeedInfo;
        try {
            adslSpeedInfo = new Gson().fromJson(adslSpeedInfoUnparsed, SpeedInfo.class);
        } catch (JsonSyntaxException jsex) {
            adslSpeedInfo = null;
        }
        this.adslSpeedInfo = adslSpeedInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_internet_speed_step_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.stepImageView = view.findViewById(R.id.image_view);
        List<String> cmsMessages = new ArrayList<>();
        // These three keys are exactly the ones bindContent and showSpeedRow later look up in
        // cmsResults.
        cmsMessages.add(CmsMessageInformation.ADSL_PRODUCT_DESCRIPTION.getValue());
        cmsMessages.add(CmsMessageInformation.INTERNET_DOWNLOAD_DESCRIPTION.getValue());
        cmsMessages.add(CmsMessageInformation.INTERNET_UPLOAD_DESCRIPTION.getValue());
        FacilitiesMapCallback cmsCallback = new FacilitiesMapCallback(this);
        new TaskLauncher(context, cmsMessages, cmsCallback, false);
    }

    @Override
    public void onPinReset() {
        // Posts the same runnable as a pin change, but without resizing the image.
        context.runOnUiThread(new StepRunnable(this, 3));
    }

    @Override
    public void onPinChanged(int pinStartPosition, int pinEndPosition) {
        // The image is resized only when both positions are positive. A zero or negative position
        // leaves its size alone, and the runnable is still posted.
        if (pinStartPosition > 0 && pinEndPosition > 0) {
            AppUtils.adjustImageViewSize(stepImageView, pinStartPosition, pinEndPosition, kotlin.collections.r0_2.x(context));
        }
        context.runOnUiThread(new StepRunnable(this, 3));
    }

    /**
     * Fills the screen in this order: notify the contract, hide the title, set the description and
     * product text, fill the speed rows, wire the answer buttons, swap the progress view for the
     * content, and animate once. requireView throws if there is no view yet, so this must run
     * after the view is created and after cmsResults is set.
     */
    public static void bindContent(final OutageInternetSpeedStepFragment instance) {
        instance.contract.onStepShown();
        instance.requireView().findViewById(R.id.title_view).setVisibility(View.GONE);
        TextView descriptionView = instance.requireView().findViewById(R.id.description_view);
        descriptionView.setText(instance.outageTroubleshootPageConfig.getTextContent());
        // The description's margins are reset to zero on all four sides.
        AppUtils.setMargins(descriptionView, 0, 0, 0, 0);
        TextView productDescriptionView = instance.requireView().findViewById(R.id.product_description_view);
        productDescriptionView.setText(instance.cmsResults.get(CmsMessageInformation.ADSL_PRODUCT_DESCRIPTION.getValue()));
        if (instance.adslSpeedInfo != null) {
            String speedValue;
            double downloadSpeed = instance.adslSpeedInfo.getDownloadSpeed();
            // A whole number drops its fraction, so 50.0 shows as "50". A fractional value goes
            // through "#.##", so 7.5 shows as "7.5" and 3.14159 as "3.14", using the default
            // locale's decimal separator.
            if (downloadSpeed % 1 == 0) {
                speedValue = String.valueOf((int) downloadSpeed);
            } else {
                DecimalFormat formatter = new DecimalFormat("#.##");
                speedValue = formatter.format(downloadSpeed);
            }
            instance.showSpeedRow(CmsMessageInformation.INTERNET_DOWNLOAD_DESCRIPTION.getValue(), speedValue, R.id.internet_download_speed_container, instance.adslSpeedInfo.getDownloadSpeedUnit());
            double uploadSpeed = instance.adslSpeedInfo.getUploadSpeed();
            // Upload speed follows the same whole-number and two-decimal rule as download.
            if (uploadSpeed % 1 == 0) {
                speedValue = String.valueOf((int) uploadSpeed);
            } else {
                DecimalFormat formatter = new DecimalFormat("#.##");
                speedValue = formatter.format(uploadSpeed);
            }
            instance.showSpeedRow(CmsMessageInformation.INTERNET_UPLOAD_DESCRIPTION.getValue(), speedValue, R.id.internet_upload_speed_container, instance.adslSpeedInfo.getUploadSpeedUnit());
        }

        final TextView stepTitleView = instance.requireView().findViewById(R.id.step_title_view);
        stepTitleView.setText(instance.outageTroubleshootPageConfig.getTitleContent());
        OutageStepType nextStepType;
        // A next step of type LINK_STEP_FALSE labels the first button and one of type
        // LINK_STEP_TRUE labels the second; any other type is skipped. If two steps share a type,
        // the later one overwrites that button's text and listener.
        for (final OutageTroubleshootPageConfig nextStep : instance.outageTroubleshootPageConfig.getNextSteps()) {
            nextStepType = nextStep.getStepType();
            final boolean isPositiveChoice = OutageStepType.LINK_STEP_TRUE.equals(nextStepType);
            final boolean isNegativeChoice = OutageStepType.LINK_STEP_FALSE.equals(nextStepType);
            Button choiceButton = null;
            if (isNegativeChoice) {
                choiceButton = instance.requireView().findViewById(R.id.choice_1_view);
            } else if (isPositiveChoice) {
                choiceButton = instance.requireView().findViewById(R.id.choice_2_view);
            }
            if (choiceButton != null) {
                choiceButton.setText(nextStep.getTitleContent());
                choiceButton.setOnClickListener(new FlaggedClickListener(instance, isPositiveChoice, isNegativeChoice));
            }
        }
        instance.requireView().findViewById(R.id.progress_view).setVisibility(View.GONE);
        instance.requireView().findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // On later calls the content is shown straight away, with no animation.
        if (!instance.contentAnimated) {
            ReboundAnimations.animateViews(instance.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, (RelativeLayout) instance.requireView().findViewById(R.id.banner_container), instance.requireView().findViewById(R.id.product_description_view), instance.requireView().findViewById(R.id.internet_speeds_container), instance.requireView().findViewById(R.id.step_title_view), instance.requireView().findViewById(R.id.choices_container));
            instance.contentAnimated = true;
        }
    }

    // Shows the speed value followed by its unit, the unit drawn at a smaller relative size.
    public final void showSpeedRow(String cmsKey, String speedValue, int resource, String speedUnits) {
        View rowView = requireView().findViewById(resource);
        TextView speedTypeView = rowView.findViewById(R.id.speed_type_description);
        speedTypeView.setText(cmsResults.get(cmsKey));
        TextView speedView = rowView.findViewById(R.id.speed_view);
        String concatenatedText = androidx.compose.material3.b_2.D(speedValue, " ", speedUnits);
        // The span covers only the unit, starting one character past the value. For value "12.5"
        // and unit "Mbps" it runs from 5 to 9, and 0.43 is the relative size applied.
        int substringStartIndex = speedValue.length() + 1;
        int substringEndIndex = speedValue.length() + 1 + speedUnits.length();
        speedView.setText(SpanUtils.createRelativeSizeString(concatenatedText, 0.43f, substringStartIndex, substringEndIndex));
    }

    /**
     * The first flag takes priority: true finishes the flow, otherwise a true second flag retries,
     * and two false flags do nothing.
     */
    public static void proceedWithChoice(OutageInternetSpeedStepFragment instance, boolean choiceFlag, boolean choiceFlag2) {
        if (choiceFlag) {
            instance.contract.onFlowFinished();
        } else if (choiceFlag2) {
            instance.contract.onRetry();
        }
    }

    /**
     * Static accessor that returns the Activity captured in onAttach.
     */
    public static Activity getActivity(OutageInternetSpeedStepFragment instance) {
        return instance.context;
    }

    /**
     * Replaces any earlier map; bindContent and showSpeedRow read whichever map is set last.
     */
    public static void setCmsResults(OutageInternetSpeedStepFragment instance, HashMap<String, String> cmsResults) {
        instance.cmsResults = cmsResults;
    }

    public static OutageStepContract getContract(OutageInternetSpeedStepFragment instance) {
        return instance.contract;
    }

    public static void loadStepImage(OutageInternetSpeedStepFragment instance) {
        // Hands the contract the config's image URL, the step image view, the default step
        // drawable and this fragment.
        instance.contract.showStepImage(instance.outageTroubleshootPageConfig.getImageUrl(), instance.stepImageView, ContextCompat.getDrawable(instance.context, R.drawable.report_outage_troubleshooting_step_default_image), instance);
    }
}
