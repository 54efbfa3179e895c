/*
 * Turns sensor and state records into JSON for the filter engine, dropping those that the
 * configuration switches off. Callers hand any object to record. Locations and start/stop markers
 * take their own paths, and user activities and transitions are wrapped first. All other cases
 * meet in writeTuple, which asks shouldWrite unless writeAll is set, then push serializes the
 * tuple and hands it to the engine. The last battery tuple is kept across calls so that repeats
 * are suppressed until clear is called.
 */
package com.talvario.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.cms.types.UserActivity
import com.talvario.sdk.cms.types.UserActivityTransition
import com.talvario.sdk.internal.engine.FilterEngineInterface
import com.talvario.sdk.internal.types.FilterEngineException
import com.talvario.sdk.internal.types.WiFiScanList
import com.talvario.sdk.tuple.AudioTuple
import com.talvario.sdk.tuple.BatteryTuple
import com.talvario.sdk.tuple.DockedStateTuple
import com.talvario.sdk.tuple.Location
import com.talvario.sdk.tuple.NetworkActivityTuple
import com.talvario.sdk.tuple.RawModeTuple
import com.talvario.sdk.tuple.StartStopTuple
import com.talvario.sdk.tuple.TelephoneTuple
import com.talvario.sdk.tuple.UserActivityTransitionTuple
import com.talvario.sdk.tuple.UserActivityTuple
import com.talvario.sdk.tuple.WiFiInfoTuple
import com.talvario.sdk.tuple.WritableTuple
import com.talvario.sdk.types.CmtRuntimeException
import com.talvario.sdk.types.RecordingLevel
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.PermissionUtils
import com.talvario.sdk.util.Sp
import com.google.gson.reflect.TypeToken

/**
 * All this class does is record Tuples when necessary.
 */
