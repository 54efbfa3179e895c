/*
 * Shows the set-up "creating" screen. When the shared flag SEC_PARENT_ONBOARDING is stored true,
 * it leaves at once for the first create-profile step; otherwise the inflated layout simply stays
 * shown.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.OnboardingFragmentSetUpCreatingBinding

class OnboardingSetUpCreatingFragment : BaseFragment() {
    lateinit var binding: OnboardingFragmentSetUpCreatingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingFragmentSetUpCreatingBinding.inflate(layoutInflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException unless the application object is a BaseApplication, whose
        // preference helper holds the flag.
        val clientApplication=requireActivity().application as BaseApplication
        // Checked on every view creation, so coming back to this screen while the flag is still
        // set navigates away again.
        if (clientApplication.sharedPreferenceHelper.getBoolean("SEC_PARENT_ONBOARDING")) {
            binding.root.findNavController().navigate(
                R.id.action_onboardingSetUpViewPagerFragment_to_createProfileOneFragment
            )
        }
    }
}
