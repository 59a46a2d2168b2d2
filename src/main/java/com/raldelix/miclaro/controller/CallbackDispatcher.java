/*
 * Adapts one object to several callback interfaces. It stores a target and two arguments, then
 * casts them to fixed types and forwards them to a handler when the caller invokes its interface
 * method. Which method runs depends on the interface the caller uses, so the constructor values
 * must match the casts in that method. Only then() reads kind; the other methods forward the same
 * way whatever kind holds. The handlers cover FAQ feedback, the privacy policy bottom-reached
 * event, a transport scheduler step, and calls into Firebase Remote Config classes.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.deleteaccount.DeleteAccountListener;
import com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyFragment;
import com.raldelix.miclaro.customviews.BottomReachedListener;
import com.raldelix.miclaro.customviews.CustomWebView;
import com.raldelix.miclaro.entities.faq.Faq;
import com.raldelix.miclaro.entities.faq.FaqFeedback;
import com.raldelix.miclaro.entities.faq.FeedbackResult;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/**
 * Listener comun pentru mai multe tipuri de apeluri: evenimentul este trimis către obiectul țintă după cast-ul
 * argumentelor primite în constructor.
 */
public final class CallbackDispatcher implements ResultCallback,
                                          DeleteAccountListener,
                                          BottomReachedListener,
                                          Continuation,
                                          OnSuccessListener,
                                          SynchronizationGuard.CriticalSection {

    /**
     * Read only by then(): 3 selects the FirebaseRemoteConfig branch, and any other value selects
     * the ConfigRealtimeHttpClient branch.
     */
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public CallbackDispatcher(Object target, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void deliverResult(String formattedAnswer, final app.parcel.TextProvider data) {
        final FrequentlyAskedQuestionsActivity activity               = (FrequentlyAskedQuestionsActivity) this.target;
        final Faq                              faq                    = (Faq) this.firstArg;
        final FeedbackResult                   faqFeedbackResult      = (FeedbackResult) this.secondArg;

        // Feedback is sent before the result screen opens, using the formatted answer and the data
        // passed in as FaqFeedback.
        activity.sendFaqFeedback(faq, faqFeedbackResult, formattedAnswer, (FaqFeedback) data);
        activity.openFeedbackResultScreen(faqFeedbackResult);
    }

    @Override
    public void onBottomReached() {
        final PrivacyPolicyFragment         currentFragment     = (PrivacyPolicyFragment) this.target;
        final View                          rootView            = (View) this.firstArg;
        final CustomWebView                 webView             = (CustomWebView) this.secondArg;
        String                              actionButtonsStatus;

        // The buttons default to active. They are marked inactive only when the fragment arguments
        // exist and hold exactly the BUTTONS_INACTIVE string.
        if (currentFragment.getArguments() != null) {
            String status = currentFragment.getArguments().getString(
                    ActivityConstants.Extras.POLICY_PRIVATE_STATUS_BUTTONS.toString());
            PrivacyPolicyFragment.SHOW_ACTION_BUTTONS_EXTRA inactive =
                    PrivacyPolicyFragment.SHOW_ACTION_BUTTONS_EXTRA.BUTTONS_INACTIVE;
            // Calling equals on the constant means a null status (extra absent) returns false
            // rather than throwing, so the buttons count as active.
            if (inactive.toString().equals(status))
                actionButtonsStatus = inactive.toString();
            else
                actionButtonsStatus = PrivacyPolicyFragment.SHOW_ACTION_BUTTONS_EXTRA.BUTTONS_ACTIVE.toString();
        }
        else
            actionButtonsStatus = PrivacyPolicyFragment.SHOW_ACTION_BUTTONS_EXTRA.BUTTONS_ACTIVE.toString();

        if (actionButtonsStatus.equals(PrivacyPolicyFragment.SHOW_ACTION_BUTTONS_EXTRA.BUTTONS_ACTIVE.toString()))
            rootView
                .findViewById(R.id.action_buttons_container)
                .setVisibility(View.VISIBLE);

        // Runs after the visibility step whatever status was found, passing null as the web view's
        // bottom-reached listener.
        webView.setOnBottomReachedListener(null);
    }

    @Override
    public Object execute() {
        // Passes the scheduler, its class, a method name and the stored TransportContext and
        // EventInternal to LibraryLambdas.run, and returns whatever that yields as the critical
        // section's result.
        return com.raldelix.miclaro.utilities.LibraryLambdas.run((DefaultScheduler) this.target, DefaultScheduler.class, "lambda$schedule$0", (TransportContext) this.firstArg, (EventInternal) this.secondArg);
    }

    @Override
    public Object then(Task task) {
        // The task given to then() is passed last, after the two tasks stored at construction.
        switch (kind) {
            case 3:
                return FirebaseRemoteConfig.h((FirebaseRemoteConfig) target,
                                                                     (Task) this.firstArg,
                                                                     (Task) this.secondArg,
                                                                     task);
            default:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.target,
                                                                       (Task) this.firstArg,
                                                                       (Task) this.secondArg,
                                                                       task);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The success result is cast to ConfigContainer and passed after the stored task and
        // subscriber.
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.target, (Task) this.firstArg,
                                            (RolloutsStateSubscriber)this.secondArg, (ConfigContainer) result);
    }
}
