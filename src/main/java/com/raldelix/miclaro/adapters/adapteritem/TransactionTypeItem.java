package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.TransactionType;

/**
 * Describes one transaction type row. All three ints are Android resource ids, two for strings and
 * one for a drawable, and are resolved through Resources at display time.
 */
public final class TransactionTypeItem {

    /**
     * Holds the description text string resource id of the transaction type described.
     */
    private int mDescriptionResourceId;

    /**
     * Holds the image resource id of the transaction type described.
     */
    private int mImageResourceId;

    /**
     * Holds the title text string resource id of the transaction type described.
     */
    private int mTitleResourceId;

    /**
     * Holds the transaction type described.
     */
    private TransactionType mTransactionType;

    /**
     * Image, title and description ids are all ints, in that order. Swapping them still compiles,
     * and the mistake only shows up as wrong text or images.
     */
    public TransactionTypeItem(final TransactionType transactionType, final int imageResourceId, final int titleResourceId, final int descriptionResourceId) {
        mTransactionType = transactionType;
        mImageResourceId = imageResourceId;
        mTitleResourceId = titleResourceId;
        mDescriptionResourceId = descriptionResourceId;
    }

    /**
     * Returns the description text string resource id of the transaction type described.
     *
     * @return The description text string resource id of the transaction type described.
     */
    public final int getDescriptionResourceId() {
        return mDescriptionResourceId;
    }

    /**
     * Returns the image resource id of the transaction type described.
     *
     * @return The image resource id of the transaction type described.
     */
    public final int getImageResourceId() {
        return mImageResourceId;
    }

    /**
     * Returns the title text string resource id of the transaction type described.
     *
     * @return The title text string resource id of the transaction type described.
     */
    public final int getTitleResourceId() {
        return mTitleResourceId;
    }

    /**
     * Returns the transaction type described.
     *
     * @return The transaction type described.
     */
    public final TransactionType getTransactionType() {
        return mTransactionType;
    }
}
