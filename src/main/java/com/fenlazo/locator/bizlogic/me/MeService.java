package com.fenlazo.locator.bizlogic.me;

import android.content.Context;
import android.util.Pair;

import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.commons.entities.Me;
import com.fenlazo.ring.commons.entities.MeBehaviorFlags;
import com.fenlazo.ring.commons.entities.UnmetRequirement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Account-level queries for the signed-in user; every call is asynchronous and returns an Rx type.
 */
public interface MeService {

    Single<Me> refreshMe();


    Single<MeBehaviorFlags> loadMeBehaviorFlags(Context context);

    Completable registerDevice(String fcmToken);

    Single<Me> getMe();

    Single<Boolean> isSignedIn();

    /**
     * Returns me user id
     */
    Single<String> getMeUserId();

    /**
     * Returns the cipher key id related to this user
     */
    Single<String> getCipherKeyIdFor(String userId);

    Single<Pair<String, String>> getEncryptionKey();

    /**
     * Returns the latest cipher key ID
     */
    Single<String> getLatestCipherKeyId();

    Single<List<UnmetRequirement>> getUnmetRequirements();

    Completable logout();

    Single<Boolean> isPremiumUser();

    Single<Boolean> isTrialActive();

    Single<Boolean> isOnboardingComplete();

    Single<String> getAnalyticsId();

    /**
     * An absent device id arrives as an empty Optional, not as an error, so callers must check for
     * a value.
     */
    Single<Optional<String>> getDeviceId();

    Single<MeBehaviorFlags> getMeBehaviorFlags();

    /** Whether the suggested geofence-anomaly rules are offered in this app. */
    default Single<Boolean> isGeofenceAnomaliesEnabled() {
        return Single.fromCallable(() -> com.fenlazo.ring.commons.clientflags.ClientFlags.get().geofenceAnomaliesEnabled);
    }
}
