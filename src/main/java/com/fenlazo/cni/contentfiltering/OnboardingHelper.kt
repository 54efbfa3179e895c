package com.fenlazo.cni.contentfiltering

import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import com.fenlazo.ring.commons.cni.models.Profile
import com.fenlazo.ring.commons.cni.models.Restriction
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Keeps what the parent chooses for a child during the content-filter onboarding, before the
 * child's device is enrolled: the child's age and name, the restrictions per category, and
 * whether the "add home" step was skipped or a place was added. The choices live until the
 * onboarding completes.
 */
class OnboardingHelper @Inject constructor(val dataStore: IDataStore) {

    private class State {
        @Volatile var profile = Profile()
        val restrictions = LinkedHashMap<String, CategoryRestrictions>()
        @Volatile var addHomeSkipped = false
        @Volatile var placeAdded = false
        @Volatile var finished = false
    }

    private val states = ConcurrentHashMap<String, State>()

    private fun stateOf(userId: String) = states.getOrPut(userId) { State() }

    fun saveAge(userId: String, displayName: String?, age: Int): Completable =
            Completable.fromAction { stateOf(userId).profile = Profile(displayName, age) }

    fun saveCategoryRestrictions(userId: String, restrictions: List<CategoryRestrictions>): Completable =
            Completable.fromAction {
                val state = stateOf(userId)
                synchronized(state) { restrictions.forEach { state.restrictions[it.category.id] = it } }
            }

    /** Null when nothing was chosen for that category yet. */
    fun getCategoryRestrictions(userId: String, categoryId: String): CategoryRestrictions? =
            states[userId]?.let { synchronized(it) { it.restrictions[categoryId] } }

    /** Whether the child is still being onboarded, so the choices are kept here and not on the gateway. */
    fun isEnrolled(userId: String): Single<Boolean> = Single.fromCallable { states[userId]?.finished == false }

    /** The child's name and age with the filters chosen so far. */
    fun getProfile(userId: String): Single<Profile> = Single.fromCallable { profileOf(stateOf(userId)) }

    private fun profileOf(state: State): Profile =
            state.profile.copy(restrictions = synchronized(state) { state.restrictions.values.flatMap { it.restrictions } })

    /** Sets the enabled flag of each stored restriction with the id of one given. */
    fun updateRestrictions(userId: String, restrictions: List<Restriction>): Single<Profile> = Single.fromCallable {
        val state = stateOf(userId)
        val enabledById = restrictions.filter { it.id != null }.associate { it.id to it.enabled }
        synchronized(state) {
            state.restrictions.values.forEach { category ->
                category.restrictions.forEach { restriction -> enabledById[restriction.id]?.let { restriction.enabled = it } }
            }
        }
        profileOf(state)
    }

    fun markAddHomeSkipped(userId: String) {
        stateOf(userId).addHomeSkipped = true
    }

    fun onPlaceAdded(userId: String) {
        stateOf(userId).placeAdded = true
    }

    /** The parent left the onboarding screens; the choices stay until the device is paired. */
    fun finishOnboarding(userId: String) {
        stateOf(userId).finished = true
    }

    /** The child's device is paired: the onboarding is over and its choices are dropped. */
    fun completeOnboarding(userId: String) {
        states.remove(userId)
    }
}
