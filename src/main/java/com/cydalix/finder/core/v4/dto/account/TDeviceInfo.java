/*
 * Carries a device's platform, OS version and model as one serializable value. All three fields
 * stay null from the no-argument constructor until the three-argument constructor or the setters
 * fill them, and no value is validated.
 */
package com.cydalix.finder.core.v4.dto.account;

import com.cydalix.finder.core.v4.dto.TPlatform;
import java.io.Serializable;

/** The kind of phone an asset uses: its platform, OS version and model. */
public class TDeviceInfo implements Serializable {
    private TPlatform platform;
    /**
     * The OS version is a plain String, so nothing here compares or orders versions.
     */
    private String osVersion;
    private String model;

    public TDeviceInfo() {
    }

    public TDeviceInfo(TPlatform platform, String osVersion, String model) {
        this.platform = platform;
        this.osVersion = osVersion;
        this.model = model;
    }

    public TPlatform getPlatform() {
        return platform;
    }

    public void setPlatform(TPlatform platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
