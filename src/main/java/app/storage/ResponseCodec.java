/*
 * Per-user FileStore: every path sits in a folder named by the key, under external app storage
 * when it is available and internal storage otherwise. Folder lookups create missing folders as a
 * side effect. New file names are drawn from the clock, and the file helpers report failure as
 * false instead of throwing.
 */
package app.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import base.core.app.util.Utils;

/**
 * The signed-in user's files: a folder named by the user key (the hashed token) under the app's
 * external files directory, or its internal one when there is no external storage.
 */
public class ResponseCodec implements FileStore {

    private final String key;

    public ResponseCodec(String key) {
        this.key = key;
    }

    @Override
    public String getCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, hence the internal
        // fallback.
        if (base == null) {
            base = context.getFilesDir();
        }
        // The trailing separator lets FilePathConfig.dir be appended as is, e.g. base/key/ plus
        // wallpaper/usb/.
        return base.getAbsolutePath() + File.separator + key + File.separator;
    }

    /** The folder of config, created when missing. */
    @Override
    public File getCacheFile(FilePathConfig config) {
        // The path is rebuilt on each call, so the choice between external and internal storage is
        // made again every time.
        File dir = new File(getCacheDir(Utils.getApp()) + config.dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new file name in the folder of config: the current time plus the given suffix. */
    @Override
    public File getNamedCacheFile(FilePathConfig config, String mimeTypeOrSuffix) {
        // Two calls in the same millisecond with the same suffix return the same path, e.g. two
        // ".jpg" names taken back to back.
        return new File(getCacheFile(config), System.currentTimeMillis() + mimeTypeOrSuffix);
    }

    @Override
    public boolean createFile(File file, boolean recreate) {
        try {
            // An existing file counts as success unless recreate asks for a fresh empty one.
            if (file.exists()) {
                if (!recreate) {
                    return true;
                }
                file.delete();
            }
            File parent = file.getParentFile();
            // Parents are made first because createNewFile throws when the folder is missing.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // False when a file with that name appeared in the meantime.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean deleteFile(File file) {
        // A file that is already gone counts as deleted.
        return !file.exists() || file.delete();
    }

    @Override
    public boolean moveFile(String from, String to) {
        // renameTo reports false rather than throwing, for instance when the target's folder is
        // missing or the two paths are on different file systems.
        return new File(from).renameTo(new File(to));
    }
}
