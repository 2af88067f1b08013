/*
 * Serializable value object carrying one progress snapshot: bytes read so far, total bytes and
 * whether reading has finished.
 */
package app.download3;

import android.util.Log;

import java.io.Serializable;

public class ProgressModel implements Serializable {

    private long currentLength;
    private long totalLength;
    /**
     * Public and also settable through setDone; both reach the same field.
     */
    public boolean isDone;       //是否读取完成

    /**
     * Takes total length before current length; swapping the two arguments swaps what the getters
     * return.
     */
    public ProgressModel(long totalLength, long currentLength, boolean isDone) {
        Log.e("zxh", "urrentBytes ProgressModel totalBytesRead:" + totalLength + ",currentLength:" + this.currentLength);
        this.totalLength = totalLength;
        this.currentLength = currentLength;
        this.isDone = isDone;

    }

    public long getCurrentLength() {
        return currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
