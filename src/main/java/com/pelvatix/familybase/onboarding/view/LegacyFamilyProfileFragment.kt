/*
 * Shows the family's profiles during the legacy onboarding flow and lets the parent pick one to
 * edit. Three view models share one ApiService built from the host activity's Retrofit instance.
 * onViewCreated attaches observers, and onResume starts the dashboard feed and eligible-devices
 * requests. When the feed arrives, the list is sorted so the requested profile comes first, and
 * each profile without an image gets the next unused color name, which is sent back through
 * updateProfile. Tapping a profile writes its details to shared preferences and navigates to the
 * edit-profile screen.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.handleResult
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.dashboard.model.DevicesInfo
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.onboarding.model.UpdateProfileResponse
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.newfamilymember.model.EligibleDevicesInfo
import com.pelvatix.familybase.parent.newfamilymember.viewModel.NewFamilyMemberViewModel
import com.pelvatix.familybase.settings.viewmodel.ProfileViewModel

import androidx.core.view.ViewCompat
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModelFactory
import com.pelvatix.familybase.parent.databinding.FragmentLegacyFamilyProfileBinding
import com.pelvatix.familybase.parent.databinding.HeaderLayoutBinding
import com.pelvatix.familybase.onboarding.adapter.LegacyProfileAdapter
import com.pelvatix.familybase.parent.newfamilymember.viewModel.NewFamilyMemberViewModelFactory
import com.pelvatix.familybase.onboarding.adapter.ProfileAdapterListener
import com.pelvatix.familybase.settings.viewmodel.ProfileViewModelFactory
import androidx.viewbinding.ViewBindings

/**
 * Requires an OnboardingLeagcyActivity host, whose retrofit, sharedPreferenceHelper and onboarding
 * callbacks it uses throughout; it also serves as the ProfileAdapterListener handed to each new
 * LegacyProfileAdapter.
 */
class LegacyFamilyProfileFragment : BaseFragment(), ProfileAdapterListener {

    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var newFamilyMemberViewModel: NewFamilyMemberViewModel
    private lateinit var profileViewModel: ProfileViewModel
    lateinit var binding: FragmentLegacyFamilyProfileBinding
    private lateinit var onboardingLegacyActivity: OnboardingLeagcyActivity
    private lateinit var adapter: LegacyProfileAdapter
    /**
     * Built in handleProfilesResult from the latest DashboardFeed and saved as JSON through
     * putCommonAccountData.
     */
    private lateinit var mCommonAccountData: CommonAccountData
    /**
     * Only ever changes from false to true, so once any CHILD profile has an unpaired or
     * status-less device, every later CHILD profile in the loop is also added to childProfiles.
     */
    private var hasUnpairedDevice = false

    /**
     * Holds the feed's own profiles list after each success, since the assignment casts it and
     * does not copy it.
     */
    var profiles = ArrayList<ProfilesInfo>()
    private val childProfiles = ArrayList<ProfilesInfo>()
    /**
     * Replaced by a copy of the devices from each successful eligible-devices result; its
     * emptiness decides whether btnAddProfile is shown.
     */
    var eligibleDevices = ArrayList<EligibleDevicesInfo>()
    private val sortedProfiles = ArrayList<ProfilesInfo>()
    /**
     * Refilled with ten color names on every resume, and handleProfilesResult removes the names
     * already used by profiles before saving the rest under COLOR_LIST.
     */
    private val colorsList = ArrayList<String>()
    /**
     * The non-null profileImage values from the latest feed, which are the colors that must not be
     * handed out again.
     */
    private val uploadedColorList = ArrayList<String>()

