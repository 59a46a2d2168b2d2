package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.R;

/**
 * A row in the manage-service list, built through the two factories.
 */
public final class ManageServiceAdapterItem
{
    private ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType viewType;
    private String imageUrl;
    private int defaultImageResourceId;
    private String title;
    private String subTitle;


    /*==============================================================================================================
     =============================================== GETTERS ========================================================
     ==============================================================================================================*/

    public final int getDefaultImageResourceId()
    {
        return this.defaultImageResourceId;
    }//end of the getDefaultImageResourceId() method

    public final String getImageUrl()
    {
        return this.imageUrl;
    }//end of the getImageUrl() method

    public final String getSubTitle()
    {
        return this.subTitle;
    }//end of the getSubTitle() method

    public final String getTitle()
    {
        return this.title;
    }//end of the getTitle() method

    public final ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType getViewType()
    {
        return this.viewType;
    }//end of the getViewType() method

    //Create a basic item
    public static ManageServiceAdapterItem createBasicItem(String imageUrl, String title, String subTitle)
    {
        ManageServiceAdapterItem basicItem = new ManageServiceAdapterItem();
        basicItem.viewType = ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType.BASIC_VIEW;
        basicItem.imageUrl = imageUrl;
        basicItem.defaultImageResourceId = R.drawable.claro_tv_service_default_icon_48dp;
        basicItem.title = title;
        basicItem.subTitle = subTitle;
        return basicItem;

    }// end of the createBasicItem() method

    //Create a header
    public static ManageServiceAdapterItem createHeaderItem(String title)
    {
        ManageServiceAdapterItem headerItem = new ManageServiceAdapterItem();
        headerItem.viewType = ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType.HEADER_VIEW;
        headerItem.title = title;
        return headerItem;
    }//end of the createHeaderItem() method

}// end of the ManageServiceAdapterItem class
