/*
 * Hosts ServiceSummaryDashboardFragment and owns its toolbar. onCreate copies the selected
 * subscription, the lite and widget flags, the list position and any transaction info from the
 * intent into the fragment's arguments, then adds the fragment. The fragment drives the toolbar
 * through setToolbarType, onText and setMoreOptionsVisible. Each of these changes re-runs
 * initToolbar, which reads toolbarType and titleText back through the overridden getters. On back,
 * the list position and the fragment's selected service are returned to the caller.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.h_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.changeofplan.ToolbarHost;
import com.raldelix.miclaro.fragments.menu.ServiceSummaryDashboardFragment;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.StringCallback;

/**
 * This class extends {@link BaseActivity} and is the activity for the service dashboard.
 * This acts as a container activity for the service dashboard fragment
 */
public class ServiceSummaryDashboardActivity extends BaseActivity implements PlaceholderInterface, ToolbarHost, StringCallback {

    /**
     * The toolbar action button, fetched right after initToolbar in onCreate;
     * setMoreOptionsVisible depends on it being set.
     */
    private ImageButton moreOptionsButton;
    private ToolbarType toolbarType;
    private String titleText;
    private ServiceSummaryDashboardFragment fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the superclass restores nothing, so a new
        // fragment is built from the intent on every creation.
        super.onCreate(null);
        EdgeToEdge.enable(this);
        setContentView(R.layout.registered_service_summary_layout);
        this.titleText = getString(R.string.empty_title);
        this.toolbarType = ToolbarType.ADD;
        initToolbar();
        this.moreOptionsButton = getActionButton();
        // The caller's extras "selectedSubscription" (a widget's: its EXTRA_SERVICE, a JSON string)
        // and "isLiteUser" are passed on to the fragment under the keys it reads.
        java.io.Serializable subscription = getIntent().getBooleanExtra("com.raldelix.miclaro.WIDGET_ACTION", false)
                ? getIntent().getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") : getIntent().getSerializableExtra("selectedSubscription");
        boolean isLiteUser = getIntent().getBooleanExtra("isLiteUser", false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", subscription);
        bundle.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser);
        bundle.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", getIntent().getBooleanExtra("com.raldelix.miclaro.WIDGET_ACTION", false));
        // The position defaults to 0 here but to -1 in onBackPressed, so a caller that sent none
        // gets -1 back.
        bundle.putInt("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW", getIntent().getIntExtra("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW", 0));
        // Transaction info is copied only when the caller supplied it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ActivityConstants.Extras.TRANSACTION_INFO.toString())) {
            bundle.putSerializable(ActivityConstants.Extras.TRANSACTION_INFO.toString(), getIntent().getSerializableExtra(ActivityConstants.Extras.TRANSACTION_INFO.toString()));
        }
        fragment = new ServiceSummaryDashboardFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.fragment_container, fragment, false);
    }

    @Nullable
    @Override
    public final Drawable getNavigationIcon() {
        // The navigation slot shows an overflow icon rather than a back arrow.
        return h_2.getDrawable(this, R.drawable.overflow_red_32dp);
    }

    @Nullable
    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Nullable
    @Override
    public final String getServiceNumber2() {
        return titleText;
    }

    @NonNull
    @Override
    public final ToolbarType getToolbarType() {
        return toolbarType;
    }

    @Override
    public final void onOptionsButtonClicked2() {
        // The null check covers clicks that arrive before onCreate has built the fragment.
        if (fragment != null) {
            fragment.openMoreOptions();
        }
    }

    @Override
    public final void onBackButtonClicked2() {
        onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() {
    }

    @Override
    public final void setToolbarType(@NonNull ToolbarType toolbarType) {
        // The new value is stored first and then the toolbar is rebuilt, so getToolbarType returns
        // it.
        this.toolbarType = toolbarType;
        initToolbar();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilt on every resume from the current toolbarType and titleText.
        initToolbar();
    }

    @Override
    public final void onText(String text) {
        this.titleText = text;
        initToolbar();
    }

    public final void setMoreOptionsVisible(boolean visible) {
        moreOptionsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are passed on to the fragment; other results stop here.
        switch (requestCode) {
            case 2:
            case 1:
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW", getIntent().getIntExtra("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW", -1));
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives both extras.
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", fragment.getSelectedService());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    @Override
    public final void onDialogConfirmed() {
    }
}
