/*
 * Builds the family list and the user lookups from proxy fakes over five fixed users and a
 * four-member group, then checks the comparator that decides whether a new location replaces the
 * stored one. The fake user data manager answers only getUsers and getUsersByIds, and every other
 * call on it throws with the method name. This makes any unexpected dependency of the finder show
 * up at once.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.location.impl.BestLocationComparator
import com.fenlazo.locator.bizlogic.user.impl.FilterSortUserServiceImpl
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl
import com.fenlazo.locator.data.manager.UserDataManager
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.GroupMember
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Date

/** The rules the dashboard's family list and a member's best location rest on. */
class FamilyListRulesTest {

    /**
     * Implements the interface with java.lang.reflect.Proxy, sending every call to answer with the
     * method name and its arguments. A no-argument call arrives with a null array, and it is
     * replaced with an empty one so answer can always index it.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                answer(method.name, args ?: emptyArray())
            } as T

    /**
     * The first user is the signed-in one. The fourth is inactive. The fifth belongs to no group
     * and has a ten-digit number for the lookup by number.
     */
    private val users = listOf(
            User().setId("me").setName("Pat").setMdn("15550100001"),
            User().setId("amy").setName("Amy"),
            User().setId("zed").setName("zed"),
            User().setId("bob").setName("Bob").setActive(false),
            User().setId("stranger").setName("Al").setMdn("5550102000"))

    /**
     * getUsersByIds returns its matches in reverse list order, so any order the finder produces
     * cannot come from the data manager.
     */
    private val userDataManager = fake<UserDataManager> { name, args ->
        @Suppress("UNCHECKED_CAST")
        when (name) {
            "getUsers" -> Single.just(users)
            "getUsersByIds" -> Single.just(users.filter { it.id in (args[0] as List<String>) }.reversed())
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Members are given out of role order, with children and parents mixed and the primary parent
     * last, so the ordering must come from the sort.
     */
    private val group = Group().setId("g").setMembers(listOf(
            GroupMember("zed", UserRole.CHILD), GroupMember("amy", UserRole.SECONDARY_PARENT),
            GroupMember("bob", UserRole.CHILD), GroupMember("me", UserRole.PRIMARY_PARENT)))

    @Test
    fun dashboardListsActiveMembersSignedInUserFirstThenParentsThenChildren() {
        // Only getCurrentUser is answered, with the first user, and that is what puts this user at
        // the head of the list.
        val currentGroupAndUser = fake<CurrentGroupAndUserService> { name, _ ->
            if (name == "getCurrentUser") Maybe.just(users[0]) else throw UnsupportedOperationException(name)
        }
        // The second and third dependencies throw on any call, so every lookup tested here must
        // work from the user data manager alone.
        val finder = UserFinderServiceImpl(userDataManager, fake { n, _ -> throw UnsupportedOperationException(n) }, fake { n, _ -> throw UnsupportedOperationException(n) })

        // The filter-and-sort transformer is given the group so it can read each member's role
        // when it drops and orders users.
        val shown = finder.findUsers(group).compose(FilterSortUserServiceImpl(currentGroupAndUser).filterAndSort(group)).blockingGet()

        // Trace: the inactive child is dropped, the signed-in primary parent comes first, then the
        // secondary parent, then the one remaining child.
        assertEquals(listOf("me", "amy", "zed"), shown.map { it.id })
        // Both children are returned, including the inactive one, in the group's member order,
        // even though the data manager returned them reversed.
        assertEquals(listOf("zed", "bob"), finder.findChildren(group).blockingGet().map { it.id })
        // With the country code and punctuation removed, the formatted number matches the user
        // stored with the bare ten digits.
        assertEquals("stranger", finder.getUserByMdn("+1 (555) 010-2000").blockingGet().id)
        // A user found by number who is not in the group yields an empty Maybe.
        assertTrue(finder.getGroupMember(group, "stranger").isEmpty.blockingGet())
    }

    @Test
    fun aLaterOrMoreAccurateLocationReplacesTheStoredOne() {
        val comparator = BestLocationComparator()
        // Builds an event from an observation time in milliseconds and an accuracy radius in
        // meters, where null leaves the accuracy unset.
        fun at(time: Long, accuracy: Double?) = LocationEvent().setLocationObservedTime(Date(time)).setAccuracyMeters(accuracy)

        // With nothing stored, any location counts as better.
        assertFalse(comparator.isNotBetter(at(1000, 50.0), null))
        // Time decides first: the newer fix wins even with a 500 m radius against 5 m.
        assertFalse(comparator.isNotBetter(at(2000, 500.0), at(1000, 5.0)))
        // An older fix loses even when it is far more accurate.
        assertTrue(comparator.isNotBetter(at(500, 5.0), at(1000, 500.0)))
        // When the times are equal, the smaller radius wins, here 10 m against 50 m.
        assertFalse(comparator.isNotBetter(at(1000, 10.0), at(1000, 50.0)))
        // When the times are equal, an unset accuracy does not beat a known one.
        assertTrue(comparator.isNotBetter(at(1000, null), at(1000, 50.0)))
    }
}
