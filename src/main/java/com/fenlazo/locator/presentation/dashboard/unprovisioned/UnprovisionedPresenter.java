/*
 * Decides which variant of the unprovisioned card to show for one user and reacts to its clicks.
 * setNewUserId must come first: it replaces userObservable with a cached lookup of the user, and
 * every later handler reads the user from that shared stream, so before it the user-dependent work
 * in a handler is skipped. From the user's first enrollment state and the directPairingEnabled
 * client flag, it picks one of three cards: the direct-pair card, the invited card (which combines
 * subscription tier and tablet membership), or the A/B-tested pairing upsell. The close, dismiss
 * and primary-action handlers post EventBus events, persist the dismissal or start pairing,
 * tracking analytics as they go. Every subscription is registered through addDisposable.
 */
package com.fenlazo.locator.presentation.dashboard.unprovisioned;

import android.util.Pair;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.DismissCfUnprovisionsedCardEvent;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.locator.presentation.dashboard.unprovisioned.UnprovisionedContract.Presenter;
import com.fenlazo.locator.presentation.dashboard.unprovisioned.UnprovisionedContract.View;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.optimizely.ABKey;
import com.fenlazo.ring.commons.entities.optimizely.PairingUpsellVariant;
import com.fenlazo.ring.commons.entities.optimizely.VariantKey;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for UnprovisionedCard.
 */
public class UnprovisionedPresenter extends BasePresenter<View> implements Presenter {

    public final UserFinderService userFinderService;
    public final UserInteractionPersistenceService interactionPersistenceService;
    /**
     * Not final: it is reassigned on every setNewUserId call, while subscriptions made earlier
     * keep the stream they were built on.
     */
    public Maybe<User> userObservable;
    public final CurrentGroupAndUserService groupAndUserService;
    public final EnrollmentStateManager enrollmentStateManager;
    public DashboardAnalytics analytics;
    public final PremiumService premiumService;
    public final ABExperimentService experimentService;
    public final MeService meService;
    public final PairingActionResolver pairingActionResolver;

    @Inject
    public UnprovisionedPresenter(UserFinderService userFinderService,
                                  UserInteractionPersistenceService interactionPersistenceService,
                                  CurrentGroupAndUserService groupAndUserService,
                                  EnrollmentStateManager enrollmentStateManager,
                                  PremiumService premiumService,
                                  ABExperimentService experimentService,
                                  MeService meService,
                                  ResourceProvider resourceProvider,
                                  PairingActionResolver pairingActionResolver,
                                  DashboardAnalytics analytics) {

        // This starts as Maybe.empty() so that click handlers called before setNewUserId have a stream
        // to subscribe to rather than null.
        this.userObservable = Maybe.empty();
        this.userFinderService = userFinderService;
        this.interactionPersistenceService = interactionPersistenceService;
        this.groupAndUserService = groupAndUserService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.premiumService = premiumService;
        this.experimentService = experimentService;
        this.meService = meService;
        this.pairingActionResolver = pairingActionResolver;
        this.analytics = analytics;
    }

