/*
 * Shows the screen where the user picks whether a new family member is an adult or a child. The
 * source string passed in at construction is stored in the controller's args bundle. Tapping
 * either radio row checks that row, unchecks the other, and navigates to the add-member flow with
 * the chosen option and the parsed source. The presenter comes from a Dagger component built for
 * each instance, and it only sets the subtitle text through updateSubtitle.
 */
package com.fenlazo.locator.presentation.addfamily.adultchildselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.avast.android.ui.view.list.RadioButtonRow
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.addfamily.navigation.ChooseAdultOrChildAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyAddMemberAction
import com.fenlazo.ring.commons.base.BaseToolbarController

class AdultChildSelectView: BaseToolbarController<AdultChildSelectContract.View, AdultChildSelectContract.Presenter>, AdultChildSelectContract.View {

    constructor(args: Bundle) : super(args)
    /**
     * The source is stored under the same args key that navigateToAddMember reads, so the value is
     * available later through args.
     */
    constructor(source: String) : this(
        WhereUtil.bundleOf {
            putString("stallone.SOURCE", source)
        }
    )

    /**
     * A new component is built for each controller instance, with its dependencies taken from
     * SdkProvisions.get().
     */
    private val injector: AdultChildSelectInjector = DaggerAdultChildSelectInjector.builder()
        .setSdkProvisions(SdkProvisions.get())
        .build()

    companion object {
        @JvmStatic
        private fun navigateToAddMember(view: AdultChildSelectView, option: AdultOrChildOption) {

            // A missing source gives a null source in the action; a present string is parsed with
            // ScreenSource.fromString.
            val source = view.args.getString("stallone.SOURCE").takeIf { it != null }?.let {
                SettingsManageFamilyAddMemberAction.ScreenSource.fromString(it)
            }

            view.navigate(
                    SettingsManageFamilyAddMemberAction(
                            source = source,
                            option = option
                    ),
                    ChooseAdultOrChildAction::class.java
            )
        }

        @JvmStatic
        private fun setOptionChecked(view: AdultChildSelectView, isAdultChecked: Boolean) {
            // Nothing else keeps the two rows exclusive, so checking one here always unchecks the
            // other. Because of viewOrThrow, this must run only while the view exists.
            view.viewOrThrow.findViewById<RadioButtonRow>(R.id.radio_adult).setChecked(isAdultChecked)
            view.viewOrThrow.findViewById<RadioButtonRow>(R.id.radio_child).setChecked(isAdultChecked.not())
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_adult_child_select, container, false)
    }

    override fun createPresenterInstance() = injector.getPresenter()

    /**
     * True, which the presenter sends when the group has one member, selects the first-member
     * subtitle; false selects the next-member subtitle. containerView!! throws if this is called
     * while no view is attached.
     */
    override fun updateSubtitle(isNoExistingMemberSubtitleVisible: Boolean) {
        containerView!!.findViewById<TextView>(R.id.tv_description).setText(
            if (isNoExistingMemberSubtitleVisible) R.string.add_family_member_first_subtitle else R.string.add_family_member_next_subtitle
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Each click first checks its own row and then navigates with the matching option.
        WhereUtil.onClick(view.findViewById<RadioButtonRow>(R.id.radio_adult)) {
            setOptionChecked(this, isAdultChecked = true)
            navigateToAddMember(this, AdultOrChildOption.ADULT)
        }

        WhereUtil.onClick(view.findViewById<RadioButtonRow>(R.id.radio_child)) {
            setOptionChecked(this, isAdultChecked = false)
            navigateToAddMember(this, AdultOrChildOption.CHILD)
        }
    }
}
