/*
 * Holds integer identifiers for dimension resources used by compat buttons, notifications, fast
 * scrolling and item drag and swipe handling, each exposed as a public static final field for
 * other code to pass around. Most get inline values; three are assigned in a static initializer.
 */
package app.res;

public final class DimenRes {
    /**
     * Fields with inline literal initializers are compile-time constants, so javac copies their
     * values into every class that reads them, and changing one here needs those readers
     * recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07006f;
    public static final int compat_button_inset_vertical_material = 0x7f070070;
    public static final int compat_button_padding_horizontal_material = 0x7f070071;
    public static final int compat_button_padding_vertical_material = 0x7f070072;
    public static final int compat_control_corner_material = 0x7f070073;
    public static final int compat_notification_large_icon_max_height = 0x7f070074;
    public static final int compat_notification_large_icon_max_width = 0x7f070075;
    /**
     * Blank finals like this must be assigned exactly once, which the static block does, and each
     * read is a real field access that triggers class initialization.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070125;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070126;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070127;
    public static final int notification_action_icon_size = 0x7f070172;
    public static final int notification_action_text_size = 0x7f070173;
    public static final int notification_big_circle_margin = 0x7f070174;
    public static final int notification_content_margin_start = 0x7f070175;
    public static final int notification_large_icon_height = 0x7f070176;
    public static final int notification_large_icon_width = 0x7f070177;
    public static final int notification_main_column_padding_top = 0x7f070179;
    public static final int notification_media_narrow_margin = 0x7f07017a;
    public static final int notification_right_icon_size = 0x7f07017b;
    public static final int notification_right_side_padding_top = 0x7f07017c;
    public static final int notification_small_icon_background_padding = 0x7f07017d;
    public static final int notification_small_icon_size_as_large = 0x7f07017e;
    public static final int notification_subtext_size = 0x7f07017f;
    public static final int notification_top_pad = 0x7f070180;
    public static final int notification_top_pad_large_text = 0x7f070181;

    static {
        // Assigning here rather than inline keeps these out of constant expressions, so they can't
        // serve as switch case labels or annotation values.
        fastscroll_default_thickness = 0x7f0700b4;
        fastscroll_margin = 0x7f0700b5;
        fastscroll_minimum_range = 0x7f0700b6;
    }
}
