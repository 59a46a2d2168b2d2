package com.raldelix.miclaro.adapters.adapteritem;

import java.util.ArrayList;

// this class represents all the tip items for a specific version.
public final class TipsVersionItem
{
    private float tipsForVersion;                       //the version for which these tips are shown
    private ArrayList<WelcomeTipItem> tipsItemList;     //the list of the tip items

    /**
     * The list is stored by reference, so later changes to it show here.
     */
    public TipsVersionItem(float tipsForVersion, ArrayList tipsItemList)
    {
        this.tipsForVersion = tipsForVersion;
        this.tipsItemList = tipsItemList;
    }// end of the TipsVersionItem class constructor


    public final float getTipsForVersion()
    {
        return tipsForVersion;

    }// end of the getTipsForVersion() method


    /**
     * Returns the same list instance that was passed in, not a copy.
     */
    public final ArrayList<WelcomeTipItem> getTipsItemList()
    {
        return tipsItemList;

    }// end of the getTipsItemList() method



}// end of the TipsVersionItem class
