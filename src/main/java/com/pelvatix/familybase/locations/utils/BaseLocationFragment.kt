package com.pelvatix.familybase.locations.utils

import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel

/** Base of the location screens: the view model they share within their activity. */
open class BaseLocationFragment : BaseFragment() {

    /** The location screens' view model, shared by the fragments of this activity. */
    fun getSharedViewModel(): SharedViewModel = ViewModelProvider(
        requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    )[SharedViewModel::class.java]

    /** Called when the selected family member's data changes; location screens override it. */
    open fun onMemberInfoChanged(memberInfo: MemberInfo) {}

    /** Called when a family member is picked on a location screen; location screens override it. */
    open fun onMemberClicked(memberInfo: MemberInfo) {}
}
