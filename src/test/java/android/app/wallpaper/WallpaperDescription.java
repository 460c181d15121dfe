package android.app.wallpaper;

/**
 * A stand-in for the host, not the app's code: Robolectric 4.18.1's wallpaper shadow names this
 * class, which the pinned SDK 35 android-all jar does not hold, so without it any use of
 * WallpaperManager throws NoClassDefFoundError. Empty; shared by the start and the tests.
 */
public class WallpaperDescription {
}
