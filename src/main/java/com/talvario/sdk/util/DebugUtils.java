package com.talvario.sdk.util;

import android.content.Context;
import android.widget.Toast;

import com.talvario.sdk.CLog;

/**
 * Developer feedback: a toast with the message, which is also logged.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static void toast(Context context, String tag, String msg, boolean longToast) {
        CLog.i(tag, msg);
        Toast.makeText(context, msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
