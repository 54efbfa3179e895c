/*
 * Shows one family member's profile: a map of the members and a bottom sheet with that member's
 * location, battery, elapsed time, distance and location history. It also offers actions chosen by
 * role and by whose profile is open: check-in and pick-me-up for a child viewing their own
 * profile, and directions, contact and save-location otherwise. The lifecycle methods must run in
 * order. onCreate resolves selectedMember from the arguments, onCreateView binds the views and
 * creates the map, and onViewCreated wires observers before setupUI. Map drawing waits for
 * onMapReady. While resumed, a handler refreshes account data every 20 seconds. Live member
 * updates are filtered and then animated onto the map.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.Manifest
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
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.here.sdk.animation.EasingFunction
import com.here.sdk.animation.GeoCoordinatesKeyframe
import com.here.sdk.animation.KeyframeInterpolationMode
import com.here.sdk.animation.MapItemKeyFrameTrack
import com.here.sdk.animation.MapMarkerAnimation
import com.here.sdk.mapview.MapView
import com.here.time.Duration
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.callsAndTexts.utils.NetworkAPIStatusCode
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.com.verizon.familybase.core.utils.CommonUtils
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.LocationDetails
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.familyMap.model.Position
import com.pelvatix.familybase.locations.familyMap.model.SeparatedHistoryEvents
import com.pelvatix.familybase.locations.familyMap.viewModel.ChildProfileViewModel
import com.pelvatix.familybase.locations.locationservice.locationUtils.LocationUtils
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.locations.utils.AppUtils
import com.pelvatix.familybase.locations.utils.getMemberList
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.utils.DelayedAction
import retrofit2.Retrofit
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.locations.utils.AnalyticsBundle
import com.pelvatix.familybase.locations.utils.BaseLocationFragment
import com.pelvatix.familybase.locations.utils.CheckInButtonTimer
import com.pelvatix.familybase.locations.utils.DisplayUtils
import com.pelvatix.familybase.locations.utils.LocationPermissionUtils as PermissionUtils
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.MapsPermissionDialog
import com.pelvatix.familybase.locations.utils.MapsUtils
import com.pelvatix.familybase.locations.utils.NumberUtils
import com.pelvatix.familybase.locations.utils.PickMeUpDialog
import com.pelvatix.familybase.locations.utils.RefreshButtonTimer
import com.pelvatix.familybase.locations.utils.TimerCallback
import com.pelvatix.familybase.parent.analytics.AnalyticsTracker
import com.pelvatix.familybase.parent.databinding.ActionBarBlackBinding
import com.pelvatix.familybase.parent.databinding.BoundaryAlertLimitBannerBinding
import com.pelvatix.familybase.parent.databinding.CheckInButtonsBinding
import com.pelvatix.familybase.parent.databinding.CheckInDialogBinding
import com.pelvatix.familybase.parent.databinding.FragmentChildProfileBinding
import com.pelvatix.familybase.parent.databinding.LocChildProfileBottomSheetBinding
import com.pelvatix.familybase.parent.databinding.MapLayoutBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Handles the pick-me-up buttons through onClick, where each view's tag carries the
 * PickMeUpStatusDetails it acts on. It receives the end of the check-in countdown through
 * onTimerCallback.
 */
class ChildProfileFragment : BaseLocationFragment(), View.OnClickListener, TimerCallback {

    private val tag: String = "ChildProfileFragment"
    val viewModel: ChildProfileViewModel by viewModels()
    val application: BaseApplication by lazy { requireActivity().application as BaseApplication }
    val sharedPref by lazy { application.sharedPreferenceHelper }
    /**
     * Stored in seconds with a default of 15 and converted to milliseconds, so the default gives
     * 15 * 1000 = 15000 ms.
     */
    private val mapRefreshButtonTimeout by lazy {
        sharedPref.getInt("map_refresh_button_timeout", 15) * 1000L
    }
    /**
     * Accuracy threshold in meters, default 200. A GPS update whose accuracy value is larger than
     * this makes updateMember request fresh dashboard data instead of moving the marker.
     */
    private val precisionInMeter by lazy { sharedPref.getInt("max_location_precision", 200) }
    /**
     * Set only in onCreateView, once every required child view has been found. The many binding!!
     * reads assume they run while the view exists.
     */
    private var binding: FragmentChildProfileBinding? = null
    private lateinit var retrofit: Retrofit
    private var profileId: Int = 0
    private var mapView: MapView? = null
    private var isInitialized = false
    private var isMapReady = false
    private var mapLayoutCard: MapLayoutCard? = null
    /**
     * Resolved in onCreate from memberList by profileId. updateMember replaces it with the newer
     * object when an update for the same profile arrives.
     */
    private lateinit var selectedMember: MemberInfo

    private var countDownTimer: CountDownTimer? = null
    private var commonAccountData: CommonAccountData? = null

    private var dialog: PickMeUpDialog? = null
    /**
     * Starts as the shared LocationState list itself. updateMember edits it in place and assigns
     * it back to LocationState.memberInfoList after each update.
     */
    private var memberList: MutableList<MemberInfo> = LocationState.memberInfoList
    /**
     * Length of the check-in lockout: 60 * 1000 = 60000 ms after the last check-in, the button
     * stays disabled.
     */
    private val timeoutMillis = 60 * 1000L
    private var nickName: String = ""
    /**
     * Chooses the bottom sheet's starting state in showMapLocation. It is set to true when the
     * history section is hidden, so the sheet opens fully expanded instead of half expanded.
     */
    private var isExpanded = false
    private var separatedHistoryEvents: SeparatedHistoryEvents? = null
    /**
     * Comes from the isPickMeUpAvailable navigation argument and decides whether the pick-me-up
     * button is enabled.
     */
    private var isParentLocationEnabled = true
    lateinit var refreshButtonTimer: RefreshButtonTimer
    /**
     * Set when a low-accuracy GPS update triggers a dashboard fetch. While it is true,
     * updateMember drops every update. Any non-null dashboard result clears it again.
     */
    private var isNeedToUpdateMember: Boolean = false
    /**
     * Bound to the main looper so the periodic refresh posted in onResume runs on the UI thread
     * and can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val bundle = Bundle()
    /**
     * When true, the map zooms to the selected member and puts the POI marker on them. When false,
     * the POI goes to the member's second device and a second-device marker is added.
     */
    private var showMapItems = true
    /**
     * Retry budgets for responses with the retry-network error code. Each retry uses one, and a
     * successful response restores the budget to 3.
     */
    private var checkInRetryCount = 3

    private var pickMeUpRetryCount = 3


