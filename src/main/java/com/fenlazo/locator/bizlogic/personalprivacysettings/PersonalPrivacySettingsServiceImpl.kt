/*
 * Holds the third-party usage analytics consent, saving it in PersonalPrivacyStore and publishing
 * it through a BehaviorSubject, so each new subscriber gets the latest value at once. Child apps
 * with the client flag set are blocked, and every stored and emitted value is then forced to
 * false.
 */
package com.fenlazo.locator.bizlogic.personalprivacysettings

import android.app.Application
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.locator.data.stores.PersonalPrivacyStore
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersonalPrivacySettingsServiceImpl @Inject constructor(application: Application) : PersonalPrivacySettingsService {
    private val analyticsBlocked: Boolean
    private val usageSubject: BehaviorSubject<Boolean>
    private val privacyStore: PersonalPrivacyStore = PersonalPrivacyStore()

    init {
        // The block is decided once, at construction; this class never reads the flag again.
        analyticsBlocked = AppType.isChild() && ClientFlags.get().DISABLE_3RD_PARTY_CHILD_ANALYTICS
        // Seeds the subject from the store, masked by the block: a stored true with the block on
        // emits false.
        usageSubject = BehaviorSubject.createDefault(privacyStore.isUsageDataSharingEnabled && !analyticsBlocked)
    }

    override fun set3rdPartyUsageAnalytics(allowed: Boolean) {
        var allowed = allowed
        allowed = allowed && !analyticsBlocked
        Log.d("Setting 3rd party usage analytics allowed: $allowed")
        // The store is updated before the emission, so a subscriber that reads the store sees the
        // new value.
        privacyStore.isUsageDataSharingEnabled = allowed
        usageSubject.onNext(allowed)
    }

    override fun observeUsageAnalytics(): Observable<Boolean> {
        // Values set from any thread reach subscribers on the main thread.
        return usageSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
