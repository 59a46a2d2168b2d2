/*
 * Fills an InfoBottomSheetFragment with CMS text once its request finishes. Either way the loading
 * layout is hidden and a title and description are shown: on success they are looked up in the
 * result map by the two keys, and on failure the given placeholders are used.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class WifiCmsTextUseCaseCallback implements UseCaseExecuteCallback {
    final InfoBottomSheetFragment fragment;
    final String titleCmsKey;
    final String descriptionCmsKey;
    final String titlePlaceholder;
    final String descriptionPlaceholder;

    public WifiCmsTextUseCaseCallback(
            final InfoBottomSheetFragment fragment,
            final String titleCmsKey,
            final String descriptionCmsKey,
            final String titlePlaceholder,
            final String descriptionPlaceholder) {
        this.fragment = fragment;
        this.titleCmsKey = titleCmsKey;
        this.descriptionCmsKey = descriptionCmsKey;
        this.titlePlaceholder = titlePlaceholder;
        this.descriptionPlaceholder = descriptionPlaceholder;
    }

    @Override
    public void onSuccess(final Object result) {
        // The result is used as a raw Map from keys to Strings; a missing key yields null, which
        // is passed on to showTitle or showDescription without falling back to the placeholders.
        final Map cmsMessages = (Map) result;

        InfoBottomSheetFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
        InfoBottomSheetFragment.showTitle(fragment,
                (String) cmsMessages.get(titleCmsKey));
        InfoBottomSheetFragment.showDescription(fragment,
                (String) cmsMessages.get(descriptionCmsKey));
    }

    @Override
    public void onFailure(@NonNull final UseCaseErrorTypes errorType) {
        // The error type is not looked at; every failure shows the same placeholders.
        InfoBottomSheetFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
        InfoBottomSheetFragment.showTitle(fragment, titlePlaceholder);
        InfoBottomSheetFragment.showDescription(fragment, descriptionPlaceholder);
    }
}
