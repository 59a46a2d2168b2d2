package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Section header row whose view type is always SECTION_HEADER.
 */
public final class SectionHeaderAdapterItem extends BaseAdapterItem
{
    private final Integer cmsKey;
    private final Integer defaultResourceIdText;

    /**
     * These are boxed values, so either may be null. Callers that unbox them must check first.
     */
    public SectionHeaderAdapterItem(Integer cmsKey, Integer defaultResourceIdText)
    {
        super(AdapterItemType.SECTION_HEADER);
        this.cmsKey = cmsKey;
        this.defaultResourceIdText = defaultResourceIdText;

    }// end of the SectionHeaderAdapterItem class constructor


    public final Integer getCmsKey() {
        return cmsKey;
    }


    public final Integer getDefaultResourceIdText() {
        return defaultResourceIdText;

    }// end of the getDefaultResourceIdText() method




}// end of the SectionHeaderAdapterItem class
