package app.task.model;

/**
 * Task states; constant names are lower case, so any code storing or comparing them by name must
 * match that exact spelling.
 */
public enum DownloadStatus {
    idle,
    start,
    waiting,
    connecting,     //连接中
    downloading,    //下载中
    paused,         //暂停
    pauseding,      //正在暂停中。。。
    resumed,        //恢复下载（断点续传).
    cancelled,      //取消
    completed,      //完成
    error;
}
