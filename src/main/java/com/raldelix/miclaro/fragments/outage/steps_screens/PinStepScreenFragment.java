/*
 * Shows one outage step that displays the end of the user's service number in PIN digit boxes,
 * with a title, an optional legend and a Next or Close button. The host activity must implement
 * OutageStepContract. onAttach keeps it, onCreate reads the page config from the arguments, and
 * onViewCreated fills the views and reports onStepShown. The PIN callbacks do nothing.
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

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.HtmlUtils;

public class PinStepScreenFragment extends PinStepFragment {

    private Activity context;
    private Button actionButton;
    private OutageStepContract contract;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private TextView titleView;
    private TextView legendView;
    /**
     * Instance field, so the entrance animation runs once per fragment object, not again each time
     * its view is recreated.
     */
    private boolean contentAnimated;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an Activity that implements
        // OutageStepContract.
        this.context = (Activity) context;
        this.contract = (OutageStepContract) context;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (this.getArguments() != null) {
            // onViewCreated needs this config, so the fragment must be created with arguments that
            // hold it under this key.
            this.outageTroubleshootPageConfig = this.getArguments()
                    .getParcelable("com".concat(".").concat("raldelix").concat(".").concat("miclaro")
                    .concat(".").concat("OUTAGE_CONFIGURATIONS"));
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.outage_troubleshooting_step_whit_pin_layout, container, false);
    }

    @Override
    public final void onPinReset() {

    }

    @Override
    public final void onPinChanged(int enteredDigitsCount, int totalDigitsCount) {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume: clicks are handled only while the fragment is resumed.
        this.actionButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new listener is attached on each resume, replacing the one cleared in onPause.
        this.actionButton.setOnClickListener(new OutageStepClickListener(this, 4));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        this.actionButton = (Button) view.findViewById(R.id.action_button);
        // The last step shows Close; every other step shows Next.
        this.actionButton.setText(this.outageTroubleshootPageConfig.isLastStep() ?
                getString(R.string.close_capitalized) : getString(R.string.next));
        this.titleView = (TextView) view.findViewById(R.id.step_title_view);
        this.legendView = (TextView) view.findViewById(R.id.step_legend_view);
        // The host is told the step is shown before the texts and PIN are filled.
        this.contract.onStepShown();
        this.titleView.setText(HtmlUtils.fromHtml(this.outageTroubleshootPageConfig.getTitleContent()));
        // TextUtils.isEmpty is true for null as well as "", so either hides the legend.
        if (TextUtils.isEmpty(this.outageTroubleshootPageConfig.getTextContent())) {
            this.legendView.setVisibility(View.GONE);

        } else {
            this.legendView.setText(HtmlUtils.fromHtml(this.outageTroubleshootPageConfig.getTextContent()));
        }

        Subscriptions userService = this.getArguments() != null ? (Subscriptions) this.getArguments()
                .getSerializable("com".concat(".").concat("raldelix").concat(".")
                        .concat("miclaro").concat(".").concat("EXTRA_SERVICE")) : null;
        // A missing service gives an empty string, which yields an empty PIN with no digit boxes;
        // "9876543210" yields "3210", and "123" stays "123".
        String serviceNumber = userService != null ? userService.getRawServiceNumber() : "";
        // Show the last four digits of the service number, or the whole number when it is shorter
        this.setupPinView(this.requireView(), serviceNumber.substring(Math.max(0, serviceNumber.length() - 4)));
        // The image and progress views are hidden, and the main container is shown once the
        // content is set.
        this.requireView().findViewById(R.id.step_image_view).setVisibility(View.GONE);
        this.requireView().findViewById(R.id.progress_view).setVisibility(View.GONE);
        this.requireView().findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // Skipped when the view is recreated for the same fragment, for example on returning from
        // the back stack.
        if(!this.contentAnimated){
            ReboundAnimations.animateViews(context
                    , ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT
                    , null
                    , new View[]{this.requireView().findViewById(R.id.content_inputs)
                            , this.titleView
                            , this.legendView
                            , this.actionButton}
            );
            this.contentAnimated = true;
        }
    }

    /**
     * Needs the fragment to be attached, since contract is only set in onAttach.
     */
    public static void proceedToNextStep(PinStepScreenFragment fragment) {
        fragment.contract.onNextStep();
    }
}
