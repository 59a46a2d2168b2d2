/*
 * Shows a troubleshooting step with an optional warning card and countdown. onCreateView looks up
 * the views, labels the button with the close or next string depending on isLastStep, and requests
 * the step image. bindStepContent later fills the text, reveals and animates the content once, and
 * for timer steps with a positive timer creates an UpdateTimerController whose
 * TimerCallbackAdapter writes each remaining-time string into timerView, then hides the timer and
 * enables the button when done. The click listener exists only while resumed, onActionButtonClick
 * chooses between onOutageFixed and onNextStep, and the countdown is cancelled when the view is
 * destroyed.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.UpdateTimerController;
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.ui.utils.TextBinderBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

/**
 * Fragment that shows a troubleshooting step, optionally with a countdown timer.
 */
public class TimerStepFragment extends PinStepFragment {

    /**
     * Timer values at or below this mean no countdown; for example, a timer of 0 hides the timer
     * view and enables the button at once.
     */
    public static final int NO_TIMER = 0;

    private Button actionButton;
    private View fragmentView;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private TextView warningNoticeTitle;
    private TextView warningNoticeMsg;
    private CardView warningNotice;
    private OutageStepContract contract;
    private Activity context;
    private ImageView stepImageView;
    /**
     * Becomes true after the first bindStepContent call. Later calls skip both the animation and
     * the timer setup.
     */
    private boolean contentAnimated;
    // shows the remaining countdown time
    private TextView timerView;
    /**
     * Stays null until bindStepContent sees a positive timer; both hideTimer and onDestroyView
     * check for null before cancelling.
     */
    private UpdateTimerController updateTimerTask;

    public TimerStepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
        this.contract = (OutageStepContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the config stays null, and onCreateView dereferences it.
            outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.outage_troubleshooting_step_layout, container, false);
        actionButton = (Button) fragmentView.findViewById(R.id.action_button);
        // The label matches onActionButtonClick: the last step closes, and any other step
        // advances.
        actionButton.setText(outageTroubleshootPageConfig.isLastStep() ? getString(R.string.close_capitalized) : getString(R.string.next));
        stepImageView = (ImageView) fragmentView.findViewById(R.id.step_image_view);
        warningNotice = fragmentView.findViewById(R.id.warning_notice);
        warningNoticeTitle = fragmentView.findViewById(R.id.warningNoticeTitle);
        warningNoticeMsg = fragmentView.findViewById(R.id.warningNoticeMsg);

        // Timer steps start with the button disabled; TimerCallbackAdapter.onDone or
        // bindStepContent enables it.
        if (ActionIdentifier.SHOW_TIMER_ACTION_IDENTIFIER.equals(outageTroubleshootPageConfig.getActionIdentifier())) {
            actionButton.setEnabled(false);
        }

        // Only this action shows the warning card; for other steps the card keeps the visibility
        // set in the layout.
        if (ActionIdentifier.DISCONNECT_MODEM_ALERT.equals(outageTroubleshootPageConfig.getActionIdentifier())) {
            warningNotice.setVisibility(View.VISIBLE);
            // Each notice text view is registered with two string resource ids, and build is
            // called once after both registrations.
            TextBinderBuilder textBinder = new TextBinderBuilder(requireActivity());
            textBinder.addViewTriple(warningNoticeTitle, R.string.cms_mobile_important_troubleshooting_text, R.string.warning_outage_step_title);
            textBinder.addViewTriple(warningNoticeMsg, R.string.cms_mobile_message_troubleshooting_text, R.string.warning_outage_step_message);
            textBinder.build();
        }

        // All view fields are assigned before the image request, since the bind and reveal that
        // follow read them.
        contract.showStepImage(outageTroubleshootPageConfig.getImageUrl(), stepImageView,
                ContextCompat.getDrawable(context, R.drawable.report_outage_troubleshooting_step_default_image),
                this);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A controller exists only when a positive countdown was started, so steps without a timer
        // skip the cancel.
        if (updateTimerTask != null) {
            updateTimerTask.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        actionButton.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener with mode 3 is attached on every resume, and it is removed again in
        // onPause.
        actionButton.setOnClickListener(new OutageStepClickListener(this, 3));
    }

