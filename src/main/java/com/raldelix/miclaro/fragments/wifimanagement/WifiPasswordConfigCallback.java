/*
 * Prepares the edit-password screen once app configurations load. It caps both password fields at
 * the configured length, then requests ten CMS texts in one call and hands the result to
 * WifiCmsTextsCallback. A configuration error instead shows a generic dialog, and no CMS request
 * is made.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.text.InputFilter;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public final class WifiPasswordConfigCallback implements AppConfigurationsCallback {

    final WifiEditPasswordFragment fragment;

    public WifiPasswordConfigCallback(WifiEditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppConfigurationsLoaded(AppConfigurations configurations) {
        // A configured length of zero is treated as unset and falls back to 30. For example, 16
        // caps both fields at 16 characters, while 0 caps them at 30.
        int UserRegistrationLength = configurations.getValidations().getUserRegistrationLength() != 0
                ? configurations.getValidations().getUserRegistrationLength() : 30;

        // setFilters replaces any filters set earlier, such as a layout max length. Both fields
        // get the same limit, so a confirmation can match in full.
        WifiEditPasswordFragment.getPasswordEditText(fragment).setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserRegistrationLength)});
        WifiEditPasswordFragment.getConfirmPasswordEditText(fragment).setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserRegistrationLength)});

        // The keys cover the guidance text, both error messages, the header, both field labels,
        // the switch title, the letter-case hint, and the disclaimer title and description.
        ArrayList<String> cmsMessages = new ArrayList<>();
        cmsMessages.add(CmsMessageInformation.INDICATIONS_TO_USER_CRATE_PASSWORD.getValue());
        cmsMessages.add(CmsMessageInformation.PASSWORD_CONFIRMATION_NOT_MATCH.getValue());
        cmsMessages.add(CmsMessageInformation.PASSWORD_VALIDATION_INVALID_ERROR.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_HEADER.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_INPUT_TEXT.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_INPUT_CONFIRM_TEXT.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_TITLE_SWITCH.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_VALIDATE_UPPER_OR_LOWER_CASE_TEXT.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_TITLE_DISCLAIMER.getValue());
        cmsMessages.add(CmsMessageInformation.WIFI_MODIFY_PASSWORD_DESCRIPTION_DISCLAIMER.getValue());
        new GetCMSTextUseCase(fragment.getActivity(), cmsMessages).execute(new WifiCmsTextsCallback(fragment));

    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {

        AppUtils.showMessageDialog(fragment.requireActivity(), R.string.empty_title, R.string.error_processing_request,R.string.close_capitalized);
    }
}
