/*
 * Forwards four kinds of UI event from an AmazonPrimeSubscriptionFragment back into that fragment:
 * swipe-to-refresh, list item actions, an alert dialog button and an activity result. A refresh
 * refetches the subscriptions and then updates the empty state. The dialog button dismisses the
 * dialog and navigates to the payments destination. An OK activity result closes the screen
 * through the host activity.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class AmazonPrimeSubscriptionCallbacks implements
        ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener,
        AdapterItemActionListener,
        DialogButtonCallback {

    public final AmazonPrimeSubscriptionFragment fragment;

    /**
     * The fragment is held for the callbacks' whole life, so every event is routed to this one
     * instance.
     */
    public AmazonPrimeSubscriptionCallbacks(AmazonPrimeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        AmazonPrimeSubscriptionFragment fragment = this.fragment;

        fragment.fetchSubscriptions();
        fragment.updateEmptyState();
    }

    @Override
    public final void onButtonClicked(CustomAlertDialog dialog) {
        AmazonPrimeSubscriptionFragment fragment = this.fragment;

        dialog.dismiss();
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_to_payments_fragment, null, null);
    }

    @Override
    public final void onAdapterItemAction(GenericAdapterItem2 adapterItem, int adapterPosition, RecyclerView.ViewHolder holder) {
        AmazonPrimeSubscriptionFragment.handleItemAction(this.fragment, adapterItem);
    }

    @Override
    public final void onActivityResult(Object output) {
        // The callback is registered without a type parameter, so the output is cast here and must
        // be an ActivityResult.
        ActivityResult result = (ActivityResult) output;

        Fragment fragment = this.fragment;

        // isAdded is checked first because requireActivity throws when the fragment has no host
        // activity, for example if the result arrives after it was removed.
        if(result.getResultCode() == Activity.RESULT_OK && fragment.isAdded()) {
            // Sets the host activity's result to 60 before popping this fragment off the back
            // stack.
            fragment.requireActivity().setResult(60);
            fragment.requireActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
