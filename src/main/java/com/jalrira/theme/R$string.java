/*
 * Holds the integer IDs of the app's string resources as public static final int constants, for
 * lookups such as Context.getString, which return the text chosen for the device's current locale
 * and configuration. Each value packs package byte 0x7f, type byte 0x0b and a 16-bit entry index.
 * The fields are listed in name order, but the IDs do not follow that order, so a field's position
 * in the listing says nothing about its value. Entries run from 0x0000 at accessibility_title up
 * to 0x00b9 at umeng_fb_questions_anwser, and nothing here changes at run time.
 */
package com.jalrira.theme;

/**
 * Declared final with only constant fields; Java copies each constant into the classes that use
 * it, so editing a value here does not alter classes already compiled against the old one. An ID
 * that matches no packaged string makes Resources.getString throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * about_contact_us is 0x2a although the next three fields, about_content0 to about_content2,
     * are 0x27 to 0x29, an example of name order and ID order parting ways.
     */
    public static final int about_contact_us = 0x7f0b002a;
    public static final int about_content0 = 0x7f0b0027;
    public static final int about_content1 = 0x7f0b0028;
    public static final int about_content2 = 0x7f0b0029;
    public static final int about_group = 0x7f0b002b;
    public static final int aboutauthor = 0x7f0b0015;
    public static final int aboutcopyright = 0x7f0b0017;
    public static final int abouthomepage = 0x7f0b0016;
    public static final int aboutversion = 0x7f0b0014;
    public static final int accessibility_desc = 0x7f0b0001;
    /**
     * accessibility_title holds entry 0x0000, the lowest string index, with accessibility_desc
     * just above it at 0x0001 and app_name at 0x0002.
     */
    public static final int accessibility_title = 0x7f0b0000;
    public static final int addview_battery = 0x7f0b0084;
    public static final int addview_time = 0x7f0b0082;
    public static final int addview_weather = 0x7f0b0083;
    public static final int alreay_new = 0x7f0b005e;
    public static final int anonymous = 0x7f0b000e;
    public static final int app_font_name = 0x7f0b0086;
    public static final int app_name = 0x7f0b0002;
    public static final int btn_upload_fail = 0x7f0b002c;
    public static final int btn_upload_success = 0x7f0b002f;
    public static final int button_rotate = 0x7f0b0071;
    public static final int button_shape = 0x7f0b0070;
    /**
     * cancel at 0x7f0b0081 and cancle at 0x7f0b0007 are two separate entries, each resolving only
     * to its own text, so switching a reference from one to the other changes which string is
     * shown.
     */
    public static final int cancel = 0x7f0b0081;
    public static final int cancle = 0x7f0b0007;
    public static final int change_notification = 0x7f0b0061;
    public static final int change_pwd = 0x7f0b004e;
    /**
     * change_pwd_mode0 to change_pwd_mode2 hold the consecutive entries 0x4f, 0x50 and 0x51, so
     * change_pwd_mode0 + 2 equals change_pwd_mode2 (0x7f0b0051); that arithmetic holds only while
     * the three values stay consecutive.
     */
    public static final int change_pwd_mode0 = 0x7f0b004f;
    public static final int change_pwd_mode1 = 0x7f0b0050;
    public static final int change_pwd_mode2 = 0x7f0b0051;
    public static final int change_slidebar = 0x7f0b0060;
    public static final int change_success = 0x7f0b0062;
    public static final int change_switch = 0x7f0b005f;
    public static final int color_disk_title = 0x7f0b008c;
    public static final int color_title = 0x7f0b008a;
    public static final int delete = 0x7f0b0003;
    public static final int dialog_tips_delete_lock = 0x7f0b0005;
    public static final int dialog_tips_delete_wallpaper = 0x7f0b0006;
    public static final int download_faild = 0x7f0b0009;
    public static final int download_start = 0x7f0b000a;
    /**
     * The three download_ entries sit together at 0x08 (download_succsed), 0x09 (download_faild)
     * and 0x0a (download_start), an order that differs from their name order.
     */
    public static final int download_succsed = 0x7f0b0008;
    public static final int enter_password = 0x7f0b0045;
    public static final int enter_password_new = 0x7f0b0046;
    public static final int enter_password_new_once = 0x7f0b0047;
    public static final int enter_password_old = 0x7f0b0048;
    public static final int finish = 0x7f0b006b;
    public static final int folder_input = 0x7f0b0075;
    public static final int font_name = 0x7f0b0088;
    public static final int font_title = 0x7f0b0089;
    public static final int guide_failed = 0x7f0b006d;
    public static final int guide_first_title = 0x7f0b0063;
    public static final int guide_open_usage = 0x7f0b0067;
    public static final int guide_open_usage_content = 0x7f0b0068;
    public static final int guide_open_window = 0x7f0b0065;
    public static final int guide_open_window_content = 0x7f0b0066;
    public static final int guide_startself = 0x7f0b0069;
    public static final int guide_startself_content = 0x7f0b006a;
    public static final int guide_title_content = 0x7f0b0064;
    public static final int hint_author_contact = 0x7f0b0080;
    public static final int hint_author_name = 0x7f0b007f;
    public static final int hint_search_city = 0x7f0b0072;
    public static final int hint_theme_name = 0x7f0b007e;
    public static final int if_delete_theme = 0x7f0b0020;
    public static final int if_remove_theme = 0x7f0b0021;
    public static final int is_show_app_name = 0x7f0b0087;
    public static final int main_left = 0x7f0b0024;
    public static final int main_new = 0x7f0b0026;
    public static final int main_right = 0x7f0b0025;
    public static final int menu_text = 0x7f0b000f;
    public static final int no = 0x7f0b0023;
    /**
     * page_end (0x11) lies one above page_end_text (0x10) even though it is listed first.
     */
    public static final int page_end = 0x7f0b0011;
    public static final int page_end_text = 0x7f0b0010;
    public static final int password_cancel = 0x7f0b004d;
    public static final int password_error = 0x7f0b004b;
    public static final int password_input_count_max = 0x7f0b0052;
    public static final int password_not_equal = 0x7f0b0049;
    public static final int password_set_success = 0x7f0b004a;
    public static final int preview_centerbutton_text_add = 0x7f0b007a;
    public static final int preview_centerbutton_text_apply = 0x7f0b0078;
    public static final int preview_centerbutton_text_down = 0x7f0b0077;
    public static final int preview_centerbutton_text_used = 0x7f0b0079;
    public static final int projection_title = 0x7f0b008b;
    /**
     * The seven quickaction_ fields fill 0x8d through 0x93, starting at quickaction_style and
     * ending at quickaction_link, directly below the umeng_fb_ block.
     */
    public static final int quickaction_adjust = 0x7f0b008e;
    public static final int quickaction_delete = 0x7f0b0091;
    public static final int quickaction_icon = 0x7f0b008f;
    public static final int quickaction_link = 0x7f0b0093;
    public static final int quickaction_style = 0x7f0b008d;
    public static final int quickaction_uninstall = 0x7f0b0092;
    public static final int quickaction_verbose = 0x7f0b0090;
    public static final int remove = 0x7f0b0004;
    public static final int resource_not_found = 0x7f0b0076;
    /**
     * save_sdcard_not_mounted (0x13), sdcard_not_mounted (0x12) and sdcard_not_mounted_2 (0x0b)
     * are three distinct entries, so each lookup returns its own text rather than a shared one.
     */
    public static final int save_sdcard_not_mounted = 0x7f0b0013;
    public static final int sdcard_not_mounted = 0x7f0b0012;
    public static final int sdcard_not_mounted_2 = 0x7f0b000b;
    public static final int setting_defaulttab = 0x7f0b0018;
    public static final int setting_defaulttabmd = 0x7f0b0019;
    public static final int setting_exit = 0x7f0b005b;
    public static final int setting_gesturedescription = 0x7f0b001d;
    public static final int setting_lockchangemd = 0x7f0b001a;
    public static final int setting_mythemes_title = 0x7f0b0059;
    public static final int setting_mywallpapers_title = 0x7f0b005a;
    public static final int setting_ok = 0x7f0b005c;
    public static final int setting_password = 0x7f0b004c;
    public static final int setting_screencycleroll = 0x7f0b001b;
    public static final int setting_shortcut = 0x7f0b001c;
    public static final int setting_text_about = 0x7f0b001f;
    public static final int setting_text_softupdate = 0x7f0b001e;
    public static final int setting_thememanager_title = 0x7f0b0058;
    public static final int special_set = 0x7f0b006c;
    public static final int sticker_create_app = 0x7f0b0073;
    public static final int sticker_create_folder = 0x7f0b0074;
    /**
     * The 21 str_ fields take exactly the 21 entries 0x30 through 0x44, with str_lock_screen
     * lowest at 0x30 and str_advanced_setting highest at 0x44, though they are listed by name.
     */
    public static final int str_about = 0x7f0b0040;
    public static final int str_advanced_setting = 0x7f0b0044;
    public static final int str_default_desk = 0x7f0b0042;
    public static final int str_edit_prohibited = 0x7f0b0031;
    public static final int str_exit = 0x7f0b003e;
    public static final int str_feedback = 0x7f0b003d;
    public static final int str_gesture_setting = 0x7f0b0038;
    public static final int str_help = 0x7f0b003c;
    public static final int str_helpandfeedback = 0x7f0b003b;
    public static final int str_init_setting = 0x7f0b0039;
    public static final int str_lock_homescreen = 0x7f0b0035;
    public static final int str_lock_homescreen_down = 0x7f0b0036;
    public static final int str_lock_screen = 0x7f0b0030;
    public static final int str_pwd_2fancy = 0x7f0b0033;
    public static final int str_screen_order = 0x7f0b0043;
    public static final int str_screen_sort = 0x7f0b0041;
    public static final int str_share_friends = 0x7f0b003f;
    public static final int str_start_laucher = 0x7f0b0034;
    public static final int str_switch_pwd = 0x7f0b0037;
    public static final int str_switch_system_laucher2fancy = 0x7f0b0032;
    public static final int str_update_soft = 0x7f0b003a;
    /**
     * theme_name (0x0c) and theme_author (0x0d) sit in the low part of the range, just after
     * download_start at 0x0a and sdcard_not_mounted_2 at 0x0b and just before anonymous at 0x0e.
     */
    public static final int theme_author = 0x7f0b000d;
    public static final int theme_name = 0x7f0b000c;
    public static final int theme_store = 0x7f0b005d;
    public static final int title_add_app = 0x7f0b0055;
    public static final int title_concact = 0x7f0b0057;
    public static final int title_input_folder = 0x7f0b0056;
    public static final int title_stic = 0x7f0b0053;
    public static final int title_widgets = 0x7f0b0054;
    public static final int transparency_name = 0x7f0b0085;
    public static final int txt_upload_fail_bottom = 0x7f0b002e;
    public static final int txt_upload_fail_top = 0x7f0b002d;
    /**
     * The 38 umeng_fb_ fields take exactly the 38 entries 0x94 through 0xb9, the top of the string
     * range, and every other field here is below 0x94; inside the block name order and ID order
     * differ, as umeng_fb_back is 0x95 while umeng_fb_contact_info_hint is 0x94.
     */
    public static final int umeng_fb_back = 0x7f0b0095;
    public static final int umeng_fb_change_contact_title = 0x7f0b0098;
    public static final int umeng_fb_contact_email = 0x7f0b00a6;
    public static final int umeng_fb_contact_info = 0x7f0b0099;
    public static final int umeng_fb_contact_info_hint = 0x7f0b0094;
    public static final int umeng_fb_contact_key_email = 0x7f0b00ac;
    public static final int umeng_fb_contact_key_other = 0x7f0b00ae;
    public static final int umeng_fb_contact_key_phone = 0x7f0b00ad;
    public static final int umeng_fb_contact_key_qq = 0x7f0b00ab;
    public static final int umeng_fb_contact_other = 0x7f0b00a8;
    public static final int umeng_fb_contact_phone = 0x7f0b00a7;
    public static final int umeng_fb_contact_qq = 0x7f0b00a5;
    public static final int umeng_fb_contact_save = 0x7f0b00a0;
    public static final int umeng_fb_count_down = 0x7f0b00b4;
    public static final int umeng_fb_feedback = 0x7f0b009f;
    public static final int umeng_fb_no_record_permission = 0x7f0b00b6;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0b009e;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0b009d;
    public static final int umeng_fb_notification_ticker_text = 0x7f0b009c;
    public static final int umeng_fb_please_select_picture = 0x7f0b00b7;
    public static final int umeng_fb_press_speech = 0x7f0b00af;
    public static final int umeng_fb_questions_anwser = 0x7f0b00b9;
    public static final int umeng_fb_questions_question = 0x7f0b00b8;
    public static final int umeng_fb_record_fail = 0x7f0b00b5;
    public static final int umeng_fb_record_time_short = 0x7f0b00b3;
    public static final int umeng_fb_release_cancel = 0x7f0b00b1;
    public static final int umeng_fb_release_send = 0x7f0b00b0;
    public static final int umeng_fb_reply_content_default = 0x7f0b009b;
    public static final int umeng_fb_send = 0x7f0b009a;
    public static final int umeng_fb_send_fail = 0x7f0b00a9;
    public static final int umeng_fb_sending = 0x7f0b00aa;
    public static final int umeng_fb_slide_up_cancel = 0x7f0b00b2;
    /**
     * The four umeng_fb_time_ entries run 0xa1 for right_now, 0xa2 for minutes_ago, 0xa3 for
     * this_year_format and 0xa4 for pre_year_format.
     */
    public static final int umeng_fb_time_minutes_ago = 0x7f0b00a2;
    public static final int umeng_fb_time_pre_year_format = 0x7f0b00a4;
    public static final int umeng_fb_time_right_now = 0x7f0b00a1;
    public static final int umeng_fb_time_this_year_format = 0x7f0b00a3;
    public static final int umeng_fb_title = 0x7f0b0096;
    public static final int umeng_fb_write_contact_title = 0x7f0b0097;
    public static final int upload_btn = 0x7f0b006f;
    public static final int upload_tips = 0x7f0b006e;
    public static final int work_author = 0x7f0b007c;
    public static final int work_contact = 0x7f0b007d;
    public static final int work_name = 0x7f0b007b;
    /**
     * yes is 0x7f0b0022, directly below no at 0x7f0b0023; it is the last field by name but not the
     * highest ID, which belongs to umeng_fb_questions_anwser at 0x7f0b00b9.
     */
    public static final int yes = 0x7f0b0022;
}
