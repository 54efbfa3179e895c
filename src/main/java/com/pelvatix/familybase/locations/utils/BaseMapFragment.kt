package com.pelvatix.familybase.locations.utils

import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel

/**
 * Base of the family map: the view model the location screens share within their activity (the
 * one BaseLocationFragment gives them), and the map's pick-me-up timer callback.
 */
open class BaseMapFragment : BaseFragment() {

    val sharedViewModel: SharedViewModel
        get() = ViewModelProvider(
            requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        )[SharedViewModel::class.java]

    /** Sets up what every map screen shows before its own views. */
    open fun initBaseView() {}

    /** Called by [TimerManager] when a pick-me-up request has waited its time out. */
    open fun onPickMeUpTimerFinished() {}
}
