/*
 * Abstract base for map screens: it owns one MapProvider and keeps user and place markers on it in
 * step with the presenter's calls. In onViewCreated it registers on the event bus, builds its map
 * dependencies through the Injector, creates the map inside the placeholder and works out the
 * default camera position; onDestroyView undoes the registration and the map. The userModels,
 * userMapItems and placeMapItems maps, together with haloList, are the state that marker updates,
 * auto zoom and touch timeout events all read and write. Subclasses hook in by overriding
 * getMapMode, isMapInteractive, clearMapState, applyAutoZoomPadding and the map callbacks.
 */
package com.fenlazo.locator.presentation.map.conductor;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.LowMemoryEvent;
import com.fenlazo.locator.events.map.AutoZoomMapRequestedEvent;
import com.fenlazo.locator.events.map.MapRequestEvents;
import com.fenlazo.locator.presentation.map.CalculatedMapZoomResolverService;
import com.fenlazo.locator.presentation.map.DefaultMapZoomResolverService;
import com.fenlazo.locator.presentation.map.MapOptionsFactory;
import com.fenlazo.locator.presentation.map.animation.MarkerAnimator;
import com.fenlazo.locator.presentation.map.conductor.di.MapViewModule;
import com.fenlazo.locator.presentation.map.data.CountryRegion;
import com.fenlazo.locator.presentation.viewmodels.MapViewOptionAdapter;
import com.fenlazo.ring.common.EventBus;
import com.avast.android.ui.dialogs.iface.ICustomViewDialogListener;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.geo.map.CameraController;
import com.fenlazo.ring.common.geo.map.CameraState;
import com.fenlazo.ring.common.geo.map.CircleOptions;
import com.fenlazo.ring.common.geo.map.LocationHalo;
import com.fenlazo.ring.common.geo.map.MapItem;
import com.fenlazo.ring.common.geo.map.MapProvider;
import com.fenlazo.ring.common.geo.map.MapViewTypePreference;
import com.fenlazo.ring.common.geo.map.MarkerOptions;
import com.fenlazo.ring.common.geo.map.TouchTimeoutExpired;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.ui.recyclerview.HorizontalDividerItemDecoration;
import com.fenlazo.util.android.FenlaZoApplication;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base map controller.
 */
