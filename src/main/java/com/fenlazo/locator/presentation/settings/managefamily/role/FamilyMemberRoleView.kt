/*
 * Shows one family member's role in a toolbar screen, using the legacy or the experimental layout
 * and toolbar look according to the experimentalUi client flag. The user id and display name are
 * kept in the controller's args bundle, so the screen can be rebuilt from that bundle alone.
 * createPresenterInstance builds a Dagger component that gives the presenter the user id. The
 * presenter then calls showRole, finish or showErrorAndFinish. The root view stays hidden from
 * onViewCreated until showRole has filled in the text.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.util.ui.ViewUtils

/**
 * A screen that displays details for a family member's role.
 *
 */
class FamilyMemberRoleView : BaseToolbarController<FamilyMemberRoleContract.View,
        FamilyMemberRoleContract.Presenter>, FamilyMemberRoleContract.View {

    // Initialize this for the toggle between legacy and new design
    private val isNotExperimental = !ClientFlags.get().experimentalUi
    /**
     * The id of the user whose role should be shown.
     */
    private val userId: String
        get() = WhereUtil.getNonNullString(args, "stallone.USER_ID")

    /**
     * The displayName of the user whose role should be shown.
     */
    private val userName: String
        get() = WhereUtil.getNonNullString(args, "stallone.USER_NAME")

    /**
     * Used when the controller is restored. The args must still hold both keys, because userId and
     * userName read them on each access.
     */
    constructor(bundle: Bundle?) : super(bundle)

    /**
     * Builds the args bundle under the same keys that the userId and userName getters read.
     */
    constructor(userId: String, displayName: String) : this(bundleOf(
            "stallone.USER_ID" to userId,
            "stallone.USER_NAME" to displayName))


    /**
     * The title of this screen.
     */
    lateinit var title: TextView
    lateinit var subtitle: TextView

    /**
     * The experimental design returns no toolbar title or subtitle. Only the title and subtitle
     * text views filled by showRole carry the role there.
     */
    override fun getTitle(): String? {
        return if (isNotExperimental) {
            getString(R.string.manage_family_member_detail_role_title)
        } else {
            null
        }
    }

    override fun getSubTitle(): String? {
        return if (isNotExperimental) {
            userName
        } else {
            null
        }
    }

    /**
     * Any role other than the two parent roles falls to the child texts. Only the primary parent
     * has carrier-agnostic variants. The root view is made visible last, after the text is set.
     */
    override fun showRole(role: UserRole, isCarrierAgnostic: Boolean) {
        when(role) {
            UserRole.PRIMARY_PARENT -> {
                if (isCarrierAgnostic) {
                    setTitle(R.string.family_member_roles_ca_primary_parent_title)
                    subtitle.setText(R.string.family_member_roles_ca_primary_parent_subtitle)
                } else {
                    setTitle(R.string.family_member_roles_primary_parent_title)
                    subtitle.setText(R.string.family_member_roles_primary_parent_subtitle)
                }
            }
            UserRole.SECONDARY_PARENT -> {
                setTitle(R.string.family_member_roles_secondary_parent_title)
                subtitle.setText(R.string.family_member_roles_secondary_parent_subtitle)
            }
            else -> {
                setTitle(R.string.family_member_roles_child_title)
                subtitle.setText(R.string.family_member_roles_child_subtitle)
            }
        }
        ViewUtils.setVisible(true, view)
    }

    /**
     * Sets the visible text, and a content description that formats the same string with the
     * heading-level-one description resource, so accessibility services get it in that form.
     */
    private fun setTitle(res: Int) {
        title.text = getString(res)
        title.setContentDescription(getFormattedString(R.string.content_desc_heading_level_one, getString(res)))
    }
    /**
     * Both layouts must contain the role title and subtitle ids, because onViewCreated assigns
     * them to non-null lateinit fields.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.get().experimentalUi) {
            inflater.inflate(R.layout.view_manage_family_role_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_manage_family_role, container, false)
        }
    }

    override fun shouldShowDivider(): Boolean {
        return isNotExperimental
    }

    /**
     * Hides the whole view until showRole runs, so the empty screen is not seen while the role
     * loads.
     */
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        title = view.findViewById<TextView>(R.id.family_member_role_title)
        subtitle = view.findViewById<TextView>(R.id.family_member_role_subtitle)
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

    override fun onDialogButtonClicked(which: Int) {
        super.onDialogButtonClicked(which)

        if (which == 1) {
            finish()
        }
    }

    /**
     * Each call builds a new component, with userId wrapped in UserIdModule, so the presenter's
     * userId constructor argument comes from the args bundle.
     */
    override fun createPresenterInstance(): FamilyMemberRoleContract.Presenter {
        return DaggerFamilyMemberRoleView_Injector.builder()
                .setSdkProvisions(SdkProvisions.get())
                .setUserIdModule(UserIdModule(userId))
                .build()
                .presenter
    }

    /**
     * The experimental design shows a close icon. A second client flag picks its light or its
     * regular drawable.
     */
    override fun getActionBarUpIcon(): Int {
        return if (isNotExperimental) {
            super.getActionBarUpIcon()
        } else {
            if (ClientFlags.get().useLightCloseIcon) {
                R.drawable.ic_close_light
            } else {
                R.drawable.ic_close
            }
        }
    }

    /**
     * Announces the role screen to accessibility services each time the view attaches, and sets
     * isAccessibilityTitleSet before the base class handles the attach.
     */
    override fun onViewAttached(view: View) {
        view.announceForAccessibility(getString(R.string.content_desc_role_screen))
        isAccessibilityTitleSet = true
        super.onViewAttached(view)
    }

    /**
     * Activity-scoped component that takes SdkProvisions as a dependency and UserIdModule as a
     * module. Dagger generates DaggerFamilyMemberRoleView_Injector from it, and
     * createPresenterInstance reads the presenter from it.
     */
    @ActivityScope
    @dagger.Component(dependencies = arrayOf(SdkProvisions::class), modules = arrayOf(UserIdModule::class))
    interface Injector {

        val presenter: FamilyMemberRolePresenter
    }

    companion object
}
