package com.tapsdk.tapconnect;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int tds_common_anim_loading = 2130772034;
        public static final int tds_common_slide_sheet_land_slide_in = 2130772035;
        public static final int tds_common_slide_sheet_land_slide_out = 2130772036;
        public static final int tds_common_slide_sheet_port_slide_in = 2130772037;
        public static final int tds_common_slide_sheet_port_slide_out = 2130772038;
        public static final int tds_common_tap_toast_enter = 2130772039;
        public static final int tds_common_tap_toast_exit = 2130772040;
        public static final int ttos_moment_in_bottom = 2130772059;
        public static final int ttos_moment_out_bottom = 2130772060;

        private anim() {
        }
    }

    public static final class color {
        public static final int connect_dialog_bg = 2131099750;
        public static final int float_ball_bg_bottom = 2131099771;
        public static final int float_ball_bg_top = 2131099772;
        public static final int fun_button_bg_bottom = 2131099775;
        public static final int fun_button_bg_top = 2131099776;
        public static final int moment_browser_load_failed_message = 2131099914;
        public static final int moment_security_jump_alert_message = 2131099915;
        public static final int moment_security_jump_alert_title = 2131099916;
        public static final int share_button_bg_bottom = 2131099959;
        public static final int share_button_bg_top_end = 2131099960;
        public static final int share_button_bg_top_start = 2131099961;
        public static final int share_child_button_bottom = 2131099962;
        public static final int share_child_button_top = 2131099963;
        public static final int tapMomentBlack = 2131099970;
        public static final int ttos_moment_black = 2131099989;
        public static final int ttos_moment_font = 2131099990;
        public static final int ttos_moment_white = 2131099991;
        public static final int white = 2131099992;
        public static final int white66 = 2131099993;

        private color() {
        }
    }

    public static final class dimen {
        public static final int connect_dialog_bg_radius = 2131165306;
        public static final int float_ball_bg_height = 2131165356;
        public static final int float_ball_bg_radius = 2131165357;
        public static final int float_ball_bg_thickness = 2131165358;
        public static final int float_ball_bg_width = 2131165359;
        public static final int float_ball_bottom_padding = 2131165360;
        public static final int float_ball_container_height = 2131165361;
        public static final int float_ball_container_width = 2131165362;
        public static final int float_ball_normal_padding = 2131165363;
        public static final int fun_button_arrow_size = 2131165364;
        public static final int fun_button_bottom_radius = 2131165365;
        public static final int fun_button_bottom_split_size = 2131165366;
        public static final int fun_button_icon_size = 2131165367;
        public static final int fun_button_margin_start = 2131165368;
        public static final int fun_button_split_size = 2131165369;
        public static final int fun_container_button_bg_radius = 2131165370;
        public static final int fun_container_button_bg_thickness = 2131165371;
        public static final int fun_container_margin = 2131165372;
        public static final int share_child_button_radius = 2131165576;
        public static final int share_game_child_padding_size = 2131165577;
        public static final int share_game_icon_size = 2131165578;
        public static final int share_game_split_size = 2131165579;
        public static final int ttos_moment_fragment_browser_button_margin = 2131165588;
        public static final int user_container_copy_height = 2131165589;
        public static final int user_container_copy_width = 2131165590;
        public static final int user_container_margin = 2131165591;
        public static final int user_container_padding_end = 2131165592;
        public static final int user_container_padding_start = 2131165593;
        public static final int user_container_padding_vertical = 2131165594;
        public static final int user_info_copy_margin = 2131165595;
        public static final int user_info_margin = 2131165596;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_dialog_connect = 2131231007;
        public static final int bg_float_ball = 2131231008;
        public static final int bg_fun_button = 2131231009;
        public static final int bg_loading = 2131231010;
        public static final int bg_share_button = 2131231011;
        public static final int bg_share_child_button = 2131231012;
        public static final int cancel = 2131231014;
        public static final int cancel_pressed = 2131231015;
        public static final int error_background = 2131231023;
        public static final int ic_refresh = 2131231110;
        public static final int ic_webview_close = 2131231112;
        public static final int icon_copy = 2131231115;
        public static final int icon_default_float_ball = 2131231116;
        public static final int icon_default_user_avatar = 2131231117;
        public static final int icon_default_user_bg = 2131231118;
        public static final int icon_fun_moment = 2131231119;
        public static final int icon_fun_reviews = 2131231120;
        public static final int icon_right_arrow = 2131231121;
        public static final int network_error = 2131231149;
        public static final int tds_common_alert_negative_gray_bg = 2131231232;
        public static final int tds_common_alert_positive_bg = 2131231233;
        public static final int tds_common_authorize_cancel = 2131231234;
        public static final int tds_common_authorize_cancel_pressed = 2131231235;
        public static final int tds_common_bg_gray_radius_8dp = 2131231236;
        public static final int tds_common_bg_loading = 2131231237;
        public static final int tds_common_bg_tap_toast = 2131231238;
        public static final int tds_common_bg_toast = 2131231239;
        public static final int tds_common_bg_white_radius_8dp = 2131231240;
        public static final int tds_common_btn_close = 2131231241;
        public static final int tds_common_ic_avatar_default = 2131231242;
        public static final int tds_common_ic_preloading_avatar = 2131231243;
        public static final int tds_common_ic_refresh = 2131231244;
        public static final int tds_common_loading_toast = 2131231245;
        public static final int tds_common_permission_alert_bg = 2131231246;
        public static final int tds_common_permission_close = 2131231247;
        public static final int tds_common_permission_negative_bg = 2131231248;
        public static final int tds_common_permission_positive_bg = 2131231249;
        public static final int tds_common_tap_toast_avatar = 2131231250;
        public static final int tds_common_webview_close = 2131231251;
        public static final int ttos_moment_action_sheet = 2131231272;
        public static final int ttos_moment_alert_bg = 2131231273;
        public static final int ttos_moment_alert_close = 2131231274;
        public static final int ttos_moment_alert_negative_bg = 2131231275;
        public static final int ttos_moment_alert_positive_bg = 2131231276;
        public static final int ttos_moment_back = 2131231277;
        public static final int ttos_moment_browser_back = 2131231278;
        public static final int ttos_moment_browser_close = 2131231279;
        public static final int ttos_moment_browser_network_error = 2131231280;
        public static final int ttos_moment_browser_reload = 2131231281;
        public static final int ttos_moment_close = 2131231282;
        public static final int ttos_moment_close_normal = 2131231283;
        public static final int ttos_moment_close_pressed = 2131231284;
        public static final int ttos_moment_download = 2131231285;
        public static final int ttos_moment_indicator_bg = 2131231286;
        public static final int ttos_moment_loading = 2131231287;
        public static final int ttos_moment_permission_close = 2131231288;
        public static final int ttos_moment_permission_top = 2131231289;
        public static final int ttos_moment_security_jump_alert_content_close = 2131231290;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back = 2131296642;
        public static final int bt_permission_cancel = 2131296689;
        public static final int bt_permission_ok = 2131296690;
        public static final int close = 2131296708;
        public static final int container = 2131296724;
        public static final int fl_toast_loading = 2131296787;
        public static final int iv_alert_close = 2131296909;
        public static final int iv_moment = 2131296921;
        public static final int iv_permission_close = 2131296922;
        public static final int iv_reviews = 2131296925;
        public static final int iv_tap_toast = 2131296926;
        public static final int iv_toast_loading = 2131296927;
        public static final int ll_container = 2131297039;
        public static final int ll_root = 2131297049;
        public static final int loadFailedLayout = 2131297054;
        public static final int loading = 2131297055;
        public static final int moment_container = 2131297065;
        public static final int moment_fg_container = 2131297066;
        public static final int preLoadingLinearLayout = 2131297123;
        public static final int progress = 2131297128;
        public static final int refreshAreaLinearLayout = 2131297133;
        public static final int refreshMessageTextView = 2131297134;
        public static final int reload = 2131297135;
        public static final int reloadIcon = 2131297136;
        public static final int reloadMessage = 2131297137;
        public static final int rl_permission_top = 2131297164;
        public static final int rl_user_container = 2131297168;
        public static final int root = 2131297169;
        public static final int sdk_fg_container = 2131297184;
        public static final int taptap_sdk_container = 2131297315;
        public static final int tds_common_tag_unhandled_key_event_manager = 2131297316;
        public static final int tds_common_tag_unhandled_key_listeners = 2131297317;
        public static final int titleBar = 2131297329;
        public static final int tv_alert_button_container = 2131297364;
        public static final int tv_alert_container = 2131297365;
        public static final int tv_alert_content = 2131297366;
        public static final int tv_alert_negative = 2131297367;
        public static final int tv_alert_positive = 2131297368;
        public static final int tv_alert_title = 2131297369;
        public static final int tv_bottom_cancel = 2131297380;
        public static final int tv_negative = 2131297402;
        public static final int tv_permission_content = 2131297405;
        public static final int tv_permission_title = 2131297408;
        public static final int tv_positive = 2131297409;
        public static final int tv_tap_toast = 2131297420;
        public static final int tv_toast_message = 2131297424;
        public static final int web_container = 2131297444;
        public static final int webView = 2131297443;
        public static final int webview = 2131297446;
        public static final int iv_floatBall = 2131296916;
        public static final int rl_reviews_container = 2131297165;
        public static final int iv_user_avatar = 2131296929;
        public static final int rl_moment_container = 2131297163;
        public static final int tv_user_nickname = 2131297427;
        public static final int iv_user_container_bg = 2131296930;
        public static final int ll_fun_container = 2131297043;
        public static final int tv_moment = 2131297401;
        public static final int tv_reviews = 2131297413;
        public static final int ll_share_container = 2131297050;
        public static final int iv_game_icon = 2131296917;
        public static final int tv_connect_share = 2131297382;
        public static final int tv_game_name = 2131297396;

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_login = 2131493023;
        public static final int fragment_webview_login = 2131493024;
        public static final int sdk_activity_container = 2131493094;
        public static final int tds_common_activity_oauth_entry = 2131493154;
        public static final int tds_common_permission_forward_setting = 2131493155;
        public static final int tds_common_tap_toast = 2131493156;
        public static final int tds_common_view_alert = 2131493157;
        public static final int tds_common_view_preloading = 2131493158;
        public static final int tds_common_view_refresh_area = 2131493159;
        public static final int tds_common_view_toast = 2131493160;
        public static final int tds_common_view_toast_message = 2131493161;
        public static final int tds_common_webview_authorize = 2131493162;
        public static final int ttos_moment_activity_container = 2131493169;
        public static final int ttos_moment_dialog_alert = 2131493170;
        public static final int ttos_moment_dialog_bottom_sheet = 2131493171;
        public static final int ttos_moment_fragment_browser = 2131493172;
        public static final int ttos_moment_fragment_moment = 2131493173;
        public static final int ttos_moment_security_jump_alert_content = 2131493174;
        public static final int tapconnect_float_ball = 2131493150;
        public static final int tapconnect_dialog_connect = 2131493149;

        private layout() {
        }
    }

    public static final class string {
        public static final int connect_copy_success = 2131755188;
        public static final int connect_share_url_tip = 2131755192;
        public static final int login_account_logged_tip = 2131755330;
        public static final int moment_browser_load_failed_message = 2131755337;
        public static final int moment_dialog_cancel = 2131755338;
        public static final int moment_dialog_confirm = 2131755339;
        public static final int moment_dialog_content = 2131755340;
        public static final int moment_dialog_title = 2131755341;
        public static final int moment_load_fail_hint = 2131755342;
        public static final int moment_permission_intent_confirm = 2131755343;
        public static final int moment_permission_intent_reason = 2131755344;
        public static final int moment_permission_intent_title = 2131755345;
        public static final int moment_permission_tip_confirm = 2131755346;
        public static final int moment_permission_tip_reason = 2131755347;
        public static final int moment_permission_tip_title = 2131755348;
        public static final int moment_save_fail = 2131755349;
        public static final int moment_save_image = 2131755350;
        public static final int moment_save_success = 2131755351;
        public static final int moment_security_jump_alert_message = 2131755352;
        public static final int moment_security_jump_alert_title = 2131755353;
        public static final int connect_fun_review = 2131755190;
        public static final int connect_fun_share = 2131755191;
        public static final int connect_fun_moment = 2131755189;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogStyle = 2131820550;
        public static final int BottomSheetStyle = 2131820747;
        public static final int Theme_Tap_Light_NoActionBar = 2131820942;
        public static final int dialog = 2131821105;
        public static final int dialog_fragment_animation = 2131821106;
        public static final int layout_width_max_335dp = 2131821116;
        public static final int tds_common_DialogTheme = 2131821125;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131821126;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131821127;
        public static final int tds_common_permission_dialog = 2131821128;
        public static final int tds_common_tap_toast = 2131821129;

        private style() {
        }
    }
}
