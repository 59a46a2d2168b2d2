package com.raldelix.miclaro.adapters.adapteritem;

/**
 * Immutable description of one payment option row. Both ints are Android resource ids, not display
 * values, and must be resolved through Resources before use.
 */
public final class PaymentOptionsItemInfo {

    /**
     * Holds the image resource id of this item.
     */
    private final int imageResourceId;

    /**
     * Holds the view type of this item.
     */
    private final PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType itemType;

    /**
     * Holds the title resource id of this item.
     */
    private final int titleResourceId;

    /**
     * Argument order is type, image, title. Both ids are ints, so swapping them still compiles.
     */
    public PaymentOptionsItemInfo(final PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType itemType, final int imageResourceId, final int titleResourceId) {

        this.itemType = itemType;
        this.imageResourceId = imageResourceId;
        this.titleResourceId = titleResourceId;
    }

    /**
     * Returns the image resource id of this item.
     *
     * @return The image resource id of this item.
     */
    public final int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the view type of this item.
     *
     * @return The view type of this item.
     */
    public final PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType getItemType() {
        return itemType;
    }

    /**
     * Returns the title resource id of this item.
     *
     * @return The title resource id of this item.
     */
    public final int getTitleResourceId() {
        return titleResourceId;
    }

    /**
     * The payment options offered on the payments tab.
     */
    public enum PaymentOptionsViewAdapterItemType {
        BILLS_PAYMENT,
        RECURRING_PAYMENTS,
        PAYMENT_AGREEMENTS,
        PAYMENT_EXTENSIONS
    }

}
