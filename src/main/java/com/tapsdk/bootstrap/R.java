package com.tapsdk.bootstrap;

public final class R {

	private R() {}

	public static final class anim {

		public static final int tds_common_anim_loading=2130772024;

		public static final int tds_common_slide_sheet_land_slide_in=2130772025;

		public static final int tds_common_slide_sheet_land_slide_out=2130772026;

		public static final int tds_common_slide_sheet_port_slide_in=2130772027;

		public static final int tds_common_slide_sheet_port_slide_out=2130772028;

		private anim() {}
	}

	public static final class drawable {

		public static final int bg_loading=2131165460;

		public static final int cancel=2131165462;

		public static final int cancel_pressed=2131165463;

		public static final int ic_webview_close=2131165498;

		public static final int tds_common_alert_negative_gray_bg=2131165550;

		public static final int tds_common_alert_positive_bg=2131165551;

		public static final int tds_common_authorize_cancel=2131165552;

		public static final int tds_common_authorize_cancel_pressed=2131165553;

		public static final int tds_common_bg_gray_radius_8dp=2131165554;

		public static final int tds_common_bg_loading=2131165555;

		public static final int tds_common_bg_toast=2131165556;

		public static final int tds_common_bg_white_radius_8dp=2131165557;

		public static final int tds_common_btn_close=2131165558;

		public static final int tds_common_ic_avatar_default=2131165559;

		public static final int tds_common_ic_preloading_avatar=2131165560;

		public static final int tds_common_ic_refresh=2131165561;

		public static final int tds_common_loading_toast=2131165562;

		public static final int tds_common_permission_alert_bg=2131165563;

		public static final int tds_common_permission_close=2131165564;

		public static final int tds_common_permission_negative_bg=2131165565;

		public static final int tds_common_permission_positive_bg=2131165566;

		public static final int tds_common_webview_close=2131165567;

		private drawable() {}
	}

	public static final class id {

		public static final int bt_permission_cancel=2131231109;

		public static final int bt_permission_ok=2131231110;

		public static final int close=2131231121;

		public static final int container=2131231126;

		public static final int fl_toast_loading=2131231164;

		public static final int iv_permission_close=2131231196;

		public static final int iv_toast_loading=2131231198;

		public static final int preLoadingLinearLayout=2131231299;

		public static final int progress=2131231301;

		public static final int refreshAreaLinearLayout=2131231305;

		public static final int refreshMessageTextView=2131231306;

		public static final int rl_permission_top=2131231333;

		public static final int sdk_fg_container=2131231344;

		public static final int taptap_sdk_container=2131231396;

		public static final int tds_common_tag_unhandled_key_event_manager=2131231397;

		public static final int tds_common_tag_unhandled_key_listeners=2131231398;

		public static final int tv_alert_button_container=2131231435;

		public static final int tv_alert_negative=2131231436;

		public static final int tv_alert_positive=2131231437;

		public static final int tv_permission_content=2131231450;

		public static final int tv_permission_title=2131231452;

		public static final int tv_toast_message=2131231458;

		public static final int web_container=2131231474;

		public static final int webview=2131231477;

		private id() {}
	}

	public static final class layout {

		public static final int fragment_login=2131427484;

		public static final int fragment_webview_login=2131427485;

		public static final int sdk_activity_container=2131427494;

		public static final int tds_common_activity_oauth_entry=2131427531;

		public static final int tds_common_permission_forward_setting=2131427532;

		public static final int tds_common_view_alert=2131427533;

		public static final int tds_common_view_preloading=2131427534;

		public static final int tds_common_view_refresh_area=2131427535;

		public static final int tds_common_view_toast=2131427536;

		public static final int tds_common_view_toast_message=2131427537;

		public static final int tds_common_webview_authorize=2131427538;

		private layout() {}
	}

	public static final class style {

		public static final int tds_common_DialogTheme=2131690015;

		public static final int tds_common_animation_slideSheetDialog_landscape=2131690016;

		public static final int tds_common_animation_slideSheetDialog_portrait=2131690017;

		public static final int tds_common_permission_dialog=2131690018;

		private style() {}
	}
}
