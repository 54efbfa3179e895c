/*
 * Holds a client's platform name and version as plain Strings, unlike TDeviceInfo, which types its
 * platform as TPlatform. Both fields stay null until the two-argument constructor or the setters
 * fill them, and nothing is validated.
 */
package com.cydalix.finder.core.v4.dto.auth;

import java.io.Serializable;

/** The kind of client signing in: its platform and OS version. */
public class TDeviceTypeInfo implements Serializable {
    private String platform;
    private String version;

    public TDeviceTypeInfo() {
    }

    public TDeviceTypeInfo(String platform, String version) {
        this.platform = platform;
        this.version = version;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
