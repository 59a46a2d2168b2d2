package com.raldelix.miclaro.adapters.adapteritem;

/**
 * Helper class that defines a custom chooser dialog item.
 */
public final class CustomChooserDialogAdapterItem {

    /**
     * Actions the chooser dialog can offer for an item.
     */
    public enum Action {
        CHANGE_IMAGE,
        CHANGE_NICKNAME,
    }

    // action.
    public Action action;
    // position.
    public int position;
    // display text.
    public String text;

    /**
     * Constructor.
     *
     * @param action   => action.
     * @param position => position;
     * @param text     => display text.
     */
    public CustomChooserDialogAdapterItem(final Action action,
                                          final int position,
                                          final String text) {

        // All fields stay public and writable after construction.
        this.action = action;
        this.position = position;
        this.text = text;
    }
}
