package com.raldelix.miclaro.adapters.adapteritem;

import android.text.Spanned;

import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;

/**
 * A payment-extension row: its info plus prebuilt styled text. Both are set once.
 */
public final class PaExtDescriptionItem
{
    private final Spanned descriptionText;
    private final PaExtInfo paExtInfo;

    public PaExtDescriptionItem(PaExtInfo paExtInfo, Spanned descriptionText)
    {
        this.paExtInfo = paExtInfo;
        this.descriptionText = descriptionText;
    }// end of the PaExtDescriptionItem class constructor


    public final  Spanned getDescriptionText()
    {
        return descriptionText;
    }// end of the getDescriptionText() method


    public final PaExtInfo getPaExtInfo()
    {
        return paExtInfo;
    }// end of the getPaExtInfo() method


}// end of the PaExtDescriptionItem class
