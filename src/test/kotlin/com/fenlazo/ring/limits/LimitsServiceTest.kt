/*
 * Tests the default methods of the LimitsService interface by running them on a dynamic proxy.
 * Default methods run for real; every other call is recorded by name and answered from one stored
 * restriction, or by echoing the restriction it was given.
 */
package com.fenlazo.ring.limits

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class LimitsServiceTest {
    private val calls = mutableListOf<String>()
    /**
     * One stored restriction with id r1 and name Bedtime; both tests check against it.
     */
    private val stored = listOf(TimeRestrictionEntity.defaultNightHoursRestriction.copy(id = "r1", name = "Bedtime"))

    /** The interface's own rules run; its data calls are recorded and answered from [stored]. */
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LimitsService::class.java)) { proxy, method, args ->
        if (method.isDefault) return@newProxyInstance InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
        // Only abstract methods get this far, because default ones returned above, so calls holds
        // just the data calls the defaults made.
        calls += method.name
        // Create and update send back the restriction they were handed (third and fourth
        // argument), so saveRestriction emits one value. Any other abstract call gets null.
        when (method.name) {
            "getRestrictions" -> stored
            "createTimeRestriction" -> Single.just(args[2])
            "updateTimeRestriction" -> Single.just(args[3])
            else -> null
        }
    } as LimitsService

    @Test
    fun saveCreatesNewRestrictionsAndUpdatesStoredOnes() {
        // The test expects the default school restriction to go to createTimeRestriction and the
        // stored r1 to go to updateTimeRestriction, each emitting once, in that order.
        service.saveRestriction("g", "u", TimeRestrictionEntity.defaultSchoolHoursRestriction).test().assertValueCount(1)
        service.saveRestriction("g", "u", stored[0]).test().assertValueCount(1)
        assertEquals(listOf("createTimeRestriction", "updateTimeRestriction"), calls)
    }

    @Test
    fun duplicateNameIgnoresCaseButNotTheRestrictionItself() {
        // "bedtime" matches the stored "Bedtime" regardless of case, so another restriction using
        // it is a duplicate. The stored restriction keeping its own name is not.
        assertTrue(service.hasDuplicateName("u", TimeRestrictionEntity.defaultSchoolHoursRestriction, "bedtime"))
        assertFalse(service.hasDuplicateName("u", stored[0], "Bedtime"))
    }
}
