// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the SDK's background executor.
package com.optimizely.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OptimizelyThreadPoolExecutor {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private OptimizelyThreadPoolExecutor() {
    }

    public static Executor getInstance() {
        return EXECUTOR;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
