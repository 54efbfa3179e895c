/*
 * loadData fetches the member's category restrictions and policy together. dashboardData folds
 * them into the card list and the website counts, the category list is kept for tap lookups, and
 * the result goes to the view. Taps on a category or on the websites card turn into navigation
 * with the source, member id and name given at construction. Removal goes from
 * onRemoveFilterClicked to the confirmation dialog; onUnenrollConfirmed then unenrolls the member
 * from the current group, posts a state change event and shows success, and dismissing that
 * success closes the screen. Dismissing the setup success message reloads the data.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard;

import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.events.CFStateChangedEvent;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.DashboardCategoryInfo;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Shows the member's content-filter categories (blocked or not, from the member's policy) with the
 * blocked/trusted website counts, and removes the member from content filtering on request.
 */
public class AppControlsDashboardPresenter extends BasePresenter<AppControlsDashboardContract.View>
        implements AppControlsDashboardContract.Presenter {

    public final String userId;
    public final String displayName;
    public final String source;
    public final PoliciesInteractor policiesInteractor;
    public final CurrentGroupAndUserService groupAndUserService;
    public final EnrollmentStateManager enrollmentStateManager;
    public final ControlsService controlsService;
    public final CFOnboardingEvents events;
    public final HomeNetworkEnrollmentService homeNetworkEnrollmentService;
    /**
     * Replaced on each successful load and read only by onCategoryClicked; it stays empty until
     * the first load succeeds, so category taps before then do nothing.
     */
    private List<DashboardCategoryInfo> categories = new ArrayList<>();

    @Inject
    public AppControlsDashboardPresenter(String userId, String displayName, String source, PoliciesInteractor policiesInteractor,
                                         CurrentGroupAndUserService groupAndUserService, EnrollmentStateManager enrollmentStateManager,
                                         ControlsService controlsService, CFOnboardingEvents events,
                                         HomeNetworkEnrollmentService homeNetworkEnrollmentService) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.policiesInteractor = policiesInteractor;
        this.groupAndUserService = groupAndUserService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.controlsService = controlsService;
        this.events = events;
        this.homeNetworkEnrollmentService = homeNetworkEnrollmentService;
    }

    @Override
    public void onViewAttached() {
        // The member id is passed as both the banner key and the categories key.
        getView().setupDashboard(userId, userId);
        super.onViewAttached();
    }

    @Override
    public void loadData() {
        // zip waits for both requests and calls dashboardData once with both results. If either
        // request fails, the error goes to showError and the stored categories keep their previous
        // value.
        addDisposable(Single.zip(policiesInteractor.getCategoryRestrictions(userId), policiesInteractor.getUserPolicy(userId), this::dashboardData)
                .compose(Rx2Schedulers.applySchedulers())
                .subscribe(data -> {
                    categories = data.getDashboardCategories();
                    getView().setAdapterData(data);
                }, error -> getView().showError(error)));
    }

    /** A category is blocked when the member's policy blocks the restriction standing for it. */
    public final DashboardContentFiltersData dashboardData(List<CategoryRestrictions> categoryRestrictions, UserPolicy policy) {
        List<DashboardCategoryInfo> infos = new ArrayList<>();
        for (CategoryRestrictions item : categoryRestrictions) {
            Restriction own = item.getDisplayCategoryRestriction();
            // A category with no display restriction is never blocked. Example: with blocked ids
            // [r1], a category whose restriction is r1 is blocked, and one whose restriction is r2
            // or absent is not.
            infos.add(new DashboardCategoryInfo(item.getCategory(), own != null && policy.getBlockedPolicyIds().contains(own.getId())));
        }
        int blocked = 0;
        int trusted = 0;
        // Actions other than block and allow count toward neither total. Example: the actions
        // block, allow, block give 2 blocked and 1 trusted.
        for (DomainPolicy domainPolicy : policy.getDomainPolicies()) {
            if (DomainPolicy.BLOCK_DOMAIN.equals(domainPolicy.getAction())) {
                blocked++;
            } else if (DomainPolicy.ALLOW_DOMAIN.equals(domainPolicy.getAction())) {
                trusted++;
            }
        }
        return new DashboardContentFiltersData(infos, blocked, trusted);
    }

    @Override
    public void onRemoveFilterClicked() {
        // The dialog names the member by the display name given at construction.
        getView().showUnenrollDialog(displayName);
    }

    @Override
    public void onSetupTapped() {
        // The websites card leads to the add-website screen, which gets only the source and the
        // member id.
        getView().navigateToAddWebsite(source, userId);
    }

    @Override
    public void onCategoryClicked(String categoryId) {
        // Ids that are not among the loaded categories are ignored, so nothing opens for an
        // unknown id or before the first load.
        for (DashboardCategoryInfo info : categories) {
            if (info.getCategory().getId().equals(categoryId)) {
                getView().navigateToCustomize(source, userId, displayName, categoryId);
                return;
            }
        }
    }

    @Override
    public void onUnenrollConfirmed() {
        getView().showProgress();
        // Unenrolling needs the current group's id, so the group is fetched first and the unenroll
        // call runs only once it arrives. A failure at either step lands in the error branch.
        addDisposable(groupAndUserService.getCurrentGroup()
                .flatMapCompletable(group -> controlsService.unenroll(group.getId(), userId))
                .compose(Rx2Schedulers.applySchedulers())
                .subscribe(() -> {
                    // Progress is hidden on both outcomes. On success, the state change event for
                    // this member is posted before the success message is shown.
                    getView().hideProgress();
                    EventBus.getDefault().post(new CFStateChangedEvent(true, userId));
                    getView().showUnenrollSuccess();
                }, error -> {
                    getView().hideProgress();
                    getView().showError(error);
                }));
    }

    /**
     * Cancelling leaves everything as it was.
     */
    @Override
    public void onUnenrollCancelled() {
    }

    /** The member is no longer filtered, so the dashboard has nothing left to show. */
    @Override
    public void onUnenrollSuccessDismissed() {
        getView().closeScreen();
    }

    @Override
    public void onSetupSuccessDismissed() {
        // Reloads both the categories and the website counts after setup.
        loadData();
    }
}
