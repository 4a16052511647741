/*
 * Holds int constants under resource-style names, in a final class with no methods. Each field is
 * static final with a literal initializer, which makes it a compile-time constant that javac
 * copies into every class that reads it.
 */
package app.resources;

/**
 * Because these are constant expressions they can be used as switch case labels, and a changed
 * value reaches other classes only when those classes are recompiled.
 */
public final class StringRes {

	/**
	 * The sharing constants are not declared in value order: text_share_image is 2131755329 but
	 * sits after text_share_via at 2131755331.
	 */
	public final static int text_share = 2131755328;
	public final static int text_share_via = 2131755331;
	public final static int text_share_image = 2131755329;
	public final static int title_share_file = 2131755378;
	/**
	 * s1 through s7 hold consecutive values, 2131755195 up to 2131755201, each one more than the
	 * field before it.
	 */
	public final static int s1 = 2131755195;
	public final static int s2 = 2131755196;
	public final static int s3 = 2131755197;
	public final static int s4 = 2131755198;
	public final static int s5 = 2131755199;
	public final static int s6 = 2131755200;
	public final static int s7 = 2131755201;
	/**
	 * The tag_ fields fall between 2131755225 and 2131755237 but are declared out of value order;
	 * tag_icon_app_menu_left at 2131755225 is the lowest and tag_title_app_menu_left at 2131755237
	 * the highest.
	 */
	public final static int tag_linear_root_ads_menu_left = 2131755235;
	public final static int tag_linear_root_item_menu_left = 2131755236;
	public final static int tag_icon_app_menu_left = 2131755225;
	public final static int tag_title_app_menu_left = 2131755237;
	public final static int tag_icon_star_menu_left = 2131755227;
	public final static int tag_icon_play_logo_menu_left = 2131755226;
	public final static int tag_layout_ads_menu_left = 2131755228;
	public final static int tag_layout_amazing = 2131755229;
	public final static int tag_layout_grid_amazing = 2131755230;
	public final static int tag_layout_grid_you_like = 2131755232;
	public final static int tag_layout_grid_recommended = 2131755231;
	public final static int tag_layout_recommended = 2131755233;
	public final static int tag_layout_you_like = 2131755234;
	public final static int app_name = 2131755039;
	public final static int install_application_name = 2131755119;
	public final static int install_application_email = 2131755118;
	public final static int search_menu_title = 2131755219;
	public final static int status_bar_notification_info_overflow = 2131755221;


	/**
	 * The text_button_ values run from 2131755242 for text_button_cancel to 2131755255 for
	 * text_button_yes, declared out of value order.
	 */
	public final static int text_button_yes = 2131755255;
	public final static int text_button_ok = 2131755250;
	public final static int text_button_no = 2131755249;
	public final static int text_button_retry = 2131755251;
	public final static int text_button_continue = 2131755245;
	public final static int text_button_setting = 2131755252;
	public final static int text_button_home = 2131755246;
	public final static int text_button_install = 2131755247;
	public final static int text_button_store = 2131755253;
	public final static int text_button_close = 2131755244;
	public final static int text_button_cancel = 2131755242;
	public final static int text_get_more_frames = 2131755274;
	/**
	 * The message_ constants range from 2131755128 to 2131755146 across the class, declared out of
	 * value order.
	 */
	public final static int message_download = 2131755132;
	public final static int install_application = 2131755117;
	public final static int message_loading = 2131755136;
	public final static int message_permission_denied = 2131755141;
	public final static int message_permission_denied_remember = 2131755142;
	public final static int message_not_connect_network = 2131755139;
	public final static int message_network_not_available = 2131755138;
	public final static int message_package_not_found = 2131755140;
	public final static int message_update_new_version_app = 2131755146;

	public final static int text_dialog_button_later = 2131755263;
	public final static int text_dialog_button_update = 2131755264;
	public final static int text_loading_ad = 2131755277;
	public final static int text_button_cancel_dialog = 2131755243;

	/**
	 * These two are declared in reverse value order: menu_left_text_more_app is 2131755124 and
	 * menu_left_text_back is 2131755123.
	 */
	public final static int menu_left_text_more_app = 2131755124;
	public final static int menu_left_text_back = 2131755123;

