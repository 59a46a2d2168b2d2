/*
 * Holds one inquiries menu row: image URL, title, view type and an InquiriesOption that is set
 * from a numeric id rather than directly.
 */
package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.inquiry.InquiriesOption;
import com.raldelix.miclaro.types.AdapterItemType;

public final class InquiryOptionAdapterItem
{
    private String imageResourceUrl;
    private InquiriesOption inquiriesOption;
    private String title;
    private AdapterItemType type;

    //getters
    public final String getImageResourceUrl() { return imageResourceUrl; }
    public final InquiriesOption getInquiriesOption() { return inquiriesOption; }
    public final String getTitle() { return title; }
    public final AdapterItemType getType() { return type; }

    //setters
    public final void setImageResourceUrl(String imageResourceUrl) { this.imageResourceUrl = imageResourceUrl;}
    /**
     * Scans InquiriesOption.values() in declaration order and keeps the first option whose getId()
     * equals the argument. If none matches, the field keeps its previous value, which is null if
     * it was never set.
     */
    public final void setInquiriesOptionById(int inquiriesOptionId)
    {
        for(InquiriesOption inquiriesOption : InquiriesOption.values())
        {
            if(inquiriesOptionId == inquiriesOption.getId())
            {
                this.inquiriesOption = inquiriesOption;
                return;
            }
        }
    }

    public final void setTitle(String title) { this.title = title; }
    public final void setType(AdapterItemType type) { this.type = type; }
}
