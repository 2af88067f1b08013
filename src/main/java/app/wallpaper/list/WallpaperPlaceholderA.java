/*
 * Declares an empty public class with no members and no behavior.
 */
package app.wallpaper.list;

public class WallpaperPlaceholderA {}
