package com.raldelix.miclaro.adapters.adapteritem;

/**
 * Immutable once built: all four values come from the constructor and no setters exist. The image
 * id is an Android drawable resource id.
 */
public final class PrepaidFavoriteSubscriptionsInfoItem {

    /**
     * Holds the info text to be displayed in this item.
     */
    private final String mDescription;

    /**
     * Holds the image resource id of the badge to be displayed in this item.
     */
    private final int mImageResourceId;

    /**
     * Holds the title to be displayed in this item.
     */
    private final String mTitle;

    /**
     * Holds the view type to be displayed in this item.
     */
    private final PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType mViewType;

    /**
     * The view type comes first in the argument list but is assigned last; the order has no effect
     * because the fields are independent. Title and description are kept as given, null included.
     */
    public PrepaidFavoriteSubscriptionsInfoItem(final PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType viewType, final int imageResourceId, final String title, final String description) {

        mImageResourceId = imageResourceId;
        mTitle = title;
        mDescription = description;
        mViewType = viewType;
    }

    /**
     * Returns the info text to be displayed in this item.
     *
     * @return The info text to be displayed in this item.
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Returns the image resource id of the badge to be displayed in this item.
     *
     * @return The image resource id of the badge to be displayed in this item.
     */
    public final int getImageResourceId() {
        return mImageResourceId;
    }

    /**
     * Returns the title to be displayed in this item.
     *
     * @return The title to be displayed in this item.
     */
    public final String getTitle() {
        return mTitle;
    }

    /**
     * Returns the view type to be displayed in this item.
     *
     * @return The view type to be displayed in this item.
     */
    public final PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType getViewType() {
        return mViewType;
    }

    /**
     * The kinds of rows of the favorite numbers information screen; the adapter uses the ordinal
     * as the view type.
     */
    public enum PrepaidFavoriteSubscriptionsInformationItemViewType {
        INFORMATIVE_VIEW,
        DISCLAIMER_VIEW
    }

}
