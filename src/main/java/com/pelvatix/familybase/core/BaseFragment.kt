package com.pelvatix.familybase.core

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel

/** Base of the app's fragments: back navigation and starting the next screen. */
open class BaseFragment : Fragment() {

    /** Back pops this fragment off the navigation stack, or finishes the activity when it is the first one. */
    fun registerBackPressDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwnerOrThis(), object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!findNavController().popBackStack()) requireActivity().finish()
            }
        })
    }

    private fun viewLifecycleOwnerOrThis() = if (view != null) viewLifecycleOwner else this

    fun navigateToNextActivity(context: Context, activity: Class<*>) {
        startActivity(Intent(context, activity))
    }

    /** The location screens' view model, shared by the fragments of this activity. */
    fun getSharedViewModel(): SharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

    /** Called when the selected family member's data changes; location screens override it. */
    open fun onMemberInfoChanged(memberInfo: MemberInfo) {}
}
