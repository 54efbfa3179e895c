/*
 * Holds one snapshot of device and app state (versions, power, permissions, push settings,
 * tracking state and nested feature and extra-info groups) whose JSON keys come from the Gson
 * SerializedName annotations. The local id is marked Transient, so it is left out of that
 * serialization. The object can store itself through the database's PersistedDao and can re-encode
 * two of its numeric fields with a Z85Encoder. Because encode overwrites batteryLevel and
 * timestamp in place, any code reading those fields after encode sees the encoded values rather
 * than the raw ones.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.annotations.SerializedName
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import unnamed.Z85Encoder

/**
 * The device's state, i.e. app version, battery level and permission states.
 */
internal data class DeviceContextData(

    // general device / app context

    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("bar")
    val backgroundRefresh: Int,
    @SerializedName("battery_level")
    var batteryLevel: Float,
    @SerializedName("reason")
    val heartbeatReason: String,

    // device power related data
    @SerializedName("powered")
    val isPowered: Int,
    @SerializedName("low_power_mode")
    val lowPowerMode: Int,

    // permission related

    @SerializedName("app_usage_perm")
    val permissionAppUsage: Int,
    @SerializedName("activity_perm")
    val permissionActivity: Int,
    @SerializedName("bluetooth_perm")
    val permissionBluetooth: Int,
    // gps location
    @SerializedName("gps_loc")
    val permissionGps: Int,
    @SerializedName("user_notify")
    val permissionNotify: Int,
    @SerializedName("phone_call_perm")
    val permissionPhone: Int,
    @SerializedName("sms_perm")
    val permissionSms: Int,
    @SerializedName("wifi_loc")
    val permissionWifi: Int,

    @SerializedName("push_enabled")
    val pushEnabled: Int,
    @SerializedName("sdk_version")
    val sdkVersion: String,
    @SerializedName("time_unix_epoch")
    var timestamp: Long,
    @SerializedName("time_zone")
    val timeZone: Int,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @SerializedName("tracking_config_version")
    val version: String,
    @SerializedName("on_phone_features")
    val onPhoneFeatures: OnPhoneFeatures,
    @SerializedName("push_id")
    val pushNotificationId: String?,
    @SerializedName("push_name")
    val pushNotificationName: String?,
    @SerializedName("push_notification_config_id")
    val pushNotificationConfigId: String?,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("device_type")
    val deviceType: String,
    @SerializedName("additional_info")
    val additionalInfo: AdditionalInfo,

    // local id, excluded from serialization
    @Transient
    val id: Long,
) : SignificantData(), PersistsState, Persisted, FixedFloatEncodable {

    // Groups on-phone feature flags under one JSON object, and every flag defaults to -1 when the
    // constructor leaves it out.
    data class OnPhoneFeatures(
        @SerializedName("gps_crash_enabled")
        val crashDetectionEnabled: Int = -1,
        @SerializedName("enhanced_trip_data_enabled")
        val enhancedTripDataEnabled: Int = -1,
        @SerializedName("no_location_data_enabled")
        val noLocationDataEnabled: Int = -1,
        @SerializedName("hard_brake_alert_enabled")
        val hardBrakeAlertEnabled: Int = -1,
    )

    // Extra device details serialized as a nested object, with defaults of -1 for each Int, an
    // empty string for sdkMode and an empty map for versions.
    data class AdditionalInfo(
        @SerializedName("battery_optimization_disabled")
        val batteryOptimizationDisabled: Int = -1,
        @SerializedName("auto_perm_removal")
        val isAutoRevokeWhitelisted: Int = -1,
        @SerializedName("sdk_mode")
        val sdkMode: String = "",
        @SerializedName("standby_state")
        val standbyState: Int = -1,
        @SerializedName("location_accuracy")
        val locationAccuracy: Int = -1,
        @SerializedName("versions")
        val versions: Map<String, String> = mapOf(),
        @SerializedName("dual_data_collection")
        val dualDataCollection: Int = -1,
        @SerializedName("fe_java_sensor_collection")
        val feJavaSensorCollection: Int = -1,
    )

    // Being suspend, this must be called from a coroutine or another suspend function.
    override suspend fun persist(database: SensorEngineDatabase) {
        /**
         * Hands the whole object, including the local id, to the DAO's insert method for this
         * type.
         */
        database.PersistedDao().insertDeviceContextData(this)
    }

    // re-encodes battery level and timestamp in place
    override fun encode(encoder: Z85Encoder) {
        // The encoder's result is turned back into a Float so it can be stored in the existing
        // field.
        this.batteryLevel = encoder.encodeFixedFloat(batteryLevel, 10).toFloat()
        // encodeNumeric runs first, and its result is then passed to encodeBfloat with 11. The
        // final value is converted to Long to fit the field.
        this.timestamp = encoder.encodeBfloat(encoder.encodeNumeric(timestamp), 11).toLong()
    }
}