internal class TupleWriter(
    private val config: InternalConfiguration,
    private val filterEngine: FilterEngineInterface,
    private val context: Context,
    private val sp: SharedPreferences,
    private val persistedSp: SharedPreferences,
    private val cmsProvider: CmsProvider
) {
    // track the last battery tuple seen so we don't dump duplicates because the
    // list can be long and mostly duplicates
    @VisibleForTesting
    internal var lastBatteryTuple: BatteryTuple? = null

    /**
     * Takes every dependency from the environment, storing the application context rather than the
     * one passed in, and builds a new CmsProvider from the environment's context.
     */
    constructor(env: CoreEnv) : this(
        env.internalConfiguration,
        env.filterEngine,
        env.context.applicationContext,
        env.sp,
        env.persistedSp,
        CmsProvider(env.context)
    )

    /**
     * Read from the configuration on every access, so a change there affects the next tuple
     * without rebuilding the writer.
     */
    private val isTelematicsLoggingEnabled: Boolean get() = config.isPhoneTelematicsLoggingEnabled

    /**
     * WiFi logging needs both switches: with telematics logging off, WiFi tuples are dropped even
     * when the WiFi flag is on.
     */
    private val isWiFiLoggingEnabled: Boolean get() = isTelematicsLoggingEnabled && config.isWiFiLoggingEnabled

    /**
     * After this, the next battery tuple is written even if it equals the one seen before the
     * reset.
     */
    fun clear() {
        this.lastBatteryTuple = null
    }

    fun logConfigBlock() {
        // Goes through record without writeAll, so shouldWrite decides whether the config tuple is
        // pushed.
        record(ConfigTuple(context, sp, persistedSp, cmsProvider))
    }

    /**
     * Create and log a WiFiInfoTuple and WiFiScanList
     */
    @JvmOverloads
    fun logWiFi(
        reason: String,
        connectionManager: ConnectionManager = ConnectionManager.get(
            context.applicationContext
        )
    ) {
        // Connection state is read before the permission check, so the WiFiInfoTuple at the end is
        // built whether or not the scan list is logged.
        val isWiFiConnected = connectionManager.isWiFiConnected
        val wifiManager = connectionManager.wifiManager
        // The scan list is considered only when the WiFi-state and minimal GPS permissions are
        // held and location is on; otherwise only the WiFiInfoTuple is recorded.
        if (PermissionUtils.hasAccessWiFiStatePermission(context) && PermissionUtils.hasMinimalGpsPermission(
                context
            ) && PermissionUtils.isLocationEnabled(context)
        ) {
            // wifi_max_logger_ap_num indicates the number of WiFi APs to keep.
            // Semantics - If 0 or negative, don't write a new WiFiScanList
            val maxApNum =
                Sp.getPreferenceAsPositiveInteger(Sp.get(), 5, "wifi_max_logger_ap_num", "5")
            if (maxApNum > 0) {
                // A SecurityException from reading scan results or connection info is logged and
                // swallowed, so the WiFiInfoTuple below is still recorded.
                try {
                    val scanResults = wifiManager.scanResults
                    val wiFiInfo = wifiManager.connectionInfo
                    val wiFiLoggingEnabled = isWiFiLoggingEnabled
                    // writeAll is false, so the list still passes through shouldWrite and is
                    // dropped when isWiFiLoggingEnabled is false; the same flag is also handed to
                    // the list itself.
                    record(WiFiScanList(scanResults, wiFiInfo, maxApNum, wiFiLoggingEnabled), false)
                } catch (e: SecurityException) {
                    CLog.e("TupleWriter", "SecurityException " + e.message)
                }
            }
        }
        val isWiFiEnabled = wifiManager.isWifiEnabled
        // log now
        record(WiFiInfoTuple(reason, isWiFiConnected, isWiFiEnabled))
    }

    /**
     * Push WritableTuple to filter engine
     */
    internal fun push(tuple: WritableTuple) {
        try {
            // Activity and transition wrappers serialize only the wrapped object, so the engine
            // sees its fields and not the wrapper's; every body is serialized by its runtime
            // class, so subclass fields are included.
            val tupleJson: String = when (tuple) {
                is UserActivityTuple -> {
                    // Special override for UserActivityTuple: serialize the wrapped activity
                    GsonHelper.getGson().toJson(
                        tuple.userActivity, TypeToken.get(
                            tuple.userActivity.javaClass
                        ).type
                    )
                }

                is UserActivityTransitionTuple -> {
                    // Special override for UserActivityTransitionTuple: serialize the wrapped transition
                    GsonHelper.getGson().toJson(
                        tuple.userActivityTransition, TypeToken.get(
                            tuple.userActivityTransition.javaClass
                        ).type
                    )
                }

                else -> {
                    // Some tuples need their null properties serialized as well
                    if (tuple.isSerializingNulls) {
                        // A new Gson with serializeNulls is created for each such push, so null
                        // fields appear as JSON nulls instead of being omitted.
                        GsonHelper.getBuilder().serializeNulls().create()
                            .toJson(tuple, TypeToken.get(tuple.javaClass).type)
                    } else {
                        GsonHelper.getGson().toJson(tuple, TypeToken.get(tuple.javaClass).type)
                    }
                }
            }
            // isSingle chooses between pushing a single value and appending a list entry, both
            // keyed by the tuple's name.
            if (tuple.isSingle) {
                filterEngine.pushJSON(tuple.name, tupleJson)
            } else {
                filterEngine.pushJSONListEntry(tuple.name, tupleJson)
            }
        } catch (e: Exception) {
            CLog.e(
                "TupleWriter",
                "exception thrown when trying to push tuple with name: " + tuple.name + " exception: " + e.message
            )
            // Failures in serialization or in the engine call are rethrown wrapped, so callers of
            // record see them; recordLocation, by contrast, swallows its errors.
            throw FilterEngineException(e)
        }
    }

    /**
     * Null is ignored and an unlisted type throws. StartStopTuple is tested before WritableTuple,
     * which it also is, so it takes its own path; writeAll reaches only the writeTuple cases.
     */
    @JvmOverloads
    fun record(o: Any?, writeAll: Boolean = false) {
        if (o == null) return
        if (o is Location) {
            recordLocation(o)
        } else if (o is StartStopTuple) {
            recordStartStop(o)
        } else if (o is UserActivity) {
            writeTuple(UserActivityTuple(o), writeAll)
        } else if (o is UserActivityTransition) {
            writeTuple(UserActivityTransitionTuple(o), writeAll)
        } else if (o is WritableTuple) {
            writeTuple(o, writeAll)
        } else {
            throw CmtRuntimeException("Unsupported tuple")
        }
    }

    /**
     * Used only when writeAll is false; any type not listed here is always written.
     */
    private fun shouldWrite(tuple: WritableTuple): Boolean {
        return when (tuple) {
            is BatteryTuple -> {
                // mitigate by not sending duplicate battery tuples
                if (this.lastBatteryTuple == tuple) {
                    CLog.d("TupleWriter", "skipping duplicate battery tuple $tuple")
                    return false
                } else {
                    // The new value is stored before the telematics check, so a battery tuple
                    // dropped while logging is off still counts as last seen; if logging is then
                    // turned on, an unchanged reading stays skipped.
                    this.lastBatteryTuple = tuple
                    isTelematicsLoggingEnabled
                }
            }

            is AudioTuple,
            is DockedStateTuple,
            is NetworkActivityTuple,
            is RawModeTuple,
            is TelephoneTuple,
            is UserActivityTuple,
            is UserActivityTransitionTuple -> isTelematicsLoggingEnabled

            is WiFiInfoTuple,
            is WiFiScanList -> isWiFiLoggingEnabled

            else -> true
        }
    }

    private fun writeTuple(tuple: WritableTuple, writeAll: Boolean = false) {
        // writeAll bypasses shouldWrite entirely, including the battery duplicate check, and
        // leaves lastBatteryTuple unchanged.
        if (writeAll || shouldWrite(tuple)) {
            // todo -- could log this much later, and with a quick filter, that way
            // debug builds could dump all tuples
            val label = tuple.name
            CLog.v("TupleWriter", "writing $label tuple $tuple")
            push(tuple)
        }
    }

    /**
     * Locations skip writeTuple and go to the engine's location entry with their GPS flag.
     */
    private fun recordLocation(loc: Location) {
        // Only write location tuples if telematics logging is enabled
        if (isTelematicsLoggingEnabled) {
            try {
                val locJson = GsonHelper.getGson().toJson(loc)
                filterEngine.pushLocationAsJSON(locJson, loc.isGPS)
            } catch (e: Exception) {
                CLog.e("TupleWriter", "Error recording location=$loc", e)
            }
        }
    }

    /**
     * When telematics logging is on, the WiFi snapshot (preceded by the config block at HIGH
     * level) is pushed before the marker; when it is off they are skipped, but the marker still
     * goes to writeTuple.
     */
    private fun recordStartStop(tuple: StartStopTuple) {
        // write out optional startup tuples
        if (isTelematicsLoggingEnabled) {
            // HIGH is handled as a start; any other level is handled as a stop.
            if (tuple.level == RecordingLevel.HIGH) {
                logConfigBlock()
                logWiFi("start")
            } else {
                // dump WiFi info for onStop
                logWiFi("stop")
            }
        }
        writeTuple(tuple)
    }

    companion object {
        /**
         * Shared by both get overloads; once set it is never replaced, and clear does not reset
         * it.
         */
        private var instance: TupleWriter? = null

        @JvmStatic
        @Synchronized
        fun get(env: CoreEnv): TupleWriter {
            // The first CoreEnv wins; later calls with a different env get the existing writer.
            if (instance == null) {
                instance = TupleWriter(env)
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        operator fun get(context: Context): TupleWriter {
            // A DefaultCoreEnv is built only when no writer exists yet; the nested get re-enters
            // the same companion lock, which JVM monitors allow.
            return instance ?: get(DefaultCoreEnv(context))
        }
    }
}
