package com.talvario.sdk.cms;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * The mobile services (Google Play services) the SDK's location and activity providers run on.
 */
public class CmsProvider {
    private final Context context;

    public CmsProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Version code of Google Play services, or -1 where the device has none.
     */
    public long getVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo("com.google.android.gms", 0));
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
