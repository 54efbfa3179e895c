/*
 * Adds a typed website to one of the member's two domain lists, chosen by the block type the
 * presenter was built with. saveWebsite normalizes the text, reads the policy and looks for the
 * domain on either list. A new domain passes the limit check, is written into the policy, and the
 * whole policy is saved. blockWebsite, which overrideExistingWebsite also calls, skips the
 * duplicate check, so an entry on the other list is replaced. After a successful save the event is
 * tracked and the view closes.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.enter;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.events.CFWebsitesEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.BlockType;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Adds a website the view has found well formed to the member's blocked or trusted list. A website
 * already on this list is refused; one on the other list is moved only when the user agrees; a full
 * list is refused.
 */
public class AppControlsEnterWebsitePresenter extends BasePresenter<AppControlsEnterWebsiteContract.View> implements AppControlsEnterWebsiteContract.Presenter {

    /** The most websites one list holds. */
    public static final int MAX_WEBSITES = 100;

    public final String userId;
    public final String displayName;
    public final BlockType blockType;
    public final PoliciesInteractor policiesInteractor;
    public final EnrollmentStateManager enrollmentStateManager;
    public final CFWebsitesEvents events;
    public final HomeNetworkEnrollmentService homeNetworkEnrollmentService;

    @Inject
    public AppControlsEnterWebsitePresenter(String userId, String displayName, int blockType, PoliciesInteractor policiesInteractor,
                                            EnrollmentStateManager enrollmentStateManager, CFWebsitesEvents events,
                                            HomeNetworkEnrollmentService homeNetworkEnrollmentService) {
        this.userId = userId;
        this.displayName = displayName;
        // The int is a BlockType ordinal looked up by position, so it must be a valid index into
        // values().
        this.blockType = BlockType.values()[blockType];
        this.policiesInteractor = policiesInteractor;
        this.enrollmentStateManager = enrollmentStateManager;
        this.events = events;
        this.homeNetworkEnrollmentService = homeNetworkEnrollmentService;
    }

    @Override
    public void onStart() {
        super.onStart();
        // BLOCKLIST_URL gets the blocked title; every other block type gets the trusted one.
        getView().setTitleType(blockType == BlockType.BLOCKLIST_URL ? R.string.cf_blocked_websites_model_title : R.string.cf_trusted_websites_model_title);
    }

    /**
     * The same rule as the title: only BLOCKLIST_URL maps to the block action, and anything else
     * maps to allow.
     */
    public static String actionOf(BlockType type) {
        return type == BlockType.BLOCKLIST_URL ? DomainPolicy.BLOCK_DOMAIN : DomainPolicy.ALLOW_DOMAIN;
    }

    /** The domain as the policy keeps it: lower case, without the protocol. */
    public static String domainOf(String website) {
        // Trims and lowercases with the root locale before WhereUtil removes the protocol, so
        // "Example.COM " and "example.com" give the same key.
        return WhereUtil.removeProtocol(website.trim().toLowerCase(Locale.ROOT));
    }

    @Override
    public void saveWebsite(String website) {
        String domain = domainOf(website);
        String action = actionOf(blockType);
        addDisposable(policiesInteractor.getUserPolicy(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(policy -> {
                    // Domains are compared exactly after normalization, and the first match
                    // decides. The same action means the site is already on this list; another
                    // action means it is on the opposite list, and the view is asked about moving
                    // it.
                    for (DomainPolicy domainPolicy : policy.getDomainPolicies()) {
                        if (domainPolicy.getDomain().equals(domain)) {
                            if (action.equals(domainPolicy.getAction())) {
                                getView().showWebsiteExistsError();
                            } else {
                                // The opposite of this screen's type is passed, so the view can
                                // name the list the site is on now.
                                getView().showWebsiteExistsOnList(blockType == BlockType.BLOCKLIST_URL ? BlockType.ALLOWLIST_URL : BlockType.BLOCKLIST_URL, domain);
                            }
                            return;
                        }
                    }
                    saveWithinLimit(policy, domain);
                }, error -> getView().showGenericError(error)));
    }

    /** Puts the website on this list, taking it off the other one. */
    @Override
    public void blockWebsite(String website) {
        String domain = domainOf(website);
        addDisposable(policiesInteractor.getUserPolicy(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(policy -> saveWithinLimit(policy, domain), error -> getView().showGenericError(error)));
    }

    /** Saves the website unless this list already holds as many other websites as it may. */
    private void saveWithinLimit(UserPolicy policy, String domain) {
        int onThisList = 0;
        for (DomainPolicy domainPolicy : policy.getDomainPolicies()) {
            // The domain itself is left out of the count, so moving a site from the other list, or
            // replacing its own entry, does not count against the limit.
            if (!domainPolicy.getDomain().equals(domain) && actionOf(blockType).equals(domainPolicy.getAction())) {
                onThisList++;
            }
        }
        // With 100 other sites already on this list the save is refused; with 99, the 100th is let
        // in.
        if (onThisList >= MAX_WEBSITES) {
            getView().showLimitExceededDialog(blockType);
        } else {
            save(policy, domain);
        }
    }

    @Override
    public void overrideExistingWebsite(String tamperValue) {
        blockWebsite(tamperValue);
    }

    /**
     * Removes every entry for the domain, whatever its action, then adds one with this list's
     * action, so the policy ends with a single entry for the domain. The policy from getUserPolicy
     * is changed in place and then sent whole.
     */
    private void save(UserPolicy policy, String domain) {
        Iterator<DomainPolicy> domains = policy.getDomainPolicies().iterator();
        while (domains.hasNext()) {
            if (domains.next().getDomain().equals(domain)) {
                domains.remove();
            }
        }
        policy.getDomainPolicies().add(new DomainPolicy(domain, actionOf(blockType)));
        Completable saved = policiesInteractor.saveUserPolicy(userId, policy);
        addDisposable(saved.subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(() -> {
                    events.trackEvent("cf_websites_add", Collections.singletonMap("type", blockType.name()));
                    getView().hideKeyboard();
                    getView().goBack();
                }, error -> getView().showGenericError(error)));
    }
}
