package com.raldelix.miclaro.adapters.adapteritem;

/**
 * Helper class for handling a help item.
 */
public final class HelpAdapterItem {

    /**
     * Custom enumeration type that defines an item type.
     */
    public enum HelpAdapterItemType {
        /**
         * INVALID is what the empty constructor uses, so it marks an item whose type was never
         * set.
         */
        INVALID,
        FREQUENTLY_ASKED_QUESTIONS,
        REPORT_FAILURE,
        LOCATIONS,
        ABOUT,
        DEBUG_QUERY_ENDPOINT_URL,
        DEBUG_CHANGE_ENDPOINT_URL,
        DEBUG_QUERY_COMPILED_GIT_BRANCH,
        DEBUG_CLEAR_CACHE,
        DEBUG_QUERY_PRODUCT_FLAVOR,
    }

    // item type.
    public HelpAdapterItemType type;
    // title.
    public String title;
    // description.
    public String content;

    /**
     * Constructor.
     *
     * @param type    => item type.
     * @param title   => title.
     * @param content => description.
     */
    public HelpAdapterItem(final HelpAdapterItemType type,
                           final String title,
                           final String content) {

        this.type = type;
        this.title = title;
        this.content = content;
    }

    /**
     * Empty constructor.
     */
    public HelpAdapterItem() {

        // Title and content become empty strings, not null, so readers never get null from an item
        // built this way.
        this(HelpAdapterItemType.INVALID, "", "");
    }
}
