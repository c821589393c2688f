// Host stand-in, test scope only: an empty class under the name of an SDK 36 class. Robolectric
// 4.18.1's ShadowWallpaperManager names it, and android-all 15 lacks it, so WallpaperManager
// cannot load without it.
package android.app.wallpaper;

/**
 * Lives in test sources only, so the app build never contains this package.
 */
public class WallpaperDescription {
}
