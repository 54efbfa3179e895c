// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): formats a throwable's stack for the error log.
package com.optimizely.crashreporting;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class OptimizelyUncaughtExceptionHandler {
    private OptimizelyUncaughtExceptionHandler() {
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
