/*
 * Converts a family subscription to and from its v4 DTO, member by member through
 * ClassDTOConverter, keeping list order. Two static helpers build and sync a mock subscription
 * from the mock asset list: getMockSubscription derives member roles from each asset's CNI status,
 * and updateMockSubscription writes roles back as asset CNI status. Conf decides whether the mock
 * is a single parent line.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.ClassDTOConverter;
import com.fenlazo.util.java.Conf;
import com.cydalix.finder.core.v4.dto.subscription.TMember;
import com.cydalix.finder.core.v4.dto.subscription.TSubscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Subscription extends SubscriptionBase {


    public Subscription(List<FamilyMember> familyMembers) {
        super(familyMembers);
    }

    /**
     * Declared to return SubscriptionBase but always builds a Subscription; a null member list in
     * the DTO would throw when the loop starts.
     */
    public static SubscriptionBase fromV4(TSubscription thisSub) {
        List<FamilyMember> familyMembers = new ArrayList<FamilyMember>();

        List<TMember> familyMembersV4 = thisSub.getFamilyMembers();
        for (TMember member : familyMembersV4) {
            FamilyMember familyMember = ClassDTOConverter.familyMemberFromV4(member);
            familyMembers.add(familyMember);
        }

        return new Subscription(familyMembers);
    }

    /**
     * Reads the inherited familyMembers list, so it needs it non-null; the result is a new list,
     * not the stored one.
     */
    public TSubscription toV4() {
        List<TMember> familyMembersV4 = new ArrayList<TMember>();

        for (FamilyMember familyMember : familyMembers) {
            TMember v4Member = ClassDTOConverter.familyMemberToV4(familyMember);
            familyMembersV4.add(v4Member);
        }

        return new TSubscription(familyMembersV4);
    }

    /**
     * The size argument is ignored when MOCK_SINGLE_LINE_ACCOUNT is true (default false), giving
     * just the parent member; otherwise there is one member per mock asset plus the parent
     * appended last.
     */
    static public SubscriptionBase getMockSubscription(int size, Carrier carrier) {
        SubscriptionBase sub;
        List<FamilyMember> familyMembers = new ArrayList<FamilyMember>();
        if (Conf.getBoolean("MOCK_SINGLE_LINE_ACCOUNT", false)) {
            List<String> roles = Collections.singletonList("PRIMARY_PARENT");
            FamilyMember member = new FamilyMember("0000000000", "parent", roles, roles);
            familyMembers.add(member);
            sub = new Subscription(familyMembers);
        } else {
            for (AssetBase asset : Asset.getMockList(size, carrier)) {
                // Every mock asset's line roles are CHILD; its other role list stays empty unless
                // the asset's CNI status is REQUESTED_ACTIVE.
                List<String> linesRoles = Collections.singletonList("CHILD");
                List<String> roles = new ArrayList<String>();
                if (asset.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE) {
                    // Reuses the immutable singleton instead of the empty ArrayList, so that
                    // member's two role lists are the same object.
                    roles = linesRoles;
                }
                FamilyMember member = new FamilyMember(asset.getMdn(), asset.getName(), roles, linesRoles);
                familyMembers.add(member);
            }
            // The parent in the multi-line mock holds both PRIMARY_PARENT and CHILD, passed as the
            // same fixed-size list for both role arguments.
            List<String> roles = Arrays.asList("PRIMARY_PARENT", "CHILD");
            FamilyMember member = new FamilyMember("0000000000", "parent", roles, roles);
            familyMembers.add(member);
            sub = new Subscription(familyMembers);
        }
        return sub;
    }

    /**
     * Matches assets to members by mdn in a nested loop; assets with no match are left untouched,
     * and duplicate mdns update the same asset again, the last member winning.
     */
    public static void updateMockSubscription(SubscriptionBase subscription, int size, Carrier carrier) {

        List<FamilyMember> familyMembers = subscription.getFamilyMembers();

        for (AssetBase asset : Asset.getMockList(size, carrier)) {

            for (FamilyMember member : familyMembers) {
                // Calls equals on the asset's mdn, so that value must be non-null; a null member
                // mdn simply fails to match.
                if (asset.getMdn().equals(member.getMdn())) {
                    asset.setName(member.getName());
                    // Any overlap gives REQUESTED_ACTIVE: if the carrier's child roles contain
                    // CHILD, a member with current roles [CHILD] makes the asset active, while one
                    // with [] makes it NOT_REQUESTED.
                    Status status = Collections.disjoint(member.getCurrentRoles(), FamilyMember.getChildRoles(carrier)) ?
                            Status.NOT_REQUESTED : Status.REQUESTED_ACTIVE;
                    Asset.mockUpdateAssetFeature(asset.getId(), status);
                }
            }
        }
    }

}
