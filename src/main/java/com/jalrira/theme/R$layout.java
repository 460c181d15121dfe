/*
 * Holds the integer IDs of the app's layout resources as public static final int constants, each
 * meant for Android calls that take a layout ID, such as setContentView or LayoutInflater.inflate.
 * Every value uses the platform's packed resource ID form: top byte 0x7f for the app's own
 * package, next byte 0x03 for the layout type and the low 16 bits for the entry index. Read down
 * the listing, the entries rise by one from 0x0000 at activity_about to 0x0079 at
 * wallpaper_local_layout, so the 122 fields fill that range with no gaps. Nothing here changes at
 * run time, and no call order applies.
 */
package com.jalrira.theme;

/**
 * Declared final, so it cannot be subclassed. Every field is a compile-time constant, which Java
 * copies into each class that reads it, so a changed value here reaches those classes only after
 * they are compiled again; until then they keep using the old number.
 */
public final class R$layout {
    /**
     * Worked split of 0x7f030000: package byte 0x7f, type byte 0x03, entry 0x0000, the first
     * layout index. The type byte is what separates these IDs from the strings (0x0b) and styles
     * (0x0a) in this package, so a layout ID and a string ID never share a value even when their
     * entry indices match.
     */
    public static final int activity_about = 0x7f030000;
    public static final int activity_change_password_mode = 0x7f030001;
    public static final int activity_change_password_mode_old = 0x7f030002;
    public static final int activity_change_switch = 0x7f030003;
    public static final int activity_chrome = 0x7f030004;
    public static final int activity_editpaper = 0x7f030005;
    public static final int activity_fake = 0x7f030006;
    public static final int activity_icon_image_edit = 0x7f030007;
    public static final int activity_input_password = 0x7f030008;
    public static final int activity_launcher = 0x7f030009;
    public static final int activity_lock_preview = 0x7f03000a;
    public static final int activity_miuidetail = 0x7f03000b;
    public static final int activity_more = 0x7f03000c;
    public static final int activity_owntheme = 0x7f03000d;
    public static final int activity_ownwallpaper_item = 0x7f03000e;
    public static final int activity_paster_detail = 0x7f03000f;
    public static final int activity_paster_remove = 0x7f030010;
    public static final int activity_paster_store = 0x7f030011;
    public static final int activity_select_contact = 0x7f030012;
    public static final int activity_setting_guide = 0x7f030013;
    public static final int activity_setting_password = 0x7f030014;
    public static final int activity_theme_store = 0x7f030015;
    public static final int activity_uninstall = 0x7f030016;
    public static final int activity_wallpaper = 0x7f030017;
    public static final int activity_wallpaper_preview = 0x7f030018;
    public static final int activity_wallpaper_store = 0x7f030019;
    /**
     * 0x7f03001a carries entry 0x1a, which is 26, and add_app is the 27th field, matching the
     * zero-based index. An int taken from this table, for instance one kept in saved state or a
     * preference, means this layout only while the table still assigns it this value.
     */
    public static final int add_app = 0x7f03001a;
    public static final int add_app_item = 0x7f03001b;
    public static final int add_app_pager = 0x7f03001c;
    public static final int all_app_item = 0x7f03001d;
    public static final int all_widget_item = 0x7f03001e;
    public static final int application_layout = 0x7f03001f;
    public static final int application_pager = 0x7f030020;
    public static final int application_viewpagerr = 0x7f030021;
    public static final int banner_layout = 0x7f030022;
    public static final int base_popup_layout = 0x7f030023;
    public static final int color_picker = 0x7f030024;
    public static final int create_select_app = 0x7f030025;
    public static final int dialog_add_application_layout = 0x7f030026;
    public static final int dialog_add_widget_layout = 0x7f030027;
    public static final int dialog_addpart_layout = 0x7f030028;
    public static final int dialog_edittext_layout = 0x7f030029;
    public static final int dialog_folder_app = 0x7f03002a;
    public static final int dialog_search_layout = 0x7f03002b;
    public static final int dialog_selectapplication_layout = 0x7f03002c;
    public static final int dialog_share_layout = 0x7f03002d;
    public static final int dialog_shareview_layout = 0x7f03002e;
    public static final int dialog_tips_layout = 0x7f03002f;
    public static final int dialog_upload_failed_layout = 0x7f030030;
    public static final int dialog_upload_secceed_layout = 0x7f030031;
    public static final int folder_layout = 0x7f030032;
    public static final int font_content = 0x7f030033;
    public static final int font_listview_layout = 0x7f030034;
    public static final int foot_view_color = 0x7f030035;
    public static final int foot_view_color_palette = 0x7f030036;
    public static final int foot_view_font = 0x7f030037;
    public static final int foot_view_shadow = 0x7f030038;
    public static final int foot_widget_list = 0x7f030039;
    public static final int fragment_foot_refresh_layout = 0x7f03003a;
    public static final int girdview_allthemes_item = 0x7f03003b;
    public static final int girdview_item_theme_store = 0x7f03003c;
    public static final int gridview_item_effect = 0x7f03003d;
    public static final int gridview_item_paper_detail = 0x7f03003e;
    public static final int gridview_item_shape = 0x7f03003f;
    public static final int gridview_item_wallpaper = 0x7f030040;
    /**
     * home_left sits at entry 0x41, which is 65; like every field here it is a plain int, so the
     * compiler cannot tell a layout ID from any other int, and passing it where a string or
     * drawable ID is expected is not caught when compiling.
     */
    public static final int home_left = 0x7f030041;
    public static final int item_app_view = 0x7f030042;
    public static final int item_folder_view = 0x7f030043;
    public static final int item_font = 0x7f030044;
    public static final int item_grid_color_select = 0x7f030045;
    public static final int item_gridview_image = 0x7f030046;
    public static final int item_gridview_widget = 0x7f030047;
    public static final int item_image_paper = 0x7f030048;
    public static final int launcher_swicher_view = 0x7f030049;
    public static final int list_item_select_contact = 0x7f03004a;
    public static final int list_item_select_paster = 0x7f03004b;
    public static final int listview_item_font = 0x7f03004c;
    public static final int menu_addsticker_item_1 = 0x7f03004d;
    public static final int menu_addsticker_item_2 = 0x7f03004e;
    public static final int menu_addsticker_layout = 0x7f03004f;
    public static final int menu_gridview_item = 0x7f030050;
    public static final int paper_item = 0x7f030051;
    public static final int plugin_app_edit_layout = 0x7f030052;
    public static final int plugin_image_edit_layout = 0x7f030053;
    public static final int plugin_widget_edit_layout = 0x7f030054;
    public static final int popup_guide_layout = 0x7f030055;
    public static final int popup_select_image = 0x7f030056;
    public static final int quickaction_item = 0x7f030057;
    public static final int quickaction_popup = 0x7f030058;
    public static final int select_application_viewpager = 0x7f030059;
    public static final int select_application_viewpager_item = 0x7f03005a;
    public static final int select_folder = 0x7f03005b;
    public static final int shortcut_layout = 0x7f03005c;
    public static final int splash = 0x7f03005d;
    public static final int switch_view = 0x7f03005e;
    public static final int theme_local_layout = 0x7f03005f;
    public static final int theme_store_layout = 0x7f030060;
    public static final int title_bar = 0x7f030061;
    public static final int toast_simple = 0x7f030062;
    /**
     * The umeng_fb_ fields take the sixteen consecutive entries 0x63 through 0x72 and keep the
     * same one-step rise as the rest of the list, between toast_simple at 0x62 and
     * view_launcher_lock at 0x73.
     */
    public static final int umeng_fb_activity_conversation = 0x7f030063;
    public static final int umeng_fb_activity_help = 0x7f030064;
    public static final int umeng_fb_audio_dialog = 0x7f030065;
    public static final int umeng_fb_contact = 0x7f030066;
    public static final int umeng_fb_contact_spinner = 0x7f030067;
    public static final int umeng_fb_fragment = 0x7f030068;
    public static final int umeng_fb_fragment_activity = 0x7f030069;
    public static final int umeng_fb_fragment_question = 0x7f03006a;
    public static final int umeng_fb_image_dialog = 0x7f03006b;
    public static final int umeng_fb_input_contact = 0x7f03006c;
    public static final int umeng_fb_input_conversation = 0x7f03006d;
    public static final int umeng_fb_input_conversation_audio = 0x7f03006e;
    public static final int umeng_fb_reply_item_audio = 0x7f03006f;
    public static final int umeng_fb_reply_item_image = 0x7f030070;
    public static final int umeng_fb_reply_item_text = 0x7f030071;
    public static final int umeng_fb_welcome_item = 0x7f030072;
    public static final int view_launcher_lock = 0x7f030073;
    public static final int view_luncher_addpager = 0x7f030074;
    public static final int view_luncher_function = 0x7f030075;
    public static final int view_luncher_function1 = 0x7f030076;
    public static final int view_luncher_function3 = 0x7f030077;
    public static final int wallpaper_group_layout = 0x7f030078;
    /**
     * 0x79 is 121, the highest layout index in this table; any value of the form 0x7f03xxxx above
     * 0x7f030079 matches none of these fields.
     */
    public static final int wallpaper_local_layout = 0x7f030079;
}
