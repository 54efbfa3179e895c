/*
 * Hands out LeakCanary's disabled RefWatcher, so watch calls made through it do nothing.
 */
package com.fenlazo.finder.cni.util.leakcanary;

import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryUtil implements LeakCanaryHelper {
    public static RefWatcher getRefWatcher() {
        return RefWatcher.DISABLED;
    }
}
