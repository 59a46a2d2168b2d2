/*
 * One click handler shared by several views on the roaming screen. The integer kind set at
 * construction tells the views apart. Each click goes to the matching action on the fragment.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.view.View;

public final class RoamingClickListener implements View.OnClickListener {
        /**
         * Action selector: 0 and 1 pick a roaming package, 2 shows the confirm dialog, 3 opens
         * prices and coverage, 4 opens terms, and any other value opens the countries list.
         */
        public final int kind;
        public final PostpaidRoamingManagementFragment fragment;
        public RoamingClickListener(PostpaidRoamingManagementFragment fragment, int kind) {
            this.kind=kind;
            this.fragment=fragment;
        }

        @Override
        public final void onClick(View v) {
            switch (this.kind) {
                case 0:
                    fragment.selectRoamingType(PostpaidRoamingType.VOICE_SMS_INTERNET);
                    break;
                case 1:
                    fragment.selectRoamingType(PostpaidRoamingType.VOICE_SMS);
                    break;
                case 2:
                    PostpaidRoamingManagementFragment.showConfirmDialog(fragment);
                    break;
                case 3:
                    PostpaidRoamingManagementFragment.openPricesAndCoverageUrl(fragment);
                    break;
                case 4:
                    PostpaidRoamingManagementFragment.openTermsAndConditions(fragment);
                    break;
                // Any kind outside 0 to 4 lands here, including negatives. For example, kind 5 or
                // -1 opens the roaming countries.
                default:
                    PostpaidRoamingManagementFragment.openRoamingCountries(fragment);
                    break;
            }
        }
    }
