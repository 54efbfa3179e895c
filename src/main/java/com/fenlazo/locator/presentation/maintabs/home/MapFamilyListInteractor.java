package com.fenlazo.locator.presentation.maintabs.home;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

/**
 * The family list of a map screen, built from the current group's members as the dashboard filters
 * and sorts them. The location card is handed one by its injector; none of its callers reads the
 * list yet.
 */
public class MapFamilyListInteractor {

    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final FilterSortUserService filterSortUserService;
    private final UserFinderService userFinderService;

    public MapFamilyListInteractor(CurrentGroupAndUserService currentGroupAndUserService,
                                   FilterSortUserService filterSortUserService, UserFinderService userFinderService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.filterSortUserService = filterSortUserService;
        this.userFinderService = userFinderService;
    }
}