    /**
     * The callback is registered with this fragment as its lifecycle owner, so the dispatcher
     * drops it when the fragment is destroyed. Back pops the navigation stack when hosted in
     * DashboardActivity and finishes any other host activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val shouldInterceptBackPresses = true
        val onBackPressedCallback = object : OnBackPressedCallback(shouldInterceptBackPresses) {
            override fun handleOnBackPressed() {
                if (requireActivity() is DashboardActivity) {
                    findNavController().popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Runs after onCreateView has built binding, and setupUI comes last because it reads the bound
     * views and the chosen member.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = binding!!.actionBar
        actionBar.actionBarRoot.visibility = View.VISIBLE
        actionBar.buttonLeft.visibility = View.VISIBLE
        actionBar.title.apply {
            visibility = View.VISIBLE
            text = nickName
            CommonUtils(application as VerizonSmartApplication).setContentDescription(this, nickName, true)
        }
        CommonUtils(application as VerizonSmartApplication).setContentDescription(actionBar.actionBarRoot, nickName, true)
        actionBar.buttonLeft.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Either hides the history section for a child viewing someone else's profile, or starts
        // loading that history.
        updateLocationHistoryVisibility()
        // The reset runs before the observer below attaches. LiveData hands its current value to a
        // new observer, so this order decides what setCheckInDialog receives first.
        sharedViewModel.resetCheckInState()
        sharedViewModel.checkInResult.observe(viewLifecycleOwner) {
            setCheckInDialog(it.isSuccessful())
        }
        sharedViewModel.dashboardResult.observe(viewLifecycleOwner) {
            handleDashboardResult(it)
        }
        viewModel.locationHistory.observe(viewLifecycleOwner) {
        }
        viewModel.locationHistoryError.observe(viewLifecycleOwner) {
        }
        refreshButtonTimer.buttonEnabled.observe(viewLifecycleOwner) {
        }
        // Caches the account data that fetchAccountData needs. Until this observer has delivered a
        // value, refresh calls do nothing.
        LocationState.commonAccountData.observe(viewLifecycleOwner) {
            commonAccountData = it
        }
        // Each pushed member update is fed through the filtering in updateMember.
        LocationState.memberUpdates.observe(viewLifecycleOwner) {
            updateMember(it)
        }
        sharedViewModel.statusData.observe(viewLifecycleOwner) {
            handlePickMeUpResult(it)
        }
        setupUI()
    }

    /**
     * Hides the spinner for every result. A null resource changes nothing else. Any other result
     * clears isNeedToUpdateMember so live updates flow again. An error with the retry code re-runs
     * fetchDashboardInfo after 1 second while budget remains. For example, three retry errors take
     * the count 3→2→1→0, and a fourth gets no retry.
     */
    private fun handleDashboardResult(resource: Resource<*>?) {
        setLoading(false)
        if (resource != null) {
            isNeedToUpdateMember = false
            if (!resource.isSuccessful()) {
                if ((resource as? Resource.Error<*>)?.errorCode == NetworkAPIStatusCode.RETRY_NETWORK_CALL.value
                    && pickMeUpRetryCount > 0
                ) {
                    pickMeUpRetryCount--
                    DelayedAction.runAfter(1000L, lifecycleScope) {
                        fetchDashboardInfo()
                    }
                }
            } else {
                pickMeUpRetryCount = 3
            }
        }
    }

    /**
     * Handles pick-me-up status results. A retry-code error with budget left schedules
     * fetchAccountData after 1 second and returns before the warning banner. Other errors, or a
     * retry-code error with the budget used up, show the warning banner if the fragment still has
     * a context.
     */
    private fun handlePickMeUpResult(resource: Resource<*>?) {
        setLoading(false)
        if (resource != null) {
            if (!resource.isSuccessful()) {
                if ((resource as? Resource.Error<*>)?.errorCode == NetworkAPIStatusCode.RETRY_NETWORK_CALL.value
                    && checkInRetryCount > 0
                ) {
                    checkInRetryCount--
                    DelayedAction.runAfter(1000L, lifecycleScope) {
                        fetchAccountData()
                    }
                    return
                }
                context?.let {
                    AppUtils.showWarningBanner(it, binding!!.inWarning)
                }
            } else {
                checkInRetryCount = 3
            }
        }
    }

    /**
     * True for every status except "unavailable" and "notshared", including any status value not
     * listed here.
     */
    fun isMemberActionable() : Boolean {
        return (selectedMember.eventStatus != "unavailable" && selectedMember.eventStatus != "notshared")
    }

    fun isMemberUnavailable() : Boolean {
        return (selectedMember.eventStatus == "unavailable")
    }

