/*
 * Runs a parent dashboard screen as a Conductor controller. It inflates one of two layouts
 * depending on the experimental-dashboard client flag, keeps a holder ViewGroup for each card, and
 * in onViewCreated fills the holders with child controllers or nested navigation actions, several
 * of them gated by client flags or presenter checks. The presenter comes from a Dagger injector
 * built in the constructor, and it drives the screen through the contract methods: holder
 * visibility, dialogs and navigation requests. Navigation requests are pushed onto actionSubject
 * or controllerSubject, and the throttled main-thread subscriptions made in onViewShown turn them
 * into navigation or activity launches. Holder fields are set in createView and nulled again in
 * onViewDestroyed.
 */
package com.fenlazo.locator.presentation.dashboard;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardSelectAgeAction;
import com.fenlazo.cni.contentfiltering.screens.survey.AppControlsSurveyMonkeyView;
import com.fenlazo.cni.webapp_platform.dashboard.WebAppCardView;
import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityDetailAction;
import com.fenlazo.endpointprotection.navigation.WebShieldCardWidgetAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel;
import com.fenlazo.locator.presentation.dashboard.basicinfo.BasicInfoView;
import com.fenlazo.locator.presentation.dashboard.callandtext.CallAndTextWidgetView;
import com.fenlazo.locator.presentation.dashboard.checkin.LastCheckinView;
import com.fenlazo.locator.presentation.dashboard.controls.AllControlsView;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerView;
import com.fenlazo.locator.presentation.dashboard.di.DaggerDashboardInjector;
import com.fenlazo.locator.presentation.dashboard.di.DashboardInjector;
import com.fenlazo.locator.presentation.dashboard.geofenceanomalies.card.GeofenceAnomalyCardView;
import com.fenlazo.locator.presentation.dashboard.location.LocationWidgetView;
import com.fenlazo.locator.presentation.dashboard.navigation.ActivitySummaryAction;
import com.fenlazo.locator.presentation.dashboard.navigation.AdaptivePairingChildStatusAction;
import com.fenlazo.locator.presentation.dashboard.navigation.ContactsAction;
import com.fenlazo.locator.presentation.dashboard.navigation.ContentFiltersAction;
import com.fenlazo.locator.presentation.dashboard.navigation.DnsUsageActivityAction;
import com.fenlazo.locator.presentation.dashboard.navigation.ExtraContentNestedAction;
import com.fenlazo.locator.presentation.dashboard.navigation.LocationAlertsAction;
import com.fenlazo.locator.presentation.dashboard.navigation.NetworkLocationMoreInfoAction;
import com.fenlazo.locator.presentation.dashboard.navigation.TrustContactsAction;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageActivityAction;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageLimitsAction;
import com.fenlazo.locator.presentation.dashboard.pauseinternet.PauseInternetView;
import com.fenlazo.locator.presentation.dashboard.pickmeup.PickMeUpParentCardView;
import com.fenlazo.locator.presentation.dashboard.pickmeup.experimental.PickMeUpParentCardViewExperimental;
import com.fenlazo.locator.presentation.dashboard.smartalerts.SmartAlertView;
import com.fenlazo.locator.presentation.dashboard.trustcontact.TrustContactCardView;
import com.fenlazo.locator.presentation.dashboard.unprovisioned.UnprovisionedView;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellPremiumView;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing.LocationMarketingView;
import com.fenlazo.locator.presentation.dashboard.useractivity.UserActivityCardView;
import com.fenlazo.locator.presentation.dashboard.useractivity.noteworthyevents.NoteworthyEventsWidgetView;
import com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp.ScreenTimeWidgetView;
import com.fenlazo.locator.presentation.map.navigation.LocationCheckinRecordAction;
import com.fenlazo.locator.presentation.map.navigation.MapAction;
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppIntroduceAction;
import com.fenlazo.multidevice.navigation.DashboardAssignDeviceAction;
import com.fenlazo.multidevice.navigation.DeviceListAction;
import com.fenlazo.multidevice.navigation.InvitedAction;
import com.fenlazo.multidevice.navigation.MultiDeviceFeatureCardAction;
import com.fenlazo.multidevice.navigation.PairAction;
import com.fenlazo.multidevice.navigation.ProtectOnTheGoCardAction;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.base.dashboard.ToTopScroller;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.CompoundGraphView;
import com.fenlazo.ring.commons.ui.RichDialogHelper;
import com.avast.android.ui.dialogs.RichDialog;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.NestedAction;
import com.fenlazo.screentime.common.presentation.navigation.ScreenTimeAction;
import com.fenlazo.util.ui.ViewUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the view side of the dashboard contract and as a ToTopScroller, so a host can send the
 * card list back to its start.
 */
