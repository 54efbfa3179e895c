/*
 * Shows the static pairing-devices set-up page by inflating its layout and returning the root,
 * keeping no binding and setting no listeners.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.databinding.OnboardingFragmentSetUpPairingDevicesBinding

class OnboardingSetUpPairingDevicesFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return OnboardingFragmentSetUpPairingDevicesBinding.inflate(layoutInflater,container,false).root
    }


}
