/*
 * File operations for a cache: locating its directory and files, and creating, deleting or moving
 * files, each reporting success as a boolean.
 */
package app.storage;

import android.content.Context;

import java.io.File;

public interface FileStore {
    String getCacheDir(Context context);

    File getCacheFile(FilePathConfig config);

    File getNamedCacheFile(FilePathConfig config, String mimeTypeOrSuffix);

    boolean createFile(File file, boolean recreate);

    boolean deleteFile(File file);

    boolean moveFile(String from, String to);
}
