/*
 * Shows the legacy tour screen through a view binding and wires its next and close buttons to
 * private handlers. Before any view is built, onCreate casts the host activity to
 * LegacyTourActivity.
 */
package com.pelvatix.familybase.dashboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.databinding.FragmentLegacyTourBinding

class LegacyTourFragment : BaseFragment() {

    lateinit var binding: FragmentLegacyTourBinding

    /**
     * The cast runs at creation, so the wrong host fails with ClassCastException before
     * onCreateView is reached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a LegacyTourActivity
        val tourActivity = activity as LegacyTourActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentLegacyTourBinding.inflate(layoutInflater, container, false)
        binding.btnNext.setOnClickListener { onNextClicked() }
        binding.icClose.setOnClickListener { onCloseClicked() }
        val view: View = binding.root
        return view
    }

    private fun onNextClicked() {
    }

    private fun onCloseClicked() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
