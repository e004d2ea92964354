/*
 * Maps the names of the SDK's Android resources to their resource types, and uses that table to
 * turn a name into a runtime identifier or a piece of localized text. A static table is built once
 * when the class loads; it pairs each name with a type such as layout, drawable, dimen, color,
 * string, xml, style, id or anim. Nested holder classes give callers the same names as constant
 * fields. Callers get the shared instance through getInstance with a Context, and the application
 * context is stored the first time. getResId then asks that context's Resources for the
 * identifier, using the name, the type from the table and the app's package name.
 * getLocalizedString builds on getResId for names the table lists as strings, and both methods
 * fall back to 0 or an empty string when no context is held.
 */
package com.talvavia.dysdk.common.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one lookup table, shared statically, and one stored application context. The constructor
 * is private and is called only from the Singleton enum, so every caller of getInstance gets the
 * same object. The only instance state is appContext. It is written once by initAppContext and
 * then kept, so the two lookup methods always work against the same Resources and package name
 * after the first successful getInstance.
 */
public final class ResNames {
    /**
     * Application context recorded by initAppContext. This long-lived shared object keeps the
     * application context rather than the caller's context, so it holds no reference to an
     * activity or service that passed itself in. It stays null only until getInstance first runs
     * with a context whose getApplicationContext is non-null. getResId and getLocalizedString both
     * check it before touching resources.
     */
    private Context appContext;
    // Resource name -> Android resource type, used to resolve identifiers at runtime
    private static final HashMap<String, String> resTypes = new HashMap<>();

