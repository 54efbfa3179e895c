/*
 * Shows one family member on a map with an expandable bottom sheet under it, and fills the sheet
 * with either that member's history list or a single location record. Every constructor packs its
 * arguments into a Bundle, so the Bundle constructor alone can rebuild the controller, reading the
 * record fields once and other values lazily through the private getters. createView binds the
 * views, and onViewCreated then pushes the map and optional FAB into a child router, sets up the
 * sheet behavior and installs the chosen content as root of the sheet router. Sheet state and
 * slide callbacks move the map, open deferred records and trigger paging, while observeSheetLayout
 * recomputes the peek height after each layout-changing event.
 */
package com.fenlazo.locator.presentation.map.bottomsheet;

import android.app.Activity;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.navigation.NetworkLocationMoreInfoAction;
import com.fenlazo.locator.presentation.history.HistoryListView;
import com.fenlazo.locator.presentation.history.singlerecord.SingleRecordHistoryView;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabView;
import com.fenlazo.locator.presentation.maintabs.home.member.FamilyMemberView;
import com.fenlazo.locator.presentation.map.banner.LocationBannerView;
import com.fenlazo.locator.presentation.map.conductor.MapViewController;
import com.fenlazo.locator.presentation.map.navigation.LocationHistoryInfoAction;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.analytics.BaseAnalytics;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.AnimatedTransitionFactory;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.MovingViewPortBehavior;
import com.fenlazo.ring.commons.ui.OverlayChangeHandler;
import com.fenlazo.util.ui.ViewUtils;

import java.util.Date;

import dagger.BindsInstance;
import io.reactivex.functions.Consumer;

/**
 * Map view with its content in an expandable bottom sheet.
 */
