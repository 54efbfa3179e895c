/*
 * Answers user lookups from the user data manager. Single lookups either fetch by id or scan all
 * users for the first match. Group lookups fetch the group's member ids and then filter on each
 * member's group entry. Many public methods are aliases, and every result is one-shot.
 */
package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.locator.data.manager.UserDataManager
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.UserRole
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Looks up the family's users, as the user data manager holds them, by id, phone number or their
 * role in a group. Phone numbers match on their digits, so "+1 (555) 010-2000" finds "15550102000".
 */
class UserFinderServiceImpl @Inject constructor(
        val userDataManager: UserDataManager,
        val currentGroupDataManager: CurrentGroupDataManager,
        val dataStore: IDataStore) : UserFinderService {

    /**
     * Fetches with a one-id list and keeps only the entry whose id matches, so the Maybe completes
     * empty instead of failing when no such user comes back.
     */
    override fun getUser(userId: String): Maybe<User> =
            userDataManager.getUsersByIds(listOf(userId)).flatMapMaybe { users ->
                users.firstOrNull { it.id == userId }?.let { Maybe.just(it) } ?: Maybe.empty()
            }

    override fun findUser(userId: String): Maybe<User> = getUser(userId)

    override fun getUserById(userId: String): Maybe<User> = getUser(userId)

    /**
     * Emits the one lookup result, or nothing, and then completes; it does not track later changes
     * to the user.
     */
    override fun observeUser(userId: String): Observable<User> = getUser(userId).toObservable()

    override fun getUserByMdn(mdn: String): Maybe<User> {
        // The query is reduced to digits once. Users with a null or digitless mdn are skipped, and
        // the first match in list order wins. Two numbers match if their digits are equal, or if
        // both have ten or more digits and are equal after one leading 1 is dropped: 15550102000
        // finds 5550102000, but 1234 does not find 234.
        val digits = digitsOf(mdn)
        return userDataManager.getUsers().flatMapMaybe { users ->
            users.firstOrNull { it.mdn != null && digitsOf(it.mdn).isNotEmpty() && sameNumber(digitsOf(it.mdn), digits) }
                    ?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }

    override fun findUserByMdn(mdn: String): Maybe<User> = getUserByMdn(mdn)

    override fun findUserByPhoneNumber(phoneNumber: String): Maybe<User> = getUserByMdn(phoneNumber)

    /**
     * The group is checked first, so an id that is not a member returns empty without asking the
     * data manager.
     */
    override fun getGroupMember(group: Group, userId: String): Maybe<User> =
            if (group.getGroupMember(userId) == null) Maybe.empty() else getUser(userId)

    /** The group's members that the data manager knows, in the group's order. */
    override fun findUsers(group: Group): Single<List<User>> {
        val ids = group.members.map { it.userId }
        return userDataManager.getUsersByIds(ids).map { users ->
            val byId = users.associateBy { it.id }
            // Walking the ids, not the fetched list, restores group order and drops any ids the
            // manager did not return: ids [a, b, c] with users [c, a] give [a, c].
            ids.mapNotNull { byId[it] }
        }
    }

    override fun findUsersInGroup(group: Group): Single<List<User>> = findUsers(group)

    override fun getUsersInGroup(group: Group): Single<List<User>> = findUsers(group)

    override fun getGroupUsers(group: Group): Single<List<User>> = findUsers(group)

    override fun findGroupMembers(group: Group): Single<List<User>> = findUsers(group)

    /** The members the group manages: the ones whose devices can be paired. */
    override fun findPairableUsers(group: Group): Single<List<User>> =
            findUsers(group).map { users -> users.filter { group.getGroupMember(it.id)?.isManaged == true } }

    override fun findChildren(group: Group): Single<List<User>> =
            findUsers(group).map { users -> users.filter { group.getGroupMember(it.id)?.role == UserRole.CHILD } }

    override fun findChildrenInGroup(group: Group): Single<List<User>> = findChildren(group)

    /**
     * getCurrentGroup is a Maybe, so this Flowable emits once, or completes empty when no group is
     * current.
     */
    override fun findUsersInCurrentGroupStream(): Flowable<List<User>> =
            currentGroupDataManager.getCurrentGroup().flatMapSingleElement { findUsers(it) }.toFlowable()

    private fun digitsOf(number: String): String = number.filter { it.isDigit() }

    /** The same number with or without the country code 1. */
    private fun sameNumber(a: String, b: String): Boolean =
            a == b || a.removePrefix("1") == b.removePrefix("1") && a.length >= 10 && b.length >= 10
}
