/*
 * Classifies files by name. The extension is the text after the last dot, matched
 * case-insensitively against fixed lists, and a file with no extension or no match gets type 5.
 */
package app.util;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File names and type codes by extension: 1 apk, 2 image, 3 video, 4 audio, 5 other, 6 Word,
 * 7 Excel, 8 PowerPoint, 9 PDF, 10 text (the codes of FileUtils.FileType).
 */
public class FileTypeHelper {

    private static final FileTypeHelper INSTANCE = new FileTypeHelper();

    /**
     * Entries are lowercase because getFileType lowercases the extension before looking it up.
     */
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "mkv", "avi", "mov", "3gp", "flv",
            "wmv", "ts", "webm", "rmvb", "m4v");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "wav", "flac", "aac", "ogg", "m4a", "wma");

    public static FileTypeHelper getInstance() {
        return INSTANCE;
    }

    /** "a.b.txt" gives "txt"; null when the name has no extension. */
    public String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 rejects a leading dot and the upper bound rejects a trailing one, so ".bashrc"
        // and "a." both have no extension.
        return dot > 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : null;
    }

    /** The name without its extension: "a.b.txt" gives "a.b". */
    public String getBaseName(String fileName) {
        // Cuts at the same last dot getExtension found; names without an extension, like ".bashrc"
        // or "a.", come back whole.
        return getExtension(fileName) == null ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
    }

    public int getFileType(File file) {
        String extension = getExtension(file.getName());
        if (extension == null) {
            return FileUtils.FileType.TYPE_5;
        }
        // Locale.ROOT keeps lowercasing independent of the device language; "PHOTO.JPG" becomes
        // "jpg" and then type 2.
        extension = extension.toLowerCase(Locale.ROOT);
        // No extension appears in two lists, so the order of these checks never changes the
        // result.
        if (extension.equals("apk")) {
            return FileUtils.FileType.TYPE_1;
        } else if (IMAGES.contains(extension)) {
            return FileUtils.FileType.TYPE_2;
        } else if (VIDEOS.contains(extension)) {
            return FileUtils.FileType.TYPE_3;
        } else if (AUDIOS.contains(extension)) {
            return FileUtils.FileType.TYPE_4;
        } else if (extension.equals("doc") || extension.equals("docx")) {
            return FileUtils.FileType.TYPE_6;
        } else if (extension.equals("xls") || extension.equals("xlsx")) {
            return FileUtils.FileType.TYPE_7;
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            return FileUtils.FileType.TYPE_8;
        } else if (extension.equals("pdf")) {
            return FileUtils.FileType.TYPE_9;
        } else if (extension.equals("txt")) {
            return FileUtils.FileType.TYPE_10;
        }
        return FileUtils.FileType.TYPE_5;
    }
}
