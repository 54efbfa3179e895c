/*
 * Shows a map and a member list that follow family members who share live location, moving each
 * member's marker as new positions arrive. A CountDownTimer ticks each second, asks the shared
 * view model to check the time interval, and every locationPollIntervalSeconds asks it to fetch
 * location events for members. Those events, this screen's memberLocations and single LBS sharings
 * all go through updateMemberLocation. That method replaces entries in the members list, which the
 * adapter, tap listener and selectedIndex share, and animates their markers. onResume starts live
 * location on the server with the stored id_token; onStop, the back button and a stop request from
 * the shared view model stop it.
 */
package com.pelvatix.familybase.locations.liveLocation

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.here.sdk.animation.EasingFunction
import com.here.sdk.animation.GeoCoordinatesKeyframe
import com.here.sdk.animation.KeyframeInterpolationMode
import com.here.sdk.animation.MapItemKeyFrameTrack
import com.here.sdk.animation.MapMarkerAnimation
import com.here.sdk.core.GeoCoordinatesUpdate
import com.here.sdk.mapview.MapCameraAnimationFactory
import com.here.sdk.mapview.MapView
import com.here.time.Duration
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.view.FamilyMemberMapFragment
import com.pelvatix.familybase.locations.familyMap.view.MapLayoutCard
import com.pelvatix.familybase.locations.familyMap.view.MapUtils
import com.pelvatix.familybase.locations.liveLocation.adapter.LiveMemberAdapter
import com.pelvatix.familybase.locations.liveLocation.viewModel.LiveLocationViewModel
import com.pelvatix.familybase.locations.utils.BaseLocationFragment
import com.pelvatix.familybase.locations.utils.DisplayUtils
import com.pelvatix.familybase.locations.utils.LiveLocationTimer
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentLiveLocationBinding

import kotlin.LazyThreadSafetyMode

import retrofit2.Retrofit

class LiveLocationFragment : BaseLocationFragment() {
    private val application by lazy(LazyThreadSafetyMode.NONE) { requireActivity().application as BaseApplication }
    val sharedPref: SharedPreferenceHelper by lazy(LazyThreadSafetyMode.NONE) { application.sharedPreferenceHelper }
    /**
     * Accuracy limit in meters, read once from preferences and 200 when unset; a location whose
     * accuracy value is larger counts as too imprecise.
     */
    private val precisionInMeter by lazy(LazyThreadSafetyMode.NONE) { sharedPref.getInt("max_location_precision", 200) }
    private val viewModel: LiveLocationViewModel by viewModels()
    private val mapSettingBundle by lazy { Bundle() }
    private lateinit var binding: FragmentLiveLocationBinding
    private lateinit var adapter: LiveMemberAdapter
    private val currentUser by lazy { LocationState.currentUser.value }
    private lateinit var retrofit: Retrofit
    lateinit var liveLocationTimer: LiveLocationTimer
    private var mapView: MapView? = null
    private lateinit var mapLayoutCard: MapLayoutCard
    private var refreshTimer: CountDownTimer? = null
    private var locationRequestState: String? = null
    var selectedIndex = 0
    /**
     * Live-sharing members in list order; the adapter, the map tap listener and selectedIndex all
     * index into it, so updates replace an entry in place instead of reordering.
     */
    private var members = mutableListOf<MemberInfo>()
    /**
     * Length of the refresh timer: at one tick per pollDelayMillis it ticks 600 times before it
     * ends, and onResume also sends this value as the live location update interval.
     */
    private val refreshIntervalMillis = 600_000L
    private val pollDelayMillis = 1_000L
    private val defaultIntervalSeconds = 60
    /**
     * Interval sent with a request for a fresh location when a member's fix is too imprecise.
     */
    private var refreshIntervalInt = 600_000
    private val tag = "LiveLocationFragment"

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Seconds between location event fetches: 60 by default, 10 once any member uses location
     * push.
     */
    private var locationPollIntervalSeconds = defaultIntervalSeconds
    private var pendingPushUpdate = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back press first asks the server to stop live location, then closes the whole activity
        // rather than popping this fragment.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requestStop()
                requireActivity().finish()

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofit = application.retrofit
        liveLocationTimer = LiveLocationTimer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveLocationBinding.inflate(inflater, container, false)

        // The map lives inside the binding's map layout and gets onCreate with the saved state
        // before anything else uses it.
        mapView = MapUtils.createMapView(requireContext(), binding.mapLayout)
        mapView?.onCreate(savedInstanceState)

        binding.loadingLayout.progressView.visibility = View.VISIBLE
        // Counts emissions of singleLocationSharing for as long as this view's observer lives.
        var getLocationCount: Int = DEFAULT_INT

