package com.raldelix.miclaro.adapters.adapteritem;

import android.text.Spanned;

/**
 * Helper object class used for handling a profile item.
 */
public final class ProfileAdapterItem {

    /**
     * Custom enumeration type that defines an item view type.
     */
    public enum ProfileAdapterItemType {
        BASIC_VIEW,
        BASIC_SUBTITLE_VIEW,
        BASIC_DISCLAIMER_VIEW,
        SWITCH_VIEW,
        HEADER_VIEW,
    }

    /**
     * Custom enumeration type that defines the allowed actions of a profile item.
     */
    public enum ProfileAdapterItemAction {
        CHANGE_PASSWORD,
        CONFIGURE_FINGERPRINT,
        PROMOTIONS_BY_EMAIL,
        CHANGE_EMAIL_ADDRESS,
        DELETE_ACCOUNT,
        MANAGE_LOGIN_GO_SERVICE,
        NOTIFICATION,
    }

    // item type.
    public ProfileAdapterItemType type;
    // item action.
    public ProfileAdapterItemAction action;
    // title.
    public String title;
    // description.
    public String description;
    // subtitle
    public Spanned subtitle;
    // disclaimer.
    public Spanned disclaimer;
    // icon res id.
    public int iconResId;
    // value res id.
    public int valueResId;
    // checked.
    public boolean checked;
    // switch state.
    public boolean switchEnabled;
    // content.
    public Spanned summary;

    /**
     * Method used for creating an instance of {@link ProfileAdapterItem} having the type {@link ProfileAdapterItemType#BASIC_SUBTITLE_VIEW}.
     *
     * @param title               => title.
     * @param iconResId           => icon res id.
     * @param description         => description.
     * @param valueResId          => value res id.
     * @param subtitle            => subtitle.
     * @param disclaimer          => disclaimer.
     * @param switchEnabled        => true if the item has a switch.
     * @param action              => action which will be executed when clicking one of the {@link ProfileAdapterItem}.
     * @return an instance of this class.
     */
    public static ProfileAdapterItem createBasicSubtitleItem(final String title,
                                                      final int iconResId,
                                                      final String description,
                                                      final int valueResId,
                                                      final Spanned subtitle,
                                                      final Spanned disclaimer,
                                                      final boolean switchEnabled,
                                                      final ProfileAdapterItemAction action) {

        // The factory is the only place these fields are filled. Checked and summary keep their
        // defaults of false and null.
        final ProfileAdapterItem instance = new ProfileAdapterItem();
        // The type is always BASIC_SUBTITLE_VIEW, even when switchEnabled is true.
        instance.type = ProfileAdapterItemType.BASIC_SUBTITLE_VIEW;
        instance.title = title;
        instance.iconResId = iconResId;
        instance.subtitle = subtitle;
        instance.description = description;
        instance.valueResId = valueResId;
        instance.action = action;
        // Per the parameter doc, switchEnabled tells whether the item has a switch, not whether
        // that switch is on; checked is left at false.
        instance.switchEnabled = switchEnabled;

        // With a null disclaimer the field stays null, the same as its default, so readers must
        // still expect null.
        if (disclaimer != null) {
            instance.disclaimer = disclaimer;
        }

        return instance;
    }
}
