/*
 * Builds the legacy tour's change-log screen from a view binding. It sets the header title from a
 * string resource and sends the back-to-tour and finish buttons to private click handlers.
 */
package com.pelvatix.familybase.dashboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentLegacyTourChangeLogBinding

class LegacyTourChangeLogFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: FragmentLegacyTourChangeLogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root view
        // itself.
        binding =
            FragmentLegacyTourChangeLogBinding.inflate(layoutInflater, container, false)
        binding.iv0.tvTitle.text = getString(R.string.change_log)
        binding.btnBackToTour.setOnClickListener { onBackToTourClicked() }
        binding.btnFinish.setOnClickListener { onFinishClicked() }
        val view: View = binding.root
        return view
    }

    private fun onBackToTourClicked() {
    }

    private fun onFinishClicked() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
