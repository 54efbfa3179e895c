/*
 * Collects accelerometer readings in memory between start and stop. start registers this object
 * for the default accelerometer at game rate, each event is then appended to recorded, and samples
 * returns a copy. Access to isRecording and recorded synchronizes on the instance, and stop never
 * clears recorded, so readings from successive runs accumulate.
 */
package com.dratetec.mobilesdk.sensorengine.internal.recording

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Records the accelerometer while started: each reading is kept as a [Sample] until stop.
 */
class RecordingController(context: Context) : SensorEventListener {
    data class Sample(val timestamp: Long, val x: Float, val y: Float, val z: Float)

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val recorded = mutableListOf<Sample>()

    @get:Synchronized
    var isRecording = false
        private set

    @Synchronized
    fun start() {
        if (isRecording) return
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        // isRecording becomes true only if registration succeeds; on a device without an
        // accelerometer the return above leaves it false.
        isRecording = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
    }

    @Synchronized
    fun stop() {
        if (!isRecording) return
        sensorManager.unregisterListener(this)
        isRecording = false
    }

    @Synchronized
    fun samples(): List<Sample> = recorded.toList()

    @Synchronized
    override fun onSensorChanged(event: SensorEvent) {
        recorded += Sample(event.timestamp, event.values[0], event.values[1], event.values[2])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
