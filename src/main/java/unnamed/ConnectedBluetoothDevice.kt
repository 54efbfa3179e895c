package unnamed

/**
 * A Bluetooth device connected to the phone, as the sensor engine records it (com.dratetec.mobilesdk).
 */
interface ConnectedBluetoothDevice {
    val bluetoothClass: Int
    val macAddress: String
    val name: String
}