    /**
     * Every branch reads PickMeUpStatusDetails from the clicked view's tag. A null tag makes the
     * branch skip its action, and a tag of another type makes the cast throw.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCall -> {
                val pickMeUpStatusDetails = v.tag?.let {
                    it as PickMeUpStatusDetails
                }
                if (pickMeUpStatusDetails != null) {
                    // ACTION_DIAL only opens the dialer with the parent's number filled in. The
                    // user still places the call.
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", pickMeUpStatusDetails.parentContactNumber, null))
                    val vzwCallEventInfo = AnalyticsBundle.create("LocationpickMeup_Call", "pickMeup_Call")
                    AnalyticsTracker.logEvent(vzwCallEventInfo, "LocationpickMeup_Call")
                    startActivity(callIntent)

                }
            }
            R.id.ivNavigate, R.id.ivNavigateNext -> {
                val pickMeUpStatusDetails = v.tag?.let {
                    it as PickMeUpStatusDetails
                }
                if (pickMeUpStatusDetails != null) {
                    findNavController()
                        .navigate(PickMeUpNavigationDirection(pickMeUpStatusDetails))
                }
            }
            // The dialog receives pickMeUpRequest as its callback, so a choice made in the dialog
            // sends the status update through the same path as the accept button.
            R.id.btnCancelRequest -> {
                val pickMeUpStatusDetails = v.tag?.let {
                    it as PickMeUpStatusDetails
                }
                if (pickMeUpStatusDetails != null) {
                    val context = requireContext()
                    val title = getString(R.string.cancel_pick_up_request_label)
                    val message = getString(R.string.cancel_pick_up_request_message, pickMeUpStatusDetails.nickName)
                    val positiveBtnTxt = getString(R.string.cancel_request)
                    val negativeBtnTxt = getString(R.string.dont_cancel_label)
                    dialog = PickMeUpDialog(
                        context,
                        title,
                        message,
                        positiveBtnTxt,
                        negativeBtnTxt,
                        null,
                        pickMeUpStatusDetails,
                        ::pickMeUpRequest
                    )
                    dialog?.show()

                }
                // The cancel analytics event is logged even when the tag was null and no dialog
                // was shown.
                val vzwCallEventInfo = AnalyticsBundle.create(
                    "LocationpickMeUp_Cancelrequest",
                    "pickMeUp_Cancelrequest"
                )
                AnalyticsTracker.logEvent(vzwCallEventInfo, "LocationpickMeUp_Cancelrequest")

            }
            R.id.btnAcceptAction -> {
                val pickMeUpStatusDetails = v.tag?.let {
                    it as PickMeUpStatusDetails
                }
                if (pickMeUpStatusDetails != null) {
                    // A consent dialog is shown only when location sharing is not set to "all" and
                    // the item is still a fresh request. In that case, the dialog's choice drives
                    // the update.
                    if(LocationState.locationSharingOption != "all") {
                        if (pickMeUpStatusDetails.pickMeUpStatus == PickMeUpStatus.pickMeUpRequest) {
                            dialog = PickMeUpDialog(
                                requireContext(),
                                getString(
                                    R.string.accept_pick_up_request_dialog_title,
                                    pickMeUpStatusDetails.nickName
                                ),
                                getString(
                                    R.string.accept_pick_up_request_dialog_content,
                                    pickMeUpStatusDetails.nickName
                                ),
                                getString(R.string.share_for_this_pickup_label),
                                getString(R.string.share_for_always_label),
                                getString(R.string.dont_share_label),
                                pickMeUpStatusDetails,
                                ::pickMeUpRequest
                            )
                            dialog?.show()
                        }
                    }
                    // The status update is sent here only when the consent dialog above was not
                    // shown.
                    if (LocationState.locationSharingOption == "all"
                        || pickMeUpStatusDetails.pickMeUpStatus != PickMeUpStatus.pickMeUpRequest) {
                        setLoading(true)
                        // AppUtils.getNextStatus maps the current status to the one sent. The
                        // spinner shown here is hidden when a status result reaches
                        // handlePickMeUpResult.
                        pickMeUpRequest(pickMeUpStatusDetails, AppUtils.getNextStatus(pickMeUpStatusDetails.pickMeUpStatus))
                    }
                }
            }
            R.id.btnRejectAction -> {
                val pickMeUpStatusDetails = v.tag?.let {
                    it as PickMeUpStatusDetails
                }
                if (pickMeUpStatusDetails != null) {
                    val context = requireContext()
                    // The member's nickname is placed in both the title and the content strings.
                    val title = getString(R.string.reject_pick_up_request_dialog_title,pickMeUpStatusDetails.nickName)
                    val messageFormat = getString(R.string.reject_pick_up_request_dialog_content, pickMeUpStatusDetails.nickName)
                    val positiveBtnTxt = getString(R.string.decline_request_label)
                    val negativeBtnTxt = getString(R.string.go_back)

                    dialog = PickMeUpDialog(
                        context,
                        title,
                        messageFormat,
                        positiveBtnTxt,
                        negativeBtnTxt,
                        null,
                        pickMeUpStatusDetails,
                        ::pickMeUpRequest
                    )
                    dialog?.show()

                }

            }

            // Opens directions to the pickup position carried by the event. Items without a
            // position do nothing except log analytics.
            R.id.tvDirections -> {
                val pickMeUpStatusDetails = v.tag?.let {
                    it as PickMeUpStatusDetails
                }

                if (pickMeUpStatusDetails != null) {
                    val event = pickMeUpStatusDetails.event
                    val position = event?.locationDetails?.position
                    if (position != null) {
                        val pickeUpLatitude = position.latitude

                        val packageManager: PackageManager = requireContext().packageManager
                        // Asks whether the maps app package holds fine-location permission. Only a
                        // granted result counts as the app being available.
                        val locationPermission = packageManager.checkPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            "com.google.android.apps.maps"
                        )
                        val isGoogleMapsAvailable = locationPermission == PackageManager.PERMISSION_GRANTED

                        if (isGoogleMapsAvailable) {
                            // An empty string is passed as the last argument to openDirections.
                            MapsUtils.openDirections(requireActivity(), pickeUpLatitude, position.longitude, "")
                        } else {
                            // Otherwise a dialog is shown instead of opening directions.
                            val mapsPermissionDialog = MapsPermissionDialog()
                            mapsPermissionDialog.show(childFragmentManager, "vf2")
                        }
                    }

                    val vzwCallEventInfo = AnalyticsBundle.create(
                        "directions",
                        "pickMeup_Call"
                    )

                    AnalyticsTracker.logEvent(vzwCallEventInfo, "LocationpckMeupDirections")
                }
            }
        }
    }
    /**
     * Needs the navigation arguments and the application from the activity. first{} throws if no
     * member in the list has the requested profileId, so the caller must open this screen only for
     * a known member.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val args = ChildProfileFragmentArgs.fromBundle(bundle)
            profileId = args.profileId
            nickName = args.nickName
            isParentLocationEnabled = args.isPickMeUpAvailable
        }
        retrofit = application.retrofit
        refreshButtonTimer = RefreshButtonTimer
        // Falls back to the member list stored in shared preferences when the shared in-memory
        // list has not been filled yet.
        if(memberList.isEmpty()) {
            memberList = getMemberList(sharedPref)
        }
        // The second-device info is written onto the member object itself, which is the same
        // object held in the shared list when that list was used.
        selectedMember = memberList.first { it.profileId == profileId }.also { member ->
            member.secondDeviceInfo = AppUtils.getSecondDeviceInfo(
                member,
                requireContext()
            )
        }
    }


    /**
     * Builds the binding by hand. Before each lookup it sets missingId, so a failed lookup leaves
     * the ID of the first absent view for the exception message. The check-in buttons, sheet
     * container and guideline are only checked for presence. Once all are found, the map is
     * created, given savedInstanceState and a ready listener, and the history list is rendered
     * with Compose.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_child_profile, container, false)
        var missingId = R.id.actionBar
        val actionBarView = ViewBindings.findChildViewById<View>(rootView, R.id.actionBar)
        if (actionBarView != null) {
            val actionBar = ActionBarBlackBinding.bind(actionBarView)
            missingId = R.id.checkInButtons
            val checkInButtonsView = ViewBindings.findChildViewById<View>(rootView, R.id.checkInButtons)
            if (checkInButtonsView != null) {
                CheckInButtonsBinding.bind(checkInButtonsView)
                missingId = R.id.checkInDialog
                val checkInDialogView = ViewBindings.findChildViewById<View>(rootView, R.id.checkInDialog)
                if (checkInDialogView != null) {
                    val checkInDialogCard = CheckInDialogBinding.bind(checkInDialogView)
                    missingId = R.id.clBottomSheetContainer
                    if (ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.clBottomSheetContainer) != null) {
                        missingId = R.id.frameLayout
                        val frameLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.frameLayout)
                        if (frameLayout != null) {
                            missingId = R.id.inMapLayout
                            val inMapLayoutView = ViewBindings.findChildViewById<View>(rootView, R.id.inMapLayout)
                            if (inMapLayoutView != null) {
                                val inMapLayout = MapLayoutBinding.bind(inMapLayoutView)
                                missingId = R.id.inMemberBottomList
                                val inMemberBottomListView =
                                    ViewBindings.findChildViewById<View>(rootView, R.id.inMemberBottomList)
                                if (inMemberBottomListView != null) {
                                    val inMemberBottomList = LocChildProfileBottomSheetBinding.bind(inMemberBottomListView)
                                    missingId = R.id.inWarning
                                    val inWarningView = ViewBindings.findChildViewById<View>(rootView, R.id.inWarning)
                                    if (inWarningView != null) {
                                        val inWarning = BoundaryAlertLimitBannerBinding.bind(inWarningView)
                                        missingId = R.id.locationMapGuideline
                                        if (ViewBindings.findChildViewById<Guideline>(rootView, R.id.locationMapGuideline) != null) {
                                            binding = FragmentChildProfileBinding(
                                                rootView as ConstraintLayout,
                                                actionBar,
                                                checkInDialogCard,
                                                frameLayout,
                                                inMapLayout,
                                                inMemberBottomList,
                                                inWarning
                                            )
                                            // The map lives inside the included map layout. Its
                                            // ready callback is what later lets showMapMembers
                                            // draw anything.
                                            mapView = MapUtils.createMapView(requireContext(), binding!!.inMapLayout)
                                            mapView?.onCreate(savedInstanceState)
                                            mapView?.setOnReadyListener { onMapReady() }
                                            // MapLayoutCard wraps the map view for markers,
                                            // circles and camera moves, and it starts with the
                                            // normal scene loaded.
                                            mapLayoutCard = MapLayoutCard(requireContext(), mapView, "ChildProfileFragment").apply {
                                                loadNormalScene()
                                            }
                                            // The Compose list observes the history LiveData and
                                            // its error. Its retry action re-runs fetchAccountData
                                            // through onRetry.
                                            binding!!.inMemberBottomList.cvLocationHistory.setContent {
                                                Column(Modifier.fillMaxSize()) {
                                                    ListView(viewModel.locationHistory, viewModel.locationHistoryError) { onRetry() }
                                                }
                                            }
                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. It names the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Both flags are set only here, once the map reports ready. Calls to showMapMembers made
     * earlier from setupUI return at once, so this call is the first one that draws members and
     * sets up the bottom sheet.
     */
    private fun onMapReady() {
        isMapReady = true
        isInitialized = true
        showMapMembers()
    }

