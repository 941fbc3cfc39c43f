/*
 * Assigns each view name a fixed int identifier. WebViewActivity passes progress_web_view and
 * web_view to findViewById to find its progress bar and web view in the layout it has just set.
 * Every field is a public static final int set from a literal, so each is a compile-time constant
 * copied into the classes that read it. A changed value reaches them only after they are
 * recompiled. Values rise strictly in declaration order, from 2131296287 to 2131297230, with no
 * repeats, so any of them can serve as a distinct switch label.
 */
package co.briviren.shuttalibrary;

/**
 * Marking the class final only blocks subclassing; the public constructor at the end still allows
 * instances, which hold nothing because every member is static.
 */
public final class ViewIds {
    /**
     * action0 through action_bar_title hold eight consecutive values, 2131296287 to 2131296294,
     * and the run breaks right after.
     */
    public static final int action0 = 2131296287;

    public static final int action_bar = 2131296288;

    public static final int action_bar_activity_content = 2131296289;

    public static final int action_bar_container = 2131296290;

    public static final int action_bar_root = 2131296291;

    public static final int action_bar_spinner = 2131296292;

    public static final int action_bar_subtitle = 2131296293;

    public static final int action_bar_title = 2131296294;

    /**
     * action_container is 2131296296, two above action_bar_title's 2131296294, so the spacing
     * between neighbours is not fixed and no id may be computed from another by adding an offset.
     */
    public static final int action_container = 2131296296;

    public static final int action_context_bar = 2131296297;

    public static final int action_divider = 2131296299;

    public static final int action_image = 2131296300;

    public static final int action_menu_divider = 2131296301;

    public static final int action_menu_presenter = 2131296302;

    public static final int action_mode_bar = 2131296303;

    public static final int action_mode_bar_stub = 2131296304;

    public static final int action_mode_close_button = 2131296305;

    public static final int action_text = 2131296310;

    public static final int actions = 2131296311;

    public static final int activity_chooser_view_content = 2131296312;

    public static final int add = 2131296314;

    public static final int alertTitle = 2131296317;

    public static final int always = 2131296319;

    public static final int async = 2131296325;

    public static final int auto = 2131296330;

    public static final int beginning = 2131296340;

    public static final int blocking = 2131296344;

    public static final int bottom = 2131296348;

    public static final int bottom_sheet_container = 2131296351;

    public static final int buttonPanel = 2131296393;

    public static final int cancel_action = 2131296400;

    public static final int cancel_icon = 2131296402;

    public static final int center = 2131296409;

    public static final int checkbox = 2131296422;

    public static final int chronometer = 2131296428;

    public static final int collapseActionView = 2131296433;

    public static final int constraintLayout = 2131296459;

    public static final int container = 2131296460;

    public static final int content = 2131296465;

    public static final int contentPanel = 2131296466;

    public static final int coordinator = 2131296474;

    public static final int custom = 2131296476;

    public static final int customPanel = 2131296477;

    public static final int decor_content_parent = 2131296483;

    public static final int default_activity_button = 2131296484;

    public static final int design_bottom_sheet = 2131296490;

    public static final int design_menu_item_action_area = 2131296491;

    public static final int design_menu_item_action_area_stub = 2131296492;

    public static final int design_menu_item_text = 2131296493;

    public static final int design_navigation_view = 2131296494;

    /**
     * The ten dialog-prefixed fields from here through the one ending in web_view fill the
     * unbroken range 2131296496 to 2131296505, even though their declaration order mixes two name
     * prefixes.
     */
    public static final int dialogV2_briviren_message = 2131296496;

    public static final int dialogV2_briviren_option_1 = 2131296497;

    public static final int dialogV2_briviren_option_2 = 2131296498;

    public static final int dialogV2_briviren_title = 2131296499;

    public static final int dialog_briviren_icon = 2131296500;

    public static final int dialog_briviren_message = 2131296501;

    public static final int dialog_briviren_option_1 = 2131296502;

    public static final int dialog_briviren_text_view = 2131296503;

    public static final int dialog_briviren_title = 2131296504;

    public static final int dialog_briviren_web_view = 2131296505;

    public static final int disableHome = 2131296508;

    public static final int edit_query = 2131296525;

    public static final int end = 2131296532;

    public static final int end_padder = 2131296533;

    /**
     * The eighteen exo_ fields from exo_artwork to exo_subtitles take the consecutive values
     * 2131296549 to 2131296566, and expand_activities_button continues the run at 2131296567.
     */
    public static final int exo_artwork = 2131296549;

    public static final int exo_content_frame = 2131296550;

    public static final int exo_controller = 2131296551;

    public static final int exo_controller_placeholder = 2131296552;

    public static final int exo_duration = 2131296553;

    public static final int exo_ffwd = 2131296554;

    public static final int exo_next = 2131296555;

