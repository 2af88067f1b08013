package com.mstar.android.tv;

/**
 * Stand-in for the MStar TV SDK's TvCommonManager (a device SDK only on MStar TVs). It reports
 * every input source as having no signal.
 */
public class TvCommonManager {

    private static final TvCommonManager INSTANCE = new TvCommonManager();

    public static TvCommonManager getInstance() {
        return INSTANCE;
    }

    /** Signal state per input source index; the device fills it, here every entry is false. */
    public boolean[] GetInputSourceStatus() {
        return new boolean[64];
    }
}
