/*
 * Sets the three headings of the outage service list, then asks the fragment to load the outage
 * subscriptions. On success the headings come from CMS texts; on failure they come from the app's
 * string resources. On both paths all headings are set before loadOutageSubscriptions runs, so the
 * list is never loaded with its titles still unset.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;

import java.util.Map;

public final class OutageServiceListCallback implements UseCaseExecuteCallback {
    final OutageServiceListFragment owner;

    public OutageServiceListCallback(OutageServiceListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result)
    {
        // The use case result is cast unchecked to a map from CMS keys to texts. Each heading
        // passes its message key and this whole map to resolveCmsText.
        @SuppressWarnings("unchecked")
        Map<String, String> cmsResponses = (Map<String, String>)result;
        OutageServiceListFragment.setListTitle(owner, OutageServiceListFragment.resolveCmsText(owner, CmsMessageInformation.OUTAGE_SERVICE_LIST_LIST_HEADER.getValue(), cmsResponses));
        OutageServiceListFragment.setOwnServiceSectionTitle(owner, OutageServiceListFragment.resolveCmsText(owner, CmsMessageInformation.OUTAGE_SERVICE_LIST_OWN_SERVICES_SECTION_TITLE.getValue(), cmsResponses));
        OutageServiceListFragment.setThirdPartyServicesSectionTitle(owner, OutageServiceListFragment.resolveCmsText(owner, CmsMessageInformation.OUTAGE_SERVICE_LIST_THIRDPARTY_SERVICES_SECTION_TITLE.getValue(), cmsResponses));
        this.owner.loadOutageSubscriptions();
    }

    @Override
    public void onFailure(UseCaseErrorTypes error)
    {
        OutageServiceListFragment.setListTitle(owner, owner.getString(R.string.select_service_you_want_to_report));
        // The fallback section titles are upper-cased with the default locale, while the list
        // title keeps the resource's own case.
        OutageServiceListFragment.setOwnServiceSectionTitle(owner, owner.getString(R.string.my_services).toUpperCase());
        OutageServiceListFragment.setThirdPartyServicesSectionTitle(owner, owner.getString(R.string.third_party_services).toUpperCase());
        this.owner.loadOutageSubscriptions();
    }
}