    static {
        // The static block runs once, when the class is initialised, before any instance can be
        // obtained; afterwards the map is only read. Each key must equal the resource's name
        // exactly, because getResId passes the key unchanged to getIdentifier together with the
        // type stored here. A key holds only one type, so if the same name were put twice, the
        // later type would replace the earlier one without any error. To add a resource to the
        // SDK, add its name here; otherwise getResType returns null for it.
        resTypes.put("shunbdy_sdk_dialog_share_tips", "layout");
        resTypes.put("shunbdy_sdk_item_payway", "layout");
        resTypes.put("shunbdy_sdk_item_share_giftpackage1", "layout");
        resTypes.put("shunbdy_sdk_item_share_giftpackage3", "layout");
        resTypes.put("shunbdy_sdk_layout_share_giftpackge1", "layout");
        resTypes.put("shunbdy_sdk_layout_share_giftpackge2", "layout");
        resTypes.put("shunbdy_sdk_layout_share_giftpackge3", "layout");
        // From here to the end of the layout group, the names use the shunbdysdk prefix without
        // the underscore that the entries above have. The prefix is part of the resource name and
        // is compared character for character. These keys, the layout files and the LayoutRes
        // constants must therefore change together, or lookups return 0.
        resTypes.put("shunbdysdk_activity_pay", "layout");
        resTypes.put("shunbdysdk_activity_pay3", "layout");
        resTypes.put("shunbdysdk_activity_payway", "layout");
        resTypes.put("shunbdysdk_activity_permission", "layout");
        resTypes.put("shunbdysdk_activity_share", "layout");
        resTypes.put("shunbdysdk_activity_user", "layout");
        resTypes.put("shunbdysdk_activity_user_login", "layout");
        resTypes.put("shunbdysdk_dialog_article", "layout");
        resTypes.put("shunbdysdk_dialog_onereg_screenshot", "layout");
        resTypes.put("shunbdysdk_dialog_pprocess", "layout");
        resTypes.put("shunbdysdk_dialog_reg_email", "layout");
        resTypes.put("shunbdysdk_dialog_tips", "layout");
        resTypes.put("shunbdysdk_layout_exit", "layout");
        // Registering a layout here only lets getResId find its identifier. Inflating the layout
        // and finding views inside it is left to callers, using the identifiers this class
        // returns.
        resTypes.put("shunbdysdk_layout_float", "layout");
        resTypes.put("shunbdysdk_layout_switch_account", "layout");
        resTypes.put("shunbdysdk_layout_user_getback_psw", "layout");
        resTypes.put("shunbdysdk_layout_user_login", "layout");
        resTypes.put("shunbdysdk_layout_user_login_way", "layout");
        resTypes.put("shunbdysdk_layout_user_reg", "layout");
        resTypes.put("shunbdysdk_list_item_login_account", "layout");

        // Drawable entries, resolved with the drawable type. Names ending in normal, pressed, bg
        // or disable are separate resources, and each one needs its own key. A drawable that
        // another drawable refers to from XML does not need an entry unless code resolves it by
        // name.
        resTypes.put("shunbdy_sdk_btn_blue_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_blue_bg2", "drawable");
        resTypes.put("shunbdy_sdk_btn_blue_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_blue_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_close2_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_close3_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_close3_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_close3_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_close4_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_close4_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_close4_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_close_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_close_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_close_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_fblike_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_invite_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_fb_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_fb_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_fb_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_gg_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_gg_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_gg_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_dratatro_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_dratatro_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_login_dratatro_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_orange_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_orange_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_orange_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_red_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_red_disable", "drawable");
        resTypes.put("shunbdy_sdk_btn_red_normal", "drawable");
        resTypes.put("shunbdy_sdk_btn_red_pressed", "drawable");
        resTypes.put("shunbdy_sdk_btn_send_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_share_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_share_top_left_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_share_top_middle_bg", "drawable");
        resTypes.put("shunbdy_sdk_btn_share_top_right_bg", "drawable");
        resTypes.put("shunbdy_sdk_cbox_normal_01", "drawable");
        resTypes.put("shunbdy_sdk_cbox_normal_02", "drawable");
        resTypes.put("shunbdy_sdk_cbox_normal_03", "drawable");
        resTypes.put("shunbdy_sdk_cbox_remind_psw", "drawable");
        resTypes.put("shunbdy_sdk_close2_normal", "drawable");
        resTypes.put("shunbdy_sdk_close2_pressed", "drawable");
        resTypes.put("shunbdy_sdk_close_bg", "drawable");
        resTypes.put("shunbdy_sdk_close_normal", "drawable");
        resTypes.put("shunbdy_sdk_close_pressed", "drawable");
        resTypes.put("shunbdy_sdk_dialog_bg1", "drawable");
        resTypes.put("shunbdy_sdk_dialog_btn_bg", "drawable");
        resTypes.put("shunbdy_sdk_dialog_btn_bg_bottom_left", "drawable");
        resTypes.put("shunbdy_sdk_dialog_btn_bg_bottom_right", "drawable");
        resTypes.put("shunbdy_sdk_dialog_onereg_btn_bg", "drawable");
        resTypes.put("shunbdy_sdk_dialog_reg_email_btn_bg_left", "drawable");
        resTypes.put("shunbdy_sdk_dialog_reg_email_btn_bg_right", "drawable");
        resTypes.put("shunbdy_sdk_dialog_share_bg", "drawable");
        resTypes.put("shunbdy_sdk_fail_loadimage", "drawable");
        // Payment and login icons are registered like any other drawable; this class gives no name
        // any special handling beyond its type.
        resTypes.put("shunbdy_sdk_googlepay", "drawable");
        resTypes.put("shunbdy_sdk_icon_back", "drawable");
        resTypes.put("shunbdy_sdk_icon_btn_reg_delault", "drawable");
        resTypes.put("shunbdy_sdk_icon_email", "drawable");
        resTypes.put("shunbdy_sdk_icon_floating_1", "drawable");
        resTypes.put("shunbdy_sdk_icon_floating_left", "drawable");
        resTypes.put("shunbdy_sdk_icon_floating_right", "drawable");
        resTypes.put("shunbdy_sdk_icon_invite", "drawable");
        resTypes.put("shunbdy_sdk_icon_praise", "drawable");
        resTypes.put("shunbdy_sdk_icon_reach", "drawable");
        resTypes.put("shunbdy_sdk_icon_reach_no", "drawable");
        resTypes.put("shunbdy_sdk_image_loading", "drawable");
        resTypes.put("shunbdy_sdk_list_item_login_account_bg", "drawable");
        resTypes.put("shunbdy_sdk_list_item_login_account_bg_pressed", "drawable");
        resTypes.put("shunbdy_sdk_list_item_login_account_btn_delete", "drawable");
        // A name that appears under two types in the app's resources can still be registered only
        // once here. Whichever type it is registered with decides what getResId resolves it to.
        resTypes.put("shunbdy_sdk_loading", "drawable");
        resTypes.put("shunbdy_sdk_login_bg", "drawable");
        resTypes.put("shunbdy_sdk_login_bg_imag", "drawable");
        resTypes.put("shunbdy_sdk_login_edit_bg", "drawable");
        resTypes.put("shunbdy_sdk_login_eye_bg", "drawable");
        resTypes.put("shunbdy_sdk_login_eye_normal", "drawable");
        resTypes.put("shunbdy_sdk_login_eye_pressed", "drawable");
        resTypes.put("shunbdy_sdk_login_icon_password", "drawable");
        resTypes.put("shunbdy_sdk_login_icon_select_down_bg", "drawable");
        resTypes.put("shunbdy_sdk_login_icon_select_down_normal", "drawable");
        resTypes.put("shunbdy_sdk_login_icon_select_down_pressed", "drawable");
        resTypes.put("shunbdy_sdk_login_icon_yonghu", "drawable");
        resTypes.put("shunbdy_sdk_login_logo", "drawable");
        resTypes.put("shunbdy_sdk_login_logo2", "drawable");
        resTypes.put("shunbdy_sdk_macard", "drawable");
        resTypes.put("shunbdy_sdk_onestore_pay", "drawable");
        resTypes.put("shunbdy_sdk_paypal", "drawable");
        resTypes.put("shunbdy_sdk_pprogress_bg", "drawable");
        resTypes.put("shunbdy_sdk_share_bottom", "drawable");
        resTypes.put("shunbdy_sdk_share_fblike_normal", "drawable");
        resTypes.put("shunbdy_sdk_share_fblike_pressed", "drawable");
        resTypes.put("shunbdy_sdk_share_giftpackage_3_invite_num", "drawable");
        resTypes.put("shunbdy_sdk_share_giftpackage_topline_bg", "drawable");
        resTypes.put("shunbdy_sdk_share_normal", "drawable");
        resTypes.put("shunbdy_sdk_share_pressed", "drawable");
        resTypes.put("shunbdy_sdk_share_top_left_normal", "drawable");
        resTypes.put("shunbdy_sdk_share_top_left_pressed", "drawable");
        resTypes.put("shunbdy_sdk_share_top_middle_normal", "drawable");
        resTypes.put("shunbdy_sdk_share_top_middle_pressed", "drawable");
        resTypes.put("shunbdy_sdk_share_top_right_normal", "drawable");
        resTypes.put("shunbdy_sdk_share_top_right_pressed", "drawable");
        resTypes.put("shunbdy_sdk_zgoldpay", "drawable");

        // Dimension entries. getResId returns only the dimen identifier; converting it to pixels
        // is up to the caller, for example through Resources.getDimensionPixelSize.
        resTypes.put("shunbdy_sdk_dialog_bg_radius", "dimen");
        resTypes.put("shunbdy_sdk_login_btn_height", "dimen");
        resTypes.put("shunbdy_sdk_login_edit_height", "dimen");
        resTypes.put("shunbdy_sdk_login_edit_item_space", "dimen");
        resTypes.put("shunbdy_sdk_share_giftpackage_bottom_height", "dimen");
        resTypes.put("shunbdy_sdk_share_giftpackage_left_width", "dimen");
        resTypes.put("shunbdy_sdk_share_giftpackage_line_top", "dimen");
        resTypes.put("shunbdy_sdk_share_giftpackage_line_width", "dimen");
        resTypes.put("shunbdy_sdk_share_giftpackage_right_width", "dimen");
        // The numbers in the text_size names are only part of each key. This class never reads
        // them as sizes, and the real value comes from the dimen resource of the same name.
        resTypes.put("shunbdy_sdk_text_size_10", "dimen");
        resTypes.put("shunbdy_sdk_text_size_12", "dimen");
        resTypes.put("shunbdy_sdk_text_size_13", "dimen");
        resTypes.put("shunbdy_sdk_text_size_14", "dimen");
        resTypes.put("shunbdy_sdk_text_size_15", "dimen");
        resTypes.put("shunbdy_sdk_text_size_16", "dimen");
        resTypes.put("shunbdy_sdk_text_size_17", "dimen");
        resTypes.put("shunbdy_sdk_text_size_18", "dimen");
        resTypes.put("shunbdy_sdk_text_size_26", "dimen");
        resTypes.put("shunbdy_sdk_text_size_8", "dimen");
        resTypes.put("shunbdy_sdk_text_size_9", "dimen");

        // Color entries. Like dimensions, they have no typed getter here, so callers resolve the
        // color from the identifier that getResId returns.
        resTypes.put("shunbdy_sdk_share_giftpackage_content_bg", "color");
        resTypes.put("shunbdy_sdk_share_giftpackage_line", "color");

        // String entries are the only ones getLocalizedString will read. It returns text only for
        // keys whose type here is exactly "string", so a string the app defines but that is absent
        // from this block gives an empty result from getLocalizedString.
        resTypes.put("shunbdy_sdk_btn_exit_continue_game", "string");
        resTypes.put("shunbdy_sdk_btn_exit_quit_game", "string");
        resTypes.put("shunbdy_sdk_btn_getback_psw_modify", "string");
        resTypes.put("shunbdy_sdk_btn_reg_phone_get_smscode", "string");
        resTypes.put("shunbdy_sdk_btn_switch_account", "string");
        resTypes.put("shunbdy_sdk_btn_switch_account_enter_game", "string");
        resTypes.put("shunbdy_sdk_btn_user_login", "string");
        resTypes.put("shunbdy_sdk_btn_user_login_one_reg", "string");
        resTypes.put("shunbdy_sdk_btn_user_login_phone_reg", "string");
        resTypes.put("shunbdy_sdk_btn_user_login_reg", "string");
        resTypes.put("shunbdy_sdk_btn_user_reg_phone", "string");
        resTypes.put("shunbdy_sdk_getback_psw_title", "string");
        resTypes.put("shunbdy_sdk_hint_findpsw_account", "string");
        resTypes.put("shunbdy_sdk_hint_findpsw_email", "string");
        resTypes.put("shunbdy_sdk_hint_findpsw_opt_tips", "string");
        resTypes.put("shunbdy_sdk_hint_getback_psw_psw", "string");
        resTypes.put("shunbdy_sdk_hint_getback_psw_username", "string");
        resTypes.put("shunbdy_sdk_hint_reg_phone_email", "string");
        resTypes.put("shunbdy_sdk_hint_reg_phone_password", "string");
        resTypes.put("shunbdy_sdk_hint_reg_phone_re_password", "string");
        resTypes.put("shunbdy_sdk_hint_reg_phone_right_imgcode", "string");
        resTypes.put("shunbdy_sdk_hint_reg_phone_right_smscode", "string");
        resTypes.put("shunbdy_sdk_hint_user_login_password", "string");
        resTypes.put("shunbdy_sdk_hint_user_login_username", "string");
        resTypes.put("shunbdy_sdk_login_title", "string");
        // These names keep an upper-case segment. Resource name lookups are case-sensitive, so the
        // key, the resource name and the StringRes constant must all keep exactly this casing for
        // getIdentifier to find a match.
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE", "string");
        resTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED", "string");
        resTypes.put("shunbdy_sdk_msg_dialog_reg_email", "string");
        resTypes.put("shunbdy_sdk_msg_email_error", "string");
        resTypes.put("shunbdy_sdk_msg_empty_content", "string");
        resTypes.put("shunbdy_sdk_msg_empty_password", "string");
        resTypes.put("shunbdy_sdk_msg_empty_phone_number", "string");
        resTypes.put("shunbdy_sdk_msg_empty_verifycode_image", "string");
        resTypes.put("shunbdy_sdk_msg_empty_verifycode_sms", "string");
        resTypes.put("shunbdy_sdk_msg_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_get_data", "string");
        resTypes.put("shunbdy_sdk_msg_fail_invite", "string");
        resTypes.put("shunbdy_sdk_msg_fail_invite_cancel", "string");
        resTypes.put("shunbdy_sdk_msg_fail_invite_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_load_image", "string");
        resTypes.put("shunbdy_sdk_msg_fail_login", "string");
        resTypes.put("shunbdy_sdk_msg_fail_login_cancel", "string");
        resTypes.put("shunbdy_sdk_msg_fail_login_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_modify", "string");
        resTypes.put("shunbdy_sdk_msg_fail_modify_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_pay", "string");
        resTypes.put("shunbdy_sdk_msg_fail_pay_cancel", "string");
        resTypes.put("shunbdy_sdk_msg_fail_pay_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_read_config_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_reg", "string");
        resTypes.put("shunbdy_sdk_msg_fail_reg_exception", "string");
        resTypes.put("shunbdy_sdk_msg_fail_share", "string");
        resTypes.put("shunbdy_sdk_msg_fail_share_cancel", "string");
        resTypes.put("shunbdy_sdk_msg_fail_share_exception", "string");
        resTypes.put("shunbdy_sdk_msg_get_again", "string");
        resTypes.put("shunbdy_sdk_msg_get_verifycode", "string");
        resTypes.put("shunbdy_sdk_msg_get_verifycode_sms_again", "string");
        resTypes.put("shunbdy_sdk_msg_getback_psw_modifying", "string");
        resTypes.put("shunbdy_sdk_msg_google_pay_account_not_found", "string");
        resTypes.put("shunbdy_sdk_msg_google_pay_support_not", "string");
        resTypes.put("shunbdy_sdk_msg_invite_friend_num", "string");
        resTypes.put("shunbdy_sdk_msg_json_exception", "string");
        resTypes.put("shunbdy_sdk_msg_loading", "string");
        resTypes.put("shunbdy_sdk_msg_loading2", "string");
        resTypes.put("shunbdy_sdk_msg_login_password_null", "string");
        resTypes.put("shunbdy_sdk_msg_login_username_null", "string");
        resTypes.put("shunbdy_sdk_msg_logining", "string");
        resTypes.put("shunbdy_sdk_msg_logout_cancel", "string");
        resTypes.put("shunbdy_sdk_msg_logout_fail", "string");
        resTypes.put("shunbdy_sdk_msg_logout_succ", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_buy_support_not_product", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_empty_product_id", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_empty_product_list", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_fail_connect_pay_service", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_fail_consume_product", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_item_type_error", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_server_null", "string");
        resTypes.put("shunbdy_sdk_msg_pay3_service_connecting", "string");
        resTypes.put("shunbdy_sdk_msg_processing", "string");
        resTypes.put("shunbdy_sdk_msg_reg_phone_get_imgcode", "string");
        resTypes.put("shunbdy_sdk_msg_reging", "string");
        resTypes.put("shunbdy_sdk_msg_request_permission_desc", "string");
        resTypes.put("shunbdy_sdk_msg_request_permission_desc_external_storage", "string");
        resTypes.put("shunbdy_sdk_msg_request_permission_desc_float", "string");
        resTypes.put("shunbdy_sdk_msg_request_permission_fail", "string");
        resTypes.put("shunbdy_sdk_msg_request_permission_fail2", "string");
        resTypes.put("shunbdy_sdk_msg_screenshot", "string");
        resTypes.put("shunbdy_sdk_msg_screenshot_fail", "string");
        resTypes.put("shunbdy_sdk_msg_screenshot_ok", "string");
        resTypes.put("shunbdy_sdk_msg_share_support_not", "string");
        resTypes.put("shunbdy_sdk_msg_succ_invite", "string");
        resTypes.put("shunbdy_sdk_msg_succ_modify", "string");
        resTypes.put("shunbdy_sdk_msg_succ_pay", "string");
        resTypes.put("shunbdy_sdk_msg_succ_share", "string");
        resTypes.put("shunbdy_sdk_msg_verifycode_sms_error", "string");
        resTypes.put("shunbdy_sdk_pay_title", "string");
        resTypes.put("shunbdy_sdk_reg_phone_title", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_2_share_txt_2", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_btn_invite", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_btn_sended", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_invite_msg_1", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_title_1", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_title_2", "string");
        resTypes.put("shunbdy_sdk_share_giftpackage_title_3", "string");
        resTypes.put("shunbdy_sdk_share_msg_remark", "string");
        resTypes.put("shunbdy_sdk_share_msg_share_now", "string");
        resTypes.put("shunbdy_sdk_tips_agree", "string");
        resTypes.put("shunbdy_sdk_tips_back", "string");
        resTypes.put("shunbdy_sdk_tips_cancel", "string");
        resTypes.put("shunbdy_sdk_tips_enter_email", "string");
        resTypes.put("shunbdy_sdk_tips_exit", "string");
        resTypes.put("shunbdy_sdk_tips_exit_cancel", "string");
        resTypes.put("shunbdy_sdk_tips_exit_ok", "string");
        resTypes.put("shunbdy_sdk_tips_http_connect_server_not", "string");
        resTypes.put("shunbdy_sdk_tips_http_connect_time_out", "string");
        resTypes.put("shunbdy_sdk_tips_initing", "string");
        resTypes.put("shunbdy_sdk_tips_login_way_select", "string");
        resTypes.put("shunbdy_sdk_tips_ok", "string");
        resTypes.put("shunbdy_sdk_tips_other_login", "string");
        resTypes.put("shunbdy_sdk_tips_payway_bottom", "string");
        resTypes.put("shunbdy_sdk_tips_reg_rightnow", "string");
        resTypes.put("shunbdy_sdk_tips_request_permission_get", "string");
        resTypes.put("shunbdy_sdk_tips_save_image_ok", "string");
        resTypes.put("shunbdy_sdk_tips_secret_policy", "string");
        resTypes.put("shunbdy_sdk_tips_secret_policy_or_term_not_choice", "string");
        resTypes.put("shunbdy_sdk_tips_share_1_btn_comment1", "string");
        resTypes.put("shunbdy_sdk_tips_share_1_btn_comment1_ok", "string");
        resTypes.put("shunbdy_sdk_tips_share_1_comment_ok2", "string");
        resTypes.put("shunbdy_sdk_tips_term", "string");
        resTypes.put("shunbdy_sdk_tips_update", "string");
        resTypes.put("shunbdy_sdk_title_tip", "string");
        resTypes.put("shunbdy_sdk_tv_user_login_auto", "string");
        resTypes.put("shunbdy_sdk_tv_user_login_find_psw", "string");
        resTypes.put("shunbdy_sdk_tv_user_login_remind_psw", "string");

        // The only xml entry. Resolving it gives the identifier of a file in the app's xml
        // resource directory, which callers open or pass on themselves.
        resTypes.put("shunbdy_sdk_file_path", "xml");

        // Style entries, resolved with the style type, so getResId returns a style identifier
        // rather than a layout or drawable identifier of the same name.
        resTypes.put("shunbdy_sdk_activity_dialog", "style");
        resTypes.put("shunbdy_sdk_anim_activity_dialog", "style");
        resTypes.put("shunbdy_sdk_dialog_common", "style");

        // View id entries. The first key has no shunbdy prefix, unlike the rest. It is resolved
        // the same way and is found only if the app defines an id with exactly that name. Id names
        // are unique across the whole app, not per layout, so one key serves every layout that
        // declares that id.
        resTypes.put("rlayout_btn", "id");
        resTypes.put("shunbdy_activity_root_layout", "id");
        resTypes.put("shunbdy_dialog_root_layout", "id");
        resTypes.put("shunbdy_sdk_dialog_article_btn_close", "id");
        resTypes.put("shunbdy_sdk_dialog_article_flayout_loading", "id");
        resTypes.put("shunbdy_sdk_dialog_article_tview_progress", "id");
        resTypes.put("shunbdy_sdk_dialog_article_webview", "id");
        resTypes.put("shunbdy_sdk_dialog_pprocess_tview_msg", "id");
        resTypes.put("shunbdy_sdk_floatview_view_content", "id");
        resTypes.put("shunbdy_sdk_floatview_view_icon", "id");
        resTypes.put("shunbdy_sdk_list_item_login_account_tview_name", "id");
        resTypes.put("shunbdy_sdk_list_item_login_account_view_delete", "id");
        resTypes.put("shunbdy_sdk_pay3_pbar", "id");
        resTypes.put("shunbdy_sdk_pay3_tview_msg", "id");
        resTypes.put("shunbdy_sdk_pay_pbar", "id");
        resTypes.put("shunbdy_sdk_pay_tview_back", "id");
        resTypes.put("shunbdy_sdk_pay_tview_cancel", "id");
        resTypes.put("shunbdy_sdk_pay_tview_msg", "id");
        resTypes.put("shunbdy_sdk_pay_tview_title", "id");
        resTypes.put("shunbdy_sdk_pay_view_head", "id");
        resTypes.put("shunbdy_sdk_pay_webview", "id");
        resTypes.put("shunbdy_sdk_payway_close", "id");
        resTypes.put("shunbdy_sdk_payway_gridview", "id");
        resTypes.put("shunbdy_sdk_payway_gridview_item_iview_icon", "id");
        resTypes.put("shunbdy_sdk_payway_iview_logo", "id");
        resTypes.put("shunbdy_sdk_payway_tview_tips", "id");
        resTypes.put("shunbdy_sdk_permission_btn_cancel", "id");
        resTypes.put("shunbdy_sdk_permission_btn_toshow", "id");
        resTypes.put("shunbdy_sdk_permission_tview_msg", "id");
        resTypes.put("shunbdy_sdk_reg_email_btn_enter", "id");
        resTypes.put("shunbdy_sdk_reg_email_btn_reg", "id");
        resTypes.put("shunbdy_sdk_root_layout", "id");
        resTypes.put("shunbdy_sdk_screenshot_btn_screenshot", "id");
        resTypes.put("shunbdy_sdk_screenshot_tview_content", "id");
        resTypes.put("shunbdy_sdk_share_1_bottom", "id");
        resTypes.put("shunbdy_sdk_share_1_btn_comment", "id");
        resTypes.put("shunbdy_sdk_share_1_iview", "id");
        resTypes.put("shunbdy_sdk_share_1_tview_remark", "id");
        resTypes.put("shunbdy_sdk_share_2_bottom", "id");
        resTypes.put("shunbdy_sdk_share_2_btn_share", "id");
        resTypes.put("shunbdy_sdk_share_2_btn_share2", "id");
        resTypes.put("shunbdy_sdk_share_2_iview", "id");
        resTypes.put("shunbdy_sdk_share_2_tview_remark", "id");
        resTypes.put("shunbdy_sdk_share_3_bottom", "id");
        resTypes.put("shunbdy_sdk_share_3_listview", "id");
        resTypes.put("shunbdy_sdk_share_3_rightview", "id");
        resTypes.put("shunbdy_sdk_share_3_tview_invite_progress", "id");
        resTypes.put("shunbdy_sdk_share_3_tview_remark", "id");
        resTypes.put("shunbdy_sdk_share_btn_close", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_1_item_iview_icon", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_1_item_iview_status", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_1_item_tview_content", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_1_item_tview_title", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_3_item_btn_invite", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_3_item_iview_icon", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_3_item_tview_content", "id");
        resTypes.put("shunbdy_sdk_share_giftpackage_3_item_tview_title", "id");
        resTypes.put("shunbdy_sdk_share_layout_giftpackage_1", "id");
        resTypes.put("shunbdy_sdk_share_layout_giftpackage_2", "id");
        resTypes.put("shunbdy_sdk_share_layout_giftpackage_3", "id");
        resTypes.put("shunbdy_sdk_share_tview_tab1", "id");
        resTypes.put("shunbdy_sdk_share_tview_tab2", "id");
        resTypes.put("shunbdy_sdk_share_tview_tab3", "id");
        resTypes.put("shunbdy_sdk_sharetips_iview_close", "id");
        resTypes.put("shunbdy_sdk_sharetips_tview_content", "id");
        resTypes.put("shunbdy_sdk_sharetips_tview_title", "id");
        resTypes.put("shunbdy_sdk_switch_account_btn_enter_game", "id");
        resTypes.put("shunbdy_sdk_switch_account_btn_switch_account", "id");
        resTypes.put("shunbdy_sdk_switch_account_iview_close", "id");
        resTypes.put("shunbdy_sdk_switch_account_tview_accountInfo", "id");
        resTypes.put("shunbdy_sdk_tips_btn_ok", "id");
        resTypes.put("shunbdy_sdk_tips_tview_content", "id");
        resTypes.put("shunbdy_sdk_tips_tview_title", "id");
        resTypes.put("shunbdy_sdk_user_center_iview_loading", "id");
        resTypes.put("shunbdy_sdk_user_center_view_loading", "id");
        resTypes.put("shunbdy_sdk_user_exit", "id");
        resTypes.put("shunbdy_sdk_user_exit_btn_continue_game", "id");
        resTypes.put("shunbdy_sdk_user_exit_btn_quit", "id");
        resTypes.put("shunbdy_sdk_user_findpsw_btn_ok", "id");
        resTypes.put("shunbdy_sdk_user_findpsw_edit_email", "id");
        resTypes.put("shunbdy_sdk_user_findpsw_root", "id");
        resTypes.put("shunbdy_sdk_user_findpsw_username", "id");
        resTypes.put("shunbdy_sdk_user_findpsw_view_back", "id");
        resTypes.put("shunbdy_sdk_user_login_btn_login", "id");
        resTypes.put("shunbdy_sdk_user_login_cbox_auto_login", "id");
        resTypes.put("shunbdy_sdk_user_login_cbox_psw", "id");
        resTypes.put("shunbdy_sdk_user_login_edit_password", "id");
        resTypes.put("shunbdy_sdk_user_login_edit_username", "id");
        resTypes.put("shunbdy_sdk_user_login_iview_select_account", "id");
        resTypes.put("shunbdy_sdk_user_login_root", "id");
        resTypes.put("shunbdy_sdk_user_login_tv_login_tips", "id");
        resTypes.put("shunbdy_sdk_user_login_tview_auto_login", "id");
        resTypes.put("shunbdy_sdk_user_login_tview_reg", "id");
        resTypes.put("shunbdy_sdk_user_login_tview_remind_psw", "id");
        resTypes.put("shunbdy_sdk_user_login_view_findpsw", "id");
        resTypes.put("shunbdy_sdk_user_login_view_select_account", "id");
        resTypes.put("shunbdy_sdk_user_login_way_btn_facebook", "id");
        resTypes.put("shunbdy_sdk_user_login_way_btn_google", "id");
        resTypes.put("shunbdy_sdk_user_login_way_btn_dratatro", "id");
        resTypes.put("shunbdy_sdk_user_login_way_root", "id");
        resTypes.put("shunbdy_sdk_user_login_way_view_facebook", "id");
        resTypes.put("shunbdy_sdk_user_login_way_view_google", "id");
        resTypes.put("shunbdy_sdk_user_login_way_view_dratatro", "id");
        resTypes.put("shunbdy_sdk_user_reg_cbox_secret_policy", "id");
        resTypes.put("shunbdy_sdk_user_reg_cbox_term", "id");
        resTypes.put("shunbdy_sdk_user_reg_layout_term", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_btn_oneReg", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_btn_reg", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_btn_smsVerifycode", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_edit_email", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_edit_imagecode", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_edit_password", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_edit_re_password", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_edit_smscode", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_edit_username", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_iview_get_imagecode", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_root", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_tview_get_imagecode", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_view_back", "id");
        resTypes.put("shunbdy_sdk_user_reg_phone_view_eye", "id");
        resTypes.put("shunbdy_sdk_user_reg_tview_secret_policy", "id");
        resTypes.put("shunbdy_sdk_user_reg_tview_term", "id");
        resTypes.put("shunbdy_sdk_user_switch_account_root", "id");
        resTypes.put("shunbdy_sdk_user_webview_center", "id");
        resTypes.put("shunbdy_view_root_layout", "id");

        // Animation entries, resolved with the anim type. Names with and without the trailing 0
        // are distinct resources and need separate keys.
        resTypes.put("shunbdy_sdk_anim_activity_enter_left", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_enter_left0", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_enter_right", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_enter_right0", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_out_left", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_out_left0", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_out_right", "anim");
        resTypes.put("shunbdy_sdk_anim_activity_out_right0", "anim");
    }

    /**
     * Private so the only instance is the one the Singleton enum creates. Code elsewhere reaches
     * it through getInstance.
     */
    private ResNames() {
    }

    /**
     * Stores the application context of the given context the first time it succeeds, and ignores
     * the contexts passed on later calls. The null check comes before the already-set check, so a
     * null argument throws even after a context has been stored. getInstance calls this on every
     * call, so it has to stay cheap and must not replace a stored context.
     */
    private void initAppContext(Context context) {
        // Rejecting null here means getInstance never returns the shared object after a null
        // argument. The NullPointerException passes straight out of getInstance to its caller.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // Once appContext is set, this early return keeps it. For example, getInstance(first)
        // followed by getInstance(second) leaves the application context taken from first in
        // place, and the second argument is only checked for null.
        if (appContext != null) {
            return;
        }
        // Keeps the process-wide application context instead of the argument itself. If
        // getApplicationContext returned null, the field would stay null, the methods below would
        // return their fallbacks, and the next getInstance call would try again because the early
        // return above would not fire.
        appContext = context.getApplicationContext();
    }

    /**
     * Entry point for callers. Going through the enum creates the instance once, during the enum's
     * class initialisation, and the context is then recorded on every call. Every call returns the
     * same object. A null argument always throws; the first call whose application context is
     * non-null sets appContext, and later calls do not change it.
     */
    public static ResNames getInstance(Context context) {
        return Singleton.INSTANCE.getInstance(context);
    }

    /**
     * Plain lookup by exact key in the static map; it does not read appContext. For example,
     * "shunbdy_sdk_tips_ok" gives "string", "shunbdy_sdk_layout_float" gives "layout", and a name
     * that is not in the map gives null. The method is final, so subclasses could not change it,
     * although the class is already final as well.
     */
    public final String getResType(String resName) {
        return resTypes.get(resName);
    }

    /**
     * Resolves a name to its generated identifier. It asks the stored context's Resources with
     * three values: the name, the type from getResType and the app's own package name. For
     * example, "shunbdy_sdk_tips_btn_ok" has type "id", so getIdentifier looks for
     * id/shunbdy_sdk_tips_btn_ok in the app package and returns that view id. The result is 0 both
     * when no context is held and when Resources finds no match, so callers must treat 0 as not
     * found before using it.
     */
    public int getResId(String resName) {
        // Android does not use 0 as a valid resource identifier, so returning it here gives
        // callers a single not-found value for both the no-context case and the unknown-resource
        // case.
        if (appContext == null) {
            return 0;
        }
        // The package name comes from the application context, so the lookup targets the package
        // of the app that bundles these resources. When getResType returns null, getIdentifier
        // gets no default type. It can then match only if resName itself includes the type, as in
        // "string/name"; for a plain unregistered name it returns 0.
        return this.appContext.getResources().getIdentifier(resName, getResType(resName), this.appContext.getPackageName());
    }

    /**
     * Returns the text of a string resource by name, in the configuration the app's resources
     * currently resolve to. It returns an empty string when no context is held or when the name is
     * not registered with the string type. It scans the map for an entry with that key and the
     * string type, and only then resolves the text through getResId. Because HashMap keys are
     * unique, at most one entry can match.
     */
    public String getLocalizedString(String resName) {
        // With no stored context there is nothing to resolve against, so the empty string is
        // returned instead of throwing. Callers cannot tell this case from an unregistered name by
        // the result alone.
        if (appContext == null) return "";
        // Default result; it stays empty unless the loop finds the name registered with the string
        // type.
        String strText = "";
        // HashMap iteration order is unspecified, but it cannot change the result, because only
        // one entry can have a given key.
        for (Map.Entry<String, String> entry : ResNames.resTypes.entrySet()) {
            // The type test comes first, so names of any other type are skipped. For example,
            // "shunbdy_sdk_layout_float" maps to "layout", so getLocalizedString returns "" for it
            // even though the name is in the map.
            if ("string".equals(entry.getValue())) {
                // Exact, case-sensitive comparison. Every key is a non-null literal, so a null
                // resName never matches here and also gives the empty string.
                if (entry.getKey().equals(resName)) {
                    // getResId repeats the type lookup and resolves the identifier. If the app has
                    // no string with this name, the identifier is 0, and getString throws
                    // Resources.NotFoundException instead of returning empty text.
                    strText = appContext.getString(this.getResId(resName));
                    // Stops at the first match, since no later entry can have the same key.
                    break;
                }
            }
        }
        // The result is either the resolved text or the empty default, so it is not null on any
        // path through this method.
        return strText;
    }

    /**
     * Layout name constants, so callers can pass a field instead of retyping the string. Each
     * value is one of the layout keys registered above, so getResType on any of them returns
     * "layout" and getResId returns a layout identifier. The constants are plain strings, so the
     * compiler does not check that the matching layout file exists.
     */
    public static final class LayoutRes {
        public static final String dialogShareTips = "shunbdy_sdk_dialog_share_tips";
        public static final String itemPayway = "shunbdy_sdk_item_payway";
        public static final String itemShareGiftpackage1 = "shunbdy_sdk_item_share_giftpackage1";
        public static final String itemShareGiftpackage3 = "shunbdy_sdk_item_share_giftpackage3";
        /**
         * The value keeps the giftpackge spelling used by the map key and the resource. Changing
         * the spelling in only one of the three places makes getResId return 0.
         */
        public static final String layoutShareGiftpackge1 = "shunbdy_sdk_layout_share_giftpackge1";
        public static final String layoutShareGiftpackge2 = "shunbdy_sdk_layout_share_giftpackge2";
        public static final String layoutShareGiftpackge3 = "shunbdy_sdk_layout_share_giftpackge3";
        public static final String activityPay = "shunbdysdk_activity_pay";
        public static final String activityPay3 = "shunbdysdk_activity_pay3";
        public static final String activityPayway = "shunbdysdk_activity_payway";
        public static final String activityPermission = "shunbdysdk_activity_permission";
        public static final String activityShare = "shunbdysdk_activity_share";
        public static final String activityUser = "shunbdysdk_activity_user";
        public static final String activityUserLogin = "shunbdysdk_activity_user_login";
        public static final String dialogArticle = "shunbdysdk_dialog_article";
        public static final String dialogOneregScreenshot = "shunbdysdk_dialog_onereg_screenshot";
        public static final String dialogPprocess = "shunbdysdk_dialog_pprocess";
        public static final String dialogRegEmail = "shunbdysdk_dialog_reg_email";
        public static final String dialogTips = "shunbdysdk_dialog_tips";
        public static final String layoutExit = "shunbdysdk_layout_exit";
        public static final String layoutFloat = "shunbdysdk_layout_float";
        public static final String layoutSwitchAccount = "shunbdysdk_layout_switch_account";
        public static final String layoutUserGetbackPsw = "shunbdysdk_layout_user_getback_psw";
        public static final String layoutUserLogin = "shunbdysdk_layout_user_login";
        public static final String layoutUserLoginWay = "shunbdysdk_layout_user_login_way";
        public static final String layoutUserReg = "shunbdysdk_layout_user_reg";
        public static final String listItemLoginAccount = "shunbdysdk_list_item_login_account";
    }

    /**
     * Drawable name constants. The values repeat the drawable keys in the static block, so
     * getResType on them returns "drawable". As with the other holders, a constant whose name has
     * no entry in the map gets a null type from getResType, and getResId then returns 0.
     */
    public static final class DrawableRes {
        public static final String btnBlueBg = "shunbdy_sdk_btn_blue_bg";
        public static final String btnBlueBg2 = "shunbdy_sdk_btn_blue_bg2";
        public static final String btnBlueNormal = "shunbdy_sdk_btn_blue_normal";
        public static final String btnBluePressed = "shunbdy_sdk_btn_blue_pressed";
        public static final String btnClose2Bg = "shunbdy_sdk_btn_close2_bg";
        public static final String btnClose3Bg = "shunbdy_sdk_btn_close3_bg";
        public static final String btnClose3Normal = "shunbdy_sdk_btn_close3_normal";
        public static final String btnClose3Pressed = "shunbdy_sdk_btn_close3_pressed";
        public static final String btnClose4Bg = "shunbdy_sdk_btn_close4_bg";
        public static final String btnClose4Normal = "shunbdy_sdk_btn_close4_normal";
        public static final String btnClose4Pressed = "shunbdy_sdk_btn_close4_pressed";
        public static final String btnCloseBg = "shunbdy_sdk_btn_close_bg";
        public static final String btnCloseNormal = "shunbdy_sdk_btn_close_normal";
        public static final String btnClosePressed = "shunbdy_sdk_btn_close_pressed";
        public static final String btnFblikeBg = "shunbdy_sdk_btn_fblike_bg";
        public static final String btnInviteBg = "shunbdy_sdk_btn_invite_bg";
        public static final String btnLoginFbBg = "shunbdy_sdk_btn_login_fb_bg";
        public static final String btnLoginFbNormal = "shunbdy_sdk_btn_login_fb_normal";
        public static final String btnLoginFbPressed = "shunbdy_sdk_btn_login_fb_pressed";
        public static final String btnLoginGgBg = "shunbdy_sdk_btn_login_gg_bg";
        public static final String btnLoginGgNormal = "shunbdy_sdk_btn_login_gg_normal";
        public static final String btnLoginGgPressed = "shunbdy_sdk_btn_login_gg_pressed";
        public static final String btnLoginDratatroBg = "shunbdy_sdk_btn_login_dratatro_bg";
        public static final String btnLoginDratatroNormal = "shunbdy_sdk_btn_login_dratatro_normal";
        public static final String btnLoginDratatroPressed = "shunbdy_sdk_btn_login_dratatro_pressed";
        public static final String btnOrangeBg = "shunbdy_sdk_btn_orange_bg";
        public static final String btnOrangeNormal = "shunbdy_sdk_btn_orange_normal";
        public static final String btnOrangePressed = "shunbdy_sdk_btn_orange_pressed";
        public static final String btnRedBg = "shunbdy_sdk_btn_red_bg";
        public static final String btnRedDisable = "shunbdy_sdk_btn_red_disable";
        public static final String btnRedNormal = "shunbdy_sdk_btn_red_normal";
        public static final String btnRedPressed = "shunbdy_sdk_btn_red_pressed";
        public static final String btnSendBg = "shunbdy_sdk_btn_send_bg";
        public static final String btnShareBg = "shunbdy_sdk_btn_share_bg";
        public static final String btnShareTopLeftBg = "shunbdy_sdk_btn_share_top_left_bg";
        public static final String btnShareTopMiddleBg = "shunbdy_sdk_btn_share_top_middle_bg";
        public static final String btnShareTopRightBg = "shunbdy_sdk_btn_share_top_right_bg";
        public static final String cboxNormal01 = "shunbdy_sdk_cbox_normal_01";
        public static final String cboxNormal02 = "shunbdy_sdk_cbox_normal_02";
        public static final String cboxNormal03 = "shunbdy_sdk_cbox_normal_03";
        public static final String cboxRemindPsw = "shunbdy_sdk_cbox_remind_psw";
        public static final String close2Normal = "shunbdy_sdk_close2_normal";
        public static final String close2Pressed = "shunbdy_sdk_close2_pressed";
        public static final String closeBg = "shunbdy_sdk_close_bg";
        public static final String closeNormal = "shunbdy_sdk_close_normal";
        public static final String closePressed = "shunbdy_sdk_close_pressed";
        public static final String dialogBg1 = "shunbdy_sdk_dialog_bg1";
        public static final String dialogBtnBg = "shunbdy_sdk_dialog_btn_bg";
        public static final String dialogBtnBgBottomLeft = "shunbdy_sdk_dialog_btn_bg_bottom_left";
        public static final String dialogBtnBgBottomRight = "shunbdy_sdk_dialog_btn_bg_bottom_right";
        public static final String dialogOneregBtnBg = "shunbdy_sdk_dialog_onereg_btn_bg";
        public static final String dialogRegEmailBtnBgLeft = "shunbdy_sdk_dialog_reg_email_btn_bg_left";
        public static final String dialogRegEmailBtnBgRight = "shunbdy_sdk_dialog_reg_email_btn_bg_right";
        public static final String dialogShareBg = "shunbdy_sdk_dialog_share_bg";
        public static final String failLoadimage = "shunbdy_sdk_fail_loadimage";
        public static final String googlepay = "shunbdy_sdk_googlepay";
        public static final String iconBack = "shunbdy_sdk_icon_back";
        /**
         * The value is spelled delault, matching the map key and the resource name; all three have
         * to stay identical for the lookup to succeed.
         */
        public static final String iconBtnRegDelault = "shunbdy_sdk_icon_btn_reg_delault";
        public static final String iconEmail = "shunbdy_sdk_icon_email";
        public static final String iconFloating1 = "shunbdy_sdk_icon_floating_1";
        public static final String iconFloatingLeft = "shunbdy_sdk_icon_floating_left";
        public static final String iconFloatingRight = "shunbdy_sdk_icon_floating_right";
        public static final String iconInvite = "shunbdy_sdk_icon_invite";
        public static final String iconPraise = "shunbdy_sdk_icon_praise";
        public static final String iconReach = "shunbdy_sdk_icon_reach";
        public static final String iconReachNo = "shunbdy_sdk_icon_reach_no";
        public static final String imageLoading = "shunbdy_sdk_image_loading";
        public static final String listItemLoginAccountBg = "shunbdy_sdk_list_item_login_account_bg";
        public static final String listItemLoginAccountBgPressed = "shunbdy_sdk_list_item_login_account_bg_pressed";
        public static final String listItemLoginAccountBtnDelete = "shunbdy_sdk_list_item_login_account_btn_delete";
        public static final String loading = "shunbdy_sdk_loading";
        public static final String loginBg = "shunbdy_sdk_login_bg";
        public static final String loginBgImag = "shunbdy_sdk_login_bg_imag";
        public static final String loginEditBg = "shunbdy_sdk_login_edit_bg";
        public static final String loginEyeBg = "shunbdy_sdk_login_eye_bg";
        public static final String loginEyeNormal = "shunbdy_sdk_login_eye_normal";
        public static final String loginEyePressed = "shunbdy_sdk_login_eye_pressed";
        public static final String loginIconPassword = "shunbdy_sdk_login_icon_password";
        public static final String loginIconSelectDownBg = "shunbdy_sdk_login_icon_select_down_bg";
        public static final String loginIconSelectDownNormal = "shunbdy_sdk_login_icon_select_down_normal";
        public static final String loginIconSelectDownPressed = "shunbdy_sdk_login_icon_select_down_pressed";
        public static final String loginIconYonghu = "shunbdy_sdk_login_icon_yonghu";
        public static final String loginLogo = "shunbdy_sdk_login_logo";
        public static final String loginLogo2 = "shunbdy_sdk_login_logo2";
        public static final String macard = "shunbdy_sdk_macard";
        public static final String onestorePay = "shunbdy_sdk_onestore_pay";
        public static final String paypal = "shunbdy_sdk_paypal";
        public static final String pprogressBg = "shunbdy_sdk_pprogress_bg";
        public static final String shareBottom = "shunbdy_sdk_share_bottom";
        public static final String shareFblikeNormal = "shunbdy_sdk_share_fblike_normal";
        public static final String shareFblikePressed = "shunbdy_sdk_share_fblike_pressed";
        public static final String shareGiftpackage3InviteNum = "shunbdy_sdk_share_giftpackage_3_invite_num";
        public static final String shareGiftpackageToplineBg = "shunbdy_sdk_share_giftpackage_topline_bg";
        public static final String shareNormal = "shunbdy_sdk_share_normal";
        public static final String sharePressed = "shunbdy_sdk_share_pressed";
        public static final String shareTopLeftNormal = "shunbdy_sdk_share_top_left_normal";
        public static final String shareTopLeftPressed = "shunbdy_sdk_share_top_left_pressed";
        public static final String shareTopMiddleNormal = "shunbdy_sdk_share_top_middle_normal";
        public static final String shareTopMiddlePressed = "shunbdy_sdk_share_top_middle_pressed";
        public static final String shareTopRightNormal = "shunbdy_sdk_share_top_right_normal";
        public static final String shareTopRightPressed = "shunbdy_sdk_share_top_right_pressed";
        public static final String zgoldpay = "shunbdy_sdk_zgoldpay";
    }

    /**
     * Dimension name constants. Some field names leave out the share_ part of the key, as
     * giftpackageBottomHeight does, but the string values keep the full key that getResId needs.
     */
    public static final class DimenRes {
        public static final String dialogBgRadius = "shunbdy_sdk_dialog_bg_radius";
        public static final String loginBtnHeight = "shunbdy_sdk_login_btn_height";
        public static final String loginEditHeight = "shunbdy_sdk_login_edit_height";
        public static final String loginEditItemSpace = "shunbdy_sdk_login_edit_item_space";
        public static final String giftpackageBottomHeight = "shunbdy_sdk_share_giftpackage_bottom_height";
        public static final String giftpackageLeftWidth = "shunbdy_sdk_share_giftpackage_left_width";
        public static final String giftpackageLineTop = "shunbdy_sdk_share_giftpackage_line_top";
        public static final String giftpackageLineWidth = "shunbdy_sdk_share_giftpackage_line_width";
        public static final String giftpackageRightWidth = "shunbdy_sdk_share_giftpackage_right_width";
        /**
         * The number in each textSize field repeats the number in its key. The actual size still
         * comes from the dimen resource, not from the field name.
         */
        public static final String textSize10 = "shunbdy_sdk_text_size_10";
        public static final String textSize12 = "shunbdy_sdk_text_size_12";
        public static final String textSize13 = "shunbdy_sdk_text_size_13";
        public static final String textSize14 = "shunbdy_sdk_text_size_14";
        public static final String textSize15 = "shunbdy_sdk_text_size_15";
        public static final String textSize16 = "shunbdy_sdk_text_size_16";
        public static final String textSize17 = "shunbdy_sdk_text_size_17";
        public static final String textSize18 = "shunbdy_sdk_text_size_18";
        public static final String textSize26 = "shunbdy_sdk_text_size_26";
        public static final String textSize8 = "shunbdy_sdk_text_size_8";
        public static final String textSize9 = "shunbdy_sdk_text_size_9";
    }

    /**
     * Color name constants; each holds one of the two color keys registered in the map.
     */
    public static final class ColorRes {
        public static final String giftpackageContentBg = "shunbdy_sdk_share_giftpackage_content_bg";
        public static final String giftpackageLine = "shunbdy_sdk_share_giftpackage_line";
    }

    /**
     * String name constants, for use with getLocalizedString to get text or with getResId to get
     * the identifier. These values are registered in the map with the string type, so
     * getLocalizedString returns their text when the app defines them.
     */
    public static final class StringRes {
        public static final String btnExitContinueGame = "shunbdy_sdk_btn_exit_continue_game";
        public static final String btnExitQuitGame = "shunbdy_sdk_btn_exit_quit_game";
        public static final String btnGetbackPswModify = "shunbdy_sdk_btn_getback_psw_modify";
        public static final String btnRegPhoneGetSmscode = "shunbdy_sdk_btn_reg_phone_get_smscode";
        public static final String btnSwitchAccount = "shunbdy_sdk_btn_switch_account";
        public static final String btnSwitchAccountEnterGame = "shunbdy_sdk_btn_switch_account_enter_game";
        public static final String btnUserLogin = "shunbdy_sdk_btn_user_login";
        public static final String btnUserLoginOneReg = "shunbdy_sdk_btn_user_login_one_reg";
        public static final String btnUserLoginPhoneReg = "shunbdy_sdk_btn_user_login_phone_reg";
        public static final String btnUserLoginReg = "shunbdy_sdk_btn_user_login_reg";
        public static final String btnUserRegPhone = "shunbdy_sdk_btn_user_reg_phone";
        public static final String getbackPswTitle = "shunbdy_sdk_getback_psw_title";
        public static final String hintFindpswAccount = "shunbdy_sdk_hint_findpsw_account";
        public static final String hintFindpswEmail = "shunbdy_sdk_hint_findpsw_email";
        public static final String hintFindpswOptTips = "shunbdy_sdk_hint_findpsw_opt_tips";
        public static final String hintGetbackPswPsw = "shunbdy_sdk_hint_getback_psw_psw";
        public static final String hintGetbackPswUsername = "shunbdy_sdk_hint_getback_psw_username";
        public static final String hintRegPhoneEmail = "shunbdy_sdk_hint_reg_phone_email";
        public static final String hintRegPhonePassword = "shunbdy_sdk_hint_reg_phone_password";
        public static final String hintRegPhoneRePassword = "shunbdy_sdk_hint_reg_phone_re_password";
        public static final String hintRegPhoneRightImgcode = "shunbdy_sdk_hint_reg_phone_right_imgcode";
        public static final String hintRegPhoneRightSmscode = "shunbdy_sdk_hint_reg_phone_right_smscode";
        public static final String hintUserLoginPassword = "shunbdy_sdk_hint_user_login_password";
        public static final String hintUserLoginUsername = "shunbdy_sdk_hint_user_login_username";
        public static final String loginTitle = "shunbdy_sdk_login_title";
        /**
         * The field names are camel case, but the values keep the upper-case segment of the
         * resource names, which both lookups compare exactly.
         */
        public static final String msgBillingResponseResultBillingUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
        public static final String msgBillingResponseResultDeveloperError = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
        public static final String msgBillingResponseResultError = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR";
        public static final String msgBillingResponseResultItemAlreadyOwned = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
        public static final String msgBillingResponseResultItemNotOwned = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
        public static final String msgBillingResponseResultItemUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
        public static final String msgBillingResponseResultOk = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK";
        public static final String msgBillingResponseResultServiceUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE";
        public static final String msgBillingResponseResultUserCanceled = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED";
        public static final String msgDialogRegEmail = "shunbdy_sdk_msg_dialog_reg_email";
        public static final String msgEmailError = "shunbdy_sdk_msg_email_error";
        public static final String msgEmptyContent = "shunbdy_sdk_msg_empty_content";
        public static final String msgEmptyPassword = "shunbdy_sdk_msg_empty_password";
        public static final String msgEmptyPhoneNumber = "shunbdy_sdk_msg_empty_phone_number";
        public static final String msgEmptyVerifycodeImage = "shunbdy_sdk_msg_empty_verifycode_image";
        public static final String msgEmptyVerifycodeSms = "shunbdy_sdk_msg_empty_verifycode_sms";
        public static final String msgException = "shunbdy_sdk_msg_exception";
        public static final String msgFailGetData = "shunbdy_sdk_msg_fail_get_data";
        public static final String msgFailInvite = "shunbdy_sdk_msg_fail_invite";
        public static final String msgFailInviteCancel = "shunbdy_sdk_msg_fail_invite_cancel";
        public static final String msgFailInviteException = "shunbdy_sdk_msg_fail_invite_exception";
        public static final String msgFailLoadImage = "shunbdy_sdk_msg_fail_load_image";
        public static final String msgFailLogin = "shunbdy_sdk_msg_fail_login";
        public static final String msgFailLoginCancel = "shunbdy_sdk_msg_fail_login_cancel";
        public static final String msgFailLoginException = "shunbdy_sdk_msg_fail_login_exception";
        public static final String msgFailModify = "shunbdy_sdk_msg_fail_modify";
        public static final String msgFailModifyException = "shunbdy_sdk_msg_fail_modify_exception";
        public static final String msgFailPay = "shunbdy_sdk_msg_fail_pay";
        public static final String msgFailPayCancel = "shunbdy_sdk_msg_fail_pay_cancel";
        public static final String msgFailPayException = "shunbdy_sdk_msg_fail_pay_exception";
        public static final String msgFailReadConfigException = "shunbdy_sdk_msg_fail_read_config_exception";
        public static final String msgFailReg = "shunbdy_sdk_msg_fail_reg";
        public static final String msgFailRegException = "shunbdy_sdk_msg_fail_reg_exception";
        public static final String msgFailShare = "shunbdy_sdk_msg_fail_share";
        public static final String msgFailShareCancel = "shunbdy_sdk_msg_fail_share_cancel";
        public static final String msgFailShareException = "shunbdy_sdk_msg_fail_share_exception";
        public static final String msgGetAgain = "shunbdy_sdk_msg_get_again";
        public static final String msgGetVerifycode = "shunbdy_sdk_msg_get_verifycode";
        public static final String msgGetVerifycodeSmsAgain = "shunbdy_sdk_msg_get_verifycode_sms_again";
        public static final String msgGetbackPswModifying = "shunbdy_sdk_msg_getback_psw_modifying";
        public static final String msgGooglePayAccountNotFound = "shunbdy_sdk_msg_google_pay_account_not_found";
        public static final String msgGooglePaySupportNot = "shunbdy_sdk_msg_google_pay_support_not";
        public static final String msgInviteFriendNum = "shunbdy_sdk_msg_invite_friend_num";
        public static final String msgJsonException = "shunbdy_sdk_msg_json_exception";
        public static final String msgLoading = "shunbdy_sdk_msg_loading";
        public static final String msgLoading2 = "shunbdy_sdk_msg_loading2";
        public static final String msgLoginPasswordNull = "shunbdy_sdk_msg_login_password_null";
        public static final String msgLoginUsernameNull = "shunbdy_sdk_msg_login_username_null";
        public static final String msgLogining = "shunbdy_sdk_msg_logining";
        public static final String msgLogoutCancel = "shunbdy_sdk_msg_logout_cancel";
        public static final String msgLogoutFail = "shunbdy_sdk_msg_logout_fail";
        public static final String msgLogoutSucc = "shunbdy_sdk_msg_logout_succ";
        public static final String msgPay3BuySupportNotProduct = "shunbdy_sdk_msg_pay3_buy_support_not_product";
        public static final String msgPay3EmptyProductId = "shunbdy_sdk_msg_pay3_empty_product_id";
        public static final String msgPay3EmptyProductList = "shunbdy_sdk_msg_pay3_empty_product_list";
        public static final String msgPay3FailConnectPayService = "shunbdy_sdk_msg_pay3_fail_connect_pay_service";
        public static final String msgPay3FailConsumeProduct = "shunbdy_sdk_msg_pay3_fail_consume_product";
        public static final String msgPay3ItemTypeError = "shunbdy_sdk_msg_pay3_item_type_error";
        public static final String msgPay3ServerNull = "shunbdy_sdk_msg_pay3_server_null";
        public static final String msgPay3ServiceConnecting = "shunbdy_sdk_msg_pay3_service_connecting";
        public static final String msgProcessing = "shunbdy_sdk_msg_processing";
        public static final String msgRegPhoneGetImgcode = "shunbdy_sdk_msg_reg_phone_get_imgcode";
        public static final String msgReging = "shunbdy_sdk_msg_reging";
        public static final String msgRequestPermissionDesc = "shunbdy_sdk_msg_request_permission_desc";
        public static final String msgRequestPermissionDescExternalStorage = "shunbdy_sdk_msg_request_permission_desc_external_storage";
        public static final String msgRequestPermissionDescFloat = "shunbdy_sdk_msg_request_permission_desc_float";
        public static final String msgRequestPermissionFail = "shunbdy_sdk_msg_request_permission_fail";
        public static final String msgRequestPermissionFail2 = "shunbdy_sdk_msg_request_permission_fail2";
        public static final String msgScreenshot = "shunbdy_sdk_msg_screenshot";
        public static final String msgScreenshotFail = "shunbdy_sdk_msg_screenshot_fail";
        public static final String msgScreenshotOk = "shunbdy_sdk_msg_screenshot_ok";
        public static final String msgShareSupportNot = "shunbdy_sdk_msg_share_support_not";
        public static final String msgSuccInvite = "shunbdy_sdk_msg_succ_invite";
        public static final String msgSuccModify = "shunbdy_sdk_msg_succ_modify";
        public static final String msgSuccPay = "shunbdy_sdk_msg_succ_pay";
        public static final String msgSuccShare = "shunbdy_sdk_msg_succ_share";
        public static final String msgVerifycodeSmsError = "shunbdy_sdk_msg_verifycode_sms_error";
        public static final String payTitle = "shunbdy_sdk_pay_title";
        public static final String regPhoneTitle = "shunbdy_sdk_reg_phone_title";
        public static final String shareGiftpackage2ShareTxt2 = "shunbdy_sdk_share_giftpackage_2_share_txt_2";
        public static final String shareGiftpackageBtnInvite = "shunbdy_sdk_share_giftpackage_btn_invite";
        public static final String shareGiftpackageBtnSended = "shunbdy_sdk_share_giftpackage_btn_sended";
        public static final String shareGiftpackageInviteMsg1 = "shunbdy_sdk_share_giftpackage_invite_msg_1";
        public static final String shareGiftpackageTitle1 = "shunbdy_sdk_share_giftpackage_title_1";
        public static final String shareGiftpackageTitle2 = "shunbdy_sdk_share_giftpackage_title_2";
        public static final String shareGiftpackageTitle3 = "shunbdy_sdk_share_giftpackage_title_3";
        public static final String shareMsgRemark = "shunbdy_sdk_share_msg_remark";
        public static final String shareMsgShareNow = "shunbdy_sdk_share_msg_share_now";
        public static final String tipsAgree = "shunbdy_sdk_tips_agree";
        public static final String tipsBack = "shunbdy_sdk_tips_back";
        public static final String tipsCancel = "shunbdy_sdk_tips_cancel";
        public static final String tipsEnterEmail = "shunbdy_sdk_tips_enter_email";
        public static final String tipsExit = "shunbdy_sdk_tips_exit";
        public static final String tipsExitCancel = "shunbdy_sdk_tips_exit_cancel";
        public static final String tipsExitOk = "shunbdy_sdk_tips_exit_ok";
        public static final String tipsHttpConnectServerNot = "shunbdy_sdk_tips_http_connect_server_not";
        public static final String tipsHttpConnectTimeOut = "shunbdy_sdk_tips_http_connect_time_out";
        public static final String tipsIniting = "shunbdy_sdk_tips_initing";
        public static final String tipsLoginWaySelect = "shunbdy_sdk_tips_login_way_select";
        public static final String tipsOk = "shunbdy_sdk_tips_ok";
        public static final String tipsOtherLogin = "shunbdy_sdk_tips_other_login";
        public static final String tipsPaywayBottom = "shunbdy_sdk_tips_payway_bottom";
        public static final String tipsRegRightnow = "shunbdy_sdk_tips_reg_rightnow";
        public static final String tipsRequestPermissionGet = "shunbdy_sdk_tips_request_permission_get";
        public static final String tipsSaveImageOk = "shunbdy_sdk_tips_save_image_ok";
        public static final String tipsSecretPolicy = "shunbdy_sdk_tips_secret_policy";
        public static final String tipsSecretPolicyOrTermNotChoice = "shunbdy_sdk_tips_secret_policy_or_term_not_choice";
        public static final String tipsShare1BtnComment1 = "shunbdy_sdk_tips_share_1_btn_comment1";
        public static final String tipsShare1BtnComment1Ok = "shunbdy_sdk_tips_share_1_btn_comment1_ok";
        public static final String tipsShare1CommentOk2 = "shunbdy_sdk_tips_share_1_comment_ok2";
        public static final String tipsTerm = "shunbdy_sdk_tips_term";
        public static final String tipsUpdate = "shunbdy_sdk_tips_update";
        public static final String titleTip = "shunbdy_sdk_title_tip";
        public static final String tvUserLoginAuto = "shunbdy_sdk_tv_user_login_auto";
        public static final String tvUserLoginFindPsw = "shunbdy_sdk_tv_user_login_find_psw";
        public static final String tvUserLoginRemindPsw = "shunbdy_sdk_tv_user_login_remind_psw";
    }

    /**
     * Holds the single xml resource name; getResId with this value returns an identifier of type
     * xml.
     */
    public static final class XmlRes {
        public static final String filePath = "shunbdy_sdk_file_path";
    }

    /**
     * Style name constants, one for each of the three style keys in the map.
     */
    public static final class StyleRes {
        public static final String activityDialog = "shunbdy_sdk_activity_dialog";
        public static final String animActivityDialog = "shunbdy_sdk_anim_activity_dialog";
        public static final String dialogCommon = "shunbdy_sdk_dialog_common";
    }

    /**
     * Animation name constants, one for each of the eight anim keys in the map.
     */
    public static final class AnimRes {
        public static final String animActivityEnterLeft = "shunbdy_sdk_anim_activity_enter_left";
        public static final String animActivityEnterLeft0 = "shunbdy_sdk_anim_activity_enter_left0";
        public static final String animActivityEnterRight = "shunbdy_sdk_anim_activity_enter_right";
        public static final String animActivityEnterRight0 = "shunbdy_sdk_anim_activity_enter_right0";
        public static final String animActivityOutLeft = "shunbdy_sdk_anim_activity_out_left";
        public static final String animActivityOutLeft0 = "shunbdy_sdk_anim_activity_out_left0";
        public static final String animActivityOutRight = "shunbdy_sdk_anim_activity_out_right";
        public static final String animActivityOutRight0 = "shunbdy_sdk_anim_activity_out_right0";
    }

    /**
     * View id name constants. They are listed in a different order from the id keys in the static
     * block, so search by value rather than by position. getResId with one of these values returns
     * the id that findViewById expects, or 0 if the app defines no id with that name.
     */
    public static final class IdRes {
        /**
         * The one id whose name lacks the shunbdy prefix; getResId treats it like the others.
         */
        public static final String rlayoutBtn = "rlayout_btn";
        public static final String rootLayout = "shunbdy_sdk_root_layout";
        public static final String userFindpswBtnOk = "shunbdy_sdk_user_findpsw_btn_ok";
        public static final String userFindpswEditEmail = "shunbdy_sdk_user_findpsw_edit_email";
        public static final String userFindpswRoot = "shunbdy_sdk_user_findpsw_root";
        public static final String userFindpswUsername = "shunbdy_sdk_user_findpsw_username";
        public static final String userFindpswViewBack = "shunbdy_sdk_user_findpsw_view_back";
        public static final String userLoginBtnLogin = "shunbdy_sdk_user_login_btn_login";
        public static final String userLoginCboxAutoLogin = "shunbdy_sdk_user_login_cbox_auto_login";
        public static final String userLoginCboxPsw = "shunbdy_sdk_user_login_cbox_psw";
        public static final String userLoginEditPassword = "shunbdy_sdk_user_login_edit_password";
        public static final String userLoginEditUsername = "shunbdy_sdk_user_login_edit_username";
        public static final String userLoginIviewSelectAccount = "shunbdy_sdk_user_login_iview_select_account";
        public static final String userLoginRoot = "shunbdy_sdk_user_login_root";
        public static final String userLoginTvLoginTips = "shunbdy_sdk_user_login_tv_login_tips";
        public static final String userLoginTviewAutoLogin = "shunbdy_sdk_user_login_tview_auto_login";
        public static final String userLoginTviewReg = "shunbdy_sdk_user_login_tview_reg";
        public static final String userLoginTviewRemindPsw = "shunbdy_sdk_user_login_tview_remind_psw";
        public static final String userLoginViewFindpsw = "shunbdy_sdk_user_login_view_findpsw";
        public static final String userLoginViewSelectAccount = "shunbdy_sdk_user_login_view_select_account";
        public static final String userLoginWayBtnFacebook = "shunbdy_sdk_user_login_way_btn_facebook";
        public static final String userLoginWayBtnGoogle = "shunbdy_sdk_user_login_way_btn_google";
        public static final String userLoginWayBtnDratatro = "shunbdy_sdk_user_login_way_btn_dratatro";
        public static final String userLoginWayRoot = "shunbdy_sdk_user_login_way_root";
        public static final String userLoginWayViewFacebook = "shunbdy_sdk_user_login_way_view_facebook";
        public static final String userLoginWayViewGoogle = "shunbdy_sdk_user_login_way_view_google";
        public static final String userLoginWayViewDratatro = "shunbdy_sdk_user_login_way_view_dratatro";
        public static final String userRegCboxSecretPolicy = "shunbdy_sdk_user_reg_cbox_secret_policy";
        public static final String shareGiftpackage1ItemTviewTitle = "shunbdy_sdk_share_giftpackage_1_item_tview_title";
        public static final String shareGiftpackage3ItemBtnInvite = "shunbdy_sdk_share_giftpackage_3_item_btn_invite";
        public static final String shareGiftpackage3ItemIviewIcon = "shunbdy_sdk_share_giftpackage_3_item_iview_icon";
        public static final String shareGiftpackage3ItemTviewContent = "shunbdy_sdk_share_giftpackage_3_item_tview_content";
        public static final String shareGiftpackage3ItemTviewTitle = "shunbdy_sdk_share_giftpackage_3_item_tview_title";
        public static final String shareLayoutGiftpackage1 = "shunbdy_sdk_share_layout_giftpackage_1";
        public static final String shareLayoutGiftpackage2 = "shunbdy_sdk_share_layout_giftpackage_2";
        public static final String shareLayoutGiftpackage3 = "shunbdy_sdk_share_layout_giftpackage_3";
        public static final String shareTviewTab1 = "shunbdy_sdk_share_tview_tab1";
        public static final String shareTviewTab2 = "shunbdy_sdk_share_tview_tab2";
        public static final String shareTviewTab3 = "shunbdy_sdk_share_tview_tab3";
        public static final String sharetipsIviewClose = "shunbdy_sdk_sharetips_iview_close";
        public static final String sharetipsTviewContent = "shunbdy_sdk_sharetips_tview_content";
        public static final String sharetipsTviewTitle = "shunbdy_sdk_sharetips_tview_title";
        public static final String switchAccountBtnEnterGame = "shunbdy_sdk_switch_account_btn_enter_game";
        public static final String switchAccountBtnSwitchAccount = "shunbdy_sdk_switch_account_btn_switch_account";
        public static final String switchAccountIviewClose = "shunbdy_sdk_switch_account_iview_close";
        public static final String switchAccountTviewAccountInfo = "shunbdy_sdk_switch_account_tview_accountInfo";
        public static final String tipsBtnOk = "shunbdy_sdk_tips_btn_ok";
        public static final String tipsTviewContent = "shunbdy_sdk_tips_tview_content";
        public static final String tipsTviewTitle = "shunbdy_sdk_tips_tview_title";
        public static final String userCenterIviewLoading = "shunbdy_sdk_user_center_iview_loading";
        public static final String userCenterViewLoading = "shunbdy_sdk_user_center_view_loading";
        public static final String userExit = "shunbdy_sdk_user_exit";
        public static final String permissionBtnCancel = "shunbdy_sdk_permission_btn_cancel";
        public static final String permissionBtnToshow = "shunbdy_sdk_permission_btn_toshow";
        public static final String permissionTviewMsg = "shunbdy_sdk_permission_tview_msg";
        public static final String regEmailBtnEnter = "shunbdy_sdk_reg_email_btn_enter";
        public static final String regEmailBtnReg = "shunbdy_sdk_reg_email_btn_reg";
        public static final String screenshotBtnScreenshot = "shunbdy_sdk_screenshot_btn_screenshot";
        public static final String screenshotTviewContent = "shunbdy_sdk_screenshot_tview_content";
        public static final String share1Bottom = "shunbdy_sdk_share_1_bottom";
        public static final String share1BtnComment = "shunbdy_sdk_share_1_btn_comment";
        public static final String share1Iview = "shunbdy_sdk_share_1_iview";
        public static final String share1TviewRemark = "shunbdy_sdk_share_1_tview_remark";
        public static final String share2Bottom = "shunbdy_sdk_share_2_bottom";
        public static final String share2BtnShare = "shunbdy_sdk_share_2_btn_share";
        public static final String share2BtnShare2 = "shunbdy_sdk_share_2_btn_share2";
        public static final String share2Iview = "shunbdy_sdk_share_2_iview";
        public static final String share2TviewRemark = "shunbdy_sdk_share_2_tview_remark";
        public static final String share3Bottom = "shunbdy_sdk_share_3_bottom";
        public static final String share3Listview = "shunbdy_sdk_share_3_listview";
        public static final String share3Rightview = "shunbdy_sdk_share_3_rightview";
        public static final String share3TviewInviteProgress = "shunbdy_sdk_share_3_tview_invite_progress";
        public static final String share3TviewRemark = "shunbdy_sdk_share_3_tview_remark";
        public static final String shareBtnClose = "shunbdy_sdk_share_btn_close";
        public static final String shareGiftpackage1ItemIviewIcon = "shunbdy_sdk_share_giftpackage_1_item_iview_icon";
        public static final String shareGiftpackage1ItemIviewStatus = "shunbdy_sdk_share_giftpackage_1_item_iview_status";
        public static final String shareGiftpackage1ItemTviewContent = "shunbdy_sdk_share_giftpackage_1_item_tview_content";
        public static final String userExitBtnContinueGame = "shunbdy_sdk_user_exit_btn_continue_game";
        public static final String userExitBtnQuit = "shunbdy_sdk_user_exit_btn_quit";
        /**
         * Root-layout id names use the shunbdy_ prefix without sdk_. Each prefix form is a
         * distinct resource name and must match its key in the map exactly.
         */
        public static final String activityRootLayout = "shunbdy_activity_root_layout";
        public static final String userRegCboxTerm = "shunbdy_sdk_user_reg_cbox_term";
        public static final String userRegLayoutTerm = "shunbdy_sdk_user_reg_layout_term";
        public static final String userRegPhoneBtnOneReg = "shunbdy_sdk_user_reg_phone_btn_oneReg";
        public static final String userRegPhoneBtnReg = "shunbdy_sdk_user_reg_phone_btn_reg";
        public static final String userRegPhoneBtnSmsVerifycode = "shunbdy_sdk_user_reg_phone_btn_smsVerifycode";
        public static final String userRegPhoneEditEmail = "shunbdy_sdk_user_reg_phone_edit_email";
        public static final String userRegPhoneEditImagecode = "shunbdy_sdk_user_reg_phone_edit_imagecode";
        public static final String userRegPhoneEditPassword = "shunbdy_sdk_user_reg_phone_edit_password";
        public static final String userRegPhoneEditRePassword = "shunbdy_sdk_user_reg_phone_edit_re_password";
        public static final String userRegPhoneEditSmscode = "shunbdy_sdk_user_reg_phone_edit_smscode";
        public static final String userRegPhoneEditUsername = "shunbdy_sdk_user_reg_phone_edit_username";
        public static final String userRegPhoneIviewGetImagecode = "shunbdy_sdk_user_reg_phone_iview_get_imagecode";
        public static final String userRegPhoneRoot = "shunbdy_sdk_user_reg_phone_root";
        public static final String userRegPhoneTviewGetImagecode = "shunbdy_sdk_user_reg_phone_tview_get_imagecode";
        public static final String userRegPhoneViewBack = "shunbdy_sdk_user_reg_phone_view_back";
        public static final String userRegPhoneViewEye = "shunbdy_sdk_user_reg_phone_view_eye";
        public static final String userRegTviewSecretPolicy = "shunbdy_sdk_user_reg_tview_secret_policy";
        public static final String userRegTviewTerm = "shunbdy_sdk_user_reg_tview_term";
        public static final String userSwitchAccountRoot = "shunbdy_sdk_user_switch_account_root";
        public static final String userWebviewCenter = "shunbdy_sdk_user_webview_center";
        public static final String viewRootLayout = "shunbdy_view_root_layout";
        public static final String dialogRootLayout = "shunbdy_dialog_root_layout";
        public static final String dialogArticleBtnClose = "shunbdy_sdk_dialog_article_btn_close";
        public static final String dialogArticleFlayoutLoading = "shunbdy_sdk_dialog_article_flayout_loading";
        public static final String dialogArticleTviewProgress = "shunbdy_sdk_dialog_article_tview_progress";
        public static final String dialogArticleWebview = "shunbdy_sdk_dialog_article_webview";
        public static final String dialogPprocessTviewMsg = "shunbdy_sdk_dialog_pprocess_tview_msg";
        public static final String floatviewViewContent = "shunbdy_sdk_floatview_view_content";
        public static final String floatviewViewIcon = "shunbdy_sdk_floatview_view_icon";
        public static final String listItemLoginAccountTviewName = "shunbdy_sdk_list_item_login_account_tview_name";
        public static final String listItemLoginAccountViewDelete = "shunbdy_sdk_list_item_login_account_view_delete";
        public static final String pay3Pbar = "shunbdy_sdk_pay3_pbar";
        public static final String pay3TviewMsg = "shunbdy_sdk_pay3_tview_msg";
        public static final String payPbar = "shunbdy_sdk_pay_pbar";
        public static final String payTviewBack = "shunbdy_sdk_pay_tview_back";
        public static final String payTviewCancel = "shunbdy_sdk_pay_tview_cancel";
        public static final String payTviewMsg = "shunbdy_sdk_pay_tview_msg";
        public static final String payTviewTitle = "shunbdy_sdk_pay_tview_title";
        public static final String payViewHead = "shunbdy_sdk_pay_view_head";
        public static final String payWebview = "shunbdy_sdk_pay_webview";
        public static final String paywayClose = "shunbdy_sdk_payway_close";
        public static final String paywayGridview = "shunbdy_sdk_payway_gridview";
        public static final String paywayGridviewItemIviewIcon = "shunbdy_sdk_payway_gridview_item_iview_icon";
        public static final String paywayIviewLogo = "shunbdy_sdk_payway_iview_logo";
        public static final String paywayTviewTips = "shunbdy_sdk_payway_tview_tips";
    }

    /**
     * Holder that creates the single ResNames instance. The JVM initialises an enum constant once,
     * when the enum class is first used, so the object is built on the first getInstance call,
     * once per class loader, without explicit locking. Only this enum calls the private
     * constructor.
     */
    private enum Singleton {
        /**
         * The only constant. Adding another would construct a second ResNames with its own
         * appContext.
         */
        INSTANCE;

        /**
         * Assigned only in the constructor, so it refers to the same ResNames object for as long
         * as the enum is loaded.
         */
        private ResNames singleton;

        /**
         * Runs once, during enum initialisation. It only builds the object; the context arrives
         * later through getInstance, so until then the instance exists with appContext null.
         */
        private Singleton() {
            singleton = new ResNames();
        }

        /**
         * Records the caller's context before returning the instance, so any caller that receives
         * the object has gone through the null check. After this call a context is stored unless
         * getApplicationContext returned null.
         */
        public ResNames getInstance(Context context) {
            // Must come before the return. If the order were swapped, a null argument would no
            // longer throw, and the first caller could receive an instance with no stored context,
            // for which getResId would return 0.
            singleton.initAppContext(context);
            // Always the same object, whichever context was passed.
            return singleton;
        }
    }


}