    private fun onRetry() {
        fetchAccountData()
    }

    /**
     * The markers are cleared and the map destroyed before the base class tears the view down.
     * isInitialized goes back to false so that nothing draws on the destroyed map. The countdown
     * is cancelled and the check-in button re-enabled, so no timer keeps running against this
     * view.
     */
    override fun onDestroyView() {
        mapLayoutCard?.clearMarkers()
        mapLayoutCard = null
        mapView?.onDestroy()
        mapView = null
        isInitialized = false
        super.onDestroyView()
        countDownTimer?.cancel()
        binding!!.inMapLayout.pickMeUpLayout?.btnCheckIn?.isEnabled = true
        removeObservers()
    }



    /**
     * For a child viewing their own profile, this restores the check-in lockout. For example, a
     * check-in 20000 ms ago leaves 60000 - 20000 = 40000 ms, so the button stays disabled and a
     * new countdown starts with 40000. Without location permission or with location off, the
     * button is disabled. The refresh loop is started on every resume.
     */
    override fun onResume() {
        mapView?.onResume()
        super.onResume()

        val userRole = LocationState.userRole

        if((userRole == "CHILD") && (selectedMember.profileId == LocationState.profileId)){
            if (PermissionUtils.hasPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtils.isLocationEnabled(requireContext())) {
                val checkInButton = binding!!.inMemberBottomList.tvDirections
                val app = application as VerizonSmartApplication
                val checkInButtonLastClickTime = app.lastCheckInTime
                val currentTimeMillis = System.currentTimeMillis()
                // True while the last check-in is less than timeoutMillis old.
                if (checkInButtonLastClickTime + timeoutMillis > currentTimeMillis) {
                    val remainingTime = timeoutMillis - (currentTimeMillis - checkInButtonLastClickTime)
                    checkInButton.isEnabled = false
                    countDownTimer?.cancel()
                    countDownTimer = CheckInButtonTimer(remainingTime, checkInButton, this).start()
                } else {
                    // Outside the lockout, the button is enabled only if location is on and
                    // fine-location permission is granted.
                    val isInactive = PermissionUtils.isLocationEnabled(requireContext())
                            && PermissionUtils.hasPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    checkInButton.isEnabled = isInactive
                }

            } else {
                binding!!.inMemberBottomList.tvDirections.isEnabled = false
            }
        }
        val refreshDelayMillis = TimeUnit.SECONDS.toMillis(20)
        // The runnable reposts itself after each fetch, so account data refreshes every 20 seconds
        // until onPause clears the handler.
        handler.postDelayed(object : Runnable {
            override fun run() {
                fetchAccountData()
                handler.postDelayed(this, refreshDelayMillis)
            }
        }, refreshDelayMillis)

    }

