/*
 * Maps each of 493 names to a fixed int, one public static final field per name, so other classes
 * refer to an entry by field name and receive its number at compile time. Nothing is computed and
 * no state changes: there are no methods, only these constants and an empty constructor. The
 * values form an unbroken run from 2130837504 to 2130837996 that follows the text order of the
 * names, except that translucent_drawable and transparent_bitmap take the two highest values.
 * Because the order is textual, a number inside a name does not predict the field's value.
 */
package com.jalrira.theme;

/**
 * The class is final and has only static members, so no subclass can hide a field, and no instance
 * is needed to read a value. Each initializer is a literal, which makes every field a constant
 * variable. A class that reads one stores the number itself, so a change to a value here reaches
 * that class only when it is recompiled too. The same rule lets the fields serve as case labels in
 * a switch. Since no two values repeat, any set of them gives distinct labels.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class and the base for the offsets used in these comments: a
     * field's value minus 2130837504 gives its place in the numeric run. Here that offset is 0,
     * and widget_item_bg below is 2130837994, offset 490. Every value is positive and below
     * Integer.MAX_VALUE, so none reads as a negative int. Narrowing one to short or char would
     * drop its upper bits and give a different number.
     */
    public static final int about_circle = 2130837504;
    /**
     * Each action_ stem comes as a triple ending in _normal, _pressed and _selector. The three sit
     * on adjacent values only because those suffixes sort in that text order: action_adjust takes
     * offsets 1, 2 and 3. Nothing in the class ties a triple together beyond its names, so code
     * needing one member must name it directly rather than add 1 or 2 to another.
     */
    public static final int action_adjust_normal = 2130837505;
    public static final int action_adjust_pressed = 2130837506;
    public static final int action_adjust_selector = 2130837507;
    public static final int action_delete_normal = 2130837508;
    public static final int action_delete_pressed = 2130837509;
    public static final int action_delete_selector = 2130837510;
    public static final int action_icon_normal = 2130837511;
    public static final int action_icon_pressed = 2130837512;
    public static final int action_icon_selector = 2130837513;
    public static final int action_link_normal = 2130837514;
    public static final int action_link_pressed = 2130837515;
    public static final int action_link_selector = 2130837516;
    public static final int action_style_normal = 2130837517;
    public static final int action_style_pressed = 2130837518;
    public static final int action_style_selector = 2130837519;
    /**
     * action_textcolor_selector has no _normal or _pressed partner. It still falls between the
     * style and uninstall triples because values follow the full name in text order. At offset 16
     * it breaks the three-at-a-time spacing of the action_ fields around it.
     */
    public static final int action_textcolor_selector = 2130837520;
    public static final int action_uninstall_normal = 2130837521;
    public static final int action_uninstall_pressed = 2130837522;
    public static final int action_uninstall_selector = 2130837523;
    /**
     * The add_ entries come as triples ending in _focus, _focuss and _style. Because _focus is a
     * prefix of _focuss, it sorts first. For add_app the values are therefore 2130837524,
     * 2130837525 and 2130837526, offsets 20 to 22. Six such triples, 18 fields, run through
     * add_words_style at 2130837541.
     */
    public static final int add_app_focus = 2130837524;
    public static final int add_app_focuss = 2130837525;
    public static final int add_app_style = 2130837526;
    public static final int add_contact_focus = 2130837527;
    public static final int add_contact_focuss = 2130837528;
    public static final int add_contact_style = 2130837529;
    public static final int add_folder_focus = 2130837530;
    public static final int add_folder_focuss = 2130837531;
    public static final int add_folder_style = 2130837532;
    public static final int add_sticker_focus = 2130837533;
    public static final int add_sticker_focuss = 2130837534;
    public static final int add_sticker_style = 2130837535;
    public static final int add_widget_focus = 2130837536;
    public static final int add_widget_focuss = 2130837537;
    public static final int add_widget_style = 2130837538;
    public static final int add_words_focus = 2130837539;
    public static final int add_words_focuss = 2130837540;
    public static final int add_words_style = 2130837541;
    public static final int all_apps = 2130837542;
    public static final int app_badger = 2130837543;
    public static final int backgroud_widget_item = 2130837544;
    public static final int banner_download = 2130837545;
    public static final int bar_dn = 2130837546;
    public static final int bar_up = 2130837547;
    public static final int battery = 2130837548;
    public static final int bg_add_font_text = 2130837549;
    public static final int bg_bar = 2130837550;
    public static final int bg_index = 2130837551;
    public static final int big_icon_circle = 2130837552;
    public static final int black_mask_selector = 2130837553;
    public static final int bottom_background = 2130837554;
    public static final int bottom_bg = 2130837555;
    /**
     * btn_empty_blue_bg, btn_empty_blue_bg_select and btn_entity_blue_bg_pressed are consecutive,
     * at offsets 52 to 54, even though the third has a different stem. Ordering compares names
     * character by character, and empty sorts before entity at the second letter of that word.
     */
    public static final int btn_empty_blue_bg = 2130837556;
    public static final int btn_empty_blue_bg_select = 2130837557;
    public static final int btn_entity_blue_bg_pressed = 2130837558;
    public static final int button_download_bg = 2130837559;
    public static final int button_green_selector = 2130837560;
    public static final int button_grey_selector = 2130837561;
    public static final int button_progress_bg = 2130837562;
    public static final int button_red_selector = 2130837563;
    public static final int button_upload_image = 2130837564;
    public static final int button_white_selector = 2130837565;
    public static final int button_whitered_selector = 2130837566;
    public static final int card_background = 2130837567;
    /**
     * changepwd0, changepwd02 and changepwd1 take offsets 64, 65 and 66 in that order, so digits
     * in names are compared as text, not as numbers. 0 is a prefix of 02, and 02 sorts before 1
     * because its first character is 0.
     */
    public static final int changepwd0 = 2130837568;
    public static final int changepwd02 = 2130837569;
    public static final int changepwd1 = 2130837570;
    public static final int checkbox_more_style = 2130837571;
    public static final int checkbox_off = 2130837572;
    public static final int checkbox_on = 2130837573;
    public static final int checkbox_show_style = 2130837574;
    public static final int checkbox_style = 2130837575;
    public static final int classic_platform_corners_bg = 2130837576;
    public static final int corners_bg = 2130837577;
    public static final int dash_white_selector = 2130837578;
    public static final int dialog_bg = 2130837579;
    /**
     * The two focus names in this triple use buttom while the style name uses button. A name is
     * matched character for character, so each reference must copy the spelling of the field it
     * means.
     */
    public static final int dialog_buttom_bottom_focus = 2130837580;
    public static final int dialog_buttom_bottom_focuss = 2130837581;
    public static final int dialog_button_bottom_style = 2130837582;
    public static final int dialog_left_focus = 2130837583;
    public static final int dialog_left_focuss = 2130837584;
    public static final int dialog_left_style = 2130837585;
    public static final int dialog_more_bg = 2130837586;
    /**
     * Each sharing entry in this stretch of dialog_ fields has a pressed variant and a _selector
     * entry, on three adjacent values; the first such triple takes offsets 83 to 85. One triple
     * uses _press instead of _pressed. That suffix still sorts before _selector, so its three
     * fields stay adjacent at offsets 98 to 100.
     */
    public static final int dialog_qq_friend = 2130837587;
    public static final int dialog_qq_friend_pressed = 2130837588;
    public static final int dialog_qq_friend_selector = 2130837589;
    public static final int dialog_qq_zone = 2130837590;
    public static final int dialog_qq_zone_pressed = 2130837591;
    public static final int dialog_qq_zone_selector = 2130837592;
    public static final int dialog_right_focus = 2130837593;
    public static final int dialog_right_focuss = 2130837594;
    public static final int dialog_right_style = 2130837595;
    public static final int dialog_wechat_friend = 2130837596;
    public static final int dialog_wechat_friend_pressed = 2130837597;
    public static final int dialog_wechat_friend_selector = 2130837598;
    public static final int dialog_wechat_moment = 2130837599;
    public static final int dialog_wechat_moment_pressed = 2130837600;
    public static final int dialog_wechat_moment_selector = 2130837601;
    public static final int dialog_weibo = 2130837602;
    public static final int dialog_weibo_press = 2130837603;
    public static final int dialog_weibo_selector = 2130837604;
    public static final int dic_background = 2130837605;
    /**
     * The diy_ fields fill offsets 102 through 133: 32 values from diy_cancel at 2130837606 to
     * diy_zoom at 2130837637. diy_upload1 sits at offset 128, after diy_upload at 127 and before
     * diy_upload_pressed at 129, because the character 1 sorts before the underscore. The numbered
     * and unnumbered upload names therefore interleave rather than forming two separate runs.
     */
    public static final int diy_cancel = 2130837606;
    public static final int diy_cancel_pressed = 2130837607;
    public static final int diy_cancel_selector = 2130837608;
    public static final int diy_gravity_h = 2130837609;
    public static final int diy_gravity_v = 2130837610;
    public static final int diy_info = 2130837611;
    public static final int diy_info_pressed = 2130837612;
    public static final int diy_info_selector = 2130837613;
    public static final int diy_like = 2130837614;
    public static final int diy_like_pressed = 2130837615;
    public static final int diy_like_selector = 2130837616;
    public static final int diy_location = 2130837617;
    public static final int diy_mirror = 2130837618;
    public static final int diy_my_locker = 2130837619;
    public static final int diy_ok = 2130837620;
    public static final int diy_ok_pressed = 2130837621;
    public static final int diy_ok_selector = 2130837622;
    public static final int diy_remove = 2130837623;
    public static final int diy_remove_pressed = 2130837624;
    public static final int diy_remove_selector = 2130837625;
    public static final int diy_rotate = 2130837626;
    public static final int diy_share = 2130837627;
    public static final int diy_share_pressed = 2130837628;
    public static final int diy_share_selector = 2130837629;
    public static final int diy_theme = 2130837630;
    public static final int diy_upload = 2130837631;
    public static final int diy_upload1 = 2130837632;
    public static final int diy_upload_pressed = 2130837633;
    public static final int diy_upload_pressed1 = 2130837634;
    public static final int diy_upload_selector = 2130837635;
    public static final int diy_upload_selector1 = 2130837636;
    public static final int diy_zoom = 2130837637;
    /**
     * The drawer_ entries take offsets 134 to 142. drawer_ic_title and drawer_iv_app_name bracket
     * the seven drawer_item_ fields because ic sorts before item, and item sorts before iv.
     */
    public static final int drawer_ic_title = 2130837638;
    public static final int drawer_item_about = 2130837639;
    public static final int drawer_item_feedback = 2130837640;
    public static final int drawer_item_help = 2130837641;
    public static final int drawer_item_home = 2130837642;
    public static final int drawer_item_screen = 2130837643;
    public static final int drawer_item_setting = 2130837644;
    public static final int drawer_item_update = 2130837645;
    public static final int drawer_iv_app_name = 2130837646;
    /**
     * The seven effect_ fields are consecutive, 2130837647 to 2130837653 (offsets 143 to 149).
     * effect_normal lands in the middle at offset 147 because the run is ordered only by name.
     */
    public static final int effect_blur = 2130837647;
    public static final int effect_emboss = 2130837648;
    public static final int effect_grayscale = 2130837649;
    public static final int effect_haze = 2130837650;
    public static final int effect_normal = 2130837651;
    public static final int effect_sepia = 2130837652;
    public static final int effect_vignette = 2130837653;
    public static final int et_bg = 2130837654;
    public static final int facebook = 2130837655;
    public static final int facebook_press = 2130837656;
    public static final int feedback = 2130837657;
    public static final int folder_add = 2130837658;
    public static final int folder_bg = 2130837659;
    public static final int folder_btn = 2130837660;
    public static final int folder_btn_focuss = 2130837661;
    public static final int folder_edit_bg = 2130837662;
    public static final int folder_save = 2130837663;
    public static final int folder_selector = 2130837664;
    public static final int font_noselected = 2130837665;
    public static final int font_selected = 2130837666;
    public static final int fresh = 2130837667;
    public static final int green_button_bg = 2130837668;
    public static final int guide_circle_finish = 2130837669;
    public static final int guide_circle_unfinish = 2130837670;
    public static final int guide_diy = 2130837671;
    public static final int guide_diy_2 = 2130837672;
    public static final int guide_diy_3 = 2130837673;
    public static final int guide_edit_text = 2130837674;
    public static final int guide_icon = 2130837675;
    public static final int guide_icon_right = 2130837676;
    public static final int guide_main = 2130837677;
    public static final int guide_main_local = 2130837678;
    public static final int guide_ok = 2130837679;
    public static final int guide_setting = 2130837680;
    public static final int guide_textview_bg = 2130837681;
    public static final int heart = 2130837682;
    public static final int heart_bg = 2130837683;
    public static final int ic_launcher = 2130837684;
    /**
     * ic_time1 through ic_time4 are consecutive at 2130837685 to 2130837688. With single-digit
     * suffixes only, the number and the value rise together here. That stops holding once a
     * two-digit suffix appears, as in the time_ fields further down.
     */
    public static final int ic_time1 = 2130837685;
    public static final int ic_time2 = 2130837686;
    public static final int ic_time3 = 2130837687;
    public static final int ic_time4 = 2130837688;
    /**
     * The ic_weather_ fields span offsets 185 to 207, 23 values. Most stems are a bare name
     * followed by its 1 and 2 variants on the next two values, such as ic_weather_chen at
     * 2130837689, then 2130837690 and 2130837691. ic_weather_local and ic_weather_weizhi have no
     * variants, so no fixed stride finds a stem's variants across the whole group.
     */
    public static final int ic_weather_chen = 2130837689;
    public static final int ic_weather_chen1 = 2130837690;
    public static final int ic_weather_chen2 = 2130837691;
    public static final int ic_weather_local = 2130837692;
    public static final int ic_weather_mai = 2130837693;
    public static final int ic_weather_mai1 = 2130837694;
    public static final int ic_weather_mai2 = 2130837695;
    public static final int ic_weather_qing = 2130837696;
    public static final int ic_weather_qing1 = 2130837697;
    public static final int ic_weather_qing2 = 2130837698;
    public static final int ic_weather_weizhi = 2130837699;
    public static final int ic_weather_xue = 2130837700;
    public static final int ic_weather_xue1 = 2130837701;
    public static final int ic_weather_xue2 = 2130837702;
    public static final int ic_weather_yin = 2130837703;
    public static final int ic_weather_yin1 = 2130837704;
    public static final int ic_weather_yin2 = 2130837705;
    public static final int ic_weather_yu = 2130837706;
    public static final int ic_weather_yu1 = 2130837707;
    public static final int ic_weather_yu2 = 2130837708;
    public static final int ic_weather_yun = 2130837709;
    public static final int ic_weather_yun1 = 2130837710;
    public static final int ic_weather_yun2 = 2130837711;
    public static final int icon_crop = 2130837712;
    public static final int icon_edit_banner_back = 2130837713;
    public static final int icon_edit_banner_save = 2130837714;
    public static final int icon_effect = 2130837715;
    public static final int icon_save = 2130837716;
    public static final int icon_share = 2130837717;
    public static final int icon_share_pressed = 2130837718;
    public static final int icon_share_selector = 2130837719;
    public static final int img_screen_plus = 2130837720;
    public static final int indicator_blue_small = 2130837721;
    public static final int indicator_blue_small1 = 2130837722;
    public static final int info_bg = 2130837723;
    public static final int item_divider_horizontal = 2130837724;
    public static final int item_divider_vertical = 2130837725;
    public static final int iv_color_select = 2130837726;
    public static final int iv_font_select = 2130837727;
    public static final int iv_shadow_select = 2130837728;
    public static final int label_bg = 2130837729;
    /**
     * launcher_main_topmiddle has a _style entry, while topleft and topright have only _focus and
     * _focuss. The seven fields from offset 226 to 232 therefore do not repeat in threes.
     */
    public static final int launcher_main_topleft_focus = 2130837730;
    public static final int launcher_main_topleft_focuss = 2130837731;
    public static final int launcher_main_topmiddle_focus = 2130837732;
    public static final int launcher_main_topmiddle_focuss = 2130837733;
    public static final int launcher_main_topmiddle_style = 2130837734;
    public static final int launcher_main_topright_focus = 2130837735;
    public static final int launcher_main_topright_focuss = 2130837736;
    public static final int launcher_mainbottom_bg = 2130837737;
    public static final int launcher_switcher_hide = 2130837738;
    public static final int launcher_switcher_normal = 2130837739;
    public static final int launcher_switcher_normal_right = 2130837740;
    public static final int launcher_switcher_pressed = 2130837741;
    public static final int launcher_switcher_selector = 2130837742;
    public static final int launcher_switcher_selector_right = 2130837743;
    public static final int left_bar = 2130837744;
    public static final int lock_screen_off = 2130837745;
    public static final int lock_screen_on = 2130837746;
    public static final int main_bottom_item_selector = 2130837747;
    public static final int main_bottomtop_style = 2130837748;
    public static final int main_bottomtopleft_style = 2130837749;
    public static final int main_bottomtopmiddle_style = 2130837750;
    public static final int main_bottomtopright_style = 2130837751;
    public static final int main_top_left_selector = 2130837752;
    /**
     * Most menu_ stems pair _normal, _pressed and _style on adjacent values, because that is their
     * text order. menu_backgroud, menu_btn and menu_selector stand alone among them, so the group
     * from offset 249 to 275 is not evenly spaced.
     */
    public static final int menu_add_normal = 2130837753;
    public static final int menu_add_pressed = 2130837754;
    public static final int menu_add_style = 2130837755;
    public static final int menu_backgroud = 2130837756;
    public static final int menu_btn = 2130837757;
    public static final int menu_load_normal = 2130837758;
    public static final int menu_load_pressed = 2130837759;
    public static final int menu_load_style = 2130837760;
    public static final int menu_menu_normal = 2130837761;
    public static final int menu_menu_pressed = 2130837762;
    public static final int menu_menu_style = 2130837763;
    public static final int menu_more_normal = 2130837764;
    public static final int menu_more_pressed = 2130837765;
    public static final int menu_more_style = 2130837766;
    public static final int menu_selector = 2130837767;
    public static final int menu_setting_normal = 2130837768;
    public static final int menu_setting_pressed = 2130837769;
    public static final int menu_setting_style = 2130837770;
    public static final int menu_theme_normal = 2130837771;
    public static final int menu_theme_pressed = 2130837772;
    public static final int menu_theme_style = 2130837773;
    public static final int menu_upload_normal = 2130837774;
    public static final int menu_upload_pressed = 2130837775;
    public static final int menu_upload_style = 2130837776;
    public static final int menu_wallpaper_normal = 2130837777;
    public static final int menu_wallpaper_pressed = 2130837778;
    public static final int menu_wallpaper_style = 2130837779;
    public static final int more_back = 2130837780;
    public static final int more_right = 2130837781;
    public static final int page_indicator = 2130837782;
    public static final int page_indicator_focused = 2130837783;
    public static final int password_bg = 2130837784;
    public static final int paster_add_pressed = 2130837785;
    /**
     * plugin_battery1 is 2130837786, and the next value, 2130837787, is plugin_battery10 rather
     * than plugin_battery2, which comes at 2130837788. Stepping from the first value by adding 1
     * per level would therefore reach the wrong fields. A level must be mapped through the names
     * themselves or a table built from them.
     */
    public static final int plugin_battery1 = 2130837786;
    public static final int plugin_battery10 = 2130837787;
    public static final int plugin_battery2 = 2130837788;
    public static final int plugin_battery3 = 2130837789;
    public static final int plugin_battery4 = 2130837790;
    public static final int plugin_battery5 = 2130837791;
    public static final int plugin_battery6 = 2130837792;
    public static final int plugin_battery7 = 2130837793;
    public static final int plugin_battery8 = 2130837794;
    public static final int plugin_battery9 = 2130837795;
    public static final int plugin_battery_ic = 2130837796;
    public static final int plugin_battery_ing = 2130837797;
    public static final int plugin_battery_no = 2130837798;
    /**
     * The plugin_battery_style_ fields with numeric suffixes run from offset 295 to 329. The
     * three-character suffixes 210, 310 and 410 fall right after 21, 31 and 41.
     * plugin_battery_style_5 comes last, at offset 329, after 49, because the suffix is compared
     * as text one character at a time.
     */
    public static final int plugin_battery_style_1 = 2130837799;
    public static final int plugin_battery_style_20 = 2130837800;
    public static final int plugin_battery_style_21 = 2130837801;
    public static final int plugin_battery_style_210 = 2130837802;
    public static final int plugin_battery_style_22 = 2130837803;
    public static final int plugin_battery_style_23 = 2130837804;
    public static final int plugin_battery_style_24 = 2130837805;
    public static final int plugin_battery_style_25 = 2130837806;
    public static final int plugin_battery_style_26 = 2130837807;
    public static final int plugin_battery_style_27 = 2130837808;
    public static final int plugin_battery_style_28 = 2130837809;
    public static final int plugin_battery_style_29 = 2130837810;
    public static final int plugin_battery_style_30 = 2130837811;
    public static final int plugin_battery_style_31 = 2130837812;
    public static final int plugin_battery_style_310 = 2130837813;
    public static final int plugin_battery_style_32 = 2130837814;
    public static final int plugin_battery_style_33 = 2130837815;
    public static final int plugin_battery_style_34 = 2130837816;
    public static final int plugin_battery_style_35 = 2130837817;
    public static final int plugin_battery_style_36 = 2130837818;
    public static final int plugin_battery_style_37 = 2130837819;
    public static final int plugin_battery_style_38 = 2130837820;
    public static final int plugin_battery_style_39 = 2130837821;
    public static final int plugin_battery_style_40 = 2130837822;
    public static final int plugin_battery_style_41 = 2130837823;
    public static final int plugin_battery_style_410 = 2130837824;
    public static final int plugin_battery_style_42 = 2130837825;
    public static final int plugin_battery_style_43 = 2130837826;
    public static final int plugin_battery_style_44 = 2130837827;
    public static final int plugin_battery_style_45 = 2130837828;
    public static final int plugin_battery_style_46 = 2130837829;
    public static final int plugin_battery_style_47 = 2130837830;
    public static final int plugin_battery_style_48 = 2130837831;
    public static final int plugin_battery_style_49 = 2130837832;
    public static final int plugin_battery_style_5 = 2130837833;
    /**
     * From offset 330, each plugin_battery_style_icN is followed on the next value by its _ing
     * variant, for N from 1 to 5, giving ten fields that end at 2130837843. plugin_batterying then
     * follows at offset 340 because the letter i sorts after the underscore.
     */
    public static final int plugin_battery_style_ic1 = 2130837834;
    public static final int plugin_battery_style_ic1_ing = 2130837835;
    public static final int plugin_battery_style_ic2 = 2130837836;
    public static final int plugin_battery_style_ic2_ing = 2130837837;
    public static final int plugin_battery_style_ic3 = 2130837838;
    public static final int plugin_battery_style_ic3_ing = 2130837839;
    public static final int plugin_battery_style_ic4 = 2130837840;
    public static final int plugin_battery_style_ic4_ing = 2130837841;
    public static final int plugin_battery_style_ic5 = 2130837842;
    public static final int plugin_battery_style_ic5_ing = 2130837843;
    public static final int plugin_batterying = 2130837844;
    public static final int plugin_size_progress_bg = 2130837845;
    public static final int preview_back_btn = 2130837846;
    public static final int progressbar_style = 2130837847;
    public static final int put_color_disk_select = 2130837848;
    /**
     * The quickaction_ fields use bg_normal, bg_pressed and bg_selector triples for each position
     * name. quickaction_item and quickaction_popup are inserted where their names sort. The 17
     * values from offset 345 to 361 are therefore triples broken by those two single entries.
     */
    public static final int quickaction_bottomarrow_bg_normal = 2130837849;
    public static final int quickaction_bottomarrow_bg_pressed = 2130837850;
    public static final int quickaction_bottomarrow_bg_selector = 2130837851;
    public static final int quickaction_bottomcorner_bg_normal = 2130837852;
    public static final int quickaction_bottomcorner_bg_pressed = 2130837853;
    public static final int quickaction_bottomcorner_bg_selector = 2130837854;
    public static final int quickaction_item = 2130837855;
    public static final int quickaction_middle_bg_normal = 2130837856;
    public static final int quickaction_middle_bg_pressed = 2130837857;
    public static final int quickaction_middle_bg_selector = 2130837858;
    public static final int quickaction_popup = 2130837859;
    public static final int quickaction_toparrow_bg_normal = 2130837860;
    public static final int quickaction_toparrow_bg_pressed = 2130837861;
    public static final int quickaction_toparrow_bg_selector = 2130837862;
    public static final int quickaction_topcorner_bg_normal = 2130837863;
    public static final int quickaction_topcorner_bg_pressed = 2130837864;
    public static final int quickaction_topcorner_bg_selector = 2130837865;
    public static final int sb_thumb = 2130837866;
    public static final int screen_focus = 2130837867;
    public static final int screen_focuss = 2130837868;
    public static final int screen_style = 2130837869;
    public static final int seekbar = 2130837870;
    public static final int seekbar_style = 2130837871;
    public static final int selected = 2130837872;
    public static final int setting_item_off = 2130837873;
    public static final int setting_item_on = 2130837874;
    public static final int setting_thememanage_delete = 2130837875;
    public static final int shadow_top_bg = 2130837876;
    /**
     * The shape_ fields run from shape_chilun at 2130837877 to shape_zuanshi at 2130837913: 37
     * consecutive values at offsets 373 to 409. Each _pressed entry comes directly after the entry
     * whose name it adds to, for example offsets 378 and 379 for shape_corner_small_green.
     */
    public static final int shape_chilun = 2130837877;
    public static final int shape_copy = 2130837878;
    public static final int shape_corner = 2130837879;
    public static final int shape_corner_gray = 2130837880;
    public static final int shape_corner_orange = 2130837881;
    public static final int shape_corner_small_green = 2130837882;
    public static final int shape_corner_small_green_pressed = 2130837883;
    public static final int shape_corner_small_grey = 2130837884;
    public static final int shape_corner_small_grey_pressed = 2130837885;
    public static final int shape_corner_small_red = 2130837886;
    public static final int shape_corner_small_red_pressed = 2130837887;
    public static final int shape_corner_small_white = 2130837888;
    public static final int shape_corner_white = 2130837889;
    public static final int shape_floating_button = 2130837890;
    public static final int shape_floating_button_pressed = 2130837891;
    public static final int shape_huaban = 2130837892;
    public static final int shape_liubianxing = 2130837893;
    public static final int shape_maomi = 2130837894;
    public static final int shape_new_version = 2130837895;
    public static final int shape_oval_green_halo_white = 2130837896;
    public static final int shape_oval_green_sww = 2130837897;
    public static final int shape_round_corner_red = 2130837898;
    public static final int shape_round_corner_red_pressed = 2130837899;
    public static final int shape_round_small_red = 2130837900;
    public static final int shape_round_small_red_pressed = 2130837901;
    public static final int shape_sanjiaoxing = 2130837902;
    public static final int shape_simple_toast = 2130837903;
    public static final int shape_text = 2130837904;
    public static final int shape_wawatou = 2130837905;
    public static final int shape_wujiaoxing = 2130837906;
    public static final int shape_xiaoji = 2130837907;
    public static final int shape_xinxing = 2130837908;
    public static final int shape_yezi = 2130837909;
    public static final int shape_yuanxing = 2130837910;
    public static final int shape_yunduo = 2130837911;
    public static final int shape_zhengfangxing = 2130837912;
    public static final int shape_zuanshi = 2130837913;
    public static final int show_font_off = 2130837914;
    public static final int show_font_on = 2130837915;
    public static final int small_circle = 2130837916;
    public static final int splash_bg = 2130837917;
    public static final int splash_shoufa_anzhi = 2130837918;
    public static final int suo = 2130837919;
    /**
     * switch0 and switch1 are valid Java identifiers, because only the exact word switch is
     * reserved and a trailing digit makes a different token.
     */
    public static final int switch0 = 2130837920;
    public static final int switch1 = 2130837921;
    public static final int tab_bg_select = 2130837922;
    public static final int tab_bg_selector = 2130837923;
    public static final int tab_paster_iconlocal_focus = 2130837924;
    public static final int tab_paster_iconlocal_focuss = 2130837925;
    public static final int tab_paster_iconlocal_style = 2130837926;
    public static final int tab_paster_iconpast_focus = 2130837927;
    public static final int tab_paster_iconpast_focuss = 2130837928;
    public static final int tab_paster_iconpast_style = 2130837929;
    public static final int text_color_selector = 2130837930;
    public static final int text_color_white_selector = 2130837931;
    public static final int text_view_background_selector = 2130837932;
    public static final int theme_back = 2130837933;
    /**
     * time_1 is 2130837934, and time_10, time_11 and time_12 take the next three values. time_2
     * therefore lands at 2130837938, four above time_1 rather than one. Any mapping from an hour
     * or index to these fields has to go through the names.
     */
    public static final int time_1 = 2130837934;
    public static final int time_10 = 2130837935;
    public static final int time_11 = 2130837936;
    public static final int time_12 = 2130837937;
    public static final int time_2 = 2130837938;
    public static final int time_3 = 2130837939;
    public static final int time_4 = 2130837940;
    public static final int time_5 = 2130837941;
    public static final int time_6 = 2130837942;
    public static final int time_7 = 2130837943;
    public static final int time_8 = 2130837944;
    public static final int time_9 = 2130837945;
    /**
     * timer, at 2130837946 (offset 442), closes the stretch where listing order and value order
     * agree from the first field. The next two declarations break that agreement before the
     * sequence resumes at 2130837947.
     */
    public static final int timer = 2130837946;
    /**
     * translucent_drawable holds 2130837996, the highest value in the class, even though it is
     * declared before transparent_bitmap and the umeng_fb_ fields. Code that takes the
     * last-declared or alphabetically last name as the upper bound gets widget_item_bg at
     * 2130837994. That bound misses this field and the one below.
     */
    public static final int translucent_drawable = 2130837996;
    /**
     * transparent_bitmap holds 2130837995, one below translucent_drawable. For these two adjacent
     * declarations, value order runs opposite to listing order, and both lie above every other
     * field.
     */
    public static final int transparent_bitmap = 2130837995;
    /**
     * The sequence picks up at 2130837947, one above timer, as though the two preceding
     * declarations were absent. From here through widget_item_bg at 2130837994, listing order and
     * value order agree again. The 17 umeng_fb_ fields occupy offsets 443 to 459.
     */
    public static final int umeng_fb_action_replay = 2130837947;
    public static final int umeng_fb_arrow_right = 2130837948;
    public static final int umeng_fb_audio_dialog_cancel = 2130837949;
    public static final int umeng_fb_audio_dialog_content = 2130837950;
    public static final int umeng_fb_audio_play_01 = 2130837951;
    public static final int umeng_fb_audio_play_02 = 2130837952;
    public static final int umeng_fb_audio_play_03 = 2130837953;
    public static final int umeng_fb_audio_play_bg = 2130837954;
    public static final int umeng_fb_help_tab_bg = 2130837955;
    public static final int umeng_fb_keyboard = 2130837956;
    public static final int umeng_fb_plus = 2130837957;
    public static final int umeng_fb_record = 2130837958;
    public static final int umeng_fb_round_white_bg = 2130837959;
    public static final int umeng_fb_slide_in_from_left = 2130837960;
    public static final int umeng_fb_slide_in_from_right = 2130837961;
    public static final int umeng_fb_slide_out_from_left = 2130837962;
    public static final int umeng_fb_slide_out_from_right = 2130837963;
    public static final int upload_failed_image = 2130837964;
    public static final int upload_failed_text = 2130837965;
    /**
     * upload_focus, upload_focuss and upload_style keep the focus, focuss, style order seen in the
     * add_ triples, at offsets 462 to 464. They sit between the failed and succeed pairs, which
     * sort before and after them.
     */
    public static final int upload_focus = 2130837966;
    public static final int upload_focuss = 2130837967;
    public static final int upload_style = 2130837968;
    public static final int upload_succeed_image = 2130837969;
    public static final int upload_succeed_text = 2130837970;
    /**
     * The double underscore in the vpi__ names is part of each identifier and must be written as
     * declared. These eight fields fill offsets 467 to 474, that is 2130837971 to 2130837978.
     */
    public static final int vpi__dark_theme = 2130837971;
    public static final int vpi__tab_indicator = 2130837972;
    public static final int vpi__tab_selected_focused_holo = 2130837973;
    public static final int vpi__tab_selected_holo = 2130837974;
    public static final int vpi__tab_selected_pressed_holo = 2130837975;
    public static final int vpi__tab_unselected_focused_holo = 2130837976;
    public static final int vpi__tab_unselected_holo = 2130837977;
    public static final int vpi__tab_unselected_pressed_holo = 2130837978;
    public static final int wallpaper_group_default = 2130837979;
    public static final int wallpaper_in_album = 2130837980;
    public static final int wallpaper_more_selector = 2130837981;
    public static final int wallpaper_thumbnail_default = 2130837982;
    /**
     * weather, at 2130837983, is followed by weather_1 through weather_7 on the next seven values,
     * 2130837984 to 2130837990. With single-digit suffixes only, weather_N equals weather plus N
     * here, unlike the time_ and plugin_battery groups, where two-digit suffixes break that
     * pattern.
     */
    public static final int weather = 2130837983;
    public static final int weather_1 = 2130837984;
    public static final int weather_2 = 2130837985;
    public static final int weather_3 = 2130837986;
    public static final int weather_4 = 2130837987;
    public static final int weather_5 = 2130837988;
    public static final int weather_6 = 2130837989;
    public static final int weather_7 = 2130837990;
    public static final int webview_progressbar_style = 2130837991;
    public static final int white_bg = 2130837992;
    public static final int white_bg_2 = 2130837993;
    /**
     * widget_item_bg, at 2130837994, has the largest value of the fields whose values follow name
     * order; only transparent_bitmap and translucent_drawable sit above it. Counting all of them,
     * 493 fields hold the 493 values from 2130837504 to 2130837996, each used exactly once.
     */
    public static final int widget_item_bg = 2130837994;

    /**
     * The public no-argument constructor has an empty body and sets no field. An instance adds
     * nothing, because every constant is static. Reading a constant through an instance expression
     * yields the same value as reading it through the class name.
     */
    public R$drawable() {
    }
}
