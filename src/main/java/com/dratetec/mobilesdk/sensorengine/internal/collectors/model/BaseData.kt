package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/**
 * Base of every record the sensor engine collects and uploads.
 */
abstract class BaseData
