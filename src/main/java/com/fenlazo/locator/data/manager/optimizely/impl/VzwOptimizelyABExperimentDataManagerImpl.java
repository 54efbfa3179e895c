/*
 * Decides and remembers which variant of each experiment the user sees. The stored entry under the
 * "ab_variant_" prefix plus the experiment key is the single source of truth. activateExperiments
 * and getVariant ask the SDK only for experiments with no entry, while refreshExperiments asks
 * again for every one. Each pick runs the same chain: resolve the user id, ask
 * OptimizelyNetworking, store the variant key, then report it to OptimizelyAnalytics. Call
 * initialize before the first pick so bucketing and tracking use that id rather than the signed-in
 * user's.
 */
package com.fenlazo.locator.data.manager.optimizely.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyAnalytics;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;
import com.fenlazo.ring.commons.entities.optimizely.ABKey;
import com.fenlazo.ring.commons.entities.optimizely.LandingVariant;
import com.fenlazo.ring.commons.entities.optimizely.OnboardingWizardVariant;
import com.fenlazo.ring.commons.entities.optimizely.PairingUpsellVariant;
import com.fenlazo.ring.commons.entities.optimizely.SelectPlanVariant;
import com.fenlazo.ring.commons.entities.optimizely.Variant;
import com.fenlazo.ring.commons.entities.optimizely.VariantKey;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Keeps the variant the user was put in for each experiment in the shared preferences: picked once
 * through the Optimizely SDK (a user in no variation keeps the default one: NONE for the plan
 * selection, CONTROL for the others), reported to analytics when picked, and read from there after.
 * The user is bucketed by the id given to initialize, else by the signed-in user's id.
 */
public class VzwOptimizelyABExperimentDataManagerImpl implements OptimizelyABExperimentDataManager {
    /**
     * Holds the id passed to initialize; userId() prefers it over the signed-in user's id.
     */
    static final String KEY_USER_ID = "ab_user_id";
    /**
     * Prefix of each experiment's entry; activateExperiments decides whether to skip a key by
     * whether this entry exists.
     */
    static final String KEY_VARIANT = "ab_variant_";
    static final String KEY_PAIR_ALL_VARIANT_FLOW = "ab_pair_all_variant_flow";

    public final OptimizelyNetworking optimizelyNetworking;
    public final MeDataManager meDataManager;
    public final OptimizelyAnalytics optimizelyAnalytics;
    public final SharedPreferences sharedPreferences;

    @Inject
    public VzwOptimizelyABExperimentDataManagerImpl(OptimizelyNetworking optimizelyNetworking, MeDataManager meDataManager, OptimizelyAnalytics optimizelyAnalytics, @Named("ABExperimentStore") SharedPreferences sharedPreferences) {
        this.optimizelyNetworking = optimizelyNetworking;
        this.meDataManager = meDataManager;
        this.optimizelyAnalytics = optimizelyAnalytics;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void initialize(String fireBaseId) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a pick
        // that starts right after this call already sees the new id.
        sharedPreferences.edit().putString(KEY_USER_ID, fireBaseId).apply();
    }

    @Override
    public Completable activateExperiments() {
        // Keys that already have a stored entry are skipped, so a user keeps the same variant
        // across launches. The remaining picks are subscribed together, and any failing pick fails
        // the whole Completable.
        return Observable.fromArray(ABKey.values())
                .filter(key -> !sharedPreferences.contains(KEY_VARIANT + key.getKey()))
                .flatMapCompletable(key -> pick(key).ignoreElement());
    }

    @Override
    public Completable refreshExperiments() {
        // Picks every key one after another, including stored ones, overwriting each entry and
        // reporting the variant again.
        return Observable.fromArray(ABKey.values()).concatMapCompletable(key -> pick(key).ignoreElement());
    }

    @Override
    public Completable syncExperiments() {
        return activateExperiments();
    }

    @Override
    public Completable fetchExperiments() {
        return refreshExperiments();
    }

    @Override
    public void setShouldUsePairAllVariantFlow(boolean shouldUsePairAllVariantFlow) {
        sharedPreferences.edit().putBoolean(KEY_PAIR_ALL_VARIANT_FLOW, shouldUsePairAllVariantFlow).apply();
    }

