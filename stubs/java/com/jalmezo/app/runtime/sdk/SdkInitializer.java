/*
 * Stand-in for the start of the vendor and third-party SDKs the launcher ships with on the device
 * (not in this tree). The SDKs the tree does use start elsewhere (Flurry and OkDownload in
 * ASApplication), so there is nothing left to start here.
 */
package com.jalmezo.app.runtime.sdk;

import android.content.Context;

public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) {
    }
}
