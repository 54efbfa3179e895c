package com.fenlazo.limits.screens

import com.fenlazo.ring.commons.cni.models.limits.LimitEntity
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The limits screens' access to a child's usage limits.
 */
interface LimitsInteractor {

    /** The stored limit of this type; empty when there is none. */
    fun getLimit(groupId: String, userId: String, type: LimitTypeEntity): Maybe<LimitEntity>

    /** Each stored limit of the child. */
    fun getLimits(groupId: String, userId: String): Observable<LimitEntity>

    fun saveLimit(groupId: String, userId: String, entity: LimitEntity): Completable

    /** Sends the entity as the caller left it (the edit screen turns it off first). */
    fun removeLimit(groupId: String, userId: String, entity: LimitEntity): Completable

    /** True when the child's emergency-calling indicator is raised, so the restart note is shown. */
    fun shouldShowSaveConfirmation(groupId: String, userId: String): Single<Boolean>
}
