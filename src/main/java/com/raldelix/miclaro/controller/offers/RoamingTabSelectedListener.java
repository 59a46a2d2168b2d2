/*
 * Switches the fragment on the roaming screen when a tab is selected, reading the RoamingTab from
 * the tab's tag. OFFERS shows the offers fragment and COUNTRIES shows the countries fragment.
 * Reselect and unselect do nothing, so tapping the current tab does not reload it.
 */
package com.raldelix.miclaro.controller.offers;

import com.google.android.material.tabs.TabLayout;

public final class RoamingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final BuyRoamingOfferActivity activity;

    public RoamingTabSelectedListener(BuyRoamingOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The cast requires each tag to be a RoamingTab or null. An untagged tab is ignored.
        RoamingTab roamingTab = (RoamingTab) tab.getTag();
        if (null != roamingTab) {
            if (RoamingTab.OFFERS.equals(roamingTab)) {
                BuyRoamingOfferActivity.showOffersFragment(activity);
            } else if (RoamingTab.COUNTRIES.equals(roamingTab)) {
                BuyRoamingOfferActivity.showCountriesFragment(activity);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
