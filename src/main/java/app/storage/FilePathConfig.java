/*
 * Fixed folder names, each turned into a real location by appending dir to a base directory
 * string.
 */
package app.storage;

/**
 * Folders the app writes, each a relative path ending in "/": ROOT under external storage with
 * APP_CRASH beneath it, the others under a FileStore's cache directory.
 */
public enum FilePathConfig {
    ROOT("aslauncher/"),
    APP_CRASH("crash/"),
    PICTURE_USB_DRIVE_WALLPAPER("wallpaper/usb/"),
    PICTURE_FILE_DRIVE_WALLPAPER("wallpaper/local/"),
    FILE_FAST_URL("fastfile/");

    /**
     * Joined by plain string concatenation, e.g. a base path plus "crash/" plus a file name.
     */
    public final String dir;

    FilePathConfig(String dir) {
        this.dir = dir;
    }
}
