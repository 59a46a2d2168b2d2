/*
 * Describes one named section of a data rating list. The constructor chooses one payload: a list
 * of data rating plans (optionally with plan list items), fixed internet speed info, or speed
 * boost info. Each constructor sets the name and only its own payload, leaving the others null.
 * getItemCount derives the section's row count from whichever payload is present.
 */
package com.raldelix.miclaro.adapters.adapteritem;

import app.balance.adapter.PlanListItem;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.SpeedBoostInfo;

import java.util.ArrayList;
import java.util.List;

public final class DataRatingSectionItem
{
    private String sectionName;
    private List<PlanListItem> sumOfferDetailsAdapterItemList;
    private ArrayList<DataRatingPlan> dataRatingPlans;
    private InternetFixedSpeedInfo internetFixedSpeedInfo;
    private SpeedBoostInfo speedBoostInfo;

    /**
     * The raw ArrayList is stored with no element check, so an element that is not a
     * DataRatingPlan only fails when read as one through getDataRatingPlans.
     */
    public DataRatingSectionItem(String sectionName, ArrayList dataRatingPlans)
    {
        this.sectionName = sectionName;
        this.dataRatingPlans = dataRatingPlans;

    }// end of the DataRatingSectionItem class constructor

    public DataRatingSectionItem(String sectionName, ArrayList dataRatingPlans, ArrayList sumOfferDetailsAdapterItems)
    {
        this.sectionName = sectionName;
        this.dataRatingPlans = dataRatingPlans;
        this.sumOfferDetailsAdapterItemList = sumOfferDetailsAdapterItems;
    }

    public DataRatingSectionItem(String sectionName, InternetFixedSpeedInfo internetFixedSpeedInfo)
    {
        this.sectionName = sectionName;
        this.internetFixedSpeedInfo = internetFixedSpeedInfo;
    }


    public DataRatingSectionItem(String sectionName, SpeedBoostInfo speedBoostInfo)
    {
        this.sectionName = sectionName;
        this.speedBoostInfo = speedBoostInfo;
    }


    /**
     * Checks the payloads in order: the plans come first and count their size, then speed info or
     * speed boost info, each counting as one row, else 0. For example, 3 plans give 3, an empty
     * plan list gives 0, and a section built with speed info gives 1. Plan list items are never
     * counted.
     */
    public final int getItemCount()
    {
        if(dataRatingPlans != null) return dataRatingPlans.size();
        else if(internetFixedSpeedInfo != null) return 1;
        else if(speedBoostInfo != null) return 1;
        else return 0;
    }// end of the getItemCount() method


    public final ArrayList<DataRatingPlan> getDataRatingPlans()
    {
        return dataRatingPlans;
    }// end of the getDataRatingPlans() method


    public final InternetFixedSpeedInfo getInternetFixedSpeedInfo()
    {
        return internetFixedSpeedInfo;
    }// end of the getInternetFixedSpeedInfo() method

    public final String getSectionName()
    {
        return sectionName;
    }// end of the getSectionName() method


    public final SpeedBoostInfo getSpeedBoostInfo()
    {
        return speedBoostInfo;
    }// end of the getSpeedBoostInfo() method


    public final List getSumOfferDetailsAdapterItemList()
    {
        return sumOfferDetailsAdapterItemList;
    }// end of the getSumOfferDetailsAdapterItemList() method


}// end of the DataRatingSectionItem class
