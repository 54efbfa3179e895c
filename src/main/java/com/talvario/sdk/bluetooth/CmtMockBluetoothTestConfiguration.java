package com.talvario.sdk.bluetooth;

/**
 * What the mock Bluetooth adapter reports on each LE scan: the device, its signal strength and its
 * raw advertisement, as a test run sets them.
 */
public class CmtMockBluetoothTestConfiguration {
    private final CmtBluetoothDevice mockDevice;
    private final int mockRssi;
    private final byte[] mockScannedRecord;

    public CmtMockBluetoothTestConfiguration(CmtBluetoothDevice mockDevice, int mockRssi, byte[] mockScannedRecord) {
        this.mockDevice = mockDevice;
        this.mockRssi = mockRssi;
        this.mockScannedRecord = mockScannedRecord;
    }

    public CmtBluetoothDevice getMockDevice() {
        return mockDevice;
    }

    public int getMockRssi() {
        return mockRssi;
    }

    public byte[] getMockScannedRecord() {
        return mockScannedRecord;
    }
}
