/*
 * Click handler for the buttons of WifiServerErrorFragment, with the action chosen by kind.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;

public final class WifiFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final WifiServerErrorFragment owner;

    public WifiFragmentClickListener(WifiServerErrorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 closes the whole WifiManagementActivity. Kind 1 pops the back stack through the
        // entry named by the fragment-comes-from argument, including that entry. Any other kind
        // steps back once with goBackInFlow.
        switch (kind) {
            case 0: ((WifiManagementActivity) this.owner.activityContract).finish();
            break;
            case 1: {
                // The argument is read again at click time; WifiServerErrorFragment uses kind 1
                // only when this value is non-null.
                String comesFrom = this.owner.getArguments() == null ? null : this.owner.getArguments().getString(WifiServerErrorFragment.FRAGMENT_COMES_FROM_KEY);
                FragmentManager fragmentManager = ((WifiManagementActivity) this.owner.activityContract).getSupportFragmentManager();
                fragmentManager.popBackStack(comesFrom, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            break;
            default: this.owner.goBackInFlow();
        }
    }
}
