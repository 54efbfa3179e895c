package com.talvario.sdk.types;

/**
 * The host app's SDK configuration: the app server endpoint and API key, this device's id, the app
 * version, whether the user is a fleet user and which drive detector is active.
 */
public class Configuration {
    private static final String SDK_VERSION = "1.0";

    private final String endpoint;
    private final String apiKey;
    private final String deviceId;
    private final String appVersion;
    private final boolean fleetUser;
    private final DriveDetectorType activeDriveDetector;

    public Configuration(String endpoint, String apiKey, String deviceId, String appVersion, boolean fleetUser,
                         DriveDetectorType activeDriveDetector) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.fleetUser = fleetUser;
        this.activeDriveDetector = activeDriveDetector;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDeviceID() {
        return deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean isFleetUser() {
        return fleetUser;
    }

    public DriveDetectorType getActiveDriveDetector() {
        return activeDriveDetector;
    }
}
