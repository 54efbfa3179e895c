package com.fenlazo.locator.bizlogic.user;

import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The family's users, and renaming them from the lines chosen at sign-up.
 */
public interface UserService {

    Single<List<User>> getUsers();

    Completable updateLines(List<AddFMViewModel> users);
}
