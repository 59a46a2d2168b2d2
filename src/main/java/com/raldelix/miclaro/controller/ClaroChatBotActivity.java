/*
 * Hosts the chat bot screen: onCreate sets the layout, turns on edge-to-edge drawing, initializes
 * the toolbar and places a new ChatBotFragment in the fragment container. The overrides supply the
 * chat bot title through getServiceNumber2, the NAVIGATION toolbar type and null navigation and
 * action icons. Back presses from the toolbar button or the system key both end in
 * onDialogConfirmed, which closes the activity with a left-to-right slide.
 */
package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.fragments.ChatBotFragment;
import com.raldelix.miclaro.types.ToolbarType;

public class ClaroChatBotActivity extends BaseActivity {

    @Override
    public final void onDialogConfirmed() {
        this.finish();
        // The transition is set right after finish so this slide replaces the default exit
        // animation.
        this.overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    @Override
    public final Drawable getNavigationIcon() {
        return null;
    }

    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Override
    public final String getServiceNumber2() {
        return this.getString(R.string.chat_bot_title);
    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() {

    }

    @Override
    public final void onBackButtonClicked2() {
        // Sends the toolbar back button down the same path as the system back key.
        this.onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then onDialogConfirmed applies the custom slide
        // transition.
        this.onDialogConfirmed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_claro_chat_bot);

        androidx.activity.EdgeToEdge.enable(this);

        this.initToolbar();

        this.replaceFragment(R.id.fragment_container, new ChatBotFragment(), false);
    }
}
