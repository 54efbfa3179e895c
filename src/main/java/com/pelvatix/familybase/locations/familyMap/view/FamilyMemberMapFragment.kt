/*
 * Shows family members on a map above a draggable bottom sheet that lists members, family places
 * and pick-me-up requests, and keeps the markers current as location updates arrive. onCreateView
 * builds the binding by hand from the inflated layout, onViewCreated attaches LiveData observers
 * and click handlers, and onResume restarts timers and fetches account, member and location data;
 * location fetches are skipped within four minutes of the last one unless forced. Each incoming
 * member update goes through updateMemberList, which drops stale or imprecise fixes and moves the
 * marker, and then through updatedProfileList, which recomputes distances and order and
 * republishes the list to LocationState. The companion flags, LocationState, PickMeUpState and the
 * timer objects carry state shared with other screens; onPause and onDestroyView cancel the posted
 * work, the map view and the observers that the earlier callbacks set up.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.here.sdk.animation.EasingFunction
import com.here.sdk.animation.GeoCoordinatesKeyframe
import com.here.sdk.animation.KeyframeInterpolationMode
import com.here.sdk.animation.MapItemKeyFrameTrack
import com.here.sdk.animation.MapMarkerAnimation
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.mapview.MapView
import com.here.time.Duration
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.com.verizon.familybase.core.utils.CommonUtils
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.view.PlanUpdateFragment
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.fcm.model.PushPubnubPayload
import com.pelvatix.familybase.locations.familyMap.adapter.FamilyMemberAdapter
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.locations.pickMeUp.view.PickMeUpStatusCard
import com.pelvatix.familybase.locations.utils.AppUtils
import com.pelvatix.familybase.locations.utils.startLocationService
import com.pelvatix.familybase.onboarding.view.ui.profilesettings.LocationSharingSettingsViewModel
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.inappsubscription.viewmodel.EligibilityViewModel

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModelFactory
import com.pelvatix.familybase.locations.familyMap.adapter.EventAdapter
import com.pelvatix.familybase.locations.pickMeUp.view.PickUpRequestActionsDialog
import com.pelvatix.familybase.locations.utils.BaseMapFragment
import com.pelvatix.familybase.locations.utils.DateFormatUtils
import com.pelvatix.familybase.locations.utils.DisplayUtils
import com.pelvatix.familybase.locations.utils.LiveLocationModeManager
import com.pelvatix.familybase.locations.utils.LiveLocationTimer
import com.pelvatix.familybase.locations.utils.LocationPermissionUtils
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.LocationTimeOutCountDown
import com.pelvatix.familybase.locations.utils.LocationTimeOutTimer
import com.pelvatix.familybase.locations.utils.MapActionListener
import com.pelvatix.familybase.locations.utils.MapsPermissionDialog
import com.pelvatix.familybase.locations.utils.MemberLocationUpdates
import com.pelvatix.familybase.locations.utils.PickMeUpState
import com.pelvatix.familybase.locations.utils.PublishChannelHolder
import com.pelvatix.familybase.locations.utils.RefreshButtonTimer
import com.pelvatix.familybase.locations.utils.TimerManager
import com.pelvatix.familybase.parent.databinding.ActionBarBlackBinding
import com.pelvatix.familybase.parent.databinding.BoundaryAlertLimitBannerBinding
import com.pelvatix.familybase.parent.databinding.CheckInDialogBinding
import com.pelvatix.familybase.parent.databinding.FragmentFamilyMemberMapBinding
import com.pelvatix.familybase.parent.databinding.LocFamilyMemberBottomListBinding
import com.pelvatix.familybase.parent.databinding.MapLayoutBinding
import com.pelvatix.familybase.parent.inappsubscription.viewmodel.EligibilityViewModelFactory
import com.pelvatix.familybase.utils.FirebaseAnalyticsHelper
import retrofit2.Retrofit as RetrofitClient

/**
 * Acts as the listener for member location updates, view clicks, map-type choices and map touches,
 * so callbacks from the adapters, the map card and the timers all come back to this one instance.
 */
