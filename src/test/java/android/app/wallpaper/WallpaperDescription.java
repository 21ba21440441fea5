/*
 * Host fix for the tests, not app code: Robolectric 4.18's wallpaper shadow names this SDK 36
 * class, which Android 15's android-all lacks. This empty class of that name lets the host's
 * WallpaperManager load.
 */
package android.app.wallpaper;

/**
 * Needs no members: only the name must resolve.
 */
public class WallpaperDescription {
}
