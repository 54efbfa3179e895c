package com.talvario.sdk.types;

/**
 * The host app's SDK configuration: the app server endpoint, whether the user is a fleet user and
 * which drive detector is active.
 */
public class Configuration {
    private final String endpoint;
    private final boolean fleetUser;
    private final DriveDetectorType activeDriveDetector;

    public Configuration(String endpoint, boolean fleetUser, DriveDetectorType activeDriveDetector) {
        this.endpoint = endpoint;
        this.fleetUser = fleetUser;
        this.activeDriveDetector = activeDriveDetector;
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
