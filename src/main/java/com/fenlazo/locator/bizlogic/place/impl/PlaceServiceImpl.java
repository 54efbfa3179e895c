package com.fenlazo.locator.bizlogic.place.impl;

import android.util.Pair;

import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.PlacesDataManager;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting;
import com.fenlazo.ring.commons.entities.PlacesConfig;
import com.fenlazo.ring.commons.exception.EntityAlreadyExistsException;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class PlaceServiceImpl implements PlaceService {


    /**
     * Exposed unchanged by getCacheClearedStream; clearCache is the only method here that sends
     * values to it.
     */
    public final PublishSubject<Boolean> cacheClearedSubject = PublishSubject.create();
    public final PlacesDataManager placesDataManager;
    public final CurrentGroupDataManager currentGroupDataManager;
    public final OverviewDataManager overviewDataManager;


    /**
     * Constructor
     *
     * @param placesDataManager       data manager for Places related information
     * @param currentGroupDataManager data manager for Group related information
     * @param overviewDataManager     data manager for overview related information
     */
    @Inject
    public PlaceServiceImpl(PlacesDataManager placesDataManager, CurrentGroupDataManager currentGroupDataManager,
                            OverviewDataManager overviewDataManager) {
        this.placesDataManager = placesDataManager;
        this.currentGroupDataManager = currentGroupDataManager;
        this.overviewDataManager = overviewDataManager;
    }

    /**
     * Retrieves a {@link Place} by id
     *
     * @param placeId place id
     * @return maybe with {@link Place}
     */
    @Override
    public Maybe<Place> getPlaceById(String placeId) {
        return placesDataManager.getPlaceById(placeId);
    }

    /**
     * Returns places for the current group
     *
     * @param includeDisabledDevices whether disabled places should be included in list or not
     * @return observable list of places
     */
    @Override
    public Observable<List<Place>> getCurrentGroupPlaces(boolean includeDisabledDevices) {
        // Places follow the current group: that group's id is used and the flag is passed through
        // unchanged.
        return currentGroupDataManager.getCurrentGroup()
                .flatMapObservable(
                    group -> getPlacesForGroup(group.getId(), includeDisabledDevices)
                );
    }


    /**
     * Returns the list of places of the current group that are enabled for the given user
     *
     * @param userId user id to check places for
     * @return single list of enabled places
     */
    @Override
    public Single<List<Place>> getEnabledPlacesForUser(String userId) {
        // true is passed so places for disabled devices are included; the per-user setting decides
        // what is kept.
        return getCurrentGroupPlaces(true)
                .flatMapIterable((List<Place> places) -> places)
                .map(place -> new Pair<Place, PlaceNotificationSetting>(place, place.getPlaceSettingsForUser(userId)))
                .filter((Pair<Place, PlaceNotificationSetting> pair) -> pair.second.isEnabled())
                .map(arg->arg.first)
                .toList();

    }

    /**
     * Returns a observable with boolean whenever the places cache has been cleared.
     *
     * @return The observable with boolean whenever the places cache has been cleared.
     */
    @Override
    public Observable<Boolean> getCacheClearedStream() {
        return this.cacheClearedSubject;
    }


    /**
     * Returns places config from the overview data, or a default one if none is set
     *
     * @return {@link PlacesConfig}
     */
    @Override
    public Single<PlacesConfig> getPlaceConfig() {
        return overviewDataManager.getAllData().map(overview -> {
            PlacesConfig placesConfig = overview.getSystemInfo().getPlacesConfig();
            // A missing config is replaced by a default-constructed PlacesConfig, so callers get a
            // value rather than null.
            if (placesConfig == null) {
                placesConfig = new PlacesConfig();
            }
            return placesConfig;
        });
    }

    @Override
    public Single<Place> createPlace(Group group, Place place) {
        // Name uniqueness is checked against existing places before anything is created.
        return placesDataManager.getPlaceByName(place.getName())
                .filter((Place p) -> !p.getId().equals(place.getId()))
                .isEmpty()
                .flatMap((Boolean isUnique) -> {
                    if (isUnique) {
                        return placesDataManager.createPlace(group, place);
                    } else {
                        // On a clash the create call is never made and the caller gets
                        // EntityAlreadyExistsException.
                        return Single.error(new EntityAlreadyExistsException());
                    }
                });
    }


    @Override
    public Observable<List<Place>> getPlacesForGroup(String groupId, boolean includeDisabledDevices) {
        return placesDataManager.getPlacesForGroup(groupId, includeDisabledDevices);
    }

    @Override
    public Single<Place> updatePlace(Group group, Place place) {
        return placesDataManager.getPlaceByName(place.getName())
                .filter((Place p) -> !p.getId().equals(place.getId()))
                .isEmpty()
                .flatMap((Boolean isUnique) -> {
                    if (isUnique) {
                        return placesDataManager.updatePlace(group, place);
                    } else {
                        return Single.error(new EntityAlreadyExistsException());
                    }
                }).flatMap((Place place1) -> {
                    // Clearing runs only once an updated place is available, so cache-cleared
                    // listeners hear of each successful update.
                    return clearCache().toSingleDefault(place1);
                });
    }

    /**
     * Returns the place by name
     *
     * @param placeName place name
     * @return maybe with {@link Place}
     */
    @Override
    public Maybe<Place> getPlaceByName(String placeName) {
        return placesDataManager.getPlaceByName(placeName);
    }

    @Override
    public Completable deletePlace(Group group, Place place) {
        // Every delete is tied to clearCache, which also notifies the cache-cleared stream.
        return placesDataManager.deletePlace(group, place).andThen(clearCache());
    }

    /**
     * Clears cached places and notifies the cache cleared stream
     *
     * @return completable that completes after cleared cache
     */
    @Override
    public Completable clearCache() {
        // The cache-cleared value is sent from a callback handed to the data manager's clear, not
        // when the chain is built.
        return placesDataManager.clearCache().doOnComplete(() -> {
            cacheClearedSubject.onNext(Boolean.TRUE);
        });
    }
}
