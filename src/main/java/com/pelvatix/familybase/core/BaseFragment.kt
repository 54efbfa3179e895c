package com.pelvatix.familybase.core

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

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
}
