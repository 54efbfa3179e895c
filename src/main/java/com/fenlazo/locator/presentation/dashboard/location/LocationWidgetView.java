/*
 * Runs the dashboard widget that shows one person's last known location over a small map, along
 * with text lines, a location-type indicator, a progress area and a banner. A presenter is built
 * through a Dagger component and receives every tap; it then calls back into the show, hide and
 * set methods here to update the views. The view fields are bound in createView and set back to
 * null in onDestroyView, so callbacks can only touch them between those two calls. showMessage and
 * showDistance act only when showPlaceName or showTitle has already made a title or address line
 * visible. The ctaVisible flag is shared across the banner methods and decides whether the
 * call-to-action banner or the unable-to-update banner wins.
 */
package com.fenlazo.locator.presentation.dashboard.location;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAdaptivePairingChecklistAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.RequestPersonDetailsViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.navigation.NetworkLocationMoreInfoAction;
import com.fenlazo.locator.presentation.map.conductor.BaseMapViewController;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.geo.map.CameraController;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.common.util.HtmlCompat;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.util.ui.ViewUtils;

/**
 * Acts as the widget's map controller and as the presenter's view, and also forwards a swapped
 * user id to the presenter.
 */
public class LocationWidgetView extends BaseMapViewController<LocationWidgetContract.View, LocationWidgetContract.Presenter>
        implements LocationWidgetContract.View, SwappableUserId {

    // UI
    public ViewGroup locationDescriptionLayout;
    public TextView mapDescription;
    public TextView cityState;
    public TextView timeAccuracyDescription;
    public LinearLayout timeAccuracyDescriptionLayout;
    public TextView accuracyLink;
    public ViewGroup mapViewAndProgressBar;
    public ViewGroup relocatingProgressView;
    public View relocatingProgressBar;
    public TextView relocatingProgressText;
    public View banner;
    public View bannerHeaderImage;
    public TextView bannerText;
    public View bannerAction;
    public ImageView locationIndicator;

    /**
     * Set to true once showCallToAction shows a non-NONE action and set back to false only by
     * showRefreshing. While it is true, showUnableToUpdateLocationBanner leaves the banner alone.
     */
    public boolean ctaVisible = false;

    @Override
    public LocationWidgetContract.Presenter createPresenterInstance() {
        // Builds a new component on every call, supplies it with the shared SdkProvisions, and
        // takes the presenter from the Injector interface declared at the end of this class.
        return new DaggerLocationWidgetView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .providePresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView;

        // The client flag picks between two layouts. Both must declare the same ids, because the
        // lookups below do not depend on the flag.
        if (ClientFlags.get().experimentalDashboard) {
            rootView = inflater.inflate(R.layout.dashboard_location_widget_experimental, container, false);
        } else {
            rootView = inflater.inflate(R.layout.dashboard_location_widget, container, false);
        }

        locationDescriptionLayout = rootView.findViewById(R.id.location_description_layout);
        mapDescription = rootView.findViewById(R.id.map_description);
        cityState = rootView.findViewById(R.id.city_state);
        timeAccuracyDescription = rootView.findViewById(R.id.time_accuracy_description);
        timeAccuracyDescriptionLayout = rootView.findViewById(R.id.time_accuracy_description_layout);
        accuracyLink = rootView.findViewById(R.id.accuracy_link);
        mapViewAndProgressBar = rootView.findViewById(R.id.map_view_and_progress_bar);
        relocatingProgressView = rootView.findViewById(R.id.relocating_progress_view);
        relocatingProgressBar = rootView.findViewById(R.id.relocating_progress_bar);
        relocatingProgressText = rootView.findViewById(R.id.relocating_progress_text);
        banner = rootView.findViewById(R.id.location_widget_banner);
        bannerHeaderImage = rootView.findViewById(R.id.location_widget_banner_header_image);
        bannerText = rootView.findViewById(R.id.location_widget_banner_text);
        bannerAction = rootView.findViewById(R.id.location_widget_banner_action);
        locationIndicator = rootView.findViewById(R.id.location_indicator);

        View clickGrabber = rootView.findViewById(R.id.click_grabber);
        // Taps on the click grabber, the map area and the description container all lead to the
        // same network-locate request. Only the indicator icon triggers a refresh.
        clickGrabber.setOnClickListener(v -> getPresenter().onNetworkLocateRequested());
        mapViewAndProgressBar.setOnClickListener(v -> getPresenter().onNetworkLocateRequested());

        // Relabels the grabber's standard click action with the "open" string, so accessibility
        // services announce what a tap does rather than a generic click.
        ViewCompat.setAccessibilityDelegate(clickGrabber, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                        getText(R.string.accessibility_action_open)));
            }
        });

        rootView.findViewById(R.id.map_description_container).setOnClickListener(v -> getPresenter().onNetworkLocateRequested());
        locationIndicator.setOnClickListener(v -> getPresenter().refreshLocation());

        return rootView;
    }

    @Override
    public void applyAutoZoomPadding() {
        // Runs after the base padding so that the widget's own dimension takes effect. It is
        // skipped when resources or the camera controller are not available.
        super.applyAutoZoomPadding();
        final Resources resources = getResources();
        final CameraController mapController = mapProvider.getCameraController();
        if (resources != null && mapController != null) {
            mapController.setAutoZoomPadding(resources.getDimension(R.dimen.map_widget_auto_zoom_padding));
        }
    }

    @Override
    public void onDestroyView(View view) {
        // The presenter is told first, while the views are still bound. The references are then
        // dropped before the base class tears down the view.
        getPresenter().onFinishClicked();
        locationDescriptionLayout = null;
        mapDescription = null;
        cityState = null;
        timeAccuracyDescription = null;
        mapViewAndProgressBar = null;
        relocatingProgressView = null;
        relocatingProgressBar = null;
        relocatingProgressText = null;
        banner = null;
        bannerHeaderImage = null;
        bannerText = null;
        bannerAction = null;
        super.onDestroyView(view);
    }

    @Override
    public void showUnableToUpdateLocationBanner() {
        // A visible call to action takes precedence over this banner
        if (!ctaVisible) {
            // Shows the header image that showCallToAction hides.
            bannerHeaderImage.setVisibility(View.VISIBLE);
            bannerText.setText(R.string.unable_to_update_location_banner_title);
            // Removes any listener left by an earlier call to action, so tapping the warning text
            // no longer reaches handleCallToAction.
            bannerText.setOnClickListener(null);
            bannerText.setClickable(false);
            if (ClientFlags.get().experimentalDashboard) {
                // With the experimental flag the action takes no space at all. Otherwise INVISIBLE
                // keeps its space in the layout but hides it.
                bannerAction.setVisibility(View.GONE);
            } else {
                bannerAction.setVisibility(View.INVISIBLE);
            }
            banner.setVisibility(View.VISIBLE);
            if (ClientFlags.get().experimentalDashboard) {
                banner.setBackgroundColor(WhereUtil.getColorFromAttr(getViewContext(), R.attr.colorOnBackgroundSecondary));
                TextViewCompat.setTextAppearance(bannerText,
                        WhereUtil.getResourceIdFromAttr(getViewContext(), R.attr.textAppearanceBody2Inverse));
            } else {
                banner.setBackgroundResource(R.color.map_banner_action_background);
            }
        }
    }

    @Override
    public void clearMapState() {
        ViewUtils.setVisible(false, locationIndicator);
    }

    @Override
    public void setLoading(boolean loading) {
        // The progress view and bar are always made visible; the flag only controls the text. They
        // are hidden again by hideProgress, hideCallToAction and showAddress.
        relocatingProgressView.setVisibility(View.VISIBLE);
        relocatingProgressText.setVisibility(loading ? View.VISIBLE : View.GONE);
        relocatingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        Log.d("showUI time %s", message);

        // Acts only if a title or address line is showing. An empty message collapses the whole
        // time/accuracy row; otherwise the message, parsed as HTML, fills the row while the link
        // stays hidden but keeps its space.
        if (mapDescription.getVisibility() == View.VISIBLE || cityState.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(message)) {
                timeAccuracyDescriptionLayout.setVisibility(View.GONE);
            } else {
                locationDescriptionLayout.setVisibility(View.VISIBLE);
                timeAccuracyDescriptionLayout.setVisibility(View.VISIBLE);
                timeAccuracyDescription.setVisibility(View.VISIBLE);
                timeAccuracyDescription.setText(HtmlCompat.from(message));
                accuracyLink.setVisibility(View.INVISIBLE);
            }
        } else {
            timeAccuracyDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewUserId(String newUserId) {
        // Guarded so that a user swap arriving while no presenter exists is silently dropped.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(newUserId);
        }
    }

    @Override
    public void showRefreshing() {
        // Clearing the flag lets a later showUnableToUpdateLocationBanner take over the banner
        // again.
        ctaVisible = false;
        this.banner.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String address) {
        Log.d("showUI unable to locate %s", mapDescription);
        // The title is always the fixed last-known-location string, whatever address is given. The
        // address only controls the second line.
        mapDescription.setText(R.string.last_known_location_title);
        mapDescription.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(address)) {
            cityState.setVisibility(View.GONE);
        } else {
            locationDescriptionLayout.setVisibility(View.VISIBLE);
            cityState.setVisibility(View.VISIBLE);
            cityState.setText(HtmlCompat.from(address));
        }
    }

    @Override
    public void showPlaceName(String placeName, String address, boolean isExactLocation) {
        Log.d("showUI location %s/%s", placeName, address);
        // An empty place name hides the title and leaves the map's enabled state as it was. A
        // non-empty one disables the map for an exact location and enables it otherwise.
        if (TextUtils.isEmpty(placeName)) {
            mapDescription.setVisibility(View.GONE);
        } else {
            setMapEnabled(!isExactLocation);
            locationDescriptionLayout.setVisibility(View.VISIBLE);
            mapDescription.setVisibility(View.VISIBLE);
            mapDescription.setText(HtmlCompat.from(placeName));
            final Activity activity = getActivity();
            if (activity != null) {
                // The text colour is reset only when an activity is available.
                mapDescription.setTextColor(ContextCompat.getColor(activity, R.color.ui_text_primary));
            }
        }

        if (TextUtils.isEmpty(address)) {
            cityState.setVisibility(View.GONE);
        } else {
            locationDescriptionLayout.setVisibility(View.VISIBLE);
            cityState.setVisibility(View.VISIBLE);
            cityState.setText(HtmlCompat.from(address));
        }
    }

    @Override
    public void showCallToAction(LocationWidgetContract.CallToAction callToAction) {
        // NONE hides the banner and clears ctaVisible through showRefreshing.
        if (callToAction == LocationWidgetContract.CallToAction.NONE) {
            showRefreshing();
        } else {
            @StringRes final int resourceId;
            // Groups CARRIER_AGNOSTIC and PAIR_TABLET together. For example, PAIR_TABLET gives the
            // pair-to-enable text, FINISH_ADAPTIVE_PAIRING gives the adaptive pairing text, and
            // any other non-NONE value gives the generic pair text.
            final boolean cta = callToAction == LocationWidgetContract.CallToAction.CARRIER_AGNOSTIC
                    || callToAction == LocationWidgetContract.CallToAction.PAIR_TABLET;

            if (cta) {
                resourceId = R.string.dashboard_location_pair_to_enable_cta;
            } else if (callToAction == LocationWidgetContract.CallToAction.FINISH_ADAPTIVE_PAIRING) {
                resourceId = R.string.adaptive_pairing_dashboard_location_pair_cta;
            } else {
                resourceId = R.string.dashboard_location_pair_cta;
            }

            ctaVisible = true;
            bannerHeaderImage.setVisibility(View.GONE);
            bannerText.setText(resourceId);
            bannerText.setClickable(true);
            // A tap on the banner text always passes the captured call to action to
            // handleCallToAction, whichever branch below runs.
            bannerText.setOnClickListener(v ->
                    getPresenter().handleCallToAction(callToAction));
            this.banner.setVisibility(View.VISIBLE);

            if (ClientFlags.get().experimentalDashboard) {
                TextViewCompat.setTextAppearance(bannerText,
                        WhereUtil.getResourceIdFromAttr(getViewContext(), R.attr.textAppearanceBody2));
                banner.setBackgroundColor(WhereUtil.getColorFromAttr(getViewContext(), R.attr.colorStatusAttention));
                bannerAction.setVisibility(View.VISIBLE);
                // For the two grouped values the action icon is deactivated and left out of
                // accessibility. For the rest it is activated and exposed.
                bannerAction.setActivated(!cta);
                bannerAction.setImportantForAccessibility(cta ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                // In the experimental layout the action icon always reports a location-state
                // change, whatever the call to action is.
                bannerAction.setOnClickListener(v -> getPresenter().onLocationStateChanged());

            } else {
                bannerAction.setVisibility(View.VISIBLE);
                bannerAction.setActivated(!cta);
                bannerAction.setImportantForAccessibility(cta ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                bannerAction.setOnClickListener(v -> {
                    final boolean isCarrierAgnostic = callToAction == LocationWidgetContract.CallToAction.CARRIER_AGNOSTIC;
                    // The check runs at tap time, so a flag change after the banner is shown still
                    // applies. For example, PAIR_TABLET with the flag on goes to
                    // onLocationStateChanged, while CARRIER_AGNOSTIC always goes to
                    // handleCallToAction.
                    if (ClientFlags.get().locationStateCtaEnabled && !isCarrierAgnostic) {
                        getPresenter().onLocationStateChanged();
                    } else {
                        getPresenter().handleCallToAction(callToAction);
                    }
                });
                banner.setBackgroundResource(R.color.dashboard_btn_action);
            }
        }
    }

    @Override
    public void hideCallToAction() {
        // Hides only the progress view and shows the description block; the banner keeps its
        // current state.
        relocatingProgressView.setVisibility(View.GONE);
        locationDescriptionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDistance(String date, String distance) {
        Log.d("showUI time %s - %s", date, distance);
        // Shares showMessage's precondition on the title and address lines. Here, though, an empty
        // date or no visible line hides the whole time/accuracy row.
        if (mapDescription.getVisibility() == View.VISIBLE || cityState.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(date)) {
                timeAccuracyDescriptionLayout.setVisibility(View.GONE);
            } else {
                locationDescriptionLayout.setVisibility(View.VISIBLE);
                timeAccuracyDescription.setVisibility(View.VISIBLE);
                accuracyLink.setVisibility(View.VISIBLE);
                // The date is placed into the time-title format string and parsed as HTML. The
                // distance becomes the link text.
                timeAccuracyDescription.setText(HtmlCompat.from(getFormattedString(R.string.dashboard_time_title, date)));
                accuracyLink.setText(HtmlCompat.from(distance));
                // Tapping the distance link calls onViewResumed on the presenter.
                accuracyLink.setOnClickListener(v -> presenter.onViewResumed());
            }
        } else {
            timeAccuracyDescriptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocationSource(User user, Source source) {
        // Passes the source's value together with the user's id and display name into the
        // onboarding checklist action.
        showAction(new OnboardAdaptivePairingChecklistAction(source.getSourceValue(),
                user.getId(), user.getDisplayName()));
    }

    @Override
    public void showUser(User user) {
        // Only posts a request on the event bus; opening the details is left to whichever
        // subscriber handles it.
        EventBus.getDefault().post(new RequestPersonDetailsViewEvent(user));
    }

    @Override
    public void setLocationTypeIndicator(boolean deviceType) {
        // true selects the device icon with the GPS description, and false selects the network
        // icon and description. In both cases the indicator is then shown; clearMapState hides it
        // again.
        if (deviceType) {
            locationIndicator.setImageResource(R.drawable.ic_device_indicator);
            locationIndicator.setContentDescription(getString(R.string.content_desc_gps_indicator));
        } else {
            locationIndicator.setImageResource(R.drawable.ic_network_indicator);
            locationIndicator.setContentDescription(getString(R.string.content_desc_network_indicator));
        }
        ViewUtils.setVisible(true, locationIndicator);
    }

    @Override
    public void setButtonsEnabled(boolean enabled, boolean locationDisabled) {
        // Clears the title, address and time lines and shows the progress area. The map is enabled
        // unless location is disabled, and the first flag only controls whether the progress text
        // appears.
        setMapEnabled(!locationDisabled);
        cityState.setVisibility(View.GONE);
        mapDescription.setVisibility(View.GONE);
        timeAccuracyDescription.setVisibility(View.GONE);
        setLoading(enabled);
    }

    @Override
    public void showAddress(String address, String city, boolean disableMap) {
        Log.d("showUI failedLocate %s/%s", address, city);
        setMapEnabled(!disableMap);
        // Ends any progress display before filling in the text.
        relocatingProgressView.setVisibility(View.GONE);
        locationDescriptionLayout.setVisibility(View.VISIBLE);
        // The address is shown as the place name and the city as the address line, and it is
        // treated as an exact location only when the map is to be disabled.
        showPlaceName(address, city, disableMap);
        // Set after showPlaceName so the time line and link stay hidden but keep their space,
        // whatever was shown before.
        timeAccuracyDescription.setVisibility(View.INVISIBLE);
        accuracyLink.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        relocatingProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showUserLocation(User user, Source source, boolean fromPlaceDetails) {
        // Posts a content-filters request with the user, source and whether it came from place
        // details.
        EventBus.getDefault().post(new RequestContentFiltersViewEvent(user, source, fromPlaceDetails));
    }

    @Override
    public void showUserLocationState(User user, boolean fromPlaceDetails) {
        showAction(new NetworkLocationMoreInfoAction(user, fromPlaceDetails));
    }

    @Override
    public boolean isMapInteractive() {
        // Tells the base map controller that the widget's map ignores gestures and has no toolbar.
        return false;
    }

    @Override
    public boolean isToolbarHidden() {
        return true;
    }

    /**
     * Interface used by Dagger to inject the Presenter
     */
    @ActivityScope
    public interface Injector {

        /**
         * Supplies the presenter that createPresenterInstance returns.
         */
        LocationWidgetPresenter providePresenter();
    }
}
