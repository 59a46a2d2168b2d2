/*
 * Shows PaymentOptionsFragment under a navigation-type toolbar titled with the payments string,
 * and also acts as a ToolbarHost whose methods work directly on views in its layout. resetToolbar
 * hides the toolbar and setToolbarMode shows it again, while setNavigationListener and setTitle
 * rewire the back button and the title text. Each of these looks its view up by id and does
 * nothing when the view is absent. Back presses and the toolbar back button both end in finish
 * with a slide-out transition.
 */
package com.raldelix.miclaro.controller.notifications;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.fragments.menu.PaymentOptionsFragment;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;

public class NotificationDetailsPaymentActivity extends BaseActivity implements ToolbarHost{

    @Override
    public final void onDialogConfirmed(){

        this.finish();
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

        return this.getString(R.string.payments);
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
    public final void resetToolbar() {

        // GONE also removes the toolbar's layout space, not just its drawing.
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {

            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setNavigationListener(View.OnClickListener onClickListener) {

        // Sets the listener on the back ImageButton; if the layout has no such view, nothing
        // changes.
        ImageButton navigationButton = this.findViewById(R.id.back);
        if(navigationButton != null)
            navigationButton.setOnClickListener(onClickListener);
    }

    @Override
    public final void setToolbarMode(ToolbarFactoryMode toolbarFactoryMode) {

        // Whatever mode is passed in, the toolbar becomes visible again after resetToolbar.
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {

            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setTitle(String title) {

        // Called with a String, this overload is chosen over Activity.setTitle(CharSequence) and
        // writes into the layout's title TextView.
        TextView titleView = this.findViewById(R.id.title);
        if(titleView != null)
            titleView.setText(title);
    }

    @Override
    public final void onBackPressed(){

        super.onBackPressed();
        // Runs after super on every press, so even a press that super uses for a fragment entry
        // still closes the screen.
        this.onDialogConfirmed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.activity_notification_details_payment);

        this.initToolbar();

        // A new fragment is built on every onCreate but added only on a fresh start; after
        // recreation the restored fragment is shown and this one is dropped.
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        if (savedInstanceState == null)
            this.addFragment(R.id.fragment_container, paymentOptionsFragment, false);
    }
}
