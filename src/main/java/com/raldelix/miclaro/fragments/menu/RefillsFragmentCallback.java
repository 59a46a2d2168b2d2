/*
 * Connects RefillsFragment to its swipe refresh, its activity-result launchers and its adapter
 * item actions by routing each event to a static method or a method on the fragment.
 */
package com.raldelix.miclaro.fragments.menu;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

/**
 * One class serves three roles: refresh listener, activity-result callback and item-action
 * listener. onRefresh() ignores type and always reloads subscriptions.
 */
public final class RefillsFragmentCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, AdapterItemActionListener {
    /**
     * Used only by onActivityResult; onRefresh and onAdapterItemAction behave the same for every
     * value.
     */
    public final int type;
    /**
     * Every event is passed to this fragment.
     */
    public final RefillsFragment fragment;

    public RefillsFragmentCallback(RefillsFragment refillsFragment, int i) {
        this.type = i;
        this.fragment = refillsFragment;
    }

    @Override
    public void onRefresh() {
        RefillsFragment.loadSubscriptions(this.fragment);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Type 1 forwards the result to onRefillResult. Type 2 and every other value behave the
        // same: the survey opens only when getResultCode() is -1 and the returned data carries a non-null
        // service extra.
        switch (this.type) {
            case 1:
                RefillsFragment.onRefillResult(this.fragment, (ActivityResult) obj);
                return;
            case 2: {
                ActivityResult activityResult = (ActivityResult) obj;
                RefillsFragment refillsFragment = this.fragment;
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    // The service extra is the value passed to openSurvey; with no such extra,
                    // nothing happens.
                    String stringExtra = activityResult.getData().getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE");
                    if (stringExtra != null) {
                        refillsFragment.openSurvey(stringExtra);
                    }
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                RefillsFragment refillsFragment = this.fragment;
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    String stringExtra = activityResult.getData().getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE");
                    if (stringExtra != null) {
                        refillsFragment.openSurvey(stringExtra);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 adapterItem, int adapterItemIndex, RecyclerView.ViewHolder viewHolder) {
        // Only the adapter item is passed on; the index and view holder are ignored.
        RefillsFragment.handleItemClick(this.fragment, adapterItem);
    }
}
