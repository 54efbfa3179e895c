/*
 * Loads the member's policy when the screen starts and counts its domain entries into a blocked
 * item and a trusted item, then hands the two to the view. Choosing one of them navigates to the
 * matching website list for the same member. The counting runs inside the same chain, before the
 * result is delivered on the UI scheduler.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.add;

import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the member's two website lists, blocked and trusted, each with the number of websites the
 * member's policy has on it, and opens the list picked.
 */
public class AppControlsAddWebsitePresenter extends BasePresenter<AppControlsAddWebsiteContract.View> implements AppControlsAddWebsiteContract.Presenter {

    public final String userId;
    public final String displayName;
    public final PoliciesInteractor policiesInteractor;

    @Inject
    public AppControlsAddWebsitePresenter(String userId, String displayName, PoliciesInteractor policiesInteractor) {
        this.userId = userId;
        this.displayName = displayName;
        this.policiesInteractor = policiesInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The policy request and the count run on the io scheduler and the result reaches the view
        // on the ui scheduler; an error goes to showError instead.
        addDisposable(policiesInteractor.getUserPolicy(userId)
                .map(AppControlsAddWebsitePresenter::countWebsites)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(items -> getView().setData(items), error -> getView().showError(error)));
    }

    /** A blocked website is one the policy blocks; a trusted one is one it allows. */
    public static List<AddWebsiteData> countWebsites(UserPolicy policy) {
        // Each block entry adds one to blocked and each allow entry adds one to trusted; an entry
        // with any other action is counted in neither. The returned list is blocked first, then
        // trusted. For example, three blocked and one allowed domain add 3 and 1.
        AddWebsiteData blocked = new AddWebsiteData(AddWebsiteData.Type.BLOCKED);
        AddWebsiteData trusted = new AddWebsiteData(AddWebsiteData.Type.TRUSTED);
        for (DomainPolicy domainPolicy : policy.getDomainPolicies()) {
            if (DomainPolicy.BLOCK_DOMAIN.equals(domainPolicy.getAction())) {
                blocked.incrementRestrictions();
            } else if (DomainPolicy.ALLOW_DOMAIN.equals(domainPolicy.getAction())) {
                trusted.incrementRestrictions();
            }
        }
        return Arrays.asList(blocked, trusted);
    }

    @Override
    public void onWebsiteTypeClicked(AddWebsiteData.Type type) {
        // Any type other than BLOCKED opens the trusted list.
        getView().navigateToWebsiteList(userId, displayName,
                type == AddWebsiteData.Type.BLOCKED ? WebsitesViewEnum.BLOCKED : WebsitesViewEnum.TRUSTED);
    }
}
