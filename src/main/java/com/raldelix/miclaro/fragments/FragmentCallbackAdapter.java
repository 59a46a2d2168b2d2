/*
 * One adapter serving two fragments. As a dialog button callback, it sends a ChatBotFragment back.
 * As an item binder, it passes the bound OtpSendOption to OtpTypesFragment.onTechnologySelected.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

import dalsanex.model.OtpSendOption;

public final class FragmentCallbackAdapter implements DialogButtonCallback, ItemBinder {

    public final BaseFragment fragment;

    public FragmentCallbackAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        // The casts assume the stored fragment matches the role in use; any other type throws
        // ClassCastException.
        ChatBotFragment.goBack((ChatBotFragment) fragment);
    }

    @Override
    public void bind(Object object) {
        OtpTypesFragment.onTechnologySelected((OtpTypesFragment) fragment, (OtpSendOption) object);
    }
}
