/*
 * Shared base for insights screens that request app usage, categories, insights and app-block
 * changes through view models, and that opens the parental-control screen for child profiles. Each
 * request builds an Authorization header from the host activity's stored token. It also resolves
 * the profile from fragment arguments, falling back to the selected profile stored in shared
 * preferences. That profile's primary device supplies the device id and make sent with the profile
 * id and time zone. onCreate must run before any of these calls, because it sets the preference
 * helper, the Retrofit field and the argument profile they read.
 */
package com.pelvatix.familybase.pcon

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.model.isPrimary
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel
import com.pelvatix.familybase.parent.categories.WebAndAppsViewModel
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlActivity
import com.pelvatix.familybase.parent.parentalcontrol.utils.Utils
import com.pelvatix.familybase.parent.screentime.model.AppBlockRequest
import com.pelvatix.familybase.parent.screentime.model.AppUsageDetails
import com.pelvatix.familybase.parent.screentime.model.Subcategory
import com.pelvatix.familybase.parent.screentime.utils.ScreenTimeUtils
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.BaseFragment
import retrofit2.Retrofit

open class BaseInsightsFragment: BaseFragment() {
    /**
     * Keys for passing values between insights screens; onCreate reads the profile with the
     * literal "profiles_info", which equals PROFILES_INFO.
     */
    companion object {
        const val DATE = "date"
        const val PROFILES_INFO = "profiles_info"
        const val APP_NAME = "app_name"
        const val SUBCATEGORY_ID = "subcategory_id"
        const val PACKAGE_NAME = "package_name"
        const val CAN_BE_BLOCKED = "can_be_blocked"
    }

    /**
     * Set in onCreate from the application, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofit: Retrofit
    lateinit var sharedPref: SharedPreferenceHelper
    lateinit var application: VerizonSmartApplication

    /**
     * Each value goes in a one-element list, e.g. profile 12 in "PST" with primary device id "345"
     * sends [12], ["PST"] and [345].
     */
    fun fetchAppUsageDetails(dateTime: String, appName: String, subcategoryId: String) {
        val headers = HashMap<String, String>()
        // The token is read only when the host is a DashboardActivity; any other host, or a
        // missing token, sends an empty Authorization value.
        val token = (activity as? DashboardActivity)?.sharedPreferenceHelper?.getString("id_token")
        headers["Authorization"] = token ?: ""

        val baseApplication = requireActivity().application as BaseApplication
        val retrofit = baseApplication.retrofit
        // Arguments win over stored preferences; if both give nothing, profile is null and every
        // value below takes its default.
        val profile = profileInfoFromBundle ?: Gson().fromJson(sharedPref.getSelectedProfile(),
            ProfilesInfo::class.java)
        // The first device flagged primary is used; with none, the id becomes 0 and the make
        // "APPLE", and a non-numeric deviceId also becomes 0 through toIntOrNull.
        val primaryDevice = profile?.devices?.firstOrNull { it.isPrimary() }
        webAndAppsViewModel.getAppUsageDetails(
            retrofit, headers,
            listOf(profile?.profileId ?:0), listOf(profile?.timeZone?:"EST"), dateTime, listOf(primaryDevice?.deviceId?.toIntOrNull() ?: 0),
            listOf(primaryDevice?.deviceMake ?: "APPLE"), appName, subcategoryId
        )
    }
    /**
     * Same profile and device resolution as fetchAppUsageDetails, without the app name and
     * subcategory filters.
     */
    fun fetchCategories(dateTime: String) {
        val headers = HashMap<String, String>()
        val token = (activity as? DashboardActivity)?.sharedPreferenceHelper?.getString("id_token")
        headers["Authorization"] = token ?: ""

        val baseApplication = requireActivity().application as BaseApplication
        val retrofit = baseApplication.retrofit
        val profile = profileInfoFromBundle ?: Gson().fromJson(sharedPref.getSelectedProfile(),
            ProfilesInfo::class.java)
        val primaryDevice = profile?.devices?.firstOrNull { it.isPrimary() }

        webAndAppsViewModel.getCategories(
            retrofit,
            headers,
            listOf(profile?.profileId ?:0),
            listOf(profile?.timeZone?:"EST"),
            dateTime,
            listOf(primaryDevice?.deviceId?.toIntOrNull() ?: 0),
            listOf(primaryDevice?.deviceMake ?: "APPLE")
        )
    }

