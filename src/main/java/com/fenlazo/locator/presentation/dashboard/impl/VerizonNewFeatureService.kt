/*
 * Decides whether the dashboard shows a new-feature dialog and supplies that dialog's content. The
 * pending flag is kept in the NewFeatureDialogStore preferences and reads true until false is
 * stored. shouldShowDashboardFeatureDialog combines that flag with whether the app's major.minor
 * version is listed in the client flags. getNewFeatureModel builds the dialog from string,
 * drawable and colour resources.
 */
package com.fenlazo.locator.presentation.dashboard.impl

import android.content.Context

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.version.VersionProvider
import com.fenlazo.locator.presentation.dashboard.NewFeatureModel
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.util.android.FenlaZoApplication

import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class VerizonNewFeatureService @Inject constructor(private val context: Context) : NewFeatureService {

    override fun shouldShowDashboardFeatureDialog(): Single<Boolean> {
        // Single.just reads the flag once at call time, not on each subscription.
        val hasPendingOb = Single.just(hasPendingDashboardFeatureDialog)
        // If the flag list is null, it becomes empty, the version check gives false, and no dialog
        // is shown.
        val supportedVersionsList: List<String> = ClientFlags.get().dashboardFeatureDialogSupportVersions
                ?.toMutableList() ?: mutableListOf()
        val currentVersion = VersionProvider.getVersion(FenlaZoApplication.getAppContext())
        // Leading "major.minor" part of the app version
        val versionPattern = Regex("[0-9]+.[0-9]+")
        // For version "5.12.3" this gives "5.12". With no match it is null, and contains(null)
        // gives false.
        val matchVersion = versionPattern.find(currentVersion)?.value
        Log.d("currentVersion: $currentVersion, matchVersion: $matchVersion")
        val versionSupportOb = Single.just(supportedVersionsList.contains(matchVersion))
        // Both inputs already hold values, so zip emits at once: true only when the flag is
        // pending and the version is listed.
        val shouldDialogOb = Single.zip(hasPendingOb, versionSupportOb) { hasPending: Boolean, support: Boolean -> hasPending && support }
        // The chain is wrapped with a label and a fallback lambda that returns false.
        return WhereUtil.onErrorReturnWithLog(
                shouldDialogOb.doOnSuccess { Log.d("shouldShowDashboardFeatureDialog - $it") },
                "ShouldShowDashboardFeatureDialog") { false }
    }

    override var hasPendingDashboardFeatureDialog: Boolean
        get() = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.NewFeatureDialogStore)
                .getBoolean(KEY_FEATURE_DIALOG, true)
        set(value) {
            // Writes to the same preference file and key that the getter reads.
            WhereUtil.edit(SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.NewFeatureDialogStore)) {
                putBoolean(KEY_FEATURE_DIALOG, value)
            }
        }

    override fun getNewFeatureModel(user: User): Maybe<NewFeatureModel> {
        // Builds a model with the fixed tag, resource IDs, strings localized through context and
        // horizontal buttons.
        return WhereUtil.toMaybe(NewFeatureModel(
                TAG_FEATURE_DIALOG,
                R.drawable.new_feature_image_inner,
                R.color.new_feature_card_bg,
                context.getString(R.string.new_feature_dialog_title),
                context.getString(R.string.new_feature_dialog_message),
                context.getString(R.string.new_feature_positive),
                context.getString(R.string.new_feature_negative),
                NewFeatureModel.ButtonOrientation.HORIZONTAL))

    }

    companion object {
        /**
         * The tag identifies the model. KEY_FEATURE_DIALOG is the preference key shared by the
         * getter and setter.
         */
        private const val TAG_FEATURE_DIALOG = "tag_feature_dialog"
        private const val KEY_FEATURE_DIALOG = "key_feature_dialog"
    }
}
