package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.balance.planes.SMS;

import java.util.ArrayList;

/**
 * Named section holding SMS consumption entries.
 */
public final class SmsConsumptionSectionItem
{
    private final String sectionName;
    private final ArrayList<SMS> smsConsumptions;

    /**
     * The list is stored by reference. The field is final, but the list contents can still change.
     */
    public SmsConsumptionSectionItem(String sectionName, ArrayList smsConsumptions)
    {
        this.sectionName = sectionName;
        this.smsConsumptions = smsConsumptions;
    }// end of the SmsConsumptionSectionItem class constructor

    public final String getSectionName()
    {
        return sectionName;
    }// end of the getSectionName() method


    public final ArrayList<SMS> getSmsConsumptions()
    {
        return smsConsumptions;
    }// end of the getSmsConsumptions() method



}// end of the SmsConsumptionSectionItem class