    /**
     * refresh is handed unchanged to the activity-scoped view model, so other fragments of the
     * same activity observe the same insights result.
     */
    fun fetchInsightsData(refresh: Boolean = false) {
        val headers = HashMap<String, String>()
        val token = (activity as? DashboardActivity)?.sharedPreferenceHelper?.getString("id_token")
        headers["Authorization"] = token ?: ""

        val baseApplication = requireActivity().application as BaseApplication
        val retrofit = baseApplication.retrofit
        val profile = profileInfoFromBundle ?: Gson().fromJson(sharedPref.getSelectedProfile(),
            ProfilesInfo::class.java)
        val primaryDevice = profile?.devices?.firstOrNull { it.isPrimary() }

        // Device makes are passed before device ids here
        sharedViewModel.fetchInsights(
            retrofit,
            headers,
            listOf(profile?.profileId ?:0),
            listOf(profile?.timeZone?:"EST"),
            listOf(primaryDevice?.deviceMake ?: "APPLE"),
            listOf(primaryDevice?.deviceId?.toIntOrNull() ?: 0),
            refresh
        )
    }

    /**
     * Scoped to this fragment, so each insights fragment gets its own instance, while
     * sharedViewModel below is shared across the host activity.
     */
    val webAndAppsViewModel: WebAndAppsViewModel by viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    var profileInfoFromBundle: ProfilesInfo? = null
    val utils: ScreenTimeUtils by lazy { ScreenTimeUtils() }
    /**
     * Captures profileInfoFromBundle on first read and never updates afterwards; if read before
     * onCreate it stays null for the fragment's lifetime.
     */
    val profilesInfo: ProfilesInfo? by lazy {
        profileInfoFromBundle
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application = requireActivity().application as VerizonSmartApplication
        sharedPref = application.sharedPreferenceHelper
        retrofit = application.retrofit
        // Null when the fragment has no arguments or no entry under this key, which sends the
        // fetch methods to the stored selected profile.
        profileInfoFromBundle = arguments?.getParcelable("profiles_info")
        AppLogger.log("profile info: $profileInfoFromBundle")
    }

    /**
     * Opens ParentalControlActivity only when the cached dashboard feed holds at least one profile
     * whose role is exactly "CHILD"; otherwise the method does nothing.
     */
    fun navigateToFilterContentActivity() {
        val dashboardFeed = Gson().fromJson(
            Utils.dashboardFeedForCf,
            DashboardFeed::class.java
        )
        val childProfiles = mutableListOf<ProfilesInfo>()
        dashboardFeed.profiles?.forEach { profile ->
            if (profile.profileRole == "CHILD") {
                childProfiles.add(profile)
            }
        }
        if (childProfiles.isNotEmpty()) {
            val profileInfoFromBundle = profileInfoFromBundle ?: Gson().fromJson(
                sharedPref.getSelectedProfile(), ProfilesInfo::class.java
            )
            val intent = Intent(requireContext(), ParentalControlActivity::class.java)
            val copiedProfiles = ArrayList<ProfilesInfo>(childProfiles.size)
            for (profile in childProfiles) {
                // Each child profile is sent as a copy whose profileName is empty.
                copiedProfiles.add(profile.copy(profileName = ""))
            }

            intent.putParcelableArrayListExtra("profiles", copiedProfiles)
            profileInfoFromBundle?.devices?.let { devices ->
                if (devices.isNotEmpty()) {
                    // Takes the first device with a non-null deviceId, which need not be the
                    // primary one; if there is none, the "deviceId" extra is left out.
                    val initialDeviceId = devices.firstNotNullOfOrNull { it.deviceId }
                    initialDeviceId?.let {
                        intent.putExtra(
                            "deviceId", it
                        )
                    }
                }
            }
            // The resolved profile is attached even when it is null, in which case the extra
            // carries null.
            intent.putExtra("profilesInfo", profileInfoFromBundle)
            requireContext().startActivity(intent)
        }

    }

    /**
     * The profile argument takes priority over this fragment's own profile. subCategoryId and
     * categoryId must be numeric strings, because toInt throws on anything else, while null ids
     * stay null.
     */
    fun toggleAppBlockStatus(
        appUsageDetails: AppUsageDetails,
        toggleState: Boolean,
        profilesInfo: ProfilesInfo?
    ) {
        val headers = HashMap<String, String>()
        val token = (activity as? DashboardActivity)?.sharedPreferenceHelper?.getString("id_token")
        headers["Authorization"] = token ?: ""

        // The subcategory carries the requested state as enabled. Passing true or false sets
        // that value directly; it does not flip the current one.
        val ios = AppBlockRequest(
            subcategory = Subcategory(
                name = appUsageDetails.name,
                id = appUsageDetails.subCategoryId?.toInt(),
                enabled = toggleState,
                categoryId = appUsageDetails.categoryId?.toInt(),
                categoryShortName = appUsageDetails.categoryShortName
            ),
            // Falls back to the lazily resolved profile, then the stored selected profile, when the given one has no id
            profileId = profilesInfo?.profileId?.toString() ?: (this.profilesInfo ?: Gson().fromJson(
                sharedPref.getSelectedProfile(), ProfilesInfo::class.java))?.profileId.toString()
        )
        // Uses the Retrofit field set in onCreate, not the BaseApplication instance that the fetch
        // methods read.
        webAndAppsViewModel.toggleAppBlockStatus(retrofit = retrofit, headers = headers, appBlockRequest = ios)
    }
}
