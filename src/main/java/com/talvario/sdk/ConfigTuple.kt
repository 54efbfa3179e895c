package com.talvario.sdk

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.tuple.WritableTuple

/**
 * The config block written at the start of a drive: app, phone, mobile services and the SDK's
 * settings (its preferences and those kept across resets).
 */
internal class ConfigTuple(
    context: Context,
    sp: SharedPreferences,
    persistedSp: SharedPreferences,
    cmsProvider: CmsProvider
) : WritableTuple {
    override val name: String get() = "config"

    @SerializedName("app")
    private val app: String = context.packageName

    @SerializedName("os_version")
    private val osVersion: Int = Build.VERSION.SDK_INT

    @SerializedName("model")
    private val model: String = Build.MANUFACTURER + " " + Build.MODEL

    @SerializedName("cms_version")
    private val cmsVersion: Long = cmsProvider.versionCode

    @SerializedName("settings")
    private val settings: Map<String, String> = sp.all.mapValues { it.value.toString() }.toSortedMap()

    @SerializedName("persisted")
    private val persisted: Map<String, String> = persistedSp.all.mapValues { it.value.toString() }.toSortedMap()

    override fun toString(): String = "ConfigTuple(app=$app, osVersion=$osVersion, cmsVersion=$cmsVersion)"
}
