/*
 * Read-only calls keyed by group and member. The domain summary, category summary and collection
 * flag each arrive once, while the tamper state comes as an Observable that can emit more than
 * once.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.locator.bizlogic.webapp.DnsSummaryTamperState;
import com.fenlazo.ring.commons.entities.webapp.CategorySummary;
import com.fenlazo.ring.commons.entities.webapp.DomainSummary;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * A member's web and app activity summary, as the gateway holds it.
 */
public interface DnsSummaryDataManager {
    /**
     * dayOffset selects which day's domain summary is returned.
     */
    Single<DomainSummary> getDomainSummary(String groupId, String userId, int dayOffset);

    Single<CategorySummary> getCategorySummary(String groupId, String userId);

    Single<Boolean> isDnsCollectionEnabled(String groupId, String userId);

    Observable<DnsSummaryTamperState> getTamperState(String groupId, String userId);
}
