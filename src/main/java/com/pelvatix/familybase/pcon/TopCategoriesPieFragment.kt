package com.pelvatix.familybase.pcon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentTopCategoriesPieBinding
import kotlinx.coroutines.launch

/**
 * The child's top categories as a pie with its legend, total time and last update, from the
 * screen-time insights the dashboard's screens share; its button opens the content filter.
 */
class TopCategoriesPieFragment : BaseInsightsFragment() {
    lateinit var binding: FragmentTopCategoriesPieBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopCategoriesPieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnFilterContent.setOnClickListener { navigateToFilterContentActivity() }
        viewLifecycleOwner.lifecycleScope.launch { observeAndCollect(this@TopCategoriesPieFragment) }
        fetchInsightsData()
    }

    fun showNoData() {
        binding.layoutNoData.tvTitle.setText(R.string.todays_top_categories)
        binding.layoutNoData.tvMessage.setText(R.string.home_no_trips)
        binding.layoutNoData.root.visibility = View.VISIBLE
    }
}
