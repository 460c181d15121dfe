/*
 * Holds the integer IDs of the app's style and theme resources as public static final int
 * constants, for calls that take a style ID such as setTheme. Each packs package byte 0x7f, type
 * byte 0x0a and an entry index; the 31 fields take the entries 0x0000 through 0x001e with no gaps.
 */
package com.jalrira.theme;

public final class R$style {
    public static final int ActionBarTheme = 0x7f0a0017;
    public static final int Animations = 0x7f0a0001;
    public static final int Animations_PopDownMenu = 0x7f0a0002;
    public static final int Animations_PopDownMenu_Center = 0x7f0a0003;
    public static final int Animations_PopDownMenu_Left = 0x7f0a0004;
    /**
     * Reflect is listed before Right yet has the higher ID, 0x06 against 0x05, and the PopUpMenu
     * pair shows the same swap at 0x0b and 0x0a, so listing order gives no ID order.
     */
    public static final int Animations_PopDownMenu_Reflect = 0x7f0a0006;
    public static final int Animations_PopDownMenu_Right = 0x7f0a0005;
    public static final int Animations_PopUpMenu = 0x7f0a0007;
    public static final int Animations_PopUpMenu_Center = 0x7f0a0008;
    public static final int Animations_PopUpMenu_Left = 0x7f0a0009;
    public static final int Animations_PopUpMenu_Reflect = 0x7f0a000b;
    public static final int Animations_PopUpMenu_Right = 0x7f0a000a;
    public static final int AppBaseTheme = 0x7f0a000c;
    public static final int AppTheme = 0x7f0a000d;
    public static final int CustomCheckboxMore = 0x7f0a0012;
    public static final int CustomCheckboxShowFont = 0x7f0a0013;
    public static final int CustomCheckboxTheme = 0x7f0a0011;
    public static final int LauncherTheme = 0x7f0a0010;
    public static final int NoAnimation = 0x7f0a000f;
    /**
     * PopupAnimation holds entry 0x0000, the lowest style index.
     */
    public static final int PopupAnimation = 0x7f0a0000;
    public static final int TextAppearance_TabPageIndicator = 0x7f0a001d;
    public static final int Theme_PageIndicatorDefaults = 0x7f0a0018;
    public static final int TranslucentTheme = 0x7f0a000e;
    public static final int greenButton = 0x7f0a0016;
    public static final int radioButtonStyle = 0x7f0a0015;
    public static final int sticker_resource_tab_style = 0x7f0a0014;
    public static final int umeng_fb_image_dialog_anim = 0x7f0a001a;
    public static final int umeng_fb_speech_dialog_style = 0x7f0a0019;
    public static final int wallpaper = 0x7f0a001b;
    public static final int wallpaper_IconPageIndicator = 0x7f0a001e;
    public static final int wallpaper_TabPageIndicator = 0x7f0a001c;
}
