/*
 * Process-wide download settings live in a lazily created singleton and are configured through
 * chained setters after setContext. Its main job is choosing the local file for a task.
 * getDownloadFile tries the task's explicit target path first, then a file path stored in
 * EntityStore for the URL, then a directory from setDirectory or resolveDownloadDirectory,
 * creating directories and an empty file along the way. getDownloadFile, getDirectory,
 * setDirectory and the directory resolution all call checkInit, so setContext must be called
 * before any of them.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.text.util.StringConcat;
import app.task.model.DownloadTask;
import app.exception.DownloadException;
import app.database.EntityStore;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class DownloadConfig {

    /**
     * The singleton keeps the Context it is given, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static DownloadConfig instance;
    private Context context;
    private String directory;
    private int threadCount = 1;    //连接线程数.
    private int taskCount = 1;      //任务数量
    private int bufferSize = 400;   //写入缓存大小
    private Integer notifyId;       //通知id
    private boolean debugMode;      //是否debug模式
    private boolean resumeEnabled = true;           //是否启用断点续传
    private String defaultFolder = "/antmarket_download_sdk";
    private String lastPath = "";

    /**
     * isUsableDirectory compares this threshold against FileUtils.getAvailableSize; a directory
     * must report more than this value to be chosen.
     */
    private int maxTasks = 200;

    /**
     * The constructor is private so that instances come only from getInstance.
     */
    private DownloadConfig() {
    }

    public DownloadConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Integer getNotifyId() {
        return notifyId;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isResumeEnabled() {
        return resumeEnabled;
    }

    public DownloadConfig setNotifyId(Integer notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public DownloadConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * Returns the file to write for a task, creating missing parents and an empty file where
     * needed. It throws DownloadException if setContext has not been called. It can return null,
     * or a file that does not exist, when the last creation step fails or no directory applies.
     */
    public File getDownloadFile(Class<? extends DownloadTask> clazz, DownloadTask task) {
        checkInit();
        // An explicit target path is tried first, and an existing file there is returned
        // unchanged.
        if (task.getTargetPath() != null) {
            File downloadFile = new File(task.getTargetPath());
            File parentFile = downloadFile.getParentFile();
            boolean makeDir = parentFile != null && parentFile.exists() == false;
            if (makeDir) {
                parentFile.mkdirs();
                FileUtils.makeAccessible(parentFile.getAbsolutePath());
            }
            if (downloadFile.exists()) {
                if (DownloadConfig.getInstance().debugMode) {
                    downloadFile.getAbsolutePath();
                }
                return downloadFile;
            } else {
                // If the file cannot be created here (createNewFile returns false or throws),
                // control falls through to the stored and default locations below.
                boolean createResult = false;
                try {
                    if (downloadFile.exists() == false) {
                        createResult = downloadFile.createNewFile();
                        FileUtils.makeAccessible(downloadFile.getPath());
                        if (createResult) {
                            return downloadFile;
                        }
                    }
                } catch (Exception e) {
                    if (DownloadConfig.getInstance().debugMode) {
                        downloadFile.getAbsolutePath();
                    }
                    e.printStackTrace();
                }
            }
        }

        //查询已经下载的文件
        File downloadFile = DownloadConfig.getInstance().findDownloadedFile(clazz, task.getUrl());
        // A stored record counts only if its file exists; findDownloadedFile may have just created
        // that file empty.
        if (downloadFile != null && downloadFile.exists()) {
            return downloadFile;
        }

        //指定下载目录
        String targetDir = directory;

        //如果targetDir为空的话, 使用默认的下载路径.
        if (TextUtils.isEmpty(targetDir)) {
            // The resolved default is used only when no directory was set through setDirectory.
            targetDir = resolveDownloadDirectory();
        }

        if (TextUtils.isEmpty(targetDir) == false) {
            // lastPath keeps the most recent directory used, and getLastPath exposes it.
            if (targetDir.equals(DownloadConfig.getInstance().getLastPath()) == false) {
                DownloadConfig.getInstance().setLastPath(targetDir);
            }

            new File(targetDir).mkdirs();
            FileUtils.makeAccessible(targetDir);
            String taskFileName = task.getFileName();
            taskFileName = FileUtils.sanitizeName(taskFileName, null);
            // Unlike the target-path branch, an existing file here is kept and returned, not only
            // a newly created one.
            downloadFile = new File(targetDir, taskFileName);
            try {
                if (downloadFile.exists() == false) {
                    downloadFile.createNewFile();
                }
                FileUtils.makeAccessible(downloadFile.getPath());
                return downloadFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This line is reached when the directory is empty, in which case it returns the record
        // lookup result, possibly null. It is also reached after file creation above threw, in
        // which case it returns that File, which may not exist.
        return downloadFile;
    }

    /**
     * 查询已经下载文件
     *
     * @param url 下载地址
     * @return 返回本地文件, 没有记录时返回null.
     */
    @Nullable
    public File findDownloadedFile(Class<? extends DownloadTask> clazz, String url) {
        // The URL is the lookup key in EntityStore for the task type clazz.
        DownloadTask downloadTask = EntityStore.getInstance().findById(clazz, url);
        File file = null;
        if (downloadTask != null && TextUtils.isEmpty(downloadTask.getFilePath()) == false) {
            file = new File(downloadTask.getFilePath());
            // If a stored path points to a missing file, an empty file is created so the caller
            // gets an existing file when creation succeeds. No record, or an empty path, gives
            // null.
            if (file.exists() == false) {
                try {
                    FileUtils.makeAccessible(downloadTask.getFilePath());
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public String getDirectory() {
        checkInit();
        return directory;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }


    public String getLastPath() {
        return lastPath;
    }

    /**
     * The instance is created on first call and shared afterwards.
     */
    public static DownloadConfig getInstance() {
        if (instance == null) {
            synchronized (DownloadConfig.class) {
                instance = new DownloadConfig();
            }
        }
        return instance;
    }

    /**
     * setContext must be called first. An empty value makes getDownloadFile fall back to
     * resolveDownloadDirectory.
     */
    public DownloadConfig setDirectory(String directory) {
        checkInit();
        this.directory = directory;
        return this;
    }

    public DownloadConfig setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public DownloadConfig setTaskCount(int taskCount) {
        this.taskCount = taskCount;
        return this;
    }

    public DownloadConfig setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public DownloadConfig setResumeEnabled(boolean resumeEnabled) {
        this.resumeEnabled = resumeEnabled;
        return this;
    }

    /**
     * Throws DownloadException until setContext has received a non-null Context.
     */
    private void checkInit() {
        if (context == null) {
            throw new DownloadException("you must call init first for downloadConfig in application");
        }
    }

    private boolean isUsableDirectory(String filePath) {
        checkInit();
        return TextUtils.isEmpty(filePath) == false
                && FileUtils.isAccessible(filePath)
                && FileUtils.getAvailableSize(filePath) > maxTasks;
    }

    /**
     * 解析默认下载目录
     *
     * @return 返回下载目录绝对路径
     */
    private String resolveDownloadDirectory() {
        // Tries candidates in order and returns the first usable one. With external storage
        // mounted, the order is the public Downloads directory, then the external root plus
        // defaultFolder, then the app's external Downloads files directory, then its external
        // cache directory. Otherwise the order is the system download cache, then the app cache
        // directory.
        checkInit();

        //判断sdcard是否可以用
        String status = Environment.getExternalStorageState();
        boolean result = TextUtils.isEmpty(status) == false && status.equals(Environment.MEDIA_MOUNTED);
        if (result) {

            //优先sd卡公共目录根
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                String dirString = dir.getAbsolutePath();
                if (isUsableDirectory(dirString)) {
                    return StringConcat.concat(dirString, "/");
                }
            }

            //外部存储根目录下的<default_folder>
            File dir2 = Environment.getExternalStorageDirectory();
            if (dir2 != null) {
                // This candidate is returned without a trailing slash, unlike the others, which
                // end in "/".
                String dirString2 = dir2.getAbsolutePath() + DownloadConfig.getInstance().defaultFolder;
                if (isUsableDirectory(dirString2)) {
                    return dirString2;
                }
            }

            //SD卡应用获取路径
            if (context != null) {
                File dir1 = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir1 != null) {
                    String dirString1 = dir1.getAbsolutePath();
                    if (isUsableDirectory(dirString1)) {
                        return StringConcat.concat(dirString1, "/");
                    }
                }
            }

            if (context != null) {
                File dir3 = context.getExternalCacheDir();
                if (dir3 != null) {
                    String dirString3 = dir3.getAbsolutePath();
                    if (isUsableDirectory(dirString3)) {
                        return StringConcat.concat(dirString3, "/");
                    }
                }
            }
        } else {
            //android 系统下载缓存根目录
            if (Environment.getDownloadCacheDirectory() != null) {
                String filesDir = Environment.getDownloadCacheDirectory().getAbsolutePath();
                if (isUsableDirectory(filesDir)) {
                    return StringConcat.concat(filesDir, "/");
                }
            }

            if (context != null) {
                File dir = context.getCacheDir();
                if (dir != null) {
                    String filesDir = dir.getAbsolutePath();
                    if (isUsableDirectory(filesDir)) {
                        return StringConcat.concat(filesDir, "/");
                    }
                }
            }
        }

        if (context == null) {
            return null;
        }

        // The final fallback skips isUsableDirectory, so the app cache directory is used even when
        // it failed the space check.
        return context.getCacheDir().toString() + "/";
    }

    private void setLastPath(String lastPath) {
        this.lastPath = lastPath;
    }

}