        // Start and stop api calling
        getSharedViewModel().stopLocationRequest.observe(viewLifecycleOwner) { request ->
            if (request){
                // A false value restarts the timer and live location by calling onResume directly.
                requestStop()
            }else{
                onResume()
            }
        }

        getSharedViewModel().checkTimeInterval()

        // Get notified when a new set of location shares are available
        viewModel.memberLocations.observe(viewLifecycleOwner) { locationSharingsMap ->
            if (locationSharingsMap.isNotEmpty()) {
                binding.loadingLayout.progressView.visibility = View.GONE
                // A fresh list holds the incoming locations; each one updates its entry in
                // members.
                val incoming = mutableListOf<MemberInfo>().apply {
                    addAll(locationSharingsMap)
                }
                for (i in incoming) {
                    // Only members still sharing live location with an available event are moved;
                    // others are skipped, not removed.
                    if (i.liveLocation == true && i.eventStatus=="available") {
                        updateMemberLocation(i)
                    }
                }
            }
        }


        // Get single locationSharing from LBS event
        getSharedViewModel().singleLocationSharing.observe(viewLifecycleOwner) { sharing ->
            if(sharing!=null){
                // An unavailable sharing, or one whose accuracy exceeds precisionInMeter, is
                // dropped but still counts toward getLocationCount.
                if(sharing.eventStatus !="unavailable") {
                    if (sharing.location.accuracy <= precisionInMeter) {
                        updateMemberLocation(sharing)
                    }
                }
            }
            getLocationCount++
            // get record second time for request having accuracy less than 200 meter.
            if(getLocationCount==2){
                // On every second emission the value is cleared to null so the same sharing is not
                // delivered again, and the count restarts at zero.
                getSharedViewModel().singleLocationSharing.postValue(null)
                getLocationCount=DEFAULT_INT
            }

        }

        // setupViews uses the map location and the map buttons, so it waits until the map is
        // ready.
        mapView?.setOnReadyListener { setupViews() }

        // Each second the live location's 60 seconds are checked; the members' location events are
        // fetched every locationPollIntervalSeconds.
        refreshTimer = object : CountDownTimer(refreshIntervalMillis, pollDelayMillis) {
            var seconds = 0

            // With the default interval of 60, ticks 60, 120 and so on fetch, giving 10 fetches
            // over the timer's 600 ticks; at 10 seconds it is 60. onFinish does nothing, so
            // polling stops until onResume starts the timer again.
            override fun onTick(millisUntilFinished: Long) {
                getSharedViewModel().checkTimeInterval()
                seconds++
                if (seconds % locationPollIntervalSeconds == 0) getSharedViewModel().fetchLocationEvents(retrofit, members)
            }

            override fun onFinish() {}
        }



        LocationState.liveLocationOpened = true
        // Reset live location timer
        liveLocationTimer.timer?.cancel()
        liveLocationTimer.isStopped = true
        liveLocationTimer.remainingSeconds = 60L

        mapLayoutCard = MapLayoutCard(
            requireContext(),
            mapView,
            LiveLocationFragment::class.java.name
        )
        mapLayoutCard.loadNormalScene()
        return binding.root
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
        // When FamilyMemberMapFragment asks for a forced refresh, the activity closes before any
        // timer or request starts.
        if (FamilyMemberMapFragment.forceRefresh) {
            requireActivity().finish()
            return
        }
        val updateMillis = refreshIntervalMillis.toInt()
        refreshTimer?.start()
        // Without an id_token the timer still runs, but no start request is sent.
        val token = sharedPref.getString("id_token")
        if (token != null) {
            getSharedViewModel().startLiveLocation(retrofit, token, updateMillis)
            locationRequestState = "start"
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing first leaves exactly one locationEvents observer for this owner, even though
        // onViewCreated has already registered one.
        getSharedViewModel().locationEvents.removeObservers(this)
        setUpObservers()
    }

    override fun onStop() {
        super.onStop()
        // Polling and live location stop whenever the screen is no longer visible; onResume starts
        // both again.
        refreshTimer?.cancel()
        requestStop()
        getSharedViewModel().stopLocationRequest.removeObservers(this)
        getSharedViewModel().locationEvents.removeObservers(this)
        viewModel.memberLocations.removeObservers(this)
        LocationState.currentUser.removeObservers(this)
        getSharedViewModel().singleLocationSharing.removeObservers(this)
        binding.infoLayout.infoBanner.visibility = View.GONE
    }

