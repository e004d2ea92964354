package com.talvavia.dysdk;

public final class R {
	private R() {}

	public static final class anim {
		private anim() {}

		public static final int shunbdy_sdk_anim_activity_enter_left = 2130771978;
		public static final int shunbdy_sdk_anim_activity_enter_left0 = 2130771979;
		public static final int shunbdy_sdk_anim_activity_enter_right = 2130771980;
		public static final int shunbdy_sdk_anim_activity_enter_right0 = 2130771981;
		public static final int shunbdy_sdk_anim_activity_out_left = 2130771982;
		public static final int shunbdy_sdk_anim_activity_out_left0 = 2130771983;
		public static final int shunbdy_sdk_anim_activity_out_right = 2130771984;
		public static final int shunbdy_sdk_anim_activity_out_right0 = 2130771985;
	}

	public static final class color {
		private color() {}

		public static final int shunbdy_sdk_share_giftpackage_content_bg = 2131034245;
		public static final int shunbdy_sdk_share_giftpackage_line = 2131034246;
	}

	public static final class dimen {
		private dimen() {}

		public static final int shunbdy_sdk_dialog_bg_radius = 2131099828;
		public static final int shunbdy_sdk_login_btn_height = 2131099829;
		public static final int shunbdy_sdk_login_edit_height = 2131099830;
		public static final int shunbdy_sdk_login_edit_item_space = 2131099831;
		public static final int shunbdy_sdk_share_giftpackage_bottom_height = 2131099832;
		public static final int shunbdy_sdk_share_giftpackage_left_width = 2131099833;
		public static final int shunbdy_sdk_share_giftpackage_line_top = 2131099834;
		public static final int shunbdy_sdk_share_giftpackage_line_width = 2131099835;
		public static final int shunbdy_sdk_share_giftpackage_right_width = 2131099836;
		public static final int shunbdy_sdk_text_size_10 = 2131099837;
		public static final int shunbdy_sdk_text_size_12 = 2131099838;
		public static final int shunbdy_sdk_text_size_13 = 2131099839;
		public static final int shunbdy_sdk_text_size_14 = 2131099840;
		public static final int shunbdy_sdk_text_size_15 = 2131099841;
		public static final int shunbdy_sdk_text_size_16 = 2131099842;
		public static final int shunbdy_sdk_text_size_17 = 2131099843;
		public static final int shunbdy_sdk_text_size_18 = 2131099844;
		public static final int shunbdy_sdk_text_size_26 = 2131099845;
		public static final int shunbdy_sdk_text_size_8 = 2131099846;
		public static final int shunbdy_sdk_text_size_9 = 2131099847;
	}

	public static final class drawable {
		private drawable() {}

