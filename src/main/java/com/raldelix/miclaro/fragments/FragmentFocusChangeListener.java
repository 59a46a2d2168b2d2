/*
 * Focus listener shared by two fragments, dispatching on a type code fixed at construction and
 * passing hasFocus through. Types 0 to 3 call the matching ChangeEmailFragment focus helpers.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

public final class FragmentFocusChangeListener implements View.OnFocusChangeListener {

    public final int type;
    public final BaseFragment fragment;

    public FragmentFocusChangeListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 0:
                ChangeEmailFragment.onCurrentEmailFocusLost((ChangeEmailFragment) fragment, hasFocus);
                break;

            case 1:
                ChangeEmailFragment.onCurrentEmailFocusChange((ChangeEmailFragment) fragment, hasFocus);
                break;

            case 2:
                ChangeEmailFragment.onNewEmailFocusChange((ChangeEmailFragment) fragment, hasFocus);
                break;

            case 3:
                ChangeEmailFragment.onConfirmFocusChange((ChangeEmailFragment) fragment, hasFocus);
                break;

            // Any other type, such as the 4 used by DuplicatedEmailValidationFragment, lands here;
            // a fragment of a different class would fail the cast.
            default:
                DuplicatedEmailValidationFragment.updateEmailContainerFocus((DuplicatedEmailValidationFragment) fragment, hasFocus);
                break;
        }
    }

}
