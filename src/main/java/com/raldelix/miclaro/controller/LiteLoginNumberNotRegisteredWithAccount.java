/*
 * Screen with two buttons that both trigger the same ActivityClickListener action, index 6. The
 * listeners exist only between onResume and onPause, so clicks while paused do nothing. Back
 * presses and up navigation are consumed without effect, so leaving happens through the buttons or
 * finishWithAnimation. A RESULT_OK for request code 11 is handed to
 * AccountNavigationHelper.handleSuccessfulResult.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.types.ToolbarType;

import navigation.AccountNavigationHelper;
import ui.ActivityClickListener;

public class LiteLoginNumberNotRegisteredWithAccount extends ToolbarBaseActivity
{
    public Button primaryButton;
    public Button secondaryButton;

    @Override
    public final void finishWithAnimation()
    {
        finish();

        this.overridePendingTransition(2130771985, 2130771981);
    }

    @Override
    public final Drawable getToolbarStartDrawable()
    {
        return null;
    }

    @Override
    public final Drawable getToolbarEndDrawable()
    {
        return null;
    }

    @Override
    public final String getTitleText()
    {
        return "";
    }

    @Override
    public final ToolbarType getToolbarType()
    {
        return null;
    }

    @Override
    public final void onSessionReset()
    {
    }

    @Override
    public final void onNavigateUp()
    {
    }

    @Override
    public final void onSetupComplete()
    {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK)
            if (11 == requestCode)
                AccountNavigationHelper.handleSuccessfulResult(this);
    }

    /**
     * The superclass is not called, so the system back action leaves the activity open.
     */
    @Override
    public final void onBackPressed()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(2131558605);

        this.primaryButton = (Button) findViewById(R.id.primary_button);
        this.secondaryButton = (Button) findViewById(R.id.secondary_button);
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Listeners are detached here and rebuilt in onResume, so each resume installs fresh
        // instances.
        this.primaryButton.setOnClickListener(null);
        this.secondaryButton.setOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Both buttons use index 6, so the primary and secondary buttons perform the same action.
        this.primaryButton.setOnClickListener(new ActivityClickListener(this, 6));
        this.secondaryButton.setOnClickListener(new ActivityClickListener(this, 6));
    }
}
