/*
 * Formats byte counts as B, KB, MB or GB strings with two decimals, and epoch-millisecond times as
 * yyyy-MM-dd dates, through one lazily created shared instance. formatFileSize measures a file by
 * opening a stream and reading available(), then passes that count to formatSize.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileFormatter {

    private static FileFormatter instance;
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat = null;

    private long fileLength(File file) {
        long fileLength = 0;
        FileInputStream fileInputStream = null;
        try {
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                // available() stands in for the length; a missing file or any exception leaves 0,
                // which formats as "0B".
                fileLength = fileInputStream.available();
            }
        } catch (Exception e) {
        } finally {
            try {
                if (null != fileInputStream)
                    fileInputStream.close();
            } catch (IOException e) {
            }
        }
        return fileLength;
    }

    public static FileFormatter getInstance() {
        // Locks on the class so concurrent first calls still create only one instance.
        synchronized (FileFormatter.class) {
            if (null == instance) {
                instance = new FileFormatter();
            }
            return instance;
        }
    }

    public String formatSize(long fileSize) {
        // With pattern "#.00", 1536 takes the KB branch: 1536 / 1024 = 1.5, giving "1.50KB"; 512
        // gives "512.00B".
        decimalFormat = new DecimalFormat("#.00");
        // Zero returns early because "#.00" would render it as ".00".
        if (fileSize == 0) {
            return "0B";
        }
        if (fileSize < 1024) {
            return decimalFormat.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            return decimalFormat.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return decimalFormat.format((double) fileSize / 1048576) + "MB";
        } else {
            return decimalFormat.format((double) fileSize / 1073741824) + "GB";
        }
    }

    public String formatFileSize(File file) {
        long fileLength = fileLength(file);
        return formatSize(fileLength);
    }

    public String formatDate(long timeLong) {
        // Created on first use and then reused; it formats with the default locale and time zone.
        if (null == dateFormat)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timeLong);
        return dateFormat.format(date);
    }
}
