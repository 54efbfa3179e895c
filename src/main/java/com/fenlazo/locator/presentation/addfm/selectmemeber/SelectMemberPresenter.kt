/*
 * Drives the screen where the user picks which lines on the account to add to the family group.
 * When the screen shows, it loads the current group's potential members and turns each into a view
 * model with a member type, image and selection flag. It sorts these and hands them to the view,
 * or moves to the next onboarding step when the list is empty. Adding members saves the selection,
 * then the names, and then either shows a sign-up dialog on first run or closes the screen. The
 * group and the basic-user flag are each cached once, so every later subscription reuses the first
 * result.
 */
package com.fenlazo.locator.presentation.addfm.selectmemeber

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.fenlazo.locator.analytics.SignUpEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.presentation.addfm.services.AddFMService
import com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel
import com.fenlazo.locator.presentation.addfm.util.NavigationModel
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.device.DeviceType
import com.fenlazo.ring.commons.entities.toDeviceType
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import com.fenlazo.ring.commons.entities.vzw.isAdminRole
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel
import com.fenlazo.ring.commons.ui.recyclerview.adapter.MemberType
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Presenter for the screen where the user selects the family members to add.
 */
class SelectMemberPresenter @Inject
internal constructor(private val isFirstRun: Boolean, private val isOnboardingFlow: Boolean, private val currentGroupAndUserService: CurrentGroupAndUserService, private val attributionUtils: AttributionUtils, private val addFMService: AddFMService, private val profileIconGenerator: ProfileIconGenerator, private val resourceProvider: ResourceProvider, private val onboardingActionService: OnboardingActionService, private val signUpEvents: SignUpEvents) : BasePresenter<SelectMemberContract.View>(), SelectMemberContract.Presenter {

    // Cached so that onViewShowing and onAddMembersClicked share one lookup of the current group
    // instead of querying it again.
    private val cachedCurrentGroup: Maybe<Group>
    // Cached and shared by the continue dialog, the congrats dialog and three analytics calls, so
    // the basic-user check runs at most once for the presenter's lifetime.
    private val isUserBasic: Single<Boolean>

    init {
        this.cachedCurrentGroup = currentGroupAndUserService.currentGroup.cache()
        this.isUserBasic = addFMService.isUserBasic().cache()
    }

    // A getter, not a stored value, so each read generates a fresh bitmap; onViewShowing reads it
    // once for every member whose model has no image.
    private val genericProfileImageForPotentialUser: Bitmap
        get() {
            val imageSize = resourceProvider.getDimenAsPixel(R.dimen.profile_icon_size)

            return profileIconGenerator.generateProfileIcon(ContextCompat.getColor(context,
                    R.color.vzw_primary_black), imageSize, 0, false, false)
        }

    override fun onSignUpDialogConfirmed() {
        determineNextView()
    }

    // Sorted by member type order, then tablets after other devices, then by mdn
    fun sortViewModels(viewModels: List<AddFMViewModel>): List<AddFMViewModel> {
        // compareBy tries each selector in turn and treats null as smallest, so members with no
        // type come first. For the tablet key, false sorts before true, which puts tablets after
        // other devices of the same type. Example: two Parent rows, one tablet and one phone, give
        // the phone first; two phones then fall back to mdn order.
        return viewModels.sortedWith(
                compareBy<AddFMViewModel>({ it.memberType?.order },
                { it.deviceType == DeviceType.SPECIFIC_TABLET },
                { it.mdn }))
    }

    fun determineNextView() {
        // When the onboarding service emits no action, toSingle substitutes Dashboard, so the
        // subscriber always receives exactly one navigation target.
        val observable = onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingSelectFamilyMembers)
                .map<NavigationModel> { NavigationModel.Onboarding(it) }
                .toSingle(NavigationModel.Dashboard)
                .observeOn(Rx2Schedulers.ui())
                .compose(bindUiWithProgressSingle<NavigationModel>())

        // On error it still navigates to the dashboard, so the user is never left on this screen
        // without a way forward.
        disposables.add(observable.subscribeBy(
                onError = { error ->
                    Log.w(error, "Not able to get all children list")
                    view.navigateToDashboard()
                },
                onSuccess = { navigationModel ->
                    Log.d("Got next step as $navigationModel")
                    when (navigationModel) {
                        is NavigationModel.Onboarding -> { view.navigateToAction(navigationModel.action) }
                        NavigationModel.Dashboard -> { view.navigateToDashboard() }
                    }
                }))
    }

    fun showCongratsDialog() {
        // The basic flag picks both the analytics event and the dialog: basic users get the basic
        // sign-up dialog, all others the finished dialog.
        disposables.add(isUserBasic
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onSuccess = { isUserBasic: Boolean ->
                            signUpEvents.trackSignUpComplete(isUserBasic)
                            if (isUserBasic) {
                                attributionUtils.trackBasicUserSignUp()
                                view.showBasicSignUpDialog()
                            } else {
                                attributionUtils.trackNonBasicUserSignUp()
                                view.showFinishedSigningUpDialog()
                            }
                        },

                        onError = { error -> Log.w(error, "Error getting user is basic") }))

    }

    override fun onDialogResult(confirmed: Boolean) {
        // The congrats dialog follows only the continue dialog's positive button (true).
        if (confirmed) {
            showCongratsDialog()
        }
    }

    override fun onContinueConfirmed() {
        // On first run the add button stays enabled even with nothing selected; otherwise it needs
        // at least one selected member. onMemberAdded also calls this after a deselect to refresh
        // the button.
        view.setAddButtonEnabled(isFirstRun || addFMService.getSelectedFamilyMembers().isNotEmpty())
    }

    override fun onChildVsParentClicked() {
        view.showChildVsParentInfo()
    }

    override fun onViewShowing() {
        super.onViewShowing()

        // This result only feeds analytics and never touches the view, so it has no switch to the
        // UI scheduler.
        disposables.add(isUserBasic
                .subscribeBy(onSuccess = { isUserBasic ->
                    signUpEvents.trackSignUpChooseLinesView(isUserBasic, isFirstRun, isOnboardingFlow)
                }, onError = { error -> Log.w(error, "Error getting user is basic") }))

        if (isFirstRun) {
            attributionUtils.trackFirstRunSelectMembers()
        }

        // The current user's secondary-parent flag is paired with every loaded member, because the
        // per-member mapping below needs both values.
        val obs = currentGroupAndUserService
                .isCurrentUserSecondaryParent()
                .flatMapObservable { isSecondaryParent ->
                    cachedCurrentGroup.flatMapSingle { group -> addFMService.loadFamilyMembers(group, isFirstRun) }
                            .flattenAsObservable { it }
                            .map { member -> Pair(isSecondaryParent, member) }
                }
                .map { (first, familyMemberModel) ->
                    val member = familyMemberModel.member
                    // Only the first potential role decides whether the member counts as a parent.
                    // An empty role set throws here and ends in onError, which shows the add-line
                    // error.
                    val role = member.potentialRoles.toList()[0]

                    // Unlike role, this check looks at the whole set of potential roles, not just
                    // the first one.
                    val isAdmin = member.potentialRoles.isAdminRole()
                    val isParent = role == VzwFamilyMemberRole.PRIMARY_ADMIN || role == VzwFamilyMemberRole.SECONDARY_ADMIN
                    // A null or empty user id both count as having no user id.
                    val hasUserId = familyMemberModel.member.userId?.let { it.isNotEmpty() } ?: false
                    // Text is enabled only when the current user is a secondary parent and the
                    // member already has a user id. Example: secondary parent true and user id ""
                    // give isTextDisabled = true.
                    val isTextDisabled = !first || !hasUserId

                    // The parent check comes first, so a parent on a kids plan is still shown as
                    // Parent.
                    val memberType = when {
                        // isSecondaryParent receives hasUserId, not the current user's
                        // secondary-parent flag.
                        isParent -> MemberType.Parent(isSecondaryParent = hasUserId, isTextDisabled = isTextDisabled)
                        familyMemberModel is FamilyMemberModel.KidsPlan -> MemberType.JustKids()
                        else -> MemberType.Child(isTextDisabled = isTextDisabled, isSecondaryParent = hasUserId)
                    }

                    // The selected flag comes from the service's saved mdns, so lines picked
                    // earlier appear already checked when the list reloads.
                    AddFMViewModel(member.mdn,
                            familyMemberModel.name,
                            isAdmin,
                            memberType,
                            member.carrierDeviceInfo?.toDeviceType(),
                            familyMemberModel.image ?: genericProfileImageForPotentialUser,
                            addFMService.getSelectedMdns().contains(member.mdn))
                }
                .toList()
                .map { this.sortViewModels(it) }
                .observeOn(Rx2Schedulers.ui())
                .compose(bindUiWithProgressSingle<List<AddFMViewModel>>())


        // An empty member list skips straight to the next onboarding step or the dashboard instead
        // of showing an empty list.
        disposables.add(obs.subscribeBy(
                onError = { error ->
                    Log.e(error, "Error while getting Verizon Family members.")
                    view.showAddLineError()
                },

                onSuccess = { memberList ->
                    if (memberList.isEmpty()) {
                        determineNextView()
                    } else {
                        view.showPotentialMembers(memberList)
                    }
                }))
    }

    // lineCount is whatever the caller passes in, while totalLineCount is the size of viewModels.
    // Example: three models, two with non-empty nicknames, give totalLineCount 3 and
    // lineCountWithNames 2.
    internal fun trackChooseLinesAnalytics(lineCount: Int, viewModels: List<AddFMViewModel>) {
        val totalLineCount = viewModels.size
        val lineCountWithNames = viewModels.filter { item -> item.nickName.isNotEmpty() }.size
        disposables.add(isUserBasic.subscribeBy(onSuccess = { isUserBasic ->
            signUpEvents
                    .trackSignUpChooseLines(lineCount, totalLineCount, lineCountWithNames, isUserBasic)
        }, onError = { error -> Log.w(error, "Error getting user is basic") }))
    }

    override fun onAddMembersClicked(lineCount: Int, usersSelected: List<AddFMViewModel>) {
        // With nothing selected, no save happens. The continue dialog gets the basic flag, and the
        // view's answer comes back through onDialogResult.
        if (usersSelected.isEmpty()) {
            disposables.add(isUserBasic
                    .observeOn(Rx2Schedulers.ui())
                    .subscribeBy(

                            onError = { Log.w(it, "Error showing continue dialog") },
                            onSuccess = view::showContinueDialog))
            return
        }

        // The selected members are saved against the cached group before anything else.
        val saveSelectedMembers = cachedCurrentGroup.flatMapCompletable { group ->
            addFMService.saveSelectedMembers(group)
                    .doOnComplete { Log.d("AddFMFirstRun addLinesToBE succeeded") }
                    .doOnError { throwable -> Log.e(throwable, "AddFMFirstRun addLinesToBE failed") }
        }
        // Names are saved through the service as a separate step from the membership save.
        val saveMemberNames = addFMService.updateMembers()
                .doOnComplete { Log.d("AddFMFirstRun updateUserName succeeded") }
                .doOnError { throwable -> Log.e(throwable, "AddFMFirstRun updateUserName failed") }

        // andThen starts the name save only after the member save completes. An error in the
        // member save skips the names and the analytics and goes straight to onError.
        val observable = saveSelectedMembers
                .andThen(saveMemberNames)
                .doOnComplete { trackChooseLinesAnalytics(lineCount, usersSelected) }
                .observeOn(Rx2Schedulers.ui())
                .compose(bindUiWithProgressCompletable())

        // Success ends the flow in one of two ways: the first-run flow moves on to the sign-up
        // dialog, while other runs simply close the screen.
        disposables.add(observable.subscribeBy(
                onError = { error ->
                    view.showAddLineError()

                    signUpEvents.trackChooseLinesError()
                },

                onComplete = {
                    if (isFirstRun) {
                        showCongratsDialog()
                    } else {
                        view.closeScreen()
                    }
                }))
    }

    // isBasic is used only for the select analytics event.
    override fun onMemberAdded(shouldAdd: Boolean, mdn: String, isBasic: Boolean) {
        if (shouldAdd) {
            signUpEvents.trackChooseLineSelect(isBasic)
            // Selecting a line opens the member editor for that mdn; the selection itself is not
            // recorded here.
            view.showEditMember(mdn)
        } else {
            // After the service drops the mdn, onContinueConfirmed re-evaluates whether the add
            // button stays enabled.
            disposables.add(addFMService.deselectMember(mdn).subscribe { onContinueConfirmed() })

        }
    }
}
