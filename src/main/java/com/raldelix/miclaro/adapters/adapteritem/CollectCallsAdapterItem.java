package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * A collect-calls row. The description and view type are fixed at construction.
 */
public final class CollectCallsAdapterItem
{
    private final String mDescription;
    private final AdapterItemType mItemViewType;
    private int mImageResourceId;
    private String mTitle;

    /**
     * Delegates first, because this(...) must be the first statement, then adds the default circle
     * image and the title.
     */
    public CollectCallsAdapterItem(AdapterItemType itemViewType, String title, String description)
    {
        this(itemViewType, description);
        mImageResourceId = R.drawable.collect_calls_circle_100dp;
        mTitle = title;
    }// end of the Collect calls adapter item class overloaded constructor


    /**
     * With this constructor the image id stays 0 and the title stays null.
     */
    public CollectCallsAdapterItem(AdapterItemType itemViewType, String description)
    {
        mItemViewType = itemViewType;
        mDescription = description;

    }// end of the collect calls adapter item class constructor


    public final String getDescription()
    {
        return mDescription;
    }// end of the getDescription() method


    public final int getImageResourceId()
    {
        return mImageResourceId;
    }// end of the getImageResourceId() method

    public final AdapterItemType getItemViewType()
    {
        return mItemViewType;
    }// end of the getItemViewType() method


    public final String getTitle()
    {
        return mTitle;
    }// end of the getTitle() method



}// end of the CollectCallsAdapterItem class
