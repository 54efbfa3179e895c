package com.fenlazo.locator.bizlogic.sharedpreference

import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Offers a suggested upgrade at most once a day: the time it was last shown is kept in the
 * SharedPreferenceStore file.
 */
class SuggestedUpgradeServiceImpl @Inject constructor() : SuggestedUpgradeService {

    companion object {
        const val KEY_LAST_SHOWN = "suggestedUpgradeLastShown"
        val INTERVAL_MS = TimeUnit.DAYS.toMillis(1)
    }

    private val preferences
        get() = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore)

    override fun shouldShowSuggestedUpgrade(): Single<Boolean> = Single.fromCallable {
        System.currentTimeMillis() - preferences.getLong(KEY_LAST_SHOWN, 0L) >= INTERVAL_MS
    }

    override fun markSuggestedUpgradeShown() {
        preferences.edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply()
    }
}
