/*
 * Shows the new-design page of the legacy tour hosted by LegacyTourActivity. It parses the
 * requested profile JSON from shared preferences into ProfilesInfo with Gson. For a VSFPREMIUM
 * product it swaps the third image and its texts to the live location version. The Next button
 * navigates to the select-children step.
 */
package com.pelvatix.familybase.dashboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentLegacyNewDesignBinding

class LegacyNewDesignFragment : com.pelvatix.familybase.core.BaseFragment() {
    lateinit var binding: FragmentLegacyNewDesignBinding
    var sharedPreferenceHelper: SharedPreferenceHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if another activity hosts this fragment.
        val mActivity = activity as LegacyTourActivity
        sharedPreferenceHelper = (requireActivity().application as BaseApplication).sharedPreferenceHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLegacyNewDesignBinding.inflate(layoutInflater, container, false)
        binding.iv0.tvHeader.text = getString(R.string.new_design_tour)

        val gson = Gson()
        // The productName read below needs a stored profile, because a null string makes fromJson
        // return null.
        val requestedProfile = gson.fromJson(sharedPreferenceHelper?.getRequestedProfile(), ProfilesInfo::class.java)

        // The literal contains "parent", so only the product name decides whether the content is
        // swapped.
        if ("com.pelvatix.familybase.parent".contains("parent", false)) {
            if (requestedProfile.productName == "VSFPREMIUM") {
                binding.newDesign3.setImageResource(R.drawable.live_location)
                binding.tvSeeAllFamilyAtOnce.text = getString(R.string.tv_live_locations)
                binding.tvSeeAllFamilyAtOnceDetails.text = getString(R.string.tv_live_locations_details)
            }
        }
        binding?.run {
            btnNext.setOnClickListener {
                // This action id must exist in the navigation graph from this fragment's
                // destination.
                findNavController().navigate(R.id.action_legacyNewDesignFragment_to_legacySelectChildren)

            }
        }
        return binding.root
    }
}
