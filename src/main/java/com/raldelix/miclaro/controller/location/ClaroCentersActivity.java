/*
 * Full-screen host for ClaroCentersFragment, titled with the claro_locations string and using the
 * navigation toolbar type. The toolbar back button and the system back press both end in
 * onDialogConfirmed, which finishes the screen with a slide-out transition.
 */
package com.raldelix.miclaro.controller.location;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.fragments.location.ClaroCentersFragment;
import com.raldelix.miclaro.types.ToolbarType;

public class ClaroCentersActivity extends BaseActivity{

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

        return this.getString(R.string.claro_locations);
    }

    @Override
    public final ToolbarType getToolbarType() {

        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() { }

    @Override
    public final void onBackButtonClicked2() {

        this.onDialogConfirmed();
    }

    @Override
    public final void onActionButtonClicked2() { }

    @Override
    public final void onBackPressed(){

        // super handles the press first, but onDialogConfirmed then runs every time, so any back
        // press closes this screen.
        super.onBackPressed();

        this.onDialogConfirmed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.claro_center_activity_layout);

        this.initToolbar();

        // Only a fresh start adds the fragment. After a recreation the fragment manager brings
        // back the one added before.
        if (savedInstanceState == null)
            this.addFragment(R.id.fragment_container, new ClaroCentersFragment(), false);
    }
}
