/*
 * Decides whether the E911 banner for one user on one page is visible, and records banner
 * analytics. reloadBanner runs when the view shows and on each emergency-indicator or limits
 * change event: it redraws from the cached BannerInfo, then follows the current group's indicator
 * stream, looks up the user for each value and redraws on the main thread. showBannerInfo alone
 * shows the banner, and only while BannerStatusStore allows it and the indicator is true;
 * bannerState records that, and the close and dismiss paths check it.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.BaseAnalytics;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.common.locator.rx2.Rx2Functions;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.events.EmergencyIndicatorDataChangedEvent;
import com.fenlazo.ring.commons.ui.events.LimitsDataChangedEvent;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.util.java.StrUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class E911BannerPresenter extends BasePresenter<E911BannerContract.View> implements E911BannerContract.Presenter {
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final EmergencyIndicatorService emergencyIndicatorService;
    public final TamperAnalytics tamperAnalytics;
    public final UserFinderService userFinderService;
    /**
     * Null or empty means no indicator or user lookups run, so a reload only draws cached info or
     * hides.
     */
    public String userId = null;
    /**
     * Null until showBannerInfo shows the banner; only reloadBanner clears it again, and close
     * clicks and dismissBanner leave the store alone while it is null.
     */
    public BannerState bannerState;
    public BannerInfo bannerInfo = null;
    /**
     * Written by showBannerInfo under userId and read back by reloadBanner, so a reload can redraw
     * at once.
     */
    public final Map<String, BannerInfo> bannerInfoCache = new HashMap<>();
    public BannerStatusStore bannerStatusStore;
    public BannerStatusStore.E911BannerPage parentPage;

    @Inject
    public E911BannerPresenter(UserFinderService userFinderService,
                               CurrentGroupAndUserService currentGroupAndUserService,
                               BannerStatusStore bannerStatusStore,
                               EmergencyIndicatorService emergencyIndicatorService,
                               TamperAnalytics tamperAnalytics,
                               String userId,
                               BannerStatusStore.E911BannerPage parentPage) {
        this.userFinderService = userFinderService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.emergencyIndicatorService = emergencyIndicatorService;
        this.tamperAnalytics = tamperAnalytics;
        this.bannerStatusStore = bannerStatusStore;
        this.userId = userId;
        this.parentPage = parentPage;

        Log.verbose("banner on page %s", parentPage);
    }

    @Override
    public boolean isUsingEvents() {
        return true;
    }

    private Flowable<BannerInfo> getBannerInfoStream() {
        // No user id means no indicator query; the empty Flowable lets reloadBanner's subscription
        // complete without drawing.
        if(StrUtil.isEmpty(userId)) {
            return Flowable.empty();
        }
        // The empty User here only carries the indicator; reloadBanner pairs the indicator with
        // the looked-up user instead.
        return getE911IndicatorStatus()
                .map(indicator -> new BannerInfo(new User(), indicator));

    }

    private Maybe<User> getUser() {
        if(StrUtil.isEmpty(userId)) {
            return Maybe.empty();
        }
        return userFinderService.findUser(userId);
    }

    private Flowable<Boolean> getE911IndicatorStatus() {
        // Asks for the current group, then follows that group's indicator for this user; with
        // BackpressureStrategy.LATEST a slow consumer skips older values and receives the newest
        // one.
        return currentGroupAndUserService.getCurrentGroup()
                .flatMapObservable(group -> emergencyIndicatorService.getE911Indicator(group.getId(), userId))
                .toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public void dismissBanner() {
        // Clearing the store flag makes the redraw below hide the banner, because showBannerInfo
        // checks isE911BannerShown for this user and page.
        if (bannerState != null) {
            bannerStatusStore.setShowE911BannerFlag(userId, parentPage, false);
        }
        Rx2Functions.runOnMainThread(() -> showBannerInfo(bannerInfo));
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();
        reloadBanner();
    }

    public void trackSource(BaseAnalytics.SOURCE source){
        tamperAnalytics.trackE911BannerDismiss(source);
    }

    @Override
    public void onEnableClicked() {
        // Records the CTA with the page's analytics source and the user id before opening the
        // re-enable screen with the display name from the last BannerInfo.
        BaseAnalytics.SOURCE source = parentPage.toAnalyticsSource();
        trackEnableSource(source);

        Log.verbose("Go to re-enable E911 'Enable limit and restrictions'");
        getView().openReenable(userId, bannerInfo.user.getDisplayName());
    }

    @Override
    public void onCloseClicked() {
        // Ignores clicks unless the banner was shown since the last reload; the dismiss event is
        // tracked when the dialog opens, before the user confirms.
        if (bannerState != null) {
            BaseAnalytics.SOURCE source = parentPage.toAnalyticsSource();
            trackSource(source);
            getView().showDismissDialog(bannerInfo.user.getDisplayName());
        }
    }

    /**
     * Shows the cached info for this user at once, or hides the banner, before the fresh lookup.
     * The state is reset before that, so a banner shown from the cache takes close clicks and
     * dismissals; the cached info stays for the enable button.
     */
    public final void reloadBanner() {
        Log.verbose("reloading alert banner");
        BannerInfo previous =  bannerInfoCache.get(userId);;
        // Reset first so a state from an earlier draw does not outlive this reload; showBannerInfo
        // below sets it again if the cached info still qualifies.
        bannerState = null;

        if (previous != null) {
            showBannerInfo(previous);
        } else {
            getView().hideBanner();
        }

        bannerInfo = previous;
        // Drops the previous subscription so repeated reloads from events do not stack indicator
        // streams drawing over each other.
        clearDisposables();

        // For each indicator value, looks up the user and builds a BannerInfo from that user and
        // the value; results are drawn on the main thread, and an error is only logged, ending
        // this subscription until the next reload.
        addDisposable(getBannerInfoStream()
                .flatMap(streamInfo -> getUser()
                    .map(user -> new BannerInfo(user, streamInfo.emergencyIndicator))
                    .toFlowable()
                )
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(this::showBannerInfo,
                        error -> Log.e("error in listenToBannerInfo: %s", error.getMessage())
                ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmergencyIndicatorDataChangedEvent event) {
        Log.d("onEvent %s e911 state changed", event);
        reloadBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LimitsDataChangedEvent event) {
        Log.d("onEvent %s limits state changed", event);
        reloadBanner();
    }

    public void trackEnableSource(BaseAnalytics.SOURCE source){
        tamperAnalytics.trackE911BannerCta(source, userId);
    }

    public final void showBannerInfo(BannerInfo bannerInfo) {
        Log.verbose("current BannerInfo %s", bannerInfo);
        this.bannerInfo = bannerInfo;
        bannerInfoCache.put(this.userId, bannerInfo);
        // Hides first so a banner is not left on screen when the conditions below fail.
        getView().hideBanner();
        // Both must hold: with the indicator true but the store flag false after a dismissal, the
        // banner stays hidden and bannerState keeps its previous value.
        if (bannerStatusStore.isE911BannerShown(this.userId, parentPage) && bannerInfo.emergencyIndicator) {
            Log.info("show E911 limits/time-restrictions disabled");
            bannerState = BannerState.EMERGENCY_BANNER;
            getView().showBanner(bannerInfo.user.getDisplayName());
        }
    }

    @Override
    public void trackSourceForUser(BaseAnalytics.SOURCE source) {
        tamperAnalytics.trackE911BannerView(source, userId);
    }

    public enum BannerState {
        EMERGENCY_BANNER;
    }

    public class BannerInfo {
        public User user;
        public Boolean emergencyIndicator;

        public BannerInfo(User user, Boolean emergencyIndicator) {
            this.user = user;
            // A null indicator is stored as false, so the check in showBannerInfo never unboxes
            // null.
            this.emergencyIndicator = emergencyIndicator != null && emergencyIndicator;
        }

        @Override
        public String toString() {
            return "class BannerInfo {" +
                    " username: " + user.getDisplayName() +
                    " e911Indicator: " + emergencyIndicator +
                    "}";
        }
    }
}