    /**
     * The cast throws ClassCastException if the host is any other activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onboardingLegacyActivity = activity as OnboardingLeagcyActivity
        // Lazy, so the service is created when the first factory below reads it, and that same
        // instance goes to all three factories.
        val api by lazy { ApiService.create(onboardingLegacyActivity.retrofit) }

        dashboardViewModel =
            ViewModelProvider(
                this,
                DashboardViewModelFactory("", api)
            )[DashboardViewModel::class.java]

        profileViewModel =
            ViewModelProvider(
                this,
                ProfileViewModelFactory(api)
            )[ProfileViewModel::class.java]

        newFamilyMemberViewModel =
            ViewModelProvider(
                this,
                NewFamilyMemberViewModelFactory(api)
            )[NewFamilyMemberViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A hand-written binding walk: each found view moves missingId to the next required id,
        // and any failed lookup falls through to the throw at the end.
        val view =
            layoutInflater.inflate(R.layout.fragment_legacy_family_profile, container, false)

        // The id of the first required view that is missing from the layout
        var missingId = R.id.btn_add_profile
        val btnAddProfile =
            ViewBindings.findChildViewById<View>(view, R.id.btn_add_profile) as AppCompatButton?
        if (btnAddProfile != null) {
            missingId = R.id.btn_continue
            val btnContinue =
                ViewBindings.findChildViewById<View>(view, R.id.btn_continue) as AppCompatButton?
            if (btnContinue != null) {
                missingId = R.id.iv_1
                val iv1 = ViewBindings.findChildViewById<View>(view, R.id.iv_1)
                if (iv1 != null) {
                    // iv_1 is an included header, bound with HeaderLayoutBinding so that its
                    // tvTitle can be set below.
                    val header = HeaderLayoutBinding.bind(iv1)
                    missingId = R.id.pb
                    val pb = ViewBindings.findChildViewById<View>(view, R.id.pb) as ProgressBar?
                    if (pb != null) {
                        missingId = R.id.rv_profile
                        val rvProfile =
                            ViewBindings.findChildViewById<View>(view, R.id.rv_profile) as RecyclerView?
                        if (rvProfile != null) {
                            missingId = R.id.tv_1
                            val tv1 = ViewBindings.findChildViewById<View>(view, R.id.tv_1) as TextView?
                            if (tv1 != null) {
                                missingId = R.id.tv_legacy_family_profile_details
                                // Checked as required, but the view is not kept in the binding.
                                if ((ViewBindings.findChildViewById<View>(view, R.id.tv_legacy_family_profile_details) as TextView?) != null
                                ) {
                                    binding = FragmentLegacyFamilyProfileBinding(
                                        view as ConstraintLayout,
                                        btnAddProfile,
                                        btnContinue,
                                        header,
                                        pb,
                                        rvProfile,
                                        tv1,
                                    )
                                    ViewCompat.setAccessibilityHeading(binding.tv1, true)
                                    binding.iv1.tvTitle.text = getString(R.string.tv_profiles)
                                    binding.tv1.visibility = View.VISIBLE

                                    binding.btnAddProfile.setOnClickListener {
                                        onboardingLegacyActivity.openLandingActivity()
                                    }
                                    binding.btnContinue.setOnClickListener {
                                        onboardingLegacyActivity.onCompleteLegacySetup()
                                    }
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rv_profile is absent, missingId is still R.id.rv_profile and the message
        // gives that id's full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Stays visible until handleProfilesResult receives any non-null result, whether success
        // or error.
        binding.pb.visibility = View.VISIBLE
        // The id token is passed through here even when null, while the eligible-devices call
        // below uses !! and throws NullPointerException if no token is stored.
        dashboardViewModel.fetchDashboardFeed(onboardingLegacyActivity.sharedPreferenceHelper.getString("id_token"))
        newFamilyMemberViewModel.getEligibleDevices(
            onboardingLegacyActivity.sharedPreferenceHelper.getString(
                "id_token"
            )!!
        )
        // Reads eligibleDevices from an earlier result; the reply to the request just made updates
        // visibility later through the observer in onViewCreated.
        if (eligibleDevices.isEmpty())
            binding.btnAddProfile.visibility = View.GONE
        else
            binding.btnAddProfile.visibility = View.VISIBLE

        // Order matters, because profiles without an image take colors from the front of whatever
        // is left after used colors are removed.
        colorsList.let {
            it.clear()
            it.add("Pink")
            it.add("Blue")
            it.add("Green")
            it.add("Purple")
            it.add("Orange")
            it.add("Pink2")
            it.add("Blue2")
            it.add("Green2")
            it.add("Purple2")
            it.add("Orange2")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString("MDN")

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again when it is recreated.
        dashboardViewModel.dashboardFeed.observe(viewLifecycleOwner) { handleProfilesResult(it) }

        // Only errors from updateProfile are surfaced; successful updates are not acted on here.
        profileViewModel.updateProfileLiveData.observe(viewLifecycleOwner) { if (it is Resource.Error) handleResult(this, it) }

        // Eligible devices are also requested in onResume, so the first time the screen is shown,
        // two requests are sent.
        newFamilyMemberViewModel.getEligibleDevices(
            onboardingLegacyActivity.sharedPreferenceHelper.getString(
                "id_token"
            )!!
        )

        newFamilyMemberViewModel.eligibleDevicesLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // The !! throws if a Success carries null data; the devices are copied into a new
                // ArrayList.
                eligibleDevices = ArrayList(result.data!!.devices)
                binding.btnAddProfile.visibility = if (eligibleDevices.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Takes a dashboard feed result, stores the account data and the remaining colors, fills
     * missing profile colors, and rebuilds the adapter with its click handler.
     */
    private fun handleProfilesResult(result: Resource<*>?) {
        result?.let {
            // Hidden for every non-null result, so errors also stop the spinner.
            binding.pb.visibility = View.GONE
            when(result) {
                is Resource.Success -> {
                    val responseData = result.data

                    // Assumes a Success from dashboardFeed always carries a DashboardFeed; any
                    // other type throws ClassCastException.
                    val mCommonAccount = responseData as DashboardFeed

                    // The Gson round trip maps DashboardFeed onto CommonAccountData by matching
                    // JSON field names; fields with no match keep their defaults.
                    mCommonAccountData =
                        Gson().fromJson(Gson().toJson(mCommonAccount), CommonAccountData::class.java)

                    val mGson = Gson()

                    val mCommonAccountJson = mGson.toJson(mCommonAccountData)

                    AppLogger.debug("LegacyFamilyProfileFragment", "mCommonAccountData " + mCommonAccountData)
                    onboardingLegacyActivity.sharedPreferenceHelper.putCommonAccountData(mCommonAccountJson)

                    profiles.clear()
                    sortedProfiles.clear()
                    // No copy is made, so the profileImage assignments further down change the
                    // feed's own profile objects.
                    profiles = mCommonAccount.profiles as ArrayList<ProfilesInfo>
                    uploadedColorList.clear()
                    // The requested profile is inserted at the front and the others keep feed
                    // order; for [A, B(requested), C] the result is [B, A, C]. If several profiles
                    // are requested, the last one ends up first.
                    profiles.forEachIndexed { _, profilesInfo ->
                        profilesInfo.profileImage?.let { it1 -> uploadedColorList.add(it1) }
                        if (profilesInfo.requestedProfile) {
                            onboardingLegacyActivity.sharedPreferenceHelper.putString(
                                "LOGIN_PROFILE_ID",
                                profilesInfo.profileId.toString()
                            )

                            // checking if requested profile id present if yes then
                            // adding it as a first profile in RV
                            sortedProfiles.add(DEFAULT_INDEX, profilesInfo)
                        } else {
                            // adding remaining profile in RV
                            sortedProfiles.add(profilesInfo)
                        }
                    }

                    // Removes each uploaded color from colorsList; for uploaded [Blue, Green], the
                    // list left is Pink, Purple, Orange, Pink2, Blue2, Green2, Purple2, Orange2.
                    val iterator = uploadedColorList.iterator()
                    while (iterator.hasNext()) {
                        val string = iterator.next()

                        val iteratorColorList = colorsList.iterator()
                        while (iteratorColorList.hasNext()) {
                            val value = iteratorColorList.next()
                            if (value == string) {
                                iteratorColorList.remove()
                            }
                        }
                    }

                    // This saved list is read back and rewritten for each imageless profile in the
                    // loop below.
                    onboardingLegacyActivity.sharedPreferenceHelper.putString(
                        "COLOR_LIST", Gson().toJson(colorsList)
                    )

                    // A second pass, run after COLOR_LIST is saved, so that color assignment
                    // starts from the trimmed list.
                    profiles.forEachIndexed { _, profilesInfo ->

                        if (profilesInfo.profileRole == "CHILD") {
                            // Check if a single child device is unpaired or in UNPAIRED state
                            profilesInfo.devices.forEach {
                                // A null pairing status counts as unpaired.
                                if (it.pairingStatus == "UNPAIRED" || it.pairingStatus == null)
                                    hasUnpairedDevice = true
                            }
                        }
                        if (profilesInfo.profileRole == "CHILD" && hasUnpairedDevice)
                            childProfiles.add(profilesInfo)

                        // Each imageless profile reads COLOR_LIST, takes its first entry and saves
                        // the rest; with the list above, the first such profile gets Pink and the
                        // next gets Purple. Each assignment also sends an updateProfile request
                        // with that color, and errors appear through the observer at 190.
                        if (profilesInfo.profileImage.isNullOrEmpty()) {
                            val colorList =
                                onboardingLegacyActivity.sharedPreferenceHelper.getString("COLOR_LIST")
                            val type = object : TypeToken<List<String?>?>() {}.type
                            val availColorList =
                                Gson().fromJson<ArrayList<String>>(colorList, type)
                            val colorCode = availColorList[0]
                            availColorList.remove(colorCode)
                            profilesInfo.profileImage = colorCode
                            onboardingLegacyActivity.sharedPreferenceHelper.putString(
                                "COLOR_LIST",
                                Gson().toJson(availColorList)
                            )
                            val updateProfileRequest = UpdateProfileResponse(colorCode)
                            profileViewModel.updateProfile(
                                onboardingLegacyActivity.sharedPreferenceHelper.getString(
                                    "id_token"
                                )!!,
                                profilesInfo.profileId.toString(),
                                updateProfileRequest
                            )
                        }
                    }
                    // A new adapter is built for every successful feed, over sortedProfiles rather
                    // than profiles.
                    adapter =
                        LegacyProfileAdapter(
                            sortedProfiles,
                            this
                        )
                    binding.rvProfile.adapter = adapter

                    // Saves the tapped profile's fields, its chosen device and its full JSON to
                    // shared preferences, then navigates to edit profile with FROM set to
                    // LEGACY_FLOW. The !! on profileName throws if the name is null.
                    adapter.onItemClick = { profile, _ ->
                        var selectedDevice: DevicesInfo? = profile.devices.firstOrNull()

                        profile.devices.forEach {
                            // selectedDevice becomes the logged-in device if there is one, and
                            // otherwise stays the first device. A profile with no devices leaves
                            // it null, and the device values stored below are null.
                            if (it.loggedInDevice) {
                                selectedDevice = it
                            }
                        }

                        val profileName = profile.profileName!!

                        // setting subname for profile pic
                        if (profileName.length < 2) {
                            // Names shorter than two characters, including the empty name, are
                            // stored as they are; for example, "J" stays "J".
                            onboardingLegacyActivity.sharedPreferenceHelper.putString(
                                "SELECTED_PROFILE_SUB_NAME",
                                profile.profileName
                            )
                        } else {
                            // Longer names keep their first two characters; for example, "Sam"
                            // becomes "Sa" and "Al" stays "Al".
                            val finalSubName =
                                profile.profileName!!.substring(0, 2)
                            onboardingLegacyActivity.sharedPreferenceHelper.putString(
                                "SELECTED_PROFILE_SUB_NAME",
                                finalSubName
                            )
                        }

                        val bundle = bundleOf("FROM" to "LEGACY_FLOW")
                        onboardingLegacyActivity.sharedPreferenceHelper.putBoolean(
                            "REQUEST_PROFILE", profile.requestedProfile
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_NAME", profile.profileName
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_ROLE", profile.profileRole
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_AGE", profile.age
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_DEVICE_TYPE", selectedDevice?.deviceType
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_PAIRING_STATUS", selectedDevice?.pairingStatus
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_MDN", selectedDevice?.mdn
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_ID", profile.profileId.toString()
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_PROFILE_IMAGE", profile.profileImage
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putString(
                            "SELECTED_TIME_ZONE", profile.timeZone
                        )
                        onboardingLegacyActivity.sharedPreferenceHelper.putSelectedProfile(
                            Gson().toJson(profile)
                        )

                        binding.root.findNavController().navigate(
                            R.id.action_legacyFamilyProfileFragment_to_editProfileFragment,
                            bundle
                        )
                    }
                }

                else -> {
                    // Any Resource that is not a Success, such as an error, goes to the shared
                    // handleResult.
                    handleResult(this, result)
                }
            }
        }
    }

    /**
     * DEFAULT_INDEX is the insert position for the requested profile in sortedProfiles, which puts
     * it at the top of the list.
     */
    companion object {
        /**
         * Default or remaining Profiles in RV
         */
        const val DEFAULT_INDEX = 0
    }
}
