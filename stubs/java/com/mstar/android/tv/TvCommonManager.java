package com.mstar.android.tv;

/**
 * Stand-in for the MStar TV SDK's TvCommonManager (device firmware, not to be had): only the
 * input-source status the launcher reads. No input source has a signal here.
 */
public class TvCommonManager {
    private static final TvCommonManager INSTANCE = new TvCommonManager();
    private static final int INPUT_SOURCE_NUM = 64;

    public static TvCommonManager getInstance() {
        return INSTANCE;
    }

    /** Signal present per input source index. */
    public boolean[] GetInputSourceStatus() {
        return new boolean[INPUT_SOURCE_NUM];
    }
}
