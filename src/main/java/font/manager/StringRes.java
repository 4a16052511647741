/*
 * Holds int IDs for string resources as hex literals, one constant per string. Classes in this
 * package pass these IDs to DataManager.showToast. Because the values are plain literals,
 * showToast receives exactly the number written here: editing a value changes which string a
 * caller shows, while renaming a constant changes nothing at runtime.
 */
package font.manager;

/**
 * Asks tools to suppress all warnings for this class, including those about the many constants
 * nothing here reads.
 */
@SuppressWarnings("ALL")
public final class StringRes {
    /**
     * The constants are listed in ascending order of value with gaps between some values. Each
     * value is fixed, so adding or removing a constant does not shift the others.
     */
    public static final int abc_action_bar_home_description=0x7f100001;
    public static final int abc_action_bar_up_description=0x7f100002;
    public static final int abc_action_menu_overflow_description=0x7f100003;
    public static final int abc_action_mode_done=0x7f100004;
    public static final int abc_activity_chooser_view_see_all=0x7f100005;
    public static final int abc_activitychooserview_choose_application=0x7f100006;
    public static final int abc_capital_off=0x7f100007;
    public static final int abc_capital_on=0x7f100008;
    public static final int abc_menu_alt_shortcut_label=0x7f100009;
    public static final int abc_menu_ctrl_shortcut_label=0x7f10000a;
    public static final int abc_menu_delete_shortcut_label=0x7f10000b;
    public static final int abc_menu_enter_shortcut_label=0x7f10000c;
    public static final int abc_menu_function_shortcut_label=0x7f10000d;
    public static final int abc_menu_meta_shortcut_label=0x7f10000e;
    public static final int abc_menu_shift_shortcut_label=0x7f10000f;
    public static final int abc_menu_space_shortcut_label=0x7f100010;
    public static final int abc_menu_sym_shortcut_label=0x7f100011;
    public static final int abc_prepend_shortcut_label=0x7f100012;
    public static final int abc_search_hint=0x7f100013;
    public static final int abc_searchview_description_clear=0x7f100014;
    public static final int abc_searchview_description_query=0x7f100015;
    public static final int abc_searchview_description_search=0x7f100016;
    public static final int abc_searchview_description_submit=0x7f100017;
    public static final int abc_searchview_description_voice=0x7f100018;
    public static final int abc_shareactionprovider_share_with=0x7f100019;
    public static final int abc_shareactionprovider_share_with_application=0x7f10001a;
    public static final int abc_toolbar_collapse_description=0x7f10001b;
    /**
     * Names are grouped by prefix, such as abc_, common_google_play_services_, message_, text_ and
     * title_. The prefix plays no part at runtime.
     */
    public static final int app_name=0x7f10001f;
    public static final int common_google_play_services_enable_button=0x7f10002b;
    public static final int common_google_play_services_enable_text=0x7f10002c;
    public static final int common_google_play_services_enable_title=0x7f10002d;
    public static final int common_google_play_services_install_button=0x7f10002e;
    public static final int common_google_play_services_install_text=0x7f10002f;
    public static final int common_google_play_services_install_title=0x7f100030;
    public static final int common_google_play_services_notification_channel_name=0x7f100031;
    public static final int common_google_play_services_notification_ticker=0x7f100032;
    public static final int common_google_play_services_unknown_issue=0x7f100033;
    public static final int common_google_play_services_unsupported_text=0x7f100034;
    public static final int common_google_play_services_update_button=0x7f100035;
    public static final int common_google_play_services_update_text=0x7f100036;
    public static final int common_google_play_services_update_title=0x7f100037;
    public static final int common_google_play_services_updating_text=0x7f100038;
    public static final int common_google_play_services_wear_update_text=0x7f100039;
    public static final int common_open_on_phone=0x7f10003a;
    public static final int common_signin_button_text=0x7f10003b;
    public static final int common_signin_button_text_long=0x7f10003c;
    public static final int install_application=0x7f10006d;
    public static final int install_application_email=0x7f10006e;
    public static final int install_application_name=0x7f10006f;
    public static final int message_confirm_exit_app=0x7f100078;
    public static final int message_download=0x7f10007c;
    public static final int message_download_error=0x7f10007d;
    public static final int message_download_font_dialog=0x7f10007e;
    public static final int message_download_font_success=0x7f10007f;
    public static final int message_loading=0x7f100080;
    public static final int message_loading_ads=0x7f100081;
    /**
     * FontPacksCallback.onFailed shows this when neither the network nor the cache supplies pack
     * data, just before it finishes the activity.
     */
    public static final int message_network_not_available=0x7f100082;
    public static final int message_package_not_found=0x7f100084;
    public static final int message_permission_denied=0x7f100085;
    public static final int message_permission_denied_remember=0x7f100086;
    public static final int s1=0x7f1000bb;
    public static final int s2=0x7f1000bc;
    public static final int s3=0x7f1000bd;
    public static final int s4=0x7f1000be;
    public static final int s5=0x7f1000bf;
    public static final int s6=0x7f1000c0;
    public static final int s7=0x7f1000c1;
    public static final int search_menu_title=0x7f1000d3;
    public static final int status_bar_notification_info_overflow=0x7f1000d5;
    public static final int text_button_cancel=0x7f1000ea;
    public static final int text_button_cancel_dialog=0x7f1000eb;
    public static final int text_button_close=0x7f1000ec;
    public static final int text_button_continue=0x7f1000ed;
    public static final int text_button_home=0x7f1000ee;
    public static final int text_button_more_font=0x7f1000f0;
    public static final int text_button_no=0x7f1000f1;
    public static final int text_button_ok=0x7f1000f2;
    public static final int text_button_retry=0x7f1000f3;
    public static final int text_button_setting=0x7f1000f4;
    public static final int text_button_watch_video_unlock=0x7f1000f6;
    public static final int text_button_yes=0x7f1000f7;
    public static final int text_font_title=0x7f100108;
    public static final int text_loading_ad=0x7f10010d;
    public static final int text_no_more_fonts=0x7f10011d;
    public static final int text_privacy_policy=0x7f100127;
    public static final int text_share=0x7f100140;
    public static final int text_share_image=0x7f100141;
    public static final int text_share_via=0x7f100143;
    public static final int text_title_exit=0x7f10014a;
    /**
     * BusyToastRunnable shows this with Toast.LENGTH_LONG after an unlock fails.
     */
    public static final int text_video_system_busy=0x7f100161;
    public static final int text_vote_5_star=0x7f100165;
    public static final int title_dialog_download_error=0x7f10016d;
    public static final int title_download_font_dialog=0x7f100170;
    public static final int title_share_file=0x7f100172;
    public static final int toast_message=0x7f100173;
    /**
     * ZipExtractFailRunnable shows this using showToast's form without a duration argument.
     */
    public static final int zip_extract_fail=0x7f10017e;
}
