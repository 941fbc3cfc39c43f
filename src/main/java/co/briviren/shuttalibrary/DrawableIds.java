/*
 * Gives each listed name a fixed int identifier. Every field is a public static final int set from
 * a literal, so each is a compile-time constant that the compiler copies into the classes that
 * read it. A changed value reaches those classes only after they are recompiled. Values rise
 * strictly in declaration order from 2131230726 to 2131231160 and none repeats. The gaps between
 * neighbours vary widely, so no identifier can be derived from another by arithmetic.
 */
package co.briviren.shuttalibrary;

/**
 * final blocks subclassing only; the public constructor below still allows instances, which hold
 * no state since all fields are static.
 */
public final class DrawableIds {
    /**
     * This field and the 85 after it, through avd_show_password, fill the unbroken range
     * 2131230726 to 2131230811, each one above the previous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    /**
     * Numeric suffixes such as _000 and _015 are part of the names and are unrelated to the
     * values, which here are 2131230730 and 2131230731.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_material = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    public static final int abc_vector_test = 2131230809;

    /**
     * avd_hide_password and avd_show_password close the opening run with 2131230810 and
     * 2131230811.
     */
    public static final int avd_hide_password = 2131230810;

    public static final int avd_show_password = 2131230811;

    /**
     * color_cursor is 2131230816, five above avd_show_password, so code stepping by one from the
     * first field would reach values that no field here names.
     */
    public static final int color_cursor = 2131230816;

    /**
     * The six design_ fields take consecutive values 2131230872 to 2131230877, 56 above
     * color_cursor.
     */
    public static final int design_bottom_navigation_item_background = 2131230872;

    public static final int design_fab_background = 2131230873;

    public static final int design_ic_visibility = 2131230874;

    public static final int design_ic_visibility_off = 2131230875;

    public static final int design_password_eye = 2131230876;

    public static final int design_snackbar_background = 2131230877;

    /**
     * The thirteen exo_ fields from here to exo_edit_mode_logo fill 2131230879 to 2131230891; they
     * start two above design_snackbar_background, so 2131230878 has no field.
     */
    public static final int exo_controls_fastforward = 2131230879;

    public static final int exo_controls_fullscreen_enter = 2131230880;

    public static final int exo_controls_fullscreen_exit = 2131230881;

    public static final int exo_controls_next = 2131230882;

    public static final int exo_controls_pause = 2131230883;

    public static final int exo_controls_play = 2131230884;

    public static final int exo_controls_previous = 2131230885;

    public static final int exo_controls_repeat_all = 2131230886;

    public static final int exo_controls_repeat_off = 2131230887;

    public static final int exo_controls_repeat_one = 2131230888;

    public static final int exo_controls_rewind = 2131230889;

    public static final int exo_controls_shuffle = 2131230890;

    public static final int exo_edit_mode_logo = 2131230891;

    /**
     * The three ic_cancel fields are consecutive, 2131230909 to 2131230911.
     */
    public static final int ic_cancel = 2131230909;

    public static final int ic_cancel_black_45dp = 2131230910;

    public static final int ic_cancel_white_45dp = 2131230911;

    /**
     * ic_launch stands alone at 2131230947, 36 above ic_cancel_white_45dp.
     */
    public static final int ic_launch = 2131230947;

    /**
     * The three ic_mtrl_chip fields are consecutive, 2131230969 to 2131230971.
     */
    public static final int ic_mtrl_chip_checked_black = 2131230969;

    public static final int ic_mtrl_chip_checked_circle = 2131230970;

    public static final int ic_mtrl_chip_close_circle = 2131230971;

    /**
     * The img_ fields are not evenly spaced: 2131231002, 2131231006 and 2131231010, then a run of
     * four from 2131231011 to 2131231014, then 2131231026.
     */
    public static final int img_button_box_notification = 2131231002;

    public static final int img_check_48dp = 2131231006;

    public static final int img_incorrect = 2131231010;

    public static final int img_joystick_72dp = 2131231011;

    public static final int img_joystick_hint_96dp = 2131231012;

    public static final int img_joystick_outline_128dp = 2131231013;

    public static final int img_loader = 2131231014;

    public static final int img_warning_48dp = 2131231026;

    /**
     * mtrl_snackbar_background is 2131231098, 72 above img_warning_48dp at 2131231026, and
     * mtrl_tabs_default_indicator follows at 2131231099.
     */
    public static final int mtrl_snackbar_background = 2131231098;

    public static final int mtrl_tabs_default_indicator = 2131231099;

    /**
     * navigation_empty_icon is 2131231101, so no field here holds 2131231100.
     */
    public static final int navigation_empty_icon = 2131231101;

    /**
     * From notif_container_black through notify_panel_notification_icon_bg, thirteen fields take
     * the unbroken range 2131231102 to 2131231114.
     */
    public static final int notif_container_black = 2131231102;

    public static final int notification_action_background = 2131231103;

    public static final int notification_bg = 2131231104;

    public static final int notification_bg_low = 2131231105;

    public static final int notification_bg_low_normal = 2131231106;

    public static final int notification_bg_low_pressed = 2131231107;

    public static final int notification_bg_normal = 2131231108;

    public static final int notification_bg_normal_pressed = 2131231109;

    public static final int notification_icon_background = 2131231110;

    public static final int notification_template_icon_bg = 2131231111;

    public static final int notification_template_icon_low_bg = 2131231112;

    public static final int notification_tile_bg = 2131231113;

    public static final int notify_panel_notification_icon_bg = 2131231114;

    /**
     * The two ripple_effect fields are 2131231116 and 2131231118, and no field here holds
     * 2131231117 between them.
     */
    public static final int ripple_effect_recycler_view = 2131231116;

    public static final int ripple_effect_white_rectangle = 2131231118;

    /**
     * The four shape_ fields come in two consecutive pairs: 2131231130 and 2131231131, then
     * 2131231137 and 2131231138.
     */
    public static final int shape_light_blue_rectangle_with_ripple = 2131231130;

    public static final int shape_light_gray_rectangle_with_ripple = 2131231131;

    public static final int shape_briviren_dialog_white_circle = 2131231137;

    public static final int shape_briviren_dialog_white_rectangle = 2131231138;

    /**
     * The three fields from here are consecutive, 2131231141 to 2131231143, and the tooltip_frame
     * pair follows at 2131231145 and 2131231146.
     */
    public static final int briviren_code = 2131231141;

    public static final int briviren_loader_animated = 2131231142;

    public static final int briviren_loader_vector = 2131231143;

    public static final int tooltip_frame_dark = 2131231145;

    public static final int tooltip_frame_light = 2131231146;

    /**
     * vector_loader and vector_loader_animated hold 2131231159 and 2131231160, the two largest
     * values here. The top one is only 16252487 below Integer.MAX_VALUE, so adding two of these
     * ids overflows to a negative int.
     */
    public static final int vector_loader = 2131231159;

    public static final int vector_loader_animated = 2131231160;

    /**
     * Empty public constructor; an instance reads and sets nothing because every field is static,
     * so callers use DrawableIds.name directly.
     */
    public DrawableIds() {
    }
}
