/*
 * Builds the account screen from values in the hosting DashboardActivity's sharedPreferenceHelper.
 * It sets the keep-me-signed-in switch from the stored boolean, logs the stored product name as an
 * analytics event, and shows a premium or basic label. Clicking the subscription row opens
 * PlanActivity, and clicking the toolbar pops the navigation back stack. Flipping the switch
 * writes the new state back to the same key. onCreate must run before onCreateView because
 * subscriptionActivity is lateinit and is only assigned there.
 */
package com.pelvatix.familybase.dashboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.utils.FirebaseAnalyticsHelper
import com.pelvatix.familybase.parent.databinding.FragmentAccountBinding

class AccountFragment : BaseFragment() {
    lateinit var binding: FragmentAccountBinding
    lateinit var subscriptionActivity: DashboardActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the fragment is attached to any activity other than
        // DashboardActivity.
        subscriptionActivity = (activity as DashboardActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAccountBinding.inflate(layoutInflater, container, false)
        binding.accountToolbar.title = getString(R.string.account)
        // The switch is set before its listener is attached below, so this initial state is not
        // written back.
        if (subscriptionActivity.sharedPreferenceHelper.getBoolean("KeepMeSignedIn")) {
            binding.kmsiToggle.isChecked = true
        }

        val productName =
            subscriptionActivity.sharedPreferenceHelper.getString("PRODUCT_NAME")
        // The analytics event is sent only when a product name is stored, with that name as
        // planTier.
        if (productName != null) {
            val params = bundleOf(
                "planTier" to productName
            )
            FirebaseAnalyticsHelper.logEvent(
                params, "account_details"
            )
        }
        AppLogger.d("productName123 :" + productName)
        // Only these two exact names show the premium label; any other value, including null,
        // shows basic.
        if (productName == "VSFPREMIUM" || productName == "VSFJUSTKIDS") {
            binding.tvProductName.text = getString(R.string.tv_premium)
        } else {
            binding.tvProductName.text = getString(R.string.tv_basic)
        }
        registerBackPressDispatcher()
        binding?.run {
            flSubscription.setOnClickListener {
                navigateToNextActivity(requireContext(), PlanActivity::class.java)
            }

            accountToolbar.setOnClickListener {
                findNavController().popBackStack()
            }

            // Each change stores the new checked state under the same key read above.
            kmsiToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    subscriptionActivity.sharedPreferenceHelper.putBoolean("KeepMeSignedIn", true)
                else {
                    subscriptionActivity.sharedPreferenceHelper.putBoolean("KeepMeSignedIn", false)
                }
            }
        }
        return binding.root
    }
}
