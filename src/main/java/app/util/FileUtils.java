/*
 * Static java.io.File helpers: walks that push matching file paths into an RxJava
 * ObservableEmitter, recursive copy, delete and size totals, path and size formatting, permission
 * checks, free-space lookup and cache-folder choice. walkFiles goes level by level and stops at
 * its first exception, while forEachFile recurses depth-first and keeps going after reporting an
 * error; scanFiles runs walkFiles and then completes the emitter. Both walks keep a file only when
 * FileTypeHelper returns 2 for it. getDirSize builds on getFileSize. copyFileTo and
 * deleteRecursively call themselves for subdirectories, and no state is kept between calls.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;

import app.sysinfo.Md5Util;

import io.reactivex.ObservableEmitter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedList;

public class FileUtils {
    /**
     * Each constant equals the number in its name; the walks compare with the literal 2, the value
     * of TYPE_2, not with these fields.
     */
    public class FileType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_10 = 10;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
    }

    // Breadth-first walk; emits every file the resolver reports as type 2.
    private static void walkFiles(File file, ObservableEmitter<String> e) {
        // Any exception, including one from the resolver, goes to e.onError and ends the walk;
        // paths already passed to e.onNext stay passed.
        try {
            // FIFO queue of directories still to list, so shallower files are emitted before
            // deeper ones.
            LinkedList<File> list = new LinkedList();
            // A null start, or one listFiles can't read, returns quietly with nothing emitted and
            // no onError.
            if (file == null) {
                return;
            }
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // Entries of the start directory are handled here and the loop repeats the test for
            // queued ones; directories themselves are never emitted.
            for (File file2 : files) {
                if (file2.isDirectory()) {
                    list.offer(file2);
                } else if (FileTypeHelper.getInstance().getFileType(file2) == 2) {
                    e.onNext(file2.getAbsoluteFile().toString());
                }
            }
            while (!list.isEmpty()) {
                File file3 = (File) list.poll();
                if (file3 == null) {
                    continue;
                } else {
                    File[] listFiles = file3.listFiles();
                    if (listFiles == null) {
                        continue;
                    } else {
                        for (File file4 : listFiles) {
                            if (file4.isDirectory()) {
                                list.offer(file4);
                            } else if (FileTypeHelper.getInstance().getFileType(file4) == 2) {
                                e.onNext(file4.getAbsoluteFile().toString());
                            }
                        }
                        continue;
                    }
                }
            }
        } catch (Exception ex) {
            e.onError(ex);
        }
    }

    public static String sanitizeName(String name, String suffix) {
        return Md5Util.getStringMd5(name);
    }

    // Copies file into the directory file2 under the name str; for a directory, recurses into each child.
    public static String copyFileTo(File file, File file2, String str) {
        // Subdirectories recurse into a same-named folder under file2 and files keep their own
        // names, so str names the target only when file itself is a plain file; a failed mkdirs
        // gives null.
        if (file.isDirectory()) {
            if (!file2.exists()) {
                if (!file2.mkdirs()) {
                    return null;
                }
            }
            for (File file4 : file.listFiles()) {
                String absolutePath;
                if (file4.isDirectory()) {
                    absolutePath = file2.getAbsolutePath();
                    copyFileTo(new File(file4 + "/"), new File(absolutePath + "/" + file4.getName() + "/"), str);
                } else {
                    absolutePath = file2.getAbsolutePath();
                    copyFileTo(file4, new File(absolutePath), file4.getName());
                }
            }
            // Child results are not checked, so this is file2's path whenever it exists, even if a
            // child copy gave null.
            return file2.exists() ? file2.getAbsolutePath() : null;
        } else {
            String result = null;
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                // file2 must already be a directory; an existing file named str there is
                // overwritten.
                FileOutputStream fileOutputStream = new FileOutputStream(file2 + "/" + str);
                bufferedInputStream = new BufferedInputStream(fileInputStream);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                // Copies in 8 KB chunks, writing only the count each read returns until read gives
                // -1.
                byte[] bArr = new byte[8192];
                int read = bufferedInputStream.read(bArr);
                while (read != -1) {
                    bufferedOutputStream.write(bArr, 0, read);
                    read = bufferedInputStream.read(bArr);
                }
                if (file2.exists()) {
                    // The result is the directory file2, not the path of the new file.
                    result = file2.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure opening, reading or writing gives null; finally still closes
                // whichever buffered streams were made.
                return null;
            } finally {
                // Closing the output stream flushes its buffer, so the last buffered bytes reach
                // the file here, after result is set.
                try {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * Children are deleted before their parent because File.delete removes only empty directories;
     * delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file != null) {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File file2 : listFiles) {
                        if (file2.isDirectory()) {
                            deleteRecursively(file2);
                        } else {
                            file2.delete();
                        }
                    }
                }
                file.delete();
            }
        }
    }

    @TargetApi(24)
    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    public static String stripFileScheme(String uri) {
        if (uri != null && uri.startsWith("file://")) {
            uri = uri.substring(7);
        }
        return uri;
    }

    /**
     * An exception is caught at the level where it happens and sent to e.onError, then the
     * enclosing level keeps iterating, so later paths can still be emitted; onComplete is not
     * called here.
     */
    public static void forEachFile(File dir, ObservableEmitter<String> e) {
        try {
            // A null dir throws inside the try and goes to onError.
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        forEachFile(file, e);
                    } else if (FileTypeHelper.getInstance().getFileType(file) == 2) {
                        file.getAbsoluteFile().toString();
                        e.onNext(file.getAbsoluteFile().toString());
                    }
                }
            }
        } catch (Exception e2) {
            e.onError(e2);
        }
    }

    /**
     * e.onComplete follows the walk even when the walk ended by passing an exception to e.onError.
     */
    public static void scanFiles(File topLevel, ObservableEmitter<String> e) {
        walkFiles(topLevel, e);
        e.onComplete();
    }

    /**
     * ("/sdcard/a.mp4", true) gives "a.mp4" and ("/sdcard/a.mp4", false) gives "a". No "/", or no
     * "." when the extension is dropped, gives null; a last "." before the last "/", as in
     * "/x.y/z" with false, makes substring throw.
     */
    public static String getFileName(String path, boolean isWithExtension) {
        int lastIndexOf = path.lastIndexOf("/");
        int lastIndexOf2 = isWithExtension ? path.length() : path.lastIndexOf(".");
        if (lastIndexOf == -1 || lastIndexOf2 == -1) {
            return null;
        }
        return path.substring(lastIndexOf + 1, lastIndexOf2);
    }

    /**
     * Returns FileInputStream.available() widened to long; a missing file, a directory or an
     * IOException on open gives 0.
     */
    public static long getFileSize(File file) {
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                return (long) fis.available();
            } catch (IOException e) {
                // size unknown, report 0
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e2) {
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Sums getFileSize over files and recursive totals over subdirectories; an unlistable dir
     * counts as 0.
     */
    public static long getDirSize(File dir) {
        File[] files = dir.listFiles();
        long j = 0;
        if (files == null) {
            return 0;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                j += getDirSize(files[i]);
            } else {
                j += getFileSize(files[i]);
            }
        }
        return j;
    }

    /**
     * Divides by 1024 per unit with integer division, so shown values are whole numbers with two
     * zero decimals: 500 gives "500B", 1536 gives "1.00KB", 5,000,000 gives "4.00MB",
     * 3,221,225,472 gives "3.00GB". Any negative input stays in bytes, e.g. "-2048B".
     */
    public static String formatBytes(long j) {
        long j2 = j / 1024;
        if (j2 < 1) {
            return j + "B";
        }
        j = j2 / 1024;
        if (j < 1) {
            return new BigDecimal(Double.toString(((double) j2) + 0.0d)).setScale(2, 4).toPlainString() + "KB";
        }
        j2 = j / 1024;
        if (j2 < 1) {
            return new BigDecimal(Double.toString(((double) j) + 0.0d)).setScale(2, 4).toPlainString() + "MB";
        }
        j = j2 / 1024;
        if (j >= 1) {
            return new BigDecimal(j).setScale(2, 4).toPlainString() + "TB";
        }
        return new BigDecimal(Double.toString(((double) j2) + 0.0d)).setScale(2, 4).toPlainString() + "GB";
    }

    /** Lets every user read, write and enter the path; false when a permission can't be set. */
    public static boolean makeAccessible(String path) {
        File file = new File(path);
        // Non-short-circuit & runs all three setters even after one fails; ownerOnly false grants
        // the permission to everyone.
        return file.setReadable(true, false) & file.setWritable(true, false)
                & file.setExecutable(true, false);
    }

    public static boolean isAccessible(String path) {
        File file = new File(path);
        return file.exists() && file.canRead() && file.canWrite();
    }

    /** Bytes free for this app on the file system holding path. */
    public static long getAvailableSize(String path) {
        return new StatFs(path).getAvailableBytes();
    }

    public static File getCacheDirectory(@io.reactivex.annotations.NonNull Context context, String type) {
        // Falls back to internal cache; if both are null or the folder doesn't exist, that value
        // is returned without the type subfolder.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null || !cacheDir.exists()) {
            return cacheDir;
        }
        File file = new File(cacheDir, type);
        if (!file.exists()) {
            // The mkdirs result is ignored, so the returned folder may not exist.
            file.mkdirs();
        }
        return file;
    }
}
