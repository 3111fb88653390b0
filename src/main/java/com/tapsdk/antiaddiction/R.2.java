package com.tapsdk.antiaddiction;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int tds_common_anim_loading = 0x7f010038;

    public static final int tds_common_slide_sheet_land_slide_in = 0x7f010039;

    public static final int tds_common_slide_sheet_land_slide_out = 0x7f01003a;

    public static final int tds_common_slide_sheet_port_slide_in = 0x7f01003b;

    public static final int tds_common_slide_sheet_port_slide_out = 0x7f01003c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int tds_common_alert_negative_gray_bg = 0x7f07016e;

    public static final int tds_common_alert_positive_bg = 0x7f07016f;

    public static final int tds_common_authorize_cancel = 0x7f070170;

    public static final int tds_common_authorize_cancel_pressed = 0x7f070171;

    public static final int tds_common_bg_gray_radius_8dp = 0x7f070172;

    public static final int tds_common_bg_loading = 0x7f070173;

    public static final int tds_common_bg_toast = 0x7f070174;

    public static final int tds_common_bg_white_radius_8dp = 0x7f070175;

    public static final int tds_common_btn_close = 0x7f070176;

    public static final int tds_common_ic_avatar_default = 0x7f070177;

    public static final int tds_common_ic_preloading_avatar = 0x7f070178;

    public static final int tds_common_ic_refresh = 0x7f070179;

    public static final int tds_common_loading_toast = 0x7f07017a;

    public static final int tds_common_permission_alert_bg = 0x7f07017b;

    public static final int tds_common_permission_close = 0x7f07017c;

    public static final int tds_common_permission_negative_bg = 0x7f07017d;

    public static final int tds_common_permission_positive_bg = 0x7f07017e;

    public static final int tds_common_webview_close = 0x7f07017f;
  }

  public static final class id {
    private id() {}

    public static final int bt_permission_cancel = 0x7f080185;

    public static final int bt_permission_ok = 0x7f080186;

    public static final int close = 0x7f080191;

    public static final int container = 0x7f080196;

    public static final int fl_toast_loading = 0x7f0801bc;

    public static final int iv_permission_close = 0x7f0801dc;

    public static final int iv_toast_loading = 0x7f0801de;

    public static final int preLoadingLinearLayout = 0x7f080243;

    public static final int progress = 0x7f080245;

    public static final int refreshAreaLinearLayout = 0x7f080249;

    public static final int refreshMessageTextView = 0x7f08024a;

    public static final int rl_permission_top = 0x7f080265;

    public static final int sdk_fg_container = 0x7f080270;

    public static final int taptap_sdk_container = 0x7f0802a4;

    public static final int tds_common_tag_unhandled_key_event_manager = 0x7f0802a5;

    public static final int tds_common_tag_unhandled_key_listeners = 0x7f0802a6;

    public static final int tv_alert_button_container = 0x7f0802cb;

    public static final int tv_alert_negative = 0x7f0802cc;

    public static final int tv_alert_positive = 0x7f0802cd;

    public static final int tv_permission_content = 0x7f0802da;

    public static final int tv_permission_title = 0x7f0802dc;

    public static final int tv_toast_message = 0x7f0802e2;

    public static final int web_container = 0x7f0802f2;

    public static final int webview = 0x7f0802f5;
  }

  public static final class layout {
    private layout() {}

    public static final int tds_common_activity_oauth_entry = 0x7f0b00cb;

    public static final int tds_common_permission_forward_setting = 0x7f0b00cc;

    public static final int tds_common_view_alert = 0x7f0b00cd;

    public static final int tds_common_view_preloading = 0x7f0b00ce;

    public static final int tds_common_view_refresh_area = 0x7f0b00cf;

    public static final int tds_common_view_toast = 0x7f0b00d0;

    public static final int tds_common_view_toast_message = 0x7f0b00d1;

    public static final int tds_common_webview_authorize = 0x7f0b00d2;
  }

  public static final class style {
    private style() {}

    public static final int tds_common_DialogTheme = 0x7f0f021f;

    public static final int tds_common_animation_slideSheetDialog_landscape = 0x7f0f0220;

    public static final int tds_common_animation_slideSheetDialog_portrait = 0x7f0f0221;

    public static final int tds_common_permission_dialog = 0x7f0f0222;
  }
}
