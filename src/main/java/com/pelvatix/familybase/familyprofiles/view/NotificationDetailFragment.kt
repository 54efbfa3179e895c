/*
 * Shows the detail screen for a parental-control schedule notification: it reads the notification
 * from the fragment arguments, marks it read and labels the screen by the notification's action
 * (night, school or custom). The notification-detail request supplies a schedule id and the
 * schedule request supplies the profile's schedule list; selectScheduleById matches the two in
 * whichever order they arrive. The schedule request needs an account id, which is parsed from the
 * stored dashboard feed. When that feed is not yet initialized, schedules are requested only after
 * the dashboard load succeeds.
 */
package com.pelvatix.familybase.familyprofiles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModelFactory
import com.pelvatix.familybase.dashboard.network.ApiService as DashboardApi
import com.pelvatix.familybase.familyprofiles.api.NotificationApi
import com.pelvatix.familybase.familyprofiles.model.NotificationDetailResponse
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentNotificationDetailBinding
import com.pelvatix.familybase.parent.parentalcontrol.utils.Utils
import com.pelvatix.familybase.parent.screentime.utils.ScreenTimeUtils
import com.pelvatix.familybase.parent.timerestrictions.SetSchedulesAPI
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlScheduleGetResponse
import unnamed.ChartAdapter

class NotificationDetailFragment : BaseFragment() {
    lateinit var viewModel: NotificationDetailViewModel
    private lateinit var baseActivity: BaseActivity
    lateinit var mBinding: FragmentNotificationDetailBinding
    lateinit var sharedPref: SharedPreferenceHelper
    private lateinit var chartAdapter: ChartAdapter
    private lateinit var bgChartAdapter: ChartAdapter
    private lateinit var notificationType: NotificationType

    private lateinit var accountId: String
    /**
     * -1 means "not set" and is what onResume checks for; onViewCreated replaces it with the
     * notification's tpid.
     */
    private var tpid: Int? = -1
    private var profile: ProfilesInfo? = null
    private val childProfiles: ArrayList<ProfilesInfo> = ArrayList()
    /**
     * scheduleId and profileSchedules are filled by two separate observers in either order, so
     * selectScheduleById checks that both are initialized before reading them.
     */
    private lateinit var scheduleId: String
    private lateinit var profileSchedules: List<ParentalControlSchedule>
    private var schedule: ParentalControlSchedule? = null
    private var feedInitialized = false
    lateinit var dashboardViewModel: DashboardViewModel
    private var resultText: String? = null

    /**
     * The type strings are the same strings matched against the payload action in onViewCreated;
     * color holds a color resource id.
     */
    enum class NotificationType(private val type: String, private val color: Int) {
        SCHOOL("school", R.color.chart_pink_color),
        CUSTOM("custom", com.pelvatix.familybase.vpn.R.color.green),
        NIGHT("night", R.color.chart_blue_color);

        fun getType(): String {
            return type
        }

        fun getColor(): Int {
            return color
        }
    }

