/*
 * Groups fixed int ids for dimension entries: compat button insets, padding and corner size, a
 * default drawer elevation, and notification icon sizes, margins and padding. Each constant is a
 * plain int with no behaviour attached.
 */
package app.resources2;

public abstract class DimenIds {

    /**
     * Compile-time constants are copied into the callers that read them, so a changed value here
     * reaches only code that is compiled again afterwards.
     */
    public static final int compat_button_inset_horizontal_material = 2131165304;
    public static final int compat_button_inset_vertical_material = 2131165305;
    public static final int compat_button_padding_horizontal_material = 2131165306;
    public static final int compat_button_padding_vertical_material = 2131165307;
    public static final int compat_control_corner_material = 2131165308;
    public static final int compat_notification_large_icon_max_height = 2131165309;
    public static final int compat_notification_large_icon_max_width = 2131165310;
    /**
     * The drawer elevation id sits between the compat button group and the notification group.
     */
    public static final int def_drawer_elevation = 2131165312;
    /**
     * The notification entries cover action icons and text, large and small icons, margins, column
     * and side padding, and subtext size.
     */
    public static final int notification_action_icon_size = 2131166021;
    public static final int notification_action_text_size = 2131166022;
    public static final int notification_big_circle_margin = 2131166023;
    public static final int notification_content_margin_start = 2131166024;
    public static final int notification_large_icon_height = 2131166025;
    public static final int notification_large_icon_width = 2131166026;
    public static final int notification_main_column_padding_top = 2131166027;
    public static final int notification_media_narrow_margin = 2131166028;
    public static final int notification_right_icon_size = 2131166029;
    public static final int notification_right_side_padding_top = 2131166030;
    public static final int notification_small_icon_background_padding = 2131166031;
    public static final int notification_small_icon_size_as_large = 2131166032;
    public static final int notification_subtext_size = 2131166033;
    public static final int notification_top_pad = 2131166034;
    public static final int notification_top_pad_large_text = 2131166035;
}
