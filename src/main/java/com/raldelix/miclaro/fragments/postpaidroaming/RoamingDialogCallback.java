/*
 * Passes the clicked CustomAlertDialog to one of two static fragment handlers. This lets a single
 * class serve both the save-confirmation button and the deactivation-confirmation button.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;


/**
 * Forwards a dialog button click to the fragment, according to the given kind.
 */
    public final class RoamingDialogCallback implements DialogButtonCallback {
        public final int kind;
        public final PostpaidRoamingManagementFragment fragment;
        /**
         * The parameter named dialog is actually the fragment and is stored in the fragment field.
         */
        public RoamingDialogCallback(PostpaidRoamingManagementFragment dialog, int kind) {
            this.kind= kind;
            this.fragment = dialog;
        }

        @Override
        public final void onButtonClicked(CustomAlertDialog dialog) {
            switch (this.kind) {
                case 0:
                    PostpaidRoamingManagementFragment.onSaveConfirmed(  fragment,  dialog);
                    break;
                // Only kind 0 means save. Every other value, such as 1, is handled as confirming
                // deactivation.
                default:
                    PostpaidRoamingManagementFragment.onDeactivationConfirmed(  fragment,  dialog);
                    break;
            }
        }
    }
