/*
 * Shows a troubleshooting step as web content, loaded from the configuration's title content
 * either as inline HTML or as a URL, with a Next button. The button is visible at once when the
 * action identifier asks for it; otherwise showActionButton reveals it and clears the web view's
 * bottom-reached listener. The click listener is attached in onResume and removed in onPause.
 * proceed calls the contract's onNextStep.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.foundation.text.t5_2;
import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ViewAnimatorHelper;
import com.raldelix.miclaro.customviews.CustomWebView;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType;
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;

public class OutageWebViewStepFragment extends Fragment {
    private Button              actionButton;
    private OutageStepContract  contract;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    private boolean             contentAnimated;

    public OutageWebViewStepFragment ( ) {
    }

    /**
     * Both attach overloads store the host as the contract, so whichever one the framework calls,
     * the host must implement OutageStepContract.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contract = (OutageStepContract) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        contract = (OutageStepContract) activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the configuration stays null, and onViewCreated throws when it reads
        // the step type.
        if (getArguments() != null) {
            outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_web_view_step_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton = view.findViewById(R.id.action_button);
        actionButton.setText(getString(R.string.next));
        final CustomWebView webView = view.findViewById(R.id.troubleshooting_web_view);
        // The web view client is given this fragment, the web view, the t5_2 instance and the root
        // view.
        final t5_2 contentCallback = new t5_2(10, this, webView);
        webView.enableJavaScript ( true );
        webView.setWebViewClient ( new PageLoadWebViewClient(this, webView, contentCallback, view) );
        // The HTML is Base64-encoded from the string's bytes in the platform default charset and
        // loaded with the "base64" encoding, so markup characters need no escaping. A step type
        // that matches neither case loads nothing.
        if (OutageStepType.WEB_VIEW_HTML.equals(outageTroubleshootPageConfig.getStepType())) {
            webView.loadData ( Base64.encodeToString(outageTroubleshootPageConfig.getTitleContent().getBytes(), Base64.NO_PADDING), "text/html", "base64" );
        } else if (OutageStepType.WEB_VIEW_URL.equals(outageTroubleshootPageConfig.getStepType())) {
            webView.loadUrl ( outageTroubleshootPageConfig.getTitleContent() );
        }
        // For any other identifier, the button keeps the visibility set by the layout.
        if (ActionIdentifier.SHOW_ACTION_BUTTON_WITHOUT_SCROLLING_ACTION_IDENTIFIER.equals(outageTroubleshootPageConfig.getActionIdentifier())) {
            actionButton.setVisibility ( View.VISIBLE );
        }
        // The flag lives on the fragment, not the view, so a view recreated for the same instance
        // skips the action button's fade-in.
        if (!contentAnimated) {
            Animator[] animators = ReboundAnimations.createFadeAnimators(0, 2, ViewAnimatorHelper.FadeAnimatorType.FADE_IN, actionButton);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.start();
            contentAnimated = true;
        }
    }

    @Override
    public void onResume ( ) {
        super.onResume();
        actionButton.setOnClickListener(new OutageStepClickListener(this, 5));
    }

    @Override
    public void onPause ( ) {
        super.onPause();
        actionButton.setOnClickListener(null);
    }

    /**
     * Clearing the bottom-reached listener once the button is shown makes this reveal happen only
     * once.
     */
    public static void showActionButton(OutageWebViewStepFragment fragment, CustomWebView webView) {
        fragment.actionButton.setVisibility ( View.VISIBLE );
        webView.setOnBottomReachedListener(null);
    }

    public static void proceed(OutageWebViewStepFragment fragment) {
        fragment.contract.onNextStep();
    }
}
