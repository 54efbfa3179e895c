/*
 * A Conductor controller that shows the parent/child choice and a save button for one member, and
 * hands both to the presenter. The member's id and name travel in the controller's args bundle,
 * and the id also feeds the Dagger component that builds the presenter. Errors are logged and
 * shown in a dialog, and the screen closes when that dialog's button is pressed.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role.changerole

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.entities.UserRole

/**
 * The primary parent's screen to make a family member a parent or a child.
 */
class FamilyMemberChangeRoleView(bundle: Bundle?) : BaseToolbarController<FamilyMemberChangeRoleContract.View,
        FamilyMemberChangeRoleContract.Presenter>(bundle), FamilyMemberChangeRoleContract.View {

    /**
     * Packs the id and name into the args bundle that the bundle constructor receives when the
     * controller is rebuilt.
     */
    constructor(userId: String, displayName: String) : this(bundleOf(USER_ID to userId, USER_NAME to displayName))

    /**
     * Read from args on each access rather than kept in a field.
     */
    private val userId: String
        get() = WhereUtil.getNonNullString(args, USER_ID)

    private val userName: String
        get() = WhereUtil.getNonNullString(args, USER_NAME)

    private lateinit var choices: RadioGroup

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.view_manage_family_change_role, container, false)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        choices = view.findViewById(R.id.family_member_change_role_choices)
        // The parent button maps to SECONDARY_PARENT, and any other checked id maps to CHILD.
        choices.setOnCheckedChangeListener { _, id ->
            presenter.onRoleSelected(if (id == R.id.family_member_change_role_parent) UserRole.SECONDARY_PARENT else UserRole.CHILD)
        }
        view.findViewById<Button>(R.id.family_member_change_role_save).setOnClickListener { presenter.onSaveClicked() }
    }

    override fun getTitle(): String? = getString(R.string.family_member_change_role_title)

    /**
     * The member's name shows under the title.
     */
    override fun getSubTitle(): String? = userName

    override fun showRole(role: UserRole) {
        // Any admin role shows as the parent choice.
        choices.check(if (role.isAdmin) R.id.family_member_change_role_parent else R.id.family_member_change_role_child)
    }

    override fun finish() = closeScreen()

    override fun showErrorAndFinish(error: Throwable) {
        Log.e("Problem while changing the family member role", error)
        // The dialog does not close the screen by itself; onDialogButtonClicked does that.
        makeDialog().title(R.string.error_title)
                .message(R.string.error_fatal_message)
                .positiveButton(R.string.ok, DIALOG_ERROR)
                .show(true)
    }

    override fun onDialogButtonClicked(buttonId: Int) {
        super.onDialogButtonClicked(buttonId)
        // Only the error dialog's button closes the screen. Other buttons reach only the base
        // handler.
        if (buttonId == DIALOG_ERROR) {
            finish()
        }
    }

    /**
     * Builds a new component on each call. The presenter is bound through the contract's module
     * and gets the user id from UserIdModule.
     */
    override fun createPresenterInstance(): FamilyMemberChangeRoleContract.Presenter =
            DaggerFamilyMemberChangeRoleView_Injector.Builder()
                    .setSdkProvisions(SdkProvisions.get())
                    .setUserIdModule(UserIdModule(userId))
                    .build()
                    .presenter

    @ActivityScope
    @dagger.Component(dependencies = [SdkProvisions::class], modules = [UserIdModule::class, FamilyMemberChangeRoleContract.Module::class])
    interface Injector {
        val presenter: FamilyMemberChangeRoleContract.Presenter
    }

    companion object {
        /**
         * Keys for the args bundle. DIALOG_ERROR ties the error dialog to its button in
         * onDialogButtonClicked.
         */
        private const val USER_ID = "stallone.USER_ID"
        private const val USER_NAME = "stallone.USER_NAME"
        private const val DIALOG_ERROR = 1
    }
}