    @Override
    public void onPinReset() {
        context.runOnUiThread(new StepRunnable(this, 6));
    }

    /**
     * A zero or negative size skips the resize, but the content is still bound on the UI thread.
     */
    @Override
    public void onPinChanged(int imageWidth, int imageHeight) {
        if (imageWidth > 0 && imageHeight > 0) {
            AppUtils.resizeImageView(stepImageView, imageWidth, imageHeight,
                    kotlin.collections.r0_2.x(context));
        }
        context.runOnUiThread(new StepRunnable(this, 6));
    }

    /**
     * Tells the host about support on the last step and about a shown step otherwise, then fills
     * the text and reveals the content. On the first call, a timer step with timer 30 gets a
     * controller and its button stays disabled until onDone, while timer 0 hides the timer and
     * enables the button at once. Any repeat call enables the button directly, even while a
     * countdown is still running.
     */
    public static void bindStepContent(TimerStepFragment fragment) {
        if (fragment.outageTroubleshootPageConfig.isLastStep()) {
            fragment.contract.onSupportRequested();
        } else {
            fragment.contract.onStepShown();
        }
        TextView titleView = (TextView) fragment.fragmentView.findViewById(R.id.step_title_view);
        TextView textView = (TextView) fragment.fragmentView.findViewById(R.id.step_legend_view);
        titleView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTitleContent()));
        if (TextUtils.isEmpty(fragment.outageTroubleshootPageConfig.getTextContent())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTextContent()));
        }

        // hide progress bar
        fragment.fragmentView.findViewById(R.id.progress_view).setVisibility(View.GONE);
        // show main container
        fragment.fragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // animate it
        if (!fragment.contentAnimated) {
            // animate all children views excluding the progress bar
            ReboundAnimations.animateViews(fragment.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    fragment.stepImageView,
                    titleView,
                    textView,
                    fragment.actionButton,
                    fragment.warningNotice);
            fragment.contentAnimated = true;
            if (ActionIdentifier.SHOW_TIMER_ACTION_IDENTIFIER.equals(fragment.outageTroubleshootPageConfig.getActionIdentifier())) {
                // timerView is looked up only for timer steps; for other steps it stays null, so
                // hideTimer must only be reached on timer steps.
                fragment.timerView = fragment.fragmentView.findViewById(R.id.timer_view);
                if (fragment.outageTroubleshootPageConfig.getTimer() > NO_TIMER) {
                    // The controller receives the timer value and the adapter that relays its
                    // updates back to this fragment.
                    fragment.updateTimerTask = new UpdateTimerController(fragment.outageTroubleshootPageConfig.getTimer(),
                            new TimerCallbackAdapter(fragment));
                } else {
                    fragment.hideTimer();
                    fragment.actionButton.setEnabled(true);
                }
            }
        } else {
            fragment.actionButton.setEnabled(true);
        }
    }

    /**
     * Needs timerView to have been assigned by bindStepContent. INVISIBLE keeps the timer's layout
     * space, so the surrounding views do not shift.
     */
    public void hideTimer() {
        timerView.setVisibility(View.INVISIBLE);
        if(updateTimerTask != null){
            updateTimerTask.cancel();
        }
    }

    /**
     * Uses the same isLastStep test that chose the button label.
     */
    public static void onActionButtonClick(TimerStepFragment fragment) {
        if (fragment.outageTroubleshootPageConfig.isLastStep()) {
            fragment.contract.onOutageFixed();
        } else {
            fragment.contract.onNextStep();
        }
    }

    /**
     * Static accessors let TimerCallbackAdapter reach the private button and timer view.
     */
    public static Button getActionButton(TimerStepFragment fragment) {
        return fragment.actionButton;
    }

    public static TextView getTimerView(TimerStepFragment fragment) {
        return fragment.timerView;
    }
}