    /**
     * Sets the user id on the card.
     *  @param userId The id of the user to set
     */
    @Override
    public void setNewUserId(final String userId) {
        // cache() subscribes to the lookup once and replays the user to the several subscribers
        // below and to later click handlers, instead of querying userFinderService for each of
        // them.
        userObservable = userFinderService.getUser(userId).cache();

        // Only the first enrollment state is used: flattenAsObservable emits the list's items and
        // firstElement keeps the first. An empty list therefore completes without reaching the
        // subscriber, and no card is rendered.
        addDisposable(userObservable.flatMap(user -> enrollmentStateManager.getEnrollmentStates(user.getId())
                .flattenAsObservable(states -> states).firstElement())
                .doOnError(error -> {
                    // Logged here because the error callback given to subscribe below ignores the
                    // error.
                    Log.e("error loading data for card: %s", error);
                })
                .subscribe(state -> {
                    // The flag is read when the state arrives, not when setNewUserId is called.
                    if (ClientFlags.get().directPairingEnabled) {
                        Log.d("state is %s", state);
                        // Direct pairing is offered for a new, reset, reminded or invited state
                        // whose controls are not opted in. Any other state falls back to the
                        // A/B-tested upsell.
                        if (state.isNewOrResetOrRemindedOrInvited() && !state.isResolvedControlsOptedIn()) {
                            // The cached user stream replays the already-loaded user here, and the
                            // view is updated on the UI thread.
                            addDisposable(userObservable.map(User::getDisplayName).observeOn(Rx2Schedulers.ui())
                                    .subscribe(displayName -> {
                                        getView().showDirectPair(displayName);
                                    }));
                            analytics.trackDirectPairCardShown();
                        } else {
                            loadPairingUpsell();
                            analytics.trackPairingUpsellCardShown();
                        }
                    } else {
                        analytics.trackUnprovisionedCardShown();
                        // With direct pairing off, only an Invited state gets the invited card.
                        // Every other state gets the upsell, without the pairing-upsell analytics
                        // event.
                        if (state instanceof EnrollmentState.Invited) {
                            // True only when the overview's current tier is PREMIUM.
                            final Single<Boolean> isPremiumUser = premiumService.getSubscriptionStateFromOverview()
                                    .map(subscriptionState -> subscriptionState.getCurrentTier()
                                            == SubscriptionState.PricingTier.PREMIUM);

                            // True when the current group's member with this user's id is a
                            // tablet. toSingle(false) turns an empty result, such as no loaded
                            // user or no current group, into false.
                            final Single<Boolean> isCurrentUserEnrolled = userObservable.flatMap( (Function<User, MaybeSource<GroupMember>>) user -> groupAndUserService.getCurrentGroup()
                                    .map(group -> group.getGroupMember(user.getId())))
                                    .map(GroupMember::isTablet)
                                    .toSingle(false);

                            // zip waits for both answers and emits them as one Pair, so the view
                            // is updated once, with the premium flag first and the enrolled-device
                            // flag second.
                            addDisposable( Single.zip(isPremiumUser, isCurrentUserEnrolled,
                                    Pair::new)
                                    .observeOn(Rx2Schedulers.ui())
                                    .subscribe(booleanBooleanPair -> getView().showInvitedState(booleanBooleanPair.first, booleanBooleanPair.second)));
                        } else {
                            loadPairingUpsell();
                        }
                    }
                }, error -> { }));
    }