		public static final int shunbdy_sdk_btn_blue_bg = 2131165637;
		public static final int shunbdy_sdk_btn_blue_bg2 = 2131165638;
		public static final int shunbdy_sdk_btn_blue_normal = 2131165639;
		public static final int shunbdy_sdk_btn_blue_pressed = 2131165640;
		public static final int shunbdy_sdk_btn_close2_bg = 2131165641;
		public static final int shunbdy_sdk_btn_close3_bg = 2131165642;
		public static final int shunbdy_sdk_btn_close3_normal = 2131165643;
		public static final int shunbdy_sdk_btn_close3_pressed = 2131165644;
		public static final int shunbdy_sdk_btn_close4_bg = 2131165645;
		public static final int shunbdy_sdk_btn_close4_normal = 2131165646;
		public static final int shunbdy_sdk_btn_close4_pressed = 2131165647;
		public static final int shunbdy_sdk_btn_close_bg = 2131165648;
		public static final int shunbdy_sdk_btn_close_normal = 2131165649;
		public static final int shunbdy_sdk_btn_close_pressed = 2131165650;
		public static final int shunbdy_sdk_btn_fblike_bg = 2131165651;
		public static final int shunbdy_sdk_btn_invite_bg = 2131165652;
		public static final int shunbdy_sdk_btn_login_fb_bg = 2131165653;
		public static final int shunbdy_sdk_btn_login_fb_normal = 2131165654;
		public static final int shunbdy_sdk_btn_login_fb_pressed = 2131165655;
		public static final int shunbdy_sdk_btn_login_gg_bg = 2131165656;
		public static final int shunbdy_sdk_btn_login_gg_normal = 2131165657;
		public static final int shunbdy_sdk_btn_login_gg_pressed = 2131165658;
		public static final int shunbdy_sdk_btn_login_dratatro_bg = 2131165659;
		public static final int shunbdy_sdk_btn_login_dratatro_normal = 2131165660;
		public static final int shunbdy_sdk_btn_login_dratatro_pressed = 2131165661;
		public static final int shunbdy_sdk_btn_orange_bg = 2131165662;
		public static final int shunbdy_sdk_btn_orange_normal = 2131165663;
		public static final int shunbdy_sdk_btn_orange_pressed = 2131165664;
		public static final int shunbdy_sdk_btn_red_bg = 2131165665;
		public static final int shunbdy_sdk_btn_red_disable = 2131165666;
		public static final int shunbdy_sdk_btn_red_normal = 2131165667;
		public static final int shunbdy_sdk_btn_red_pressed = 2131165668;
		public static final int shunbdy_sdk_btn_send_bg = 2131165669;
		public static final int shunbdy_sdk_btn_share_bg = 2131165670;
		public static final int shunbdy_sdk_btn_share_top_left_bg = 2131165671;
		public static final int shunbdy_sdk_btn_share_top_middle_bg = 2131165672;
		public static final int shunbdy_sdk_btn_share_top_right_bg = 2131165673;
		public static final int shunbdy_sdk_cbox_normal_01 = 2131165674;
		public static final int shunbdy_sdk_cbox_normal_02 = 2131165675;
		public static final int shunbdy_sdk_cbox_normal_03 = 2131165676;
		public static final int shunbdy_sdk_cbox_remind_psw = 2131165677;
		public static final int shunbdy_sdk_close2_normal = 2131165678;
		public static final int shunbdy_sdk_close2_pressed = 2131165679;
		public static final int shunbdy_sdk_close_bg = 2131165680;
		public static final int shunbdy_sdk_close_normal = 2131165681;
		public static final int shunbdy_sdk_close_pressed = 2131165682;
		public static final int shunbdy_sdk_dialog_bg1 = 2131165683;
		public static final int shunbdy_sdk_dialog_btn_bg = 2131165684;
		public static final int shunbdy_sdk_dialog_btn_bg_bottom_left = 2131165685;
		public static final int shunbdy_sdk_dialog_btn_bg_bottom_right = 2131165686;
		public static final int shunbdy_sdk_dialog_onereg_btn_bg = 2131165687;
		public static final int shunbdy_sdk_dialog_reg_email_btn_bg_left = 2131165688;
		public static final int shunbdy_sdk_dialog_reg_email_btn_bg_right = 2131165689;
		public static final int shunbdy_sdk_dialog_share_bg = 2131165690;
		public static final int shunbdy_sdk_fail_loadimage = 2131165691;
		public static final int shunbdy_sdk_googlepay = 2131165692;
		public static final int shunbdy_sdk_icon_back = 2131165693;
		public static final int shunbdy_sdk_icon_btn_reg_delault = 2131165694;
		public static final int shunbdy_sdk_icon_email = 2131165695;
		public static final int shunbdy_sdk_icon_floating_1 = 2131165696;
		public static final int shunbdy_sdk_icon_floating_left = 2131165697;
		public static final int shunbdy_sdk_icon_floating_right = 2131165698;
		public static final int shunbdy_sdk_icon_invite = 2131165699;
		public static final int shunbdy_sdk_icon_praise = 2131165700;
		public static final int shunbdy_sdk_icon_reach = 2131165701;
		public static final int shunbdy_sdk_icon_reach_no = 2131165702;
		public static final int shunbdy_sdk_image_loading = 2131165703;
		public static final int shunbdy_sdk_list_item_login_account_bg = 2131165704;
		public static final int shunbdy_sdk_list_item_login_account_bg_pressed = 2131165705;
		public static final int shunbdy_sdk_list_item_login_account_btn_delete = 2131165706;
		public static final int shunbdy_sdk_loading = 2131165707;
		public static final int shunbdy_sdk_login_bg = 2131165708;
		public static final int shunbdy_sdk_login_bg_imag = 2131165709;
		public static final int shunbdy_sdk_login_edit_bg = 2131165710;
		public static final int shunbdy_sdk_login_eye_bg = 2131165711;
		public static final int shunbdy_sdk_login_eye_normal = 2131165712;
		public static final int shunbdy_sdk_login_eye_pressed = 2131165713;
		public static final int shunbdy_sdk_login_icon_password = 2131165714;
		public static final int shunbdy_sdk_login_icon_select_down_bg = 2131165715;
		public static final int shunbdy_sdk_login_icon_select_down_normal = 2131165716;
		public static final int shunbdy_sdk_login_icon_select_down_pressed = 2131165717;
		public static final int shunbdy_sdk_login_icon_yonghu = 2131165718;
		public static final int shunbdy_sdk_login_logo = 2131165719;
		public static final int shunbdy_sdk_login_logo2 = 2131165720;
		public static final int shunbdy_sdk_macard = 2131165721;
		public static final int shunbdy_sdk_onestore_pay = 2131165722;
		public static final int shunbdy_sdk_paypal = 2131165723;
		public static final int shunbdy_sdk_pprogress_bg = 2131165724;
		public static final int shunbdy_sdk_share_bottom = 2131165725;
		public static final int shunbdy_sdk_share_fblike_normal = 2131165726;
		public static final int shunbdy_sdk_share_fblike_pressed = 2131165727;
		public static final int shunbdy_sdk_share_giftpackage_3_invite_num = 2131165728;
		public static final int shunbdy_sdk_share_giftpackage_topline_bg = 2131165729;
		public static final int shunbdy_sdk_share_normal = 2131165730;
		public static final int shunbdy_sdk_share_pressed = 2131165731;
		public static final int shunbdy_sdk_share_top_left_normal = 2131165732;
		public static final int shunbdy_sdk_share_top_left_pressed = 2131165733;
		public static final int shunbdy_sdk_share_top_middle_normal = 2131165734;
		public static final int shunbdy_sdk_share_top_middle_pressed = 2131165735;
		public static final int shunbdy_sdk_share_top_right_normal = 2131165736;
		public static final int shunbdy_sdk_share_top_right_pressed = 2131165737;
		public static final int shunbdy_sdk_zgoldpay = 2131165738;
	}

