/*
 * One listener type serves three roles on the inquiry screen, and what owner must be depends on
 * the role. Item taps and pull-to-refresh cast owner to InquiryFragment, while the error dialog
 * button casts it to InquiryDataCallback. An instance must therefore be registered only for the
 * role that matches its owner, or the cast throws ClassCastException.
 */
package com.raldelix.miclaro.fragments.inquiry;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.adapters.adapteritem.InquiryOptionAdapterItem;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;

public final class InquiryEventHandler implements SwipeRefreshLayout.OnRefreshListener, ItemBinder, DialogButtonCallback {
    public InquiryEventHandler(Object owner) {
        this.owner = owner;
    }

    /**
     * Opens the screen for the tapped option, passing its id and name() as navigation arguments.
     * It then reloads the CMS messages and runs the secured-device check on the fragment.
     */
    @Override
    public void bind(Object item) {
        InquiryFragment fragment = (InquiryFragment) owner;
        InquiryOptionAdapterItem adapterItem = (InquiryOptionAdapterItem) item;

        int optionId = adapterItem.getInquiriesOption().getId();
        String optionName = adapterItem.getInquiriesOption().name();
        InquiryToInquiriesAction useCase = new InquiryToInquiriesAction(optionId, optionName);
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(useCase);

        fragment.loadCmsMessages();
        SecuredDeviceHelper.checkSecuredDevice(fragment.requireContext(), fragment.getParentFragmentManager());
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        // Here owner must be the InquiryDataCallback that opened the error dialog. Navigating up
        // leaves the screen whose content failed to load.
        InquiryFragment fragment = ((InquiryDataCallback) owner).fragment;
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
    }

    @Override
    public void onRefresh() {
        // finishRefresh stops the spinner and starts a fresh load, whose result replaces the list
        // adapter.
        InquiryFragment fragment = (InquiryFragment) owner;
        InquiryFragment.finishRefresh(fragment);
    }

    public final Object owner;
}