    /**
     * Resolves the display name from the shared user stream, then lets applyPairingUpsellVariant
     * choose the layout. It does nothing when no user has been loaded.
     */
    public final void loadPairingUpsell() {
        addDisposable(userObservable.map(User::getDisplayName)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::applyPairingUpsellVariant));
    }

    /**
     * Maps the PAIRING_UPSELL experiment variant to one view method. Any variant other than the
     * three matched here shows the default unprovisioned copy. The tracked property joins the two
     * keys with a colon: for example, an UmbrellaBackground variant records the PAIRING_UPSELL
     * key, then ':', then the UMBRELLA_BACKGROUND key.
     */
    public final void applyPairingUpsellVariant(final String displayName) {

        addDisposable(experimentService.getVariant(ABKey.PAIRING_UPSELL)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(variant -> {
                    Log.d("A/B Testing PairingUpsellVariant: " + variant.toString());

                    // Used for the analytics property when the variant matches none of the
                    // branches below.
                    String variantKey = VariantKey.CONTROL.getKey();

                    if (variant instanceof PairingUpsellVariant.UmbrellaBackground) {
                        variantKey = VariantKey.UMBRELLA_BACKGROUND.getKey();
                        getView().showSecondaryUpsell(displayName);
                    } else if (variant instanceof PairingUpsellVariant.ShieldNewCopy) {
                        variantKey = VariantKey.SHIELD_NEW_COPY.getKey();
                        getView().showSecondaryTitleUpsell(displayName);
                    } else if (variant instanceof PairingUpsellVariant.ShieldOldCopy) {
                        variantKey = VariantKey.SHIELD_OLD_COPY.getKey();
                        getView().showSecondaryCopy(displayName);
                    } else {
                        getView().showUnprovisioned(displayName);
                    }
                    analytics.trackExperimentUserProperty(String.format("%s:%s", ABKey.PAIRING_UPSELL.getKey(), variantKey));

                }));
    }

    /**
     * Indicates to the presenter that the close icon has been clicked and the dismiss
     * confirmation should be shown.
     */
    @Override
    public void onCloseClicked() {
        // show a confirmation dialog and ask if card should be dismissed.
       addDisposable(userObservable.map(User::getDisplayName).observeOn(Rx2Schedulers.ui()).subscribe(displayName -> {
                getView().showDismissDialog(displayName);
        }));

       // Tracked on every click, even when no user is loaded and so no dialog appears.
       analytics.trackCloseClicked();
    }

    /**
     * Indicates to the presenter that dismissal has been confirmed and the card should be dismissed.
     */
    @Override
    public void onDismissConfirmed() {
        // The dismiss event is posted with the user id before persisting, so listeners react even
        // if dismissUnprovisionedCard fails; a persistence error is only logged. Without a loaded
        // user nothing is posted or saved, but the dismissal is still tracked below.
        addDisposable(userObservable.map(u -> u.getId())
                .doOnSuccess(s -> {
                    DismissCfUnprovisionsedCardEvent e = new DismissCfUnprovisionsedCardEvent(s);
                    EventBus.getDefault().post(e);
                })
                .flatMapCompletable(userId -> clearUserInteraction(userId))
                .subscribe(() -> { }, error -> Log.e("error dismissing card: %s", error)));

        analytics.trackCardDismissed();
    }

    /**
     * Returns the persistence service's Completable so onDismissConfirmed can chain it after the
     * event post.
     */
    public final Completable clearUserInteraction(String userId) {
        return interactionPersistenceService.dismissUnprovisionedCard(userId);
    }

    @Override
    public void onPrimaryActionClicked() {
        // Loads the full enrollment list for the cached user and pairs it with the user, so the
        // subscriber has both without a second lookup.
        addDisposable(userObservable.flatMapSingleElement(user ->
                enrollmentStateManager.getEnrollmentStates(user.getId()).map(states -> new Pair<>(states, user)))
                .subscribe(pair -> {
                    List<EnrollmentState> enrollmentStateList = pair.first;
                    User u = pair.second;
                    // true when no enrollment has both adaptive pairing enabled and controls opted in
                    boolean notPairedOrNotControlsOptedIn = false;
                    // The flag becomes true only for a pairing-eligible list, and the loop clears
                    // it as soon as any state has both adaptive pairing enabled and controls opted
                    // in. For example, an eligible list whose only state has adaptive pairing but
                    // no opt-in leaves it true.
                    if (WhereUtil.isEligibleForPairing(enrollmentStateList)) {
                        notPairedOrNotControlsOptedIn = true;
                        for (EnrollmentState enrollmentState : enrollmentStateList) {
                            if (enrollmentState.isAdaptivePairingEnabled()
                                    && enrollmentState.isResolvedControlsOptedIn()) {
                                notPairedOrNotControlsOptedIn = false;
                                break;
                            }
                        }
                    }

                    // Direct pairing consults the me behavior flags. The two-step flow resolves a
                    // navigation Action and hands it to the view; otherwise the content filters
                    // screen is requested with the DASHBOARD_CONTENT_FILTERS source.
                    if (ClientFlags.get().directPairingEnabled && notPairedOrNotControlsOptedIn) {
                        addDisposable(meService.getMeBehaviorFlags()
                                .observeOn(Rx2Schedulers.ui())
                                .subscribe(meBehaviorFlags -> {
                                    if (meBehaviorFlags.getUseTwoStepPairingFlow()) {
                                        addDisposable(pairingActionResolver.startPairing(
                                                Source.DASHBOARD_PAIRING.getSourceValue(), u.getId(),
                                                u.getDisplayName())
                                                .subscribe(action -> getView().showPairingAction(action)));
                                    } else {
                                        EventBus.getDefault().post(
                                                new RequestContentFiltersViewEvent(u,
                                                        Source.DASHBOARD_CONTENT_FILTERS));
                                    }
                                }));
                        analytics.trackDirectPairClicked();
                    } else {
                        // Reached when direct pairing is off or an enrollment is already
                        // adaptive-paired with controls opted in. It requests content filters with
                        // the DASHBOARD_PAIRING source, and counts the upsell click only when the
                        // flag is on.
                        final org.greenrobot.eventbus.EventBus bus = EventBus.getDefault();
                        bus.post(new RequestContentFiltersViewEvent(u, Source.DASHBOARD_PAIRING));

                        if (ClientFlags.get().directPairingEnabled) {
                            analytics.trackPairingUpsellClicked();
                        }
                    }
                }, error -> Log.e("error loading enrollment states: %s", error)));

        // Both run on every click, whether or not a user was loaded. The conversion Completable is
        // subscribed without callbacks.
        analytics.trackPrimaryActionClicked();
        addDisposable(experimentService.trackConversion().subscribe());
    }
}
