/*
 * Drives the content-filtering marketing screen. When the view shows, it logs a landing event,
 * looks up the user, and then fills the toolbar, header, body and button text on the UI thread,
 * choosing them by source and a per-user flag. When the user taps get started, it logs a
 * call-to-action event and asks the view to go to the age step with source, userId and
 * displayName. getType supplies a type string, resolved from source, to both analytics calls.
 */
package com.fenlazo.cni.contentfiltering.screens.setup;

import com.fenlazo.cni.util.SourceUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;

import javax.inject.Inject;

public class AppControlsSetupPresenter extends BasePresenter<AppControlsSetupContract.View> implements AppControlsSetupContract.Presenter {

    public final String source;
    public String userId;
    public String displayName;
    public UserFinderService userFinderService;
    public final CFOnboardingEvents events;
    public ResourceProvider resourceProvider;

    @Inject
    public AppControlsSetupPresenter(String source,
                                     String userId,
                                     String displayName,
                                     UserFinderService userFinderService,
                                     CFOnboardingEvents events,
                                     ResourceProvider resourceProvider) {
        this.source = source;
        this.userId = userId;
        this.displayName = displayName;
        this.userFinderService = userFinderService;
        this.events = events;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Maps source to a type string resource through SourceUtil and resolves that resource through
     * the ResourceProvider on every call.
     */
    private String getType() {
        return resourceProvider.getString(SourceUtil.getTypeResId(source));
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();
        // The landing event is tracked before the lookup starts, so it fires even when the lookup
        // fails.
        events.trackOnboardingLandingView(source, getType(), userId);

        // The lookup result is mapped to User.isCarrierAgnostic and delivered on the UI scheduler
        // because updateMarketingContent writes to the view. The subscription is handed to
        // addDisposable.
        addDisposable(userFinderService.findUser(userId)
                .map(User::isCarrierAgnostic)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::updateMarketingContent, throwable -> {
                    // After a failed lookup the content is still filled, but with false, so the
                    // MAP_BANNER override below cannot apply.
                    Log.log("User lookup failed: %s", throwable);
                    updateMarketingContent(false);
                }));
    }

    @Override
    public void onGetStartedClicked() {
        events.trackOnboardingLandingViewCTA(source, getType(), userId);
        getView().navigateToOnboardAge(source, userId, displayName);
    }

    public final void updateMarketingContent(boolean isVerizon) {
        Log.log("Created AppControlsSetupView, from source %s", source);
        String headerText = getString(R.string.cf_marketing_header);
        String bodyText = getString(R.string.cf_marketing_subtitle);

        // With showSetupToolbarTitle off the title is null. Otherwise source is compared in turn
        // against each Source value: for example, MAP_DETAIL_BANNER yields the same
        // direct_pair_map_title as MAP_BANNER, and an unmatched source gets content_filters.
        // source must not be null, since equals is called on it.
        String titleText = ClientFlags.get().showSetupToolbarTitle ?
                source.equals(Source.PAUSE_INTERNET.getSourceValue()) ? getString(R.string.pause_internet) :
                        source.equals(Source.MAP_BANNER.getSourceValue()) ? getString(R.string.direct_pair_map_title) :
                                source.equals(Source.MAP_DETAIL_BANNER.getSourceValue()) ? getString(R.string.direct_pair_map_title) :
                                        source.equals(Source.LOCATION_ALERTS.getSourceValue()) ? getString(R.string.location_alerts_item_title) :
                                                source.equals(Source.SCHEDULED_LOCATION_ALERTS.getSourceValue()) ? getString(R.string.schedule_check_header_title) :
                                                        source.equals(Source.DASHBOARD_USAGE_LIMITS.getSourceValue()) ? getString(R.string.controls_usage_limits) :
                                                                source.equals(Source.WEB_APP_ACTIVITY.getSourceValue()) ? getString(R.string.direct_pair_web_and_app_title) :
                                                                    getString(R.string.content_filters) : null;

        // The display name appears next to the title only when showSetupToolbarName is set;
        // otherwise the view receives null.
        String toolbarUsername = ClientFlags.get().showSetupToolbarName ? displayName : null;

        // WEB_APP_ACTIVITY wins whatever the lookup returned. The map-banner copy needs both a
        // true flag and the MAP_BANNER source. Any other case keeps the default marketing strings
        // and leaves the button text unchanged.
        if (source.equals(Source.WEB_APP_ACTIVITY.getSourceValue())) {
            headerText = getString(SourceUtil.getHeaderResId(source));
            bodyText = getString(SourceUtil.getBodyResId(source));
            getView().setButtonText(getString(R.string.cf_pair_kid_phone));
        } else if (isVerizon & source.equals(Source.MAP_BANNER.getSourceValue())) {
            headerText = getString(R.string.direct_pair_dashboard_map_banner_title);
            // The body is formatted with displayName through String.format below.
            bodyText = getString(R.string.direct_pair_dashboard_map_banner_subtitle);
            getView().setButtonText(getString(R.string.cf_pair_kid_phone));
        }
        getView().setToolbarTitles(titleText, toolbarUsername);
        // Both texts are used as format strings with displayName as the only argument, so
        // whichever resource was chosen above can hold a placeholder for the name.
        getView().setHeader(String.format(headerText, displayName), String.format(bodyText, displayName));
    }
}
