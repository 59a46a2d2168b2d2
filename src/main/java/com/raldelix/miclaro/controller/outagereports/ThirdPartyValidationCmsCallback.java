/*
 * Fills the validation screen's header, section title, two error labels and title from CMS,
 * falling back to local string resources. On failure all five get the resource strings outright.
 * On success each CMS value is used when present and the resource otherwise. A successful load
 * also re-tints the back arrow, hides the right icon container and re-runs configureInputFields.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;

import java.util.Map;

public final class ThirdPartyValidationCmsCallback
        implements UseCaseExecuteCallback {
    // Internals
    final ThirdPartyOutageSubscriptionValidationActivity activity;

    // Defined Methods
    public ThirdPartyValidationCmsCallback(ThirdPartyOutageSubscriptionValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(UseCaseErrorTypes error) {
        // The error type is ignored, so any failure shows the same five fallbacks.
        ThirdPartyOutageSubscriptionValidationActivity.getHeaderTextView(activity).setText(R.string.report_another_service);
        ThirdPartyOutageSubscriptionValidationActivity.getSectionHeaderTextView(activity).setText(R.string.service_validation);
        ThirdPartyOutageSubscriptionValidationActivity.getPhoneNumberErrorLabel(activity).setText(R.string.invalid_phone_number);
        ThirdPartyOutageSubscriptionValidationActivity.getIdNumberErrorLabel(activity).setText(R.string.id_number_not_valid);
        ThirdPartyOutageSubscriptionValidationActivity.getTitleTextView(activity).setText(R.string.outages);
    }

    @Override
    public void onSuccess(Object value) {
        // Each lookup below uses the same CmsMessageInformation value the activity added to its
        // request list. A key absent from the map yields null, and so the fallback resource is
        // shown.
        Map<String, String> cmsMap = (Map<String, String>) value;

        // Each call pairs a view with its CMS key and a fallback, and these fallbacks are the same
        // ones onFailure sets above.
        ThirdPartyOutageSubscriptionValidationActivity.setTextOrDefault(
                activity,
                ThirdPartyOutageSubscriptionValidationActivity.getHeaderTextView(activity),
                cmsMap.get(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_HEADER.getValue()),
                R.string.report_another_service
        );

        ThirdPartyOutageSubscriptionValidationActivity.setTextOrDefault(
                activity,
                ThirdPartyOutageSubscriptionValidationActivity.getSectionHeaderTextView(activity),
                cmsMap.get(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_SECTION_TITLE.getValue()),
                R.string.service_validation
        );

        ThirdPartyOutageSubscriptionValidationActivity.setTextOrDefault(
                activity,
                ThirdPartyOutageSubscriptionValidationActivity.getPhoneNumberErrorLabel(activity),
                cmsMap.get(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_ERROR_PHONE.getValue()),
                R.string.invalid_phone_number
        );

        ThirdPartyOutageSubscriptionValidationActivity.setTextOrDefault(
                activity,
                ThirdPartyOutageSubscriptionValidationActivity.getIdNumberErrorLabel(activity),
                cmsMap.get(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_ERROR_DOCUMENT.getValue()),
                R.string.id_number_not_valid
        );

        ThirdPartyOutageSubscriptionValidationActivity.setTextOrDefault(
                activity,
                ThirdPartyOutageSubscriptionValidationActivity.getTitleTextView(activity),
                cmsMap.get(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_TITLE.getValue()),
                R.string.outages
        );

        ((ImageView) activity.findViewById(R.id.back_arrow)).setColorFilter(
                ContextCompat.getColor(activity, R.color.red)
        );
        // Applies the same arrow tint and icon hiding as onCreate, after the texts are set.
        activity.findViewById(R.id.right_icon_main_container).setVisibility(View.GONE);

        // Re-running it recomputes the Continue button's enabled state from the current field
        // lengths and re-applies the length filters and input types.
        activity.configureInputFields();
    }
}
