package com.raldelix.miclaro.adapters.adapteritem;

/**
 * The class that represents a row inside a custom chooser dialog.
 */
public final class CustomChooserDialogItem {

    /**
     * The action to execute when the alert dialog item is pressed.
     */
    private CustomChooserDialogAdapterItem.Action action;

    /**
     * The image resource id of the image that will be displayed in the
     * dialog item
     */
    private int imageResourceId;

    /**
     * The text that represents the dialog item
     */
    private String text;

    /**
     * Creates an instance of this class with the given action, image resource id
     * and text for this item.
     *
     * @param action          the action to execute
     * @param imageResourceId the image resource id to display in the dialog item
     * @param text            the text to display
     */
    public CustomChooserDialogItem(final CustomChooserDialogAdapterItem.Action action, final int imageResourceId, final String text) {

        // Values are set only here, and nothing in the class changes them later. The image id is
        // an Android drawable resource id; the text is shown as given.
        this.action = action;
        this.imageResourceId = imageResourceId;
        this.text = text;
    }

    /**
     * Returns the action to execute when the alert dialog item is pressed.
     */
    public final CustomChooserDialogAdapterItem.Action getAction() {
        // The action is returned as stored; running it on press is left to the dialog adapter.
        return action;
    }

    /**
     * Returns the image resource id of the image that will be displayed in the
     * dialog item
     */
    public final int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the text that represents this item.
     */
    public final String getText() {
        return text;
    }
}
