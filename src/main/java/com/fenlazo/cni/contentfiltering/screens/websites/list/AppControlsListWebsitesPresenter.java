/*
 * Shows one of the member's two website lists and removes entries from it. The list type fixes a
 * policy action. Loading reads the policy and keeps only domain entries with that action, turning
 * each into a restriction item for the view. Removal reads the policy again, drops the matching
 * entries, saves the whole policy and then reloads the list from the saved policy.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list;

import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.events.CFWebsitesEvents;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.CustomRestriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the websites the member's policy blocks, or allows, and removes one from the list.
 */
public class AppControlsListWebsitesPresenter extends BasePresenter<AppControlsListWebsitesContract.View> implements AppControlsListWebsitesContract.Presenter {

    public final String userId;
    public final String displayName;
    public final WebsitesViewEnum websiteType;
    public final PoliciesInteractor policiesInteractor;
    public final CFWebsitesEvents events;

    @Inject
    public AppControlsListWebsitesPresenter(String userId, String displayName, WebsitesViewEnum websiteType,
                                            PoliciesInteractor policiesInteractor, CFWebsitesEvents events) {
        this.userId = userId;
        this.displayName = displayName;
        this.websiteType = websiteType;
        this.policiesInteractor = policiesInteractor;
        this.events = events;
    }

    /** The policy action of the websites on this list. */
    public final String action() {
        // BLOCKED selects the block action; every other list type selects allow.
        return websiteType == WebsitesViewEnum.BLOCKED ? DomainPolicy.BLOCK_DOMAIN : DomainPolicy.ALLOW_DOMAIN;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadWebsites();
    }

    private void loadWebsites() {
        addDisposable(policiesInteractor.getUserPolicy(userId)
                .map(this::websitesOf)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(list -> getView().showWebsites(list, websiteType, true), error -> getView().showError(error)));
    }

    /**
     * Each item carries no id, the domain as its name, and a flag that is true only on the blocked
     * list. Items keep the order of the policy's entries.
     */
    public final List<CustomRestriction> websitesOf(UserPolicy policy) {
        List<CustomRestriction> websites = new ArrayList<>();
        for (DomainPolicy domainPolicy : policy.getDomainPolicies()) {
            if (action().equals(domainPolicy.getAction())) {
                websites.add(new CustomRestriction(null, domainPolicy.getDomain(), websiteType == WebsitesViewEnum.BLOCKED));
            }
        }
        return websites;
    }

    @Override
    public void onAddWebsiteClicked() {
        // The list type's own block type is passed on, so the enter screen adds to this same list.
        getView().showEnterWebsite(displayName, userId, websiteType.getBlockType());
    }

    @Override
    public void removeWebsite(CustomRestriction customRestriction) {
        // On success loadWebsites runs again and fetches the policy fresh, rather than editing the
        // list already shown. The io scheduler covers both the read and the save.
        addDisposable(policiesInteractor.getUserPolicy(userId)
                .flatMapCompletable(policy -> {
                    Iterator<DomainPolicy> domains = policy.getDomainPolicies().iterator();
                    while (domains.hasNext()) {
                        DomainPolicy domainPolicy = domains.next();
                        // Both the action and the domain must match, so an entry with the same
                        // domain on the other list stays. Every matching entry is removed, not
                        // only the first.
                        if (action().equals(domainPolicy.getAction()) && domainPolicy.getDomain().equals(customRestriction.getName())) {
                            domains.remove();
                        }
                    }
                    // The edited policy is saved as a whole.
                    return policiesInteractor.saveUserPolicy(userId, policy);
                })
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::loadWebsites, error -> getView().showError(error)));
    }

    @Override
    public String getChildName() {
        return displayName;
    }

    @Override
    public void onWebsiteSelectedForRemoval(String name) {
        // This only tracks the event with the list type's name; the removal itself happens in
        // removeWebsite.
        events.trackEvent("cf_websites_remove", Collections.singletonMap("type", websiteType.name()));
    }
}
