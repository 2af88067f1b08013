/*
 * Samples device-wide received traffic every 500 ms and posts the download rate as text to the
 * given Handler. start records a baseline and schedules speedTask on a new Timer. On each tick,
 * updateSpeed compares the KB total with the previous sample and sends a message whose what is
 * 100.
 */
package app.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficMonitor {

    private Handler handler;
    private Context context;

    private long lastRxBytes = 0;
    private long lastTimeMillis = 0;

    public TrafficMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public TimerTask speedTask = new TimerTask() {
        @Override
        public void run() {
            onTick(TrafficMonitor.this);
        }
    };

    /**
     * Returns 0 when per-UID stats are unsupported; otherwise total received KB across all
     * interfaces, not just this UID.
     */
    private long getTotalRxKb() {
        //通过TrafficStats。getUidRxBytes（uid）的方式，获取已经下载的；uid为应用的唯一id
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED){//不支持
            return 0;
        } else {
            // 获取总的接受字节数，包含Mobile和WiFi等
            return TrafficStats.getTotalRxBytes()/1024;
        }
    }

    public static void onTick(TrafficMonitor tm) {
        tm.updateSpeed();
    }

    private void updateSpeed() {
        try {
            long rxBytes = getTotalRxKb();
            long cur_time = System.currentTimeMillis();
            // Example: 300 KB more over 500 ms gives 300 * 1000 / 500 = 600. Equal timestamps
            // divide by zero; the catch then drops that tick before any state is updated.
            long speed = (rxBytes - lastRxBytes) * 1000 / (cur_time - lastTimeMillis);
            long speed2 = (rxBytes - lastRxBytes) * 1000 % (cur_time - lastTimeMillis);
            lastTimeMillis = cur_time;
            lastRxBytes = rxBytes;
            Message message = handler.obtainMessage();
            message.what = 100;
            message.obj = String.valueOf(speed) + "." + String.valueOf(speed2) + " kb/s";
            handler.sendMessage(message);
        }
        catch (Throwable ignored) {ignored.printStackTrace();}
    }

    /**
     * speedTask is a single instance, and a TimerTask can be scheduled only once, so start can
     * succeed only once per object.
     */
    public void start() {
        lastRxBytes = getTotalRxKb();
        lastTimeMillis = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.schedule(speedTask, 500, 500);
    }
}
