/*
 * Shows notifications for the account's child profiles and reports what the user does with them
 * over a publish channel. onViewCreated takes the retrofit instance and shared preferences from
 * the host DashboardActivity to build the view model, and keeps the profiles whose role is CHILD.
 * onResume observes the notification list and starts a load, notifying the pager's adapter on each
 * change. The view-details and dismiss callbacks each publish a payload built by
 * buildPubnubPayload and log an analytics event; view details then opens a crash screen or one of
 * two detail destinations.
 */
package com.pelvatix.familybase.familyprofiles.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.drivingInsights.crash.view.CrashDetectionActivity
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo
import com.pelvatix.familybase.familyprofiles.viewmodel.ObjectionableNotificationViewModel
import com.pelvatix.familybase.fcm.model.PushBackendEvent
import com.pelvatix.familybase.fcm.model.PushBackendNotiDetails
import com.pelvatix.familybase.fcm.model.PushBackendPayload
import com.pelvatix.familybase.locations.repository.PubnubRepository
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.analytics.AnalyticsTracker as AnalyticsLogger
import com.pelvatix.familybase.parent.databinding.FragmentObjectionableNotificationBinding
import com.pelvatix.familybase.familyprofiles.adapter.NotificationAdapter
import com.pelvatix.familybase.familyprofiles.api.ObjNotificationApi
import com.pelvatix.familybase.familyprofiles.adapter.ProfileAdapter

/**
 * Implements both adapter listener interfaces, so taps in the notification and profile lists are
 * handled by this fragment.
 */
