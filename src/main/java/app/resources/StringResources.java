/*
 * Holds a flat table of named int identifiers. Each one is a public static final field that other
 * code reads by name instead of writing the raw number. The class has no methods and no instance
 * state, so callers never create or prepare it. Most values are constant expressions, which the
 * Java compiler copies into every class that reads them. Two fields are blank finals filled in by
 * the static block at the end, so they are read at run time and load this class when first
 * touched. Values strictly increase in declaration order, with the two late-assigned fields
 * counted at their declared positions, so no two names share a value.
 */
package app.resources;

/**
 * Declared abstract so that new StringResources() does not compile, since every member is static
 * and an instance would carry no data. Being abstract does not stop a subclass, and the static
 * fields stay reachable through a subclass name too.
 */
public abstract class StringResources {
	/**
	 * Opens a run of 27 consecutive values, from 2132017153 here up to 2132017179 at
	 * abc_toolbar_collapse_description, each one more than the line before. Every value in the
	 * table is below Integer.MAX_VALUE of 2147483647. The largest, 2132019190 at the end, leaves a
	 * margin of 15464457, so new numbers in this range still fit in an int.
	 */
	public static final int abc_action_bar_home_description=2132017153;
public static final int abc_action_bar_up_description=2132017154;
public static final int abc_action_menu_overflow_description=2132017155;
public static final int abc_action_mode_done=2132017156;
public static final int abc_activity_chooser_view_see_all=2132017157;
public static final int abc_activitychooserview_choose_application=2132017158;
/**
 * abc_capital_off and abc_capital_on differ by exactly 1 (2132017159 and 2132017160), but nothing
 * in the class enforces that adjacency, so code should compare against the named field rather than
 * compute one value from the other.
 */
public static final int abc_capital_off=2132017159;
public static final int abc_capital_on=2132017160;
public static final int abc_menu_alt_shortcut_label=2132017161;
public static final int abc_menu_ctrl_shortcut_label=2132017162;
public static final int abc_menu_delete_shortcut_label=2132017163;
public static final int abc_menu_enter_shortcut_label=2132017164;
public static final int abc_menu_function_shortcut_label=2132017165;
public static final int abc_menu_meta_shortcut_label=2132017166;
public static final int abc_menu_shift_shortcut_label=2132017167;
public static final int abc_menu_space_shortcut_label=2132017168;
public static final int abc_menu_sym_shortcut_label=2132017169;
public static final int abc_prepend_shortcut_label=2132017170;
public static final int abc_search_hint=2132017171;
public static final int abc_searchview_description_clear=2132017172;
public static final int abc_searchview_description_query=2132017173;
public static final int abc_searchview_description_search=2132017174;
public static final int abc_searchview_description_submit=2132017175;
public static final int abc_searchview_description_voice=2132017176;
public static final int abc_shareactionprovider_share_with=2132017177;
public static final int abc_shareactionprovider_share_with_application=2132017178;
public static final int abc_toolbar_collapse_description=2132017179;
/**
 * The run breaks here: 2132017266 follows 2132017179, a gap of 87 values that no field in this
 * class uses. Gaps like this recur below, so a number lying between two fields is not guaranteed
 * to have a name here.
 */
public static final int appbar_scrolling_view_behavior=2132017266;
public static final int bottom_sheet_behavior=2132017316;
public static final int bottomsheet_action_collapse=2132017318;
public static final int bottomsheet_action_expand=2132017319;
public static final int bottomsheet_action_expand_halfway=2132017320;
public static final int bottomsheet_drag_handle_clicked=2132017321;
public static final int bottomsheet_drag_handle_content_description=2132017322;
/**
 * Seven call_notification_ values fill 2132017335 to 2132017341 without gaps.
 */
public static final int call_notification_answer_action=2132017335;
public static final int call_notification_answer_video_action=2132017336;
public static final int call_notification_decline_action=2132017337;
public static final int call_notification_hang_up_action=2132017338;
public static final int call_notification_incoming_text=2132017339;
public static final int call_notification_ongoing_text=2132017340;
public static final int call_notification_screening_text=2132017341;
public static final int character_counter_content_description=2132017389;
/**
 * The three character_counter_ values, 2132017389 to 2132017391, are consecutive, 67 above the
 * bottomsheet_ value just before them.
 */
public static final int character_counter_overflowed_content_description=2132017390;
public static final int character_counter_pattern=2132017391;
public static final int clear_text_end_icon_content_description=2132017413;
public static final int close_drawer=2132017418;
public static final int close_sheet=2132017421;
/**
 * Another jump, from 2132017421 at close_sheet to 2132017776, a gap of 355.
 */
public static final int default_error_message=2132017776;
public static final int default_popup_window_title=2132017780;
public static final int dropdown_menu=2132017834;
public static final int error_a11y_label=2132017881;
public static final int error_icon_content_description=2132017888;
public static final int exposed_dropdown_menu_content_description=2132017911;
public static final int fab_transformation_scrim_behavior=2132017916;
public static final int fab_transformation_sheet_behavior=2132017917;
public static final int hide_bottom_view_on_scroll_behavior=2132017989;
public static final int icon_content_description=2132018030;
public static final int in_progress=2132018047;
public static final int indeterminate=2132018058;
/**
 * Blank final: it gets no value here because the static block at the end assigns 2132018113. That
 * keeps the ascending order, since the value lies between indeterminate (2132018058) and
 * item_view_role_description (2132018114). Unlike its neighbours it is not a constant expression,
 * so it cannot be a case label in a switch, and each reader fetches it from this class at run time
 * instead of carrying a copied number.
 */
public static final int invoice_amount_icon;
public static final int item_view_role_description=2132018114;
/**
 * The m3_ group runs from 2132018160 to 2132018175, 16 consecutive values, and the m3c_ group on
 * the following lines continues straight on from 2132018176 with no gap between the two groups.
 */
public static final int m3_exceed_max_badge_text_suffix=2132018160;
public static final int m3_ref_typeface_brand_medium=2132018161;
public static final int m3_ref_typeface_brand_regular=2132018162;
public static final int m3_ref_typeface_plain_medium=2132018163;
public static final int m3_ref_typeface_plain_regular=2132018164;
public static final int m3_sys_motion_easing_emphasized=2132018165;
public static final int m3_sys_motion_easing_emphasized_accelerate=2132018166;
public static final int m3_sys_motion_easing_emphasized_decelerate=2132018167;
public static final int m3_sys_motion_easing_emphasized_path_data=2132018168;
public static final int m3_sys_motion_easing_legacy=2132018169;
public static final int m3_sys_motion_easing_legacy_accelerate=2132018170;
public static final int m3_sys_motion_easing_legacy_decelerate=2132018171;
public static final int m3_sys_motion_easing_linear=2132018172;
public static final int m3_sys_motion_easing_standard=2132018173;
public static final int m3_sys_motion_easing_standard_accelerate=2132018174;
public static final int m3_sys_motion_easing_standard_decelerate=2132018175;
/**
 * The m3c_ entries span 2132018176 to 2132018232, 57 names on 57 consecutive values, so no free
 * value remains inside the run for a new name.
 */
public static final int m3c_bottom_sheet_collapse_description=2132018176;
public static final int m3c_bottom_sheet_dismiss_description=2132018177;
public static final int m3c_bottom_sheet_drag_handle_description=2132018178;
public static final int m3c_bottom_sheet_expand_description=2132018179;
public static final int m3c_bottom_sheet_pane_title=2132018180;
public static final int m3c_date_input_headline=2132018181;
public static final int m3c_date_input_headline_description=2132018182;
public static final int m3c_date_input_invalid_for_pattern=2132018183;
public static final int m3c_date_input_invalid_not_allowed=2132018184;
public static final int m3c_date_input_invalid_year_range=2132018185;
public static final int m3c_date_input_label=2132018186;
public static final int m3c_date_input_no_input_description=2132018187;
public static final int m3c_date_input_title=2132018188;
public static final int m3c_date_picker_headline=2132018189;
public static final int m3c_date_picker_headline_description=2132018190;
public static final int m3c_date_picker_navigate_to_year_description=2132018191;
public static final int m3c_date_picker_no_selection_description=2132018192;
public static final int m3c_date_picker_scroll_to_earlier_years=2132018193;
public static final int m3c_date_picker_scroll_to_later_years=2132018194;
public static final int m3c_date_picker_switch_to_calendar_mode=2132018195;
public static final int m3c_date_picker_switch_to_day_selection=2132018196;
public static final int m3c_date_picker_switch_to_input_mode=2132018197;
public static final int m3c_date_picker_switch_to_next_month=2132018198;
public static final int m3c_date_picker_switch_to_previous_month=2132018199;
public static final int m3c_date_picker_switch_to_year_selection=2132018200;
public static final int m3c_date_picker_title=2132018201;
public static final int m3c_date_picker_today_description=2132018202;
public static final int m3c_date_picker_year_picker_pane_title=2132018203;
public static final int m3c_date_range_input_invalid_range_input=2132018204;
public static final int m3c_date_range_input_title=2132018205;
public static final int m3c_date_range_picker_day_in_range=2132018206;
public static final int m3c_date_range_picker_end_headline=2132018207;
public static final int m3c_date_range_picker_scroll_to_next_month=2132018208;
public static final int m3c_date_range_picker_scroll_to_previous_month=2132018209;
public static final int m3c_date_range_picker_start_headline=2132018210;
public static final int m3c_date_range_picker_title=2132018211;
public static final int m3c_dialog=2132018212;
public static final int m3c_dropdown_menu_collapsed=2132018213;
public static final int m3c_dropdown_menu_expanded=2132018214;
public static final int m3c_dropdown_menu_toggle=2132018215;
public static final int m3c_search_bar_search=2132018216;
public static final int m3c_snackbar_dismiss=2132018217;
public static final int m3c_suggestions_available=2132018218;
public static final int m3c_time_picker_am=2132018219;
public static final int m3c_time_picker_hour=2132018220;
public static final int m3c_time_picker_hour_24h_suffix=2132018221;
public static final int m3c_time_picker_hour_selection=2132018222;
public static final int m3c_time_picker_hour_suffix=2132018223;
public static final int m3c_time_picker_hour_text_field=2132018224;
public static final int m3c_time_picker_minute=2132018225;
public static final int m3c_time_picker_minute_selection=2132018226;
public static final int m3c_time_picker_minute_suffix=2132018227;
public static final int m3c_time_picker_minute_text_field=2132018228;
public static final int m3c_time_picker_period_toggle_description=2132018229;
public static final int m3c_time_picker_pm=2132018230;
public static final int m3c_tooltip_long_press_label=2132018231;
public static final int m3c_tooltip_pane_description=2132018232;
/**
 * The material_ values restart at 2132018251, 19 after the last m3c_ value, and run unbroken for
 * 22 names up to 2132018272.
 */
public static final int material_clock_display_divider=2132018251;
public static final int material_clock_toggle_content_description=2132018252;
public static final int material_hour_24h_suffix=2132018253;
public static final int material_hour_selection=2132018254;
public static final int material_hour_suffix=2132018255;
public static final int material_minute_selection=2132018256;
public static final int material_minute_suffix=2132018257;
public static final int material_motion_easing_accelerated=2132018258;
public static final int material_motion_easing_decelerated=2132018259;
public static final int material_motion_easing_emphasized=2132018260;
public static final int material_motion_easing_linear=2132018261;
public static final int material_motion_easing_standard=2132018262;
public static final int material_slider_range_end=2132018263;
public static final int material_slider_range_start=2132018264;
public static final int material_slider_value=2132018265;
public static final int material_timepicker_am=2132018266;
public static final int material_timepicker_clock_mode_description=2132018267;
public static final int material_timepicker_hour=2132018268;
public static final int material_timepicker_minute=2132018269;
public static final int material_timepicker_pm=2132018270;
public static final int material_timepicker_select_time=2132018271;
public static final int material_timepicker_text_input_mode_description=2132018272;
/**
 * The mtrl_ values begin at 2132018390, a gap of 118 after 2132018272, and cover 62 consecutive
 * numbers through 2132018451 at mtrl_timepicker_confirm.
 */
public static final int mtrl_badge_numberless_content_description=2132018390;
public static final int mtrl_checkbox_button_icon_path_checked=2132018391;
public static final int mtrl_checkbox_button_icon_path_group_name=2132018392;
public static final int mtrl_checkbox_button_icon_path_indeterminate=2132018393;
public static final int mtrl_checkbox_button_icon_path_name=2132018394;
public static final int mtrl_checkbox_button_path_checked=2132018395;
public static final int mtrl_checkbox_button_path_group_name=2132018396;
public static final int mtrl_checkbox_button_path_name=2132018397;
public static final int mtrl_checkbox_button_path_unchecked=2132018398;
public static final int mtrl_checkbox_state_description_checked=2132018399;
public static final int mtrl_checkbox_state_description_indeterminate=2132018400;
public static final int mtrl_checkbox_state_description_unchecked=2132018401;
public static final int mtrl_chip_close_icon_content_description=2132018402;
public static final int mtrl_exceed_max_badge_number_content_description=2132018403;
public static final int mtrl_exceed_max_badge_number_suffix=2132018404;
public static final int mtrl_picker_a11y_next_month=2132018405;
public static final int mtrl_picker_a11y_prev_month=2132018406;
public static final int mtrl_picker_announce_current_range_selection=2132018407;
public static final int mtrl_picker_announce_current_selection=2132018408;
public static final int mtrl_picker_announce_current_selection_none=2132018409;
public static final int mtrl_picker_cancel=2132018410;
public static final int mtrl_picker_confirm=2132018411;
public static final int mtrl_picker_date_header_selected=2132018412;
public static final int mtrl_picker_date_header_title=2132018413;
public static final int mtrl_picker_date_header_unselected=2132018414;
public static final int mtrl_picker_day_of_week_column_header=2132018415;
public static final int mtrl_picker_end_date_description=2132018416;
public static final int mtrl_picker_invalid_format=2132018417;
public static final int mtrl_picker_invalid_format_example=2132018418;
public static final int mtrl_picker_invalid_format_use=2132018419;
public static final int mtrl_picker_invalid_range=2132018420;
public static final int mtrl_picker_navigate_to_current_year_description=2132018421;
public static final int mtrl_picker_navigate_to_year_description=2132018422;
public static final int mtrl_picker_out_of_range=2132018423;
public static final int mtrl_picker_range_header_only_end_selected=2132018424;
public static final int mtrl_picker_range_header_only_start_selected=2132018425;
public static final int mtrl_picker_range_header_selected=2132018426;
public static final int mtrl_picker_range_header_title=2132018427;
public static final int mtrl_picker_range_header_unselected=2132018428;
public static final int mtrl_picker_save=2132018429;
public static final int mtrl_picker_start_date_description=2132018430;
public static final int mtrl_picker_text_input_date_hint=2132018431;
public static final int mtrl_picker_text_input_date_range_end_hint=2132018432;
public static final int mtrl_picker_text_input_date_range_start_hint=2132018433;
public static final int mtrl_picker_text_input_day_abbr=2132018434;
public static final int mtrl_picker_text_input_month_abbr=2132018435;
public static final int mtrl_picker_text_input_year_abbr=2132018436;
public static final int mtrl_picker_today_description=2132018437;
public static final int mtrl_picker_toggle_to_calendar_input_mode=2132018438;
public static final int mtrl_picker_toggle_to_day_selection=2132018439;
public static final int mtrl_picker_toggle_to_text_input_mode=2132018440;
public static final int mtrl_picker_toggle_to_year_selection=2132018441;
public static final int mtrl_switch_thumb_group_name=2132018442;
public static final int mtrl_switch_thumb_path_checked=2132018443;
public static final int mtrl_switch_thumb_path_morphing=2132018444;
public static final int mtrl_switch_thumb_path_name=2132018445;
public static final int mtrl_switch_thumb_path_pressed=2132018446;
public static final int mtrl_switch_thumb_path_unchecked=2132018447;
public static final int mtrl_switch_track_decoration_path=2132018448;
public static final int mtrl_switch_track_path=2132018449;
public static final int mtrl_timepicker_cancel=2132018450;
public static final int mtrl_timepicker_confirm=2132018451;
/**
 * navigation_menu (2132018477), not_selected (2132018528) and password_toggle_content_description
 * (2132018587) are spaced 51 and 59 apart, with nothing named in between.
 */
public static final int navigation_menu=2132018477;
public static final int not_selected=2132018528;
public static final int password_toggle_content_description=2132018587;
/**
 * The path_password_ values start at 2132018589, skipping 2132018588 after
 * password_toggle_content_description at 2132018587.
 */
public static final int path_password_eye=2132018589;
public static final int path_password_eye_mask_strike_through=2132018590;
public static final int path_password_eye_mask_visible=2132018591;
public static final int path_password_strike_through=2132018592;
/**
 * range_end and range_start are adjacent (2132018836 and 2132018837) but far from the preceding
 * field, 2132018592.
 */
public static final int range_end=2132018836;
public static final int range_start=2132018837;
public static final int search_menu_title=2132018999;
/**
 * searchbar_scrolling_view_behavior at 2132019000 directly follows search_menu_title at
 * 2132018999, and the four fields from search_menu_title on are consecutive across that rollover.
 */
public static final int searchbar_scrolling_view_behavior=2132019000;
public static final int searchview_clear_text_content_description=2132019001;
public static final int searchview_navigation_content_description=2132019002;
public static final int selected=2132019022;
/**
 * Second blank final, set to 2132019053 by the static block. It sits between selected (2132019022)
 * and service_validation (2132019055), which leaves 2132019054 unnamed. Like invoice_amount_icon,
 * it must be assigned exactly once before class initialization finishes, or the class does not
 * compile.
 */
public static final int service_type;
public static final int service_validation=2132019055;
public static final int side_sheet_accessibility_pane_title=2132019081;
public static final int side_sheet_behavior=2132019082;
/**
 * state_empty at 2132019112 is followed by state_off at 2132019114, so 2132019113 has no name
 * here.
 */
public static final int state_empty=2132019112;
public static final int state_off=2132019114;
public static final int state_on=2132019115;
public static final int status_bar_notification_info_overflow=2132019117;
/**
 * switch_role at 2132019160 and tab at 2132019161 are adjacent, after a jump of 43 from
 * 2132019117.
 */
public static final int switch_role=2132019160;
public static final int tab=2132019161;
public static final int template_percent=2132019166;
public static final int tooltip_description=2132019189;
/**
 * Highest value in the table, 2132019190. Any field appended after it in this order needs a larger
 * number to keep the ascending sequence.
 */
public static final int tooltip_label=2132019190;

	// Assigned at class init, so these are not compile-time constants
	static {
		// Static initializers run in textual order when the class is first initialized, and this
		// block comes last, so invoice_amount_icon holds 0 until this line runs. Nothing earlier
		// in this class reads it, so code outside the class sees 2132018113. Removing this
		// assignment leaves a blank final unset, which javac rejects.
		invoice_amount_icon=2132018113;
		// This value lives only in this class's initializer and is not copied into callers.
		// Changing 2132019053 therefore reaches readers without recompiling them, whereas a
		// changed constant field above is seen only by reading classes that have been recompiled.
		service_type=2132019053;
	}
}
