/*
 * Drives two levels of the user activity card: whether the card shows, and whether its summary
 * shows inside it. setNewUserId stores the id and loads the current group. Only a group in which
 * that user is a CHILD goes on to set card visibility and then load the DNS activity, whose
 * boolean sets summary visibility. A CFStateChangedEvent reloads the summary for the stored id.
 * Both visibilities are also gated by client flags.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.ring.common.events.CFStateChangedEvent;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.util.GroupUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivityCardPresenter extends BasePresenter<UserActivityCardContract.View> implements UserActivityCardContract.Presenter {

    public CurrentGroupAndUserService groupAndUserService;

    public final DnsSummaryService dnsSummaryService;

    public String userId;

    /**
     * Static, so this flag is read once when the class is initialised, while the other flags are
     * read on every update.
     */
    public static final boolean featureEnabled = ClientFlags.get().userActivityCardEnabled;

    @Inject
    public UserActivityCardPresenter(CurrentGroupAndUserService groupAndUserService,
                              DnsSummaryService dnsSummaryService) {
        this.groupAndUserService = groupAndUserService;
        this.dnsSummaryService = dnsSummaryService;
    }

    public final void loadActivityCard(String userId) {

        // A null id, such as when an event arrives before setNewUserId, loads nothing.
        if(userId == null) {
            return;
        }

        addDisposable(dnsSummaryService.getActivityObservable()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::updateCardVisibility, throwable -> {
                    Log.e(throwable, "Could not show userActivityCard - %s", throwable.getMessage());
                    // On error the summary is hidden rather than left in its previous state.
                    updateCardVisibility(false);
                }));
    }

    @Override
    public boolean isUsingEvents() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CFStateChangedEvent event) {
        loadActivityCard(userId);
    }

    @Override
    public void setNewUserId(String userId) {
        this.userId = userId;

        addDisposable(groupAndUserService.getCurrentGroup()
                .filter(group -> GroupUtil.getUserRole(group, userId) == UserRole.CHILD)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe((group) -> {
                    hideProgress();
                    boolean nonTabletDevice = featureEnabled && !GroupUtil.isUserDeviceTablet(group, this.userId);
                    boolean cfCallsEnabled = ClientFlags.get().cfCallsEnabled && ClientFlags.get().cfActivityCallsEnabled;
                    // Example: an enabled feature and a non-tablet device give true, but with
                    // cfActivityCallsEnabled off the card stays hidden.
                    getView().setCardVisible(nonTabletDevice && cfCallsEnabled);
                    loadActivityCard(this.userId);
                }, throwable -> {
                    Log.e(throwable, "Could not load current group - %s", throwable.getMessage());
                    hideProgress();
                }));

    }

    public final void updateCardVisibility(boolean isSummaryVisible) {
        boolean cfCallsEnabled = ClientFlags.get().cfCallsEnabled && ClientFlags.get().cfSummaryCallsEnabled;
        // Example: an emitted true with cfSummaryCallsEnabled off still hides the summary.
        getView().setSummaryVisible(isSummaryVisible && cfCallsEnabled);
    }
}
