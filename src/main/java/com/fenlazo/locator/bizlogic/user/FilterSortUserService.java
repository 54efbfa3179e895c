package com.fenlazo.locator.bizlogic.user;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.SingleTransformer;

import java.util.List;

/**
 * Filters a group's users down to the ones the dashboard shows and sorts them.
 */
public interface FilterSortUserService {

    SingleTransformer<List<User>, List<User>> filterAndSort(Group group);

    SingleTransformer<List<User>, List<User>> filterSortTransformer(Group group);
}
