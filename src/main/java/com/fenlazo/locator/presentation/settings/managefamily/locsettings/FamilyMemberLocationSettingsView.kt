/*
 * A settings screen where a family member's location can be shared with everyone, only with the
 * group marked as parents, or with nobody. The constructor reads the user id and name from its
 * argument bundle, and the presenter is built from a Dagger component keyed by that id.
 * onViewCreated binds the rows and picks a save button by the experimentalLocSettings flag. The
 * layout in createView and the wiring in setLocationSharingSetting follow the same flag. Contract
 * methods such as updateTextsWithName and setLocationSharingSetting fill in the texts and the
 * checked row. Row changes go to presenter.selectSetting and saves go to presenter.saveSetting.
 */
package com.fenlazo.locator.presentation.settings.managefamily.locsettings

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

import com.avast.android.ui.view.AnchoredButton
import com.avast.android.ui.view.list.RadioButtonRow
import com.avast.android.ui.view.list.RadioButtonRowGroup
import com.fenlazo.android_location.onClick
import com.fenlazo.android_location.setVisible
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import dagger.Component

/**
 * View for family members location settings.
 */
class FamilyMemberLocationSettingsView : BaseToolbarController<FamilyMemberLocationSettingsContract.View, FamilyMemberLocationSettingsContract.Presenter>,
        FamilyMemberLocationSettingsContract.View {

    /**
     * These are nullable and written with safe calls, so a layout without these ids leaves them
     * null without failing.
     */
    var headerView: ScreenHeaderView? = null
    var descriptionView: TextView? = null
    /**
     * These are bound in onViewCreated, so any contract call that touches them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var choicesGroup: RadioButtonRowGroup
    lateinit var allChoice: RadioButtonRow
    lateinit var parentsChoice: RadioButtonRow
    lateinit var noneChoice: RadioButtonRow
    /**
     * This is assigned only when experimentalLocSettings is off, and setLocationSharingSetting
     * reads it only in that same branch.
     */
    lateinit var saveButton: Button
    /**
     * This is looked up only when experimentalLocSettings is on, and stays null otherwise or when
     * the layout lacks the id.
     */
    var anchoredSaveButton : AnchoredButton? = null
    /**
     * These stay null until updateTextsWithName runs, and updateContentDescriptions skips any row
     * whose description is still null.
     */
    var allDescription: String? = null
    var parentsDescription: String? = null
    var noneDescription: String? = null

    /**
     * This comes from the argument bundle and may be null, in which case createPresenterInstance
     * passes an empty string to UserIdModule.
     */
    private val userId: String?

    private val userName: String?

    private val showTitle: Boolean

    /**
     * Hide the parents option.
     */
    override fun hideParentsChoice() {
        parentsChoice.setVisible(false, View.GONE)
    }

    /**
     * Request location fine permission
     */
    override fun requestLocationPermission() {
        // The result is checked only for the fine location permission and reported as granted or
        // denied. A grant for REQUEST_LOCATION is also forwarded by onPermissionsGranted to a
        // different presenter method.
        requestPermissions(REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
            if (it.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                presenter.onLocationPermissionGranted()
            } else {
                presenter.onLocationPermissionDenied()
            }
        }
    }

    /**
     * Create the View from a resource ID.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The same flag decides which save button onViewCreated looks up, so each layout must
        // contain the ids expected for its branch.
        return inflater.inflate(if (ClientFlags.get().experimentalLocSettings) {
            R.layout.view_manage_family_locsettings_experimental
        } else {
            R.layout.view_manage_family_locsettings
        } , container, false)
    }

    /**
     * Construct a Presenter to handle events.
     */
    override fun createPresenterInstance(): FamilyMemberLocationSettingsContract.Presenter {
        // The Injector component gets SdkProvisions and a UserIdModule built from this screen's
        // user id, and it supplies the presenter.
        return DaggerFamilyMemberLocationSettingsView_Injector.builder()
                .setSdkProvisions(SdkProvisions.get())
                .setUserIdModule(UserIdModule(userId ?: ""))
                .build().presenter
    }

    /**
     * For example, a title "All", a description "desc" and a checked row give "All desc " followed
     * by the sharing-on string.
     */
    fun buildContentDescription(titleString: String, description: String, isChecked: Boolean): String {
        return titleString + SPACE + description + SPACE +
                getString(if (isChecked) R.string.content_desc_sharing_on else R.string.content_desc_sharing_off)
    }

    override fun finish() {
        closeScreen()
    }

    override fun showFatalError() {
        // This dialog uses the DIALOG_CLOSE_SCREEN id, so both pressing its button and dismissing
        // it close the screen.
        dialogBuilder()
                .setMessage(R.string.error_fatal_message)
                .setCancelable(true)
                .showButton(R.string.ok, DIALOG_CLOSE_SCREEN)
    }

    @DrawableRes
    override fun getActionBarUpIcon(): Int {
        return if (ClientFlags.get().useLightCloseIcon) R.drawable.ic_close_light else R.drawable.ic_close
    }

    override fun getSubTitle(): String? {
        // When showTitle is false the subtitle is an empty string rather than the user name.
        return if (showTitle) {
            userName
        } else {
            ""
        }
    }

    override fun getTitle(): String? {
        // When showTitle is false the title is null.
        return if (showTitle) {
            getString(R.string.family_member_locsettings_title)
        } else {
            null
        }
    }

    override fun shouldShowDivider(): Boolean {
        return showTitle
    }

    /**
     * Without an anchored save button the experimental layout saves on every selection.
     */
    fun ensureSaveButton() {
        // With the experimental flag on and no anchored button, every selection saves at once.
        // Otherwise, saving waits for a button press.
        if(ClientFlags.get().experimentalLocSettings && anchoredSaveButton == null) {
            presenter.saveSetting()
        }
    }

    override fun onDialogButtonClicked(button: Int) {
        super.onDialogButtonClicked(button)
        when (button) {
            DIALOG_CLOSE_SCREEN -> {
                closeScreen()
            }
        }
    }

    fun updateContentDescriptions() {
        allDescription?.let {
            allChoice.contentDescription = buildContentDescription(getString(R.string.family_member_locsettings_choice_all_title),
                    it, allChoice.isChecked)
        }
        parentsDescription?.let {
            parentsChoice.contentDescription = buildContentDescription(getString(R.string.family_member_locsettings_choice_parents_title),
                    it, parentsChoice.isChecked)
        }
        noneDescription?.let {
            noneChoice.contentDescription = buildContentDescription(getString(R.string.family_member_locsettings_choice_none_title),
                    it, noneChoice.isChecked)
        }
    }

    override fun onDialogDismissed(dialogId: Int) {
        super.onDialogDismissed(dialogId)
        when (dialogId) {
            DIALOG_CLOSE_SCREEN -> {
                closeScreen()
            }
        }
    }

    override fun setPermissionChecked(setting: LocationSharingSetting) {
        // Any other enum value leaves the checked row as it was, but content descriptions are
        // still refreshed.
        when (setting) {
            LocationSharingSetting.SHARE_WITH_ALL -> {
                choicesGroup.check(R.id.family_member_locsettings_choice_all)
            }
            LocationSharingSetting.SHARE_WITH_ADMINS -> {
                choicesGroup.check(R.id.family_member_locsettings_choice_parents)
            }
            LocationSharingSetting.DO_NOT_SHARE -> {
                choicesGroup.check(R.id.family_member_locsettings_choice_none)
            }
            else -> {
                // do nothing
            }
        }
        updateContentDescriptions()
    }

    override fun setLocationSharingSetting(sharing: LocationSharingSetting) {
        setPermissionChecked(sharing)
        // The listener is attached only after the initial check, so showing the stored setting
        // does not trigger selectSetting or an immediate save. Each call replaces the previous
        // listener.
        choicesGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.family_member_locsettings_choice_all -> {
                    presenter.selectSetting(LocationSharingSetting.SHARE_WITH_ALL)
                    ensureSaveButton()
                }
                R.id.family_member_locsettings_choice_parents -> {
                    presenter.selectSetting(LocationSharingSetting.SHARE_WITH_ADMINS)
                    ensureSaveButton()
                }
                R.id.family_member_locsettings_choice_none -> {
                    presenter.selectSetting(LocationSharingSetting.DO_NOT_SHARE)
                    ensureSaveButton()
                }
            }
        }

        // The branch must match onViewCreated. With the flag off, saveButton is the one assigned
        // there. With the flag on, a missing anchored button simply gets no listener.
        if(ClientFlags.get().experimentalLocSettings){
            anchoredSaveButton?.setPrimaryButtonOnClickListener(View.OnClickListener { presenter.saveSetting() })
        } else {
            saveButton.onClick {
                presenter.saveSetting()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView = view.findViewById(R.id.family_member_locsettings_header)
        descriptionView = view.findViewById(R.id.family_member_locsettings_desc)
        choicesGroup = view.findViewById(R.id.family_member_locsettings_choices)
        allChoice = view.findViewById(R.id.family_member_locsettings_choice_all)
        parentsChoice = view.findViewById(R.id.family_member_locsettings_choice_parents)
        noneChoice = view.findViewById(R.id.family_member_locsettings_choice_none)
        if(ClientFlags.get().experimentalLocSettings){
            anchoredSaveButton = view.findViewById(R.id.locsettings_save_anchored_button)
        } else {
            saveButton = view.findViewById(R.id.family_member_locsettings_save)
        }
        // The row is only hidden, so setPermissionChecked can still check it when the stored
        // setting is SHARE_WITH_ALL.
        if (ClientFlags.get().CF_HIDE_ALL_FAMILY_MEMBERS_OPTION) {
            allChoice.visibility = View.GONE
        }
    }

    override fun onViewDetached(view: View) {
        disposeOnDetach()
    }

    override fun onPermissionsGranted(requestCode: Int) {
        when (requestCode) {
            REQUEST_LOCATION -> presenter.onLocationPermissionRequestGranted()
        }
    }

    override fun setupActionBar(toolbar: View) {
        super.setupActionBar(toolbar)
        actionBar?.setHomeActionContentDescription(R.string.cancel)
    }

    override fun updateTextsWithName(name: String, primary: Boolean) {

        // This local helper formats a string resource with the member's name as its argument.
        fun Int.formatName(): String = getString(this, name)
        allDescription = R.string.family_member_locsettings_choice_all_desc.formatName()
        parentsDescription = R.string.family_member_locsettings_choice_parents_desc.formatName()
        noneDescription = R.string.family_member_locsettings_choice_none_desc.formatName()

        // The generic description is used unless personalizedLocSettingsDesc is on. In that case,
        // primary selects the self text and anything else selects the child text.
        val titleText = if(!ClientFlags.get().personalizedLocSettingsDesc) {
            R.string.family_member_locsettings_desc.formatName()
        } else if(primary) {
            R.string.family_member_locsettings_desc_self.formatName()
        } else {
            R.string.family_member_locsettings_desc_child.formatName()
        }

        // The same text goes to both targets, so whichever of the two views the layout contains
        // shows it.
        descriptionView?.text = titleText
        headerView?.subtitle = titleText

        allChoice.setSubtitle(allDescription)
        parentsChoice.setSubtitle(parentsDescription)
        noneChoice.setSubtitle(noneDescription)
        updateContentDescriptions()
    }

    @ActivityScope
    @Component(dependencies = arrayOf(
            SdkProvisions::class), modules = arrayOf(
            UserIdModule::class))
    /**
     * This is a Dagger component scoped to the activity, and it exists only to hand out the
     * presenter for this screen.
     */
    interface Injector {
        val presenter: FamilyMemberLocationSettingsContract.Presenter
    }

    constructor(args: Bundle?): super(args) {
        userId = args?.getString(USER_ID)
        userName = args?.getString(USER_NAME)
        // This is computed once. It is true only when experimentalLocSettings is off and
        // SHOW_LOCATION_SHARING_TITLE is on, and it drives the title, the subtitle and the
        // divider.
        showTitle = !ClientFlags.get().experimentalLocSettings && ClientFlags.get().SHOW_LOCATION_SHARING_TITLE
    }

    /**
     * This packs the id and name under the same bundle keys that the primary constructor reads
     * back.
     */
    constructor(userIdParam: String, displayName: String) : this(bundleOf(USER_ID to userIdParam, USER_NAME to displayName))

    companion object {
        // Both constructors rely on these bundle keys, so they must match between writing and
        // reading the arguments.
        private const val USER_ID = "stallone.USER_ID"
        private const val USER_NAME = "stallone.USER_NAME"
        private const val SPACE = " "
        // onPermissionsGranted matches this request code, and DIALOG_CLOSE_SCREEN identifies the
        // fatal-error dialog in both dialog callbacks.
        private const val REQUEST_LOCATION = 5
        private const val DIALOG_CLOSE_SCREEN = 1
    }
}
