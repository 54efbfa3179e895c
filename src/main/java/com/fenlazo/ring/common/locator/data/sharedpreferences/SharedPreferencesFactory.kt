/*
 * Maps each PreferenceFile to a private preference file named "ring_" plus the constant's name, so
 * that LoginStateStore, for example, is kept in ring_LoginStateStore. getPreferences, getPref and
 * getByPreferenceFile return exactly what getSharedPreferences returns.
 */
package com.fenlazo.ring.common.locator.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.fenlazo.util.android.FenlaZoApplication

/**
 * Hands out the Ring app's preference files, one private file per [PreferenceFile].
 */
class SharedPreferencesFactory(private val context: Context) {

    /**
     * The constant names are part of the file names, so renaming a constant points its store at a
     * new, empty file.
     */
    enum class PreferenceFile {
        AppsFlyerStore,
        ChildBannerStatusStore,
        ChildCheckInStateStore,
        GuidStore,
        LocationStore,
        MobileBilling,
        MotionTypeStore,
        NewFeatureDialogStore,
        PermissionStore,
        PersonalPrivacyStore,
        LoginStateStore,
        PhotoPicker,
        PickMeUpStateStore,
        PopupNotification,
        SharedPreferenceStore,
        TamperViewStore,
        UserAcceptedTermsStore,
        WebAppUpdateHandler,
        HeartbeatLossDialogStore
    }

    fun getSharedPreferences(file: PreferenceFile): SharedPreferences =
            context.getSharedPreferences("ring_" + file.name, Context.MODE_PRIVATE)

    fun getPreferences(file: PreferenceFile): SharedPreferences = getSharedPreferences(file)

    fun getPref(file: PreferenceFile): SharedPreferences = getSharedPreferences(file)

    fun getByPreferenceFile(file: PreferenceFile): SharedPreferences = getSharedPreferences(file)

    /**
     * Each call builds a new factory. It holds nothing but the context, so any instance gives the
     * same files.
     */
    companion object {
        /** Built on the application's context. */
        @JvmStatic
        fun getInstance(): SharedPreferencesFactory =
                SharedPreferencesFactory(FenlaZoApplication.getAppContext().applicationContext)
    }
}