	public static final class id {
		private id() {}

		public static final int rlayout_btn = 2131230948;
		public static final int shunbdy_activity_root_layout = 2131230973;
		public static final int shunbdy_dialog_root_layout = 2131230974;
		public static final int shunbdy_sdk_dialog_article_btn_close = 2131230975;
		public static final int shunbdy_sdk_dialog_article_flayout_loading = 2131230976;
		public static final int shunbdy_sdk_dialog_article_tview_progress = 2131230977;
		public static final int shunbdy_sdk_dialog_article_webview = 2131230978;
		public static final int shunbdy_sdk_dialog_pprocess_tview_msg = 2131230979;
		public static final int shunbdy_sdk_floatview_view_content = 2131230980;
		public static final int shunbdy_sdk_floatview_view_icon = 2131230981;
		public static final int shunbdy_sdk_list_item_login_account_tview_name = 2131230982;
		public static final int shunbdy_sdk_list_item_login_account_view_delete = 2131230983;
		public static final int shunbdy_sdk_pay3_pbar = 2131230984;
		public static final int shunbdy_sdk_pay3_tview_msg = 2131230985;
		public static final int shunbdy_sdk_pay_pbar = 2131230986;
		public static final int shunbdy_sdk_pay_tview_back = 2131230987;
		public static final int shunbdy_sdk_pay_tview_cancel = 2131230988;
		public static final int shunbdy_sdk_pay_tview_msg = 2131230989;
		public static final int shunbdy_sdk_pay_tview_title = 2131230990;
		public static final int shunbdy_sdk_pay_view_head = 2131230991;
		public static final int shunbdy_sdk_pay_webview = 2131230992;
		public static final int shunbdy_sdk_payway_close = 2131230993;
		public static final int shunbdy_sdk_payway_gridview = 2131230994;
		public static final int shunbdy_sdk_payway_gridview_item_iview_icon = 2131230995;
		public static final int shunbdy_sdk_payway_iview_logo = 2131230996;
		public static final int shunbdy_sdk_payway_tview_tips = 2131230997;
		public static final int shunbdy_sdk_permission_btn_cancel = 2131230998;
		public static final int shunbdy_sdk_permission_btn_toshow = 2131230999;
		public static final int shunbdy_sdk_permission_tview_msg = 2131231000;
		public static final int shunbdy_sdk_reg_email_btn_enter = 2131231001;
		public static final int shunbdy_sdk_reg_email_btn_reg = 2131231002;
		public static final int shunbdy_sdk_root_layout = 2131231003;
		public static final int shunbdy_sdk_screenshot_btn_screenshot = 2131231004;
		public static final int shunbdy_sdk_screenshot_tview_content = 2131231005;
		public static final int shunbdy_sdk_share_1_bottom = 2131231006;
		public static final int shunbdy_sdk_share_1_btn_comment = 2131231007;
		public static final int shunbdy_sdk_share_1_iview = 2131231008;
		public static final int shunbdy_sdk_share_1_tview_remark = 2131231009;
		public static final int shunbdy_sdk_share_2_bottom = 2131231010;
		public static final int shunbdy_sdk_share_2_btn_share = 2131231011;
		public static final int shunbdy_sdk_share_2_btn_share2 = 2131231012;
		public static final int shunbdy_sdk_share_2_iview = 2131231013;
		public static final int shunbdy_sdk_share_2_tview_remark = 2131231014;
		public static final int shunbdy_sdk_share_3_bottom = 2131231015;
		public static final int shunbdy_sdk_share_3_listview = 2131231016;
		public static final int shunbdy_sdk_share_3_rightview = 2131231017;
		public static final int shunbdy_sdk_share_3_tview_invite_progress = 2131231018;
		public static final int shunbdy_sdk_share_3_tview_remark = 2131231019;
		public static final int shunbdy_sdk_share_btn_close = 2131231020;
		public static final int shunbdy_sdk_share_giftpackage_1_item_iview_icon = 2131231021;
		public static final int shunbdy_sdk_share_giftpackage_1_item_iview_status = 2131231022;
		public static final int shunbdy_sdk_share_giftpackage_1_item_tview_content = 2131231023;
		public static final int shunbdy_sdk_share_giftpackage_1_item_tview_title = 2131231024;
		public static final int shunbdy_sdk_share_giftpackage_3_item_btn_invite = 2131231025;
		public static final int shunbdy_sdk_share_giftpackage_3_item_iview_icon = 2131231026;
		public static final int shunbdy_sdk_share_giftpackage_3_item_tview_content = 2131231027;
		public static final int shunbdy_sdk_share_giftpackage_3_item_tview_title = 2131231028;
		public static final int shunbdy_sdk_share_layout_giftpackage_1 = 2131231029;
		public static final int shunbdy_sdk_share_layout_giftpackage_2 = 2131231030;
		public static final int shunbdy_sdk_share_layout_giftpackage_3 = 2131231031;
		public static final int shunbdy_sdk_share_tview_tab1 = 2131231032;
		public static final int shunbdy_sdk_share_tview_tab2 = 2131231033;
		public static final int shunbdy_sdk_share_tview_tab3 = 2131231034;
		public static final int shunbdy_sdk_sharetips_iview_close = 2131231035;
		public static final int shunbdy_sdk_sharetips_tview_content = 2131231036;
		public static final int shunbdy_sdk_sharetips_tview_title = 2131231037;
		public static final int shunbdy_sdk_switch_account_btn_enter_game = 2131231038;
		public static final int shunbdy_sdk_switch_account_btn_switch_account = 2131231039;
		public static final int shunbdy_sdk_switch_account_iview_close = 2131231040;
		public static final int shunbdy_sdk_switch_account_tview_accountInfo = 2131231041;
		public static final int shunbdy_sdk_tips_btn_ok = 2131231042;
		public static final int shunbdy_sdk_tips_tview_content = 2131231043;
		public static final int shunbdy_sdk_tips_tview_title = 2131231044;
		public static final int shunbdy_sdk_user_center_iview_loading = 2131231045;
		public static final int shunbdy_sdk_user_center_view_loading = 2131231046;
		public static final int shunbdy_sdk_user_exit = 2131231047;
		public static final int shunbdy_sdk_user_exit_btn_continue_game = 2131231048;
		public static final int shunbdy_sdk_user_exit_btn_quit = 2131231049;
		public static final int shunbdy_sdk_user_findpsw_btn_ok = 2131231050;
		public static final int shunbdy_sdk_user_findpsw_edit_email = 2131231051;
		public static final int shunbdy_sdk_user_findpsw_root = 2131231052;
		public static final int shunbdy_sdk_user_findpsw_username = 2131231053;
		public static final int shunbdy_sdk_user_findpsw_view_back = 2131231054;
		public static final int shunbdy_sdk_user_login_btn_login = 2131231055;
		public static final int shunbdy_sdk_user_login_cbox_auto_login = 2131231056;
		public static final int shunbdy_sdk_user_login_cbox_psw = 2131231057;
		public static final int shunbdy_sdk_user_login_edit_password = 2131231058;
		public static final int shunbdy_sdk_user_login_edit_username = 2131231059;
		public static final int shunbdy_sdk_user_login_iview_select_account = 2131231060;
		public static final int shunbdy_sdk_user_login_root = 2131231061;
		public static final int shunbdy_sdk_user_login_tv_login_tips = 2131231062;
		public static final int shunbdy_sdk_user_login_tview_auto_login = 2131231063;
		public static final int shunbdy_sdk_user_login_tview_reg = 2131231064;
		public static final int shunbdy_sdk_user_login_tview_remind_psw = 2131231065;
		public static final int shunbdy_sdk_user_login_view_findpsw = 2131231066;
		public static final int shunbdy_sdk_user_login_view_select_account = 2131231067;
		public static final int shunbdy_sdk_user_login_way_btn_facebook = 2131231068;
		public static final int shunbdy_sdk_user_login_way_btn_google = 2131231069;
		public static final int shunbdy_sdk_user_login_way_btn_dratatro = 2131231070;
		public static final int shunbdy_sdk_user_login_way_root = 2131231071;
		public static final int shunbdy_sdk_user_login_way_view_facebook = 2131231072;
		public static final int shunbdy_sdk_user_login_way_view_google = 2131231073;
		public static final int shunbdy_sdk_user_login_way_view_dratatro = 2131231074;
		public static final int shunbdy_sdk_user_reg_cbox_secret_policy = 2131231075;
		public static final int shunbdy_sdk_user_reg_cbox_term = 2131231076;
		public static final int shunbdy_sdk_user_reg_layout_term = 2131231077;
		public static final int shunbdy_sdk_user_reg_phone_btn_oneReg = 2131231078;
		public static final int shunbdy_sdk_user_reg_phone_btn_reg = 2131231079;
		public static final int shunbdy_sdk_user_reg_phone_btn_smsVerifycode = 2131231080;
		public static final int shunbdy_sdk_user_reg_phone_edit_email = 2131231081;
		public static final int shunbdy_sdk_user_reg_phone_edit_imagecode = 2131231082;
		public static final int shunbdy_sdk_user_reg_phone_edit_password = 2131231083;
		public static final int shunbdy_sdk_user_reg_phone_edit_re_password = 2131231084;
		public static final int shunbdy_sdk_user_reg_phone_edit_smscode = 2131231085;
		public static final int shunbdy_sdk_user_reg_phone_edit_username = 2131231086;
		public static final int shunbdy_sdk_user_reg_phone_iview_get_imagecode = 2131231087;
		public static final int shunbdy_sdk_user_reg_phone_root = 2131231088;
		public static final int shunbdy_sdk_user_reg_phone_tview_get_imagecode = 2131231089;
		public static final int shunbdy_sdk_user_reg_phone_view_back = 2131231090;
		public static final int shunbdy_sdk_user_reg_phone_view_eye = 2131231091;
		public static final int shunbdy_sdk_user_reg_tview_secret_policy = 2131231092;
		public static final int shunbdy_sdk_user_reg_tview_term = 2131231093;
		public static final int shunbdy_sdk_user_switch_account_root = 2131231094;
		public static final int shunbdy_sdk_user_webview_center = 2131231095;
		public static final int shunbdy_view_root_layout = 2131231096;
	}

