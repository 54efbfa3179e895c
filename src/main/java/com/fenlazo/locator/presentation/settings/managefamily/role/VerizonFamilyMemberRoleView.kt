/*
 * This variant of the role screen uses the same contract and presenter and takes its resources
 * from the verizon_common R. With experimentalUi set, the role goes into a ScreenHeaderView and
 * the toolbar title is the member's display name. Otherwise the role goes into plain title and
 * subtitle text views, and the toolbar title is empty. The view fields are nullable and written
 * through safe calls, so a layout that lacks one of them just skips that text. It has no
 * carrier-agnostic texts.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.util.ui.ViewUtils

/**
 * A screen that displays details for a family member's role.
 *
 *
 */
class VerizonFamilyMemberRoleView : BaseToolbarController<FamilyMemberRoleContract.View,
        FamilyMemberRoleContract.Presenter>, FamilyMemberRoleContract.View {

    /**
     * The id of the user whose role should be shown.
     */
    private val userId: String
        get() = WhereUtil.getNonNullString(args, "stallone.USER_ID")

    /**
     * Read from args on each access, under the same key that the second constructor writes.
     */
    private val displayName: String
        get() = WhereUtil.getNonNullString(args, "stallone.USER_NAME")

    /**
     * Used when the controller is restored. The args must still hold both keys, because the
     * getters read them on each access.
     */
    constructor(bundle: Bundle?) : super(bundle)

    constructor(userId: String, displayName: String) : this(bundleOf(
            "stallone.USER_ID" to userId,
            "stallone.USER_NAME" to displayName))


    /**
     * The display name appears in the toolbar only in the experimental design. The legacy design
     * returns an empty string, not null.
     */
    override fun getTitle(): String? {
        return if (ClientFlags.get().experimentalUi) {
                    displayName
                } else {
                    ""
                }
    }


    /**
     * The title of this screen.
     */
    private var title: TextView? = null

    /**
     * The subtitle of the screen.
     */
    private var subtitle: TextView? = null

    /**
     * Screen header for the screen
     */
    private var screenHeader: ScreenHeaderView? = null

    /**
     * Neither design shows a divider under the toolbar.
     */
    override fun shouldShowDivider(): Boolean {
        return false
    }

    /**
     * isCarrierAgnostic is ignored here. The flag is read at call time to choose between the
     * header and the text views. In both branches, every role other than the two parent roles gets
     * the child texts, and the root view is shown only after the text is set.
     */
    override fun showRole(role: UserRole, isCarrierAgnostic: Boolean) {
        if (ClientFlags.get().experimentalUi) {
            when (role) {
                UserRole.PRIMARY_PARENT -> {
                    screenHeader?.setTitle(R.string.family_member_roles_primary_parent_title)
                    screenHeader?.setSubtitle(R.string.family_member_roles_primary_parent_subtitle)
                }
                UserRole.SECONDARY_PARENT -> {
                    screenHeader?.setTitle(R.string.family_member_roles_secondary_parent_title)
                    screenHeader?.setSubtitle(R.string.family_member_roles_secondary_parent_subtitle)
                }
                else -> {
                    screenHeader?.setTitle(R.string.family_member_roles_child_title)
                    screenHeader?.setSubtitle(R.string.family_member_roles_child_subtitle)
                }
            }
        } else {
            when (role) {
                UserRole.PRIMARY_PARENT -> {
                    title?.setText(R.string.family_member_roles_primary_parent_title)
                    subtitle?.setText(R.string.family_member_roles_primary_parent_subtitle)
                }
                UserRole.SECONDARY_PARENT -> {
                    title?.setText(R.string.family_member_roles_secondary_parent_title)
                    subtitle?.setText(R.string.family_member_roles_secondary_parent_subtitle)
                }
                else -> {
                    title?.setText(R.string.family_member_roles_child_title)
                    subtitle?.setText(R.string.family_member_roles_child_subtitle)
                }
            }
        }
        ViewUtils.setVisible(true, view)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.get().experimentalUi) {
            inflater.inflate(R.layout.view_manage_family_role_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_manage_family_role, container, false)
        }
    }

    /**
     * Looks up all three views in whichever layout was inflated. An id that is missing from that
     * layout leaves its field null, and showRole's safe calls then skip it. The root stays hidden
     * until showRole runs.
     */
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        title = view.findViewById(R.id.family_member_role_title)
        subtitle = view.findViewById(R.id.family_member_role_subtitle)
        screenHeader = view.findViewById(R.id.family_member_role_screen_header)
        ViewUtils.setVisible(false, view)
    }

    override fun finish() {
        closeScreen()
    }

    /**
     * The dialog's positive button uses id 1, which onDialogButtonClicked matches to close the
     * screen. The error itself is only logged.
     */
    override fun showErrorAndFinish(error: Throwable) {
        Log.e("Problem while progressLabel family member role", error)
        makeDialog().title(R.string.error_title)
                .message(R.string.error_fatal_message)
                .positiveButton(R.string.ok, 1)
                .show(true)
    }

    /**
     * The experimental design keeps the base up icon, and the legacy design uses the close
     * drawable.
     */
    override fun getActionBarUpIcon(): Int {
        return if (ClientFlags.get().experimentalUi) {
            super.getActionBarUpIcon()
        } else {
            R.drawable.ic_close
        }
    }

    /**
     * Id 1 is the OK button of the error dialog from showErrorAndFinish, so pressing it closes the
     * screen.
     */
    override fun onDialogButtonClicked(which: Int) {
        super.onDialogButtonClicked(which)
        if (which == 1) {
            finish()
        }
    }

    /**
     * Builds this class's own generated component, with userId wrapped in UserIdModule so the
     * presenter receives the id from args.
     */
    override fun createPresenterInstance(): FamilyMemberRoleContract.Presenter {
        return DaggerVerizonFamilyMemberRoleView_Injector.builder()
                .setSdkProvisions(SdkProvisions.get())
                .setUserIdModule(UserIdModule(userId))
                .build()
                .presenter
    }

    /**
     * Activity-scoped component with SdkProvisions as a dependency and UserIdModule as a module.
     * Dagger generates DaggerVerizonFamilyMemberRoleView_Injector from it.
     */
    @ActivityScope
    @dagger.Component(dependencies = arrayOf(SdkProvisions::class), modules = arrayOf(UserIdModule::class))
    interface Injector {

        val presenter: FamilyMemberRolePresenter
    }

    companion object
}