class ObjectionableNotificationFragment : Fragment(R.layout.fragment_objectionable_notification),
    NotificationAdapter.Listener, ProfileAdapter.Listener {

    var adapter: ProfileAdapter? = null
    private var viewPager: ViewPager2? = null
    /**
     * Starts at initialValue, which is 0.
     */
    private var selectedChildIndex = initialValue
    private lateinit var profileActivity: DashboardActivity
    /**
     * Holds only the CHILD-role profiles, copied in onViewCreated from the stored account data,
     * and is null until then.
     */
    private var childProfiles: ArrayList<CommonProfile>? = null
    private lateinit var viewModel: ObjectionableNotificationViewModel
    private lateinit var mBinding: FragmentObjectionableNotificationBinding
    private lateinit var sharedPref: SharedPreferenceHelper
    private lateinit var application: BaseApplication
    private var requestedProfile: ProfilesInfo? = null

    companion object {
        const val initialValue = 0
        /**
         * Reads the account id and the requested profile from shared preferences, then nests one
         * pushNotificationResponse event, carrying the status and the notification's tpid, inside
         * a payload keyed by the notification's transaction id and timestamp. For example, status
         * READ with transactionId 42 gives an event id and a payload id that are both the string
         * "42".
         */
        fun buildPubnubPayload(
            status: String,
            notification: ObjNotificationViewInfo,
            application: VerizonSmartApplication
        ): JsonObject {
            val commonAccountId =
                application.sharedPreferenceHelper.getAccountID()
            val objectString =
                application.sharedPreferenceHelper.getRequestedProfile()
            val requestedProfile =
                Gson().fromJson<ProfilesInfo>(objectString, ProfilesInfo::class.java)
            val profileId: String? = requestedProfile?.profileId?.toString()
            val deviceId = requestedProfile.devices[0].deviceId


            val transactionId = notification.transactionId
            val requestTimestamp = notification.requestTimestamp

            val notificationDetails = PushBackendNotiDetails(
                "displayable",
                status,
                notification.tpid
            )

            val backendEvent = PushBackendEvent(
                java.lang.String.valueOf(transactionId),
                "pushNotificationResponse",
                requestTimestamp,
                notificationDetails
            )

            // The account and profile ids are stored as strings and converted with toInt. A null
            // id stays null, while a non-numeric one throws NumberFormatException.
            val backendPushPayload = PushBackendPayload(
                commonAccountId?.toInt(),
                profileId?.toInt(),
                deviceId,
                "VSF",
                java.lang.String.valueOf(transactionId),
                requestTimestamp,
                listOf(backendEvent)
            )

            // Gson turns the payload's fields into a JsonObject tree, which is the form passed to
            // publish by both handlers.
            val jsonObject = Gson().toJsonTree(backendPushPayload).asJsonObject

            return jsonObject
        }


    }


    override fun onResume() {
        super.onResume()

        // Removes any observer left from an earlier resume first, so coming back to this screen
        // does not stack a second observer on the same view lifecycle.
        viewModel.notifications.removeObservers(viewLifecycleOwner)
        viewModel.notifications.observe(viewLifecycleOwner) {
            viewPager?.adapter?.notifyDataSetChanged()
        }


        // The observer is attached before this load starts, so it receives the result.
        viewModel.getNotifications()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentObjectionableNotificationBinding.bind(view)

        // The host must be a DashboardActivity, because the retrofit instance and the preferences
        // helper below are taken from it.
        profileActivity = activity as DashboardActivity

        application = profileActivity.application as BaseApplication

        // Reading value straight away in the factory call below creates the API at once.
        val objNotificationApi = kotlin.lazy {
            ObjNotificationApi.create(profileActivity.retrofit)
        }
        sharedPref = profileActivity.sharedPreferenceHelper

        // Scoped to this fragment, ViewModelProvider returns the same view model across
        // configuration changes, and the Factory is used only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            ObjectionableNotificationViewModel.Factory(
                objNotificationApi.value,
                sharedPref
            )
        )[ObjectionableNotificationViewModel::class.java]

        val commonProfileInfo = Gson().fromJson(
            sharedPref.getCommonAccountData(),
            CommonAccountData::class.java
        )

        val childProfile = commonProfileInfo.profiles.filter {
            it.profileRole == "CHILD"
        }

        childProfiles = ArrayList(childProfile)
        // With exactly one child there is nothing to choose, so the profile list is hidden.
        // INVISIBLE still keeps its layout space.
        if (childProfiles?.size == 1) {
            mBinding.rvChildProfiles.visibility = View.INVISIBLE
        }


        val string = getString(R.string.notification)
        mBinding.toolbar.title = string
        // The toolbar's navigation icon pops back one destination in the nav graph.
        mBinding.toolbar.setNavigationOnClickListener l@{
            findNavController().navigateUp()
        }


    }

    override fun onChildSelected(selectedChildProfile: CommonProfile) {
        // Fails if the view model has not been set up yet
        viewModel
    }


    override fun onViewDetailsClicked(
        notification: ObjNotificationViewInfo,
        selectedProfile: CommonProfile
    ) {


        val bundle = Bundle().apply {
            putString("view_details", "true")
        }
        // Logs a view_details flag under the same event name that onDismissClicked uses.
        AnalyticsLogger.logEvent(bundle, "home_notifications_bell")

        // Both handlers get the repository through its companion getInstance, which needs the
        // application cast to VerizonSmartApplication.
        val pubnubFactory = PubnubRepository.Companion
        val pubnubInstance =
            pubnubFactory.getInstance(application as VerizonSmartApplication) as PubnubRepository

        val payload = buildPubnubPayload(
            "READ",
            notification,
            application as VerizonSmartApplication
        )

        val channel = sharedPref.getPublishPushChanel()
        // A publish channel must already be stored in preferences; otherwise the !! throws before
        // any navigation happens.
        pubnubInstance.publish(payload, channel!!)

        val args = Bundle().apply {
            putParcelable("notification_key", notification)
            // Clears the image on the caller's profile object itself, not on a copy, before the
            // profile is parceled.
            selectedProfile.profileImage = null

            putParcelable("profile", selectedProfile)
        }

        // For a crash notification, finds the profile whose id equals the notification's tpid in
        // freshly parsed account data. Only when one matches does it start CrashDetectionActivity,
        // passing the payload and the profile as JSON strings. For example, tpid "17" picks
        // profile 17, and with no match nothing opens.
        if (notification.payload?.crashData?.action == "crashDetected") {
            val profileId = notification.tpid?.toInt()
            val selectedProfile: CommonProfile? =
                profileId?.let { id ->
                    val commonAccountData: CommonAccountData? =
                        Gson().fromJson(sharedPref.getCommonAccountData(), CommonAccountData::class.java)
                    commonAccountData?.profiles?.firstOrNull { it.profileId == id }
                }
            selectedProfile?.let { profile ->
                val intent = Intent().apply {
                    setClass(requireContext(), CrashDetectionActivity::class.java)
                    putExtra("crash_punnub", Gson().toJson(notification.payload))
                    profile.profileImage = null
                    putExtra("profile", Gson().toJson(profile))
                    // The activity is started with NEW_TASK set, so it runs in a new task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
        } else {
            // A pcData action of "objectionable" goes to the objectionable detail destination. Any
            // other value, including a missing payload, goes to the general detail destination.
            // Both receive the notification and the profile in args.
            if (notification.payload?.pcData?.action == "objectionable")
                Navigation.findNavController(mBinding.root)
                    .navigate(
                        R.id.action_objectionableNotificationFragment_to_objectionableNotificationDetailFragment,
                        args
                    )
            else
                Navigation.findNavController(mBinding.root)
                    .navigate(
                        R.id.action_objectionableNotificationFragment_to_notificationDetailFragment,
                        args
                    )


        }

    }

    /**
     * Publishes a DISMISSED status for the notification, then logs a dismiss flag along with the
     * selected profile.
     */
    override fun onDismissClicked(
        notification: ObjNotificationViewInfo,
        selectedChildProfile: CommonProfile
    ) {
        val bundle = Bundle().apply {
            putString("dismiss", "true")
            selectedChildProfile.profileImage = null
            putParcelable("profile", selectedChildProfile)
            putParcelable("profile", selectedChildProfile)
        }

        val pubnubFactory = PubnubRepository.Companion
        val pubnubInstance =
            pubnubFactory.getInstance(application as VerizonSmartApplication) as PubnubRepository

        // Uses the same payload builder as view details, differing only in the status string.
        val payload = buildPubnubPayload("DISMISSED", notification, application as VerizonSmartApplication)

        val channel = sharedPref.getPublishPushChanel()
        pubnubInstance.publish(payload, channel!!)

        AnalyticsLogger.logEvent(bundle, "home_notifications_bell")
    }

}
