/*
 * Binds each of a long list of names to a fixed int, so other code can refer to an entry by name
 * instead of by a bare number. Every member is a public static final int set from a literal, and
 * the class has no methods or instance state. Values are distinct and rise from the first line to
 * the last, but they skip numbers in several places, so the gap between two neighbours tells
 * nothing. Callers only read the fields, and no call has to come first.
 */
package co.briviren.shuttalibrary;

/**
 * Holds only static constants, so callers write StringResourceIds.name. Each field set from a
 * literal is a constant variable, so it can be used in case labels and annotation values. The
 * compiler also copies the number into every class that reads it, so a changed value reaches
 * callers only after they are recompiled.
 */
public final class StringResourceIds {
    /**
     * Names may begin with an underscore or a doubled one, as __people_like_this does. These are
     * legal Java identifiers and must be written exactly as declared. This one yields 2131820544,
     * the smallest value in the class.
     */
    public static final int __people_like_this = 2131820544;
    public static final int _comments = 2131820545;
    public static final int _followers = 2131820546;
    public static final int _photos = 2131820547;
    /**
     * The abc_ entries sit together down to abc_toolbar_collapse_description and take consecutive
     * values 2131820548 through 2131820586. Renaming one changes only the source name, because
     * callers compiled earlier already hold the number itself.
     */
    public static final int abc_action_bar_home_description = 2131820548;
    public static final int abc_action_bar_up_description = 2131820549;
    public static final int abc_action_menu_overflow_description = 2131820550;
    public static final int abc_action_mode_done = 2131820551;
    public static final int abc_activity_chooser_view_see_all = 2131820552;
    public static final int abc_activitychooserview_choose_application = 2131820553;
    public static final int abc_capital_off = 2131820554;
    public static final int abc_capital_on = 2131820555;
    /**
     * The twelve abc_font_family entries run from 2131820556 to 2131820567, one apart. As ints
     * they carry no font text, only a number that a caller passes on.
     */
    public static final int abc_font_family_body_1_material = 2131820556;
    public static final int abc_font_family_body_2_material = 2131820557;
    public static final int abc_font_family_button_material = 2131820558;
    public static final int abc_font_family_caption_material = 2131820559;
    public static final int abc_font_family_display_1_material = 2131820560;
    public static final int abc_font_family_display_2_material = 2131820561;
    public static final int abc_font_family_display_3_material = 2131820562;
    public static final int abc_font_family_display_4_material = 2131820563;
    public static final int abc_font_family_headline_material = 2131820564;
    public static final int abc_font_family_menu_material = 2131820565;
    public static final int abc_font_family_subhead_material = 2131820566;
    public static final int abc_font_family_title_material = 2131820567;
    /**
     * The nine abc_menu shortcut-label entries and abc_prepend_shortcut_label hold 2131820568 to
     * 2131820577. As constant variables they can serve directly as case labels, and the compiler
     * rejects a switch in which two labels share a value.
     */
    public static final int abc_menu_alt_shortcut_label = 2131820568;
    public static final int abc_menu_ctrl_shortcut_label = 2131820569;
    public static final int abc_menu_delete_shortcut_label = 2131820570;
    public static final int abc_menu_enter_shortcut_label = 2131820571;
    public static final int abc_menu_function_shortcut_label = 2131820572;
    public static final int abc_menu_meta_shortcut_label = 2131820573;
    public static final int abc_menu_shift_shortcut_label = 2131820574;
    public static final int abc_menu_space_shortcut_label = 2131820575;
    public static final int abc_menu_sym_shortcut_label = 2131820576;
    public static final int abc_prepend_shortcut_label = 2131820577;
    /**
     * The search-view names take 2131820578 to 2131820583. Code that compares a stored id with one
     * of these should use the field rather than the literal, so that a changed value needs only
     * this file and a rebuild of its callers.
     */
    public static final int abc_search_hint = 2131820578;
    public static final int abc_searchview_description_clear = 2131820579;
    public static final int abc_searchview_description_query = 2131820580;
    public static final int abc_searchview_description_search = 2131820581;
    public static final int abc_searchview_description_submit = 2131820582;
    public static final int abc_searchview_description_voice = 2131820583;
    public static final int abc_shareactionprovider_share_with = 2131820584;
    public static final int abc_shareactionprovider_share_with_application = 2131820585;
    public static final int abc_toolbar_collapse_description = 2131820586;
    /**
     * accept_tos and accept_tos_test are separate constants, 2131820587 and 2131820588, and never
     * compare equal with ==. Code that picks between them must name the one it means.
     */
    public static final int accept_tos = 2131820587;
    public static final int accept_tos_test = 2131820588;
    public static final int action_choose_photo = 2131820589;
    public static final int action_take_photo = 2131820590;
    /**
     * activity on its own, at 2131820591, is distinct from every activity_ name below it. Callers
     * that read a field see only the int, so the grouping by prefix exists only in these names.
     */
    public static final int activity = 2131820591;
    /**
     * The fourteen activity_friend_ names cover 2131820592 to 2131820605 in an unbroken run. They
     * read as variants of one message shape, but each is its own constant and none is derived from
     * another.
     */
    public static final int activity_friend_commented_a_photo = 2131820592;
    public static final int activity_friend_commented_an_object = 2131820593;
    public static final int activity_friend_commented_someone_object = 2131820594;
    public static final int activity_friend_commented_someone_photo = 2131820595;
    public static final int activity_friend_commented_your_comment = 2131820596;
    public static final int activity_friend_commented_your_photo = 2131820597;
    public static final int activity_friend_following_someone = 2131820598;
    public static final int activity_friend_following_you = 2131820599;
    public static final int activity_friend_liked_a_photo = 2131820600;
    public static final int activity_friend_liked_an_object = 2131820601;
    public static final int activity_friend_liked_someone_object = 2131820602;
    public static final int activity_friend_liked_someone_photo = 2131820603;
    public static final int activity_friend_liked_your_photo = 2131820604;
    public static final int activity_friend_request_following_you = 2131820605;
    /**
     * The activity_someone_ entries continue without a break up to 2131820618. Adding an offset to
     * one of them reaches the next name only because this stretch happens to be consecutive, and
     * that does not hold across the whole class.
     */
    public static final int activity_someone_commented = 2131820606;
    public static final int activity_someone_commented_your_comment = 2131820607;
    /**
     * Suffixed twins each keep their own value. activity_someone_commented_your_comment and its _2
     * form are 2131820607 and 2131820608, and activity_someone_liked and activity_someone_liked_2
     * are 2131820611 and 2131820612.
     */
    public static final int activity_someone_commented_your_comment_2 = 2131820608;
    public static final int activity_someone_following = 2131820609;
    public static final int activity_someone_joined_Briviren = 2131820610;
    public static final int activity_someone_liked = 2131820611;
    public static final int activity_someone_liked_2 = 2131820612;
    public static final int activity_someone_requested_follow = 2131820613;
    public static final int activity_someone_shared = 2131820614;
    public static final int activity_someone_shared_a_photo = 2131820615;
    public static final int activity_someone_shared_someone_photo = 2131820616;
    public static final int activity_someone_shared_your_object = 2131820617;
    public static final int activity_someone_shared_your_photo = 2131820618;
    /**
     * From add_a_comment at 2131820619, the values run one apart through check_reset_password_mail
     * at 2131820648. Lines in this stretch can be reordered only if each value moves with its
     * name.
     */
    public static final int add_a_comment = 2131820619;
    public static final int add_caption = 2131820620;
    public static final int add_to_mission = 2131820621;
    /**
     * app_domain_provider, app_name and the later briviren_app_name are three unrelated constants:
     * 2131820622, 2131820623 and 2131821149. Nothing in this class links them.
     */
    public static final int app_domain_provider = 2131820622;
    public static final int app_name = 2131820623;
    public static final int appbar_scrolling_view_behavior = 2131820624;
    public static final int attention = 2131820625;
    public static final int back = 2131820626;
    public static final int badge_unknown = 2131820627;
    public static final int block_user = 2131820628;
    public static final int block_user_comfirm_message = 2131820629;
    public static final int blocked = 2131820630;
    public static final int bottom_sheet_behavior = 2131820631;
    /**
     * buttonn_text_let_me_hunt is reached only by exactly this spelling. A caller that writes any
     * other spelling gets a compile error rather than a wrong value.
     */
    public static final int buttonn_text_let_me_hunt = 2131820632;
    /**
     * by_, and later invite_ and shared_by_, end in an underscore. The underscore is part of the
     * name and must be kept when referring to them.
     */
    public static final int by_ = 2131820633;
    public static final int camera = 2131820634;
    /**
     * These camera and permission entries are not grouped by value with
     * storage_permission_alert_message further down: 2131820635 and 2131820636 against 2131821158.
     * No single range check covers all of them.
     */
    public static final int camera_denied_alert_message = 2131820635;
    public static final int camera_permission_alert_message = 2131820636;
    public static final int cancel = 2131820637;
    public static final int cannot_get_friends = 2131820638;
    public static final int cannot_get_location = 2131820639;
    public static final int cannot_get_your_location = 2131820640;
    public static final int cannot_get_your_location_message = 2131820641;
    /**
     * Entries that mention an outside service, such as cannot_login_facebook at 2131820642, hold
     * only an int. No service text, address or credential appears in this class.
     */
    public static final int cannot_login_facebook = 2131820642;
    public static final int caption = 2131820643;
    public static final int capture = 2131820644;
    /**
     * character_counter_content_description and character_counter_pattern are adjacent at
     * 2131820645 and 2131820646. The _pattern suffix does not make the field a pattern object; it
     * is an int like every other member.
     */
    public static final int character_counter_content_description = 2131820645;
    public static final int character_counter_pattern = 2131820646;
    public static final int check_out_briviren_link = 2131820647;
    public static final int check_reset_password_mail = 2131820648;
    /**
     * The values jump here from 2131820648 on the line above to 2131820723, a gap of 75. Counting
     * the entries between two names therefore does not give the difference between their values.
     */
    public static final int comfirm_twitter_post_alert_message = 2131820723;
    public static final int comment = 2131820724;
    public static final int comments = 2131820725;
    /**
     * Another jump follows: comments is 2131820725 and completed is 2131820744, a gap of 19. After
     * that the values are one apart again up to creating_profile at 2131820752.
     */
    public static final int completed = 2131820744;
    public static final int congrats = 2131820745;
    public static final int contact_us = 2131820746;
    public static final int contact_us_message = 2131820747;
    public static final int continue_facebook = 2131820748;
    /**
     * count, count_decimal and count_k are three separate ints, 2131820749 to 2131820751. The
     * class does no counting or formatting, so any choice among them by the size of a number is
     * made by the caller.
     */
    public static final int count = 2131820749;
    public static final int count_decimal = 2131820750;
    public static final int count_k = 2131820751;
    public static final int creating_profile = 2131820752;
    /**
     * day and days, at 2131820753 and 2131820754, give singular and plural separate values. The
     * same holds for the hour, minute, second and week pairs below. No member chooses between
     * them, so the caller must.
     */
    public static final int day = 2131820753;
    public static final int days = 2131820754;
    /**
     * delete takes 2131820756 while days above is 2131820754, so 2131820755 is bound to no name in
     * this class. A lookup from int to name over these fields finds nothing for it.
     */
    public static final int delete = 2131820756;
    public static final int delete_failed = 2131820757;
    public static final int deleted = 2131820758;
    public static final int deleting = 2131820759;
    public static final int description = 2131820760;
    public static final int display_name = 2131820761;
    public static final int done = 2131820762;
    public static final int download_briviren_from_appstore = 2131820763;
    /**
     * The dsv_ex_msg names at 2131820764 and 2131820765 read like exception messages, but here
     * they are ordinary ints and nothing throws.
     */
    public static final int dsv_ex_msg_adapter_wrong_recycler = 2131820764;
    public static final int dsv_ex_msg_dont_set_lm = 2131820765;
    public static final int dummy_spacer = 2131820766;
    public static final int edit = 2131820767;
    public static final int edit_caption = 2131820768;
    public static final int edit_profile = 2131820769;
    /**
     * The nine egg_NN_description entries run from 2131820770 to 2131820778 in name order. So
     * egg_01_description plus 8 equals egg_09_description, 2131820778, and this sum holds only
     * inside this unbroken run.
     */
    public static final int egg_01_description = 2131820770;
    public static final int egg_02_description = 2131820771;
    public static final int egg_03_description = 2131820772;
    public static final int egg_04_description = 2131820773;
    public static final int egg_05_description = 2131820774;
    public static final int egg_06_description = 2131820775;
    public static final int egg_07_description = 2131820776;
    public static final int egg_08_description = 2131820777;
    public static final int egg_09_description = 2131820778;
    /**
     * The email names span 2131820779 to 2131820783, and empty follows at 2131820784. empty is a
     * named entry with a nonzero value like any other, not a marker for missing text.
     */
    public static final int email = 2131820779;
    public static final int email_already_taken = 2131820780;
    public static final int email_is_empty = 2131820781;
    public static final int email_is_invalid = 2131820782;
    public static final int email_register = 2131820783;
    public static final int empty = 2131820784;
    public static final int empty_profile_message = 2131820785;
    public static final int enable_gps = 2131820786;
    public static final int enable_high_accuracy = 2131820787;
    public static final int enter_offline_mode = 2131820788;
    /**
     * error and the twenty-one error_ entries after it fill 2131820789 to 2131820810 without a
     * gap. Code that maps failures to these should use the names, since each is unique, rather
     * than depend on the block's range.
     */
    public static final int error = 2131820789;
    public static final int error_animated_sticker_problem = 2131820790;
    public static final int error_create_twitter_account = 2131820791;
    public static final int error_doesnt_support_sms = 2131820792;
    public static final int error_ffmpeg_not_supported = 2131820793;
    public static final int error_invalid_video_message = 2131820794;
    public static final int error_invalid_video_title = 2131820795;
    public static final int error_load_missions = 2131820796;
    public static final int error_load_video = 2131820797;
    public static final int error_location_post_photo = 2131820798;
    public static final int error_microphone_permission = 2131820799;
    public static final int error_missing_email_configuration = 2131820800;
    public static final int error_missing_twitter_account = 2131820801;
    public static final int error_no_internet_connection = 2131820802;
    public static final int error_not_found_live_photo = 2131820803;
    public static final int error_occupied_camera = 2131820804;
    public static final int error_post_photo = 2131820805;
    public static final int error_post_video = 2131820806;
    public static final int error_processing_video = 2131820807;
    public static final int error_repost_another_user_photo = 2131820808;
    public static final int error_trimming_video = 2131820809;
    public static final int error_upload_video = 2131820810;
    public static final int examples = 2131820811;
    /**
     * The eleven exo_controls entries run from 2131820812 to 2131820822. This class only names the
     * numbers and has no part in any playback.
     */
    public static final int exo_controls_fastforward_description = 2131820812;
    public static final int exo_controls_next_description = 2131820813;
    public static final int exo_controls_pause_description = 2131820814;
    public static final int exo_controls_play_description = 2131820815;
    public static final int exo_controls_previous_description = 2131820816;
    public static final int exo_controls_repeat_all_description = 2131820817;
    public static final int exo_controls_repeat_off_description = 2131820818;
    public static final int exo_controls_repeat_one_description = 2131820819;
    public static final int exo_controls_rewind_description = 2131820820;
    public static final int exo_controls_shuffle_description = 2131820821;
    public static final int exo_controls_stop_description = 2131820822;
    public static final int expired = 2131820823;
    /**
     * The fab_transformation names, like appbar_scrolling_view_behavior, bottom_sheet_behavior and
     * hide_bottom_view_on_scroll_behavior, look like class references. Each field is still only an
     * int.
     */
    public static final int fab_transformation_scrim_behavior = 2131820824;
    public static final int fab_transformation_sheet_behavior = 2131820825;
    public static final int facebook = 2131820826;
    /**
     * facebook_app_id at 2131820827 is the number of an entry, not the app id itself. It is the
     * same kind of handle as cancel or ok and shows nothing of the value it names.
     */
    public static final int facebook_app_id = 2131820827;
    public static final int facebook_enabled = 2131820828;
    public static final int facebook_missing_permissions = 2131820829;
    public static final int facebook_not_logged_in = 2131820830;
    public static final int failed_to_send_sms = 2131820831;
    public static final int faq = 2131820832;
    public static final int fast_scroll = 2131820833;
    /**
     * The fb_ names take 2131820834 to 2131820839. They include two logout variants that differ
     * only by an _again suffix, so they are separate values and a caller must pass the one it
     * means.
     */
    public static final int fb_already_linked_message = 2131820834;
    public static final int fb_already_login_error_message = 2131820835;
    public static final int fb_auth_used_error = 2131820836;
    public static final int fb_connect_error = 2131820837;
    public static final int fb_connect_error_logout_clear_auth = 2131820838;
    public static final int fb_connect_error_logout_clear_auth_again = 2131820839;
    public static final int featured_missions = 2131820840;
    public static final int feeds = 2131820841;
    public static final int female = 2131820842;
    /**
     * finalists at 2131820843 and finallists at 2131820844 are distinct names with distinct
     * values. Referring to one never reaches the other.
     */
    public static final int finalists = 2131820843;
    public static final int finallists = 2131820844;
    public static final int find_fb_friend = 2131820845;
    public static final int find_twitter_friend = 2131820846;
    /**
     * first_name is 2131820848, skipping one value after find_twitter_friend at 2131820846.
     * Further on, gender jumps from full_name's 2131820856 to 2131820859.
     */
    public static final int first_name = 2131820848;
    public static final int follow = 2131820849;
    public static final int follow_back = 2131820850;
    public static final int followers = 2131820851;
    public static final int following = 2131820852;
    public static final int following_friends = 2131820853;
    public static final int forgot_your_password = 2131820854;
    public static final int frame_by_frame_scrolling = 2131820855;
    public static final int full_name = 2131820856;
    public static final int gender = 2131820859;
    public static final int get_started_with_your_own_videos = 2131820860;
    /**
     * google_maps_key at 2131820864 is an int handle only. Any key text lives outside this class.
     */
    public static final int google_maps_key = 2131820864;
    public static final int gps_network_not_enabled = 2131820866;
    public static final int have_account = 2131820867;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820868;
    public static final int home = 2131820869;
    public static final int hour = 2131820870;
    public static final int hours = 2131820871;
    public static final int imessage = 2131820872;
    /**
     * Two large gaps come next: 38 from imessage at 2131820872 to intercom_gcm_sender_id at
     * 2131820910, then 48 more to invalid_email at 2131820958.
     */
    public static final int intercom_gcm_sender_id = 2131820910;
    public static final int invalid_email = 2131820958;
    public static final int invalid_password = 2131820959;
    public static final int invalid_username = 2131820960;
    public static final int invite_ = 2131820961;
    public static final int invite_contacts = 2131820962;
    public static final int invite_facebook_friends = 2131820963;
    public static final int invite_friend = 2131820964;
    public static final int invite_friend_email_message = 2131820965;
    public static final int invite_twitter_friends = 2131820966;
    public static final int join_me_on_briviren = 2131820967;
    /**
     * just_now, today and the time-unit names are independent constants. This class holds no time
     * logic, so any rule for when just_now applies lives with the caller.
     */
    public static final int just_now = 2131820968;
    public static final int km = 2131820969;
    public static final int last_name = 2131820970;
    public static final int launch_activity = 2131820971;
    public static final int like = 2131820972;
    public static final int like_this_photo = 2131820973;
    public static final int likes = 2131820974;
    public static final int load_more_comments = 2131820975;
    public static final int load_photo_fail = 2131820976;
    public static final int loading = 2131820977;
    public static final int location_missions_header = 2131820978;
    public static final int location_unknown = 2131820979;
    public static final int location_updated = 2131820980;
    public static final int location_updates_label = 2131820981;
    public static final int log_out = 2131820982;
    public static final int log_out_failed = 2131820983;
    public static final int log_out_success = 2131820984;
    public static final int logging_out = 2131820985;
    /**
     * The login_ names run from 2131820986 to 2131820992. login_failed and
     * login_failed_invalid_username_password are two values, so a caller that tells failure kinds
     * apart must choose between them.
     */
    public static final int login = 2131820986;
    public static final int login_failed = 2131820987;
    public static final int login_failed_invalid_username_password = 2131820988;
    public static final int login_with_facebook = 2131820989;
    public static final int login_with_google = 2131820990;
    public static final int login_with_twitter = 2131820991;
    public static final int login_with_twitter_alert = 2131820992;
    public static final int male = 2131820993;
    public static final int map = 2131820994;
    /**
     * The message_ block fills 2131820995 to 2131821048, fifty-four consecutive values. Value
     * order and name order do not always agree here: message_briviren_needs_write_permissions sits
     * between message_show_code_to_staff and message_spin.
     */
    public static final int message_already_redeeming_warning = 2131820995;
    public static final int message_balloon_mission_complete = 2131820996;
    /**
     * Numbered series are consecutive within each series. The message_buddha_prize entries take
     * 2131820997 to 2131820999, and the message_platinum_prize entries take 2131821031 to
     * 2131821034.
     */
    public static final int message_buddha_prize_1 = 2131820997;
    public static final int message_buddha_prize_2 = 2131820998;
    public static final int message_buddha_prize_3 = 2131820999;
    public static final int message_checkpoint_win = 2131821000;
    public static final int message_enable_gps_for_location_mission = 2131821001;
    public static final int message_enable_gps_for_reward = 2131821002;
    public static final int message_fail = 2131821003;
    public static final int message_first_balloon_mission_completed = 2131821004;
    public static final int message_first_balloon_mission_ready = 2131821005;
    public static final int message_first_onboarding = 2131821006;
    public static final int message_minigame_complete = 2131821007;
    public static final int message_minigame_continue = 2131821008;
    public static final int message_minigame_gameover = 2131821009;
    public static final int message_minigame_lost = 2131821010;
    public static final int message_minigame_new_game = 2131821011;
    public static final int message_minigame_won = 2131821012;
    public static final int message_mission_complete = 2131821013;
    public static final int message_near_balloon_alert = 2131821014;
    public static final int message_onboarding_camera_record_or_select = 2131821015;
    public static final int message_onboarding_camera_welcome = 2131821016;
    public static final int message_onboarding_in_vietnam = 2131821017;
    public static final int message_onboarding_joystick_instruction = 2131821018;
    public static final int message_onboarding_location_mission = 2131821019;
    public static final int message_onboarding_location_mission_not_available = 2131821020;
    public static final int message_onboarding_media_picker = 2131821021;
    public static final int message_onboarding_mission = 2131821022;
    public static final int message_onboarding_notification = 2131821023;
    public static final int message_onboarding_reward = 2131821024;
    public static final int message_onboarding_share = 2131821025;
    public static final int message_onboarding_briviren_tool = 2131821026;
    public static final int message_onboarding_timeline = 2131821027;
    public static final int message_onboarding_video_editor = 2131821028;
    public static final int message_other_missions = 2131821029;
    public static final int message_ping_me = 2131821030;
    public static final int message_platinum_prize_1 = 2131821031;
    public static final int message_platinum_prize_2 = 2131821032;
    public static final int message_platinum_prize_3 = 2131821033;
    public static final int message_platinum_prize_4 = 2131821034;
    public static final int message_quiz_lose = 2131821035;
    public static final int message_quiz_win = 2131821036;
    public static final int message_redeem_reward_warning = 2131821037;
    public static final int message_request_write_settings = 2131821038;
    public static final int message_requires_facebook = 2131821039;
    public static final int message_show_code_to_staff = 2131821040;
    public static final int message_briviren_needs_write_permissions = 2131821041;
    public static final int message_spin = 2131821042;
    public static final int message_start_now = 2131821043;
    public static final int message_too_far_from_balloon_alert = 2131821044;
    public static final int message_try_again = 2131821045;
    public static final int message_update_settings = 2131821046;
    public static final int message_video_mission = 2131821047;
    public static final int message_wait_for_gps_lock = 2131821048;
    /**
     * minute resumes at 2131821050 after message_wait_for_gps_lock at 2131821048, leaving one
     * value between them unnamed.
     */
    public static final int minute = 2131821050;
    public static final int minutes = 2131821051;
    public static final int mission = 2131821052;
    public static final int mission_examples_description_text = 2131821053;
    public static final int mission_tc = 2131821054;
    public static final int missions = 2131821055;
    public static final int months = 2131821056;
    public static final int more = 2131821057;
    /**
     * mtrl_chip_close_icon_content_description at 2131821058 falls between more and my_briviren.
     * Its prefix does not set it apart by value from its neighbours.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131821058;
    public static final int my_briviren = 2131821059;
    public static final int new_briviren = 2131821060;
    public static final int next = 2131821061;
    public static final int no = 2131821062;
    public static final int none = 2131821063;
    /**
     * noti_post_comment_offline and notification_post_in_offline_mode read alike but are different
     * names with different values, 2131821064 and 2131821065.
     */
    public static final int noti_post_comment_offline = 2131821064;
    public static final int notification_post_in_offline_mode = 2131821065;
    public static final int notification_posting = 2131821066;
    public static final int object_photo = 2131821067;
    public static final int object_video = 2131821068;
    public static final int ok = 2131821069;
    public static final int onboarding_camera_tutorial_description = 2131821070;
    public static final int onboarding_description_swipe_right_to_capture = 2131821071;
    public static final int onboarding_joystick_tutorial_description = 2131821072;
    public static final int open_camera_roll = 2131821073;
    public static final int open_location_settings = 2131821074;
    public static final int or = 2131821075;
    public static final int or_login_with = 2131821076;
    public static final int or_signup_with = 2131821077;
    public static final int other = 2131821078;
    public static final int password = 2131821079;
    public static final int password_is_empty = 2131821080;
    public static final int password_reset_sucessfully_message = 2131821081;
    public static final int password_toggle_content_description = 2131821082;
    /**
     * The four path_password names, 2131821083 to 2131821086, are ints like the rest. Nothing here
     * holds any path data.
     */
    public static final int path_password_eye = 2131821083;
    public static final int path_password_eye_mask_strike_through = 2131821084;
    public static final int path_password_eye_mask_visible = 2131821085;
    public static final int path_password_strike_through = 2131821086;
    public static final int people = 2131821087;
    public static final int permission_denied_explanation = 2131821088;
    public static final int permission_rationale = 2131821089;
    public static final int photo_no_longer_available = 2131821090;
    public static final int photos = 2131821091;
    public static final int ping_me_when_I_am_near = 2131821092;
    public static final int play_mini_game = 2131821093;
    public static final int plz_check_tos = 2131821094;
    public static final int plz_wait_moment = 2131821095;
    public static final int post = 2131821096;
    public static final int post_anyway = 2131821097;
    public static final int post_terms_copyright_content = 2131821098;
    public static final int post_terms_copyright_title = 2131821099;
    public static final int post_terms_grant_title = 2131821100;
    public static final int post_terms_subtitle = 2131821101;
    public static final int post_terms_title = 2131821102;
    public static final int post_to_mission = 2131821103;
    public static final int post_to_twitter = 2131821104;
    public static final int posted = 2131821105;
    public static final int posting = 2131821106;
    public static final int private_account = 2131821107;
    public static final int private_information = 2131821108;
    public static final int profile = 2131821109;
    /**
     * quit_message takes 2131821111 while profile above has 2131821109, so one value is skipped
     * again. From here to twitter_consumer_secret the values run one apart.
     */
    public static final int quit_message = 2131821111;
    public static final int rate_briviren = 2131821112;
    public static final int rather_not_say = 2131821113;
    public static final int rating_feedback_title = 2131821114;
    public static final int rating_message = 2131821115;
    public static final int ratio = 2131821116;
    public static final int remove_location_updates = 2131821117;
    public static final int report = 2131821118;
    public static final int report_failed = 2131821119;
    public static final int report_photo_message = 2131821120;
    public static final int request_follow = 2131821121;
    public static final int request_location_updates = 2131821122;
    public static final int requested_follow = 2131821123;
    public static final int reset = 2131821124;
    /**
     * s_followers, s_following and s_photos, 2131821125 to 2131821127, are separate from
     * followers, following and photos higher up. The s_ prefix belongs to the name only.
     */
    public static final int s_followers = 2131821125;
    public static final int s_following = 2131821126;
    public static final int s_photos = 2131821127;
    public static final int sample_mini_mission_description_text = 2131821128;
    public static final int save = 2131821129;
    public static final int save_failed = 2131821130;
    public static final int save_to_album_briviren = 2131821131;
    public static final int saved = 2131821132;
    public static final int saved_to_photos = 2131821133;
    public static final int saving = 2131821134;
    public static final int search_menu_title = 2131821135;
    public static final int second = 2131821136;
    public static final int seconds = 2131821137;
    /**
     * seconds_as_00 at 2131821138 is a plain constant. The _00 in its name implies no formatting
     * inside this class.
     */
    public static final int seconds_as_00 = 2131821138;
    public static final int see_more = 2131821139;
    public static final int send = 2131821140;
    public static final int sending = 2131821141;
    public static final int set_a_reminder = 2131821142;
    public static final int settings = 2131821143;
    public static final int share = 2131821144;
    public static final int share_photo_email_title = 2131821145;
    public static final int shared = 2131821146;
    public static final int shared_by_ = 2131821147;
    public static final int show_notification = 2131821148;
    /**
     * briviren_app_name and the two names after it take 2131821149 to 2131821151, between
     * show_notification and signup. This again shows that value order here is not name order.
     */
    public static final int briviren_app_name = 2131821149;
    public static final int briviren_is_the_perfect_shot = 2131821150;
    public static final int briviren_user = 2131821151;
    public static final int signup = 2131821152;
    public static final int simply_press_record = 2131821153;
    public static final int skip = 2131821154;
    public static final int someone = 2131821155;
    public static final int status = 2131821156;
    public static final int status_bar_notification_info_overflow = 2131821157;
    public static final int storage_permission_alert_message = 2131821158;
    public static final int submissions = 2131821159;
    public static final int submit = 2131821160;
    public static final int submit_your_briviren = 2131821161;
    public static final int success = 2131821162;
    public static final int success_mini_game = 2131821163;
    public static final int success_mini_game_already_won = 2131821164;
    public static final int success_post_mission = 2131821165;
    public static final int swipe_right = 2131821166;
    public static final int swipe_to_see_more = 2131821167;
    public static final int swipe_to_select_mission_guide = 2131821168;
    public static final int tags = 2131821169;
    public static final int terms = 2131821170;
    /**
     * terms, terms_body_text, terms_link, terms_of_service and terms_of_services hold five
     * distinct values, 2131821170 to 2131821174. The last two differ by one letter in the name and
     * by one in value.
     */
    public static final int terms_body_text = 2131821171;
    public static final int terms_link = 2131821172;
    public static final int terms_of_service = 2131821173;
    public static final int terms_of_services = 2131821174;
    public static final int text_dismiss = 2131821175;
    public static final int text_got_it = 2131821176;
    public static final int text_redeem = 2131821177;
    public static final int text_redeemed = 2131821178;
    public static final int text_title_reward = 2131821179;
    public static final int the_perfect_moment = 2131821180;
    public static final int this_photo_has_been_saved = 2131821181;
    /**
     * time_foramt_easy_minutes is reached only by exactly this spelling. It is an int like the
     * rest and does no time formatting.
     */
    public static final int time_foramt_easy_minutes = 2131821182;
    public static final int title_camera_alert = 2131821183;
    public static final int title_checkpoint = 2131821184;
    public static final int title_discount = 2131821185;
    public static final int title_gifts = 2131821186;
    public static final int title_leaderboard_header = 2131821187;
    public static final int title_minigames = 2131821188;
    public static final int title_quiz = 2131821189;
    public static final int title_redeem_reward = 2131821190;
    public static final int title_briviren_point = 2131821191;
    public static final int title_video_fx = 2131821192;
    public static final int title_video_mission = 2131821193;
    public static final int title_warning = 2131821194;
    public static final int today = 2131821195;
    public static final int top = 2131821196;
    public static final int try_it_yourself = 2131821197;
    public static final int tweet_message = 2131821198;
    public static final int twitter_already_linked_message = 2131821199;
    public static final int twitter_connect_error = 2131821200;
    /**
     * twitter_consumer_key and twitter_consumer_secret, 2131821201 and 2131821202, hold only entry
     * numbers. The class contains no credential text.
     */
    public static final int twitter_consumer_key = 2131821201;
    public static final int twitter_consumer_secret = 2131821202;
    /**
     * unable_to_save_profile jumps to 2131821208, six past twitter_consumer_secret. From here the
     * run stays unbroken to the last line.
     */
    public static final int unable_to_save_profile = 2131821208;
    public static final int unblock_user = 2131821209;
    public static final int unfollow = 2131821210;
    /**
     * unknow_error_try_again and unknown_error are two distinct constants, 2131821211 and
     * 2131821212. Code that falls back to a generic message must pick one by name.
     */
    public static final int unknow_error_try_again = 2131821211;
    public static final int unknown_error = 2131821212;
    public static final int unlocked_hidden_feature = 2131821213;
    public static final int username = 2131821214;
    public static final int username_is_empty = 2131821215;
    public static final int username_is_taken = 2131821216;
    public static final int username_or_email = 2131821217;
    public static final int view = 2131821218;
    public static final int warning_before_redeem_code = 2131821219;
    public static final int warning_cancel_redeem_code = 2131821220;
    public static final int warning_confirm_cancel_processing_video = 2131821221;
    public static final int warning_confirm_reward_title = 2131821222;
    public static final int warning_insufficient_storage_message = 2131821223;
    public static final int warning_insufficient_storage_title = 2131821224;
    public static final int week = 2131821225;
    public static final int weeks = 2131821226;
    /**
     * The four welcome_screen_message entries are adjacent. So welcome_screen_message_00 plus 2
     * gives 2131821229, which is welcome_screen_message_02, and this holds only for offsets 0 to
     * 3.
     */
    public static final int welcome_screen_message_00 = 2131821227;
    public static final int welcome_screen_message_01 = 2131821228;
    public static final int welcome_screen_message_02 = 2131821229;
    public static final int welcome_screen_message_03 = 2131821230;
    public static final int welcome_to_missions = 2131821231;
    public static final int wheel_tutorial_0 = 2131821232;
    public static final int wheel_tutorial_1 = 2131821233;
    public static final int years = 2131821234;
    public static final int yes = 2131821235;
    public static final int you = 2131821236;
    /**
     * you_and___people_like_this has three underscores in a row and must be written that way. Its
     * value, 2131821237, is distinct from __people_like_this at the top.
     */
    public static final int you_and___people_like_this = 2131821237;
    public static final int you_like_this = 2131821238;
    public static final int you_liked_this = 2131821239;
    /**
     * your_feed at 2131821240 is the largest value, 15662407 below Integer.MAX_VALUE. Every value
     * in the class is positive and fits in an int.
     */
    public static final int your_feed = 2131821240;
}
