package com.tapsdk.antiaddiction;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int tds_common_DialogTheme = 2131821125;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131821126;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131821127;
        public static final int tds_common_permission_dialog = 2131821128;
        public static final int tds_common_tap_toast = 2131821129;
        public static final int layout_width_max_335dp = 2131821116;

        private style() {
        }
    }

    public static final class id {
        public static final int close = 2131296708;
        public static final int container = 2131296724;
        public static final int preLoadingLinearLayout = 2131297123;
        public static final int progress = 2131297128;
        public static final int refreshAreaLinearLayout = 2131297133;
        public static final int refreshMessageTextView = 2131297134;
        public static final int sdk_fg_container = 2131297184;
        public static final int taptap_sdk_container = 2131297315;
        public static final int web_container = 2131297444;
        public static final int webview = 2131297446;

        public static final int bt_permission_cancel = 2131296689;
        public static final int bt_permission_ok = 2131296690;
        public static final int fl_toast_loading = 2131296787;
        public static final int iv_permission_close = 2131296922;
        public static final int iv_tap_toast = 2131296926;
        public static final int iv_toast_loading = 2131296927;
        public static final int rl_permission_top = 2131297164;
        public static final int tds_common_tag_unhandled_key_event_manager = 2131297316;
        public static final int tds_common_tag_unhandled_key_listeners = 2131297317;
        public static final int tv_alert_button_container = 2131297364;
        public static final int tv_alert_container = 2131297365;
        public static final int tv_alert_negative = 2131297367;
        public static final int tv_alert_positive = 2131297368;
        public static final int tv_permission_content = 2131297405;
        public static final int tv_permission_title = 2131297408;
        public static final int tv_tap_toast = 2131297420;
        public static final int tv_toast_message = 2131297424;

        private id() {
        }
    }

    public static final class drawable {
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

        private drawable() {
        }
    }

    public static final class layout {
        public static final int tds_common_activity_oauth_entry = 2131493154;
        public static final int tds_common_permission_forward_setting = 2131493155;
        public static final int tds_common_tap_toast = 2131493156;
        public static final int tds_common_view_alert = 2131493157;
        public static final int tds_common_view_preloading = 2131493158;
        public static final int tds_common_view_refresh_area = 2131493159;
        public static final int tds_common_view_toast = 2131493160;
        public static final int tds_common_view_toast_message = 2131493161;
        public static final int tds_common_webview_authorize = 2131493162;

        private layout() {
        }
    }

    public static final class anim {
        public static final int tds_common_anim_loading = 2130772034;
        public static final int tds_common_slide_sheet_land_slide_in = 2130772035;
        public static final int tds_common_slide_sheet_land_slide_out = 2130772036;
        public static final int tds_common_slide_sheet_port_slide_in = 2130772037;
        public static final int tds_common_slide_sheet_port_slide_out = 2130772038;
        public static final int tds_common_tap_toast_enter = 2130772039;
        public static final int tds_common_tap_toast_exit = 2130772040;

        private anim() {
        }
    }
}
