/*
 * One click listener class serves several dashboard views and picks the fragment action from the
 * code given at construction. Code 0 sets the service picture, code 1 opens the nickname dialog,
 * and any other value starts the plan details screen.
 */
package com.raldelix.miclaro.fragments.menu;

import android.view.View;

public final class ServiceSummaryDashboardClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceSummaryDashboardFragment fragment;

    public ServiceSummaryDashboardClickListener(ServiceSummaryDashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(action){
            case 0:
                fragment.handleSetServicePictureAction2();
                break;
            case 1:
                ServiceSummaryDashboardFragment.showSetNicknameDialog(fragment);
                break;
            default:
                ServiceSummaryDashboardFragment.startPlanDetailsTransaction(fragment);
                break;
        }
    }
}
