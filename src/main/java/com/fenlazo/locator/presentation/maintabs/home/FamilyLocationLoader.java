/*
 * Builds a FamilyMemberViewModel for one user id. It resolves the current group, finds the user
 * among that group's members, attaches the location store's best location, and then lets the
 * address populator fill in the address. The result is a Maybe, so each step runs only when the
 * one before it produced a value.
 */
package com.fenlazo.locator.presentation.maintabs.home;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.event.LocationEvent;

import io.reactivex.Maybe;

/**
 * Loads one member of the current group with the best location the app knows for it.
 */
public class FamilyLocationLoader {

    private final AddressPopulator addressPopulator;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final LocationStore locationStore;
    private final EnrollmentStateManager enrollmentStateManager;
    private final LocalDeviceLocationService localDeviceLocationService;
    private final PlaceMatcherService placeMatcherService;
    private final UserFinderService userFinderService;
    private final PickMeUpService pickMeUpService;

    public FamilyLocationLoader(AddressPopulator addressPopulator, CurrentGroupAndUserService currentGroupAndUserService,
                                LocationStore locationStore, EnrollmentStateManager enrollmentStateManager,
                                LocalDeviceLocationService localDeviceLocationService,
                                PlaceMatcherService placeMatcherService, UserFinderService userFinderService,
                                PickMeUpService pickMeUpService) {
        this.addressPopulator = addressPopulator;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.locationStore = locationStore;
        this.enrollmentStateManager = enrollmentStateManager;
        this.localDeviceLocationService = localDeviceLocationService;
        this.placeMatcherService = placeMatcherService;
        this.userFinderService = userFinderService;
        this.pickMeUpService = pickMeUpService;
    }

    /** Empty when the member is not in the current group. */
    public Maybe<FamilyMemberViewModel> loadMember(String userId) {
        // If there is no current group, the chain ends empty without querying members. An error at
        // any step becomes the error of the returned Maybe.
        return currentGroupAndUserService.getCurrentGroup()
                .flatMap(group -> userFinderService.getGroupMember(group, userId)
                        .map(user -> {
                            FamilyMemberViewModel viewModel = new FamilyMemberViewModel(group, user);
                            // The best location is read synchronously inside map, on whichever
                            // thread the member lookup delivers on. Whatever it returns, including
                            // null, goes straight to setPosition.
                            LocationEvent best = locationStore.getBestLocation(userId);
                            viewModel.setPosition(best);
                            return viewModel;
                        }))
                .flatMapSingleElement(addressPopulator::populate);
    }
}
