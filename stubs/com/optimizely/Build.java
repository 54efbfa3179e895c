// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the SDK's version.
package com.optimizely;

public final class Build {
    private Build() {
    }

    public static String getSdkVersion() {
        return "1.5.0";
    }
}