    public static final int exo_overlay = 2131296556;

    public static final int exo_pause = 2131296557;

    public static final int exo_play = 2131296558;

    public static final int exo_position = 2131296559;

    public static final int exo_prev = 2131296560;

    public static final int exo_progress = 2131296561;

    public static final int exo_repeat_toggle = 2131296562;

    public static final int exo_rew = 2131296563;

    public static final int exo_shuffle = 2131296564;

    public static final int exo_shutter = 2131296565;

    public static final int exo_subtitles = 2131296566;

    public static final int expand_activities_button = 2131296567;

    public static final int expanded_menu = 2131296570;

    public static final int fill = 2131296575;

    public static final int filled = 2131296578;

    public static final int fit = 2131296579;

    public static final int fixed = 2131296580;

    public static final int fixed_height = 2131296581;

    public static final int fixed_width = 2131296582;

    /**
     * forever is 2131296589 and ghost_view jumps 42 higher to 2131296631, another gap that rules
     * out offset arithmetic.
     */
    public static final int forever = 2131296589;

    public static final int ghost_view = 2131296631;

    /**
     * gone is an identifier, 2131296634, not the visibility flag View.GONE that
     * ProgressHidingWebViewClient passes to setVisibility; the two are not interchangeable.
     */
    public static final int gone = 2131296634;

    public static final int group_divider = 2131296635;

    public static final int home = 2131296647;

    public static final int homeAsUp = 2131296648;

    public static final int icon = 2131296668;

    public static final int icon_group = 2131296669;

    public static final int ifRoom = 2131296672;

    public static final int image = 2131296673;

    public static final int imageViewMessageBG = 2131296681;

    public static final int info = 2131296722;

    public static final int input_field = 2131296724;

    /**
     * Like gone and visible, invisible is only an identifier and has nothing to do with the
     * View.INVISIBLE visibility flag.
     */
    public static final int invisible = 2131296786;

    public static final int italic = 2131296787;

    public static final int item_touch_helper_previous_elevation = 2131296832;

    public static final int iv_progress_icon = 2131296833;

    public static final int labeled = 2131296835;

    public static final int largeLabel = 2131296837;

    public static final int layout_background = 2131296842;

    public static final int layout_progress = 2131296843;

    public static final int layout_progress_holder = 2131296844;

    public static final int layout_secondary_progress = 2131296847;

    public static final int left = 2131296850;

    public static final int line1 = 2131296858;

    public static final int line3 = 2131296859;

    public static final int listMode = 2131296873;

    public static final int list_item = 2131296874;

    public static final int masked = 2131296885;

    public static final int media_actions = 2131296886;

    public static final int message = 2131296890;

    public static final int middle = 2131296894;

    public static final int mini = 2131296895;

    public static final int mtrl_child_content_container = 2131296900;

    public static final int mtrl_internal_children_alpha_tag = 2131296901;

    public static final int multiply = 2131296903;

    public static final int navigation_header_container = 2131296910;

    public static final int never = 2131296918;

    public static final int no_video_message = 2131296921;

    public static final int none = 2131296922;

    public static final int normal = 2131296923;

    public static final int notification_background = 2131296928;

    public static final int notification_main_column = 2131296929;

    public static final int notification_main_column_container = 2131296930;

    /**
     * option_1 to option_3 are consecutive, 2131296942 to 2131296944. The digit in each name is
     * not derived from the value, so refer to each field by name rather than adding to option_1.
     */
    public static final int option_1 = 2131296942;

    public static final int option_2 = 2131296943;

    public static final int option_3 = 2131296944;

    public static final int outline = 2131296945;

    public static final int packed = 2131296946;

    public static final int parallax = 2131296948;

    public static final int parent = 2131296949;

    public static final int parentPanel = 2131296950;

    public static final int parent_matrix = 2131296952;

    public static final int percent = 2131296958;

    public static final int pin = 2131296962;

    public static final int popuplayout = 2131296963;

    public static final int progress_circular = 2131296977;

    public static final int progress_horizontal = 2131296978;

    /**
     * WebViewActivity looks this value up with findViewById right after setContentView and casts
     * the result to ProgressBar. A layout without a view of this id yields null, and the later
     * setVisibility call then throws NullPointerException. A view of another type makes the cast
     * throw ClassCastException.
     */
    public static final int progress_web_view = 2131296979;

    public static final int radio = 2131296981;

    public static final int rating_bar = 2131296983;

    public static final int right = 2131296995;

    public static final int right_icon = 2131296996;

    public static final int right_side = 2131296997;

    /**
     * save_image_matrix is 2131297007, ten above right_side at 2131296997, so a loop over the
     * numeric range would hit values that no field here names.
     */
    public static final int save_image_matrix = 2131297007;

    public static final int save_non_transition_alpha = 2131297008;

    public static final int save_scale_type = 2131297009;

