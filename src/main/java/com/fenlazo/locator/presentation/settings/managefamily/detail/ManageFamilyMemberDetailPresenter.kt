/*
 * Backs the family member detail screen. loadData reads the current group and signed-in user, the
 * member and its enrollment states, and builds the model in createModel, which also sets
 * canManage. show caches the model and binds it, then loadPhoto fetches a photo at the view's size
 * and binds a copy with it. Row taps go through withUser, so none acts before a model is shown.
 * onMemberSelected rebuilds the model for another user the same way.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail

import com.fenlazo.ActivationFlagsService
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserCreationService
import com.fenlazo.locator.bizlogic.user.UserDeletionService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.presentation.settings.managefamily.detail.viewmodel.FamilyMemberProfileViewModel
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import io.reactivex.Single

/**
 * The family member detail screen: loads the member, its role in the group and its phone's pairing
 * state, and sends each row's tap to the screen it opens. Only the primary parent removes members
 * or changes their roles, never its own.
 */
class ManageFamilyMemberDetailPresenter(
        private val userId: String,
        private val userFinderService: UserFinderService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val profileImageGetter: ProfileImageGetter,
        private val userDeletionService: UserDeletionService,
        private val userCreationService: UserCreationService,
        private val resourceProvider: ResourceProvider,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val premiumService: PremiumService,
        private val settingsEvents: SettingsEvents,
        private val cellularDataBlockService: CellularDataBlockService,
        private val featuresService: FeaturesService,
        private val pairingActionResolver: PairingActionResolver,
        private val folderService: FolderService,
        private val activationFlagsService: ActivationFlagsService
) : BasePresenter<ManageFamilyMemberDetailContract.View>(), ManageFamilyMemberDetailContract.Presenter {

    /**
     * The last model bound; click handlers read the user and pairing state from it.
     */
    private var model: FamilyMemberProfileViewModel? = null

    /** Whether the signed-in user is the group's primary parent and not the member shown. */
    private var canManage = false

    /**
     * Failed enrollment states become an empty list so the profile still shows. A failed or empty
     * group, user or member lookup ends in showFatalError.
     */
    override fun loadData() {
        addDisposable(currentGroupAndUserService.currentGroupAndUser.toSingle()
                .flatMap { current ->
                    userFinderService.getGroupMember(current.group, userId).toSingle().flatMap { user ->
                        enrollmentStateManager.getEnrollmentStates(userId)
                                .onErrorReturnItem(emptyList())
                                .map { states -> createModel(current.group, current.user, user, states) }
                    }
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ show(it); loadPhoto(it) }, { view?.showFatalError() }))
    }

    private fun createModel(group: com.fenlazo.ring.commons.entities.Group, me: User, user: User,
                            states: List<EnrollmentState>): FamilyMemberProfileViewModel {
        // Compared by id, so a viewer looking at its own profile counts as self even when the two
        // User objects differ.
        val self = me.id == user.id
        val myRole = group.getGroupMember(me.id)?.role
        val member = group.getGroupMember(user.id)
        // A member missing from the group, or a child, maps to MANAGED_USER.
        val role = when (member?.role) {
            UserRole.PRIMARY_PARENT -> VzwFamilyMemberRole.PRIMARY_ADMIN
            UserRole.SECONDARY_PARENT -> VzwFamilyMemberRole.SECONDARY_ADMIN
            else -> VzwFamilyMemberRole.MANAGED_USER
        }
        // Set here, as a side effect of building the model, and overwritten whenever
        // onMemberSelected builds one. A primary parent viewing a secondary parent gets true;
        // viewing itself gets false.
        canManage = myRole == UserRole.PRIMARY_PARENT && !self
        return FamilyMemberProfileViewModel(
                user = user,
                role = role,
                group = group,
                enrollmentStates = states,
                photo = null,
                // Parents set anyone's location sharing; a member sets its own.
                showLocation = myRole?.isAdmin == true || self,
                showRemove = canManage && role != VzwFamilyMemberRole.PRIMARY_ADMIN,
                // The companion app protects every managed member's phone on the go.
                isOnTheGoProtectionEnabled = true,
                blockDataState = null,
                isKidsPlan = false,
                isTablet = member?.isTablet == true)
    }

    private fun show(model: FamilyMemberProfileViewModel) {
        // Cached before binding so a tap made right after the bind acts on this model.
        this.model = model
        view?.bindProfile(model)
    }

    private fun loadPhoto(model: FamilyMemberProfileViewModel) {
        val view = view ?: return
        // The first image emitted is used; a failure leaves the profile bound without a photo.
        addDisposable(view.getProfilePhotoSize()
                .flatMap { size -> profileImageGetter.forUser(model.user).withSize(size).getProfileImage().firstOrError() }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ photo -> this.model?.let { show(it.copy(photo = photo)) } }, { }))
    }

    private fun withUser(action: (User, FamilyMemberProfileViewModel) -> Unit) {
        // A no-op while no model has been shown, so a tap before loading ends does nothing.
        model?.let { action(it.user, it) }
    }

    override fun onRoleClicked() = withUser { user, model ->
        when {
            // Checked first: anyone who can't manage this member gets the role editor, whatever
            // the plan.
            !canManage -> view?.openRoleEditor(user)
            model.isKidsPlan -> view?.showCannotChangeRoleSnackbar()
            else -> view?.openChangeRole(user)
        }
    }

    override fun onRemoveClicked() = withUser { user, _ -> view?.showRemoveDialog(user) }

    override fun removeFamilyMember(user: User) {
        addDisposable(userDeletionService.deleteUser(user.id)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    // Tracked only once deletion has succeeded; on failure the error is shown and
                    // the screen stays.
                    settingsEvents.trackUserEvent("settings_profileRemoved", user.id)
                    view?.finish()
                }, { view?.showRemoveError(it) }))
    }

    /**
     * With the device count on, the member's devices are listed; else the phone's pairing state
     * picks the screen: set-up to finish, pair (an invited member too when the flag treats it as new), invitation to complete, or the companion itself.
     */
    override fun onCompanionClicked() = withUser { user, model ->
        when {
            // The flag is checked before any pairing state, so while it is on every member opens
            // its devices list.
            ClientFlags.get().x3IntegrationMFMCountOfDevices ->
                addDisposable(folderService.getFolderForUser(user.id, false)
                        .subscribeOn(Rx2Schedulers.io())
                        .observeOn(Rx2Schedulers.ui())
                        .subscribe({ view?.openCompanionDevices(it) }, { view?.showFatalError() }))
            model.isAdaptivePairingInvitedButUninstalled() || model.isAdaptivePairingFinishSetup ->
                view?.openAdaptivePairingStatus(user)
            model.isNew() -> view?.startOnboardPair(user)
            // Only the first enrollment state decides whether the invitation screen opens.
            model.enrollmentStates?.firstOrNull() is EnrollmentState.Invited -> view?.openInvitedPairing(user)
            else -> view?.openCompanion(user)
        }
    }

    override fun onLocationClicked() = withUser { user, _ -> view?.openLocationSettings(user) }

    override fun onEditClicked() = withUser { user, model -> view?.openEditFamilyMember(user, model.role) }

    /**
     * The tamper row opens the companion screen whatever the member's pairing state.
     */
    override fun onTamperClicked() = withUser { user, _ -> view?.openCompanion(user) }

    /** Another member was picked on the same screen: it is shown with what is known of the group. */
    override fun onMemberSelected(user: User) {
        // The group and signed-in user are read again, but the given user is used as passed and
        // not looked up in the group.
        addDisposable(currentGroupAndUserService.currentGroupAndUser.toSingle()
                .flatMap { current ->
                    enrollmentStateManager.getEnrollmentStates(user.id)
                            .onErrorReturnItem(emptyList())
                            .map { states -> createModel(current.group, current.user, user, states) }
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ show(it); loadPhoto(it) }, { view?.showFatalError() }))
    }
}