	public static final class layout {
		private layout() {}

		public static final int shunbdy_sdk_dialog_share_tips = 2131427401;
		public static final int shunbdy_sdk_item_payway = 2131427402;
		public static final int shunbdy_sdk_item_share_giftpackage1 = 2131427403;
		public static final int shunbdy_sdk_item_share_giftpackage3 = 2131427404;
		public static final int shunbdy_sdk_layout_share_giftpackge1 = 2131427405;
		public static final int shunbdy_sdk_layout_share_giftpackge2 = 2131427406;
		public static final int shunbdy_sdk_layout_share_giftpackge3 = 2131427407;
		public static final int shunbdysdk_activity_pay = 2131427408;
		public static final int shunbdysdk_activity_pay3 = 2131427409;
		public static final int shunbdysdk_activity_payway = 2131427410;
		public static final int shunbdysdk_activity_permission = 2131427411;
		public static final int shunbdysdk_activity_share = 2131427412;
		public static final int shunbdysdk_activity_user = 2131427413;
		public static final int shunbdysdk_activity_user_login = 2131427414;
		public static final int shunbdysdk_dialog_article = 2131427415;
		public static final int shunbdysdk_dialog_onereg_screenshot = 2131427416;
		public static final int shunbdysdk_dialog_pprocess = 2131427417;
		public static final int shunbdysdk_dialog_reg_email = 2131427418;
		public static final int shunbdysdk_dialog_tips = 2131427419;
		public static final int shunbdysdk_layout_exit = 2131427420;
		public static final int shunbdysdk_layout_float = 2131427421;
		public static final int shunbdysdk_layout_switch_account = 2131427422;
		public static final int shunbdysdk_layout_user_getback_psw = 2131427423;
		public static final int shunbdysdk_layout_user_login = 2131427424;
		public static final int shunbdysdk_layout_user_login_way = 2131427425;
		public static final int shunbdysdk_layout_user_reg = 2131427426;
		public static final int shunbdysdk_list_item_login_account = 2131427427;
	}

