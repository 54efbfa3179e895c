/*
 * Shows the profile that is being created during onboarding and moves on to the success screen.
 * onCreate builds a fragment-scoped DashboardViewModel from the host activity's retrofit, and
 * onCreateView binds the views by hand and wires Next. onResume requests the dashboard feed and
 * refills the colour palette. The feed observer in onViewCreated picks the requested profile and
 * trims the palette. Next reads selectedIndex from that observer, so before a successful feed it
 * passes null image and MDN1 values and the last known name.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.dashboard.network.ApiService
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModelFactory
import com.pelvatix.familybase.parent.databinding.OnboardingCreateProfileBinding
import androidx.viewbinding.ViewBindings

class OnboardingCreateProfileFragment: BaseFragment() {
    lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var onboardingCreateProfileActivity: OnboardingCreateProfileActivity
    private lateinit var binding: OnboardingCreateProfileBinding
    private var commonAccountData: CommonAccountData? = null
    /**
     * Index into profiles of the requested profile, or null when none is requested; both are set
     * from the same feed result, so the index stays in range.
     */
    private var selectedIndex: Int? = null
    private var profileName:String? = null
    private var profileId:String? = null
    private var profiles: ArrayList<ProfilesInfo> = ArrayList()
    private val childProfiles: ArrayList<ProfilesInfo> = ArrayList()
    private val colorsList: ArrayList<String> = ArrayList()
    private val uploadedColors: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be OnboardingCreateProfileActivity, or this cast throws.
        onboardingCreateProfileActivity = activity as OnboardingCreateProfileActivity
        val apiService by lazy {
            ApiService.create(onboardingCreateProfileActivity.retrofit)
        }
        dashboardViewModel = ViewModelProvider(
            this,
            DashboardViewModelFactory("", apiService)
        ).get(DashboardViewModel::class.java)
    }

    /**
     * Binds each required view in turn; missingId holds the id being looked up, so the exception
     * names the first view that is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.onboarding_fragment_create_profile, container, false)
        // Id of the view that is checked next, reported when it is missing
        var missingId = R.id.btn_next
        val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_next)
        if (btnNext != null) {
            missingId = R.id.iv_profile
            val ivProfile = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_profile)
            if (ivProfile != null) {
                missingId = R.id.tv_1
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_1)
                if (tvTitle != null) {
                    missingId = R.id.verticalGL_1
                    val verticalGuideline = ViewBindings.findChildViewById<Guideline>(view, R.id.verticalGL_1)
                    if (verticalGuideline != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        binding = OnboardingCreateProfileBinding(view as ConstraintLayout, btnNext, ivProfile, tvTitle, verticalGuideline)
                        btnNext.setOnClickListener {
                            // Next shows the profile as created, with the name, picture and phone
                            // number that the feed gave for it.
                            val profile = selectedIndex?.let { profiles[it] }
                            it.findNavController().navigate(
                                R.id.onboardingUpdateProfileSuccessFragment,
                                bundleOf(
                                    "PROFILE_NAME" to profileName,
                                    "PROFILE_IMAGE" to profile?.profileImage,
                                    "MDN1" to profile?.devices?.firstOrNull()?.mdn
                                )
                            )
                        }
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume; the stored id_token is passed as is, even when null.
        dashboardViewModel.fetchDashboardFeed(onboardingCreateProfileActivity.sharedPreferenceHelper.getString("id_token"))
        // Restores all ten colours before the next feed result removes the ones in use.
        colorsList.clear()
        colorsList.add("Pink")
        colorsList.add("Blue")
        colorsList.add("Green")
        colorsList.add("Purple")
        colorsList.add("Orange")
        colorsList.add("Pink2")
        colorsList.add("Blue2")
        colorsList.add("Green2")
        colorsList.add("Purple2")
        colorsList.add("Orange2")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        // The title changes only when SEC_PARENT_ONBOARDING is true; otherwise the layout's text
        // stays.
        if ((requireActivity().application as BaseApplication).sharedPreferenceHelper.getBoolean("SEC_PARENT_ONBOARDING")) {
            binding.tvTitle.text = "Let’s create your profile"
        }
        dashboardViewModel.dashboardFeed.observe(viewLifecycleOwner) { result ->
            // The feed gives the account and its profiles; the requested profile is the one being
            // created, and the colours already used are taken out of the palette.
            if (result is Resource.Success) {
                // The JSON round trip builds a CommonAccountData from the feed's fields that match
                // by name.
                commonAccountData = Gson().fromJson(Gson().toJson(result.data), CommonAccountData::class.java)
                // Null profiles become an empty list, and the list is copied.
                profiles = ArrayList(result.data?.profiles.orEmpty())
                childProfiles.clear()
                childProfiles.addAll(profiles.filter { it.profileRole == "CHILD" })
                uploadedColors.clear()
                // Null images are skipped.
                profiles.mapNotNullTo(uploadedColors) { it.profileImage }
                // Removes every palette entry equal to a used colour, e.g. profiles using Pink and
                // Orange2 leave eight colours.
                colorsList.removeAll(uploadedColors)
                // indexOfFirst gives -1 when no profile is requested, and takeIf turns that into
                // null. Example: requested at index 2 gives 2.
                selectedIndex = profiles.indexOfFirst { it.requestedProfile }.takeIf { it >= 0 }
                // With no requested profile, profileName and profileId keep their earlier values.
                selectedIndex?.let {
                    profileName = profiles[it].profileName
                    profileId = profiles[it].profileId?.toString()
                }
            }
        }
    }
    companion object{
        const val ZERO =0
    }
}
