/*
 * Holds device and app details as fixed values: the process id and non-null strings for OS
 * version, build, type, device id, app version and library version.
 */
package com.talvario.sdk.clog;

import androidx.annotation.NonNull;

public class DeviceInfo {
    public final long processId;
    @NonNull
    public final String osVersion;
    @NonNull
    public final String osBuildVersion;
    @NonNull
    public final String osType;
    @NonNull
    public final String deviceId;
    @NonNull
    public final String appVersion;
    @NonNull
    public final String libraryVersion;

    public DeviceInfo(long processId, @NonNull String osVersion, @NonNull String osBuildVersion, @NonNull String osType, @NonNull String deviceId, @NonNull String appVersion, @NonNull String libraryVersion) {
        this.processId = processId;
        this.osVersion = osVersion;
        this.osBuildVersion = osBuildVersion;
        this.osType = osType;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.libraryVersion = libraryVersion;
    }
}
