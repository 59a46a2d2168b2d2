package com.raldelix.miclaro.fragments.menu;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.recyclerview.widget.r2_2;
import androidx.swiperefreshlayout.widget.o_2;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

/**
 * One class serves three roles: refresh listener, activity-result callback and item-action
 * listener. e() ignores type and always reloads subscriptions.
 */
public final class RefillsFragmentCallback implements o_2, b_2, AdapterItemActionListener {
    public final int type;
    public final RefillsFragment fragment;

    public RefillsFragmentCallback(RefillsFragment refillsFragment, int i) {
        this.type = i;
        this.fragment = refillsFragment;
    }

    @Override
    public void e() {
        RefillsFragment.loadSubscriptions(this.fragment);
    }

    @Override
    public void c(Object obj) {
        // Type 1 forwards the result to onRefillResult. Type 2 and every other value behave the
        // same: the survey opens only when b() is -1 and the returned data carries a non-null
        // service extra.
        switch (this.type) {
            case 1:
                RefillsFragment.onRefillResult(this.fragment, (a_2) obj);
                return;
            case 2: {
                a_2 activityResult = (a_2) obj;
                RefillsFragment refillsFragment = this.fragment;
                if (activityResult.b() == -1 && activityResult.a() != null) {
                    String stringExtra = activityResult.a().getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE");
                    if (stringExtra != null) {
                        refillsFragment.openSurvey(stringExtra);
                    }
                }
                return;
            }
            default: {
                a_2 activityResult = (a_2) obj;
                RefillsFragment refillsFragment = this.fragment;
                if (activityResult.b() == -1 && activityResult.a() != null) {
                    String stringExtra = activityResult.a().getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE");
                    if (stringExtra != null) {
                        refillsFragment.openSurvey(stringExtra);
                    }
                }
                return;
            }
        }
    }

    /**
     * Index and view holder are ignored; every action is treated as an item click.
     */
    @Override
    public void onAdapterItemAction(GenericAdapterItem2 adapterItem, int adapterItemIndex, r2_2 viewHolder) {
        RefillsFragment.handleItemClick(this.fragment, adapterItem);
    }
}