    companion object {
        private val defaultIndex = 0

        // Splits an "HH:mm" string into its hour and minute parts.
        private fun parseTimeRange(rangeString: String): Pair<Int, Int> {
            // For example "22:30" splits into ["22","30"] and returns Pair(22, 30); any parts
            // after the second are ignored, and a part that is not a number makes toInt throw
            // NumberFormatException.
            val times = rangeString.split(":")

            val startHour = times[0].toInt()
            val endHour = times[1].toInt()

            return Pair(startHour, endHour)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        registerBackPressDispatcher()
        return inflater.inflate(R.layout.fragment_notification_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Schedules are re-fetched when the screen resumes, but only once onViewCreated has set
        // tpid and a parsed feed has set accountId; the isInitialized check avoids reading the
        // lateinit accountId before the feed has been parsed.
        tpid?.takeIf { it != -1 }?.let { tpid ->
            if (::accountId.isInitialized && accountId.isNotEmpty()) {
                viewModel.getScheduleCall(tpid.toString(), accountId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentNotificationDetailBinding.bind(view)
        baseActivity = activity as BaseActivity

        val notificationApi by lazy {
            NotificationApi.create(baseActivity.getRetrofit())
        }

        val scheduleAPI by lazy {
            SetSchedulesAPI.APIObject.getAPI(baseActivity.getRetrofit())
        }
        sharedPref = baseActivity.getSharedPreferenceHelper()

        val viewModelFactory =
            NotificationDetailViewModel.NotificationDetailViewModelFactory(
                notificationApi = notificationApi, scheduleApi = scheduleAPI, sharedPreferenceHelper = sharedPref
            )

        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[NotificationDetailViewModel::class.java]

        mBinding.actionToolBar.title = getString(R.string.notification_detail)
        mBinding.actionToolBar.setNavigationOnClickListener { it.findNavController().navigateUp() }

        viewModel.schedule.observe(viewLifecycleOwner, ::onObserveScheduleInfoApi)
        viewModel.notificationDetail.observe(viewLifecycleOwner, ::onObserveNotificationDetail)
        // The argument may be absent, but the next line dereferences it with !!, so the screen
        // expects the notification under this key.
        val notification = arguments?.getParcelable<ObjNotificationViewInfo>("notification_key")
        notification?.let {
            AppLogger.log("NotificationUseCase", "Initiating action on notification - ${it.tpid}")
            viewModel.markNotificationAs(requireActivity(), "READ", it)
        }
        tpid = notification!!.tpid
        // Any action other than the three known strings gives null, and the assignment below then
        // throws IllegalArgumentException.
        val notificationType = when (notification.payload?.pcData?.action) {
            "night" -> NotificationType.NIGHT
            "school" -> NotificationType.SCHOOL
            "custom" -> NotificationType.CUSTOM
            else -> null
        }
        this.notificationType =
            notificationType ?: throw IllegalArgumentException("Notification type not defined")
        // Without a transactionId no detail is requested, so scheduleId is never set and no
        // schedule is ever matched.
        if (notification.transactionId != null) {
            viewModel.getNotificationDetail(notification)
        }

        // With a stored feed, accountId is available at once and schedules can be requested now;
        // otherwise the schedule request waits for onObserveDashboardFeedApi.
        if (Utils.isDashboardFeedInitialized()) {
            feedInitialized = true
            parseDashboardFeed()
            viewModel.getScheduleCall(notification.tpid.toString(), accountId)
        } else {
            loadDashboardData()
        }

        mBinding.date.text = buildDate(notification.date, this.notificationType)
        mBinding.summaryText.text = notification.title
        getString(R.string.edit_hours).format(notification.payload?.pcData?.action).let {
            mBinding.btnEditNightHours.text = it
        }

        // The button stays disabled until a schedule is matched or the dashboard feed loads
        // successfully.
        mBinding.btnEditNightHours.isEnabled = false
        loadDashboardData()
        mBinding.btnEditNightHours.setOnClickListener {
            // The confirmation text is only built when both times of the matched schedule are
            // known; each time is converted to 12-hour form by formatTime.
            if (schedule?.startTime != null && schedule?.endTime != null) {
                val startTime = formatTime(schedule?.startTime.toString())
                val endTime = formatTime(schedule?.endTime.toString())
                resultText = getString(R.string.updated_schedule_text, accountId.asterisk(), startTime, endTime)
            }
        }

        chartAdapter = ChartAdapter(layoutInflater, requireContext())
        chartAdapter.apply {
            interactive = true
            barWidth = 13f
            injectItem(7)
            topMargin = 0.001f
        }
        mBinding.llNotificationChart.notificationChart.adapter = chartAdapter

        bgChartAdapter = ChartAdapter(layoutInflater, requireContext())
        bgChartAdapter.apply {
            interactive = true
            barColor = com.pelvatix.familybase.vpn.R.color.grey40
            injectItem(16)
            topMargin = 0.001f
        }
        mBinding.llNotificationChart.bgNotificationChart.adapter = bgChartAdapter
    }

    private fun onObserveNotificationDetail(result: Resource<NotificationDetailResponse>) {
        when (result) {
            is Resource.Success -> {
                // Loading and error results are ignored; on success a non-null schedule id is
                // stored and matching is attempted.
                result.data?.scheduleId?.let {
                    scheduleId = it
                    selectScheduleById()
                }
            }

            else -> {}
        }
    }

    private fun onObserveScheduleInfoApi(result: Resource<ParentalControlScheduleGetResponse>) {
        when (result) {
            is Resource.Success -> {
                // Each successful response replaces the list, for example after the onResume
                // re-fetch, and matching runs again against it.
                profileSchedules = result.data!!.schedules
                selectScheduleById()
            }

            else -> {}
        }
    }

    private fun loadDashboardData() {
        val dashboardAPI by lazy {
            DashboardApi.create(baseActivity.getRetrofit())
        }
        // A ViewModelProvider scoped to this fragment returns the existing DashboardViewModel on
        // later calls, so the factory only takes effect the first time. The token is passed to
        // fetchDashboardFeed from the "id_token" preference.
        dashboardViewModel = ViewModelProvider(
            this, DashboardViewModelFactory(
                authTokenRequestParam = "", dashboardApi = dashboardAPI
            )
        )[DashboardViewModel::class.java]
        dashboardViewModel.fetchDashboardFeed(baseActivity.getSharedPreferenceHelper().getString("id_token"))
        dashboardViewModel.dashboardFeed.observe(viewLifecycleOwner, ::onObserveDashboardFeedApi)
    }

    private fun buildDate(date: String?, type: NotificationType?): String {
        var date = date ?: ""
        // A null or empty date yields an empty string without any formatting.
        if (date.isEmpty()) return date
        date = when (type) {
            // NIGHT notifications show a range that starts one day earlier (incrementDateBy with
            // -1) and ends at the given date; other types show the date as given.
            NotificationType.NIGHT -> getString(
                R.string.notification_time_range,
                date.let { ScreenTimeUtils().incrementDateBy(it, -1) },
                date
            )

            else -> date
        }
        return date
    }

    private fun onObserveDashboardFeedApi(dashboardDetails: Resource<DashboardFeed>?) {
        when (dashboardDetails) {

            is Resource.Success -> {
                // The feed is parsed from the copy stored via Utils, not from the data in this
                // Resource.
                parseDashboardFeed()
                viewModel.getScheduleCall(tpid.toString(), accountId)
                mBinding.btnEditNightHours.isEnabled = true
            }

            else -> {}

        }
    }

    private fun parseDashboardFeed() {
        val subscriptionsFeed =
            Gson().fromJson(Utils.getDashboardFeedForCf(), DashboardFeed::class.java)
        // toString turns a null accountId into the text "null", which still passes the non-empty
        // check in onResume.
        accountId = subscriptionsFeed.accountId.toString()
        childProfiles.clear()
        // childProfiles is rebuilt from scratch on each parse; profile is only replaced when a
        // profile's id equals tpid, so it keeps its previous value if none matches.
        subscriptionsFeed.profiles!!.forEach {
            if (it.profileRole == "CHILD") {
                childProfiles.add(it)
            }
            if (it.profileId == tpid) {
                profile = it
            }
        }
    }

    private fun formatTime(time: String): String {
        // Only the hour from parseTimeRange is used; the minute is kept as the raw text so leading
        // zeros survive, for example "07:05" keeps "05".
        val (startHour, _) = parseTimeRange(time)
        val minute = time.split(":")[1]

        // Worked cases: "13:05" gives 1:05 PM, "12:30" gives displayHour 0 and so 12:30 PM,
        // "00:15" and "24:00" both give 12 with AM, and "09:00" stays 9:00 AM.
        return if (startHour >= 12 && startHour != 24) {
            val displayHour = startHour - 12
            "${if (displayHour != 0) displayHour else 12}:$minute ${
                getString(
                    R.string.on_sch_pm
                )
            }"
        } else {
            "${if (startHour == 0 || startHour == 24) 12 else startHour}:$minute ${
                getString(
                    R.string.on_sch_am
                )
            }"
        }
    }

    private fun selectScheduleById() {
        // Whichever of the detail or schedule responses arrives second performs the match.
        if (::scheduleId.isInitialized && ::profileSchedules.isInitialized) {
            val foundSchedule = profileSchedules.find { it.scheduleId == scheduleId }
            // If no schedule has the id, schedule and the button state are left unchanged.
            foundSchedule?.let {
                schedule = it
                mBinding.btnEditNightHours.isEnabled = true
            }
        }
    }
}