    /**
     * Passing null removes every pending callback on the handler, which stops the refresh loop
     * until the next resume.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            when (requestCode) {
                // Request code 1 leads to the dial screen for the selected member, and only after
                // every requested permission was granted.
                1 -> {
                    callSelectedMember()
                }
            }
        }
    }

    /**
     * Draws the members only after the map is ready and only while the selected member is
     * "available". Every member whose status is neither "notshared" nor "unavailable" is selected
     * on the map relative to the chosen one. The camera zooms to 15 when showMapItems is set.
     * Accuracy circles follow each member's location type. showMapLocation runs whenever the map
     * is initialized, whatever the member's status.
     */
    private fun showMapMembers() {

        if(!isInitialized)
            return
        if (memberList.isNotEmpty() && selectedMember.eventStatus == "available") {
            // The list is processed before markers are drawn, with the selected member passed
            // along.
            LocationState.processMemberList(memberList, true, selectedMember)
            mapLayoutCard?.let { card ->
                val selectedIndex = memberList.indexOf(selectedMember)
                val members = memberList
                val zoomToSelected = showMapItems
                if (members.isNotEmpty() && selectedIndex >= 0) {
                    card.getMapLocation()?.let { mapLocation ->
                        val selected = members[selectedIndex]
                        for (member in members) {
                            if (member.eventStatus != "notshared" && member.eventStatus != "unavailable") {
                                mapLocation.selectMember(member, selected)
                            }
                        }
                    }
                    if (zoomToSelected) {
                        card.getMapLocation()?.focusOnMember(members[selectedIndex], 15.0)
                    }
                    try {
                        // Bring the selected member's marker to the front once the map is ready
                        card.mapView?.setOnReadyListener {
                            mapLayoutCard?.getMapLocation()?.let { mapLocation ->
                                mapLocation.markers[selectedMember.profileId]?.setDrawOrder(1100)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            if(showMapItems) {
                mapLayoutCard?.getMapLocation()?.addPoiMarker(selectedMember)
            } else {
                //Remove POI marker from second device position.
                mapLayoutCard?.getMapLocation()?.let { mapLocation ->
                    mapLocation.poiMarker?.let { marker ->
                        mapLocation.mapView?.mapScene?.removeMapMarker(marker)
                    }
                    mapLocation.poiMarker = null
                }
                selectedMember.secondDeviceInfo?.let {
                    mapLayoutCard?.getMapLocation()?.addSecondDeviceMarker(it)
                    mapLayoutCard?.getMapLocation()?.addPoiMarker(it)
                }
            }
            // The lambda parameter is named memberList and hides the field inside this block, so
            // each pass refers to a single member.
            memberList.forEach { memberList ->
                val nickName = memberList.nickName
                val location = memberList.location
                val locationType = memberList.locationType
                if (memberList.eventStatus != "available") {
                    mapLayoutCard?.getMapLocation()?.removeAccuracyCircle(nickName)
                } else {
                    // Only "lps" locations get an accuracy circle, sized from location.accuracy
                    // and keyed by nickname. Members that are unavailable or have any other
                    // location type have their circle removed.
                    if(locationType == "lps") {
                      mapLayoutCard?.getMapLocation()?.addAccuracyCircle(
                            location.geoCoordinates,
                            location.accuracy,
                            nickName
                        )
                    } else {
                        mapLayoutCard?.getMapLocation()?.removeAccuracyCircle(nickName)
                    }
                }
            }
        }
        showMapLocation()
    }

    /**
     * Turns the spinner on and asks the shared view model for dashboard data.
     * handleDashboardResult turns the spinner off and applies the retry rules.
     */
    fun fetchDashboardInfo() {
        Log.d(tag, "getLocationDashBoardInfo: Attempting to call Dashboard API ::")
        setLoading(true)
        val idToken = sharedPref?.getString("id_token")
        idToken?.run {
            sharedViewModel.fetchLocations(retrofit, this, requireContext())
         }
    }

    /**
     * Does nothing without a stored token or cached account data. The role sent is the one on the
     * profile flagged requestedProfile, or LocationState.userRole when no profile has that flag.
     */
    fun fetchAccountData() {
        val idToken = sharedPref?.getString("id_token")
        idToken?.let {
            commonAccountData?.let { accountData ->
                val requestedProfile = accountData.profiles.firstOrNull { profile -> profile.requestedProfile }
                val loggedInProfileRole = requestedProfile?.profileRole
                sharedViewModel.fetchMemberList(
                    application.retrofit,
                    idToken,
                    accountData,
                    loggedInProfileRole ?: LocationState.userRole
                )
            }
        }
    }

    /**
     * Sizes and opens the bottom sheet. For example, a 2000 px tall screen gives a peek height of
     * 2000 * 0.1 = 200 px. isFitToContents is false so that the sheet uses the 55% half-expanded
     * state. The sheet opens fully expanded only when isExpanded was set.
     */
    private fun showMapLocation(){
        binding!!.inMemberBottomList.llBottomSheet.visibility = View.VISIBLE
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireContext())
        val screenHeight = DisplayUtils.getDisplayMetrics(requireContext()).heightPixels
        val defaultPeekHeightPercent = 0.1 // Default value (10%)
        val peekHeight = (screenHeight * defaultPeekHeightPercent).toInt()

        val defaultHalfExpandedRatio = 0.55f // Default value (55%)
        // Display density times 10 is the correction subtracted from the sheet height in onSlide
        // and passed to PreDrawMarginAdjuster.
        val density = displayMetrics.density * 10

        val behavior = BottomSheetBehavior.from(binding!!.inMemberBottomList.llBottomSheet)
        behavior?.let {
            it.peekHeight = peekHeight
            it.halfExpandedRatio = defaultHalfExpandedRatio
            it.state = if (isExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            it.isFitToContents = false
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                // Keeps the map container's bottom margin at the sheet's height. For example, with
                // a 1600 px sheet, peek 200, offset 0.5 and density 2.75: 1400 * 0.5 + 200 - 27.5
                // = 872.5, giving a margin of 872. That value is under 2000 * 0.65 = 1300, so the
                // margin applies. Heights above 65% of the screen leave the margin as it was.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val currentBinding = binding!!
                    val heightDifference = currentBinding.inMemberBottomList.llBottomSheet.height - peekHeight
                    val sheetHeight = heightDifference * slideOffset + peekHeight - density
                    if (sheetHeight <= (screenHeight * .65)) {
                        // Keep the map area above the bottom sheet
                        val bottomMargin = sheetHeight.toInt()
                        currentBinding.inMapLayout.mapContainer?.let { mapContainer ->
                            val params = mapContainer.layoutParams as ConstraintLayout.LayoutParams
                            params.topMargin = 0
                            params.leftMargin = 0
                            params.rightMargin = 0
                            params.bottomMargin = bottomMargin
                            mapContainer.layoutParams = params
                        }
                    }
                }
            })
        }
        // The pre-draw listener gets the binding, the density correction and this fragment for
        // margin changes before drawing.
        binding!!.inMemberBottomList.llBottomSheet.viewTreeObserver.addOnPreDrawListener(
            PreDrawMarginAdjuster(binding!!, density, this)
        )
    }

    /**
     * A child viewing another member (the nickname differs from their own) gets no history
     * section, and the sheet is marked to open fully expanded. Anyone else loads the history for
     * profileId, with the second-device info passed along. This step is skipped when no token is
     * stored.
     */
    private fun updateLocationHistoryVisibility() {
        if(LocationState.userRole == "CHILD" && nickName != LocationState.userNickName) {
            binding!!.inMemberBottomList.gpLocationHistory.visibility = View.GONE
            isExpanded = true
        } else {
            val idToken = sharedPref?.getString("id_token")
            idToken?: return
            viewModel.fetchLocationHistory(retrofit, idToken, profileId, selectedMember, AppUtils.getSecondDeviceInfo(selectedMember, requireContext()))
        }
    }

    /**
     * Sends the chosen status for the event in the details. The request goes out only when a token
     * is stored, account data is cached and both LocationState.profileId and deviceId are not -1.
     * Otherwise no spinner is shown and nothing is sent.
     */
    fun pickMeUpRequest(pickMeUpStatusDetails: PickMeUpStatusDetails, state: PickMeUpStatus) {
        sharedPref?.getString("id_token")?.let { idToken ->
            val commonAccountData = LocationState.commonAccountData.value
            if(LocationState.profileId != -1 && LocationState.deviceId != -1 && commonAccountData != null) {
                setLoading(true)
                sharedViewModel.updatePickMeUpStatus(
                    (requireActivity().application as BaseApplication).retrofit,
                    idToken,
                    commonAccountData,
                    pickMeUpStatusDetails.event,
                    state
                )
            }
        }
    }

    /**
     * Measures from the first member in the list to the selected member. The formatted value is
     * stored on selectedMember, and setupUI reads it to build the miles text. An empty list leaves
     * the distance unchanged.
     */
    fun updateDistance() {
        if (memberList.isEmpty())
            return
        val currentParentLocation = memberList[0].location.geoCoordinates
        val distance = currentParentLocation.distanceTo(selectedMember.location.geoCoordinates)
        selectedMember.distance = AppUtils.formatDistance(distance)
    }


    /**
     * Detaches this view's observers from the shared and local LiveData, so the destroyed view no
     * longer receives results.
     */
    fun removeObservers() {
        with(sharedViewModel) {
            checkInResult.removeObservers(viewLifecycleOwner)
            dashboardResult.removeObservers(viewLifecycleOwner)
            pickMeUpDetailsData.removeObservers(viewLifecycleOwner)
            pickMeUpData.removeObservers(viewLifecycleOwner)
            checkInData.removeObservers(viewLifecycleOwner)
        }
        with(viewModel) {
            locationHistoryError.removeObservers(viewLifecycleOwner)
            locationHistory.removeObservers(viewLifecycleOwner)
        }
        refreshButtonTimer.buttonEnabled.removeObservers(viewLifecycleOwner)
        sharedViewModel.statusData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Opens the dialer with the member's number. An empty number does nothing.
     */
    fun callSelectedMember() {
        if (selectedMember.phoneNumber.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${selectedMember.phoneNumber}")
            startActivity(intent)
        }
    }

    /**
     * Showing the container is posted 400 ms later on the title view. The colors, icon state and
     * texts set right after are already in place when it appears. An activated status icon marks
     * the failure look.
     */
    fun setCheckInDialog(isSuccessful: Boolean) {
        binding!!.checkInDialog?.title?.postDelayed({ showCheckInDialog() }, 400L)
        if (isSuccessful) {
            binding!!.checkInDialog.container.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.pelvatix.familybase.vpn.R.color.check_in_dialog_bg)
            )
            binding!!.checkInDialog.statusIcon.isActivated = false
            binding!!.checkInDialog.message.text = getString(R.string.check_in_dialog_message)
            binding!!.checkInDialog.title.text = getString(R.string.check_in_dialog_title)
        } else {
            binding!!.checkInDialog.container.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.check_in_failure)
            )
            binding!!.checkInDialog.statusIcon.isActivated = true
            binding!!.checkInDialog.message.text = getString(R.string.check_in_dialog_failure_message)
            binding!!.checkInDialog.title.text = getString(R.string.check_in_dialog_failed_title)
        }
    }

    /**
     * Uses safe calls because the delayed post can run after the view, and with it binding, is
     * gone.
     */
    private fun showCheckInDialog() {
        binding?.checkInDialog?.container?.visibility = View.VISIBLE
    }

    /**
     * Shows or hides the progress overlay inside the map layout.
     */
    fun setLoading(isRefreshing: Boolean) {
            if(isRefreshing) {
                binding!!.inMapLayout.loadingLayout?.progressContainer?.visibility = View.VISIBLE
            }
            else {
                binding!!.inMapLayout.loadingLayout?.progressContainer?.visibility = View.GONE
            }
    }

    /**
     * Called when a CheckInButtonTimer finishes, and refreshes account data.
     */
    override fun onTimerCallback() {
        fetchAccountData()
        Log.d("TimerTest", "Callback called!")
    }

    /**
     * Fills the bottom sheet for selectedMember and sets up its action buttons by role. When the
     * member has a second device that is not this device, the second-device row is shown. If that
     * second device is the member's own device, setup stops there. Otherwise the role branches
     * run, and then the map, timer, distance, battery and device name are updated.
     */
    fun setupUI() {

        with(binding!!.inMemberBottomList) {

            if( (selectedMember.secondDeviceInfo != null)
                && (LocationState.deviceId != selectedMember.secondDeviceInfo?.deviceId)) {
                val currentTimeMillis = System.currentTimeMillis()
                // A missing event time counts as now, so the elapsed time shown is zero.
                val lastEventTime = selectedMember.secondDeviceInfo?.eventTime ?: currentTimeMillis
                val elapsedTime = AppUtils.getElapsedTime(
                    requireContext(),
                    currentTimeMillis - lastEventTime
                )
                otherDevice.visibility = View.VISIBLE
                odElapsedTime.text = elapsedTime
                val secondDeviceType = selectedMember.secondDeviceInfo?.deviceType ?: getString(R.string.tablet)
                // Lowercases the device type and capitalizes its first letter. For example,
                // "TABLET" becomes "Tablet".
                odDeviceName.text = secondDeviceType.lowercase(Locale.ROOT).replaceFirstChar { c ->
                    if (c.isLowerCase()) {
                        c.titlecase(Locale.getDefault())
                    } else {
                        c.toString()
                    }
                }
                odLastLocation.text = selectedMember.secondDeviceInfo?.let { sharedViewModel.getLocationText(it) }
                setBatteryIcon(
                    odBatteryImage,
                    odBatteryPercentage,
                    selectedMember.secondDeviceInfo?.batteryLevel ?: 0
                )
                // The early return skips everything below, including the name, buttons and map
                // drawing.
                if( selectedMember.secondDeviceInfo?.deviceId==selectedMember.deviceId) {
                    return
                }


            }else {
                otherDevice.visibility = View.GONE
            }
            textViewMemberName.text = nickName
            tvLocationHistoryHeader.text =
                if(profileId == LocationState.profileId)
                    getString(R.string.text_location_history_header,getString(R.string.profile_my)
                    )
                else getString(R.string.text_location_history_history)
            ivCall.setOnClickListener {
                callSelectedMember()
            }
            val parentTrue = LocationState.userRole.contains(
                "PARENT",
                ignoreCase = true
            )

            // A parent viewing their own profile gets directions and save-location. Both are
            // hidden and disabled while their status is "unavailable".
            if (parentTrue && selectedMember.profileId == LocationState.profileId) {

                tvDirections.visibility = if(isMemberUnavailable())  View.GONE else View.VISIBLE
                tvSaveLocation.visibility = if(isMemberUnavailable()) View.GONE else  View.VISIBLE
                tvDirections.isEnabled = !isMemberUnavailable()
                tvSaveLocation.isEnabled = !isMemberUnavailable()
            } else {
                // A child viewing their own profile reuses tvDirections as the check-in button and
                // btnAction2 as pick-me-up.
                if (LocationState.userRole.contains("CHILD", ignoreCase = true)
                    && selectedMember.profileId == LocationState.profileId) {
                    tvDirections.visibility = View.VISIBLE
                    val app = application as VerizonSmartApplication
                    // The button is enabled only after the 60 s lockout has passed. Inside the
                    // lockout, it keeps the state onResume gave it.
                    if ((app.lastCheckInTime) + timeoutMillis < System.currentTimeMillis()) {
                        tvDirections.isEnabled = (PermissionUtils.isLocationEnabled(requireContext()))
                                && PermissionUtils.hasPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    tvDirections.text = getString(R.string.check_in)
                    // With no stored token the click does nothing. Otherwise the button is
                    // disabled, the time is stored on the application so onResume can restore the
                    // lockout, and a 60000 ms countdown starts. The check-in event is then sent
                    // through the repository on the fragment's lifecycle scope.
                    tvDirections.setOnClickListener {
                        val token = sharedPref.getString("id_token") ?: return@setOnClickListener
                        tvDirections.isEnabled = false
                        app.lastCheckInTime = System.currentTimeMillis()
                        countDownTimer?.cancel()
                        countDownTimer = CheckInButtonTimer(timeoutMillis, tvDirections, this@ChildProfileFragment).start()
                        val event = Event(
                            profileId = LocationState.profileId, eventType = "checkIn", messageType = "checkIn",
                            eventId = AppUtils.generateEventId(), eventDateTime = AppUtils.getCurrentTime()
                        )
                        lifecycleScope.launch {
                            sharedViewModel.repository.checkIn(
                                retrofit, token, DashboardEvent(accountId = LocationState.accountId, events = mutableListOf(event))
                            )
                        }
                    }
                    btnAction2.visibility = View.VISIBLE
                    btnAction2.text = getString(R.string.pick_me_up)
                    btnAction2.isEnabled = isParentLocationEnabled
                    // Sends a pick-me-up request event carrying the selected member's current
                    // coordinates. It is skipped when no token is stored.
                    btnAction2.setOnClickListener {
                        val token = sharedPref.getString("id_token") ?: return@setOnClickListener
                        val coordinates = selectedMember.location.geoCoordinates
                        val event = Event(
                            profileId = LocationState.profileId, eventType = "pickMeUp", messageType = "pickMeUpRequest",
                            eventId = AppUtils.generateEventId(), eventDateTime = AppUtils.getCurrentTime(),
                            locationDetails = LocationDetails(position = Position(coordinates.latitude, coordinates.longitude))
                        )
                        lifecycleScope.launch {
                            sharedViewModel.repository.pickMeUp(
                                retrofit, token, DashboardEvent(accountId = LocationState.accountId, events = mutableListOf(event))
                            )
                        }
                    }
                    tvSaveLocation.visibility = View.GONE
                } else {
                    // For viewing anyone else, this shows directions to the member's coordinates
                    // and a contact button. Both directions and save-location are disabled when
                    // the member is "unavailable" or "notshared".
                    tvDirections.visibility = View.VISIBLE
                    tvDirections.isEnabled = isMemberActionable()
                    tvDirections.text = getString(R.string.text_directions)
                    tvDirections.setOnClickListener {
                        val coordinates = selectedMember.location.geoCoordinates
                        MapsUtils.openDirections(requireActivity(), coordinates.latitude, coordinates.longitude, "")
                    }
                    btnAction2.visibility = View.VISIBLE
                    btnAction2.text = getString(R.string.text_contact)
                    btnAction2.setOnClickListener {
                        callSelectedMember()
                    }
                    // Only a parent role gets save-location, which opens the geofencing screen.
                    if (LocationState.userRole.contains("PARENT", ignoreCase = true)) {
                        tvSaveLocation.visibility = View.VISIBLE
                        tvSaveLocation.isEnabled = isMemberActionable()
                        tvSaveLocation.text = getString(R.string.text_save_location)
                        tvSaveLocation.setOnClickListener {
                            findNavController().navigate(R.id.geoFencingFragment)
                        }
                    } else {
                        tvSaveLocation.visibility = View.GONE
                    }
                }
            }
            tvLastUpdatedTime.text = sharedViewModel.getLocationText(selectedMember)

            // Draws the map now if the map is already ready. Otherwise onMapReady draws it later.
            showMapMembers()
            setVisibilityForTimer(
                if (selectedMember.eventStatus == "available") View.VISIBLE else View.GONE
            )
            // No distance is shown on one's own profile. For others: a negative distance gives
            // empty text, 2.34 gives the plural string with 2.3, and 0.4 gives the singular string
            // with 0.4.
            if(profileId == LocationState.profileId) {
                tvMiles.visibility = View.GONE
            } else {
                val distance = selectedMember.distance
                val milesAway: String = if (distance < 0)
                    ""
                else if (distance > 1) {
                    getString(R.string.text_miles_away, NumberUtils.roundTo(distance, 1))
                } else getString(
                    R.string.text_mile_away, NumberUtils.roundTo(
                        distance,
                        1
                    )
                )

                tvMiles.text = milesAway
            }
            setBatteryIcon(
                batteryImage,
                batteryPercentage,
                selectedMember.batteryLevel
            )

            // Elapsed time is counted from the member's last event time.
            updateElapsedTime()
            tvDeviceName.text = selectedMember.deviceType.lowercase(Locale.ROOT).replaceFirstChar { c ->
                if (c.isLowerCase()) {
                    c.titlecase(Locale.getDefault())
                } else {
                    c.toString()
                }
            }

            // When the location text is exactly "Location not available", the timer is hidden, the
            // battery reads unknown, all markers and circles are cleared, and the camera moves to
            // the default center at zoom 4.2.
            if (sharedViewModel.getLocationText(selectedMember)== "Location not available") {
                setVisibilityForTimer(View.GONE)
                setBatteryIcon(
                    batteryImage,
                    batteryPercentage,
                    0
                )

                mapLayoutCard?.getMapLocation()?.removeAllMarkers()
                mapLayoutCard?.getMapLocation()?.removeAllCircles()
                mapLayoutCard?.getMapLocation()?.moveCamera(
                    MapLayoutCard.DEFAULT_CENTER, 4.2)
            }
        }
    }
    /**
     * Picks the icon, text and color by level. For example, 35 falls in 20..49 and shows orange
     * "35%". Values of 0 or below show "unknown", and any value of 50 or above, including over
     * 100, shows green.
     */
    fun setBatteryIcon(ivBatteryInfo: ImageView, tvBatteryInfo: TextView, batteryInfo: Int) {
        when {
            batteryInfo >= 50 -> { // Battery Level >= 50%
                ivBatteryInfo.setImageResource(R.drawable.ic_battery_50)
                tvBatteryInfo.text = "${batteryInfo}%"
                val greenColor = ContextCompat.getColor(requireContext(), com.pelvatix.familybase.vpn.R.color.green)
                tvBatteryInfo.setTextColor(greenColor)
            }
            batteryInfo in 20..49 -> { // Battery Level from 20% to 49%
                ivBatteryInfo.setImageResource(R.drawable.ic_battery_50_20)
                tvBatteryInfo.text = "${batteryInfo}%"
                val orangeColor = ContextCompat.getColor(requireContext(), com.pelvatix.familybase.vpn.R.color.orange)
                tvBatteryInfo.setTextColor(orangeColor)
            }
            batteryInfo in 1..19 -> { // Battery Level from 1% to 19%
                ivBatteryInfo.setImageResource(R.drawable.ic_battery_20)
                tvBatteryInfo.text = "${batteryInfo}%"
                val redColor = ContextCompat.getColor(requireContext(), com.pelvatix.familybase.vpn.R.color.red)
                tvBatteryInfo.setTextColor(redColor)
            }
            else -> { // Battery Level unknown
                ivBatteryInfo.setImageResource(R.drawable.ic_battery_unknown)
                tvBatteryInfo.text = "unknown"
                val defaultColor = ContextCompat.getColor(requireContext(), com.pelvatix.familybase.vpn.R.color.gray_text_color)
                tvBatteryInfo.setTextColor(defaultColor)
            }
        }
    }
    /**
     * The elapsed time is the current time minus the member's event time, formatted by AppUtils.
     */
    fun updateElapsedTime() {
        val currentTimeMillis = System.currentTimeMillis()
        val lastEventTime = selectedMember.eventTime
        val elapsedTime = AppUtils.getElapsedTime(
            requireContext(),
            currentTimeMillis - lastEventTime
        )
        binding!!.inMemberBottomList.tvElapsTime.text = elapsedTime
    }

    /**
     * Shows or hides the distance and elapsed-time texts together.
     */
    fun setVisibilityForTimer(visibility: Int) {
        binding!!.inMemberBottomList.run {
            this.tvMiles.visibility = visibility
            this.tvElapsTime.visibility = visibility
        }
    }

    /**
     * Filters a live update before applying it. Updates are dropped when the list is empty, while
     * a dashboard refetch is pending, when the profile is unknown, or when the update is older
     * than the stored one. A GPS update above the accuracy threshold first triggers a refetch and
     * is skipped. A network fix that arrives within 2 minutes of a GPS fix is ignored. Accepted
     * updates replace the list entry and move the marker.
     */
    override fun updateMember(memberInfo: MemberInfo) {
        Log.d(tag, "updateMemberList, listSize=${memberList.size}")
        if (memberList.isEmpty())
            return
        if (isNeedToUpdateMember)
            return
        val updateIndex = memberList.indexOfFirst { it.profileId == memberInfo.profileId }
        if (updateIndex >= 0) {
            val old = memberList[updateIndex].location.geoCoordinates
            val needToSetDefaultLocation = memberList[updateIndex].defaultGeoLocation
            if (memberInfo.eventTime < memberList[updateIndex].eventTime)
                return
            // The first poor GPS fix (say accuracy 350 against 200) starts a dashboard fetch,
            // marks the member and the fragment, and is skipped. Once the fetch returns and the
            // gate clears, a later poor fix keeps the stored location if that one was more
            // accurate. For example, a stored 50 against a new 350 keeps the stored location and
            // clears the member's flag.
            if (memberInfo.location.accuracy > precisionInMeter && memberInfo.locationType == "gps") {
                if(!memberList[updateIndex].needToUpdate) {
                    Log.d(tag, "updateMemberList: Attempting to call Dashboard API ::")
                    fetchDashboardInfo()
                    memberList[updateIndex].needToUpdate = true
                    isNeedToUpdateMember = true
                    memberInfo.needToUpdate = true
                    // The list is written back before returning, so the flag on the member is kept
                    // in shared state.
                    LocationState.memberInfoList = memberList
                    return //Skip location update
                } else {
                    if (memberList[updateIndex].location.accuracy < memberInfo.location.accuracy) {
                        memberInfo.location = memberList[updateIndex].location
                        memberList[updateIndex].needToUpdate = false
                    }
                }
            }
            val oldMemberInfo = memberList[updateIndex]
            if (memberInfo.eventTime < oldMemberInfo.eventTime) {
                AppLogger.debug(
                    tag,
                    "new time: ${memberInfo.eventTime}, old time ${oldMemberInfo.eventTime}"
                )
                return
            }
            // A network ("lps") fix that follows a GPS fix is ignored until 2 minutes after the
            // GPS event. For example, old 100000 and new 200000 give 200000 < 100000 + 120000, so
            // it is skipped.
            if (oldMemberInfo.locationType == "gps"  && memberInfo.locationType == "lps") {
                val currentTime = memberInfo.eventTime
                if (currentTime < (oldMemberInfo.eventTime + TimeUnit.MINUTES.toMillis(2))) {
                    AppLogger.debug(tag, "Ignore network location")
                    return// Skip location update
                }
            }
            // The second-device info is copied onto the stored member first. If the second device
            // is the member's own device, the update stops there after saving the list, so the
            // marker, elapsed time and distance stay as they were.
            if (memberInfo.secondDeviceInfo != null) {
                memberList[updateIndex].secondDeviceInfo = memberInfo.secondDeviceInfo
                memberInfo.secondDeviceInfo?.let { secondDeviceInfo ->
                    if (secondDeviceInfo.deviceId == memberInfo.deviceId) {
                        LocationState.memberInfoList = memberList
                        return
                    }
                }
            }
            // A member who stopped sharing is removed from the map and the list, unless it is the
            // current user or has a PARENT role.
            if(memberInfo.eventStatus == "notshared"
                && memberInfo.profileId != LocationState.profileId &&
                !memberInfo.role.contains("PARENT")) {
                mapLayoutCard?.getMapLocation()?.removeMember(memberInfo.profileId) //removing pin
                memberList.removeAt(updateIndex)
            } else {
                // The stored profileId is kept on the incoming object before it replaces the
                // entry, and selectedMember follows the new object when it is the same profile.
                memberInfo.profileId = memberList[updateIndex].profileId
                memberList[updateIndex] = memberInfo
                val latest = memberList[updateIndex]
                if (selectedMember.profileId == latest.profileId) selectedMember = latest
                // Builds a linear, smoothly interpolated move from the old coordinates at 0 ms to
                // the new ones over LocationUtils.markerAnimationDuration.
                val mapAnimation = MapItemKeyFrameTrack.moveTo(
                    listOf(
                        GeoCoordinatesKeyframe(old, Duration.ofMillis(0)),
                        GeoCoordinatesKeyframe(
                            latest.location.geoCoordinates,
                            Duration.ofMillis(LocationUtils.markerAnimationDuration)
                        )
                    ),
                    EasingFunction.LINEAR,
                    KeyframeInterpolationMode.SMOOTH
                )
                val markerAnimation = MapMarkerAnimation(mapAnimation)
                // A member still on its default location jumps straight to the new coordinates
                // instead of animating from the placeholder. The flag is then cleared, so later
                // updates animate.
                if (needToSetDefaultLocation) {
                    val mapMarker =
                        mapLayoutCard?.getMapLocation()?.markers?.get(latest.profileId)
                    mapMarker?.setCoordinates(
                        latest.location.geoCoordinates
                    )
                } else {
                    val mapMarker =
                        mapLayoutCard?.getMapLocation()?.markers?.get(latest.profileId)
                    mapMarker?.startAnimation(
                        markerAnimation,
                        null
                    )
                }
                latest.defaultGeoLocation = false
            }
        }
        // Runs for every update that gets this far, and also when no list entry matched the
        // profile. It refreshes elapsed time and distance, sends the location-updated notice, and
        // saves the list back to shared state.
        updateElapsedTime()
        updateDistance()
        AppUtils.notifyLocationUpdated()
        LocationState.memberInfoList = memberList
    }

}