class FamilyMemberMapFragment : BaseMapFragment(), MemberLocationUpdates.Listener, View.OnClickListener,
    MapActionListener, View.OnTouchListener {

    /**
     * Tag used for every debug log line written here, so filtering on it gathers the fragment's
     * whole trace.
     */
    val logTag = "FamilyMemberMapFragment"
    /**
     * One minute in milliseconds; updateCheckInButton keeps the check-in button disabled for this
     * long after the last check-in time.
     */
    val checkInButtonTimeout: Long = 60_000
    /**
     * Null until onCreateView finds every required child view, so every later access goes through
     * a safe call and becomes a no-op when the view is gone.
     */
    var binding: FragmentFamilyMemberMapBinding? = null
    /**
     * Created in onCreateView and destroyed and nulled in onDestroyView; the lifecycle callbacks
     * forward onResume, onPause and onSaveInstanceState to it while it exists.
     */
    var mapView: MapView? = null
    /**
     * Starts as the same list object as LocationState.memberInfoList, not a copy, so edits made
     * here are seen there until updatedProfileList assigns a new list to LocationState.
     */
    var memberList: MutableList<MemberInfo> = LocationState.memberInfoList
    /**
     * Set from LocationState in onCreateView; reading it earlier, for example in
     * updateMemberListForUser, throws UninitializedPropertyAccessException.
     */
    lateinit var userRole: String
    /**
     * Passed to the member details screen; it is cleared when a new pick-me-up request is started
     * and set again when a status card is shown or cleared.
     */
    var isPickMeUpAvailable: Boolean = true
    var eventAdapter: EventAdapter? = null
    lateinit var pickUpRequestActionsDialog: PickUpRequestActionsDialog
    /**
     * True when a push payload string was stored before this fragment was created; it bypasses the
     * fetch throttle and triggers the full refresh in fetchOnResume, which then clears it.
     */
    var hasPushPayload: Boolean = false
    /**
     * Reset to false when the view is destroyed so a new map view starts out not ready.
     */
    var isMapReady: Boolean = false
    val locationSharingSettingsViewModel: LocationSharingSettingsViewModel by viewModels()
    /**
     * Owns the map markers and scene; created together with the map view and cleared and nulled in
     * onDestroyView.
     */
    var mapLayoutCard: MapLayoutCard? = null
    var adapter: FamilyMemberAdapter? = null
    /**
     * Used when the pick-me-up timer ends; onPickMeUpTimerFinished requires it to be set for the
     * child role.
     */
    var pickMeUpStatusDetails: PickMeUpStatusDetails? = null
    var dashboardViewModel: DashboardViewModel? = null
    /**
     * Guard that makes setUpBottomSheet run its body once; callers set it back to false whenever
     * the sheet must be configured again, such as after the pick-me-up card changes.
     */
    var isBottomSheetSetUp: Boolean = false
    /**
     * Runs the periodic refresh runnable on the main thread; onPause removes everything posted to
     * it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var countDownTimer: CountDownTimer? = null
    /**
     * Separate handler for the delayed fetch while a location search is in progress, so it can be
     * cancelled without touching the refresh runnable.
     */
    val findLocationHandler = Handler(Looper.getMainLooper())
    /**
     * Analytics parameters for map-type choices; the same bundle is reused for each log call.
     */
    val mapSettingsBundle = Bundle()
    /**
     * Saved in onSaveInstanceState and read back in onViewStateRestored.
     */
    var selectedIndex: Int = 0
    var selectedTab: Int = 0
    var commonAccountData: CommonAccountData? = null
    lateinit var retrofit: RetrofitClient
    var isLoaded: Boolean = false
    /**
     * Refers to the shared timer object assigned in onCreate, so its running state outlives this
     * fragment instance.
     */
    lateinit var refreshButtonTimer: RefreshButtonTimer
    lateinit var locationTimeOutTimer: LocationTimeOutTimer
    /**
     * Shared live location countdown; updateMemberList resets its remaining seconds when a live
     * member reports a new fix.
     */
    lateinit var liveLocationTimer: LiveLocationTimer
    var isFirstLaunch: Boolean = false
    /**
     * Set once the refresh button timer has been started from updatedProfileList and cleared on
     * each resume, so at most one start happens per resume.
     */
    var isRefreshTimerStarted: Boolean = false
    var maxRetries: Int = 3
    var locationRetries: Int = 3
    var profileRetries: Int = 3

    /**
     * Unsynchronised lazy values must be read on one thread; the first read requires the fragment
     * to be attached, since requireActivity throws otherwise.
     */
    val application: BaseApplication by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().application as BaseApplication
    }

    val sharedPref by lazy(LazyThreadSafetyMode.NONE) {
        application.sharedPreferenceHelper
    }

    /**
     * Stored value is in seconds and converted to milliseconds: the default 15 gives 15,000 ms.
     */
    val mapRefreshButtonTimeout: Long by lazy(LazyThreadSafetyMode.NONE) {
        sharedPref.getInt("map_refresh_button_timeout", 15) * 1000L
    }

    /**
     * Seconds from preferences turned into milliseconds for the spinner timeout countdown started
     * in onResume; the default 10 gives 10,000 ms.
     */
    val profileSpinnerTimeOut: Long by lazy(LazyThreadSafetyMode.NONE) {
        sharedPref.getInt("profile_spinner_timeout", 10) * 1000L
    }

    /**
     * A GPS fix whose accuracy value is above this many meters, 200 by default, is treated as
     * imprecise in updateMemberList.
     */
    val precisionInMeter: Int by lazy(LazyThreadSafetyMode.NONE) {
        sharedPref.getInt("max_location_precision", 200)
    }

    /**
     * Adapter row clicks are routed to the companion function so the same navigation rules apply
     * to every caller.
     */
    val memberClickListener = object : FamilyMemberAdapter.OnMemberClickListener {
        override fun onMemberClick(position: Int) {
            onMemberClicked(this@FamilyMemberMapFragment, position)
        }
    }

    /**
     * A null event is ignored; otherwise the event details screen opens with the source marker
     * string so that screen knows where it was opened from.
     */
    val eventClickListener = object : EventAdapter.OnEventClickListener {
        override fun onEventClick(event: Event?) {
            event?.let {
                val action = EventDetailsDirection(it, "FROM_FAMILY_MEMBER_MAP_FRAGMENT")
                this@FamilyMemberMapFragment.findNavController().navigate(action)
            }
        }
    }

    /**
     * The snackbar is built on each use for the current layout. If the binding is missing at that
     * moment, the value is null.
     */
    val backgroundRationalSnackbar: Snackbar?
        get() = binding?.frameLayout?.let { layout ->
            Snackbar.make(layout, R.string.fine_location_permission_rationale, Snackbar.LENGTH_LONG)
                .setAction(com.pelvatix.familybase.vpn.R.string.ok, FamilyMapClickListener(this, 0))
        }

    /**
     * State here is static, so it is shared by every instance of the fragment and survives view
     * recreation.
     */
    companion object {

        /**
         * Set elsewhere to demand a refresh on the next resume; fetchOnResume clears it after
         * using it.
         */
        var forceRefresh = false

        /**
         * True only while fetchOnResume hides the live location badge, so
         * updateLiveLocationVisibility does not show it again at that moment.
         */
        var isResettingLiveLocation = false

        /**
         * Opens the member details screen for the adapter position; a negative position is
         * ignored.
         */
        @JvmStatic
        fun onMemberClicked(fragment: FamilyMemberMapFragment, position: Int) {
            if (position < 0) return
            val memberInfo = fragment.memberList[position]

            // A parent that does not share its location cannot be opened
            if (memberInfo.eventStatus == "notshared"
                && memberInfo.profileId != LocationState.profileId
                && memberInfo.role.contains("PARENT", false)
            ) return
            // Profile id, nickname and whether a pick-me-up can be sent are the three values
            // handed to the details screen.
            val memberId = memberInfo.profileId
            val nickName = memberInfo.nickName
            val pickMeUpAvailable = fragment.isPickMeUpAvailable

            val action = MemberDetailsDirection(
                memberId,
                nickName,
                pickMeUpAvailable
            )
            fragment.findNavController().navigate(action)
        }

        /**
         * Logs whether a pick-me-up request was declined, sending the boolean as the text "true"
         * or "false".
         */
        @JvmStatic
        fun trackPickMeUpDecline(declined: Boolean) {
            val bundle = Bundle()
            bundle.putString("pickMeUp_decline", declined.toString())
            FirebaseAnalyticsHelper.logEvent(bundle, "pickMeUp_decline")
        }

    }

    /**
     * The back callback is registered with this fragment as lifecycle owner, so it is active only
     * while the fragment is started and is removed when it is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back press switches the dashboard to its first tab instead of leaving; the cast requires
        // the host activity to be a DashboardActivity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as DashboardActivity).selectTab(0)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Network client and shared timer objects are fixed here, before any view exists, because
     * onCreateView and onResume use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofit = application.retrofit
        refreshButtonTimer = RefreshButtonTimer
        locationTimeOutTimer = LocationTimeOutTimer
        liveLocationTimer = LiveLocationTimer
        // Gson returns null for a missing stored string, so account data is pushed into
        // LocationState only when it was saved before.
        val data = Gson().fromJson(sharedPref.getCommonAccountData(), CommonAccountData::class.java)
        if (data != null) {
            LocationState.setAccountData(data)
        }
        val profilesInfo = Gson().fromJson(sharedPref.getRequestedProfile(), ProfilesInfo::class.java)
        // Only the presence of the stored payload matters here; onViewCreated parses it later.
        hasPushPayload = sharedPref.getPushPubnubPayloadString() != null
        LocationState.productName = profilesInfo?.productName
    }

    /**
     * Builds the binding by looking up each required child in the inflated layout; success returns
     * the root, and any missing view leads to the exception at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_family_member_map, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.actionBar
        // Every failed lookup jumps out of this block with missingId still holding the id being
        // looked for, so a missing frameLayout, for example, produces a message naming
        // frameLayout.
        run {
            // The lookups must stay in this order because each one updates missingId just before
            // it runs.
            val actionBar = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val actionBarBinding = ActionBarBlackBinding.bind(actionBar)
            missingId = R.id.checkInDialog
            val checkInDialog = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val layoutCheckInDialog = CheckInDialogBinding.bind(checkInDialog)
            missingId = R.id.clBottomSheetContainer
            (ViewBindings.findChildViewById<View>(view, missingId) as CoordinatorLayout?) ?: return@run
            missingId = R.id.frameLayout
            val frameLayout =
                (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?) ?: return@run
            missingId = R.id.inMapLayout
            val mapLayout = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val mapLayoutInMap = MapLayoutBinding.bind(mapLayout)
            missingId = R.id.inMemberBottomList
            val bottomLayout = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val bottomLayoutInMap = LocFamilyMemberBottomListBinding.bind(bottomLayout)
            missingId = R.id.inWarning
            val boundaryAlertLimitBannerInMap = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val boundaryAlertLimitBanner = BoundaryAlertLimitBannerBinding.bind(boundaryAlertLimitBannerInMap)
            missingId = R.id.locationMapGuideline
            (ViewBindings.findChildViewById<View>(view, missingId) as Guideline?) ?: return@run

            // The bottom sheet container and the guideline are only checked for presence; they are
            // not passed to the binding.
            binding = FragmentFamilyMemberMapBinding(
                view as ConstraintLayout,
                actionBarBinding,
                layoutCheckInDialog,
                frameLayout,
                mapLayoutInMap,
                bottomLayoutInMap,
                boundaryAlertLimitBanner,
            )

            dashboardViewModel?.fetchDashboardFeed(sharedPref?.getString("id_token"))

            // The sheet is configured now, and the flag is reset afterwards so onResume configures
            // it again with the current plan and product.
            setUpBottomSheet()

            isBottomSheetSetUp = false
            // Marks the publish channel inactive until an observer or other code turns it on
            // again.
            PublishChannelHolder.setActive(false)

            // Without a push payload the list is re-read from LocationState; with one, the list
            // kept on this instance is used.
            if (!hasPushPayload) memberList = LocationState.memberInfoList

            // The map view is created inside the bound map layout and must receive onCreate before
            // onResume forwards onResume to it.
            val createdMapView = MapUtils.createMapView(requireContext(), binding?.inMapLayout)
            mapView = createdMapView
            createdMapView.onCreate(savedInstanceState)
            // Touches on the map are also routed through onTouch so scrolling parents do not steal
            // map gestures.
            mapView?.setOnReadyListener(MapReadyListener(this, 8))
            mapView?.setOnTouchListener(this)
            userRole = LocationState.userRole

            // The map card starts with the normal scene; the map-type callbacks switch it later.
            mapLayoutCard = MapLayoutCard(
                requireContext(),
                mapView,
                logTag
            ).also { it.loadNormalScene() }
            // The bottom bar is shown only when hosted by the dashboard activity; other hosts are
            // left alone.
            if (requireActivity() is DashboardActivity) (requireActivity() as DashboardActivity).showBottomBar()
            return binding!!.root
        }
        // Reached only when a lookup failed; the resource name of the missing id goes into the
        // exception message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Sizes the member sheet from the screen height and keeps the map buttons just above it while
     * it slides.
     */
    fun setUpBottomSheet() {
        // The sheet stays unconfigured when both the plan type and the product name equal
        // VSFBASIC.
        if (PlanUpdateFragment.planType == "VSFBASIC" && LocationState.productName == "VSFBASIC") {
            return
        }
        if (isBottomSheetSetUp) return
        isBottomSheetSetUp = true
        binding?.inMemberBottomList?.bottomSheet?.visibility = View.VISIBLE

        // With a screen 2000 px high, the peek height is 200 px; with a density of 3, the map
        // margin is 30 px.
        val screenSize = DisplayUtils.getDisplayMetrics(requireContext())
        val screenHeight = DisplayUtils.getDisplayMetrics(requireContext()).heightPixels
        val heightOffsetRatio = 0.1
        val peekHeight = (screenHeight * heightOffsetRatio).toInt()
        val halfExpandedRatio = 0.55F
        val density = screenSize.density
        val mapMarginPx = density * 10
        val buttonOverlapMaxHeightRatio = 0.65
        // Null when the binding is gone, in which case neither the behavior nor the pre-draw
        // listener is set up.
        val sheetBehavior = binding?.inMemberBottomList?.bottomSheet?.let { BottomSheetBehavior.from(it) }

        sheetBehavior?.apply {
            this.peekHeight = peekHeight
            this.halfExpandedRatio = halfExpandedRatio
            // The sheet opens at 55% of the parent height; the half-expanded state is only used by
            // the behavior when fit-to-contents is off.
            this.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            this.isFitToContents = false

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                // Recomputes how high the map buttons sit for each slide offset between collapsed
                // (0) and expanded (1).
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    binding?.let {
                        val sheetVisibleHeight = it.inMemberBottomList.bottomSheet.height
                        // Interpolates between peek height and full sheet height, minus the
                        // margin; for example, a 1800 px sheet at offset 0.5 with 200 px peek and
                        // 30 px margin gives (1600 × 0.5) + 200 − 30 = 970 px.
                        val floatSheetHeight = (sheetVisibleHeight - peekHeight) * slideOffset + peekHeight - mapMarginPx
                        // At 2000 px screen height the limit is 1300 px, so 970 px moves the
                        // buttons, while full expansion at 1770 px leaves them at their last
                        // position.
                        val buttonOverlapMaxHeight = screenHeight * buttonOverlapMaxHeightRatio

                        // Keep the map buttons above the sheet until it covers most of the screen
                        if (floatSheetHeight <= buttonOverlapMaxHeight) {
                            val buttonContainer = it.inMapLayout.buttonContainer
                            val intSheetHeightButEnoughTransition = floatSheetHeight.toInt()
                            if (buttonContainer != null) {
                                // Side and top margins are zeroed so only the bottom margin
                                // decides where the button container sits.
                                val params = buttonContainer.layoutParams as ConstraintLayout.LayoutParams
                                params.topMargin = 0
                                params.leftMargin = 0
                                params.rightMargin = 0
                                params.bottomMargin = intSheetHeightButEnoughTransition
                                buttonContainer.layoutParams = params
                            }
                        }
                    }
                }
            })
        }
        // The pre-draw listener receives the binding, the margin and this fragment, so the button
        // position can be set before the sheet is first drawn.
        binding?.let {
            it.inMemberBottomList.bottomSheet.viewTreeObserver.addOnPreDrawListener(
                BottomMarginPreDrawListener(
                    holder = it,
                    offset = mapMarginPx,
                    fragment = this
                )
            )
        }
    }


    /**
     * Restarts everything onPause stopped and refreshes data; the map view is resumed before the
     * fragment's own resume work.
     */
    override fun onResume() {
        mapView?.onResume()
        super.onResume()
        // Any running spinner timeout is cancelled and dropped so a fresh countdown always starts,
        // lasting profileSpinnerTimeOut milliseconds.
        val timeOutTimer = locationTimeOutTimer
        timeOutTimer.timer?.cancel()
        timeOutTimer.timer = null
        val restartedTimer = locationTimeOutTimer
        val spinnerTimeOut = profileSpinnerTimeOut
        if (restartedTimer.timer == null) {
            restartedTimer.timer = LocationTimeOutCountDown(spinnerTimeOut, restartedTimer, restartedTimer.interval).start()
        }

        // Resets the refresh button start event so updatedProfileList can start the timer again.
        refreshButtonTimer.startEvent.value = false

        // Either flag makes the member adapter refresh; only the shared view model flag is cleared
        // here, forceRefresh is cleared in fetchOnResume.
        if (SharedViewModel.refreshRequired || forceRefresh) {
            adapter?.refresh(true, false)
            SharedViewModel.refreshRequired = false
        }
        isRefreshTimerStarted = false
        // The map card is marked active again after being restored to the foreground.
        mapLayoutCard?.let {
            it.active = true
            MapUtils.refreshEnabled = false
        }

        setUpBottomSheet()
        fetchOnResume()
        // Clearing the guard after setup lets the next setUpBottomSheet call configure the sheet
        // again.
        isBottomSheetSetUp = false
        // The refresh runnable first runs 60,000 ms after resume and is removed in onPause.
        val repeatIntervalMillis = TimeUnit.SECONDS.toMillis(60)
        mainHandler.postDelayed(
            RefreshRunnable(this, repeatIntervalMillis),
            repeatIntervalMillis
        )
        // Only the child role has the check-in button, so its enabled state is recalculated only
        // for that role.
        if (LocationState.userRole == "CHILD") {
            updateCheckInButton()
        }
        val findLocationStatus = PickMeUpState.findLocationStatus.value

        // While a location search is running, a forced fetch without the loader is scheduled 3 s
        // later; earlier pending posts are removed first so only one is waiting.
        if (findLocationStatus?.isInProgress == true) {
            findLocationHandler.removeCallbacksAndMessages(null)
            findLocationHandler.postDelayed(
                Runnable { fetchData(false, true) },
                3000L
            )
        }
        MapUtils.refreshEnabled = false
    }

    /**
     * Fetches account and member data when an offline token exists, performs the full refresh when
     * a push payload or refresh flag is set, and then requests locations.
     */
    fun fetchOnResume() {
        val token = sharedPref?.getString("offline_token")
        commonAccountData = Gson().fromJson(sharedPref?.getCommonAccountData(), CommonAccountData::class.java)

        // Without an offline token none of the account, sharing settings or member list requests
        // are made.
        if (token != null) {

            showLoading("", true)

            // The third argument false is passed through unchanged to the account data fetch.
            sharedViewModel.fetchAccountData(retrofit, token, false)

            // Sharing settings are fetched only for non-child roles with an id token and a
            // positive profile id.
            if (LocationState.userRole != "CHILD") {
                val idToken = sharedPref?.getString("id_token")
                if (idToken != null && LocationState.profileId > 0) {
                    locationSharingSettingsViewModel.fetchSharingSettings(
                        retrofit, idToken,
                        LocationState.profileId
                    )
                }
            }
            // The member list is not refetched while the pick-me-up status holds the dummy
            // tab-change value.
            if (PickMeUpState.pickMeUpStatus.value != PickMeUpStatus.pickMeUpDummyTabChange) {
                updateMemberListForUser()
            }
        }

        // Flags are cleared first so a second resume does not repeat this refresh.
        if (hasPushPayload || forceRefresh || LocationState.refreshRequired) {
            forceRefresh = false
            LocationState.refreshRequired = false
            // The flag brackets the hiding of the badge and count so updateLiveLocationVisibility
            // cannot show them meanwhile.
            isResettingLiveLocation = true
            binding?.inMapLayout?.liveLocationLayout?.badgeView?.visibility = View.GONE
            binding?.inMapLayout?.liveLocationLayout?.countCard?.visibility = View.GONE
            isResettingLiveLocation = false

            val application = requireActivity().application as BaseApplication
            val sharedPreferenceHelper = application.sharedPreferenceHelper
            retrofit = application.retrofit

            val api by lazy {
                ApiService.create(retrofit)
            }
            // The view model is scoped to this fragment, so later calls in the same fragment get
            // the same instance.
            val viewModel =
                ViewModelProvider(
                    this,
                    EligibilityViewModelFactory(api)
                )[EligibilityViewModel::class.java]
            // Eligibility is checked only when an offline token is stored; the observer is
            // attached either way.
            val offlineAccessToken = sharedPreferenceHelper.getString("offline_token")
            offlineAccessToken?.let { idToken: String ->
                viewModel.checkEligibility(idToken)
            }
            viewModel.eligibility.observe(
                viewLifecycleOwner,
                EligibilityObserver(this, sharedPreferenceHelper, application, viewModel)
            )
            // Also reloads the dashboard feed and attaches its observer through
            // checkProfileUpdate.
            checkProfileUpdate()
            // Live location mode state is reset before the live timer starts.
            LiveLocationModeManager.getInstance(requireContext()).reset()
            // Only the parent app runs the live location timer
            if ("com.pelvatix.familybase.parent".contains("PARENT", true)) {
                liveLocationTimer.start()
            }
        }
        // Called after the refresh block so fetchData still sees hasPushPayload and bypasses its
        // throttle; the flag is cleared only afterwards.
        fetchData()
        hasPushPayload = false
    }

    /**
     * Requests member locations unless a fetch happened within the last four minutes; forceFetch,
     * a push payload, a refresh flag or an active location search lets it through.
     */
    fun fetchData(showLoader: Boolean = true, forceFetch: Boolean = false) {
        val now = System.currentTimeMillis()
        // Skip when data was fetched in the last 4 minutes, unless a location search is in progress
        if (!forceFetch &&
            now - LocationState.lastFetchTime <= TimeUnit.MINUTES.toMillis(4) &&
            LocationState.hasFetchedData &&
            !hasPushPayload &&
            !LocationState.refreshRequired
        ) {
            // Example: last fetch at 10:00, call at 10:03 with data already fetched is skipped
            // unless a search is running; a call at 10:05 goes through.
            val findLocationStatus = PickMeUpState.findLocationStatus.value
            val isActivelyTracking = findLocationStatus?.isInProgress == true

            if (!isActivelyTracking) {
                Log.d(logTag, "####skipped fetchData")
                return
            }
        }
        Log.d(logTag, "###fetchData")
        // The fetch time is recorded before the token check, so a call without an id token still
        // restarts the four-minute window.
        LocationState.lastFetchTime = now

        // The loader is shown only if a request is really sent.
        val auth = sharedPref.getString("id_token")
        if (auth != null) {
            showLoading("", showLoader)
            sharedViewModel.fetchLocations(
                retrofit,
                auth,
                requireContext()
            )
        }
    }

    /**
     * Chooses the role of the profile marked as requested, falling back to userRole, and fetches
     * the member list with it.
     */
    fun updateMemberListForUser() {
        sharedPref?.getString("id_token")?.let {
            commonAccountData?.let { accData ->
                val selectedProfile =
                    accData.profiles.firstOrNull { profile -> profile.requestedProfile }
                // Requires userRole to be set when no profile is marked as requested.
                val profileRole = selectedProfile?.profileRole ?: userRole

                sharedViewModel.fetchMemberList(
                    application.retrofit,
                    it,
                    accData,
                    profileRole
                )
            }
        }
    }

    /**
     * Cancels every timer registered with TimerManager once the fragment itself is destroyed, not
     * just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("TimerTest", "Cancelling tasks!")
        TimerManager.cancelAll()
    }

    /**
     * Releases the map objects and removes observers tied to the view so a recreated view starts
     * from a clean state.
     */
    override fun onDestroyView() {
        // Markers are cleared before the card is dropped and the map view destroyed.
        mapLayoutCard?.clearMarkers()
        mapLayoutCard = null

        mapView?.onDestroy()
        mapView = null

        isMapReady = false
        super.onDestroyView()
        countDownTimer?.cancel()

        // Re-enables the check-in button so a restored view does not start disabled;
        // updateCheckInButton decides its state again.
        binding?.inMapLayout?.pickMeUpLayout?.btnCheckIn?.isEnabled = true
        isBottomSheetSetUp = false

        PublishChannelHolder.channelData.removeObservers(viewLifecycleOwner)
        PickMeUpState.findLocationStatus.removeObservers(viewLifecycleOwner)
        LocationState.selectedMember.removeObservers(viewLifecycleOwner)
        locationSharingSettingsViewModel.sharingSettings.removeObservers(viewLifecycleOwner)
        sharedViewModel.memberListData.removeObservers(viewLifecycleOwner)
        sharedViewModel.accountData.removeObservers(viewLifecycleOwner)
        sharedViewModel.pickMeUpData.removeObservers(viewLifecycleOwner)
        sharedViewModel.checkInData.removeObservers(viewLifecycleOwner)
        sharedViewModel.timeoutData.removeObservers(viewLifecycleOwner)
        sharedViewModel.pickMeUpDetailsData.removeObservers(viewLifecycleOwner)
        dashboardViewModel?.dashboardFeed?.removeObservers(viewLifecycleOwner)
        sharedViewModel.errorData.removeObservers(viewLifecycleOwner)
        liveLocationTimer.tickData.removeObservers(viewLifecycleOwner)
    }

    /**
     * The map view is paused first, then both handlers are emptied so no refresh or delayed fetch
     * runs while paused.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()

        mainHandler.removeCallbacksAndMessages(null)
        findLocationHandler.removeCallbacksAndMessages(null)

        MapUtils.refreshEnabled = false
    }

    /**
     * The map view gets its own state saved in the same bundle after the selected index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("selectedIndex", selectedIndex)
        mapView?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Attaches every observer and click listener to the new view, builds the member and event
     * lists and processes any stored push payload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader starts hidden; fetches show it when they begin.
        binding?.inMapLayout?.loadingLayout?.progressContainer?.visibility = View.GONE
        // Must run before the observers so role-specific views are in place when data arrives.
        setUpRoleViews()
        PublishChannelHolder.channelData.observe(viewLifecycleOwner, MapViewObserver(this, 0))

        PickMeUpState.findLocationStatus.observe(viewLifecycleOwner, StateObserver(this, 8))

        locationSharingSettingsViewModel.sharingSettings.observe(viewLifecycleOwner, ResultObserver(1))
        PickMeUpState.pickMeUpStatus.observe(viewLifecycleOwner, StatusObserver(this, 8))

        LocationState.selectedMember.observe(viewLifecycleOwner, FamilyMapObserver(this, 0))
        sharedViewModel.memberListData.observe(viewLifecycleOwner, MapViewObserver(this, 1))
        sharedViewModel.accountData.observe(viewLifecycleOwner, ProfileObserver(this, 1))
        // Pick-me-up status is requested before its observer is attached; the observer receives
        // the result when it arrives.
        sharedViewModel.fetchPickMeUpStatus()
        sharedViewModel.pickMeUpData.observe(viewLifecycleOwner, PickMeUpObserver(this, 1))
        locationTimeOutTimer.timeoutData.observe(viewLifecycleOwner, TimeoutObserver(this, 1))
        sharedViewModel.checkInData.observe(viewLifecycleOwner, TimerObserver(this, 1))
        sharedViewModel.statusData.observe(viewLifecycleOwner, ProfileObserver(this, 0))
        sharedViewModel.pickMeUpDetailsData.observe(viewLifecycleOwner, PickMeUpObserver(this, 0))
        sharedViewModel.timeoutData.observe(viewLifecycleOwner, TimeoutObserver(this, 0))
        refreshButtonTimer.finishEvent.observe(viewLifecycleOwner, TimerObserver(this, 0))
        sharedViewModel.eventData.observe(viewLifecycleOwner, EventObserver(this, 10))
        sharedViewModel.errorData.observe(viewLifecycleOwner, DataObserver(this, 3))
        liveLocationTimer.tickData.observe(viewLifecycleOwner, LiveLocationObserver(this, 0))
        initBaseView()

        // The adapter is given memberList itself, so in-place edits to that list are what the
        // adapter shows after a refresh.
        adapter = FamilyMemberAdapter(memberList, memberClickListener, sharedViewModel)
        // Markers are drawn for the current list; an empty list draws nothing.
        showMemberMarkers(memberList)
        binding?.inMemberBottomList?.rvMembers?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }

        // Starts with events cached in LocationState; the observer below swaps in a new adapter
        // when fresh events arrive.
        eventAdapter = EventAdapter(LocationState.dashboardEvent?.events, eventClickListener)
        binding?.inMemberBottomList?.rvEvents?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.adapter = eventAdapter
        }
        // The family's places, fetched on each visit (so also after a place is saved), as the place screen fetches them.
        sharedViewModel.dashboardEventData.observe(viewLifecycleOwner) { resource ->
            if (resource !is Resource.Success) return@observe
            // Only successful results are cached and shown; loading and error results leave the
            // current list unchanged.
            LocationState.dashboardEvent = resource.data
            eventAdapter = EventAdapter(resource.data?.events, eventClickListener)
            binding?.inMemberBottomList?.rvEvents?.adapter = eventAdapter
        }
        sharedViewModel.fetchDashboardEvents()
        binding?.inMemberBottomList?.headerButton?.setOnClickListener(FamilyMapClickListener(this, 1))
        binding?.inMemberBottomList?.footerButton?.setOnClickListener(ClickHandler(this, 17))
        binding?.inMapLayout?.ivRefresh?.setOnClickListener(FamilyMapActions(this, 1))
        binding?.inMapLayout?.ivMapType?.setOnClickListener(ViewClickListener(this, 23))
        binding?.inMapLayout?.ivRecenter?.setOnClickListener(ButtonClickListener(this, 15))

        // The first callback accepts with sharing and the second without it; both go through
        // showPickUpDialogActions.
        mapLayoutCard?.setMemberList(memberList, {
            showPickUpDialogActions(it, true)
        }, {
            showPickUpDialogActions(it, false)
        }) {}

        binding?.inMapLayout?.pickMeUpLayout?.btnCheckIn?.setOnClickListener(CheckInClickListener(this, 18))
        binding?.inMapLayout?.pickMeUpLayout?.btnPickMeUp?.setOnClickListener(ActionClickListener(this, 19))
        binding?.inMemberBottomList?.parentActionsLayout?.setOnClickListener(MemberActionListener(this, 0))
        binding?.inMapLayout?.liveLocationLayout?.clickArea?.setOnClickListener(CardClickListener(this, 28))
        // Title and root get the same accessibility text marked as a heading; the application is
        // cast to its concrete class for the helper.
        binding?.actionBar?.let {
            it.actionBarRoot.visibility = View.VISIBLE
            it.title.visibility = View.VISIBLE
            it.title.text = getString(R.string.text_locations)
            CommonUtils(application as VerizonSmartApplication).setContentDescription(
                view = it.title,
                text = getString(R.string.text_locations),
                isHeader = true
            )

            CommonUtils(application as VerizonSmartApplication).setContentDescription(
                view = it.actionBarRoot,
                text = getString(R.string.text_locations),
                isHeader = true
            )
        }


        // A stored push payload is parsed here; parse errors and an empty events list are caught
        // and logged below.
        val pushPayloadString = sharedPref?.getPushPubnubPayloadString()
        try {
            val pushPubnubPayload = Gson().fromJson(pushPayloadString, PushPubnubPayload::class.java)
            // For these four notification ids the stored payload is removed so it is not processed
            // again on the next visit.
            if (pushPubnubPayload?.header?.nid == 1004 ||
                pushPubnubPayload?.header?.nid == 1008 ||
                pushPubnubPayload?.header?.nid == 1000 ||
                pushPubnubPayload?.header?.nid == 1009
            ) {
                sharedPref?.putPushPubnubPayloadString(null)
            }
            val data = pushPubnubPayload?.locData
            if (data != null) {
                // The first event is stamped with the current time before handling; an empty
                // events list throws here and is caught.
                data.events?.get(0)?.eventDateTime = System.currentTimeMillis()
                // The location event is sent to the view model only when live location is enabled
                // and an id token exists.
                if (!AppUtils.isLiveLocationDisabled()) {
                    val authToken = sharedPref?.getString("id_token")
                    if (authToken != null) {
                        sharedViewModel.handleLocationEvent(retrofit, authToken, data)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.debug(logTag, "exception: ${ex.message}")
        }

    }


    /**
     * Enables the check-in button only with fine location permission and location services on, and
     * keeps it off for one minute after the last check-in.
     */
    fun updateCheckInButton() {
        val isPermissionAvailable =
            LocationPermissionUtils.hasPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION")

        if (isPermissionAvailable && LocationPermissionUtils.isLocationEnabled(requireContext())) {
            val checkInButton = binding?.inMapLayout?.pickMeUpLayout?.btnCheckIn
            // The last check-in time is read from the application instance.
            val showCheckInDialogTimestamp = (application as VerizonSmartApplication).checkInTime
            val currentTime = System.currentTimeMillis()
            val discardTimeInterval = checkInButtonTimeout

            // Example: last check-in at 100,000 ms and now at 130,000 ms gives 160,000 > 130,000,
            // so the button stays off and a 30,000 ms countdown is started.
            if (showCheckInDialogTimestamp + discardTimeInterval > currentTime) {
                checkInButton?.isEnabled = false
                countDownTimer?.cancel()
                // Any earlier countdown is cancelled first so only one timer can re-enable the
                // button.
                countDownTimer = ButtonEnableCountDownTimer(
                    discardTimeInterval - (currentTime - showCheckInDialogTimestamp),
                    checkInButton,
                    this
                ).start()
            } else if (checkInButton != null) {
                // Past the one-minute window both conditions are checked again before enabling.
                checkInButton.isEnabled = LocationPermissionUtils.isLocationEnabled(requireContext()) &&
                    LocationPermissionUtils.hasPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION")
            }
            return
        }
        // Without permission or with location services off, the button is disabled.
        binding?.inMapLayout?.pickMeUpLayout?.btnCheckIn?.isEnabled = false
    }

    /**
     * Opens directions when the maps package holds fine location permission, otherwise shows the
     * maps permission dialog; the argument must be PickMeUpStatusDetails.
     */
    fun openDirections(metadataObject: Any?) {

        // The check is made for the maps app's package, not this app; the package manager reports
        // denied when that package is not installed.
        if (requireContext().packageManager.checkPermission(
                "android.permission.ACCESS_FINE_LOCATION",
                "com.google.android.apps.maps"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            sharedViewModel.openDirections(requireActivity(), metadataObject as PickMeUpStatusDetails)
        } else MapsPermissionDialog().show(childFragmentManager, "vf2")
    }


    /**
     * Shows or hides the loading overlay and sets its text; a null binding makes this a no-op.
     */
    fun showLoading(loaderText: String, showLoader: Boolean) {
        binding?.inMapLayout?.loadingLayout?.progressContainer?.visibility = if (showLoader) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.inMapLayout?.loadingLayout?.loadingText?.text = loaderText
    }

    /**
     * Styles the check-in dialog for success or failure and posts a runnable to its title 400 ms
     * later.
     */
    fun showCheckInResult(success: Boolean) {
        binding?.checkInDialog?.title?.postDelayed(DelayedRunnable(this, 6), 400)
        if (success) {

            binding?.checkInDialog?.container?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), com.pelvatix.familybase.vpn.R.color.check_in_dialog_bg
                )
            )
            // The activated state of the icon is false for success and true for failure, so the
            // icon's state list chooses the image.
            binding?.checkInDialog?.statusIcon?.isActivated = false
            binding?.checkInDialog?.message?.text = getString(R.string.check_in_dialog_message)
            binding?.checkInDialog?.title?.text = getString(R.string.check_in_dialog_title)

        } else {
            binding?.checkInDialog?.container?.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.check_in_failure)
            )
            binding?.checkInDialog?.statusIcon?.isActivated = true
            binding?.checkInDialog?.message?.text = getString(R.string.check_in_dialog_failure_message)
            binding?.checkInDialog?.title?.text = getString(R.string.check_in_dialog_failed_title)
        }
    }

    /**
     * Starting or stopping the shimmer goes with showing or hiding it, so the animation does not
     * run while hidden.
     */
    fun showShimmer(show: Boolean) {
        if (show) {
            binding?.inMemberBottomList?.shimmerLayout?.startShimmer()
            binding?.inMemberBottomList?.shimmerLayout?.visibility = View.VISIBLE
        } else {
            binding?.inMemberBottomList?.shimmerLayout?.stopShimmer()
            binding?.inMemberBottomList?.shimmerLayout?.visibility = View.GONE
        }
    }

    /**
     * Each map-type choice saves the setting, mirrors it into LocationState, changes the map scene
     * and logs an analytics event.
     */
    override fun onCombinationViewSelected() {
        sharedPref?.saveMapSettings("MAP_SETTINGS_COMBINATION_VIEW")
        LocationState.mapSettings = "MAP_SETTINGS_COMBINATION_VIEW"
        mapLayoutCard?.applyZoomScheme()
        mapSettingsBundle.putString("Combination", "true")
        FirebaseAnalyticsHelper.logEvent(mapSettingsBundle, "map_settings")

    }

    override fun onMapViewSelected() {
        sharedPref?.saveMapSettings("MAP_SETTINGS_MAP_VIEW")
        LocationState.mapSettings = "MAP_SETTINGS_MAP_VIEW"
        mapLayoutCard?.resetToNormal()
        mapSettingsBundle.putString("Street", "true")
        FirebaseAnalyticsHelper.logEvent(mapSettingsBundle, "map_settings")

    }

    override fun onSatelliteViewSelected() {
        sharedPref?.saveMapSettings("MAP_SETTINGS_SATELLITE_VIEW")
        LocationState.mapSettings = "MAP_SETTINGS_SATELLITE_VIEW"
        mapLayoutCard?.resetToSatellite()
        mapSettingsBundle.putString("Satellite", "true")
        FirebaseAnalyticsHelper.logEvent(mapSettingsBundle, "map_settings")

    }

    /**
     * The child role gets the pick-me-up and check-in controls; other roles get parent actions
     * with live location views hidden.
     */
    fun setUpRoleViews() {
        val isChild = LocationState.userRole == "CHILD"
        if (isChild) {
            binding?.inMapLayout?.pickMeUpLayout?.container?.visibility = View.VISIBLE
            binding?.inMemberBottomList?.parentActionsLayout?.visibility = View.GONE
            updateCheckInButton()
        } else {
            binding?.inMapLayout?.pickMeUpLayout?.container?.visibility = View.GONE
            binding?.inMemberBottomList?.parentActionsLayout?.visibility = View.VISIBLE
            binding?.inMapLayout?.liveLocationLayout?.root?.visibility = View.GONE
            binding?.inMapLayout?.liveLocationLayout?.countCard?.visibility = View.GONE

        }
    }

    /**
     * When a pick-me-up timer ends, a child sees the expired card and other roles see the card
     * removed.
     */
    override fun onPickMeUpTimerFinished() {
        if (LocationState.userRole == "CHILD") {
            PickMeUpState.updateStatus(PickMeUpStatus.pickMeUpExpired)
            // Requires pickMeUpStatusDetails to be set; otherwise the !! throws.
            showPickMeUpStatusCard(pickMeUpStatusDetails!!)
        } else {
            clearPickMeUpStatusCard()
        }
        Log.d("TimerTest", "Callback called!")
    }

    /**
     * Processes the list in LocationState and then posts the marker work to the main thread.
     */
    fun showMemberMarkers(list: List<MemberInfo>) {
        if (list.isEmpty()) return

        LocationState.processMemberList(list, false, null)

        // The marker work runs at once when first_location_launch is set and after 700 ms
        // otherwise.
        Handler(Looper.getMainLooper()).postDelayed(
            ListRunnable(2, this, list),
            if (sharedPref.getBoolean("first_location_launch")) 0L else 700L
        )
    }

    /**
     * Saves the member list, recomputes distances and order, then publishes the shown list to the
     * UI and LocationState.
     */
    fun updatedProfileList() {
        // A child sees available members and its own profile even when not shared; other roles see
        // every member.
        val list: List<MemberInfo> = if (LocationState.userRole == "CHILD") {
            memberList.filter {
                it.eventStatus == "available"
                        || (it.eventStatus == "notshared"
                        && LocationState.profileId == it.profileId)

            }
        } else memberList
        // The full list is persisted, not the child's filtered list.
        sharedPref?.saveMemberList(Gson().toJson(memberList))
        if (memberList.size != 0) {
            // The first entry is the reference point; its status decides whether any distance can
            // be computed.
            val myEventStatus = memberList[0].eventStatus
            val myPoint = memberList[0].location.geoCoordinates

            // Distances are measured from the first member in the list
            for (memberInfo in memberList) {
                // If the first member is not available, every distance is set to -1.0.
                if (myEventStatus != "available") {
                    memberInfo.distance = -1.0
                    continue
                }
                // Distance from the first member's fix, formatted by AppUtils before being stored.
                val distance: Double = myPoint.distanceTo(memberInfo.location.geoCoordinates)
                memberInfo.distance = AppUtils.formatDistance(distance)
            }

            // The first entry is never sorted; the rest are sorted only when there are at least
            // two of them.
            if (memberList.size > 1) {
                try {
                    // subList is a view, so sorting it reorders memberList itself from index 1 on.
                    val memberDispatchList = memberList.subList(1, memberList.size)

                    if (memberDispatchList.size > 1) {
                        memberDispatchList.sortWith(MemberInfoComparator())
                    }
                } catch (e: Exception) {
                    AppLogger.debug(logTag, "exception: ${e.message}")
                }
            }
        }


        // Shared state is reset before the UI runnable is queued.
        AppUtils.resetState()
        // The UI runnable is queued only while attached, since requireActivity throws otherwise.
        if (isAdded) {
            requireActivity().runOnUiThread(UiRunnable(4, this, list))
        }
        // A copy is stored, so after this LocationState and memberList no longer share one list
        // object.
        LocationState.memberInfoList = list.toMutableList()

        showShimmer(false)

        // The refresh button timer is started once per resume and not while it is already running.
        if (!isRefreshTimerStarted && !refreshButtonTimer.isRunning) {
            CoroutineScope(Dispatchers.Main).launch {
                refreshButtonTimer.startEvent.value = true
                isRefreshTimerStarted = true
            }
        }
    }

    /**
     * Closes the open request dialog and, for the tagged request, advances its status; status true
     * also switches sharing to always and starts the location service.
     */
    fun showPickUpDialogActions(v: View, status: Boolean) {
        // pickUpRequestActionsDialog must already have been created by an onClick branch before
        // this runs.
        pickUpRequestActionsDialog.dismiss()
        // A view without a tag does nothing after the dialog is dismissed.
        v.tag?.let {
            if (status) {
                showLoading("", true)
                val commonAccountData =
                    Gson().fromJson(sharedPref?.getCommonAccountData(), CommonAccountData::class.java)
                val idToken = sharedPref?.getString("id_token")
                val retrofit = (requireActivity().application as BaseApplication).retrofit
                if (idToken != null) {
                    showLoading("", true)
                    locationSharingSettingsViewModel.updateSharingSettings(
                        retrofit,
                        idToken,
                        LocationState.profileId,
                        commonAccountData.accountId ?: 0,
                        "all"
                    )
                    // The local sharing option changes only when an id token allowed the update
                    // request.
                    LocationState.locationSharingOption = "all"
                }

                // The location service is started when sharing was chosen, even without an id
                // token.
                startLocationService(requireContext())
            }
            val pickMeUpStatusDetails = it as PickMeUpStatusDetails
            // The next status comes from AppUtils.getNextStatus applied to the current one.
            sendPickMeUpStatus(pickMeUpStatusDetails, AppUtils.getNextStatus(pickMeUpStatusDetails.pickMeUpStatus))
        }
    }

    /**
     * Replaces any earlier card with one for the given request and re-configures the sheet for the
     * new content.
     */
    fun showPickMeUpStatusCard(statusDetails: PickMeUpStatusDetails) {
        val container = binding?.inMemberBottomList?.pickMeUpContainer
        container?.removeAllViews()
        container?.visibility = View.VISIBLE
        // The request time is overwritten with now on the passed object, so the caller's object
        // changes too.
        statusDetails.requestTime = System.currentTimeMillis()
        isPickMeUpAvailable = true
        // Showing a card re-enables the pick-me-up button that btnCreateNew disabled.
        binding?.inMapLayout?.pickMeUpLayout?.btnPickMeUp?.isEnabled = true

        val pickMeUpStatusCard = PickMeUpStatusCard(requireContext()).also {
            it.setViewFromStatusForChild(statusDetails)
            it.tag = statusDetails
            it.bindActions(this, statusDetails)
        }

        container?.addView(pickMeUpStatusCard)

        binding?.inMemberBottomList?.pickMeUpTitle?.visibility = View.VISIBLE
        pickMeUpStatusCard.setNavButtonVisibility(View.INVISIBLE)

        // The guard is cleared so setUpBottomSheet runs its body again.
        isBottomSheetSetUp = false
        setUpBottomSheet()
    }

    /**
     * Removes the pick-me-up card and markers and restores the pick-me-up button.
     */
    fun clearPickMeUpStatusCard() {
        val container = binding?.inMemberBottomList?.pickMeUpContainer
        binding?.inMemberBottomList?.pickMeUpTitle?.visibility = View.GONE
        container?.removeAllViews()
        // INVISIBLE keeps the container's layout space, while the title is removed with GONE.
        container?.visibility = View.INVISIBLE
        isPickMeUpAvailable = true
        binding?.inMapLayout?.pickMeUpLayout?.btnPickMeUp?.isEnabled = true
        mapLayoutCard?.getMapLocation()?.clearPickMeUpMarkers()

        isBottomSheetSetUp = false
        setUpBottomSheet()
    }


    /**
     * Sends the new pick-me-up status when a token, valid ids and account data exist, then logs
     * the matching analytics event.
     */
    fun sendPickMeUpStatus(status: PickMeUpStatusDetails, type: PickMeUpStatus) {
        val token = sharedPref?.getString("id_token")
        if (token != null) {
            val data = LocationState.commonAccountData.value
            // A profile or account id of -1 returns before both the request and the analytics
            // event.
            if (LocationState.profileId == -1 || LocationState.accountId == -1) return
            if (data != null) {
                showLoading("", true)
                sharedViewModel.updatePickMeUpStatus(
                    (requireActivity().application as BaseApplication).retrofit,
                    token,
                    data,
                    status.event,
                    type
                )
            }
        }

        // Analytics are logged even if no token was stored and nothing was sent; statuses not
        // listed log nothing.
        val bundle = Bundle()

        when (type) {
            PickMeUpStatus.pickMeUpAccepted -> {
                bundle.putString("pickMeUp_accept", "true")
                FirebaseAnalyticsHelper.logEvent(bundle, "pickMeUp_accept")
            }
            PickMeUpStatus.pickMeUpOnMyWay -> {
                bundle.putString("pickMeUp_Onmyway", "true")
                FirebaseAnalyticsHelper.logEvent(bundle, "pickMeUp_Onmyway")
            }
            PickMeUpStatus.pickMeUpArrived -> {
                bundle.putString("pickMeUp_Arrived", "true")
                FirebaseAnalyticsHelper.logEvent(bundle, "pickMeUp_Arrived")
            }
            PickMeUpStatus.pickMeUpDeclined -> {
                bundle.putString("pickMeUp_decline", "true")
                FirebaseAnalyticsHelper.logEvent(bundle, "pickMeUp_decline")
            }
            PickMeUpStatus.pickMeUpCancel -> {
                bundle.putString("pickMeUp_Cancel", "true")
                FirebaseAnalyticsHelper.logEvent(bundle, "pickMeUp_Cancel")
            }
            else -> {
            }
        }
    }

    /**
     * Handles the buttons of the pick-me-up card; each branch reads the request details from the
     * view tag.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCall -> {
                v.tag?.let {
                    // ACTION_DIAL opens the dialer with the parent's number filled in; it does not
                    // place the call.
                    val uri = Uri.fromParts("tel", (it as PickMeUpStatusDetails).parentContactNumber, null)
                    val intent = Intent(Intent.ACTION_DIAL, uri)

                    val bundle = Bundle()
                    bundle.putString("LocationpickMeup_Call", "pickMeup_Call")
                    FirebaseAnalyticsHelper.logEvent(bundle, "LocationpickMeup_Call")
                    startActivity(intent)
                }
            }

            // Asks for confirmation before declining; the dialog callback does the declining.
            R.id.btnRejectAction -> {
                v.tag?.let {
                    val statusDetails = it as PickMeUpStatusDetails
                    val onClick = DialogActionCallback(this, 13)

                    pickUpRequestActionsDialog = PickUpRequestActionsDialog(
                        requireContext(),
                        getString(R.string.reject_pick_up_request_dialog_title, statusDetails.nickName),
                        getString(R.string.reject_pick_up_request_dialog_content, statusDetails.nickName),
                        getString(R.string.decline_request_label),
                        getString(R.string.go_back),
                        null,
                        statusDetails,
                        onClick
                    )
                    pickUpRequestActionsDialog.show()

                }
            }

            // Starts a new request: logs the time, clears the current status and goes to the
            // location search screen.
            R.id.btnCreateNew -> {
                val bundle = Bundle()
                bundle.putString("pickmeup_Timestamp", DateFormatUtils.formatTimestamp(System.currentTimeMillis()))
                bundle.putString("pickMeUp_Sendrequest", "pickMeUp_Sendrequest")
                FirebaseAnalyticsHelper.logEvent(bundle, "LocationpickMeUp_address")
                PickMeUpState.pickMeUpStatus.postValue(null)
                findNavController().navigate(R.id.searchPickMeUpLocationFragment, null)
                // Both the flag and the button are disabled until a status card is shown or
                // cleared.
                isPickMeUpAvailable = false
                v.isEnabled = false
            }

            // Asks for confirmation before cancelling, when the view carries request details.
            R.id.btnCancelRequest -> {
                v.tag?.let {
                    val statusDetails = it as PickMeUpStatusDetails
                    val onClick = DialogCallback(this, 25)
                    pickUpRequestActionsDialog = PickUpRequestActionsDialog(
                        requireContext(),
                        getString(R.string.cancel_pick_up_request_label),
                        getString(R.string.cancel_pick_up_request_message, statusDetails.nickName),
                        getString(R.string.cancel_request),
                        getString(R.string.dont_cancel_label),
                        null,
                        statusDetails,
                        onClick
                    )
                    pickUpRequestActionsDialog.show()
                }
                // The cancel analytics event is logged even when the view has no tag.
                val bundle = Bundle()
                bundle.putString("LocationpickMeUp_Cancelrequest", "pickMeUp_Cancelrequest")
                FirebaseAnalyticsHelper.logEvent(bundle, "LocationpickMeUp_Cancelrequest")
            }

            // Accepting or advancing a request; preparation for pick-up runs before the tag is
            // checked.
            R.id.btnAcceptAction -> {
                LocationPermissionUtils.prepareForPickUp(this)
                v.tag?.let {
                    val metaData = it as PickMeUpStatusDetails
                    // Accepting a request asks the parent to share its location for always first
                    if (LocationState.locationSharingOption != "all"
                        && metaData.pickMeUpStatus == PickMeUpStatus.pickMeUpRequest
                    ) {
                        // When sharing is not set to always and this is a new request, the user
                        // must pick in a dialog whose callback continues the flow.
                        val onClick = FamilyMapActions(this, 0)
                        pickUpRequestActionsDialog = PickUpRequestActionsDialog(
                            requireContext(),
                            getString(R.string.accept_pick_up_request_dialog_title, metaData.nickName),
                            getString(R.string.accept_pick_up_request_dialog_content, metaData.nickName),
                            getString(R.string.share_for_always_label),
                            getString(R.string.dont_share_label),
                            null,
                            metaData,
                            onClick
                        )
                        pickUpRequestActionsDialog.show()
                    } else {
                        // Only a new request starts the location service; later steps just advance
                        // the status.
                        if (metaData.pickMeUpStatus == PickMeUpStatus.pickMeUpRequest) {
                            startLocationService(requireContext())
                        }
                        sendPickMeUpStatus(metaData, AppUtils.getNextStatus(metaData.pickMeUpStatus))
                    }
                }
            }

            // Both navigate icons open the navigation screen for the tagged request.
            R.id.ivNavigate, R.id.ivNavigateNext -> {
                v.tag?.let {
                    val direction =
                        PickMeUpNavigationDirection(it as PickMeUpStatusDetails)
                    findNavController().navigate(direction)

                }
            }

            // Stores the request in the shared view model first, so onRequestPermissionsResult can
            // open directions after a grant.
            R.id.tvDirections -> {
                if (v.tag == null) return
                v.tag?.let { tag ->
                    sharedViewModel.directionsRequest.value = v.tag as PickMeUpStatusDetails
                    // Without fine location permission, the rationale snackbar asks again with
                    // request code 34 when the system says to explain; otherwise directions are
                    // opened directly.
                    if (!LocationPermissionUtils.hasPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                        val shouldShowRequestPermissionRationale =
                            shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
                        if (shouldShowRequestPermissionRationale) {
                            // A null snackbar, when the binding is gone, means no permission
                            // request is made.
                            backgroundRationalSnackbar?.let { snackBar ->
                                LocationPermissionUtils.requestPermissionWithRationale(
                                    this,
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    34,
                                    snackBar
                                )
                            }
                        } else openDirections(tag)
                    } else {
                        openDirections(tag)
                    }

                    // The directions event is logged for every tagged tap, whichever path was
                    // taken.
                    val bundle = Bundle()
                    bundle.putString("directions", "true")
                    FirebaseAnalyticsHelper.logEvent(bundle, "LocationpckMeupDirections")

                }
            }
        }
    }

    /**
     * Creates the dashboard view model for this fragment, fetches the feed and re-attaches its
     * observer.
     */
    fun checkProfileUpdate() {
        val api by lazy {
            ApiService.create(retrofit)
        }
        // Requires an id_token to be stored; the !! throws before the attachment checks below.
        val idToken = sharedPref?.getString("id_token")!!
        // Returns when detached or without a view, since viewLifecycleOwner is needed below.
        if (!isAdded) return
        if (view == null) return

        dashboardViewModel = ViewModelProvider(
            this,
            DashboardViewModelFactory(idToken, api)
        )[DashboardViewModel::class.java]

        dashboardViewModel?.fetchDashboardFeed(idToken)
        // Clearing the value means the observer attached next is first handed null rather than an
        // older feed.
        dashboardViewModel?.dashboardFeed?.value = null
        dashboardViewModel?.dashboardFeed?.removeObservers(viewLifecycleOwner)
        dashboardViewModel?.dashboardFeed?.observe(viewLifecycleOwner, FamilyMapObserver(this, 1))
    }

    /**
     * Reapplies every member's own data through updateMemberList, refilling the list from
     * LocationState when it is empty.
     */
    fun updateAllMembers() {
        if (memberList.isEmpty()) {
            memberList = LocationState.memberInfoList
        }
        // Iterates over a copy because updateMemberList may remove entries from memberList.
        for (memberInfo in memberList.toList()) {
            updateMemberList(memberInfo)
        }
    }

    /**
     * Merges one member's new location into memberList, moving its marker, and ends by refreshing
     * the list unless the update is rejected.
     */
    override fun updateMemberList(newData: MemberInfo) {
        // Updates are ignored until the list has members.
        if (memberList.isEmpty()) return
        val memberPosition = memberList.indexOfFirst { mInfo ->
            mInfo.profileId == newData.profileId
        }
        // An update for a profile not in the list is ignored.
        if (memberPosition >= 0) {
            // A new coordinates object is made so replacing the entry later does not change the
            // animation's start point.
            val oldCoordinates = memberList[memberPosition].location.geoCoordinates.run {
                GeoCoordinates(latitude, longitude)
            }
            // Read before the entry is replaced, since the new entry is always marked true.
            val oldWayDefined = memberList[memberPosition].defaultGeoLocation
            // Animation length is the time between fixes, capped at 10,000 ms; fixes 25,000 ms
            // apart animate for 10,000 ms.
            var animationTime = newData.eventTime - memberList[memberPosition].eventTime
            if (animationTime > 10_000) animationTime = 10_000
            // A missing device type is filled from the account profile's devices.
            if (newData.deviceType.isEmpty()) {
                val profile = AppUtils.getProfile(newData.profileId, LocationState.commonAccountData.value)
                newData.deviceType = AppUtils.getDeviceType(newData.deviceId, profile?.devices)
            }

            // The second device info is stored on the entry; an update coming from that second
            // device only refreshes the list and moves nothing.
            if (newData.secondDeviceInfo != null) {
                memberList[memberPosition].secondDeviceInfo = newData.secondDeviceInfo
                val secondDeviceInfo = newData.secondDeviceInfo
                if (secondDeviceInfo != null && newData.deviceId == secondDeviceInfo.deviceId) {
                    updatedProfileList()
                    return
                }
            }
            // Another member who stopped sharing is removed from map and list unless the role
            // contains PARENT; parents stay listed.
            if (newData.eventStatus == "notshared"
                && newData.profileId != LocationState.profileId
                && !newData.role.contains("PARENT", false)
            ) {
                mapLayoutCard?.getMapLocation()?.removeMember(newData.profileId)
                memberList.removeAt(memberPosition)
            } else {
                val memberInfo = memberList[memberPosition]

                // Updates older than the stored fix are dropped.
                if (newData.eventTime < memberList[memberPosition].eventTime) {
                    AppLogger.debug(
                        logTag,
                        "new time: ${newData.eventTime}, old time ${memberList[memberPosition].eventTime}"
                    )
                    return
                }
                // A network fix does not replace a GPS fix younger than two minutes
                if (memberInfo.locationType == "gps"
                    && newData.locationType == "lps"
                    && newData.eventTime < TimeUnit.MINUTES.toMillis(2) + memberInfo.eventTime
                ) {
                    AppLogger.debug(logTag, "Ignore network location")
                    return
                }
                // With the default 200 m limit, a GPS fix with accuracy 350 first triggers a
                // fetch; on the next such fix the stored location is kept if its accuracy, say 50,
                // is smaller.
                if (newData.location.accuracy > precisionInMeter && newData.locationType == "gps") {
                    // The first imprecise fix only asks for fresh data, marks both entries and
                    // returns without moving the marker.
                    if (!memberInfo.needToUpdate) {
                        Log.d(logTag, "updateMemberList: Attempting to call Dashboard API ::")
                        fetchData(false)
                        memberList[memberPosition].needToUpdate = true
                        newData.needToUpdate = true
                        updatedProfileList()
                        return
                    }
                    if (memberInfo.location.accuracy < newData.location.accuracy) {
                        newData.location = memberInfo.location
                        memberInfo.needToUpdate = false
                        memberList[memberPosition].needToUpdate = false
                    }
                }
                // Identity and image fields are kept from the stored entry so an update cannot
                // change who the marker shows.
                newData.apply {
                    profileName = memberInfo.profileName
                    nickName = memberInfo.nickName
                    profileId = memberInfo.profileId
                    deviceId = memberInfo.deviceId
                    secondDeviceInfo = memberInfo.secondDeviceInfo
                    markerImage = memberInfo.markerImage
                    photoImage = memberInfo.photoImage
                    phoneNumber = memberInfo.phoneNumber
                    needToUpdate = false
                }
                // A JSON round-trip stores a separate copy, so later edits to newData do not reach
                // the list.
                val copiedData = Gson().fromJson(Gson().toJson(newData), MemberInfo::class.java)
                memberList[memberPosition] = copiedData
                val updatedInfo = memberList[memberPosition]

                // Moves the marker linearly from the old to the new point over the capped
                // animation time.
                val mapMarkerAnimation = MapMarkerAnimation(
                    MapItemKeyFrameTrack.moveTo(
                        listOf(
                            GeoCoordinatesKeyframe(
                                oldCoordinates,
                                Duration.ofMillis(0)
                            ),
                            GeoCoordinatesKeyframe(
                                updatedInfo.location.geoCoordinates,
                                Duration.ofMillis(animationTime)
                            )
                        ),
                        EasingFunction.LINEAR,
                        KeyframeInterpolationMode.SMOOTH
                    )
                )
                updatedInfo.defaultGeoLocation = true
                // Markers are matched by the profile id inside their member metadata; markers
                // without it are skipped.
                val markers = mapLayoutCard?.getMapLocation()?.markers?.values
                if (markers != null) {
                    for (marker in markers) {
                        val memberJson = marker.metadata?.getString("member") ?: continue
                        val member = Gson().fromJson(memberJson, MemberInfo::class.java)
                        if (newData.profileId == member.profileId) {
                            // If the old entry was already marked, the marker jumps to the new
                            // point instead of animating.
                            if (oldWayDefined) {
                                marker.coordinates = updatedInfo.location.geoCoordinates
                                continue
                            }
                            marker.startAnimation(mapMarkerAnimation, null)
                        }
                    }
                }

                // For members in live location mode, the live flag is copied and the live timer is
                // refreshed on a new fix.
                updatedInfo.activityType?.let { modeId ->

                    LiveLocationModeManager.getInstance(requireContext())
                    val liveLocationEnabled = LiveLocationModeManager.isLiveLocationMode(modeId)
                    if (liveLocationEnabled) {
                        updatedInfo.liveLocation = newData.liveLocation
                        if (newData.eventTime != memberInfo.eventTime) {
                            val timer = liveLocationTimer
                            // A running timer is set back to 60 seconds and restarted; a timer at
                            // zero is left alone.
                            if (timer.remainingSeconds > 0L) {
                                timer.remainingSeconds = 60
                                timer.isStopped = false
                                timer.refreshEvent.value = false
                            }
                        }
                    }
                }

                // The badge count is refreshed before the list is republished.
                updateLiveLocationVisibility()
            }

            // Runs after removals and normal updates alike; early returns skip it.
            updatedProfileList()
        }
    }

    /**
     * Shows the live location badge with the number of available members sharing their live location.
     */
    fun updateLiveLocationVisibility() {
        // Nothing changes when live location is disabled.
        if (AppUtils.isLiveLocationDisabled()) return

        // Only available members count; three members with live location of which two are
        // available give a badge of 2.
        val availableMembers = memberList.filter { it.liveLocation == true && it.eventStatus == "available" }
        val sharingCount = availableMembers.size
        Log.d(logTag, "Live location count = $sharingCount")
        // The badge is hidden while resetting or after the live timer stopped, even with sharing
        // members.
        if (sharingCount > 0 && !isResettingLiveLocation && !liveLocationTimer.isStopped) {
            binding?.inMapLayout?.liveLocationLayout?.badgeView?.visibility = View.VISIBLE
            binding?.inMapLayout?.liveLocationLayout?.let {
                it.countCard.visibility = View.VISIBLE
                it.countText.text = sharingCount.toString()
            }

        } else {
            binding?.inMapLayout?.liveLocationLayout?.badgeView?.visibility = View.GONE
            binding?.inMapLayout?.liveLocationLayout?.countCard?.visibility = View.GONE
        }
    }

    /**
     * On touch down, asks the parent not to intercept so map drags are not taken by scrolling
     * views, then passes the event to the map.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
            view?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returns true only when the map view consumed the event.
        return mapView?.onTouchEvent(motionEvent) == true
    }

    /**
     * Handles the fine location request made from the directions button, identified by code 34.
     */
    override fun onRequestPermissionsResult(
        i: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.d(logTag, "onRequestPermissionResult")
        when (i) {
            34 -> when {
                // An empty result means the request was interrupted; nothing else happens.
                grantResults.isEmpty() -> {
                    Log.d(logTag, "User interaction was cancelled.")
                }

                // After a grant, directions open for the request stored when the button was
                // tapped.
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    (sharedViewModel.directionsRequest.value as PickMeUpStatusDetails?)?.let {
                        openDirections(it)
                    }
                }

                // After a denial, a snackbar offers a way to the settings.
                grantResults[0] == PackageManager.PERMISSION_DENIED -> {
                    binding?.frameLayout?.let {
                        Snackbar.make(
                            it,
                            R.string.fine_permission_denied_explanation,
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(com.pelvatix.familybase.vpn.R.string.settings, SettingsClickListener(this, 0))
                            .show()
                    }
                }
            }
        }
    }

    /**
     * The selected index is restored only when the member list is not empty.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            if (memberList.size == 0) return
            selectedIndex = savedInstanceState.getInt("selectedIndex")
        }
    }
}