    public static final int screen = 2131297011;

    public static final int scrollIndicatorDown = 2131297013;

    public static final int scrollIndicatorUp = 2131297014;

    public static final int scrollView = 2131297015;

    public static final int scrollable = 2131297018;

    public static final int search_badge = 2131297020;

    public static final int search_bar = 2131297021;

    public static final int search_button = 2131297022;

    public static final int search_close_btn = 2131297023;

    public static final int search_edit_frame = 2131297025;

    public static final int search_go_btn = 2131297026;

    public static final int search_mag_icon = 2131297027;

    public static final int search_plate = 2131297028;

    public static final int search_src_text = 2131297030;

    public static final int search_voice_btn = 2131297032;

    public static final int select_dialog_listview = 2131297033;

    public static final int selected = 2131297034;

    public static final int shortcut = 2131297037;

    public static final int showCustom = 2131297038;

    public static final int showHome = 2131297039;

    public static final int showTitle = 2131297040;

    /**
     * The four loader entries from here use 2131297042, 2131297043, 2131297045 and 2131297046,
     * skipping 2131297044.
     */
    public static final int briviren_loader = 2131297042;

    public static final int briviren_loader_background = 2131297043;

    public static final int briviren_video_loader_background = 2131297045;

    public static final int briviren_video_loader_progress_bar = 2131297046;

    public static final int skip_video_text_view = 2131297056;

    public static final int smallLabel = 2131297058;

    public static final int snackbar_action = 2131297059;

    public static final int snackbar_text = 2131297060;

    public static final int spacer = 2131297065;

    public static final int split_action_bar = 2131297066;

    /**
     * spread through src_over hold five consecutive values, 2131297067 to 2131297071, and start at
     * 2131297073 skips one value after them.
     */
    public static final int spread = 2131297067;

    public static final int spread_inside = 2131297068;

    public static final int src_atop = 2131297069;

    public static final int src_in = 2131297070;

    public static final int src_over = 2131297071;

    public static final int start = 2131297073;

    public static final int status_bar_latest_event_content = 2131297077;

    public static final int stretch = 2131297078;

    public static final int submenuarrow = 2131297079;

    public static final int submit_area = 2131297082;

    public static final int surface_view = 2131297085;

    public static final int tabMode = 2131297096;

    /**
     * tag_transition_group through tag_unhandled_key_listeners are consecutive, 2131297098 to
     * 2131297100.
     */
    public static final int tag_transition_group = 2131297098;

    public static final int tag_unhandled_key_event_manager = 2131297099;

    public static final int tag_unhandled_key_listeners = 2131297100;

    public static final int text = 2131297105;

    public static final int text2 = 2131297106;

    public static final int textSpacerNoButtons = 2131297107;

    public static final int textSpacerNoTitle = 2131297108;

    public static final int text_input_password_toggle = 2131297120;

    public static final int textinput_counter = 2131297125;

    public static final int textinput_error = 2131297126;

    public static final int textinput_helper_text = 2131297127;

    public static final int texture_view = 2131297129;

    public static final int time = 2131297131;

    public static final int title = 2131297132;

    public static final int titleDividerNoCustom = 2131297133;

    public static final int title_template = 2131297139;

    public static final int top = 2131297144;

    public static final int topPanel = 2131297145;

    public static final int touch_outside = 2131297149;

    /**
     * The five transition_ fields take the unbroken range 2131297151 to 2131297155.
     */
    public static final int transition_current_scene = 2131297151;

    public static final int transition_layout_save = 2131297152;

    public static final int transition_position = 2131297153;

    public static final int transition_scene_layoutid_cache = 2131297154;

    public static final int transition_transform = 2131297155;

    public static final int tv_progress = 2131297161;

    public static final int uniform = 2131297198;

    public static final int unlabeled = 2131297200;

    public static final int up = 2131297201;

    public static final int useLogo = 2131297203;

    public static final int videoView = 2131297208;

    public static final int view_offset_helper = 2131297211;

    /**
     * visible is an identifier, 2131297215, unrelated to View.VISIBLE, which WebViewActivity sets
     * on its progress bar.
     */
    public static final int visible = 2131297215;

    /**
     * WebViewActivity finds its WebView with this value and casts the result. If the layout lacks
     * it, findViewById returns null, and the very next getSettings call throws
     * NullPointerException before any setting is applied.
     */
    public static final int web_view = 2131297218;

    public static final int withText = 2131297223;

    public static final int wrap = 2131297224;

    public static final int wrap_content = 2131297225;

    /**
     * zoom is a view identifier only; WebViewActivity turns zoom on through WebSettings, not
     * through this field.
     */
    public static final int zoom = 2131297230;

    /**
     * Empty public constructor; an instance reads and changes nothing because every field is
     * static, so callers use ViewIds.name directly.
     */
    public ViewIds() {
    }
}
