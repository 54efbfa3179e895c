/*
 * Turns a v4 subscription-status DTO into the model form, mapping the overall status through
 * EnumDTOConverter and each member status by enum name. getMockUpdateStatus uses a static flag so
 * that the first mock call reports an update in progress and every later one reports success. Both
 * paths fill the package-private fields of SubscriptionStatusBase.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.cydalix.finder.core.v4.dto.subscription.TMemberStatus;
import com.cydalix.finder.core.v4.dto.subscription.TSubscriptionStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SubscriptionStatus extends SubscriptionStatusBase {

    /**
     * Leaves all fields at defaults; fromV4 then writes the package-private base fields directly.
     */
    private SubscriptionStatus() {
        // private constructor - see fromV4()
    }

    public SubscriptionStatus(UpdateStatus status, boolean updated, Map<String, MemberStatus> memberStatus) {
        super(status, updated, memberStatus);
    }

    public static SubscriptionStatusBase fromV4(TSubscriptionStatus thisStatus) {
        SubscriptionStatus status = new SubscriptionStatus();

        status.status = EnumDTOConverter.updateStatusFromV4(thisStatus.getStatus());
        status.updateCompleted = thisStatus.isCompleted();
        // A new map, so later changes to the DTO's map don't reach this object.
        status.memberStatus = new HashMap<String, MemberStatus>();
        Map<String, TMemberStatus> mapV4 = thisStatus.getMemberStatus();
        Set<String> keys = thisStatus.getMemberStatus().keySet();

        for (String mdn : keys) {
            // Converts by constant name, so each TMemberStatus name must also exist in
            // MemberStatus, or valueOf throws IllegalArgumentException; a null value throws
            // NullPointerException.
            MemberStatus v2Status = MemberStatus.valueOf(mapV4.get(mdn).toString());
            status.memberStatus.put(mdn, v2Status);
        }

        return status;
    }

    /**
     * Shared by all callers; nothing here sets it back to false, so only the first mock call sees
     * it false.
     */
    static boolean mockSubscriptionUpdateComplete = false;

    static public SubscriptionStatusBase getMockUpdateStatus(int size, Carrier carrier) {

        // First call: IN_PROGRESS, active assets REQUESTED_PENDING, others NOT_REQUESTED_PENDING;
        // later calls: SUCCESS, REQUESTED_ACTIVE and NOT_REQUESTED.
        UpdateStatus status = mockSubscriptionUpdateComplete ? UpdateStatus.SUCCESS : UpdateStatus.IN_PROGRESS;
        MemberStatus childStatus = mockSubscriptionUpdateComplete ? MemberStatus.REQUESTED_ACTIVE : MemberStatus.REQUESTED_PENDING;
        MemberStatus pendingStatus = mockSubscriptionUpdateComplete ? MemberStatus.NOT_REQUESTED : MemberStatus.NOT_REQUESTED_PENDING;
        Map<String, MemberStatus> memberStatus = new HashMap<String, MemberStatus>();

        for (AssetBase asset : Asset.getMockList(size, carrier)) {
            MemberStatus assetStatus = asset.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE ? childStatus : pendingStatus;
            memberStatus.put(asset.getMdn(), assetStatus);
        }

        // Passes true for updateCompleted even on the IN_PROGRESS call.
        SubscriptionStatus mockStatus = new SubscriptionStatus(status, true, memberStatus);
        // Set only after the result is built, so the current call still reports the pending
        // states.
        mockSubscriptionUpdateComplete = true;

        return mockStatus;
    }

}
