/*
 * Verizon-specific detail screen for one family member, built on ManageFamilyMemberDetailView.
 * onViewCreated looks up the location row, the kids-plan notice and the device-type row, and
 * onAttach wires the location row to the presenter. After the base binding, bindProfile rewrites
 * the phone number, role, remove, kids-plan and device-type rows from a
 * FamilyMemberProfileViewModel. updateLocationRow shows the location row only for active members
 * and labels it with the member's sharing setting. Navigation pushes Verizon role and companion
 * controllers, and removal goes through a confirmation dialog tagged with DIALOG_BUTTON_REMOVE.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.avast.android.ui.view.list.ActionRow
import com.bluelinelabs.conductor.Controller
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView
import com.fenlazo.locator.presentation.settings.managefamily.detail.viewmodel.FamilyMemberProfileViewModel
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberContract
import com.fenlazo.locator.presentation.settings.managefamily.role.VerizonFamilyMemberRoleView
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import com.avast.android.ui.enums.ColorStatus

class VerizonManageFamilyMemberDetailView : ManageFamilyMemberDetailView {

    /**
     * Nullable because it is set only in onViewCreated; the safe calls in bindProfile skip the
     * label while it is still null.
     */
    private  var deviceTypeView: ActionRow? = null
    constructor(bundle: Bundle) : super(bundle)
    constructor(userId: String, displayName: String) : super(userId, displayName)

    override fun getTitle(): String? {
        // resources is null while the controller has no host, so the title can be null then.
        return resources?.getString(R.string.manage_family_member_detail_title)
    }

    companion object {
        fun newInstance(listener: EditFamilyMemberContract.EditFamilyMemberListener?,
                        userId: String, displayName: String): ManageFamilyMemberDetailView {
            return VerizonManageFamilyMemberDetailView(userId, displayName).apply {
                // A listener that is not a Conductor Controller, or a null listener, leaves
                // targetController null.
                targetController = listener as? Controller
            }
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Registered on every attach, after super.onAttach, and uses the location row found in
        // onViewCreated.
        WhereUtil.onClick(location) {
            presenter.onLocationClicked()
        }
    }

    @Suppress("ROKOLINT:QualifiedAccessToUiFromLambda")
    override fun updateLocationRow(model: FamilyMemberProfileViewModel) {
        // A null active flag counts as inactive, so the row shows only when active is exactly true
        // and showLocation is set.
        val active = model.user.active == true
        WhereUtil.showIf(location, model.showLocation && active, View.GONE)

        // Reads the setting from the group's entry for this user rather than from the User itself.
        val setting = model.group.getGroupMember(model.user.id).locationSharingSetting

        // The three known settings map to the none, parents-only and everyone labels; any other
        // value falls to the else branch.
        val text = when (setting) {
            LocationSharingSetting.DO_NOT_SHARE ->
                getString(R.string.manage_family_member_detail_location_label_none)
            LocationSharingSetting.SHARE_WITH_ADMINS ->
                getString(R.string.manage_family_member_detail_location_label_parents)
            LocationSharingSetting.SHARE_WITH_ALL ->
                getString(R.string.manage_family_member_detail_location_label_all)
            else -> ""
        }
        location.setLabel(text)
    }

    override fun bindProfile(model: FamilyMemberProfileViewModel) {
        super.bindProfile(model)
        // Runs after super.bindProfile, so it overrides any companion status set there; without
        // the client flag the companion row keeps its base styling.
        if(ClientFlags.get().showCompanionNormalStatus) {
            companion.setSubtitleStatus(ColorStatus.NORMAL)
        }

        edit.setSubtitle(FinderPhoneNumberUtil.formatPhoneNumber(model.user.mdn))

        // A kids plan forces the child label regardless of role. Otherwise PRIMARY_ADMIN maps to
        // primary parent, SECONDARY_ADMIN to parent, and every other role to child.
        if (model.isKidsPlan) {
            role.setLabel(R.string.manage_role_kids_plan_child)
        } else {
            role.setLabel(
                    when (model.role) {
                        VzwFamilyMemberRole.PRIMARY_ADMIN -> R.string.manage_role_primary_parent
                        VzwFamilyMemberRole.SECONDARY_ADMIN -> R.string.manage_role_parent
                        else -> R.string.manage_role_child
                    })
        }
        role.setSubtitle(R.string.manage_family_member_detail_role_subtitle)

        // On a kids plan the remove row is hidden outright and the notice names the member;
        // otherwise the notice is hidden and the remove row follows showRemove.
        if (model.isKidsPlan) {
            kidsPlanInfo.isVisible = true
            kidsPlanInfo.text = getString(R.string.manage_role_kids_plan_info, model.user.displayName)
            remove.isVisible = false
        } else {
            kidsPlanInfo.isVisible = false
            WhereUtil.showIf(remove, model.showRemove, View.GONE)
        }

        // isTablet defaults to false, so a model built without it is labeled as a phone.
        if (model.isTablet) {
            deviceTypeView?.setLabel(R.string.literal_tablet)
        } else {
            deviceTypeView?.setLabel(R.string.literal_phone)
        }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // These lookups must run before bindProfile or updateLocationRow, because kidsPlanInfo is
        // lateinit and throws if it is read before it is set here.
        location = view.findViewById(R.id.manage_family_member_detail_location)
        kidsPlanInfo = view.findViewById(R.id.manage_family_member_kids_plan_info)
        deviceTypeView = view.findViewById(R.id.manage_family_member_detail_device_type)
    }

    override fun showRemoveDialog(user: User) {
        // The user is stored in dialogUser before the dialog shows, and the request code
        // DIALOG_BUTTON_REMOVE identifies this dialog's result.
        dialogUser = user
        makeDialog()
                .setTitle(getString(R.string.remove_family_dialog_title, user.displayName))
                .setMessage(getString(R.string.remove_family_dialog_subtitle, user.displayName))
                .setPositiveButton(R.string.remove_member)
                .setNegativeButton(R.string.cancel)
                .setRequestCode(DIALOG_BUTTON_REMOVE)
                .show(true)
    }

    override fun openRoleEditor(user: User) {
        pushController(VerizonFamilyMemberRoleView(user.id, user.displayName))
    }

    override fun openCompanion(user: User) {
        // Passes the manage-family source value along with the member's id and name.
        pushController(VerizonManageFamilyMemberCompanionView(Source.MANAGE_FAMILY.sourceValue,
                user.id, user.displayName))
    }

    override fun openAppControls(user: User) {
        throw UnsupportedOperationException("We do not have this method for Verizon now")
    }

    /**
     * Set in onViewCreated and read by bindProfile, so binding before the view is created throws.
     */
    lateinit var kidsPlanInfo: TextView
}
