/*
 * Runs a troubleshooting step that asks for a numeric channel, checks it in the background and
 * moves on according to the answer. The arguments supply the page configuration and the
 * subscription, and the host activity serves as both context and OutageStepContract. The content
 * is revealed by showContent, which StepRunnable index 2 runs on the UI thread after onPinReset or
 * onPinChanged. The action button is enabled by ChannelTextWatcher and can also be pressed through
 * the keyboard's Go action or Enter. Static accessors let helper classes in this package reach the
 * fragment's private state.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.NetworkRunnable;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.concurrent.Executor;

public class OutageInformationRequestFragment extends PinStepFragment {
    /**
     * Set in onAttach. The cast requires the host to be an Activity, which runOnUiThread and the
     * network task use.
     */
    private Activity context;
    private View fragmentView;
    private EditText edtChannel;
    private ImageView stepImageView;
    private Button actionButton;
    /**
     * The same host object must implement OutageStepContract, or onAttach throws a
     * ClassCastException.
     */
    private OutageStepContract contract;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private Subscriptions subscription;
    /**
     * Guards showContent so the rebound animation plays only once, although both pin callbacks
     * post showContent and can do so repeatedly.
     */
    private boolean contentAnimated;

    public OutageInformationRequestFragment ( ) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
        contract = (OutageStepContract) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the configuration and subscription stay null. onCreateView
        // dereferences the configuration, so the arguments must carry it; a null subscription only
        // makes submitChannel return early.
        if (getArguments() != null) {
            outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
            subscription = (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.outage_troubleshooting_information_request_layout, container, false);
        actionButton = fragmentView.findViewById(R.id.action_button);
        actionButton.setText(getString(R.string.next));
        // Stays disabled until ChannelTextWatcher sees text in the channel field.
        actionButton.setEnabled(false);
        stepImageView = fragmentView.findViewById ( R.id.step_image_view );
        edtChannel = fragmentView.findViewById(R.id.input_view);
        edtChannel.addTextChangedListener(new ChannelTextWatcher(this));
        // Go pairs with handleEditorAction, which clicks the button only for IME_ACTION_GO. The
        // number input type brings up a numeric keyboard.
        edtChannel.setImeOptions(EditorInfo.IME_ACTION_GO);
        edtChannel.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Hands the image URL, the target view, a default drawable and this fragment to the
        // contract.
        contract.showStepImage(outageTroubleshootPageConfig.getImageUrl(), stepImageView,
                ContextCompat.getDrawable(context, R.drawable.report_outage_troubleshooting_step_default_image), this);
        return fragmentView;
    }

    public static void showContent(OutageInformationRequestFragment fragment) {
        fragment.contract.onStepShown();
        TextView titleTextView = fragment.fragmentView.findViewById(R.id.step_title_view);
        titleTextView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTitleContent()));
        TextView legendTextView = fragment.fragmentView.findViewById(R.id.step_legend_view);
        // TextUtils.isEmpty also covers null, so a missing legend text hides the legend view
        // rather than setting empty text.
        if (TextUtils.isEmpty(fragment.outageTroubleshootPageConfig.getTextContent())) {
            legendTextView.setVisibility(View.GONE);
        } else {
            legendTextView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTextContent()));
        }

        // The progress view is swapped for the main container on every call, even when the
        // animation below is skipped.
        fragment.fragmentView.findViewById(R.id.progress_view).setVisibility(View.GONE);
        fragment.fragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        if (!fragment.contentAnimated) {
            ReboundAnimations.animateRebound(
                fragment.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    fragment.stepImageView, titleTextView, legendTextView, fragment.fragmentView.findViewById(R.id.input_view_container),
                    fragment.actionButton);
            fragment.contentAnimated = true;
        }
    }

    /**
     * onPause removes only the click listener, so button clicks are handled only while the
     * fragment is resumed.
     */
    @Override
    public void onResume () {
        super.onResume();
        edtChannel.setOnEditorActionListener(new EditorActionForwarder(this));
        if (AppUtils.needsEnterKeyListener(context)) {
            // the enter key is handled through a key listener as well
            edtChannel.setOnKeyListener(new ChannelKeyListener(this));
        }
        actionButton.setOnClickListener(new OutageStepClickListener(this, 1));
    }

    @Override
    public void onPause ( ) {
        super.onPause();
        actionButton.setOnClickListener(null);
    }

    @Override
    public void onPinReset () {
        // Runs through runOnUiThread so showContent touches the views on the UI thread; index 2
        // selects showContent in StepRunnable.
        context.runOnUiThread(new StepRunnable(this, 2));
    }

    @Override
    public void onPinChanged (int imageWidth, int imageHeight) {
        // Resizes only when both sizes are positive. For example, a 0 x 300 result leaves the view
        // size unchanged but still shows the content.
        if (imageWidth > 0 && imageHeight > 0) {
            AppUtils.resizeImageView(stepImageView, imageWidth, imageHeight, kotlin.collections.r0_2.x(context));
        }
        context.runOnUiThread(new StepRunnable(this, 2));
    }

    /**
     * Returns true, marking the action as handled, only for IME_ACTION_GO; any other action
     * returns false and is left to default handling.
     */
    public static boolean handleEditorAction(OutageInformationRequestFragment fragment, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.actionButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Reads the entered channel, formats the subscription's service number as a plain phone
     * number, and runs a NetworkRunnable on the shared thread pool. The runnable receives a
     * main-looper handler and a ChannelCheckCallback for the result.
     */
    public static void submitChannel(OutageInformationRequestFragment fragment) {
        String channel = fragment.edtChannel.getText().toString();
        ChannelCheckCallback channelCheckCallback = new ChannelCheckCallback(fragment);
        Subscriptions subscription = fragment.subscription;
        // With no subscription the method returns silently. No request runs and the callback is
        // never invoked, so the step does not advance.
        if (subscription == null) {
            return;
        }
        String serviceNumber = new StringFormatter(fragment.context, subscription.getServiceNumber(), StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
        Activity activity = fragment.context;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String userId = androidx.navigation.o_2.getActivityUserId(activity);
        Executor threadPool = AsyncTaskExecutionHelper.getThreadPoolExecutor();
        threadPool.execute(new NetworkRunnable(
                activity, userId, serviceNumber, channel, mainHandler, channelCheckCallback, 0));
    }

    /**
     * Only the release of Enter clicks the button, so one key press gives one click. The press
     * event itself returns false.
     */
    public static boolean handleKeyEvent(OutageInformationRequestFragment fragment, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.actionButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Dismisses the dialog before asking the contract to close the flow.
     */
    public static void onDialogDismissed(OutageInformationRequestFragment fragment, CustomAlertDialog dialog) {
        dialog.dismiss();
        fragment.contract.onCloseRequested();
    }

    public static void proceed(OutageInformationRequestFragment fragment) {
        fragment.contract.onNextStep();
    }

    /**
     * The message is parsed as HTML. The dialog cannot be cancelled, so it is left only through
     * its Close button, whose callback is a ShowDialogEvent built with this fragment and 3.
     */
    public static void showErrorDialog(OutageInformationRequestFragment fragment, String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(fragment.context);
        builder.setDialogTitle(fragment.getString(R.string.empty_title));
        builder.setDialogMessage(HtmlUtils.fromHtml(message));
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(fragment.getString(R.string.close));
        builder.setOnPositiveButtonClickCallback(new ShowDialogEvent(fragment, 3));
        builder.build();
    }

    /**
     * These accessors return the live private fields to helpers such as ChannelTextWatcher and
     * ChannelCheckCallback. The view fields are null until onCreateView runs, and the contract is
     * null until onAttach runs.
     */
    public static Button getActionButton(OutageInformationRequestFragment fragment) {
        return fragment.actionButton;
    }

    public static EditText getEdtChannel(OutageInformationRequestFragment fragment) {
        return fragment.edtChannel;
    }

    public static OutageStepContract getContract(OutageInformationRequestFragment fragment) {
        return fragment.contract;
    }

    public static OutageTroubleshootPageConfig getOutageConfig(OutageInformationRequestFragment fragment) {
        return fragment.outageTroubleshootPageConfig;
    }
}