public class BottomSheetMapView
        extends BaseToolbarController<BottomSheetMapContract.View, BottomSheetMapContract.Presenter>
        implements BottomSheetMapContract.View, HistoryListView.NavigationDelegate,
        HistoryListView.HistoryLoadedListener, FamilyMemberView.MapBannerListener {

    /**
     * Argument keys: createArgs writes every one of them, and the Bundle constructor and the
     * private getters read them back.
     */
    protected static final String USER_NAME = "stallone.USER_NAME";
    private static final String PLACE_ID = "stallone.PLACE_ID";
    private static final String GEOFENCE_ID = "stallone.GEOFENCE_ID";
    private static final String USER_ID = "USER_ID";
    private static final String CHECKIN_RECORD_ID = "CHECKIN_RECORD_ID";
    private static final String CHECKIN_LOCATION = "CHECKIN_LOCATION";
    private static final String IS_VIEW_FROM_PUSH = "IS_VIEW_FROM_PUSH";
    private static final String RECORD_ID = "RECORD_ID";
    private static final String RECORD_TIMESTAMP = "RECORD_TIMESTAMP";
    /**
     * Tag used to find an already pushed map controller in the map's child router when the view is
     * recreated.
     */
    private static final String MAP_CONTROLLER_TAG = "MapViewController";
    /**
     * Tags the root of the sheet router so refreshMemberList can find the content controller even
     * while a record is pushed above it.
     */
    private static final String CONTENT_TAG = "tag_bottom_sheet_content";

    /**
     * Read from the arguments once in the Bundle constructor.
     */
    public final String userName;
    @Nullable
    public final String placeId;
    @Nullable
    public final String geofenceId;
    @Nullable
    public final String recordId;
    /**
     * True only when a history record id was supplied; it then selects SingleRecordHistoryView as
     * the sheet content and hides the breadcrumbs menu and FAB entry.
     */
    public final boolean isSingleRecord;
    /**
     * Zero when no record was given, because Bundle.getLong defaults to 0.
     */
    public final long recordTimestamp;

    public ViewGroup mapContainer;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Original Y position of the map container, restored on back.
     */
    public float savedSheetY = 0f;
    /**
     * Default peek height from resources, applied in onViewCreated; observeSheetLayout later sets
     * the behavior's peek height from its own local value and leaves this field unchanged.
     */
    public int peekHeight;
    public String title;
    @Nullable
    public String subTitle;
    public FabView fab;

    /**
     * Breadcrumbs need both the client flag and the parent app type; when false,
     * setBreadcrumbsVisibility does nothing and the detail menu is never used.
     */
    public boolean breadcrumbsEnabled = ClientFlags.get().breadcrumbsEnabled && AppType.isParent();

    // Record to open once the sheet has collapsed
    @Nullable
    public Pair<String, Date> pendingHistoryEntry;
    /**
     * View references exist only between createView and onDestroyView, where most of them are
     * cleared.
     */
    @Nullable
    public NestedScrollView bottomSheet;
    @Nullable
    public FrameLayout bottomSheetContent;
    @Nullable
    public View bannerLayout;
    @Nullable
    public TextView bannerText;
    @Nullable
    public ImageView bannerAction;
    @Nullable
    public ViewGroup tamperBannerContainer;
    @Nullable
    public MenuItem infoMenuItem;
    @Nullable
    public ImageView locationIndicatorIcon;

    /**
     * @param userId    cannot be null
     * @param checkin   the check-in whose record is shown
     * @param isViewFromPush Flag representing if the BottomSheet view is opened from Notification
     */
    public BottomSheetMapView(String userId, String userName, CheckIn checkin, boolean isViewFromPush) {
        // Check-in constructor: the event id becomes the check-in record id, which makes
        // onViewCreated show that record with the converted location; checkin and its location
        // must be non-null.
        this(userId, userName, null, null, checkin.getEventId(), toAndroidLocation(checkin.getLocation()), null, 0,
                isViewFromPush);
    }

    /**
     * @param isViewFromPush Flag representing if the BottomSheet view is opened from Notification
     */
    public BottomSheetMapView(String userId, String userName, String placeId, String geofenceId, boolean isViewFromPush) {
        // Geofence constructor: a non-null geofenceId makes onAttach ask the presenter to open the
        // geofence alert.
        this(userId, userName, placeId, geofenceId, null, null, null, 0, isViewFromPush);
    }

    /**
     * @param userId    cannot be null
     * @param recordId  cannot be null
     * @param timestamp cannot be null
     */
    public BottomSheetMapView(String userId, String userName, String recordId, Long timestamp) {
        // History record constructor: the non-null recordId sets isSingleRecord, and the push flag
        // is always false here.
        this(userId, userName, null, null, null, null, recordId, timestamp, false);
    }

    /**
     * @param userId    cannot be null
     */
    public BottomSheetMapView(String userId, String userName) {
        // Plain constructor that shows the member's history list in the sheet.
        this(userId, userName, null, null, null, null, null, 0, false);
    }

    public BottomSheetMapView(String userId, String userName, String placeId, String geofenceId,
                       @Nullable final String checkinRecordId, @Nullable final Location checkinLocation,
                       String recordId, long recordTimestamp, boolean isViewFromPush) {
        // All convenience constructors end here, so every instance carries its full state in the
        // arguments Bundle.
        this(createArgs(userId, userName, placeId, geofenceId, checkinRecordId, checkinLocation, recordId,
                recordTimestamp, isViewFromPush));

    }

    /**
     * Used directly when the controller is restored from its arguments; user id, check-in values
     * and the push flag stay in the Bundle and are read through getters.
     */
    public BottomSheetMapView(Bundle args) {
        super(args);
        userName = args.getString(USER_NAME);
        placeId = args.getString(PLACE_ID);
        geofenceId = args.getString(GEOFENCE_ID);
        recordId = args.getString(RECORD_ID);
        recordTimestamp = args.getLong(RECORD_TIMESTAMP);
        isSingleRecord = recordId != null;
    }

    /**
     * Null strings and a null location are stored as null entries, so later reads return null, or
     * the getter's default where one is given.
     */
    private static Bundle createArgs(String userId, String userName, String placeId, String geofenceId,
                                     String checkinRecordId, Location checkinLocation, String recordId,
                                     long recordTimestamp, boolean isViewFromPush) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_NAME, userName);
        args.putString(PLACE_ID, placeId);
        args.putString(GEOFENCE_ID, geofenceId);
        args.putString(CHECKIN_RECORD_ID, checkinRecordId);
        args.putParcelable(CHECKIN_LOCATION, checkinLocation);
        args.putString(RECORD_ID, recordId);
        args.putLong(RECORD_TIMESTAMP, recordTimestamp);
        args.putBoolean(IS_VIEW_FROM_PUSH, isViewFromPush);
        return args;
    }

    /**
     * Converts the check-in location into an Android location.
     */
    private static Location toAndroidLocation(com.fenlazo.ring.commons.entities.Location location) {
        // Builds an Android Location named after the entity class; latitude and longitude pass
        // through float, so only about seven significant digits are kept.
        Location androidLocation = new Location(com.fenlazo.ring.commons.entities.Location.class.getSimpleName());
        androidLocation.setLongitude(location.getLon().floatValue());
        androidLocation.setLatitude(location.getLat().floatValue());
        Number accuracyMeters = location.getAccuracyMeters();
        // Accuracy is optional; without it the Location reports no accuracy.
        if (accuracyMeters != null) {
            androidLocation.setAccuracy(accuracyMeters.floatValue());
        }
        Date observedTimestamp = location.getObservedTimestamp();
        // The observed timestamp must be non-null; its epoch milliseconds become the location
        // time, which getLocationCheckinTimestamp later formats as the title.
        androidLocation.setTime(observedTimestamp.getTime());
        return androidLocation;
    }

    @Override
    public void onHistoryLoaded() {
        // New history content changes the sheet's inner layout, so the peek height is recomputed.
        observeSheetLayout();
    }

    /**
     * Resets the title, breadcrumbs, map offset and sheet state before delegating, so the toolbar
     * shows the list title even when the sheet router has nothing to pop.
     */
    @Override
    public boolean handleBack() {
        // On back, we need to reset Toolbar title/subtitle
        title = getString(R.string.map_family_list_title);
        updateTitle();
        // refresh the breadcrumb visibility
        setBreadcrumbsVisibility(!isSingleRecord);
        // Restore the map position and collapse the sheet
        mapContainer.setY(savedSheetY);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return getChildRouter(bottomSheetContent).handleBack();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Binds the view fields that later steps and onDestroyView rely on.
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);

        mapContainer = view.findViewById(R.id.map_container);

        bottomSheet = view.findViewById(R.id.bottom_sheet);
        bottomSheetContent = view.findViewById(R.id.bottom_sheet_content);

        bannerLayout = view.findViewById(R.id.map_banner_layout);
        bannerText = view.findViewById(R.id.map_banner_text);
        bannerAction = view.findViewById(R.id.map_banner_action);
        locationIndicatorIcon = view.findViewById(R.id.location_indicator_icon);
        tamperBannerContainer = view.findViewById(R.id.tamper_banner_container);

        peekHeight = view.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_default_peek_height);
        title = getString(R.string.map_family_list_title);

        // The indicator stays hidden until the presenter calls setGpsIndicator.
        hideLocationIndicator();

        return view;
    }

    @NonNull
    @Override
    public BottomSheetMapContract.Presenter createPresenterInstance() {
        // Builds the presenter through the injector; a null user id argument makes setUserId throw
        // NullPointerException.
        return new DaggerBottomSheetMapView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setUserId(getUserIdArg())
                .setViewFromPush(getIsViewFromPushArg())
                .build()
                .createPresenter();
    }

    @Nullable
    @Override
    public View onLayoutInflated(View inflatedLayout) {
        // The layout must contain a CoordinatorLayout with id map_coordinator, or the cast fails.
        setOverlayLayout((CoordinatorLayout) inflatedLayout.findViewById(R.id.map_coordinator));
        return inflatedLayout;
    }

    @Override
    public int getActionBarUpIcon() {
        return super.getActionBarUpIcon();
    }

    @Override
    public int getMenuResource() {
        // Only the detail menu carries the info item that onPrepareMenu wires up.
        if (breadcrumbsEnabled && !isSingleRecord) {
            return R.menu.menu_map_detail;
        }
        return super.getMenuResource();
    }

    @Override
    public String getSubTitle() {
        // A subtitle set by the presenter wins; null falls back to the base controller's subtitle.
        return (subTitle == null) ? super.getSubTitle() : subTitle;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Call after changing title or subTitle so the toolbar reflects both.
     */
    public final void updateTitle() {
        setToolbarTitles(getTitle(), getSubTitle());
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        infoMenuItem = menu.findItem(R.id.menu_info);
        // The info item opens the location history info screen.
        infoMenuItem.setOnMenuItemClickListener(menuItem -> {
            navigate(new LocationHistoryInfoAction());
            return true;
        });
    }

    @Override
    public void onDestroyView(View view) {
        // The callback is detached before the behavior is dropped, so late sheet events cannot
        // reach the cleared views.
        bottomSheetBehavior.setBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) null);
        bottomSheetBehavior = null;

        mapContainer = null;
        bottomSheet = null;
        bottomSheetContent = null;
        bannerLayout = null;
        bannerText = null;
        bannerAction = null;
        tamperBannerContainer = null;

        super.onDestroyView(view);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // Runs on every attach while a geofence id is present.
        if (geofenceId != null) {
            getPresenter().openGeofenceAlert(geofenceId, placeId);
        }
    }

    @Override
    public void addShadowOverlay(View overlay) {
        // NOP
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);

        // The map container must be a CoordinatorLayout child driven by MovingViewPortBehavior,
        // because the map and FAB subscribe to that behavior's viewport changes.
        ViewGroup.LayoutParams params = mapContainer.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.LayoutParams clParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior behavior = clParams.getBehavior();
        if (!(behavior instanceof MovingViewPortBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MovingViewPortBehavior");
        }

        MovingViewPortBehavior movingViewPortBehavior = (MovingViewPortBehavior) behavior;
        Router childRouter = getChildRouter(mapContainer);
        // The child router keeps its controllers across view recreation. The tag lookup stops the
        // map and FAB being pushed twice, and their viewport listeners are added to each new
        // view's behavior.
        MapViewController existingMapController = (MapViewController) childRouter.getControllerWithTag(MAP_CONTROLLER_TAG);
        if (existingMapController == null) {
            MapViewController mapViewController = new MapViewController(getUserIdArg());
            RouterTransaction transaction = RouterTransaction.with(mapViewController);
            transaction.tag(MAP_CONTROLLER_TAG);
            childRouter.pushController(transaction);
            // Lets the map react when the sheet moves the visible viewport.
            movingViewPortBehavior.addListener(mapViewController);

            // The FAB is pushed above the map with an overlay change handler for both push and
            // pop, and shows its breadcrumbs item under the same rule as the detail menu.
            if (ClientFlags.get().fabEnabled) {
                OverlayChangeHandler overlayChangeHandler = new OverlayChangeHandler();
                fab = new FabView(breadcrumbsEnabled && !isSingleRecord, userName);
                transaction = RouterTransaction.with(fab);
                transaction.pushChangeHandler(overlayChangeHandler);
                transaction.popChangeHandler(overlayChangeHandler);
                childRouter.pushController(transaction);
                movingViewPortBehavior.addListener(fab);
            }
        } else {
            movingViewPortBehavior.addListener(existingMapController);
            if (fab != null) {
                movingViewPortBehavior.addListener(fab);
            }
        }

        // Hosts the tamper banner for this user, reporting the map detail source.
        setChildController(tamperBannerContainer,
                LocationBannerView.newInstance(getUserIdArg(), BaseAnalytics.SOURCE.MAP_DETAIL.name()));

        locationIndicatorIcon.setOnClickListener(view1 -> getPresenter().onLocationIndicatorClicked());
        // The behavior must exist before observeSheetLayout's listener fires, since that listener
        // sets its peek height.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Captured after the collapse request; handleBack restores the map to this Y.
        savedSheetY = mapContainer.getY();
        observeSheetLayout();

        // Chooses the sheet content: a check-in record id wins, then a history record, otherwise
        // the member list; for example the check-in constructor always takes the first branch.
        BaseViewController controller = null;
        // The getter defaults to an empty string, so a missing and an empty id both skip this
        // branch.
        if (!TextUtils.isEmpty(getLocationCheckinRecordId())) {
            title = WhereUtil.formatTime(getLocationCheckinTimestamp(), getApplicationContext());
            // The check-in id goes in the fourth position with the check-in location, and the
            // history record slot is left empty.
            controller = new SingleRecordHistoryView(getUserIdArg(), userName,
                    "", getLocationCheckinRecordId(), getCheckinLocation());
        } else if (isSingleRecord) {
            title = WhereUtil.formatTime(recordTimestamp, getApplicationContext());
            // The history record id goes in the third position, with no check-in id or location.
            controller = new SingleRecordHistoryView(getUserIdArg(), userName, recordId, "", null);
        } else {
            // Only the list content gets the sheet callback and scroll listener, because both feed
            // it paging and deferred record opens.
            FamilyMemberView familyMemberView = new FamilyMemberView(getUserIdArg(), userName);
            controller = familyMemberView;
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    Log.v("Current state %d", newState);
                    // A record requested by openDay while the sheet was open is shown once the
                    // sheet reaches collapsed, then cleared so it opens only once.
                    if (pendingHistoryEntry != null
                            && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        showSingleRecord(pendingHistoryEntry.first, pendingHistoryEntry.second);
                        pendingHistoryEntry = null;
                    }
                    // Fully expanding the sheet counts as reaching the bottom, the same as
                    // scrolling to the end.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        familyMemberView.onBottomReached();
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float slideOffset) {
                    // Moves the map up by half of the sheet's height above its peek; for example
                    // 900 px visible with a 300 px peek gives 600 and a map Y of -300. Negative
                    // amounts, including -1 when the content view is gone, leave the map in place.
                    int sheetVisibleAmount = getVisibleHeightOf(BottomSheetMapView.this) - bottomSheetBehavior.getPeekHeight();
                    if ((sheetVisibleAmount >= 0) && !Float.isNaN(sheetVisibleAmount)) {
                        mapContainer.setY(- (sheetVisibleAmount / 2));
                    }
                }
            });
            bottomSheet.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Scrollable height is the child's height minus the viewport; with a 2000 px child
                // and an 800 px viewport it is 1200, and only a downward scroll that lands exactly
                // on 1200 requests more items.
                int scrollableHeight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                if (scrollY == scrollableHeight && oldScrollY < scrollY) {
                    Log.d("detected bottom %d/%d, via %d", scrollY, scrollableHeight, oldScrollY);
                    familyMemberView.onBottomReached();
                }
            });
        }
        // The title was chosen by the branch above.
        updateTitle();
        // Gives the content controller a reference back to this view.
        controller.setTargetController(this);
        Router bottomRouter = getChildRouter(bottomSheetContent);
        // The content becomes the sheet router's root, tagged so refreshMemberList can find it
        // later.
        bottomRouter.setRoot(AnimatedTransitionFactory.INSTANCE.createTransaction(
                controller, new BottomSheetChangeHandler(), null, CONTENT_TAG));
    }

    /**
     * Returns the on-screen height of the sheet content in window coordinates, or -1 once the
     * content view has been cleared.
     */
    private int getBottomSheetVisibleHeight() {
        if (bottomSheetContent == null) {
            return -1;
        }

        final Rect bounds = new Rect();
        bottomSheetContent.getGlobalVisibleRect(bounds);
        return bounds.bottom - bounds.top;
    }

    /**
     * Static access used by the anonymous sheet callback in onViewCreated.
     */
    public static int getVisibleHeightOf(BottomSheetMapView bottomSheetMapView) {
        return bottomSheetMapView.getBottomSheetVisibleHeight();
    }

    @Override
    public void withActivity(Consumer<Activity> activityConsumer) throws Exception {
        // Runs the consumer with the activity this controller is currently attached to.
        activityConsumer.accept(getActivity());
    }

    /**
     * Adds a one-shot layout listener that removes itself on the first callback, so each call
     * recomputes the peek height once; it is called after view creation, history loads and banner
     * changes.
     */
    public final void observeSheetLayout() {
        //listen for ready event
        mapContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // After onDestroyView the container is null and the recomputation is
                        // skipped.
                        if (mapContainer != null) {
                            mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            //ready, let's set the peek height, at least a third of the map container
                            BottomSheetBehavior bsb = bottomSheetBehavior;
                            // The peek is at least a third of the map height; with history and
                            // divider present it grows to reach them, for example max(1500/3, 200
                            // + 120 + 250) gives 570.
                            int peekHeight = mapContainer.getHeight() / 3;
                            // Looked up in the whole view tree because they belong to the sheet
                            // content; when absent, as with some content, only the one-third rule
                            // applies.
                            View divider = getView().findViewById(R.id.divider);
                            View history = getView().findViewById(R.id.history_container);
                            if (history != null && divider != null) {
                                float bannerOffset = bannerLayout.getHeight();
                                int heightOffset = (int) (history.getY() + bannerOffset + divider.getY());
                                peekHeight = Math.max(peekHeight, heightOffset);
                            }
                            bsb.setPeekHeight(peekHeight);
                        }
                    }
                });

    }

    @Override
    public void onBannerStateChanged(boolean isPairCtaVisible, boolean isUnableToUpdateVisible, boolean pair2enable) {
        // The pairing CTA takes priority over the unable-to-update warning, and the banner is
        // hidden when neither applies.
        int bannerVisibility = View.GONE;

        if (isPairCtaVisible) {
            // Reported on every state change that shows the CTA.
            getPresenter().onPairingCtaShown();
            bannerVisibility = View.VISIBLE;
            // Only the pairing banner is clickable; the warning branch removes any earlier click
            // listener.
            bannerLayout.setOnClickListener(v -> getPresenter().onBannerClicked());
            // pair2enable picks the pair-to-enable wording over the plain pairing prompt.
            bannerText.setText(pair2enable ? R.string.dashboard_location_pair_to_enable_cta : R.string.dashboard_location_pair_cta);
            bannerAction.setImageResource(R.drawable.ic_arrow_right);
        } else if (isUnableToUpdateVisible) {
            bannerVisibility = View.VISIBLE;
            bannerLayout.setOnClickListener(null);
            bannerText.setText(getString(R.string.unable_to_update_location_title, userName));
            bannerAction.setImageResource(R.drawable.ic_warning);
        }

        bannerLayout.setVisibility(bannerVisibility);
        // A visibility change alters the sheet layout, so the peek height is recomputed.
        observeSheetLayout();
    }

    @Override
    public void showAppControls(User user, Source source) {
        // Opens app controls for the user with the given source; the other intent options are left
        // null.
        startActivity(AppControlsActivity.createIntent(getActivity(), user.getId(), user.getDisplayName(), null, null, null, source));
    }

    @Override
    public void showNetworkLocationInfo(User user, boolean isBlacklisted) {
        // Passes the user's id, display name and block status to the network location info screen.
        navigate(new NetworkLocationMoreInfoAction(user.getId(), user.getDisplayName(), isBlacklisted));
    }

    /**
     * Shows the single history entry selected by the user to show this record in bottom sheet
     *
     * @param recordId cannot be null
     * @param date     cannot be null
     */
    public final void showSingleRecord(String recordId, Date date) {
        // Pushes the record only when the root list is the sole entry, so a second request while a
        // record is open updates the title but pushes nothing.
        title = WhereUtil.formatTime(date.getTime(), getApplicationContext());
        updateTitle();
        BottomSheetChangeHandler bottomSheetChangeHandler = new BottomSheetChangeHandler();
        Router router = getChildRouter(bottomSheetContent);
        if (router.getBackstackSize() == 1) {
            SingleRecordHistoryView detailRecord = new SingleRecordHistoryView(getUserIdArg(), userName, recordId, "", null);
            router.pushController(AnimatedTransitionFactory.INSTANCE.createTransaction(detailRecord, bottomSheetChangeHandler));
        }
    }

    @Override
    public void openDay(String recordId, Date date) {
        // Hide the banner and breadcrumbs while a single record is shown
        bannerLayout.setVisibility(View.GONE);
        setBreadcrumbsVisibility(false);

        // A sheet that is not collapsed is collapsed first, and the list callback in onViewCreated
        // opens the stored record when the state reaches collapsed.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            // Collapse the sheet first, the record is shown once it has collapsed
            pendingHistoryEntry = new Pair<>(recordId, date);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            showSingleRecord(recordId, date);
        }
    }

    private String getUserIdArg() {
        // Required by the injector builder, which rejects null.
        return getArgs().getString(USER_ID);
    }

    private boolean getIsViewFromPushArg() {
        // Missing flag reads as false.
        return getArgs().getBoolean(IS_VIEW_FROM_PUSH, false);
    }

    private Location getCheckinLocation() {
        // Null unless the check-in constructor or full constructor supplied a location.
        return (Location) getArgs().getParcelable(CHECKIN_LOCATION);
    }

    private String getLocationCheckinRecordId() {
        // Empty string when no check-in id was given, which keeps the content choice in
        // onViewCreated on the other branches.
        return getArgs().getString(CHECKIN_RECORD_ID, "");
    }

    private long getLocationCheckinTimestamp() {
        // Requires the check-in location; onViewCreated calls it only when a check-in record id
        // exists, and the check-in constructor supplies both.
        return ((Location) getArgs().getParcelable(CHECKIN_LOCATION)).getTime();
    }

    /**
     * Hide the location indicator icon in the bottom sheet view.
     */
    @Override
    public void hideLocationIndicator() {
        ViewUtils.setVisible(false, locationIndicatorIcon);
    }

    /**
     * set the SubTitle of the view
     * @param subTitle is the string displayed as subtitle
     */
    @Override
    public void setSubTitle(String subTitle) {
        // Passing null restores the base subtitle on the next toolbar update.
        this.subTitle = subTitle;
        updateTitle();
    }

    /**
     * set the location indicator icon in the bottom sheet view.
     *
     * @param isGpsLocation is this a gps location
     */
    @Override
    public void setGpsIndicator(boolean isGpsLocation) {
        // Icon and accessibility description both follow the location source before the indicator
        // is shown.
        if (isGpsLocation) {
            locationIndicatorIcon.setImageResource(R.drawable.ic_device_indicator);
            locationIndicatorIcon.setContentDescription(getString(R.string.content_desc_gps_indicator));
        } else {
            locationIndicatorIcon.setImageResource(R.drawable.ic_network_indicator);
            locationIndicatorIcon.setContentDescription(getString(R.string.content_desc_network_indicator));
        }
        ViewUtils.setVisible(true, locationIndicatorIcon);
    }

    /**
     * refreshes the Member List
     */
    @Override
    public void refreshMemberList() {
        // Only list content can refresh; when a single record is the root, nothing happens.
        Controller contentController = getChildRouter(bottomSheetContent)
                .getControllerWithTag(CONTENT_TAG);
        if (contentController instanceof FamilyMemberView) {
            ((FamilyMemberView) contentController).refresh();
        }
    }

    /**
     * Shows breadcrumbs entry in FAB and Menu
     * @param enabled the FAB view and history menu should either be enabled or disabled
     */
    private void setBreadcrumbsVisibility(boolean enabled) {
        // Does nothing without a FAB or without breadcrumbs, and updates the menu item only when
        // the menu has been prepared.
        if (fab != null && breadcrumbsEnabled) {
            fab.setBreadcrumbsItemVisible(enabled);
            if (infoMenuItem != null) {
                infoMenuItem.setVisible(enabled);
            }
        }
    }

    /**
     * Component contract that DaggerBottomSheetMapView_Injector implements: user id and push flag
     * are bound as instances, services come from SdkProvisions.
     */
    @ActivityScope
    public interface Injector {

        BottomSheetMapPresenter createPresenter();

        interface Builder {

            @BindsInstance
            Builder setUserId(String userId);

            @BindsInstance
            Builder setViewFromPush(Boolean viewFromPush);

            Builder setSdkProvisions(SdkProvisions sdkProvisions);

            Injector build();
        }
    }
}