public class DashboardView extends BaseViewController<DashboardContract.View,
        DashboardContract.Presenter> implements
        DashboardContract.View, ToTopScroller {

    /**
     * Scrolling container for all cards; scrollToTop moves it, and the suspended state (showToast)
     * hides it until hideError shows it again.
     */
    public NestedScrollView scrollView;
    public ViewGroup upsellPremiumHolder;
    public ViewGroup locationHolder;
    public ViewGroup pauseInternetHolder;
    public ViewGroup screenTimeHolder;
    public ViewGroup protectOnTheGoHolder;
    public ViewGroup cfSetupHolder;
    public ViewGroup smartAlertsHolder;
    public ViewGroup trustContactHolder;
    public ViewGroup lastCheckinHolder;
    public ViewGroup pickMeUpHolder;
    public ViewGroup userActivityHolder;
    public ViewGroup callAndTextHolder;
    /**
     * Target of a child router for the assign-device, invite and pair flows; lastActionClass
     * records which of those it last received.
     */
    public ViewGroup deviceListHolder;
    public ViewGroup pairViewHolder;
    public ViewGroup webShieldHolder;
    public ViewGroup multiDeviceFeatureCardHolder;
    public ViewGroup webAppActivityHolder;
    public ViewGroup anomalyAlertsHolder;
    public ViewGroup extraContentHolder;
    public ViewGroup noteworthyEventsHolder;

    /**
     * Resolved from resources in createView and returned by getUpsellTitle; stays null until the
     * first createView and is kept when the view is destroyed.
     */
    public String upsellTitle;

    public ViewGroup bannerContainer;

    /**
     * Shown in place of the banner and scroll content while a user is suspended (showToast), and
     * hidden again by hideError.
     */
    public ViewGroup suspendViewContainer;

    /**
     * Set by showTitle in experimental mode so that createDialogView can build the request-code-3
     * dialog text when the dialog asks for its custom view.
     */
    public String childName;

    /**
     * Guards pairViewHolder against re-navigating to the same flow. Only the class is compared,
     * and it goes back to null in showUpsellCard and showWarning so that the next request
     * navigates again.
     */
    public Class<? extends NestedAction> lastActionClass;

    /**
     * Queue of navigation actions; because it is a PublishSubject, actions emitted while no
     * subscriber is attached, such as before onViewShown, are not replayed later.
     */
    public PublishSubject<Action<?>> actionSubject = PublishSubject.create();

    /**
     * Queue of controllers to present in their own activity; like actionSubject, it delivers only
     * to subscribers present at emission time.
     */
    public PublishSubject<Controller> controllerSubject = PublishSubject.create();

    /**
     * Built once per controller instance and reused for field injection and for
     * createPresenterInstance.
     */
    public final DashboardInjector injector;

    /**
     * Delegates with a null bundle, so the same injector setup runs for both constructors.
     */
    public DashboardView() {
        this(null);
    }

    public DashboardView(Bundle args) {
        super(args);
        // The injector is built from the SdkProvisions singleton and injects this instance right
        // away, so injected members are ready before Conductor calls createView or asks for the
        // presenter.
        injector = new DaggerDashboardInjector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).build();
        injector.injectView(this);
    }

    @Override
    public void showLoading() {
        // Holder setters like this one dereference the field directly, so they need a live view;
        // after onViewDestroyed every holder is null.
        smartAlertsHolder.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        webAppActivityHolder.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        ViewUtils.setVisible(false, smartAlertsHolder);
    }

    @Override
    public void hideEmptyState() {
        ViewUtils.setVisible(false, trustContactHolder);
    }

    @Override
    public void showError() {
        lastCheckinHolder.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        // Restores the normal dashboard layout that showToast replaced: banner and scroll content
        // back, suspend container hidden.
        ViewUtils.setShown(true, bannerContainer);
        ViewUtils.setShown(true, scrollView);
        ViewUtils.setShown(false, suspendViewContainer);
    }

    @Override
    public void showUpsellCard() {
        // Cleared first so that a following selectUser or showUserFolder call is not skipped by
        // its lastActionClass guard.
        lastActionClass = null;
        Router router = childRouter(pairViewHolder);
        // An empty router has nothing to pop, so the reset is done only when a root controller
        // exists.
        if (router.hasRootController()) {
            router.popToRoot();
            // popToRoot leaves the root in place; setting an empty backstack then removes it too,
            // so the holder ends with no controller before it is hidden.
            router.setBackstack(java.util.Collections.emptyList(), null);
        }
        pairViewHolder.setVisibility(View.GONE);
    }

    @Override
    public void hideUpsellCard() {
        screenTimeHolder.setVisibility(View.GONE);
    }

    @Override
    public void showCardStates(CardStates cardStates) {
        // Each holder follows one flag from CardStates, except where noted below.
        ViewUtils.setVisible(cardStates.getShowLocationWidget(), locationHolder);
        // Call-and-text needs both flags; for example, showLocationWidget false with
        // showCallAndText true keeps the holder hidden.
        ViewUtils.setVisible(cardStates.getShowLocationWidget() && cardStates.getShowCallAndText(), callAndTextHolder);
        ViewUtils.setVisible(cardStates.getShowUpsellPremium(), upsellPremiumHolder);
        ViewUtils.setVisible(cardStates.getShowPauseInternet(), pauseInternetHolder);
        ViewUtils.setVisible(cardStates.getShowActivity(), userActivityHolder);
        // One activity flag drives both activity holders; onViewCreated fills only one of them,
        // depending on webAppCardEnabled.
        ViewUtils.setVisible(cardStates.getShowActivity(), webAppActivityHolder);
        ViewUtils.setVisible(cardStates.getShowContentFilteringSetup(), cfSetupHolder);
        ViewUtils.setVisible(cardStates.getShowDeviceList(), deviceListHolder);
        ViewUtils.setVisible(cardStates.getShowScreenTime(), screenTimeHolder);
        ViewUtils.setVisible(cardStates.getShowGeofenceAnomalyCard(), anomalyAlertsHolder);
        ViewUtils.setVisible(cardStates.getShowSmartAlerts(), smartAlertsHolder);
        ViewUtils.setVisible(cardStates.getShowLastCheckin(), lastCheckinHolder);
        ViewUtils.setVisible(cardStates.getShowPickMeUpCard(), pickMeUpHolder);
        // The banner container is reused here for the tamper banner flag, so this call and the
        // suspend-state methods both change its visibility.
        ViewUtils.setVisible(cardStates.getShowTamperBanner(), bannerContainer);
        ViewUtils.setVisible(cardStates.getShowTrustContactCard(), trustContactHolder);
        ViewUtils.setVisible(cardStates.getShowMultiDeviceFeatureCard(), multiDeviceFeatureCardHolder);
        ViewUtils.setVisible(cardStates.getShowExtraContentCard(), extraContentHolder);
        ViewUtils.setVisible(cardStates.getShowNoteworthyEvents(), noteworthyEventsHolder);
    }

    @Override
    public void showScreenTime() {
        // Dialog id 2 is handled in onDialogPositiveClick and onDialogNegativeClick
        dialogBuilder()
                .setTitle(R.string.dashboard_pair_dialog_title)
                .setMessage(R.string.dashboard_pair_dialog_content)
                .setCancelable(false)
                .setPositiveButton(R.string.pair_now)
                .setNegativeButton(R.string.literal_later)
                .setRequestCode(2)
                .show();
    }

    @Override
    public void hideScreenTime() {
        cfSetupHolder.setVisibility(View.GONE);
    }

    @Override
    public void scrollToTop() {
        // Smooth-scrolls to the origin rather than jumping, so repeated calls during the animation
        // restart it from the current position.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showWebAndAppIntroduction() {
        // Navigates directly instead of through actionSubject, so this action is not throttled and
        // does not wait for the onViewShown subscription.
        navigate(new WebAndAppIntroduceAction());
    }

    @Override
    public void hideUserActivityCard() {
        userActivityHolder.setVisibility(View.GONE);
    }

    @Override
    public DashboardContract.Presenter createPresenterInstance() {
        // The presenter is created by the same injector that injected this view.
        return injector.createPresenter();
    }

    @Override
    public void showTitle(String childName) {
        // Two paths show the same success texts: the experimental one through a custom dialog view
        // filled in createDialogView, the other through a standard title and message.
        if (ClientFlags.get().experimentalDashboardEnabled) {
            // Must be stored before show(), because createDialogView(3) reads childName when it
            // formats the title and message.
            this.childName = childName;
            customViewDialogBuilder().setPositiveButton(R.string.ok)
                .setCancelable(false)
                .setRequestCode(3)
                .show();
        } else {
            // Both strings are formatted with the child name as their argument.
            String title = getFormattedString(R.string.cf_setup_success, childName);
            String message = getFormattedString(R.string.cf_setup_success_message, childName);
            dialogBuilder()
                .setTitle(title)
                .setMessage((CharSequence) message)
                .setPositiveButton(R.string.pairing_complete_button_text)
                .show();
        }
    }

    @Override
    public void showMessage(String userId, String source) {
        // Wraps the user id and caller source with the USER_DASHBOARD source value and queues it;
        // the navigation itself happens in the onViewShown subscriber.
        OnboardSelectAgeAction action = new OnboardSelectAgeAction(Source.USER_DASHBOARD.getSourceValue(), userId, source);
        actionSubject.onNext(action);
    }

    @Override
    public void showTitledMessage(String title, String message, String userId) {
        // Like the other show methods that build an action, this only queues it, so it is
        // throttled together with every other queued action.
        DnsUsageActivityAction action = new DnsUsageActivityAction(title, message, userId);
        actionSubject.onNext(action);
    }

    @Override
    public void showLink(String userName, String query) {
        ActivitySummaryAction action = new ActivitySummaryAction(userName, query);
        actionSubject.onNext(action);
    }

    @Override
    public void showSubtitle(String title, String subtitle) {
        WebAppActivityDetailAction action = new WebAppActivityDetailAction(title, subtitle);
        actionSubject.onNext(action);
    }

    @Override
    public void selectUser(User user) {
        // Compares only the action class, so a second call for a different user is skipped until
        // lastActionClass is reset or replaced by another pair action.
        if (lastActionClass == DashboardAssignDeviceAction.class) {
            return;
        }
        // The holder is made visible before navigating, because showUpsellCard leaves it GONE.
        pairViewHolder.setVisibility(View.VISIBLE);
        lastActionClass = DashboardAssignDeviceAction.class;
        // Navigation goes into the holder's own child router, not the main router, so the flow
        // stays embedded in the dashboard.
        navigateInRouter(new DashboardAssignDeviceAction(user.getId(), user.getDisplayName()),
          childRouter(pairViewHolder));
    }

    @Override
    public void onViewDestroyed(View view) {
        // Conductor controllers outlive their views, so every holder reference is dropped here to
        // avoid keeping the destroyed view tree; upsellTitle and childName are kept.
        super.onViewDestroyed(view);
        scrollView = null;
        upsellPremiumHolder = null;
        locationHolder = null;
        pauseInternetHolder = null;
        screenTimeHolder = null;
        anomalyAlertsHolder = null;
        protectOnTheGoHolder = null;
        cfSetupHolder = null;
        smartAlertsHolder = null;
        userActivityHolder = null;
        callAndTextHolder = null;
        deviceListHolder = null;
        pairViewHolder = null;
        bannerContainer = null;
        suspendViewContainer = null;
        lastCheckinHolder = null;
        extraContentHolder = null;
        webShieldHolder = null;
        trustContactHolder = null;
        pickMeUpHolder = null;
        multiDeviceFeatureCardHolder = null;
        webAppActivityHolder = null;
        noteworthyEventsHolder = null;
    }

    @Override
    public void showWarning(String userId) {
        // Switches the displayed cards to another user without rebuilding them.
        Log.d("Dashboard cards now displaying info for userId: %s", userId);
        // Reset so that the pairing holder navigates again for the new user.
        lastActionClass = null;
        for (Router r : getChildRouters()) {
            // Routers whose controller under this tag is missing or does not implement
            // SwappableUserId are skipped; cards attached by addCard are always SwappableUserId,
            // while nested actions may not be.
            Controller current = r.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG");
            if (current instanceof SwappableUserId) {
                SwappableUserId d = (SwappableUserId) current;
                d.setNewUserId(userId);
            }
        }
    }

    @Override
    public void showNoteworthyEvents() {
        noteworthyEventsHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteworthyEvents() {
        noteworthyEventsHolder.setVisibility(View.GONE);
    }

    @Override
    public void showUpsellPremium() {
        upsellPremiumHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void runAction(Action<?> action) {
        // General entry point for the presenter to queue any action through the same throttled
        // path.
        actionSubject.onNext(action);
    }

    @Override
    public void dismissUpsell() {
        pauseInternetHolder.setVisibility(View.GONE);
    }

    @Override
    public void showUserItem(UserItemViewModel currentViewModel) {
        ViewUtils.setVisible(false, cfSetupHolder);
    }

    @Override
    public void hideUserItem(UserItemViewModel currentViewModel) {
        ViewUtils.setVisible(false, upsellPremiumHolder);
    }

    @Override
    public String getUpsellTitle() {
        // Returns the value cached by createView rather than resolving the string again.
        return upsellTitle;
    }

    @Override
    public void showUser(User user) {
        // Queues a map screen for this user.
        MapAction action = new MapAction(user);
        actionSubject.onNext(action);
    }

    @Override
    public void showToast(String displayName) {
        // Enters the suspended state: regular content hidden and the suspend container shown with
        // texts naming the user.
        ViewUtils.setShown(false, bannerContainer);
        ViewUtils.setShown(false, scrollView);
        ViewUtils.setShown(true, suspendViewContainer);
        TextView headerView =
                (TextView) suspendViewContainer.findViewById(R.id.user_line_suspend_header_text);
        // The header and body strings each take displayName as their format argument; hideError
        // reverses the visibility changes but leaves these texts in place.
        headerView.setText(getFormattedString(R.string.user_line_suspend_title, displayName));
        TextView bodyView =
                (TextView) suspendViewContainer.findViewById(R.id.user_line_suspend_body_text);
        bodyView.setText(getFormattedString(R.string.user_line_suspend_body, displayName));
    }

    @Override
    public void showUserCheckIn(User user, CheckIn checkIn) {
        LocationCheckinRecordAction action = new LocationCheckinRecordAction(user, checkIn);
        actionSubject.onNext(action);
    }

    @Override
    public void finishScreen() {
        // Requests fine location with request code 5; the same code is matched in
        // onPermissionsResult, which refreshes the dashboard.
        addDisposable(requestPermissionResults(5,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(results -> {
                    // Granted leads to onUpsellDismissed and refused leads to onBasicInfoClicked;
                    // the subscription is registered with addDisposable so it is tied to this
                    // controller's disposables.
                    if (results.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Log.d("Location permission granted");
                        getPresenter().onUpsellDismissed();
                    } else {
                        Log.e("Location permission NOT granted %s");
                        getPresenter().onBasicInfoClicked();
                    }
                }));

    }

    @Override
    public void showEventSource(String userName, String source, Source sourceType) {
        // The source type is passed through unchanged, so the destination knows where the request
        // came from.
        ContentFiltersAction action = new ContentFiltersAction(userName, source, sourceType);
        actionSubject.onNext(action);
    }

    @Override
    public void hideEventSource(String source, String profileId, Source sourceType) {
        AdaptivePairingChildStatusAction action =
                new AdaptivePairingChildStatusAction(source, profileId, sourceType);
        actionSubject.onNext(action);
    }

    @Override
    public void onDialogPositiveClick(int dialogId) {
        // Only the pair dialog (request code 2) reacts to the positive button, by reloading the
        // dashboard; other ids are ignored here.
        if (2 == dialogId) {
            getPresenter().loadDashboard();
        }
    }

    @Override
    public View createDialogView(int dialogId) {
        // Custom views exist only in experimental mode; in the other mode this always returns null
        // and the dialogs use their built-in title and message.
        if (ClientFlags.get().experimentalDashboardEnabled) {
            // Request code 3 is the pairing-success dialog from showTitle; its texts are rebuilt
            // from childName each time the view is created.
            if (dialogId == 3) {
                View contentView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pairing_succeed, null);
                String title = getFormattedString(R.string.cf_setup_success, childName);
                String message = getFormattedString(R.string.cf_setup_success_message, childName);
                ((TextView) contentView.findViewById(R.id.dialog_pairing_succeed_title)).setText(title);
                ((TextView) contentView.findViewById(R.id.dialog_pairing_succeed_message)).setText(message);
                return contentView;
            } else if (dialogId == -1) {
                View contentView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.dialog_web_app_activity, null);
                return contentView;
            }
        }
        // Any other id, or the non-experimental mode, falls back to no custom view.
        return null;
    }

    /**
     * Ids other than 2 fall through to the base handling, while onDialogPositiveClick silently ignores
     * them.
     */
    @Override
    public void onDialogNegativeClick(int dialogId) {
        if (2 == dialogId) {
            // The later button on the pair dialog only reports a dashboard view to the presenter,
            // without reloading.
            getPresenter().trackDashboardViewed();
        } else {
            super.onDialogNegativeClick(dialogId);
        }
    }

    @Override
    public void showStatusFlag(String userId, String displayName, boolean showActionBarProgress) {
        NetworkLocationMoreInfoAction action =
            new NetworkLocationMoreInfoAction(userId, displayName, showActionBarProgress);
        actionSubject.onNext(action);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;
        // The flag picks the layout; every lookup below runs unconditionally, and only
        // pickMeUpHolder is null-checked before use, in onViewCreated.
        if (ClientFlags.get().experimentalDashboardEnabled) {
            view = inflater.inflate(R.layout.view_dashboard_experimental, container, false);
        } else {
            view = inflater.inflate(R.layout.view_dashboard, container, false);
        }
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        upsellPremiumHolder = (ViewGroup) view.findViewById(R.id.dash_upsell_premium_holder);
        locationHolder = (ViewGroup) view.findViewById(R.id.dash_location_holder);
        pauseInternetHolder = (ViewGroup) view.findViewById(R.id.dash_pause_internet_holder);
        screenTimeHolder = (ViewGroup) view.findViewById(R.id.dash_screen_time_holder);
        webShieldHolder = (ViewGroup) view.findViewById(R.id.dash_web_shield_holder);
        protectOnTheGoHolder = (ViewGroup) view.findViewById(R.id.dash_protect_on_the_go_holder);
        cfSetupHolder = (ViewGroup) view.findViewById(R.id.dash_cf_setup_holder);
        smartAlertsHolder = (ViewGroup) view.findViewById(R.id.dash_smart_alerts_holder);
        trustContactHolder = (ViewGroup) view.findViewById(R.id.dash_trust_contact_holder);
        userActivityHolder = (ViewGroup) view.findViewById(R.id.dash_user_activity_holder);
        callAndTextHolder = (ViewGroup) view.findViewById(R.id.dash_call_and_text_holder);
        deviceListHolder = (ViewGroup) view.findViewById(R.id.dash_device_list_holder);
        pairViewHolder = (ViewGroup) view.findViewById(R.id.pair_view_holder);
        bannerContainer = (ViewGroup) view.findViewById(R.id.banner_container);
        suspendViewContainer = (ViewGroup) view.findViewById(R.id.suspend_view_container);
        lastCheckinHolder = (ViewGroup) view.findViewById(R.id.dash_last_checkin_holder);
        pickMeUpHolder = (ViewGroup) view.findViewById(R.id.dash_pickmeup_holder);
        multiDeviceFeatureCardHolder =
            (ViewGroup) view.findViewById(R.id.dash_multi_device_feature_card_holder);
        webAppActivityHolder = (ViewGroup) view.findViewById(R.id.dash_webapp_activity_holder);
        anomalyAlertsHolder = (ViewGroup) view.findViewById(R.id.dash_anomaly_alerts_holder);
        extraContentHolder = (ViewGroup) view.findViewById(R.id.dash_extra_content_holder);
        noteworthyEventsHolder = (ViewGroup) view.findViewById(R.id.dash_noteworthy_events_holder);
        // Cached here because resources are available once the view is being created.
        upsellTitle = getString(R.string.upsell_premium_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        // These three holders are looked up locally and not stored, so no contract method changes
        // their visibility.
        addCard((ViewGroup) view.findViewById(R.id.banner_container), new DashboardBannerView(), false);
        addCard((ViewGroup) view.findViewById(R.id.dash_basic_info_holder), new BasicInfoView(), false);
        addCard((ViewGroup) view.findViewById(R.id.dash_all_controls_holder), new AllControlsView(), false);
        // Passing true hides the holder first; for example, the location card stays GONE until
        // showCardStates reports showLocationWidget as true.
        addCard(locationHolder, new LocationWidgetView(), true);
        addCard(callAndTextHolder, new CallAndTextWidgetView(), true);
        addCard(pauseInternetHolder, new PauseInternetView(), true);
        addCard(upsellPremiumHolder, new UpsellPremiumView(), true);
        // Exactly one of the two activity cards is attached, so the holder left without a card has
        // no controller even when showCardStates makes it visible.
        if (ClientFlags.get().webAppCardEnabled) {
            addCard(webAppActivityHolder, new WebAppCardView(), false);
        } else {
            addCard(userActivityHolder, new UserActivityCardView(), true);
        }
        addCard(cfSetupHolder, new UnprovisionedView(), true);
        addCard(smartAlertsHolder, new SmartAlertView(), true);
        if (ClientFlags.get().geofenceAnomaliesEnabled) {
            addCard(anomalyAlertsHolder, new GeofenceAnomalyCardView(), false);
        }
        // The presenter is queried while the view is being built, so it must already exist when
        // onViewCreated runs.
        if (getPresenter().isScreenTimeEnabled()) {
            addCard(screenTimeHolder, new ScreenTimeWidgetView(), false);
        }
        if (ClientFlags.get().trustContactEnabled) {
            addCard(trustContactHolder, new TrustContactCardView(), false);
        }
        if (ClientFlags.get().lastCheckinEnabled) {
            addCard(lastCheckinHolder, new LastCheckinView(), false);
        }
        // The pick-me-up holder is the only holder checked for null, and its card type also
        // follows the experimental flag.
        if (pickMeUpHolder != null) {
            if (ClientFlags.get().experimentalDashboardEnabled) {
                addCard(pickMeUpHolder, new PickMeUpParentCardViewExperimental(), false);
            } else {
                addCard(pickMeUpHolder, new PickMeUpParentCardView(), false);
            }
        }
        // These cards come in as nested navigation actions into each holder's child router instead
        // of addCard, so they are not bound to SwappableUserId.
        navigateInRouter(new ExtraContentNestedAction(), childRouter(extraContentHolder));
        navigateInRouter(new WebShieldCardWidgetAction(), childRouter(webShieldHolder));
        if (ClientFlags.get().protectOnTheGoEnabled) {
            navigateInRouter(new ProtectOnTheGoCardAction(), childRouter(protectOnTheGoHolder));
        }
        if (ClientFlags.get().multiDeviceEnabled) {
            navigateInRouter(new DeviceListAction(), childRouter(deviceListHolder));
            navigateInRouter(new MultiDeviceFeatureCardAction(), childRouter(multiDeviceFeatureCardHolder));
        }
        if (getPresenter().isNoteworthyEventsEnabled()) {
            addCard(noteworthyEventsHolder, new NoteworthyEventsWidgetView(), false);
        }
    }

    @Override
    public void setCurrentViewModel(UserItemViewModel currentViewModel) {
        // Passes the selection through to the presenter without changing any view state.
        getPresenter().setCurrentViewModel(currentViewModel);
    }

    @Override
    public void showGroupUserState(Group group, User user, boolean groupUserState) {
        UsageLimitsAction action = new UsageLimitsAction(group, user, groupUserState);
        actionSubject.onNext(action);
    }

    @Override
    public void showGraph(String title, String subTitle, String source,
                          CompoundGraphView.GraphType graphType) {
        UsageActivityAction action = new UsageActivityAction(title, subTitle, source, graphType);
        actionSubject.onNext(action);
    }

    @Override
    public void showNewFeature(NewFeatureModel model) {
        // In experimental mode only the positive text comes from the model; title and content come
        // from the layout that createDialogView returns for request code -1.
        if (ClientFlags.get().experimentalDashboardEnabled) {
            customViewDialogBuilder().setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setRequestCode(-1)
                .setPositiveButton(model.getPositiveText())
                .show();
        } else {
            Activity activity = requireActivity();
            RichDialog.Builder dialogBuilder =
                (RichDialog.Builder) RichDialogHelper.Companion.createBuilder(activity, this)
                    .setRequestCode(-1);
            dialogBuilder.setShowCloseButton(false);
            RichDialog.Builder tagableBuilder =
                (RichDialog.Builder) dialogBuilder
                    .withTag(model.getTag());
            // Zero means no image or background color, so these setters are skipped and the
            // builder keeps its defaults.
            if (model.getImage() != 0) {
                tagableBuilder.setImage(model.getImage());
            }
            if (model.getBackgroundColor() != 0) {
                tagableBuilder.setImageBackgroundColor(model.getBackgroundColor());
            }
            // Empty or null texts are skipped, so a model with only a positive text shows a single
            // button.
            if (!TextUtils.isEmpty(model.getTitle())) {
                tagableBuilder.setTitle(model.getTitle());
            }
            if (!TextUtils.isEmpty(model.getMessage())) {
                tagableBuilder.setMessage((CharSequence) model.getMessage());
            }
            if (!TextUtils.isEmpty(model.getPositiveText())) {
                tagableBuilder.setPositiveButton(model.getPositiveText());
            }
            if (!TextUtils.isEmpty(model.getNegativeText())) {
                tagableBuilder.setNegativeButton(model.getNegativeText());
            }
            // The buttons orientation becomes 0 only when both button texts are present and the
            // orientation is HORIZONTAL. If either text is empty, or both are present with any
            // other orientation, it is 1. For example, a positive text of "OK" with an empty
            // negative text gives 1.
            if (TextUtils.isEmpty(model.getPositiveText()) || TextUtils.isEmpty(
                model.getNegativeText())) {
                tagableBuilder.setButtonsOrientation(1);
            } else {
                tagableBuilder.setButtonsOrientation(
                    !NewFeatureModel.ButtonOrientation.HORIZONTAL.equals(model.getButtonOrientation()) ? 1 : 0);
            }
            tagableBuilder.show();
        }
    }

    @Override
    public void presentController(Controller viewController) {
        // Queues the controller; the onViewShown subscription launches it in its own
        // RingNavigatorActivity instead of pushing it onto this router.
        controllerSubject.onNext(viewController);
    }

    @Override
    public void showUpsellForUser(UpsellSource source, User user) {
        // The upsell screen receives the user's id and display name, not the User object.
        presentController(new LocationMarketingView(source, user.getId(), user.getDisplayName()));
    }

    @Override
    public void showJsonPayload(String jsonPayload, JSONObject jsonObject) {
        // The survey screen receives both the raw payload and the parsed JSON object.
        presentController(new AppControlsSurveyMonkeyView(jsonPayload, jsonObject));
    }

    @Override
    public void showGroupUser(Group group, User user) {
        TrustContactsAction action = new TrustContactsAction(group, user);
        actionSubject.onNext(action);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }

    @Override
    public void onSurveyCompleted(String filter, String response) {
    }

    @Override
    public void showUserFolder(User user, boolean pair, Folder folder) {
        // The holder is shown before the guards, so it becomes visible even when the call returns
        // early.
        pairViewHolder.setVisibility(View.VISIBLE);
        // pair true opens the invite flow, false opens the pair flow; each is skipped when it is
        // already the last action.
        if (pair) {
            if (lastActionClass == InvitedAction.class) {
                return;
            }
            String displayName = user.getDisplayName();
            String folderId = null;
            String userId = user.getId();
            // A folder overrides the user's data; for example, with a null folder the name and id
            // come from the user and folderId stays null.
            if (folder != null) {
                displayName = folder.getDisplayName();
                userId = folder.getUserId();
                folderId = folder.getId();
            }
            lastActionClass = InvitedAction.class;
            navigateInRouter(new InvitedAction(Source.DASHBOARD.getSourceValue(), folderId, displayName, null, userId, false),
              childRouter(pairViewHolder));
        } else {
            if (lastActionClass == PairAction.class) {
                return;
            }
            lastActionClass = PairAction.class;
            navigateInRouter(new PairAction(Source.DASHBOARD.getSourceValue(), user.getId(), user.getDisplayName()),
              childRouter(pairViewHolder));
        }
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);

        // Subscribed each time the view is shown, with both streams throttled; for example,
        // actions at 0, 300 and 900 ms navigate at 0 and 900, while the one at 300 falls inside
        // the first 800 ms window and is dropped.
        addDisposable(actionSubject.observeOn(Rx2Schedulers.mainThread())
          .throttleFirst(800, TimeUnit.MILLISECONDS)
          .subscribe((io.reactivex.functions.Consumer<Action<?>>) action -> {
              navigate(action);
          }));

        addDisposable(controllerSubject.observeOn(Rx2Schedulers.mainThread())
          .throttleFirst(800, TimeUnit.MILLISECONDS)
          .subscribe((io.reactivex.functions.Consumer<Controller>) controller -> {
              // The controller is launched through RingNavigatorActivity using the activity given
              // by withActivity.
              withActivity(activity -> RingNavigatorActivity.Companion.launch(activity, controller));
          }));
    }

    // Attaches a card controller to its holder, hiding the holder first when asked to
    public final <T extends Controller & SwappableUserId> void addCard(ViewGroup layout, T controller, boolean
      autoOffset) {
        // Hidden holders wait for showCardStates or a show method before they appear.
        if (autoOffset) {
            layout.setVisibility(View.GONE);
        }
        // The bound on T makes sure every card attached this way can later be switched to another
        // user by showWarning.
        super.attachChildController(layout, controller);
    }

    @Override
    public void setUserEnabled(User user, boolean enabled) {
        // Only the user is passed to the alerts screen.
        LocationAlertsAction action = new LocationAlertsAction(user);
        actionSubject.onNext(action);
    }

    @Override
    public void runOnActivity(io.reactivex.functions.Consumer<Activity> runnable) {
        try {
            // Consumer.accept declares a checked Exception, so any failure is rethrown unchecked;
            // the consumer receives whatever getActivity returns at call time.
            runnable.accept(getActivity());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void hideGroupUser(Group group, User user) {
        ContactsAction action = new ContactsAction(group, user);
        actionSubject.onNext(action);
    }

    @Override
    public void hideUser(User user) {
        // Queues the screen-time screen for this user through the throttled action stream.
        ScreenTimeAction action = new ScreenTimeAction(user);
        actionSubject.onNext(action);
    }


    @Override
    public void onPermissionsResult(int request, String... permissions) {
        // Only request code 5, the location request from finishScreen, triggers a dashboard
        // refresh.
        if (request == 5) {
            getPresenter().refreshDashboard();
        }
    }
}
