/*
 * Shows a landing screen for one user with two rows, location alerts and schedule checks, and
 * routes taps on them to a presenter. The Bundle constructor reads the user id and name and builds
 * a DaggerAlertLandingContract_Injector, whose presenter is handed out through
 * createPresenterInstance. createView binds the rows and banner container, onViewCreated fills in
 * the header and default subtitles, onAttach adds a location banner child controller, and
 * onDestroyView drops the view references. The presenter calls back through updateSubtitles and
 * the open and close methods, which navigate using the stored userId and userName.
 */
package com.fenlazo.locator.presentation.alertlanding;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.navigation.AdaptivePairingChildStatusAction;
import com.fenlazo.locator.presentation.maintabs.places.navigation.PlacesAction;
import com.fenlazo.locator.presentation.maintabs.places.navigation.ScheduleChecksListAction;
import com.fenlazo.locator.presentation.map.banner.LocationBannerView;
import com.fenlazo.ring.common.analytics.BaseAnalytics;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;

import com.avast.android.ui.enums.ColorStatus;
import com.bluelinelabs.conductor.Controller;

import java.util.Objects;

/**
 * Location Alert Landing screen which displays options for Location Alerts and Schedule Checks.
 */
public class AlertLandingView extends BaseToolbarController<AlertLandingContract.View, AlertLandingContract.Presenter>
      implements AlertLandingContract.View {

    /**
     * View references are set in createView and nulled in onDestroyView, so they are usable only
     * between those two callbacks.
     */
    public ScreenHeaderView headerView;
    public String userId;
    public String userName;
    public ActionRow locationAlertRow;
    public ActionRow scheduleCheckRow;
    public ViewGroup tamperBannerContainer;

    /**
     * Public constructor for direct instantiation.
     *
     * @param userId Target user ID.
     * @param userName Target user name.
     */
    public AlertLandingView(String userId, String userName) {
        // These keys must match the ones read back in the Bundle constructor, which sets userId,
        // userName and the injector from them.
        this(new BundleBuilder()
                .putString("stallone.USER_ID", userId)
                .putString("stallone.USER_NAME", userName)
                .build());
    }

    @Override
    public void openPlaces() {
        navigate(new PlacesAction(userId, userName));
    }

    @Override
    public void openAppControls(Source source) {
        startActivity(AppControlsActivity.createIntent(getActivity(), userId, userName, null, null, null, source));
        // When the closeActivityOnAppControls client flag is on, the activity hosting this screen
        // is finished after the App Controls activity is started.
        if (ClientFlags.get().closeActivityOnAppControls) {
            runOnActivity(activity -> activity.finish());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_alert_landing, container, false);
        headerView = view.findViewById(R.id.header_view);
        locationAlertRow = view.findViewById(R.id.location_alert_item);
        scheduleCheckRow = view.findViewById(R.id.schedule_check_item);
        tamperBannerContainer = view.findViewById(R.id.tamper_banner_container);

        // Clicks go to the presenter, which decides what to open; the lambda argument is ignored.
        locationAlertRow.setOnClickListener(__ -> getPresenter().onLocationAlertClicked());
        scheduleCheckRow.setOnClickListener(__ -> getPresenter().onScheduleCheckClicked());

        return view;
    }

    @Override
    public void updateSubtitles(int locationAlerts, int scheduleChecks) {
        // Each row shows an item count when it has items and the per-user default text otherwise.
        // For example, locationAlerts 3 gives the plural text for 3 and an active row, while 0
        // gives the default subtitle and an inactive row.
        setRowSubtitle(locationAlertRow, formatString(R.string.location_alerts_item_subtitle, new Object[]{userName}), locationAlerts);
        setRowActive(locationAlertRow, locationAlerts != 0);

        setRowSubtitle(scheduleCheckRow, formatString(R.string.schedule_check_item_subtitle, new Object[]{userName}), scheduleChecks);
        setRowActive(scheduleCheckRow, scheduleChecks != 0);
    }

    @Override
    public void close() {
        closeScreen();
    }

    @Override
    public String getSubTitle() {
        return userName;
    }

    @Override
    public String getTitle() {
        return getString(R.string.location_alerts_title);
    }

    @Override
    public void openScheduleChecks() {
        runOnActivity(activity -> navigate(new ScheduleChecksListAction(userId, userName)));
    }

    /**
     * Set in the Bundle constructor before any presenter is requested; createPresenterInstance
     * relies on it being non-null.
     */
    public AlertLandingContract.Injector injector;

    @Override
    public AlertLandingContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }

    /**
     * requireNonNull throws if getResources returns null. The plural lookup gets itemsCount twice,
     * once to pick the form and once as its format argument.
     */
    public final void setRowSubtitle(ActionRow row, String defaultSubtitle, int itemsCount) {
        Resources resources = Objects.requireNonNull(getResources());
        String subtitle;
        if (itemsCount != 0) {
            subtitle = resources.getQuantityString(R.plurals.alert_added, itemsCount, itemsCount);
        } else {
            subtitle = defaultSubtitle;
        }
        row.setSubtitle(subtitle);
    }

    /**
     * Public constructor for screen flow.
     *
     * @param args Screen Arguments Bundle
     */
    public AlertLandingView(Bundle args) {
        super(args);
        // These keys must match those written by the String constructor; a missing key leaves the
        // field null.
        this.userId = args.getString("stallone.USER_ID");
        this.userName = args.getString("stallone.USER_NAME");

        // The injector is wired to this user through UserIdModule, so every presenter it creates
        // targets userId; SdkProvisions.Companion.get supplies the services.
        this.injector = new DaggerAlertLandingContract_Injector.Builder()
                .setUserIdModule(new UserIdModule(userId))
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build();
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);

        // The same formatted title is used as the header text, inside the heading content
        // description and as an accessibility announcement.
        final String navButtonTitle = formatString(R.string.location_alerts_navigation_title, new Object[]{userName});

        headerView.setTitle(navButtonTitle);
        headerView.setContentDescription(formatString(R.string.content_desc_heading_level_one, new Object[]{navButtonTitle}));
        headerView.announceForAccessibility(navButtonTitle);
        headerView.setSubtitleVisibility(false);
        headerView.setUnderlinedSubTitleVisibility(false);

        // These default subtitles are replaced when updateSubtitles runs.
        locationAlertRow.setSubtitle(formatString(R.string.location_alerts_item_subtitle, new Object[]{userName}));
        scheduleCheckRow.setSubtitle(formatString(R.string.schedule_check_item_subtitle, new Object[]{userName}));
    }

    /**
     * The useSubtitleStatus client flag picks how a row is marked: either a ColorStatus of ACCENT
     * or NORMAL, or a text style for active or inactive subtitles.
     */
    public final void setRowActive(ActionRow row, boolean active) {
        if (ClientFlags.get().useSubtitleStatus) {
            ColorStatus subtitleStatus = active ?
                    ColorStatus.ACCENT :
                    ColorStatus.NORMAL;

            row.setSubtitleStatus(subtitleStatus);
        } else {
            int styleId = active ?
                    R.style.Ring_TextAppearance_RowSubtitlesActive :
                    R.style.Ring_TextAppearance_RowSubtitlesInactive;

            row.setSubtitleTextAppearance(styleId);
        }
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);

        // Clearing the references after the view is destroyed keeps this controller from holding
        // the old view hierarchy.
        headerView = null;
        locationAlertRow = null;
        scheduleCheckRow = null;
        tamperBannerContainer = null;
    }

    @Override
    public void openChildStatus(Source source) {
        navigate(new AdaptivePairingChildStatusAction(userId, userName, source));
        // The hosting activity is finished right after navigating, whereas in openAppControls this
        // depends on a client flag.
        runOnActivity(Activity::finish);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // RETAIN_DETACH keeps the view when the controller detaches; the banner is added into
        // tamperBannerContainer on each attach.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        addChildController(tamperBannerContainer,
                LocationBannerView.newInstance(userId, BaseAnalytics.SOURCE.LOCATION_ALERTS.name()),
                true);
    }
}
