/*
 * Loads the child members of the current group for the notifications settings screen and hands
 * them, with the current user, to the view. loadData runs one Rx pipeline. It resolves the group,
 * finds and filter-sorts its users and keeps only CHILD roles as view models. The result is paired
 * with the current user and the pair is delivered on the UI thread. Any failure along the way ends
 * in handleError, which logs it and asks the view for an error dialog. The subscription is
 * registered through addDisposable.
 */
package com.fenlazo.locator.presentation.settings.notifications;

import android.util.Pair;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.settings.notifications.viewmodel.NotificationsMemberViewModel;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.util.GroupUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class NotificationsSettingsPresenter extends BasePresenter<NotificationsSettingsContract.View> implements
        NotificationsSettingsContract.Presenter {

    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final UserFinderService userFinderService;
    public final FilterSortUserService filterSortUserService;

    @Inject
    public NotificationsSettingsPresenter(CurrentGroupAndUserService currentGroupAndUserService,
                                          UserFinderService userFinderService,
                                          FilterSortUserService filterSortUserService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.userFinderService = userFinderService;
        this.filterSortUserService = filterSortUserService;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Loads the child members of the current group together with the current user
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                .subscribeOn(Rx2Schedulers.io())
                .switchIfEmpty(Maybe.error(new IllegalStateException("Current group is null, cannot proceed")))
                .flatMapObservable(group -> userFinderService.findUsers(group)
                        .compose(filterSortUserService.filterSortTransformer(group))
                        .flattenAsObservable(users -> users)
                        .filter(u -> GroupUtil.getUserRole(group, u.getId()) == UserRole.CHILD)
                        .map(user -> new NotificationsMemberViewModel(group, user))
                        .switchIfEmpty(Observable.error(new Throwable("You should not have empty user list in notification setting"))))
                .toList()
                .toObservable()
                .flatMap(members -> currentGroupAndUserService.getCurrentUser().toObservable(), Pair::create)
                .compose(transformer())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::showData, this::handleError));
    }

    public final void handleError(Throwable error) {
        Log.e(error, "error getting data");
        getView().showErrorDialog();
    }

    public final void showData(Pair<List<NotificationsMemberViewModel>, User> data) {
        // The view's parameter order is user, then list, so the pair's fields are swapped here.
        getView().showMembers(data.second, data.first);
    }

}