	public final static int text_title_menu_left = 2131755339;

	public final static int text_title_update_info = 2131755342;

	public final static int text_title_you_like = 2131755344;

	public final static int text_title_recommended = 2131755341;
	public final static int text_title_more_app_suggest = 2131755340;

	public final static int text_title_amazing = 2131755337;

	public final static int text_message_content = 2131755285;

	public final static int text_rate_not_now = 2131755305;
	public final static int text_rate_submit = 2131755306;
	public final static int text_vote_5_star = 2131755365;
	public final static int message_confirm_exit_app = 2131755128;
	public final static int text_title_exit = 2131755338;
	public final static int text_like_Rate = 2131755275;

	public final static int message_do_not_show = 2131755131;




	/**
	 * One declaration statement creates two separate constants, zip_extract_fail and
	 * toast_message; splitting it into two statements would change nothing.
	 */
	public final static int zip_extract_fail = 2131755390,
			toast_message = 2131755379;

	public final static int text_privacy_policy  = 2131755303;

	/**
	 * The abc_ fields hold consecutive values from 2131755009 to 2131755035, one step per
	 * declaration in the order written.
	 */
	public final static int abc_action_bar_home_description = 2131755009;
	public final static int abc_action_bar_up_description = 2131755010;
	public final static int abc_action_menu_overflow_description = 2131755011;
	public final static int abc_action_mode_done = 2131755012;
	public final static int abc_activity_chooser_view_see_all = 2131755013;
	public final static int abc_activitychooserview_choose_application = 2131755014;
	public final static int abc_capital_off = 2131755015;
	public final static int abc_capital_on = 2131755016;
	public final static int abc_menu_alt_shortcut_label = 2131755017;
	public final static int abc_menu_ctrl_shortcut_label = 2131755018;
	public final static int abc_menu_delete_shortcut_label = 2131755019;
	public final static int abc_menu_enter_shortcut_label = 2131755020;
	public final static int abc_menu_function_shortcut_label = 2131755021;
	public final static int abc_menu_meta_shortcut_label = 2131755022;
	public final static int abc_menu_shift_shortcut_label = 2131755023;
	public final static int abc_menu_space_shortcut_label = 2131755024;
	public final static int abc_menu_sym_shortcut_label = 2131755025;
	public final static int abc_prepend_shortcut_label = 2131755026;
	public final static int abc_search_hint = 2131755027;
	public final static int abc_searchview_description_clear = 2131755028;
	public final static int abc_searchview_description_query = 2131755029;
	public final static int abc_searchview_description_search = 2131755030;
	public final static int abc_searchview_description_submit = 2131755031;
	public final static int abc_searchview_description_voice = 2131755032;
	public final static int abc_shareactionprovider_share_with = 2131755033;
	public final static int abc_shareactionprovider_share_with_application = 2131755034;
	public final static int abc_toolbar_collapse_description = 2131755035;
	/**
	 * The common_ fields hold consecutive values from 2131755051 to 2131755068, one step per
	 * declaration in the order written.
	 */
	public final static int common_google_play_services_enable_button = 2131755051;
	public final static int common_google_play_services_enable_text = 2131755052;
	public final static int common_google_play_services_enable_title = 2131755053;
	public final static int common_google_play_services_install_button = 2131755054;
	public final static int common_google_play_services_install_text = 2131755055;
	public final static int common_google_play_services_install_title = 2131755056;
	public final static int common_google_play_services_notification_channel_name = 2131755057;
	public final static int common_google_play_services_notification_ticker = 2131755058;
	public final static int common_google_play_services_unknown_issue = 2131755059;
	public final static int common_google_play_services_unsupported_text = 2131755060;
	public final static int common_google_play_services_update_button = 2131755061;
	public final static int common_google_play_services_update_text = 2131755062;
	public final static int common_google_play_services_update_title = 2131755063;
	public final static int common_google_play_services_updating_text = 2131755064;
	public final static int common_google_play_services_wear_update_text = 2131755065;
	public final static int common_open_on_phone = 2131755066;
	public final static int common_signin_button_text = 2131755067;
	public final static int common_signin_button_text_long = 2131755068;

}
