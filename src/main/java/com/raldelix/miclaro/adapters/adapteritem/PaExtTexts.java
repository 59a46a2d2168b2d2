package com.raldelix.miclaro.adapters.adapteritem;

import android.text.Spanned;

/**
 * Styled texts for one agreement. The fields are package-private, so classes in this package can
 * assign them without the setters.
 */
public final class PaExtTexts
{
    Spanned creationDateText;
    Spanned closingDateText;
    Spanned agreementAmountText;
    Spanned statusText;


    public final Spanned getAgreementAmountText()
    {
        return agreementAmountText;
    }// end of the getAgreementAmountText() method


    public final Spanned getClosingDateText() {
        return closingDateText;

    }// end of the getClosingDateText() method


    public final Spanned getCreationDateText()
    {
        return creationDateText;
    }// end of the getCreationDateText() method


    public final Spanned getStatusText()
    {
        return statusText;
    }// end of the getStatusText() method


    public final void setAgreementAmountText(Spanned agreementAmountText)
    {
        this.agreementAmountText = agreementAmountText;
    }// end of the setAgreementAmountText() method


    public final void setClosingDateText(Spanned closingDateText)
    {
        this.closingDateText = closingDateText;

    }// end of the setClosingDateText() method


    public final void setCreationDateText(Spanned creationDateText)
    {
        this.creationDateText = creationDateText;
    }// end of the setCreationDateText() method


    public final void setStatusText(Spanned statusText)
    {
        this.statusText = statusText;
    }// end of the setStatusText() method



}// end of the PaExtTexts class
