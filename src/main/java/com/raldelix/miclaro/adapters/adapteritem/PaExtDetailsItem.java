package com.raldelix.miclaro.adapters.adapteritem;

import android.text.Spanned;

import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.List;

/**
 * Details for one agreement. It holds a single subscription and a subscription list that are set
 * independently, and nothing keeps them consistent.
 */
public final class PaExtDetailsItem
{
    private Spanned includeAllServicesInAccountMessage;
    private List<Subscriptions> subscriptions;
    private Subscriptions subscription;
    private PaExtInfo paExtInfo;
    private Spanned servicesRelatedToAgreementText;
    private PaExtTexts paExtTexts;


    public final Spanned getIncludeAllServicesInAccountMessage() {
        return includeAllServicesInAccountMessage;
    }// end of the getIncludeAllServicesInAccountMessage() method


    public final PaExtInfo getPaExtInfo() {
        return paExtInfo;
    }// end of the getPaExtInfo() method


    public final PaExtTexts getPaExtTexts() {
        return paExtTexts;
    }// end of the getPaExtTexts() method


    public final Spanned getServicesRelatedToAgreementText() {
        return servicesRelatedToAgreementText;
    }// end of the getServicesRelatedToAgreementText() method


    public final Subscriptions getSubscription() {
        return subscription;
    }// end of the getSubscription() method


    /**
     * Returns the stored list instance itself, not a copy.
     */
    public final List getSubscriptions()
    {
        return subscriptions;
    }// end of the getSubscriptions() method


    public final void setIncludeAllServicesInAccountMessage(Spanned includeAllServicesInAccountMessage)
    {
        this.includeAllServicesInAccountMessage = includeAllServicesInAccountMessage;
    }// end of the setIncludeAllServicesInAccountMessage() method


    public final void setPaExtInfo(PaExtInfo paExtInfo)
    {
        this.paExtInfo = paExtInfo;
    }// end of the setPaExtInfo() method


    public final void setPaExtTexts(PaExtTexts paExtTexts)
    {
        this.paExtTexts = paExtTexts;
    }// end of the setPaExtTexts() method


    public final void setServicesRelatedToAgreementText(Spanned servicesRelatedToAgreementText)
    {
        this.servicesRelatedToAgreementText = servicesRelatedToAgreementText;
    }// end of the setServicesRelatedToAgreementText() method


    public final void setSubscription(Subscriptions subscription)
    {
        this.subscription = subscription;
    }// end of the setSubscription() method


    /**
     * Stores the given list by reference.
     */
    public final void setSubscriptions(List subscriptions)
    {
        this.subscriptions = subscriptions;
    }// end of the setSubscriptions() method



}// end of the PaExtDetailsItem class
