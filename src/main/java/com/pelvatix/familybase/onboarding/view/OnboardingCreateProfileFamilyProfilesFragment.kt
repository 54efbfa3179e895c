/*
 * Shows the account's profiles during onboarding and lets the user add one more profile or finish
 * into the dashboard. onCreate builds three view models that share one ApiService made from the
 * host activity's retrofit, and onCreateView binds the views by hand and wires both buttons.
 * onViewCreated subscribes to the feed, profile-update and eligible-devices live data, while
 * onResume shows the progress bar, requests the feed and eligible devices and refills the colour
 * palette. Each successful feed is handled by handleProfilesResource, which stores the account
 * data, puts the requested profile first, gives a free colour to each profile lacking one and
 * fills the list.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.handleResult
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.onboarding.model.UpdateProfileResponse
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.newfamilymember.model.EligibleDevicesInfo
import com.pelvatix.familybase.parent.newfamilymember.viewModel.NewFamilyMemberViewModel
import com.pelvatix.familybase.settings.viewmodel.ProfileViewModel
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.parent.parentalcontrol.utils.Utils
import androidx.navigation.findNavController
import android.content.Intent
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModelFactory
import com.pelvatix.familybase.onboarding.adapter.FamilyProfilesListener
import com.pelvatix.familybase.parent.newfamilymember.viewModel.NewFamilyMemberViewModelFactory
import com.pelvatix.familybase.parent.databinding.OnboardingFamilyProfilesBinding
import com.pelvatix.familybase.settings.viewmodel.ProfileViewModelFactory
import com.pelvatix.familybase.onboarding.adapter.ProfilesAdapter
import com.pelvatix.familybase.parent.databinding.ProfilesTitleBinding
import androidx.viewbinding.ViewBindings

/** This fragment let's user to create, proceed or it shows the list of profiles */
class OnboardingCreateProfileFamilyProfilesFragment: BaseFragment(), FamilyProfilesListener {
    /**
     * Scoped to this fragment by the ViewModelProvider in onCreate, as are the other two view
     * models.
     */
    lateinit var dashboardViewModel: DashboardViewModel
    lateinit var newFamilyMemberViewModel: NewFamilyMemberViewModel
    lateinit var profileViewModel: ProfileViewModel
    private lateinit var onboardingCreateProfileActivity: OnboardingCreateProfileActivity
    private lateinit var commonAccountData: CommonAccountData
    lateinit var binding: OnboardingFamilyProfilesBinding
    private lateinit var adapter: ProfilesAdapter
    /**
     * Replaced on each successful feed by the feed's own profile list, in server order.
     */
    private var profiles: ArrayList<ProfilesInfo> = ArrayList()
    /**
     * Appended to on each successful feed with child profiles that have a device whose pairing
     * status is UNPAIRED or null; it is not cleared between feeds.
     */
    private val childProfiles = ArrayList<ProfilesInfo>()
    /**
     * Holds the devices from the latest successful eligible-devices result; while empty, the
     * add-profile button is hidden.
     */
    private var eligibleDevices: ArrayList<EligibleDevicesInfo> = ArrayList()
    /**
     * The same profiles as profiles, with requested ones moved to the front; this is the list the
     * adapter shows.
     */
    private val sortedProfiles: ArrayList<ProfilesInfo> = ArrayList()
    /**
     * The ten-colour palette, refilled in onResume; colours already in use are removed before the
     * rest is stored under COLOR_LIST.
     */
    private val colorsList: ArrayList<String> = ArrayList()
    /**
     * The non-null profileImage values of the latest feed.
     */
    private val uploadedColors: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be OnboardingCreateProfileActivity, or this cast throws; its retrofit and
        // sharedPreferenceHelper are used throughout.
        onboardingCreateProfileActivity = activity as OnboardingCreateProfileActivity
        // The lazy local is built on first access, so the three factories below receive the same
        // instance.
        val apiService by lazy {
            ApiService.create(onboardingCreateProfileActivity.retrofit)
        }
        dashboardViewModel = ViewModelProvider(
            this,
            DashboardViewModelFactory("", apiService)
        ).get(DashboardViewModel::class.java)
        profileViewModel = ViewModelProvider(
            this,
            ProfileViewModelFactory(apiService)
        ).get(ProfileViewModel::class.java)
        newFamilyMemberViewModel = ViewModelProvider(this, NewFamilyMemberViewModelFactory(apiService))[NewFamilyMemberViewModel::class.java]
    }

    /**
     * Binds each required view in turn; missingId always holds the id being looked up, so the
     * exception names the first view that is absent, e.g. R.id.btn_continue when only that button
     * is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.onboarding_fragment_create_profile_family_profiles, container, false)
        // Id of the view that is checked next, reported when it is missing
        var missingId = R.id.btn_add_profile
        val btnAddProfile = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_add_profile)
        if (btnAddProfile != null) {
            missingId = R.id.btn_continue
            val btnContinue = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_continue)
            if (btnContinue != null) {
                missingId = R.id.iv_1
                val iv1 = ViewBindings.findChildViewById<View>(view, R.id.iv_1)
                if (iv1 != null) {
                    // iv_1 is an included layout bound with ProfilesTitleBinding, which lets
                    // handleProfilesResource set its title text.
                    val titleBinding = ProfilesTitleBinding.bind(iv1)
                    missingId = R.id.pb
                    val pb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb)
                    if (pb != null) {
                        missingId = R.id.rv_profile
                        val rvProfile = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_profile)
                        if (rvProfile != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws.
                            binding = OnboardingFamilyProfilesBinding(view as ConstraintLayout, btnAddProfile, btnContinue, titleBinding, pb, rvProfile)
                            binding.btnAddProfile.setOnClickListener {
                                // Adds one more profile: the profile form opens.
                                it.findNavController().navigate(R.id.createProfileOneFragment)
                            }
                            binding.btnContinue.setOnClickListener {
                                // The family is set up: the dashboard opens as the new root.
                                startActivity(Intent(requireContext(), DashboardActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            }
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs each time the fragment comes back to the front, for example after returning from the
     * profile form, so the list and eligible devices are fetched again.
     */
    override fun onResume() {
        super.onResume()
        // Stays visible until handleProfilesResource receives a non-null resource.
        binding.pb.visibility = View.VISIBLE
        //fetchDashboardFeed function call, where profiles info is fetched
        dashboardViewModel.fetchDashboardFeed(onboardingCreateProfileActivity.sharedPreferenceHelper.getString("id_token"))
        // The !! throws if no id_token is stored; on first display this call and the one in
        // onViewCreated both request the eligible devices.
        newFamilyMemberViewModel.getEligibleDevices(onboardingCreateProfileActivity.sharedPreferenceHelper.getString("id_token")!!)
        // Uses the devices from the last successful result, which is empty before the first one;
        // the observer in onViewCreated sets the visibility again when the new result arrives.
        eligibleDevices.isEmpty().let {
            if(eligibleDevices.isEmpty())
            binding.btnAddProfile.visibility = View.GONE
            else
            binding.btnAddProfile.visibility = View.VISIBLE
        }

        // Restoring all ten colours on every resume undoes the removals made for an earlier feed,
        // before the next result trims the list again.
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
        arguments?.getString("MDN")
        // The feed live data is treated as Resource<BaseResponse> so it can be passed to
        // handleProfilesResource.
        @Suppress("UNCHECKED_CAST")
        dashboardViewModel.dashboardFeed.observe(viewLifecycleOwner) { handleProfilesResource(it as Resource<BaseResponse>?) }
        // Only failed colour updates are handled here, through handleResult; successful ones
        // change nothing on screen.
        profileViewModel.updateProfileLiveData.observe(viewLifecycleOwner) { if (it is Resource.Error) handleResult(this, it) }
        newFamilyMemberViewModel.getEligibleDevices(onboardingCreateProfileActivity.sharedPreferenceHelper.getString("id_token")!!)
        newFamilyMemberViewModel.eligibleDevicesLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // The !! assumes a success always carries data; the devices are copied into a new
                // list.
                eligibleDevices = ArrayList(result.data!!.devices)
                binding.btnAddProfile.visibility = if (eligibleDevices.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Ignores a null resource; for any other one it hides the progress bar, and anything other
     * than a success goes to handleResult.
     */
    fun handleProfilesResource(it: Resource<BaseResponse>?) {
        it?.let { resource ->
            binding.pb.visibility = View.GONE
            when(resource){
                is Resource.Success ->{
                    // Assumes the success data is a DashboardFeed; any other type makes this cast
                    // throw.
                    val dashboardCommonResponse = resource.data as DashboardFeed
                    // The JSON round trip builds a CommonAccountData from the feed's fields that
                    // match by name; the result is then saved to shared preferences as JSON.
                    commonAccountData = Gson().fromJson(Gson().toJson(dashboardCommonResponse), CommonAccountData::class.java)
                    AppLogger.d("OnboardingCreateProfileFamilyProfilesFragment", "mCommonAccountData $commonAccountData")

                    onboardingCreateProfileActivity.sharedPreferenceHelper.putCommonAccountData(Gson().toJson(commonAccountData))

                    // Parse JSON copy of dashboardFeed
                    val dashboardFeedCopy = Gson().fromJson(Gson().toJson(dashboardCommonResponse), DashboardFeed::class.java)
                    // Store it in the global accessor
                    Utils.dashboardFeedForCf = Gson().toJson(dashboardFeedCopy)


                    profiles.clear()
                    sortedProfiles.clear()
                    // The cast requires the feed's list to be an ArrayList; profiles then refers
                    // to that list itself.
                    profiles = dashboardCommonResponse.profiles as ArrayList<ProfilesInfo>

                    // Collect the colors in use and put the requested profile first
                    uploadedColors.clear()
                    // Example: feed order B, A(requested), C gives sortedProfiles A, B, C; if
                    // several are requested, the last one met ends up first.
                    for (value in profiles) {
                        if (value.profileImage != null) {
                            uploadedColors.add(value.profileImage!!)
                        }
                        if (value.requestedProfile) {
                            sortedProfiles.add(0, value)
                        } else {
                            sortedProfiles.add(value)
                        }
                    }



                    // Title depends on the number of profiles
                    if (sortedProfiles.size == 1) {
                        binding.iv1.title.text = "Profiles"
                    } else {
                        binding.iv1.title.text = "Family Profiles"
                    }



                    // Drop the colors that are already in use
                    for (color in uploadedColors) {
                        val iterator = colorsList.iterator()
                        while (iterator.hasNext()) {
                            val colorName = iterator.next()
                            if (colorName == color)
                                iterator.remove()
                        }
                    }
                    // The saved list is the pool that the colour loop below takes from.
                    onboardingCreateProfileActivity.sharedPreferenceHelper.putString("COLOR_LIST", Gson().toJson(colorsList))

                    /**
                     * This for loop ensures that there will be a unique profile color for the users
                     */
                    for (profile: ProfilesInfo in profiles) {
                        // Child profiles with an unpaired device
                        var unpaired = false
                        // One device with a status of UNPAIRED (case ignored) or null is enough to
                        // flag a child profile.
                        if (profile.profileRole == "CHILD") {
                            for (device in profile.devices) {
                                if ("UNPAIRED".equals(device.pairingStatus, true) || device.pairingStatus == null) {
                                    unpaired = true
                                }
                            }
                        }
                        if (profile.profileRole == "CHILD" && unpaired) {
                            childProfiles.add(profile)

                        }

                        // A null or empty image gets the first colour in the pool, and the
                        // shortened pool is written back. Example: pool Pink, Purple and two
                        // uncoloured profiles give Pink to the first and Purple to the second. The
                        // pool must hold at least one colour, or index 0 throws.
                        if(profile.profileImage == null || profile.profileImage!!.isEmpty()) {
                            val colorListForUpdate = onboardingCreateProfileActivity.sharedPreferenceHelper.getString("COLOR_LIST")

                            val type = object : TypeToken<List<String?>?>() {}.type
                            val availColorList = Gson().fromJson<ArrayList<String>>(colorListForUpdate, type)
                            val color = availColorList[0]
                            availColorList.remove(color)
                            // The same object sits in sortedProfiles, so the list shows the new
                            // colour without waiting for the server.
                            profile.profileImage = color
                            onboardingCreateProfileActivity.sharedPreferenceHelper.putString("COLOR_LIST", Gson().toJson(availColorList))
                            val profileUpdateRequest = UpdateProfileResponse(
                                color
                            )
                            // Sends one update per uncoloured profile; a failure reaches the
                            // updateProfileLiveData observer in onViewCreated.
                            profileViewModel.updateProfile(
                                onboardingCreateProfileActivity.sharedPreferenceHelper.getString("id_token")!!,
                                profile.profileId.toString(),
                                profileUpdateRequest
                            )
                        }
                    }
                    // Each successful feed creates a new adapter over sortedProfiles, with this
                    // fragment as its FamilyProfilesListener.
                    adapter = ProfilesAdapter(sortedProfiles, this)
                    binding.rvProfile.adapter = adapter
                    // The clicked profile's name and id go into shared preferences under
                    // SELECTED_PROFILE_NAME and SELECTED_PROFILE_ID before navigating.
                    adapter.onItemClickListener = { profile, position ->
                        /**
                         * Stores the selected profile and opens the delete confirmation screen.
                         * */
                        onboardingCreateProfileActivity.sharedPreferenceHelper.putString("SELECTED_PROFILE_NAME",profile.profileName)
                        onboardingCreateProfileActivity.sharedPreferenceHelper.putString("SELECTED_PROFILE_ID",profile.profileId.toString())
                        binding.root.findNavController().navigate(
                            R.id.action_onboardingCreateProfileFiveFragment_to_onboardingDeleteProfileConfirmationFragment,
                            null
                        )
                    }
                }
                else -> {
                    handleResult(this, resource)
                }
            }
        }
    }
    companion object{
        const val ZERO =0
    }
}