    @Override
    public Single<? extends Variant> getVariant(ABKey key) {
        String kept = sharedPreferences.getString(KEY_VARIANT + key.getKey(), null);
        // With no stored entry, pick stores and reports the variant before it is mapped. With a
        // stored entry, the SDK is not called and nothing is reported.
        return (kept != null ? Single.just(kept) : pick(key)).map(variantKey -> variant(key, variantKey));
    }

    @Override
    public Completable trackVariantA() {
        // The event is counted under the same id that bucketing used, so it lines up with the
        // user's variation.
        return userId().flatMapCompletable(userId -> optimizelyNetworking.track("variant_a", userId));
    }

    @Override
    public Completable trackConversion() {
        return userId().flatMapCompletable(userId -> optimizelyNetworking.track("conversion", userId));
    }

    private Single<String> userId() {
        String fireBaseId = sharedPreferences.getString(KEY_USER_ID, null);
        // The fallback is an empty string when getMe completes without a user or the user has no
        // id; the user is then bucketed under "".
        return fireBaseId != null ? Single.just(fireBaseId)
                : meDataManager.getMe().map(me -> me.getUserId() != null ? me.getUserId() : "").toSingle("");
    }

    /** Buckets the user into the experiment, keeps the variant key and reports it. */
    private Single<String> pick(ABKey key) {
        // Used when activate completes empty, meaning the user is in no variation; this value is
        // then stored and reported like a real variant.
        String fallback = key == ABKey.SELECT_PLAN ? VariantKey.NONE.getKey() : VariantKey.CONTROL.getKey();
        return userId()
                .flatMap(userId -> optimizelyNetworking.activate(key.getKey(), userId).toSingle(fallback))
                .doOnSuccess(variantKey -> {
                    // The entry is stored before reporting, so a later getVariant reads it even if
                    // the report does not go through.
                    sharedPreferences.edit().putString(KEY_VARIANT + key.getKey(), variantKey).apply();
                    optimizelyAnalytics.trackExperimentVariant(key, variantKey);
                });
    }

    /** The variant of the key; an unknown key (or the copy variant, whose texts no experiment gives) is the default one. */
    static Variant variant(ABKey key, String variantKey) {
        // Stays null when no VariantKey has this key string; each case below then returns its
        // default. The loop does not stop early, so if two keys shared a string, the last one
        // would win.
        VariantKey known = null;
        for (VariantKey candidate : VariantKey.values()) {
            if (candidate.getKey().equals(variantKey)) {
                known = candidate;
            }
        }
        switch (key) {
            case GET_STARTED:
                if (known == VariantKey.ICON_BACKGROUND) return LandingVariant.IconBackground.INSTANCE;
                if (known == VariantKey.PHOTO_BACKGROUND) return LandingVariant.PhotoBackground.INSTANCE;
                if (known == VariantKey.SINGLE_VALUE_PROP) return LandingVariant.SingleValueProp.INSTANCE;
                return LandingVariant.Control.INSTANCE;
            case ONBOARDING_WIZARD:
                return known == VariantKey.NO_ONBOARDING ? OnboardingWizardVariant.NoOnboarding.INSTANCE : OnboardingWizardVariant.Control.INSTANCE;
            case PAIRING_UPSELL:
                if (known == VariantKey.UMBRELLA_BACKGROUND) return PairingUpsellVariant.UmbrellaBackground.INSTANCE;
                if (known == VariantKey.SHIELD_NEW_COPY) return PairingUpsellVariant.ShieldNewCopy.INSTANCE;
                if (known == VariantKey.SHIELD_OLD_COPY) return PairingUpsellVariant.ShieldOldCopy.INSTANCE;
                return PairingUpsellVariant.Control.INSTANCE;
            // Covers SELECT_PLAN and any other ABKey not named above. A stored "none" or an
            // unknown key maps to None.
            default:
                if (known == VariantKey.EXPERIMENT) return SelectPlanVariant.Experiment.INSTANCE;
                if (known == VariantKey.CONTROL) return SelectPlanVariant.Control.INSTANCE;
                return SelectPlanVariant.None.INSTANCE;
        }
    }
}
