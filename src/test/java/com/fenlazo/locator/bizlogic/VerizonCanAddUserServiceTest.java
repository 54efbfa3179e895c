/*
 * Checks the line-slot rule of VerizonCanAddUserService by giving it a subscription service stub
 * that answers one fixed subscription, or none. Each test builds a list of lines, wraps it with
 * serviceFor, and blocks on canAddUser or canAddManagedUsers for the same group. The stub ignores
 * the group id, so only the lines decide the answer.
 */
package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertEquals;

import com.fenlazo.locator.bizlogic.user.impl.VerizonCanAddUserService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember;
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/** The carrier line-slot rule that decides whether "add a family member" is offered. */
@RunWith(RobolectricTestRunner.class)
public class VerizonCanAddUserServiceTest {

    private static VerizonCanAddUserService serviceFor(VzwSubscription subscription) {
        return new VerizonCanAddUserService(new VzwSubscriptionService() {
            @Override public Maybe<VzwSubscription> getSubscription(String groupId) {
                // A null subscription becomes an empty Maybe, which is how the no-subscription
                // test reaches the service. getSubscriptionSingle converts that same Maybe, so on
                // null it errors with NoSuchElementException instead of completing empty.
                return subscription == null ? Maybe.empty() : Maybe.just(subscription);
            }
            @Override public Single<VzwSubscription> getSubscriptionSingle(String groupId) { return getSubscription(groupId).toSingle(); }
            // The update and pricing-tier members do nothing: they complete at once, emit nothing
            // or answer false, because the rule under test only reads the subscription.
            @Override public Completable updateSubscription(VzwSubscription s) { return Completable.complete(); }
            @Override public Completable changePricingTier(String groupId, SubscriptionState.PricingTier tier) { return Completable.complete(); }
            @Override public Observable<SubscriptionState> getPricingTier() { return Observable.empty(); }
            @Override public void startPricingTierChange(String groupId, SubscriptionState.PricingTier tier) { }
            @Override public boolean isPricingTierChangeInProgress() { return false; }
        });
    }

    /**
     * In these tests a non-null user id makes a taken line and a null one makes a free line. The
     * varargs roles are the roles the line may still hold, and the phone number and the two null
     * fields are the same for every line.
     */
    private static VzwFamilyMember line(String userId, VzwFamilyMemberRole... potentialRoles) {
        return new VzwFamilyMember(userId, "5550100", null, null, Arrays.asList(potentialRoles));
    }

    private final Group group = new Group().setId("group-1");

    @Test
    public void aFreeLineAllowsAddingAMember_takenLinesDoNot() {
        // One line is taken by "parent" and one is free, with SECONDARY_ADMIN as its only
        // potential role, so a member may be added but a managed child may not.
        VzwSubscription withFreeLine = new VzwSubscription("group-1",
                Arrays.asList(line("parent"), line(null, VzwFamilyMemberRole.SECONDARY_ADMIN)));
        // Every line has a user, so no slot is left.
        VzwSubscription allTaken = new VzwSubscription("group-1", Collections.singletonList(line("parent")));

        assertEquals(true, serviceFor(withFreeLine).canAddUser(group).blockingGet());
        assertEquals(false, serviceFor(allTaken).canAddUser(group).blockingGet());
        // A free line that can't hold a managed (child) role doesn't allow adding a child.
        assertEquals(false, serviceFor(withFreeLine).canAddManagedUsers(group).blockingGet());
    }

    @Test
    public void noSubscriptionMeansNoMemberCanBeAdded() {
        // With no subscription the stub answers an empty Maybe, and the test expects canAddUser to
        // still emit false rather than nothing.
        assertEquals(false, serviceFor(null).canAddUser(group).blockingGet());
    }
}
