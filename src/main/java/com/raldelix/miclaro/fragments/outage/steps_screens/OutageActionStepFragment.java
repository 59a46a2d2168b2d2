/*
 * Drives one automated troubleshooting step of the outage report flow: it shows the step's image,
 * title and legend, then starts the background check chosen by the step's action identifier. The
 * host activity must implement OutageStepContract, and onAttach keeps it both as the Activity and
 * as the contract. The page config and subscription come from the fragment arguments in onCreate,
 * the view is inflated in onCreateView, and bindStepAndStart fills and animates the content.
 * Static helpers expose private state so the callback classes in this package can read fields,
 * show dialogs, move between steps and request diagnostics.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.UpdateTimerController;
import com.raldelix.miclaro.asynctask.outagereport.OutageReportTaskStarter;
import com.raldelix.miclaro.asynctask.outagereport.OutageTaskLauncher;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticRequest;
import com.raldelix.miclaro.entities.outage.SubscriptionFacilities;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

public class OutageActionStepFragment extends PinStepFragment {

    /**
     * Set in onAttach by casting the host; a host that is not an Activity fails there with
     * ClassCastException.
     */
    private Activity context;
    /**
     * Marks that the first bind already ran; after that, bindStepAndStart only reports
     * onStepShown, so the animation, timer and background check start at most once per fragment
     * instance.
     */
    private boolean contentAnimated;
    private View fragmentView;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private ImageView stepImageView;
    /**
     * The same host object cast to the step contract; navigation, support, closing and image
     * display all go through it.
     */
    private OutageStepContract baseContract;
    /**
     * Stays null unless the config has a positive timer; both onDestroyView and hideTimer check
     * for null before cancelling it.
     */
    private UpdateTimerController updateTimerTask;
    private TextView timerView;
    /**
     * Its raw service number is overwritten in onCreateView with the plain phone number form of
     * getServiceNumber, and later requests read that raw value.
     */
    private Subscriptions subscription;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (Activity)context;
        baseContract = (OutageStepContract)context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both config and subscription stay null; onCreateView reads the config
        // unconditionally, so the config argument must be present.
        if(getArguments() != null){
            outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
            subscription = (Subscriptions)getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.outage_troubleshooting_action_step_layout, container, false);
        stepImageView = fragmentView.findViewById(R.id.step_image_view);
        // Normalizes the number before any check runs; the reset, facilities and diagnostic
        // requests all read getRawServiceNumber afterwards.
        if(subscription != null){
            subscription.setRawServiceNumber(StringFormatter.formatString(context,
                    subscription.getServiceNumber(), StringFormatter.FormatType.PLAIN_PHONE_NUMBER));
        }
        // Image loading is handed to the contract together with a default drawable and this
        // fragment; the text content is not bound here but in bindStepAndStart.
        baseContract.showStepImage(outageTroubleshootPageConfig.getImageUrl(), stepImageView,
                ContextCompat.getDrawable(context, R.drawable.report_outage_troubleshooting_step_default_image), this);
        return fragmentView;
    }

    /**
     * Fills the title and legend and swaps the progress view for the main container. Only on the
     * first call does it also animate the content, request support, set up the timer and launch
     * the check for the step's action identifier; later calls just report onStepShown.
     * fragmentView must already be inflated.
     */
    public static void bindStepAndStart(OutageActionStepFragment fragment) {
        final TextView stepTitleView = (TextView)fragment.fragmentView.findViewById(R.id.step_title_view);
        stepTitleView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTitleContent()));

        final TextView stepLegendView = (TextView)fragment.fragmentView.findViewById(R.id.step_legend_view);
        // TextUtils.isEmpty covers both null and "", and in either case the legend is removed from
        // the layout instead of showing blank space.
        if (TextUtils.isEmpty(fragment.outageTroubleshootPageConfig.getTextContent())) {
            stepLegendView.setVisibility(View.GONE);
        } else {
            stepLegendView.setText(HtmlUtils.fromHtml(fragment.outageTroubleshootPageConfig.getTextContent()));
        }

        fragment.fragmentView.findViewById(R.id.progress_view).setVisibility(View.GONE);
        fragment.fragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        if (!fragment.contentAnimated) {
            ReboundAnimations.animateViews(fragment.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    fragment.stepImageView, stepTitleView, stepLegendView, fragment.fragmentView.findViewById(R.id.timer_view));
            fragment.contentAnimated = true;

            fragment.baseContract.onSupportRequested();
            // timerView is assigned before the branch below because hideTimer reads it.
            fragment.timerView = fragment.fragmentView.findViewById(R.id.timer_view);
            // A timer of 0 or less means no countdown: hideTimer makes the view invisible, and
            // because updateTimerTask is still null, its cancel call is skipped.
            if(fragment.outageTroubleshootPageConfig.getTimer() > 0){
                fragment.updateTimerTask = new UpdateTimerController(fragment.outageTroubleshootPageConfig.getTimer(), new StatusTextCallback(fragment));
            }else{
                fragment.hideTimer();
            }
            // Each action starts its own asynchronous check with a callback bound to this
            // fragment; identifiers without a case start no check.
            switch(fragment.outageTroubleshootPageConfig.getActionIdentifier()) {
                case RESET_STB_IPTV_ACTION_IDENTIFIER:
                    // The reset check needs both arguments and a subscription; if either is
                    // missing, nothing is started.
                    if(fragment.getArguments() != null) {
                        final SubscriptionErrorCallback subscriptionErrorCallback = new SubscriptionErrorCallback(fragment);
                        Subscriptions subscription = fragment.subscription;
                        if (subscription != null) {
                            new OutageReportTaskStarter(fragment.context, subscription.getRawServiceNumber(), subscriptionErrorCallback);
                        }
                    }
                    break;
                case REFRESH_STB_ACTION_IDENTIFIER:
                    final ServiceErrorCallback serviceErrorCallback = new ServiceErrorCallback(fragment);
                    Subscriptions subscription = fragment.subscription;
                    if(subscription != null) {
                        // This case formats getServiceNumber again instead of reading the raw
                        // number stored in onCreateView.
                        final String service = new StringFormatter(fragment.context, subscription.getServiceNumber(), StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
                        new OutageTaskLauncher(fragment.context, service, serviceErrorCallback);
                    } break;
                case VERIFY_ALLOW_RECORD:
                    final String service = new StringFormatter(fragment.context, fragment.subscription.getServiceNumber(), StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
                    final AllowsRecordCallback allowsRecordCallback = new AllowsRecordCallback(fragment);
                    com.bumptech.glide.h_2.requestIptvDetails(fragment.context, service, allowsRecordCallback);
                    break;
                // Both IPTV cases format the number the same way and make the same call; they
                // differ only in the callback that receives the details.
                case VERIFY_MOVIE_RENT_IDENTIFIER:
                    final String serviceNumber = new StringFormatter(fragment.context, fragment.subscription.getServiceNumber(), StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
                    final ClientDetailCallback clientDetailCallback = new ClientDetailCallback(fragment);
                    com.bumptech.glide.h_2.requestIptvDetails(fragment.context, serviceNumber, clientDetailCallback);
                    break;
                // Copper/fiber and modem-sync share one facilities request and callback type;
                // isNotSyncModemAction lets later code tell the two apart.
                case VERIFY_COPPER_FIBER_ACTION_IDENTIFIER:
                case VERIFY_SYNC_MODEM_ACTION_IDENTIFIER:
                    final FacilitiesTaskCallback facilitiesTaskCallback = new FacilitiesTaskCallback(fragment);
                    new OutageReportTaskStarter(fragment.context, androidx.navigation.o_2.getActivityUserId(fragment.context), fragment.subscription.getRawServiceNumber(), facilitiesTaskCallback);
                    break;
                default:
                    break;
            }
        } else {
            // When the content is bound again, the contract is only told that the step is visible
            // once more.
            fragment.baseContract.onStepShown();
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The countdown is cancelled together with the view; the field is null for steps without a
        // timer.
        if(updateTimerTask != null){
            updateTimerTask.cancel();
        }
    }

    @Override
    public final void onPinChanged(int charCounter, int cursorPosition) {
        // Resizing needs both a non-empty PIN and a cursor past the start, so a 0 in either skips
        // it; the runnable below is still posted in every case.
        if (charCounter > 0 && cursorPosition > 0) {
            AppUtils.adjustImageSize(stepImageView, charCounter, cursorPosition, kotlin.collections.r0_2.x(context));
        }
        // Posted through runOnUiThread, so this callback may arrive on any thread; this fragment
        // passes DEFAULT_VALUE (0), while the choice step passes 1.
        context.runOnUiThread(new StepRunnable(this, DEFAULT_VALUE));
    }

    @Override
    public final void onPinReset() {
        context.runOnUiThread(new StepRunnable(this, DEFAULT_VALUE));
    }

    public final void goToNextStep() {
        baseContract.onNextStep();
    }

    /**
     * timerView must already be set, which bindStepAndStart does before its own call; cancel is
     * skipped when no countdown was created.
     */
    public final void hideTimer() {
        timerView.setVisibility(View.INVISIBLE);
        if (updateTimerTask != null) {
            updateTimerTask.cancel();
        }
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * The dialog is dismissed first, and only then is the contract asked to close the flow.
     */
    public static void onErrorDialogDismissed(OutageActionStepFragment fragment, CustomAlertDialog dialog){
        dialog.dismiss();
        fragment.baseContract.onCloseRequested();
    }

    /**
     * The result picks the link type to look for among the next steps: LINK_STEP_TRUE on success
     * and LINK_STEP_FALSE on failure. goToNextStep takes no argument, so a matching entry only
     * decides whether onNextStep is called, once per match. For example, next steps [TRUE, FALSE]
     * with success true give one call, and with no match nothing happens.
     */
    public static void applyStepLinks(OutageActionStepFragment fragment, boolean success) {
        if (success) {
            //go to next step
            for (OutageTroubleshootPageConfig pageConfig : fragment.outageTroubleshootPageConfig.getNextSteps()) {
                if (OutageStepType.LINK_STEP_TRUE.equals(pageConfig.getStepType())) {
                    fragment.goToNextStep();
                }
            }
        } else {
            //go to alternative step
            for (OutageTroubleshootPageConfig pageConfig : fragment.outageTroubleshootPageConfig.getNextSteps()) {
                if (OutageStepType.LINK_STEP_FALSE.equals(pageConfig.getStepType())) {
                    fragment.goToNextStep();
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with an empty title and the message parsed as HTML; its only
     * button is Close, wired to StepActionDispatcher with the code 1.
     */
    public static void showErrorDialog(OutageActionStepFragment fragment, String errorMessage) {
        final CustomDialogBuilder builder = new CustomDialogBuilder(fragment.context);
        builder.setDialogTitle(fragment.getString(R.string.empty_title));
        builder.setDialogMessage(HtmlUtils.fromHtml(errorMessage));
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(fragment.getString(R.string.close));
        builder.setOnPositiveButtonClickCallback(new StepActionDispatcher(fragment, 1));
        builder.build();
    }

    /**
     * Calling equals on the constant makes a null identifier count as "not sync modem", so this
     * returns true for null as well.
     */
    public static boolean isNotSyncModemAction(OutageActionStepFragment fragment){
        return !ActionIdentifier.VERIFY_SYNC_MODEM_ACTION_IDENTIFIER.equals(fragment.outageTroubleshootPageConfig.getActionIdentifier());
    }

    /**
     * Wraps the found facilities and the raw service number in a diagnostic request and runs it on
     * the shared thread pool. A Handler on the main looper is passed along with
     * DiagnosticResponseCallback, and 9 is passed through as given.
     */
    public static void requestDiagnostic(OutageActionStepFragment fragment, SubscriptionFacilities facilities){
        final SubscriptionDiagnosticRequest diagnosticRequest = new SubscriptionDiagnosticRequest(facilities);
        diagnosticRequest.setPhoneNumber(fragment.subscription.getRawServiceNumber());
        final DiagnosticResponseCallback diagnosticResponseCallback = new DiagnosticResponseCallback(fragment);
        final String userId = androidx.navigation.o_2.getActivityUserId(fragment.context);
        final Handler handler = new Handler(Looper.getMainLooper());
        AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(new NetworkRequestRunnable(fragment.context, userId,
                diagnosticRequest, handler, diagnosticResponseCallback, 9));
    }

    /**
     * Starts the CMS lookup for the STB-refresh error text and stops the countdown at once; the
     * dialog itself appears later, when CmsMessageTaskCallback gets the text or falls back to the
     * generic error.
     */
    public static void showStbRefreshingMessage(OutageActionStepFragment fragment) {
        final String cmsKey = CmsMessageInformation.OUTAGE_ERROR_REFRESHING_STB.getValue();
        final CmsMessageTaskCallback cmsMessageTaskCallback = new CmsMessageTaskCallback(fragment, cmsKey);
        new TaskLauncher(fragment.context, cmsKey, cmsMessageTaskCallback, true);
        fragment.hideTimer();
    }

    /**
     * These accessors give the callback classes of this package access to private fields; they
     * return whatever is currently set, including null before onAttach or before binding.
     */
    public static Activity getActivity(OutageActionStepFragment fragment) {
        return fragment.context;
    }

    public static OutageStepContract getBaseContract(OutageActionStepFragment fragment) {
        return fragment.baseContract;
    }

    public static TextView getTimerView(OutageActionStepFragment fragment) {
        return fragment.timerView;
    }

    public static OutageTroubleshootPageConfig getOutageTroubleshootPageConfig(OutageActionStepFragment fragment) {
        return fragment.outageTroubleshootPageConfig;
    }

}
