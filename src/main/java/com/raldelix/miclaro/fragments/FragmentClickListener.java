/*
 * Click listener shared by two fragments: type 0 opens ChangeEmailFragment's confirm dialog, and
 * any other type submits ManageLoginGoServiceFragment's selected number. The fragment passed in
 * must match its type, or the cast fails.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    public final int type;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChangeEmailFragment.showConfirmDialog((ChangeEmailFragment) fragment);
                break;

            default:
                ManageLoginGoServiceFragment.submitSelectedMsisdn((ManageLoginGoServiceFragment) fragment);
                break;
        }
    }

}
