package com.raldelix.miclaro.adapters.adapteritem;

public final class IconTextItem {

    final GenericAdapterItem2 outer;

    /**
     * Holds the image resource id of this image text item.
     */
    private int imageResourceId;

    /**
     * Holds the text resource id of this image text item.
     */
    private int textResourceId;

    /**
     * Whether to use padding on left side.
     */
    private boolean useLeftPadding;

    /**
     * Keeps a reference to the given GenericAdapterItem2, which stays reachable as long as this
     * item is. Both ints are Android resource ids, one for a drawable and one for a string.
     */
    public IconTextItem(final GenericAdapterItem2 outer, final int imageResourceId, final int textResourceId, final boolean useLeftPadding) {

        this.outer = outer;
        this.imageResourceId = imageResourceId;
        this.textResourceId = textResourceId;
        this.useLeftPadding = useLeftPadding;
    }

    /**
     * Returns the image resource id of this image text item.
     *
     * @return The image resource id of this image text item.
     */
    public final int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the text resource id of this image text item.
     *
     * @return The text resource id of this image text item.
     */
    public final int getTextResourceId() {
        return textResourceId;
    }

    /**
     * Whether to use padding on left side.
     *
     * @return Whether to use padding on left side.
     */
    public final boolean isUseLeftPadding() {
        return useLeftPadding;
    }
}