public abstract class BaseMapViewController<V extends BaseMapViewContract.View, P extends BaseMapViewContract.Presenter<V>>
        extends BaseToolbarController<V, P>
        implements BaseMapViewContract.View, MapProvider.Callbacks, BaseMapViewContract.OnMapOptionClickListener,
        ICustomViewDialogListener {

    /**
     * Set in onViewCreated; most methods use it without a null check, so they must not run before
     * the view is created.
     */
    public MapProvider mapProvider;
    public ViewStub mapPlaceholder;
    public MarkerAnimator markerAnimator;
    public MapOptionsFactory mapOptionsFactory;
    public DefaultMapZoomResolverService defaultZoomResolver;
    public CalculatedMapZoomResolverService calculatedZoomResolver;
    /**
     * Dialogs opened by showMapViewOptions, kept so the option and bottom sheet clicks can dismiss
     * them.
     */
    public DialogFragment optionsDialog;
    public DialogFragment changeViewDialog;
    /**
     * Latest view model of each user shown on the map, keyed by user id; auto zoom builds halos
     * from it, and setInitialView2 and zoomToLocation only move the camera while it is empty.
     */
    public final Map<String, MapUserViewModel> userModels = new HashMap<>();

    /**
     * Map items of the shown users, keyed by user id.
     */
    public final Map<String, MapItem> userMapItems = new HashMap<>();
    /**
     * Marker of each place now on the map; updatePlaceMarkers diffs new input against its keys.
     */
    public final Map<Place, MapItem> placeMapItems = new HashMap<>();
    /**
     * Camera fallback used by moveToDefaultLocation; filled from resources, from the country
     * region lookup or from setDefaultAndInitialLocation.
     */
    public float defaultLat;
    public float defaultLon;
    /**
     * Zoom used by moveToDefaultLocation, resolved once per created view from the map mode.
     */
    public float defaultZoom;
    /**
     * Initial location waiting for the camera; setInitialView2 keeps it when it cannot move yet
     * and clears it once it does, and initializeMap replays it.
     */
    public LatLon defaultLocation;
    /**
     * Halos the camera last fitted; the touch timeout handler zooms back to them.
     */
    public List<LocationHalo> haloList = new ArrayList<>();
    /**
     * Mirrors the last value passed to setMapEnabled; while false, a touch timeout does not move
     * the camera.
     */
    public boolean mapEnabled = true;

    public BaseMapViewController() {
    }

    public BaseMapViewController(Bundle args) {
        super(args);
    }

    /**
     * Reads the whole country region asset as UTF-8 text, sizing the buffer from available();
     * returns null when the asset cannot be opened or read.
     */
    public static String getAssetJsonData() {
        String json;
        try {
            InputStream is = FenlaZoApplication.getAppContext().getAssets().open("countries_regions.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Passed to both zoom resolvers; subclasses override it to get a different default and auto
     * zoom.
     */
    public MapMode getMapMode() {
        return MapMode.DASHBOARD;
    }

    /**
     * Read once in onViewCreated to decide whether the map takes touches.
     */
    public boolean isMapInteractive() {
        return true;
    }

    /**
     * Prepares a ready map: style, a fresh marker animator, the first camera position and the
     * saved map type, and only then lets the presenter start.
     */
    @Override
    public void initializeMap() {
        // A controller already torn down has no view to draw on, so nothing is set up.
        if (isDestroyed() || isBeingDestroyed()) {
            return;
        }

        setMapStyle("google_map");

        markerAnimator = new MarkerAnimator(getApplicationContext());

        // A location stored earlier by setInitialView2 wins over the default one; setInitialView2
        // either moves there now or stores it again.
        if (defaultLocation != null) {
            setInitialView2(defaultLocation);
        } else {
            moveToDefaultLocation();
        }

        // The saved preference picks the type, so the map reopens as satellite or default as last
        // chosen.
        mapProvider.setMapType(MapViewTypePreference.isMapSatellite() ? MapProvider.MapType.Satellite :
                               MapProvider.MapType.Default);

        getPresenter().initializeMap();
    }

    /**
     * Draws the map in the named style, once the map provider exists.
     */
    public void setMapStyle(String styleName) {
        if (mapProvider != null) {
            mapProvider.setMapStyle(styleName);
        }
    }

    /**
     * Opens what the action names, as any screen does; a null action opens nothing.
     */
    @Override
    public void showAction(Action<?> action) {
        if (action != null) {
            navigate(action);
        }
    }

    /**
     * Ignored until the map is ready; true shows the default type, false the satellite type.
     */
    public void setStreetView(boolean isStreetView) {
        if (isMapReady()) {
            if (isStreetView) {
                mapProvider.setMapType(MapProvider.MapType.Default);
            } else {
                mapProvider.setMapType(MapProvider.MapType.Satellite);
            }
            // Kept, so the next map opens in the picked type.
            MapViewTypePreference.setMapSatellite(!isStreetView);
        }
    }

    /**
     * Returns value unchanged unless it equals the undefined marker value; for example a flavor
     * that leaves map_default_lat at that marker fails here instead of opening the map at a
     * meaningless point.
     */
    public final float checkDefaultValue(float value, float defaultValue) {
        if (value == defaultValue) {
            // raise exception to make sure this attribute is overridden in every flavor.
            throw new IllegalArgumentException(
                    "The default values for a positioning of the map view (map_default_lat, map_default_long, "
                            + "map_default_zoom) must be overridden in a carrier specific flavor.");
        } else {
            return value;
        }
    }

    /**
     * Order matters: the map provider must exist before its callbacks and touch setting are set,
     * and the undefined marker value must be read before the default values are checked against
     * it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapPlaceholder = view.findViewById(R.id.map_placeholder);

        // Paired with the unregister in onDestroyView; the @Subscribe handlers below receive
        // events only between the two.
        EventBus.getDefault().register(this);

        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity null while creating view?");
        }

        // Dependencies come from the SDK provisions plus a module bound to this activity, so a new
        // injector is built for each created view.
        Injector injector = new DaggerBaseMapViewController_Injector.Builder()
                                                                .setSdkProvisions(SdkProvisions.Companion.get())
                                                                .setMapViewModule(new MapViewModule(activity))
                                                                .build();
        mapProvider = injector.getMapProvider();
        markerAnimator = injector.getMarkerAnimator();
        mapOptionsFactory = injector.getMapOptionsFactory();
        defaultZoomResolver = injector.getDefaultZoomResolver();
        calculatedZoomResolver = injector.getCalculatedZoomResolver();
        // Restores the map state that onSaveViewState stored under the same key, or starts fresh
        // when there is none.
        Bundle savedBundle = (savedInstanceState != null) ? savedInstanceState.getBundle("mapData") : null;
        mapProvider.setCallbackListener(this);
        mapProvider.onCreate(savedBundle, mapPlaceholder);
        mapProvider.setMapTouchable(isMapInteractive());

        // One TypedValue is reused for each resource read; getFloat reads the current value right
        // after each getValue call.
        TypedValue outValue = new TypedValue();
        activity.getResources().getValue(R.integer.map_default_undefined_value, outValue, true);
        float defaultUndefinedValue = outValue.getFloat();

        // With this flag the default position comes from the device's country instead of flavor
        // resources, so only the zoom below goes through checkDefaultValue.
        if (ClientFlags.get().lightInterest) {

            // Takes the default location from the region of the device's country.
            addDisposable(Completable.fromAction(() -> {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                CountryRegion[] countryRegions = gson.fromJson(getAssetJsonData(), CountryRegion[].class);

                Locale locale = Locale.getDefault();

                // Matches the region whose two letter code equals the locale's country; if none
                // matches, defaultLat and defaultLon keep their earlier values.
                for (CountryRegion countryRegion : countryRegions) {
                    if (countryRegion.getAlpha2Code().equals(locale.getCountry())) {
                        defaultLat = (float)countryRegion.getLatlng()[0];
                        defaultLon = (float)countryRegion.getLatlng()[1];
                        return;
                    }
                }
            }).subscribeOn(Rx2Schedulers.io()).observeOn(Rx2Schedulers.ui()).doOnError(throwable -> {
                Log.e(throwable, "Error while loading json");
            }).subscribe(() -> {
                // The lookup finishes later on the UI thread; if the map was already ready, the
                // camera is moved to the newly found default, otherwise initializeMap will do it.
                if (mapProvider.isMapReady()) {
                    moveToDefaultLocation();
                }
            }));

        } else {

            // Each coordinate must be overridden by the flavor, or checkDefaultValue throws.
            activity.getResources().getValue(R.integer.map_default_lat, outValue, true);
            defaultLat = outValue.getFloat();
            defaultLat = checkDefaultValue(defaultLat, defaultUndefinedValue);
            activity.getResources().getValue(R.integer.map_default_lon, outValue, true);
            defaultLon = outValue.getFloat();
            defaultLon = checkDefaultValue(defaultLon, defaultUndefinedValue);
        }

        // Resolved on both branches, so the zoom is always checked against the undefined marker
        // value.
        defaultZoom = defaultZoomResolver.getDefaultZoom(getActivity(), getMapMode());
        defaultZoom = checkDefaultValue(defaultZoom, defaultUndefinedValue);
    }

    /**
     * Tears down in reverse of onViewCreated: stop events, destroy the map, then forget all
     * markers so a new view starts with empty maps.
     */
    @Override
    public void onDestroyView(View view) {
        EventBus.getDefault().unregister(this);
        // The map is only destroyed while an activity is still attached.
        if (getActivity() != null) {
            mapProvider.onDestroy(view);
        }

        // The marker entries are dropped without calling remove, since the map holding them is
        // gone; userModels is kept.
        userMapItems.clear();
        placeMapItems.clear();
        clearMapState();
        setMapStyle("google_map");

        mapPlaceholder = null;

        super.onDestroyView(view);
    }

    /**
     * Pauses the map and its camera controller when the view leaves the window; onAttach resumes
     * the map.
     */
    @Override
    public void onDetach(View view) {
        super.onDetach(view);
        mapProvider.onPause();

        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null) {
            cameraController.onPause();
        }
    }

    @Override
    public void onNegativeButtonClicked(int code) {
        // Request code 1 is the map options list dialog.
        if (code == 1 && optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Nests the map's own state under "mapData" so onViewCreated can hand it back to the provider.
     */
    @Override
    public void onSaveViewState(View view, Bundle outState) {
        Bundle mapData = new Bundle();
        mapProvider.onSaveInstanceState(mapData);
        outState.putBundle("mapData", mapData);
        super.onSaveViewState(view, outState);
    }

    /**
     * Returns false for every item; subclasses override it to handle marker clicks.
     */
    @Override
    public boolean onMapItemClick(MapItem marker) {
        return false;
    }

    @Override
    public boolean isMapReady() {
        return mapProvider != null && mapProvider.isMapReady();
    }

    /**
     * Fits the camera to a halo for each shown user and stores those halos for the touch timeout
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AutoZoomMapRequestedEvent event) {
        Log.d(event.getClass().getSimpleName());

        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null) {
            // Lets a subclass set padding before the camera fits the halos.
            applyAutoZoomPadding();

            // A null zoom means fit the halos freely; any other value shows them at that zoom.
            final Float zoomLevel = calculatedZoomResolver.getCalculatedZoom(getActivity(), getMapMode());
            // Each user becomes one halo centered on the user's location, with the location
            // uncertainty as its size; with no users the list is empty.
            addDisposable(Observable.fromIterable(userModels.values()).map(mapUserViewModel -> new LocationHalo(mapUserViewModel.getLatLon(), mapUserViewModel.getUncertainty()))
                    .toList().doOnSuccess(locationHalos -> {
                        haloList = locationHalos;
                    }).subscribe(locations -> {
                        // For example a resolver returning 12 shows the halos at zoom 12, while
                        // null lets the camera choose.
                        if (zoomLevel == null) {
                            cameraController.showHalos(locations);
                        } else {
                            cameraController.showHalosAtZoom(locations, zoomLevel);
                        }
                    }));
        }
    }

    /**
     * No extra state here; subclasses override it, and it runs on clearAllMarkers and
     * onDestroyView.
     */
    @Override
    public void clearMapState() {

    }

    /**
     * Runs before each auto zoom; a screen whose map leaves room around the halos sets its padding here.
     */
    public void applyAutoZoomPadding() {
    }

    @Override
    public void onCameraMoved(CameraState camera) {
    }

    /**
     * Silently does nothing while the map has no camera controller yet.
     */
    @Override
    public void moveToDefaultLocation() {
        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null) {
            cameraController.setPosition(new LatLon(defaultLat, defaultLon), defaultZoom);
        }
    }

    /**
     * Resets the camera first, then removes every user marker and model, the place markers and any
     * subclass state.
     */
    @Override
    public void clearAllMarkers() {
        moveToDefaultLocation();

        // Iterates over a copy of the keys because the loop removes entries from userModels
        // itself.
        for (String userId : new ArrayList<>(userModels.keySet())) {
            userModels.remove(userId);
            MapItem marker = userMapItems.remove(userId);
            if (marker != null) {
                marker.remove();
            }
        }

        clearPlaceMarkers();
        clearMapState();
    }

    /**
     * Sets the default location of the camera in case the actual location is not available.
     */
    public void setDefaultAndInitialLocation(LatLon defaultLatLon) {
        // Both the default fallback and the pending initial location are set, so initializeMap and
        // moveToDefaultLocation both use it.
        defaultLat = (float)defaultLatLon.getLat();
        defaultLon = (float)defaultLatLon.getLon();
        defaultLocation = defaultLatLon;
    }

    /**
     * The flag is also kept locally, because the touch timeout handler checks it.
     */
    @Override
    public void setMapEnabled(boolean enable) {
        mapProvider.setMapEnabled(enable);
        mapEnabled = enable;
    }

    /**
     * Only user markers are removed; userModels keeps the users, so a later auto zoom still builds
     * halos for them.
     */
    @Override
    public void clearUserMarkers() {
        for (MapItem marker : userMapItems.values()) {
            marker.remove();
        }
        userMapItems.clear();
    }

    @Override
    public void showMapViewOptions() {
        // The 2 and 1 passed here are the codes that onCreateCustomView builds content for.
        // onNegativeButtonClicked dismisses only code 1.
        if (ClientFlags.get().serviceBottomSheet) {
            changeViewDialog = createBottomSheetDialog().setCustomViewId(2).show();
        } else {
            optionsDialog = createDialogBuilder().setTitle(R.string.change_map_view)
                    .setNegativeButton(R.string.cancel)
                    .setCustomViewId(1)
                    .setRequestCode(1)
                    .setCancelable(true).show();
        }
    }

    /**
     * Moves the camera to the location, with zoom 15 when no zoom is given.
     */
    @Override
    public void moveCamera(LatLon location, double zoom) {
        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null) {
            // Zero stands for no zoom given; for example moveCamera(location, 0) moves to zoom 15
            // while moveCamera(location, 10) keeps 10.
            if (zoom == 0) {
                zoom = 15;
            }
            cameraController.moveTo(location, (float) zoom);
        }
    }

    /**
     * Builds the content for the custom view codes used by showMapViewOptions; any other id
     * returns null.
     */
    @Override
    public View onCreateCustomView(int id) {
        // Request code 1: map options list, 2: change map view bottom sheet.
        if (id == 1) {
            // The adapter reports each pick back to onMapOptionClick on this controller.
            View view = getLayoutInflater().inflate(R.layout.map_option_list_view, null, false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            MapViewOptionAdapter adapter = new MapViewOptionAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            return view;
        } else if (id == 2) {
            // Each button switches the map type and closes the bottom sheet opened with code 2.
            final View view = getLayoutInflater().inflate(R.layout.change_map_view_bottom_sheet, null);
            view.findViewById(R.id.action_street).setOnClickListener(view1 -> {
                setStreetView(true);
                changeViewDialog.dismiss();
            });
            view.findViewById(R.id.action_satellite).setOnClickListener(view1 -> {
                setStreetView(false);
                changeViewDialog.dismiss();
            });
            return view;
        }
        return null;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    /**
     * STREET selects the default map type; any other option selects satellite.
     */
    @Override
    public void onMapOptionClick(MapViewOptionAdapter.MapOption option) {
        setStreetView(option == MapViewOptionAdapter.MapOption.STREET);
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }

    // Map markers for users and places.

    @Override
    public void showUserLocation(MapUserViewModel mapUser, boolean isZoomIn) {
        // isZoomIn decides whether the marker gets its uncertainty halo and whether the camera
        // follows.
        if (isZoomIn) {
            Log.d("ZOOM showUserLocation %s (%s)", mapUser.user.getDisplayName(), mapUser.user.getId());
        } else {
            Log.d("showUserLocation %s (%s)", mapUser.user.getDisplayName(), mapUser.user.getId());
        }

        String userId = mapUser.user.getId();
        LatLon latLon = mapUser.getLatLon();
        float uncertainty = mapUser.getUncertainty();

        // One map item per user id: the first call creates marker and circle, later calls reuse
        // the item and only update it.
        MapItem mapItem = userMapItems.get(userId);
        if (mapItem == null) {
            MarkerOptions  markerOptions     = mapOptionsFactory.createUserMarkerOptions(mapUser);
            CircleOptions circleOptions = mapOptionsFactory.createUserCircleOptions(mapUser);
            mapItem = mapProvider.addMapItem(markerOptions, circleOptions);
            userMapItems.put(userId, mapItem);
        }

        mapItem.setIcon(mapUser.icon,
                getString(R.string.user_map_content_description,
                        new Object[]{mapUser.user.getDisplayName()}));

        // The circle is animated to the uncertainty only when zooming in; otherwise it gets 0.
        markerAnimator.animateTo(mapItem,
                latLon,
                isZoomIn ? uncertainty : 0);

        // The model is stored even when not zooming, so auto zoom and the initial view checks see
        // this user.
        userModels.put(userId, mapUser);

        if (isZoomIn) {
            final CameraController cameraController = mapProvider.getCameraController();
            if (cameraController != null) {
                cameraController.centerOn(mapItem);
                // Raised after centering so the followed user's marker draws above the others.
                mapItem.setZIndex(mapItem.getZIndex() + 1);
            }

            if (mapProvider.getCameraController() != null) {

                final Float zoomLevel = calculatedZoomResolver.getCalculatedZoom(getActivity(), getMapMode());
                LatLon latLonHalo = mapUser.getLatLon();
                float uncertaintyHalo = mapUser.getUncertainty();
                // The halo list is replaced with just this user, so a touch timeout returns to
                // this user alone.
                haloList = Collections.singletonList(new LocationHalo(latLonHalo, uncertaintyHalo));

                // Null zoom fits the single halo; any other value shows it at that zoom, as in
                // auto zoom.
                if (zoomLevel == null) {
                    mapProvider.getCameraController().showHalos(haloList);
                } else {
                    mapProvider.getCameraController().showHalosAtZoom(haloList, zoomLevel);
                }
            }
       }
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        mapProvider.onResume();
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Sets the initial view of the map. The camera only moves when it is available and
     * no user is shown yet; otherwise the location is kept for later.
     */
    @Override
    public void setInitialView2(LatLon location) {
        setMapStyle("google_map");

        CameraController cameraController = mapProvider.getCameraController();
        // Moves at zoom 8 only when a camera exists and no user is shown; once the move happens,
        // the pending location is dropped.
        if (cameraController != null && userModels.isEmpty()) {
            float defaultUuidZoomLevel = 8;
            cameraController.setPosition(location, defaultUuidZoomLevel);
            defaultLocation = null;
            Log.d("setInitialView and move Camera");
        } else {
            defaultLocation = location;
            Log.d("setInitialView but waiting for map to be ready");
        }
    }

    /**
     * Like setInitialView2 but at zoom 15, and when it cannot move it stores nothing.
     */
    public void zoomToLocation(LatLon location) {
        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null && userModels.isEmpty()) {
            float defaultUuidZoomLevel = 15;
            cameraController.setPosition(location, defaultUuidZoomLevel);
        }
    }

    /**
     * Forgets the user and removes the marker if one exists; an unknown id changes nothing.
     */
    @Override
    public void removeUserLocation(String userId) {
        userModels.remove(userId);
        MapItem marker = userMapItems.remove(userId);
        if (marker != null) {
            marker.remove();
        }
    }

    /**
     * Diffs the new places against the ones shown: added places get a new marker, missing ones
     * lose theirs, and places in both keep their existing marker.
     */
    @Override
    public void updatePlaceMarkers(Collection<Place> places) {
        // before is a live view of placeMapItems' keys, so it changes as markers are added and
        // removed below.
        Set<Place> before = placeMapItems.keySet();
        // Same size and all contained means the same set of places, so nothing is touched.
        if (places.size() == before.size() && before.containsAll(places)) {
            return;
        }

        // For example shown {A, B} and new {B, C} give added {C} and removed {A}.
        Set<Place> actuallyAdded = new HashSet<>(places);
        actuallyAdded.removeAll(before);

        // Copied before any marker is added, so places added just now are never removed.
        Set<Place> actuallyRemoved = new HashSet<>(before);
        actuallyRemoved.removeAll(places);

        boolean needsDiff = false;
        for (Place added : actuallyAdded) {
            Log.d("Added Place %s on map", added.getName());
            MapItem marker = createPlaceMapItem(added);
            placeMapItems.put(added, marker);
            needsDiff = true;
        }

        for (Place removed : actuallyRemoved) {
            MapItem marker = placeMapItems.remove(removed);
            if (marker != null) {
                marker.remove();
                needsDiff = true;
            }
        }

        if (needsDiff) {
            Log.d("addPlaceMarkers %s -> %s needed diff", before.size(), places.size());
        }
    }

    /**
     * Place markers have no circle, only the marker options from the factory.
     */
    public MapItem createPlaceMapItem(Place place) {
        MarkerOptions markerOptions = mapOptionsFactory.createPlaceMarkerOptions(place);
        return mapProvider.addMapItem(markerOptions, null);
    }

    @Override
    public void clearPlaceMarkers() {
        for (MapItem marker : placeMapItems.values()) {
            marker.remove();
        }
        placeMapItems.clear();
    }

    /**
     * Does nothing by default.
     */
    @Override
    public void setLocationTypeIndicator(boolean isIndoor) {
    }

    // Event bus notifications.

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LowMemoryEvent event) {
        Log.d(event.getClass().getSimpleName());
        // Passes the low memory notice on to the map provider.
        mapProvider.onLowMemory();
    }

    /**
     * Restarts the camera's touch timeout, if the camera exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapRequestEvents.ResetTouchTimeout event) {
        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null) {
            cameraController.resetTouchTimeout();
        }
    }

    /**
     * When the timeout runs out, the camera returns to the stored halos, unless the map is
     * disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouchTimeoutExpired event) {
        Log.d("TouchTimeoutExpired, zoom back to selected");
        CameraController cameraController = mapProvider.getCameraController();
        if (cameraController != null && mapEnabled) {
            cameraController.showHalos(haloList);
        }
    }

    /**
     * Forwards the flag to setLocationTypeIndicator, which does nothing unless a subclass
     * overrides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapRequestEvents.ShowLocationTypeIndicator event) {
        setLocationTypeIndicator(event.isLocationFromDevice());
    }

    /**
     * Provides the map dependencies of the controller.
     */
    public interface Injector {

        MapProvider getMapProvider();

        MarkerAnimator getMarkerAnimator();

        MapOptionsFactory getMapOptionsFactory();

        DefaultMapZoomResolverService getDefaultZoomResolver();

        CalculatedMapZoomResolverService getCalculatedZoomResolver();

    }

}
