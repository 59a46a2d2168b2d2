/*
 * Shows the About screen with support, privacy-policy and app-version rows, animates them in and
 * logs one analytics event on creation. Row clicks are wired only while the activity is resumed.
 * Both the toolbar back button and system back end in onDialogConfirmed, which finishes with a
 * left-to-right slide.
 */
package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.types.ToolbarType;

import analytics.AnalyticsLogger;

public class AboutActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;

    /* containers of the items displayed on the "About" page */
    private LinearLayout appSupportContainer, privacyPolicyContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.about_activity_layout);

        appSupportContainer = findViewById(R.id.app_support_container);
        privacyPolicyContainer = findViewById(R.id.privacy_policy_container);

        initToolbar();
        // The main container is made visible before the three rows are animated into it from the
        // right.
        findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        ReboundAnimations.animateViews(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, findViewById(R.id.app_support_container),
                findViewById(R.id.privacy_policy_container), findViewById(R.id.app_version_container));

        // No extra parameters are sent with this event, hence null.
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.about_event_name), null);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Clearing the listeners here and setting fresh ones in onResume means taps are handled
        // only while the screen is in the foreground.
        appSupportContainer.setOnClickListener(null);
        privacyPolicyContainer.setOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The second argument tells the two rows apart: 0 for the support row, 1 for the
        // privacy-policy row.
        appSupportContainer.setOnClickListener(new AboutActivityClickListener(this, 0));
        privacyPolicyContainer.setOnClickListener(new AboutActivityClickListener(this, 1));
    }

    @Override
    public final String getServiceNumber2()
    {
        return getString(R.string.about);
    }

    @Override
    public final ToolbarType getToolbarType()
    {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() {}

    @Override
    public final void onBackButtonClicked2()
    {
        onDialogConfirmed();
    }

    @Override
    public final void onActionButtonClicked2() {}

    @Override
    public final Drawable getNavigationIcon()
    {
        return null;
    }

    @Override
    public final Drawable getActionIcon()
    {
        return null;
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        // After the default back handling, onDialogConfirmed still calls finish and sets the
        // closing slide animation.
        onDialogConfirmed();
    }

    @Override
    public final void onDialogConfirmed()
    {
        finish();
        // Called right after finish, this replaces the default exit animation with the slide pair.
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }
}
