/*
 * Empty interface with no members, implemented here by the static helper LeakCanaryUtil.
 */
package com.fenlazo.finder.cni.util.leakcanary;

public interface LeakCanaryHelper {
}
