/*
 * Implements consent handling for the web app by combining local preference flags with the user's
 * server-side terms state. Booleans in one preference file record whether the consent screen, the
 * intro and an upload are pending. declineConsents, submitConsents, dismissConsents and
 * syncConsents only write these flags, while shouldShowConsentScreen and hasUpdatedConsents read
 * them or check the user's pendingTos list for consentId. Acceptance goes through tosService, and
 * DNS summaries are fetched per user after an overview refresh. The helper classes in this package
 * read preferences, uploadSubject and consentId directly, so those members are not private.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.data.manager.MeDataManager
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.locator.presentation.notification.NotificationChannels
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.extensions.newTaskLauncherIntent
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * WebAppUpdatedConsentsService implementation calls the necessary Services and methods to implement the consent management.
 */
class WebAppUpdatedConsentsServiceImpl @Inject constructor(
        val context: Context,
        notificationChannels: NotificationChannels,
        val meDataManager: MeDataManager,
        val tosService: TosService,
        val overviewDataManager: OverviewDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val dnsSummaryService: DnsSummaryService) : WebAppUpdatedConsentsService {

    /**
     * consentId picks one of the two ids by app type; each KEY_ constant names a boolean in the
     * WebAppUpdateHandler preference file, and the two internal keys are also read by the callable
     * helpers.
     */
    companion object {
        private const val CONSENT_ID_PARENT = "default_consent"
        private const val CONSENT_ID_CHILD = "default_consent_child"

        private const val KEY_SHOW_INTRO_NOTIFICATION = "showIntroNotification"
        private const val KEY_WAS_UPDATED_TO_CONSENT = "appWasUpdatedToConsents"
        private const val KEY_SHOW_CONSENT_SCREEN = "showConsentScreen"
        internal const val KEY_CONSENTS_SHOW_INTRO = "consentsShowIntro"
        internal const val KEY_NEEDS_CONSENT_UPLOAD = "needsConsentUpload"
    }

    /**
     * Shared by every method here and by the helper classes; most edits use apply, which updates
     * memory at once and writes to disk asynchronously, while clearConsents uses commit.
     */
    val preferences: SharedPreferences =
            SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.WebAppUpdateHandler)

    /**
     * Set by UploadConsentSubscriber when an upload stream is subscribed and reset by
     * ClearUploadSubjectAction; it is null until set and after clearing.
     */
    var uploadSubject: io.reactivex.subjects.PublishSubject<Boolean>? = null

    /**
     * Evaluated on each access: parent apps get the parent id, and all other app types get the
     * child id.
     */
    internal val consentId: String get() = if (AppType.isParent()) CONSENT_ID_PARENT else CONSENT_ID_CHILD

    @Suppress("unused")
    private val notificationAction: PendingIntent
        get() = PendingIntent.getActivity(context,
                0,
                context.newTaskLauncherIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT)

    /**
     * Read from client flags on each access, so shouldShowConsentScreen sees the flag's current
     * value at call time.
     */
    private val isWebAppEnabled: Boolean
        get() =
            ClientFlags.get().webAppEnabled

    /**
     * @see WebAppUpdatedConsentsService.reloadCachedConsentValuesForChildren
     */
    override fun reloadCachedConsentValuesForChildren(): Completable =
            overviewDataManager.refresh().andThen(currentGroupAndUserService.currentGroup)
                    .flatMapObservable(ReloadCachedConsentValuesForChildren)
                    .flatMapCompletable { member -> dnsSummaryService.fetchSummary(member.userId!!).ignoreElement() }
                    .onErrorComplete()


    /**
     * @see WebAppUpdatedConsentsService.declineConsents
     */
    override fun declineConsents(): Completable =
            Completable.fromAction { preferences.edit().putBoolean(KEY_SHOW_CONSENT_SCREEN, false).apply() }

    /**
     * @see WebAppUpdatedConsentsService.clearConsents
     */
    override fun clearConsents(): Completable {
        // commit writes synchronously; Completable.fromCallable discards the boolean it returns.
        return Completable.fromCallable { preferences.edit().putBoolean(KEY_CONSENTS_SHOW_INTRO, false).commit() }
    }

    /**
     * @see WebAppUpdatedConsentsService.shouldShowConsentScreen
     */
    override fun shouldShowConsentScreen(): Single<Boolean> {
        // The flag defaults to true, so the screen counts as due until declineConsents or
        // submitConsents store false. When the web app flag is off, the method returns false
        // without reading preferences.
        return if (isWebAppEnabled && preferences.getBoolean(KEY_SHOW_CONSENT_SCREEN, true)) {
            if (AppType.isParent()) {
                // For parents, the answer comes from the server-side pendingTos list: for example,
                // a list holding "default_consent" gives true. The local flag only gates entry to
                // this branch.
                meDataManager.me.toSingle().map { me ->
                    me.pendingTos.any { tos ->
                        tos == consentId
                    }
                }
            } else {
                // For children, the same flag is read again lazily when the Single is subscribed,
                // so it reflects writes made after this method returned.
                Single.fromCallable<Boolean> { preferences.getBoolean(KEY_SHOW_CONSENT_SCREEN, true) }
            }
        } else Single.just(false)
    }

    /**
     * @see WebAppUpdatedConsentsService.submitConsents
     */
    override fun submitConsents(): Completable {
        // Stores false, so the consent screen is no longer shown.
        return Completable.fromAction { preferences.edit().putBoolean(KEY_SHOW_CONSENT_SCREEN, false).apply() }
    }

    /**
     * @see WebAppUpdatedConsentsService.hasUpdatedConsents
     */
    override fun hasUpdatedConsents(): Single<Boolean> =
            meDataManager.me.toSingle().map { me -> me.pendingTos.contains(consentId) }

    /**
     * @see WebAppUpdatedConsentsService.acceptConsents
     */
    override fun acceptConsents(): Completable =
            tosService.acceptTos(consentId)

    /**
     * @see WebAppUpdatedConsentsService.resetConsents
     */
    override fun resetConsents(): Completable =
            tosService.acceptTos(consentId)

    /**
     * @see WebAppUpdatedConsentsService.hasPendingConsents
     */
    override fun hasPendingConsents(): Single<Boolean> {
        // Parents never report pending consents here; for children, any error from the consent
        // screen check becomes false.
        return if (AppType.isParent()) {
            Single.just(false);
        } else {
            shouldShowConsentScreen().onErrorReturnItem(false);
        }
    }

    /**
     * @see WebAppUpdatedConsentsService.dismissConsents
     */
    override fun dismissConsents(): Completable {
        // Records that a consent upload is still needed; NeedsConsentUploadCallable reads this
        // flag later.
        return Completable.fromAction { preferences.edit().putBoolean(KEY_NEEDS_CONSENT_UPLOAD, true).apply() }
    }

    /**
     * Resets the upload flag; UploadConsentsFunction runs this only after resetConsents completes.
     */
    fun clearNeedsConsentUpload(): Completable {
        return Completable.fromAction { preferences.edit().putBoolean(KEY_NEEDS_CONSENT_UPLOAD, false).apply() }
    }

    /**
     * Refreshes the overview before reading currentUser, then fetches that user's DNS summary and
     * drops the value. An error at any step fails the returned Completable, because nothing here
     * swallows it.
     */
    fun updateUserDnsSummary(): Completable {
        return overviewDataManager.refresh()
                .andThen(currentGroupAndUserService.currentUser)
                .flatMapSingle { user ->
                    dnsSummaryService.fetchSummary(user.id)
                }
                .ignoreElement()
    }

    /**
     * @see WebAppUpdatedConsentsService.updateConsent
     */
    override fun updateConsent(userId: String): Completable {
        // onErrorComplete turns any failure of this user's summary fetch into normal completion,
        // and the fetched value is discarded.
        return dnsSummaryService.fetchSummary(userId).ignoreElement().onErrorComplete()
    }

    override fun syncConsents(): Completable {
        // The log line runs as soon as syncConsents is called, while the preference edit below
        // waits until the Completable is subscribed.
        Log.d("web app logout")
        return Completable.fromAction({
            // One batched edit restores the initial state: show-consent-screen goes back to true
            // and every other flag to false, so shouldShowConsentScreen can report true again.
            preferences.edit()
                    .putBoolean(KEY_SHOW_INTRO_NOTIFICATION, false)
                    .putBoolean(KEY_WAS_UPDATED_TO_CONSENT, false)
                    .putBoolean(KEY_SHOW_CONSENT_SCREEN, true)
                    .putBoolean(KEY_CONSENTS_SHOW_INTRO, false)
                    .putBoolean(KEY_NEEDS_CONSENT_UPLOAD, false)
                    .apply()
        })
    }
}