	public static final class string {
		private string() {}

		public static final int shunbdy_sdk_btn_exit_continue_game = 2131558557;
		public static final int shunbdy_sdk_btn_exit_quit_game = 2131558558;
		public static final int shunbdy_sdk_btn_getback_psw_modify = 2131558559;
		public static final int shunbdy_sdk_btn_reg_phone_get_smscode = 2131558560;
		public static final int shunbdy_sdk_btn_switch_account = 2131558561;
		public static final int shunbdy_sdk_btn_switch_account_enter_game = 2131558562;
		public static final int shunbdy_sdk_btn_user_login = 2131558563;
		public static final int shunbdy_sdk_btn_user_login_one_reg = 2131558564;
		public static final int shunbdy_sdk_btn_user_login_phone_reg = 2131558565;
		public static final int shunbdy_sdk_btn_user_login_reg = 2131558566;
		public static final int shunbdy_sdk_btn_user_reg_phone = 2131558567;
		public static final int shunbdy_sdk_getback_psw_title = 2131558568;
		public static final int shunbdy_sdk_hint_findpsw_account = 2131558569;
		public static final int shunbdy_sdk_hint_findpsw_email = 2131558570;
		public static final int shunbdy_sdk_hint_findpsw_opt_tips = 2131558571;
		public static final int shunbdy_sdk_hint_getback_psw_psw = 2131558572;
		public static final int shunbdy_sdk_hint_getback_psw_username = 2131558573;
		public static final int shunbdy_sdk_hint_reg_phone_email = 2131558574;
		public static final int shunbdy_sdk_hint_reg_phone_password = 2131558575;
		public static final int shunbdy_sdk_hint_reg_phone_re_password = 2131558576;
		public static final int shunbdy_sdk_hint_reg_phone_right_imgcode = 2131558577;
		public static final int shunbdy_sdk_hint_reg_phone_right_smscode = 2131558578;
		public static final int shunbdy_sdk_hint_user_login_password = 2131558579;
		public static final int shunbdy_sdk_hint_user_login_username = 2131558580;
		public static final int shunbdy_sdk_login_title = 2131558581;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 2131558582;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 2131558583;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR = 2131558584;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 2131558585;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 2131558586;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 2131558587;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK = 2131558588;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2131558589;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED = 2131558590;
		public static final int shunbdy_sdk_msg_dialog_reg_email = 2131558591;
		public static final int shunbdy_sdk_msg_email_error = 2131558592;
		public static final int shunbdy_sdk_msg_empty_content = 2131558593;
		public static final int shunbdy_sdk_msg_empty_password = 2131558594;
		public static final int shunbdy_sdk_msg_empty_phone_number = 2131558595;
		public static final int shunbdy_sdk_msg_empty_verifycode_image = 2131558596;
		public static final int shunbdy_sdk_msg_empty_verifycode_sms = 2131558597;
		public static final int shunbdy_sdk_msg_exception = 2131558598;
		public static final int shunbdy_sdk_msg_fail_get_data = 2131558599;
		public static final int shunbdy_sdk_msg_fail_invite = 2131558600;
		public static final int shunbdy_sdk_msg_fail_invite_cancel = 2131558601;
		public static final int shunbdy_sdk_msg_fail_invite_exception = 2131558602;
		public static final int shunbdy_sdk_msg_fail_load_image = 2131558603;
		public static final int shunbdy_sdk_msg_fail_login = 2131558604;
		public static final int shunbdy_sdk_msg_fail_login_cancel = 2131558605;
		public static final int shunbdy_sdk_msg_fail_login_exception = 2131558606;
		public static final int shunbdy_sdk_msg_fail_modify = 2131558607;
		public static final int shunbdy_sdk_msg_fail_modify_exception = 2131558608;
		public static final int shunbdy_sdk_msg_fail_pay = 2131558609;
		public static final int shunbdy_sdk_msg_fail_pay_cancel = 2131558610;
		public static final int shunbdy_sdk_msg_fail_pay_exception = 2131558611;
		public static final int shunbdy_sdk_msg_fail_read_config_exception = 2131558612;
		public static final int shunbdy_sdk_msg_fail_reg = 2131558613;
		public static final int shunbdy_sdk_msg_fail_reg_exception = 2131558614;
		public static final int shunbdy_sdk_msg_fail_share = 2131558615;
		public static final int shunbdy_sdk_msg_fail_share_cancel = 2131558616;
		public static final int shunbdy_sdk_msg_fail_share_exception = 2131558617;
		public static final int shunbdy_sdk_msg_get_again = 2131558618;
		public static final int shunbdy_sdk_msg_get_verifycode = 2131558619;
		public static final int shunbdy_sdk_msg_get_verifycode_sms_again = 2131558620;
		public static final int shunbdy_sdk_msg_getback_psw_modifying = 2131558621;
		public static final int shunbdy_sdk_msg_google_pay_account_not_found = 2131558622;
		public static final int shunbdy_sdk_msg_google_pay_support_not = 2131558623;
		public static final int shunbdy_sdk_msg_invite_friend_num = 2131558624;
		public static final int shunbdy_sdk_msg_json_exception = 2131558625;
		public static final int shunbdy_sdk_msg_loading = 2131558626;
		public static final int shunbdy_sdk_msg_loading2 = 2131558627;
		public static final int shunbdy_sdk_msg_login_password_null = 2131558628;
		public static final int shunbdy_sdk_msg_login_username_null = 2131558629;
		public static final int shunbdy_sdk_msg_logining = 2131558630;
		public static final int shunbdy_sdk_msg_logout_cancel = 2131558631;
		public static final int shunbdy_sdk_msg_logout_fail = 2131558632;
		public static final int shunbdy_sdk_msg_logout_succ = 2131558633;
		public static final int shunbdy_sdk_msg_pay3_buy_support_not_product = 2131558634;
		public static final int shunbdy_sdk_msg_pay3_empty_product_id = 2131558635;
		public static final int shunbdy_sdk_msg_pay3_empty_product_list = 2131558636;
		public static final int shunbdy_sdk_msg_pay3_fail_connect_pay_service = 2131558637;
		public static final int shunbdy_sdk_msg_pay3_fail_consume_product = 2131558638;
		public static final int shunbdy_sdk_msg_pay3_item_type_error = 2131558639;
		public static final int shunbdy_sdk_msg_pay3_server_null = 2131558640;
		public static final int shunbdy_sdk_msg_pay3_service_connecting = 2131558641;
		public static final int shunbdy_sdk_msg_processing = 2131558642;
		public static final int shunbdy_sdk_msg_reg_phone_get_imgcode = 2131558643;
		public static final int shunbdy_sdk_msg_reging = 2131558644;
		public static final int shunbdy_sdk_msg_request_permission_desc = 2131558645;
		public static final int shunbdy_sdk_msg_request_permission_desc_external_storage = 2131558646;
		public static final int shunbdy_sdk_msg_request_permission_desc_float = 2131558647;
		public static final int shunbdy_sdk_msg_request_permission_fail = 2131558648;
		public static final int shunbdy_sdk_msg_request_permission_fail2 = 2131558649;
		public static final int shunbdy_sdk_msg_screenshot = 2131558650;
		public static final int shunbdy_sdk_msg_screenshot_fail = 2131558651;
		public static final int shunbdy_sdk_msg_screenshot_ok = 2131558652;
		public static final int shunbdy_sdk_msg_share_support_not = 2131558653;
		public static final int shunbdy_sdk_msg_succ_invite = 2131558654;
		public static final int shunbdy_sdk_msg_succ_modify = 2131558655;
		public static final int shunbdy_sdk_msg_succ_pay = 2131558656;
		public static final int shunbdy_sdk_msg_succ_share = 2131558657;
		public static final int shunbdy_sdk_msg_verifycode_sms_error = 2131558658;
		public static final int shunbdy_sdk_pay_title = 2131558659;
		public static final int shunbdy_sdk_reg_phone_title = 2131558660;
		public static final int shunbdy_sdk_share_giftpackage_2_share_txt_2 = 2131558661;
		public static final int shunbdy_sdk_share_giftpackage_btn_invite = 2131558662;
		public static final int shunbdy_sdk_share_giftpackage_btn_sended = 2131558663;
		public static final int shunbdy_sdk_share_giftpackage_invite_msg_1 = 2131558664;
		public static final int shunbdy_sdk_share_giftpackage_title_1 = 2131558665;
		public static final int shunbdy_sdk_share_giftpackage_title_2 = 2131558666;
		public static final int shunbdy_sdk_share_giftpackage_title_3 = 2131558667;
		public static final int shunbdy_sdk_share_msg_remark = 2131558668;
		public static final int shunbdy_sdk_share_msg_share_now = 2131558669;
		public static final int shunbdy_sdk_tips_agree = 2131558670;
		public static final int shunbdy_sdk_tips_back = 2131558671;
		public static final int shunbdy_sdk_tips_cancel = 2131558672;
		public static final int shunbdy_sdk_tips_enter_email = 2131558673;
		public static final int shunbdy_sdk_tips_exit = 2131558674;
		public static final int shunbdy_sdk_tips_exit_cancel = 2131558675;
		public static final int shunbdy_sdk_tips_exit_ok = 2131558676;
		public static final int shunbdy_sdk_tips_http_connect_server_not = 2131558677;
		public static final int shunbdy_sdk_tips_http_connect_time_out = 2131558678;
		public static final int shunbdy_sdk_tips_initing = 2131558679;
		public static final int shunbdy_sdk_tips_login_way_select = 2131558680;
		public static final int shunbdy_sdk_tips_ok = 2131558681;
		public static final int shunbdy_sdk_tips_other_login = 2131558682;
		public static final int shunbdy_sdk_tips_payway_bottom = 2131558683;
		public static final int shunbdy_sdk_tips_reg_rightnow = 2131558684;
		public static final int shunbdy_sdk_tips_request_permission_get = 2131558685;
		public static final int shunbdy_sdk_tips_save_image_ok = 2131558686;
		public static final int shunbdy_sdk_tips_secret_policy = 2131558687;
		public static final int shunbdy_sdk_tips_secret_policy_or_term_not_choice = 2131558688;
		public static final int shunbdy_sdk_tips_share_1_btn_comment1 = 2131558689;
		public static final int shunbdy_sdk_tips_share_1_btn_comment1_ok = 2131558690;
		public static final int shunbdy_sdk_tips_share_1_comment_ok2 = 2131558691;
		public static final int shunbdy_sdk_tips_term = 2131558692;
		public static final int shunbdy_sdk_tips_update = 2131558693;
		public static final int shunbdy_sdk_title_tip = 2131558694;
		public static final int shunbdy_sdk_tv_user_login_auto = 2131558695;
		public static final int shunbdy_sdk_tv_user_login_find_psw = 2131558696;
		public static final int shunbdy_sdk_tv_user_login_remind_psw = 2131558697;
	}

	public static final class style {
		private style() {}

		public static final int shunbdy_sdk_activity_dialog = 2131624354;
		public static final int shunbdy_sdk_anim_activity_dialog = 2131624355;
		public static final int shunbdy_sdk_dialog_common = 2131624356;
	}

	public static final class xml {
		private xml() {}

		public static final int shunbdy_sdk_file_path = 2131755008;
	}
}
