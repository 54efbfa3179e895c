/*
 * Builds candidate family members from a group's carrier subscription, tracks which ones the user
 * selects, and then writes the selection back. loadFamilyMembers fills a map of models keyed by
 * mdn. That map is the shared state every later call reads or mutates: select, deselect, name
 * checks, save and update. Load therefore has to run before selectMember for edits to land, since
 * selection only edits models already cached. updateMembers is the last step: after every update
 * completes, it empties both the cache and the selection.
 */
package com.fenlazo.locator.presentation.addfm.services.impl

import android.graphics.Bitmap

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.locator.presentation.addfm.services.AddFMService
import com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription
import com.fenlazo.ring.commons.entities.vzw.getRole

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Maybe

import javax.inject.Inject

class AddFMServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val vzwSubscriptionService: VzwSubscriptionService,
        private val userFinderService: UserFinderService,
        private val premiumService: PremiumService,
        private val editUserService: EditUserService,
        private val imageService: UserImageService
) :AddFMService {

    /**
     * With isPlan true, every member except the current user is eligible. Otherwise only members
     * with no userId are eligible, meaning members not yet linked to an account.
     */
    fun isEligibleMember(user: User, member: VzwFamilyMember, isPlan: Boolean): Boolean {
        return if(isPlan) {
            member.userId != user.id
        } else {
            member.userId == null
        }
    }

    override fun loadFamilyMembers(activeGroup: Group, isKidsPlan: Boolean): Single<List<FamilyMemberModel>> {
        // Some re-rendering caching.
        if(familyMemberCache.isNotEmpty())
            // Once anything is cached, later calls return the cached models without querying
            // again, even if the group or flag differs.
            return Single.just(familyMemberCache.values.toList())

        // Errors from either lookup are turned into empty results, so a failed fetch yields an
        // empty list instead of an error.
        val subscriptionSingle = vzwSubscriptionService.getSubscription(activeGroup.id)
                .onErrorComplete()
                .subscribeOn(Rx2Schedulers.io())

        val vzwSubscription = vzwSubscriptionService.getSubscriptionSingle(activeGroup.id)
                .toMaybe()
                .onErrorComplete()
                .subscribeOn(Rx2Schedulers.io())

        // The second subscription source is used only when the first completes empty.
        return currentGroupAndUserService.currentUser
                .flatMapObservable { user ->
                    subscriptionSingle.switchIfEmpty( vzwSubscription )
                            .flattenAsObservable { subscription -> subscription.family }
                            .filter{ member ->
                                isEligibleMember(user, member, isKidsPlan)
                            }
                }
                .flatMapSingle { member ->
                    val carrierFeatures = activeGroup.getGroupMember(member.userId?: "") ?.carrierFeatures

                    // A member is treated as a kids-plan child only when its group member has
                    // carrier features with kidsPlanChild set; an unknown or absent member counts
                    // as false.
                    val kidsPlanChild = carrierFeatures?.kidsPlanChild?: false

                    // A found user wraps the member with its name, or an empty name if it is null.
                    // When no user matches the mdn, the fallback model from
                    // WhereUtil.asImageAndSegmentModel is used. flatMapSingle can finish out of
                    // order, so the list order may differ from the subscription order.
                    userFinderService.getUserByMdn( member.mdn )
                            .map<FamilyMemberModel> { user ->
                                if(kidsPlanChild) {
                                    FamilyMemberModel.KidsPlan( member, user.name?:"")
                                } else {
                                    FamilyMemberModel.Potential( member, user.name?:"")
                                }
                            }
                            .toSingle(WhereUtil.asImageAndSegmentModel(member, "", kidsPlanChild))
                            .doOnSuccess { updated ->
                                familyMemberCache[updated.member.mdn] = updated
                            }
                }
                .toList()
    }

    // Caches all models while editing, keyed by mdn
    private val familyMemberCache = mutableMapOf<String, FamilyMemberModel>()

    override fun getFamilyMemberModel(mdn: String): Maybe<FamilyMemberModel> = WhereUtil.asOptional(familyMemberCache[mdn])

    // These are only those selected
    private val selectedMdns = mutableSetOf<String>()

    /**
     * Mdns that were selected but never cached are dropped, so this list can be shorter than
     * getSelectedMdns.
     */
    override fun getSelectedFamilyMembers(): MutableList<FamilyMemberModel> {
        return selectedMdns.mapNotNull { mdn -> familyMemberCache[mdn] }.toMutableList()
    }

    override fun getSelectedMdns(): MutableList<String> {
        return selectedMdns.toMutableList()
    }

    override fun isUserBasic(): Single<Boolean> {
        return premiumService.subscriptionStateFromOverview.map {
            // True only for the FREE tier; any other tier gives false.
            it.currentTier == SubscriptionState.PricingTier.FREE
        }
    }

    /**
     * The work runs only when the Completable is subscribed. The mdn is marked selected even if no
     * cached model exists, but the name, image and role are only applied to a cached model.
     */
    override fun selectMember( mdn: String, memberName: String, memberImage:Bitmap?, hasUserUploadedImage:Boolean): Completable = Completable.fromAction {
        selectedMdns += mdn

        familyMemberCache[mdn]?.let {
            it.name = memberName
            it.image = memberImage
            it.hasUserUploadedImage = hasUserUploadedImage
            it.member.currentRole = getRole(it.member.potentialRoles)
        }
    }

    override fun deselectMember(mdn: String): Completable = Completable.fromAction {
        selectedMdns.remove(mdn)
    }

    override fun hasMemberNamed(mdn: String, memberName: String?): Single<Boolean> {
        // Ignores the entry with the same mdn, so a member keeping its own name is not a clash.
        // For example, with "Ann" cached under mdn A, checking "Ann" for A gives false, while
        // checking it for B gives true. A null or blank name always gives false.
        return Single.fromCallable { memberName != null && !memberName.isBlank() && familyMemberCache.values.any{ it.member.mdn != mdn && it.name == memberName } }
    }

    override fun saveSelectedMembers(group: Group): Completable {

        // Only selected Potential models whose member has no userId are sent; KidsPlan models are
        // skipped. If none remain, the call completes without contacting the subscription service.
        return getSelectedFamilyMembers()
            .filter { model -> model is FamilyMemberModel.Potential && model.member.userId == null }
            .map { it.member}
            .let { members ->
                if(members.isEmpty()) {
                    Completable.complete()
                } else {
                    vzwSubscriptionService.updateSubscription(
                            VzwSubscription(
                                    groupId = group.id,
                                    family = members
                            )
                    )
                }
            }
    }

    override fun updateMembers(): Completable {
        // Models with a blank name and no image are skipped. A model whose mdn matches no user
        // completes without any update.
        return Observable.fromIterable(getSelectedFamilyMembers())
                .filter{ model -> (!model.name.isBlank() || model.image != null) }
                .flatMapCompletable { model ->
                    userFinderService.getUserByMdn(model.member.mdn)
                            .toObservable()
                            .flatMapCompletable { user -> saveMemberUpdate(user, model) }
                }
                .andThen(Completable.fromAction{
                    // Clean up
                    familyMemberCache.clear()
                    // Runs only after every update succeeds; if one fails, the cache and selection
                    // are kept.
                    selectedMdns.clear()
                })
    }

    /**
     * Four cases. A name plus an uploaded image uploads the image first, then saves the name with
     * the returned url. A name alone, or a name with an image that was not uploaded, saves just
     * the name. An uploaded image alone updates only the image. Anything else completes with no
     * change.
     */
    fun saveMemberUpdate(user: User, model: FamilyMemberModel): Completable {
        return if(!model.name.isBlank()) {
            if(model.image != null && model.hasUserUploadedImage) {
                imageService
                        .uploadImage(model.image)
                        .flatMapCompletable { url ->
                            editUserService.updateNameAndImage(user, model.name, url)
                        }
            } else {
                editUserService.updateName(user, model.name)
            }
        } else {
            if(model.image != null && model.hasUserUploadedImage) {
                imageService.updateUserImage(user, model.image)
            } else {
                Completable.complete()
            }
        }
    }
}