    // Request stop api calling
    fun requestStop() {
        // Without a stored token nothing is sent and locationRequestState keeps its value.
        val token = sharedPref.getString("id_token")
        if (token != null) {
            getSharedViewModel().stopLiveLocation(retrofit, token)
            locationRequestState = "stop"
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.mapLayout.filterButton as AppCompatImageView).visibility = View.GONE
        binding.toolbarLayout.container.visibility=View.VISIBLE
        binding.toolbarLayout.title.visibility=View.VISIBLE
        binding.toolbarLayout.title.text = getString(R.string.live_location_fragment_name)
        binding.toolbarLayout.backButton.visibility= View.VISIBLE
        binding.toolbarLayout.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Same filter as the memberLocations observer, applied to the family members already known
        // to LocationState.
        val filteredMembers = mutableListOf<MemberInfo>()
        for (i in LocationState.familyMembers) {
            if (i.liveLocation == true && i.eventStatus=="available") {
                filteredMembers.add(i)
            }
        }
        members = filteredMembers
        adapter = LiveMemberAdapter()
        adapter.members = members
        adapter.notifyDataSetChanged()
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        binding.memberRecyclerView.adapter = adapter

        // members[0] requires at least one live member; with an empty list these calls throw. The
        // first member is both focused and selected because selectedIndex starts at 0.
        startMoving(members[0])
        updateMemberLocation(members[0])
        setUpObservers()
        val pushMembers = mutableListOf<MemberInfo>()
        for (i in members) {
            if (i.useLocationPush == true) {
                pushMembers.add(i)
            }
        }
        // Any member using location push switches polling to every 10 seconds.
        if (pushMembers.size > 0) {
            locationPollIntervalSeconds = 10
        }

    }

