/*
 * Immutable holder for how a result message is shown: a text color resource, an image resource and
 * the message text, all fixed at construction.
 */
package com.raldelix.miclaro.controller;

public final class ResultMessageStyle
{
    private final int textColorResourceId;
    private final CharSequence message;
    private final int imageResourceId;

    /**
     * The argument order is color, image, then message, which is not the order of the fields.
     */
    public ResultMessageStyle(final int textColorResourceId, final int imageResourceId,
                              final CharSequence message)
    {
        this.textColorResourceId = textColorResourceId;
        this.message = message;
        this.imageResourceId = imageResourceId;
    }

    public int getImageResourceId()
    {
        return imageResourceId;
    }

    public CharSequence getMessage()
    {
        return message;
    }

    public int getTextColorResourceId()
    {
        return textColorResourceId;
    }
}
