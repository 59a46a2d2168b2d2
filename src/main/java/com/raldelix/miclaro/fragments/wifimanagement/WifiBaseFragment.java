/*
 * Base class for the wifi management fragments. It shares the host's navigation bar among them and
 * routes back navigation. onAttach rejects any host that does not implement WifiFlowListener.
 * onViewCreated binds the bar's views. onStart wires the back button, so the bar helpers do
 * nothing until the view has been created. Subclasses supply handleBack.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiFlowListener;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.fragments.BaseFragment;

/**
 * Support abstract class for the fragments in the wifi management.
 */
public abstract class WifiBaseFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; subclasses read it to reach the host flow, so it is
     * null outside that window.
     */
    protected WifiFlowListener activityContract;
    private View navBarView;
    private TextView navBarTitle;
    private FrameLayout backButton;

    /**
     * Hides the nav bar.
     */
    public final void hideNavBar() {
        // The bar views are bound only in onViewCreated, so calls made before then are silently
        // ignored; the other bar helpers below work the same way.
        if (navBarView != null) {
            navBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the nav bar.
     */
    public final void showNavBar() {
        if (navBarView != null) {
            navBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the back button.
     */
    public final void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the back button.
     */
    public final void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the title of the navigation bar.
     * @param title The message which is going to be displayed.
     */
    public final void setNavBarTitle(String title) {
        if (navBarTitle != null) {
            navBarTitle.setText(title);
        }
    }

    /**
     * Navigate back in the flow of the activity.
     */
    public final void goBackInFlow() {
        // The contract is cast to WifiManagementActivity, so a host that implements
        // WifiFlowListener but is another activity fails here with a ClassCastException.
        if (activityContract != null) {
            ((WifiManagementActivity) activityContract).goBack();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast at attach time instead of at the first flow call.
        if (!(context instanceof WifiFlowListener)) {
            throw new RuntimeException("WifiManagementFlowContract is missed");
        }
        activityContract = (WifiFlowListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the reference makes goBackInFlow a no-op once the fragment is detached.
        activityContract = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (backButton != null) {
            // A new listener is built on every start, passing this fragment and action code 1.
            backButton.setOnClickListener(new WifiActionClickListener(this, 1));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /* Nav bar binding */
        navBarView = requireActivity().findViewById(R.id.wifi_management_title_bar);
        backButton = requireActivity().findViewById(R.id.back);
        ((ImageView) requireActivity().findViewById(R.id.back_arrow)).setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.red)
        );
        navBarTitle = requireActivity().findViewById(R.id.title);
        ((FrameLayout) requireActivity().findViewById(R.id.right_icon_container)).setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the back navigation of the fragment.
     */
    public abstract void handleBack();
}