    // Runs once the map view is ready
    private fun setupViews() {
        (binding.mapLayout.recenterButton as AppCompatImageView?)?.let { btn ->
            val metrics = DisplayUtils.getDisplayMetrics(requireContext())
            // Margins are dp converted to pixels: at density 2.0 the button sits 32 px from the
            // right and 476 px from the bottom.
            val lp = (btn.layoutParams as ConstraintLayout.LayoutParams)
            lp.topMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = (16 * metrics.density).toInt()
            lp.bottomMargin = (238 * metrics.density).toInt()
            btn.layoutParams = lp

        }
        // Setup map layout
        mapLayoutCard.attachTapListener(
            members,
            { pos: Int ->
                if (pos >= 0) {
                    when (members[pos].eventStatus) {
                        "notshared" -> Unit
                        "unavailable" -> Unit
                        else -> Unit
                    }
                }
            },
            { _: Event -> },
            { _: Boolean -> }
        )


        // Setup onClick listeners
        (binding.mapLayout.sceneButton as AppCompatImageView).setOnClickListener { mapLayoutCard.loadNormalScene() }

        // Center the map on the selected member
        (binding.mapLayout.recenterButton as AppCompatImageView).setOnClickListener { startMoving(members[selectedIndex]) }


        // The card that comes to rest in the member list picks the member the map follows.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Selection changes only when scrolling settles;
                // findFirstCompletelyVisibleItemPosition gives -1 when no card is fully visible,
                // which fails the indices check and keeps the current selection.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
                if (position in members.indices) {
                    selectedIndex = position
                    startMoving(members[position])
                }
            }
        }
        binding.memberRecyclerView.addOnScrollListener(scrollListener)

        // Map location tracking
        mapLayoutCard.getMapLocation()?.focusOnMember(members[0], 15.0)
        // The loader hides once the map is set up, even if no location update has arrived yet.
        binding.loadingLayout.progressView.visibility= View.GONE

    }

    override fun onMemberClicked(memberInfo: MemberInfo) {}

     fun updateMemberLocation(info: MemberInfo) {
        AppLogger.debug(tag, "Type of Location ${info.locationType}")
        AppLogger.debug(tag, "the member  is ${info.nickName} and role is ${info.role}")

        // Members are matched by profileId; an unknown id goes to the else branch and may be
        // appended.
        val existingIdx = members.indexOfFirst { it.profileId == info.profileId }
        if (existingIdx >= 0) {
            // The Gson round trip makes a separate copy of the stored member, so its start
            // position and useLocationPush keep their old values after the entry is replaced.
            var existingCopy = Gson().fromJson(Gson().toJson(members[existingIdx]), MemberInfo::class.java)

            val markerStartPosition = existingCopy.location.geoCoordinates

            val deltaTime: Long
            // Only newer events apply; an equal or older eventTime returns with no change.
            // deltaTime is the gap minus 50, so eventTimes 20000 and 25000 give 4950 ms for the
            // marker and camera animations.
            if (info.eventTime > existingCopy.eventTime) {
                deltaTime = info.eventTime - members[existingIdx].eventTime - 50
            } else {
                return
            }

            val previous = members[existingIdx]
            // These fields are taken from the stored entry before info is copied into the list, so
            // the new entry keeps its device and images.
            info.profileId = previous.profileId
            info.deviceId = previous.deviceId
            info.secondDeviceInfo = previous.secondDeviceInfo
            info.markerImage  = previous.markerImage
            info.photoImage   = previous.photoImage

            // newInfo is its own copy, so later changes to info don't reach the list, which is why
            // needToUpdate is set on both below.
            val newInfo = Gson().fromJson(Gson().toJson(info), MemberInfo::class.java)

            // Take latest info
            members[existingIdx] = newInfo

            // If the accuracy is greater than the threshold
            if (info.location.accuracy > precisionInMeter) {
                // First imprecise fix: a fresh location is requested, the entry is flagged
                // needToUpdate, and the method returns without moving the marker or redrawing the
                // adapter.
                if (!previous.needToUpdate) {
                    val token = sharedPref.getString("id_token")
                    if (token != null) {
                        viewModel.requestNewLiveLocation(retrofit, token, refreshIntervalInt, info)
                        locationRequestState = "stop"
                    }

                    members[existingIdx].needToUpdate = true
                    info.needToUpdate = true
                    return
                } else {
                    // Later imprecise fix while flagged: if the stored location had a smaller
                    // accuracy value, it replaces the new one, so the marker stays on the better
                    // position.
                    if (previous.location.accuracy < info.location.accuracy) {
                        info.location = previous.location
                        members[existingIdx].location = previous.location
                        previous.needToUpdate = false
                    }
                }
            }

            // Marker animation
            val keyframes = arrayOf(
                GeoCoordinatesKeyframe(markerStartPosition, Duration.ofMillis(0)),
                GeoCoordinatesKeyframe(members[existingIdx].location.geoCoordinates, Duration.ofMillis(deltaTime))
            )
            // The track moves the marker linearly from its position before this update to the
            // stored location over deltaTime.
            val keyframeTrack = MapItemKeyFrameTrack.moveTo(
                listOf(*keyframes),
                EasingFunction.LINEAR,
                KeyframeInterpolationMode.LINEAR
            )
            val markerAnimation = MapMarkerAnimation(keyframeTrack)

            mapLayoutCard.getMapLocation()?.markers?.get(
                members[existingIdx].profileId
            )?.startAnimation(markerAnimation, null)


            // Move into the current location if the changed user is same as chosen user
            if (selectedIndex == existingIdx) {
                // Only the selected member pulls the camera, which flies to the new position over
                // the same deltaTime; other members just get their marker refreshed.
                AppLogger.debug(tag, "show memeber is ${info.nickName}")
                val update =  MapCameraAnimationFactory.flyTo(
                    GeoCoordinatesUpdate(info.location.geoCoordinates),
                    1.0, 
                    Duration.ofMillis(deltaTime)
                )
                mapLayoutCard.getMapLocation()?.let { ref -> ref.mapView?.camera?.startAnimation(update) }
            } else {
                val profileId = members[existingIdx].profileId
                mapLayoutCard.getMapLocation()?.refreshMarker(profileId)
            }

            // Keep the live location flag in sync
            members[existingIdx].liveLocation = info.liveLocation

            // Push interval handling only for non-Android sources
            if (info.source != "Android") {
                // For non-Android sources, push on sets 10-second polling. Push turned off after
                // being on only sets pendingPushUpdate and keeps the current interval. Push off
                // both times resets polling to 60 seconds.
                if (info.useLocationPush == false) {
                    if (existingCopy.useLocationPush == true) {
                        pendingPushUpdate = true
                    } else {
                        locationPollIntervalSeconds = defaultIntervalSeconds
                    }
                } else {
                    locationPollIntervalSeconds = 10
                }
            }
            // New family member
        } else {
            // A new profile joins the list only while it shares live location and its event is
            // available.
            if (info.liveLocation==true && info.eventStatus=="available") {
                members.add(info)
            }
        }

        // New user location updating
        adapter.members=members
        // The list is redrawn after every applied update, including newly added members.
        adapter.notifyDataSetChanged()

    }

    // The location events that the refresh timer fetches move the members they come from.
    private fun setUpObservers() {
        // The fragment, not its view, owns this observer, which matches the owner that onStart and
        // onStop use to remove it.
        getSharedViewModel().locationEvents.observe(this) { located ->
            for (member in located) updateMemberLocation(member)
        }
    }

    private fun startMoving(index: MemberInfo) {
        // The camera focuses on the member passed in, while the selection always uses
        // members[selectedIndex].
        mapLayoutCard.getMapLocation()?.focusOnMember(index, 15.0)
        mapLayoutCard.getMapLocation()?.selectMember(members[selectedIndex],members[selectedIndex])
    }
}
