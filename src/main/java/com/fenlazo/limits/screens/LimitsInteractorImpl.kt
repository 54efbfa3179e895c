/*
 * Implements LimitsInteractor on top of LimitsService and the emergency indicator service. Reads
 * ask for a limit by the type's name. Saving and removing both call setLimit with the entity as
 * given. Removing therefore depends on the caller changing the entity first.
 */
package com.fenlazo.limits.screens

import com.fenlazo.ring.commons.cni.models.limits.LimitEntity
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity
import com.fenlazo.ring.emergency.EmergencyIndicatorService
import com.fenlazo.ring.limits.LimitsService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Limits are kept per type under the type's name; saving and removing both send the entity.
 */
class LimitsInteractorImpl @Inject constructor(
        private val limitsService: LimitsService,
        private val emergencyIndicatorService: EmergencyIndicatorService
) : LimitsInteractor {

    override fun getLimit(groupId: String, userId: String, type: LimitTypeEntity): Maybe<LimitEntity> =
            limitsService.getLimit(groupId, userId, type.name)

    /**
     * Emits each element of the service's list in turn, then completes; an empty list emits
     * nothing.
     */
    override fun getLimits(groupId: String, userId: String): Observable<LimitEntity> =
            limitsService.getLimits(groupId, userId).flattenAsObservable { it }

    override fun saveLimit(groupId: String, userId: String, entity: LimitEntity): Completable =
            limitsService.setLimit(groupId, userId, entity)

    override fun removeLimit(groupId: String, userId: String, entity: LimitEntity): Completable =
            limitsService.setLimit(groupId, userId, entity)

    override fun shouldShowSaveConfirmation(groupId: String, userId: String): Single<Boolean> =
            emergencyIndicatorService.getE911Indicator(groupId, userId).first(false)
}
