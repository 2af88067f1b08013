package app.screensaver.feed;

import java.io.File;

/**
 * 本地文件资源
 */
public class FileFeedItem extends BaseFeedItem {
    private String path;

    /**
     * Checks the disk on each call: returns the File only if the path exists now, else null; a
     * null path throws NullPointerException.
     */
    @Override
    public Object getContent() {
        File file = new File(path);
        return file.exists() ? file : null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
