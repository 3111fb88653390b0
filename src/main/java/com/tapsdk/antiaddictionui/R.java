package com.tapsdk.antiaddictionui;

public final class R {

    public static final class anim {
        public static final int antiaddiction_anim_loading;
        public static final int tds_common_anim_loading = 2130772034;
        public static final int tds_common_slide_sheet_land_slide_in = 2130772035;
        public static final int tds_common_slide_sheet_land_slide_out = 2130772036;
        public static final int tds_common_slide_sheet_port_slide_in = 2130772037;
        public static final int tds_common_slide_sheet_port_slide_out = 2130772038;
        public static final int tds_common_tap_toast_enter = 2130772039;
        public static final int tds_common_tap_toast_exit = 2130772040;

        static {
            antiaddiction_anim_loading = 2130771980;
        }

        private anim() {
        }
    }

    public static final class color {
        public static final int antiaddictionui_color_15c5ce = 2131099676;
        public static final int antiaddictionui_color_222222 = 2131099677;
        public static final int antiaddictionui_color_888888 = 2131099678;
        public static final int antiaddictionui_color_bfbfbf = 2131099679;
        public static final int antiaddictionui_color_black_a30 = 2131099680;

        private color() {
        }
    }

    public static final class drawable {
        public static final int antiaddiction_loading;
        public static final int antiaddiction_loading_bg = 2131230811;
        public static final int antiaddictionui_alert_negative_gray_bg = 2131230812;
        public static final int antiaddictionui_alert_positive_bg;
        public static final int antiaddictionui_bg_white_radius_8dp = 2131230814;
        public static final int antiaddictionui_common_bg_toast = 2131230815;
        public static final int antiaddictionui_edit_cursor = 2131230816;
        public static final int antiaddictionui_shape_bg_edit_text_18dp = 2131230817;
        public static final int antiaddictionui_shape_bg_switch_account = 2131230818;
        public static final int antiaddictionui_shape_solid_black_bg_12dp = 2131230819;
        public static final int bg_loading = 2131231010;
        public static final int cancel = 2131231014;
        public static final int cancel_pressed = 2131231015;
        public static final int ic_webview_close = 2131231112;
        public static final int icon_back = 2131231113;
        public static final int icon_close = 2131231114;
        public static final int icon_triangle = 2131231122;
        public static final int logo_tap_certification_service = 2131231145;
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

        static {
            antiaddiction_loading = 2131230810;
            antiaddictionui_alert_positive_bg = 2131230813;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_permission_cancel = 2131296689;
        public static final int bt_permission_ok = 2131296690;
        public static final int close = 2131296708;
        public static final int container = 2131296724;
        public static final int et_user_identification;
        public static final int et_user_real_name;
        public static final int fl_toast_loading;
        public static final int include_title_bar;
        public static final int iv_back = 2131296911;
        public static final int iv_close;
        public static final int iv_permission_close = 2131296922;
        public static final int iv_tap_toast = 2131296926;
        public static final int iv_toast_loading;
        public static final int ll_detail_tips;
        public static final int ll_use_tap_real_name_tips = 2131297052;
        public static final int preLoadingLinearLayout = 2131297123;
        public static final int progress = 2131297128;
        public static final int refreshAreaLinearLayout = 2131297133;
        public static final int refreshMessageTextView = 2131297134;
        public static final int rl_permission_top = 2131297164;
        public static final int sdk_fg_container = 2131297184;
        public static final int taptap_sdk_container = 2131297315;
        public static final int tds_common_tag_unhandled_key_event_manager = 2131297316;
        public static final int tds_common_tag_unhandled_key_listeners = 2131297317;
        public static final int tv_agree_use_button;
        public static final int tv_alert_button_container = 2131297364;
        public static final int tv_alert_container = 2131297365;
        public static final int tv_alert_negative;
        public static final int tv_alert_positive;
        public static final int tv_detail_information_tips;
        public static final int tv_disagree_use_button;
        public static final int tv_function_button;
        public static final int tv_limit_tips;
        public static final int tv_permission_content = 2131297405;
        public static final int tv_permission_title = 2131297408;
        public static final int tv_real_name_tips;
        public static final int tv_switch_account_button;
        public static final int tv_tap_toast = 2131297420;
        public static final int tv_title;
        public static final int tv_toast_message;
        public static final int tv_user_authorization_verifying_tips;
        public static final int web_container = 2131297444;
        public static final int web_content;
        public static final int webview = 2131297446;

        static {
            et_user_identification = 2131296756;
            et_user_real_name = 2131296757;
            fl_toast_loading = 2131296787;
            include_title_bar = 2131296893;
            iv_close = 2131296912;
            iv_toast_loading = 2131296927;
            ll_detail_tips = 2131297040;
            tv_agree_use_button = 2131297363;
            tv_alert_negative = 2131297367;
            tv_alert_positive = 2131297368;
            tv_detail_information_tips = 2131297384;
            tv_disagree_use_button = 2131297386;
            tv_function_button = 2131297395;
            tv_limit_tips = 2131297399;
            tv_real_name_tips = 2131297412;
            tv_switch_account_button = 2131297419;
            tv_title = 2131297423;
            tv_toast_message = 2131297424;
            tv_user_authorization_verifying_tips = 2131297426;
            web_content = 2131297445;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int antiaddiction_loading_toast;
        public static final int antiaddictionui_dialog_common_title_bar = 2131492895;
        public static final int antiaddictionui_dialog_game_health_reminder;
        public static final int antiaddictionui_dialog_game_real_name;
        public static final int antiaddictionui_dialog_tap_authorization;
        public static final int antiaddictionui_view_alert;
        public static final int antiaddictionui_view_toast_message;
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

        static {
            antiaddiction_loading_toast = 2131492894;
            antiaddictionui_dialog_game_health_reminder = 2131492896;
            antiaddictionui_dialog_game_real_name = 2131492897;
            antiaddictionui_dialog_tap_authorization = 2131492898;
            antiaddictionui_view_alert = 2131492899;
            antiaddictionui_view_toast_message = 2131492900;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int antiaddictionui_dialog_tap_authorization_title = 2131755047;
        public static final int antiaddictionui_fetch_realname_fail;
        public static final int antiaddictionui_network_error;
        public static final int antiaddictionui_realname_success;
        public static final int antiaddictionui_retry;
        public static final int antiaddictionui_return_game;
        public static final int login_account_logged_tip = 2131755330;

        static {
            antiaddictionui_fetch_realname_fail = 2131755048;
            antiaddictionui_network_error = 2131755049;
            antiaddictionui_realname_success = 2131755050;
            antiaddictionui_retry = 2131755051;
            antiaddictionui_return_game = 2131755052;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int antiaddictionui_common_text_style = 2131821084;
        public static final int layout_width_max_335dp = 2131821116;
        public static final int tds_common_DialogTheme = 2131821125;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131821126;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131821127;
        public static final int tds_common_permission_dialog = 2131821128;
        public static final int tds_common_tap_toast = 2131821129;

        private style() {
        }
    }

    private R() {
    }
}
