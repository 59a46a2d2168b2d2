/*
 * Sends check changes from several switches to the fragment, chosen by the integer kind set at
 * construction.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.widget.CompoundButton;

public final class RoamingSwitchListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Kind 0 goes to clickRoamingVoice, kind 1 to updateSwitchState, and any other value to
         * clickRoamingData.
         */
        public final int kind;
        public final PostpaidRoamingManagementFragment fragment;

        public RoamingSwitchListener(PostpaidRoamingManagementFragment fragment, int kind) {
            this.kind=kind;
            this.fragment = fragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (this.kind) {
                case 0:
                    // Only kind 1 passes isChecked on. For the voice path and the data path, the
                    // new checked state is dropped and only the fragment is given.
                    PostpaidRoamingManagementFragment.clickRoamingVoice(fragment);
                    break;
                case 1:
                    PostpaidRoamingManagementFragment.updateSwitchState(fragment, isChecked);
                    break;
                default:
                    PostpaidRoamingManagementFragment.clickRoamingData(fragment);
                    break;
            }
        }
    }
