/*
 * Hilt entry-point activity that shows NotificationSettingsFragment under a navigation toolbar
 * titled with the notification string. Injection and saved-state setup come from
 * InjectableBaseActivity, whose onCreate runs first through super. Back presses and the toolbar
 * back button both end in finish with a slide-out transition.
 */
package com.raldelix.miclaro.controller.notifications;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.fragments.notifications.NotificationSettingsFragment;
import com.raldelix.miclaro.types.ToolbarType;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NotificationSettingPanelActivity extends InjectableBaseActivity {

    @Override
    public final void onDialogConfirmed(){

        this.finish();
        this.overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    @Override
    public final Drawable getNavigationIcon(){

        return null;
    }

    @Override
    public final Drawable getActionIcon(){

        return null;
    }

    @Override
    public final String getServiceNumber2() {

        return this.getString(R.string.notification);
    }

    @Override
    public final ToolbarType getToolbarType() {

        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() { }

    @Override
    public final void onBackButtonClicked2() {

        this.onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() { }

    @Override
    public final void onBackPressed() {

        // onDialogConfirmed follows super unconditionally, so each back press closes the screen.
        super.onBackPressed();
        this.onDialogConfirmed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.notification_setting_panel_activity);

        this.initToolbar();

        // Built on every onCreate, but added only when there is no saved state, with true as the
        // last addFragment argument.
        Fragment notificationSettingsFragment = new NotificationSettingsFragment();
        if (savedInstanceState == null)
            this.addFragment(R.id.main_container, notificationSettingsFragment, true);
    }
}
