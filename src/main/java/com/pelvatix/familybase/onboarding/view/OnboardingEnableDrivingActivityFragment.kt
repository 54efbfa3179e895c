/*
 * Shows the onboarding step that asks for the ACTIVITY_RECOGNITION permission and then sends the
 * user to the next screen. onCreateView inflates the layout and picks the header and description
 * by whether the application id contains "PARENT". It also reads the requested profile from shared
 * preferences as JSON and wires Continue to the permission launcher, whose result goes to
 * selectPermission. onViewCreated skips the prompt when the permission is not needed or is already
 * granted. Every path ends in navigateOnboarding, which relies on binding, sharedPreferenceHelper
 * and requestedProfile having been set in onCreateView first.
 */
package com.pelvatix.familybase.onboarding.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.BuildConfig
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.OnboardingFragmentPermissionsContactsEnableBinding
import com.pelvatix.familybase.utils.styledText

class OnboardingEnableDrivingActivityFragment : BaseFragment() {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    lateinit var binding: OnboardingFragmentPermissionsContactsEnableBinding
    /**
     * Wall-clock milliseconds of the last Continue tap, and zero until the first tap;
     * selectPermission measures how quickly a denial came back against it.
     */
    var lastPromptTime: Long = 0
    /**
     * Read only in onResume, where true makes every resume run navigateOnboarding again.
     */
    var checkOnResume = false
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    /**
     * Filled from shared preferences in onCreateView; isLegacyTransitionPending reads it, so it
     * must be set before any navigation that reaches that check.
     */
    private lateinit var requestedProfile: ProfilesInfo
    /**
     * Registered as a field initializer, during construction, because the Activity Result API
     * needs registration before the fragment is created; the Boolean result goes straight to
     * selectPermission.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            RequestPermission()
        ) { isGranted: Boolean ->
            selectPermission(isGranted)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingFragmentPermissionsContactsEnableBinding.inflate(
            layoutInflater,
            container,
            false
        )
        // Throws ClassCastException unless the host activity is a BaseActivity.
        sharedPreferenceHelper = (activity as BaseActivity).sharedPreferenceHelper
        binding.apply {
            // Case-insensitive match, so an id holding "parent" in any case gets the parent
            // header: iv00 hidden and five green bars. Other builds hide iv0 and colour seven
            // bars, the last one dark.
            if (BuildConfig.APPLICATION_ID.contains(
                    "PARENT",
                    true
                )
            ) {
                iv00.root.visibility = View.GONE
                iv0.tvSetUp.text=("Permissions")
                iv0.tvCompanion.text =("Driving data")
                iv0.bar1.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv0.bar2.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv0.bar3.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv0.bar4.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv0.bar5.setBackgroundColor(resources.getColor(R.color.bar_green))

                physicalActivity.tvDesc.text =
                    styledText(R.string.enable_driving_activity_desc, requireContext())
            } else {
                iv0.root.visibility = View.GONE
                iv00.tvSetUp.text=("Pairing")
                iv00.tvCompanion.text =("Driving data")
                iv00.bar1.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv00.bar2.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv00.bar3.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv00.bar4.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv00.bar5.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv00.bar6.setBackgroundColor(resources.getColor(R.color.bar_green))
                iv00.bar7.setBackgroundColor(resources.getColor(R.color.bar_dark))
                physicalActivity.tvDesc.text =
                    styledText(R.string.enable_driving_activity_child_desc, requireContext())
            }
            // Parses the stored requested-profile JSON once per view creation; only its
            // transitionStatus is read later.
            requestedProfile = Gson().fromJson(
                sharedPreferenceHelper.getRequestedProfile(),
                ProfilesInfo::class.java
            )
            physicalActivity.btnContinue.setOnClickListener {
                // Stamps the time before requesting the permission. The result goes to
                // selectPermission through permissionLauncher.
                lastPromptTime = System.currentTimeMillis()
                permissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)

            }

            // Runs after the branch above and only sets enable_driving_activity_desc when no
            // description was set there.
            if (physicalActivity.tvDesc.text.isNullOrEmpty()) physicalActivity.tvDesc.text = styledText(R.string.enable_driving_activity_desc, requireContext())
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (checkOnResume) {
            navigateOnboarding()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx: Context = requireContext()
        // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q). On API 28, or when
        // the permission is already granted, the screen moves on without ever showing Continue's
        // prompt.
        val skipUserCheck: Boolean = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED)
        if (skipUserCheck) {
            navigateOnboarding()
        }
    }


    /**
     * A grant always moves on. A denial moves on only when it arrives under 500 ms after the tap.
     * A tap at 10,000 ms with a denial at 10,200 gives 200 and navigates; a denial at 12,000 gives
     * 2,000 and the user stays here.
     */
    private fun selectPermission(enabled: Boolean = false) {
        if (enabled) {
            navigateOnboarding()
        } else {
            if (System.currentTimeMillis() - lastPromptTime < 500) navigateOnboarding()
        }
    }

    /**
     * A parent build that has not yet stored PARENT_INSTALL_PERMISSIONS_GIVEN records it and
     * leaves for the legacy review or the dashboard. Every other case, including a parent build
     * whose flag is already set, goes to the hibernation screen for companion ids, and otherwise
     * to the legacy review or the set-up pager.
     */
    private fun navigateOnboarding() {
        if (BuildConfig.APPLICATION_ID.contains(
                "PARENT",
                true
            ) && !sharedPreferenceHelper.getBoolean(
                "PARENT_INSTALL_PERMISSIONS_GIVEN"
            )
        ) {
            // Written before navigating, so any later call from this fragment takes the else
            // branch.
            sharedPreferenceHelper.putBoolean(
                "PARENT_INSTALL_PERMISSIONS_GIVEN", true
            )
            if (isLegacyTransitionPending()) {
                //show legacy reviewFamily screen
                binding.root.findNavController()
                    .navigate(R.id.action_onboardingPairingContactShareDrivingDataFragment_to_legacyReviewFamilyProfileFragment)
            } else {
                // CLEAR_TASK together with NEW_TASK makes the dashboard the only activity in a
                // fresh task, so Back cannot return to onboarding.
                val intent = Intent(requireContext(), DashboardActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
            }

        } else {
            // Case-sensitive, unlike the "PARENT" check, so only an id holding "companion" in lower
            // case goes to the hibernation screen.
            if (BuildConfig.APPLICATION_ID.contains("companion", false)) {
                binding.root.findNavController()
                    .navigate(R.id.action_onboardingEnableDrivingActivityFragment_to_onboardingHibernationFragment)

            } else {
                if (isLegacyTransitionPending()) {
                    //show legacy reviewFamilyProfile screen
                    binding.root.findNavController()
                        .navigate(R.id.action_onboardingPairingContactShareDrivingDataFragment_to_legacyReviewFamilyProfileFragment)
                } else {
                    binding.root.findNavController()
                        .navigate(R.id.action_onboardingPairingContactShareDrivingDataFragment_to_onboardingSetUpViewPagerFragment)
                }

            }
        }
    }

    /**
     * True only when LEGACY_USER is stored true and transitionStatus equals "Pending" exactly,
     * case included; when LEGACY_USER is false, requestedProfile is not read at all.
     */
    private fun isLegacyTransitionPending(): Boolean {
        return if (sharedPreferenceHelper.getBoolean("LEGACY_USER")) {
            requestedProfile.transitionStatus == "Pending"

        } else {
            false
        }
    }
}
