package com.fenlazo.locator.bizlogic

import android.content.Context
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.manager.MeDataManager
import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.commons.entities.Me
import com.fenlazo.ring.commons.entities.MeBehaviorFlags
import com.fenlazo.ring.commons.entities.UnmetRequirement
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The signed-in user's account questions, answered from the user the data manager last loaded
 * (loading it from the gateway when none is loaded yet).
 */
class MeServiceImpl @Inject constructor(private val meDataManager: MeDataManager) : MeService {

    /** The device's push token as last registered with the gateway (the device id). */
    @Volatile
    private var registeredToken: String? = null

    private fun me(): Single<Me> = meDataManager.me.switchIfEmpty(meDataManager.loadMe())

    override fun refreshMe(): Single<Me> = meDataManager.loadMe()

    override fun loadMeBehaviorFlags(context: Context): Single<MeBehaviorFlags> = meBehaviorFlags

    override fun registerDevice(fcmToken: String): Completable =
            meDataManager.registerDevice(fcmToken).doOnComplete { registeredToken = fcmToken }

    override fun getMe(): Single<Me> = me()

    override fun isSignedIn(): Single<Boolean> =
            me().map { !it.userId.isNullOrEmpty() }.onErrorReturnItem(false)

    override fun getMeUserId(): Single<String> = me().map { it.userId ?: "" }

    /** One key per user: the cipher key id is the user's id. */
    override fun getCipherKeyIdFor(userId: String): Single<String> = Single.just(userId)

    /** The id and key family events are encrypted with: the user's key id and their PubNub key. */
    override fun getEncryptionKey(): Single<android.util.Pair<String, String>> =
            me().map { android.util.Pair(it.userId ?: "", it.pubnubAuthKey ?: "") }

    override fun getLatestCipherKeyId(): Single<String> = getMeUserId()

    override fun getUnmetRequirements(): Single<List<UnmetRequirement>> =
            me().map { me -> me.pendingTos.map { UnmetRequirement(it) } }

    override fun logout(): Completable =
            meDataManager.unregisterDevice().doOnComplete { registeredToken = null }

    override fun isPremiumUser(): Single<Boolean> = Single.just(false)

    override fun isTrialActive(): Single<Boolean> = Single.just(false)

    override fun isOnboardingComplete(): Single<Boolean> = Single.just(true)

    override fun getAnalyticsId(): Single<String> = getMeUserId()

    override fun getDeviceId(): Single<Optional<String>> =
            Single.fromCallable { registeredToken?.let { Optional.of(it) } ?: Optional.empty() }

    override fun getMeBehaviorFlags(): Single<MeBehaviorFlags> = Single.just(MeBehaviorFlags())
}
