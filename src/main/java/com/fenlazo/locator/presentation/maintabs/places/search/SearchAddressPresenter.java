/*
 * Runs geocoding searches for the address screen and uses the latest device position to bias them.
 * onStart searches the initial address once and subscribes to the location stream, storing
 * incoming fixes in currentLatLon. Each searchAddress call cancels any search still running, asks
 * GeocodeUtil for at most ten matches near currentLatLon, and delivers them to the view on the UI
 * scheduler. Both subscriptions are registered through addDisposable.
 */
package com.fenlazo.locator.presentation.maintabs.places.search;

import android.text.TextUtils;

import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Presenter for entering an address
 */
public class SearchAddressPresenter extends BasePresenter<SearchAddressContract.View> implements SearchAddressContract.Presenter {
    public final String address;
    public final GeocodeUtil geocodeUtil;
    public final LocalDeviceLocationService locationService;

    /**
     * Holds only the most recent search, so a new query can cancel it before it completes.
     */
    public Disposable searchDisposable;
    /**
     * onStart runs its first search before subscribing to location, so on a first start that
     * search receives null here.
     */
    public LatLon currentLatLon = null;

    @Inject
    public SearchAddressPresenter(String address, GeocodeUtil geocodeUtil, LocalDeviceLocationService locationService) {
        this.address = address;
        this.geocodeUtil = geocodeUtil;
        this.locationService = locationService;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null or empty initial address makes this a no-op.
        searchAddress(address);
        // The mapping and the storing of fixes both run on the background scheduler, and take(3)
        // ends the subscription after three fixes, so later movement stops updating the bias.
        addDisposable(locationService.getCurrentLocationStream()
                .subscribeOn(Rx2Schedulers.background())
                .observeOn(Rx2Schedulers.background())
                .map(
                        location -> {
                            return new LatLon(location.getLatitude(), location.getLongitude());
                        }
                )
                .take(3L)
                .subscribe(latLon -> {
                    currentLatLon = latLon;
                }, e -> {
                    Log.e(e, "Failed to fetch location");
                }));
    }

    @Override
    public void searchAddress(String searchText) {
        // TextUtils.isEmpty is true for both null and "", and returning here leaves any earlier
        // search running.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        // Disposing the previous search keeps a slow earlier result from overwriting the list for
        // a newer query.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        Log.d("search address query: %s", searchText);
        // Asks for at most 10 results, and currentLatLon is read at call time, so results are
        // biased by whichever fix arrived last before this query.
        searchDisposable = geocodeUtil.getFromLocationName(searchText, 10, currentLatLon)
                .doOnSuccess(geocodeAddresses -> {
                    Log.d("search found %s", geocodeAddresses.size());
                }).observeOn(Rx2Schedulers.ui())
                .subscribe(geocodeAddresses -> {
                    // Runs on the UI scheduler because showAddresses updates the RecyclerView.
                    getView().showAddresses(geocodeAddresses);
                }, e -> Log.e(e,"Failed to find items"));

        addDisposable(searchDisposable);
    }
}
