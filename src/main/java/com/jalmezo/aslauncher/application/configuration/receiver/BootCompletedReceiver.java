/*
 * Each time it receives a broadcast, records the boot time in BootInfo and then creates a new boot
 * id, in that order.
 */
package com.jalmezo.aslauncher.application.configuration.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.report.BootInfo;

/**
 * @description 监听开机广播
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BootInfo.getInstance().recordBootTime();
        BootInfo.getInstance().createBootId();
    }
}
