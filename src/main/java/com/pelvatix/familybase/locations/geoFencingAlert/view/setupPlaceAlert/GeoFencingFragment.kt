/*
 * Lets a user create or edit a saved place: an address picked from map search suggestions, a name
 * checked against places already saved, and an optional geofence alert with a radius, trigger type
 * and recipients, sent as one event through the shared view model. onCreate reads the navigation
 * arguments, onCreateView builds the map and marks recipients, and onViewCreated wires the views
 * to a SavedLocationLiveData held in the shared view model. Mutable fields such as
 * selectedCoordinates, addressText, radiusMeters and normalizedName carry state between listeners,
 * alongside the shared LocationState recipients and dashboard events. The map controller exists
 * only after the map scene loads, so map calls made before then do nothing. Save and delete
 * responses come back through handleResourceResult, which retries, warns or returns to the
 * place-alerts screen.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.view.setupPlaceAlert

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.LanguageCode
import com.here.sdk.mapview.MapScheme
import com.here.sdk.mapview.MapView
import com.here.sdk.search.AddressQuery
import com.here.sdk.search.Place
import com.here.sdk.search.SearchOptions
import com.here.sdk.search.TextQuery
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.callsAndTexts.utils.NetworkAPIStatusCode
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.com.verizon.familybase.core.utils.CommonUtils
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.locations.familyMap.model.Address
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.LocationDetails
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.model.Position
import com.pelvatix.familybase.locations.familyMap.model.Precision
import com.pelvatix.familybase.locations.familyMap.view.MapLayoutCard
import com.pelvatix.familybase.locations.geoFencingAlert.model.Recipient
import com.pelvatix.familybase.locations.geoFencingAlert.model.SavedLocationLiveData
import com.pelvatix.familybase.locations.utils.AppUtils
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.utils.DelayedAction
import androidx.lifecycle.Observer
import com.google.android.material.slider.Slider
import com.here.sdk.mapview.MapScene
import com.here.sdk.search.SuggestCallback
import com.pelvatix.familybase.locations.utils.BaseLocationFragment
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.view.MapController
import com.pelvatix.familybase.locations.familyMap.view.MapUtils
import com.pelvatix.familybase.locations.geoFencingAlert.adapter.PlaceSuggestionAdapter
import com.pelvatix.familybase.locations.geoFencingAlert.adapter.RecipientAdapter
import com.pelvatix.familybase.locations.utils.DisplayUtils
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.RefreshButtonTimer
import com.pelvatix.familybase.parent.databinding.GeoFencingBinding
import com.pelvatix.familybase.utils.FirebaseAnalyticsHelper
import android.widget.Toast
import kotlin.LazyThreadSafetyMode

class GeoFencingFragment : BaseLocationFragment() {
    val logTag: String = "GeoFencingFragment"
    /**
     * Starts at the selected member's location. onCreateView replaces it with the edited event's
     * position, and a picked suggestion replaces it again. saveLocation sends no position while it
     * is null.
     */
    var selectedCoordinates: GeoCoordinates? = LocationState.selectedMember.value?.location?.geoCoordinates
    /**
     * Holds the radius as shown to the user, in yards. onViewCreated sets it from the event
     * precision times 1.09361, the slider writes it, and saveLocation divides it by 1.09361 before
     * sending.
     */
    var radiusMeters: Int = 150
    /**
     * isLocationNameTaken sets this to the trimmed, whitespace-collapsed label, and saveLocation
     * uses it as the event name. The name check must therefore run before the event is built.
     */
    var normalizedName: String = ""
    /**
     * Address of a place picked from the suggestions. Empty means none was picked, and
     * showEventOnMap reads that to choose between the picked place and the saved event.
     */
    var addressText: String = ""
    /**
     * Empty for a new place. saveLocation then generates an id and sends the event as a create
     * rather than an update.
     */
    var eventId: String = ""
    var event: Event = Event()
    val stateBundle: Bundle = Bundle()
    /**
     * handleResourceResult lowers this once per resent save and sets it back to 3 after any
     * success.
     */
    var retryCount = 3 // Maximum retry attempts
    var placeName: String? = null
    var address: Address? = null
    var navTag: String? = null
    lateinit var refreshButtonTimer: RefreshButtonTimer
    lateinit var mapLayoutCard: MapLayoutCard
    var mapController: MapController? = null
    /**
     * Stops searchTextWatcher from being added twice to the same field. onDestroyView clears it so
     * that a recreated view gets the watcher again.
     */
    var textWatcherAttached: Boolean = false
    /**
     * Mirrors the last value of the alert LiveData. setupBottomSheet reads it to choose the
     * sheet's starting state.
     */
    var alertEnabled: Boolean = false
    var suggestionAdapter: PlaceSuggestionAdapter? = null
    var recipientAdapter: RecipientAdapter? = null
    /**
     * Deep copy of the recipients taken in onCreateView, so later check toggles on the shared list
     * do not change it.
     */
    var savedRecipients: List<Recipient>? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not happen on two
     * threads at once.
     */
    val baseApplication: BaseApplication by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().application as BaseApplication
    }

    val sharedPreferenceHelper: SharedPreferenceHelper by lazy(LazyThreadSafetyMode.NONE) {
        baseApplication.sharedPreferenceHelper
    }

    /**
     * The preference is stored in seconds. With the default of 15, the refresh button stays
     * disabled for 15000 ms after each refresh.
     */
    val mapRefreshButtonTimeout: Long by lazy(LazyThreadSafetyMode.NONE) {
        sharedPreferenceHelper.getInt("map_refresh_button_timeout", 15) * 1000L
    }

    override fun onMemberInfoChanged(memberInfo: MemberInfo) {}

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Handles both save and delete responses, and a null resource is ignored. Success hides
         * the progress, resets the retries and navigates to the place-alerts screen. A failure
         * that is not an Error, an Error without the retry code, or any Error arriving with no
         * retries left shows the warning window. A retry-code Error with retries left resends
         * after one second, so at most three resends follow the first request: the count goes 3,
         * 2, 1, and at 0 the warning shows.
         */
        @JvmStatic
        fun handleResourceResult(
            fragment: GeoFencingFragment,
            resource: Resource<*>?,
        ) {
            resource?.let {
                // The progress is hidden for every outcome. A resent saveLocation shows it again.
                fragment.showProgress("", false)
                if (it.isSuccessful()) {
                    fragment.retryCount = 3 // Reset retry counter on success
                } else {
                    if (it !is Resource.Error<*>) {
                        fragment.context?.let { context ->
                            AppUtils.showWarningWindow(context, fragment.binding.inWarning)
                        }
                        return
                    }
                    val errorCode = it.errorCode
                    if (errorCode != NetworkAPIStatusCode.RETRY_NETWORK_CALL.value || fragment.retryCount <= 0) {
                        fragment.context?.let { context ->
                            AppUtils.showWarningWindow(context, fragment.binding.inWarning)
                        }
                        return
                    }
                    // Only a retryable error with attempts left gets here; the save runs again one
                    // second later and the screen stays open to observe its result.
                    fragment.retryCount-- // Decrement retry counter
                    DelayedAction.runAfter(1000L, fragment.lifecycleScope) {
                        fragment.saveLocation()
                    }
                    return
                }
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_geoFencingFragment_to_placeAlertsFragment2))
            }
        }

        /**
         * Clears all four margins before setting the bottom one, so the layout sits exactly
         * marginBottom pixels above its parent's bottom. A null layout is ignored.
         */
        @JvmStatic
        fun setLayoutBottomMargin(
            fragment: GeoFencingFragment,
            layout: ConstraintLayout?,
            marginBottom: Int,
        ) {
            layout?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                params.bottomMargin = marginBottom
                it.layoutParams = params
            }
        }
    }

    lateinit var binding: GeoFencingBinding
    lateinit var mapView: MapView
    /**
     * Entry DEFAULT_INDEX acts as the select-all row: checking or unchecking it sets every
     * recipient. Unchecking any other row clears the select-all row, and checking one leaves it as
     * it was. For example, with all rows checked, unchecking row 2 clears row 0, and checking row
     * 2 again leaves row 0 unchecked.
     */
    val recipientCheckListener =
        object : RecipientAdapter.Listener {
            override fun onChecked(
                index: Int,
                checked: Boolean,
            ) {
                if (index == DEFAULT_INDEX) {
                    AppUtils.setAllRecipientsChecked(checked)
                } else {
                    LocationState.recipients[index].checked = checked
                    LocationState.recipients[DEFAULT_INDEX].checked =
                        LocationState.recipients[DEFAULT_INDEX].checked && checked
                }
                // The adapter gets a new ArrayList of the shared recipients before the full
                // refresh. The same list is then pushed into the saved-location data.
                recipientAdapter?.let { adapter ->
                    adapter.items = LocationState.recipients?.let { list ->
                        ArrayList<Recipient>(list)
                    }
                    adapter.notifyDataSetChanged()
                }
                (getSharedViewModel().savedLocationData.value)?.updateRecipientList(LocationState.recipients)
            }
        }

    /**
     * Runs when a suggestion is tapped. It hides the suggestion list, moves focus to the label
     * field, stores the place's coordinates and address text, and draws the marker, camera
     * position and geofence circle at the current radius. A place without coordinates only hides
     * the list and moves focus.
     */
    val placeSelectListener = object : PlaceSuggestionAdapter.Listener {
        override fun onPlaceSelected(place: Place?) {
            binding.inMemberBottomList.llSuggestedResult.visibility = View.GONE
            binding.inMemberBottomList.etLocationLabel.apply {
                isFocusableInTouchMode = true
                requestFocus()
            }
            place?.let { selected ->
                selectedCoordinates = selected.geoCoordinates
                selectedCoordinates?.let {
                    addressText = selected.address.addressText
                    binding.inMemberBottomList.etLocationAddress.setText(addressText)
                    // The alert switch can be used only while an address is present.
                    binding.inMemberBottomList.switchAlert.isEnabled =
                        binding.inMemberBottomList.etLocationAddress.text.isNotEmpty()
                    // A second search, limited to one result, fills the address object that is
                    // saved with the place. It completes asynchronously, and on an error or no
                    // match the previous address stays.
                    val hereQuery = AddressQuery(addressText, selectedCoordinates!!)
                    MapUtils.searchEngine?.search(
                        hereQuery, SearchOptions().apply {
                            languageCode = LanguageCode.EN_US
                            maxItems = 1
                        }
                    ) { error, places ->
                        // The best match's address is the one saved with the place.
                        val found = places?.firstOrNull()
                        if (error == null && found != null) {
                            address = Address(street1 = found.address.addressText)
                        }
                    }
                    mapController?.addMarker(
                        it,
                        addressText,
                        getSharedViewModel().savedLocationData.value?.locationCategoryType?.value
                    )

                    mapController?.moveCamera(it, 13.2)
                    selectedCoordinates?.let { coord ->
                        mapController?.updateGeofenceCircle(coord, radiusMeters.toDouble(), placeName ?: "circle")
                    }
                }
            }
        }
    }
    /** The address field searches as the user types once it has had the focus. */
    val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) attachTextWatcher()
    }

    /**
     * Text shorter than two characters turns off and disables the alert switch, hides the
     * suggestion header and clears the list. Longer text asks the search engine for up to three
     * suggestions near the map's current camera target, and suggestionListener receives the
     * answer.
     */
    val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val query = s?.toString().orEmpty()
            if (query.length < 2) {
                resetAlertToggle()
                binding.inMemberBottomList.tvSuggestedResult.visibility = View.GONE
                suggestionAdapter?.updateSuggestions(null)
            } else {
                val center = mapView.camera.state.targetCoordinates
                MapUtils.searchEngine?.suggest(
                    TextQuery(query, TextQuery.Area(center)),
                    SearchOptions().apply {
                        languageCode = LanguageCode.EN_US
                        maxItems = 3
                    },
                    suggestionListener
                )
            }
        }
    }

    /**
     * Called from the address field's focus listener, so searching starts only after the user
     * first focuses the field. Text set into the field before that triggers no search.
     */
    fun attachTextWatcher() {
        if (!textWatcherAttached) {
            textWatcherAttached = true
            binding.inMemberBottomList.etLocationAddress.addTextChangedListener(searchTextWatcher)
        }
    }

    /**
     * Used for a new place, by the reset button and by recenter when no point is selected. It
     * points the camera at the selected member and clears every marker and circle.
     */
    fun resetMapCamera() {
        mapController?.moveCameraToMember(LocationState.selectedMember.value, 13.2)
        mapController?.clearMarkers()
        mapController?.clearCircles()
    }

    /**
     * Called when the scene loads and whenever the alert LiveData changes. It returns without
     * drawing when a picked place has no coordinates or the saved event has no position.
     */
    fun showEventOnMap() {
        // Without a place name or a picked place this is a new place, so the camera goes back to
        // the member and old markers and circles are cleared.
        if (placeName.isNullOrEmpty() && addressText.isEmpty()) {
            resetMapCamera()
        }
        val locationDetails = event.locationDetails
        // A place picked from the suggestions takes the place of the saved event's position.
        val coordinates = if (addressText.isNotEmpty()) {
            selectedCoordinates ?: return
        } else {
            val position = locationDetails?.position ?: return
            GeoCoordinates(position.latitude, position.longitude)
        }
        // The category follows the same choice: a picked place uses the category chosen in the
        // form, and a saved event uses its stored category.
        val category = if (addressText.isNotEmpty()) {
            getSharedViewModel().savedLocationData.value?.locationCategoryType?.value
        } else {
            locationDetails?.locationCategory
        }
        (mapController)?.addMarker(
            coordinates,
            addressText,
            category,
        )
        mapController?.moveCamera(coordinates, 13.2)
        // The circle is drawn only while the alert switch is on and the user role is not "CHILD".
        // Otherwise the circle keyed by the place name, or by "circle" for a new place, is
        // removed.
        if (binding.inMemberBottomList.switchAlert.isChecked && LocationState.userRole != "CHILD") {
            mapController?.drawGeofenceCircle(coordinates, radiusMeters.toDouble(), placeName ?: "circle")
            mapController?.moveCamera(coordinates, 13.2)
        } else {
            mapController?.removeGeofenceCircle(placeName ?: "circle")
        }
    }

    /**
     * Rechecks the name on every edit. While the name belongs to another saved place, Save is
     * disabled and the clear button is hidden.
     */
    val labelTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (isLocationNameTaken()) {
                showLabelError(true)
                binding.inMemberBottomList.btnSave.isEnabled = false
                binding.inMemberBottomList.llClearLocationLabel.visibility = View.GONE

            } else {
                showLabelError(false)
                binding.inMemberBottomList.btnSave.isEnabled = true
                binding.inMemberBottomList.llClearLocationLabel.visibility = View.VISIBLE

            }
        }
    }

    /**
     * An error is treated like an empty result: the list container still shows, but its header
     * hides and the adapter gets null.
     */
    val suggestionListener = SuggestCallback { error, suggestions ->
        val found = if (error == null) suggestions else null
        binding.inMemberBottomList.llSuggestedResult.visibility = View.VISIBLE
        binding.inMemberBottomList.tvSuggestedResult.visibility = if (found.isNullOrEmpty()) View.GONE else View.VISIBLE
        suggestionAdapter?.updateSuggestions(found)
    }

    /**
     * The back callback is tied to this fragment's lifecycle and always pops the navigation back
     * stack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@GeoFencingFragment.findNavController().popBackStack()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RefreshButtonTimer is a single object, so a disabled period started on one screen
        // carries over to this one.
        refreshButtonTimer = RefreshButtonTimer
        // The event passed through navigation supplies the name and address for editing. Without
        // one, an empty Event is used.
        arguments?.let { arguments ->
            val args = GeoFencingFragmentArgs.fromBundle(arguments)
            event = args.event ?: Event()
            placeName = event.locationDetails?.name
            address = event.locationDetails?.address
            navTag = args.navTag
        }
        // A new place starts with no recipient checked.
        if (placeName.isNullOrEmpty()) {
            AppUtils.setAllRecipientsChecked(false)
        }
        if ("com.example.app.parent".contains("companion", ignoreCase = true)) {
            FirebaseAnalyticsHelper.logEvent(bundleOf("placeType" to ""), "savedlocations_view")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            GeoFencingBinding.inflate(
                inflater,
                container,
                false,
            )
        (requireActivity().application as BaseApplication).retrofit
        // The map view is given the saved state here. onResume, onPause and onDestroyView pass it
        // the rest of the lifecycle.
        mapView = MapUtils.createMapView(requireContext(), binding.mapLayout)
        mapView.onCreate(savedInstanceState)
        mapLayoutCard = MapLayoutCard(requireContext(), mapView, logTag)
        mapLayoutCard.setup()
        binding.inWarning.warningWindow.visibility = View.GONE
        // The refresh button's state and icon start from the shared timer, so a cooldown still
        // running shows as disabled.
        binding.mapLayout.ivRefresh.isEnabled =
            refreshButtonTimer.buttonEnabled.value == true
        if (refreshButtonTimer.buttonEnabled.value == false) {
            binding.mapLayout.ivRefresh.setImageDrawable(
                resources.getDrawable(R.drawable.ic_refresh_layers_disabled),
            )
        }
        eventId = event.eventId ?: ""
        // An edited event's position replaces the member's location as the selected point.
        event.locationDetails?.position?.let {
            selectedCoordinates = GeoCoordinates(
                it.latitude,
                it.longitude
            )
        }
        mapView.mapScene.loadScene(
            MapScheme.NORMAL_DAY,
        ) { error ->
            // The place's marker and circle are drawn once the map has its scene.
            if (error == null) {
                mapController = MapController(requireContext(), mapView)
                showEventOnMap()
            }
        }
        // Recipients named in the edited event are checked and marked as configured, matched by
        // comparing each id, after toInt, with profileId.
        event.recipientList?.forEach { recipientId ->
            LocationState.recipients.filter {
                it.profileId == recipientId.toInt()
            }.forEach {
                it.checked = true
                it.configGeofence = true
            }
        }
        // For example, with recipients [default, A, B] where only B is configured, the default
        // entry becomes configured. When the list holds only the default entry, that entry is
        // always configured.
        if (LocationState.recipients.isNotEmpty()) {
            if (LocationState.recipients.size == 1) {
                LocationState.recipients[0].configGeofence = true
            } else {
                // The default entry is enabled when any other recipient has a geofence configured
                LocationState.recipients[0].configGeofence =
                    LocationState.recipients.subList(1, LocationState.recipients.size)
                        .any { it.configGeofence }
            }
        }
        // The Gson round trip builds new Recipient objects rather than sharing the ones held in
        // LocationState.
        val type = object : TypeToken<List<Recipient>>() {}.type
        this.savedRecipients = Gson().fromJson(Gson().toJson(LocationState.recipients), type)
        return binding.root
    }

    /**
     * Observers are removed because the shared view model outlives this view. textWatcherAttached
     * is cleared because the next view has a new address field.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapView.onDestroy()
        textWatcherAttached = false
        getSharedViewModel().dashboardEventData.removeObservers(viewLifecycleOwner)
        getSharedViewModel().savedLocationData.value?.apply {
            title.removeObservers(viewLifecycleOwner)
            alertEnabled.removeObservers(viewLifecycleOwner)
            resetBtnClicked.removeObservers(viewLifecycleOwner)
            locationCategoryType.removeObservers(viewLifecycleOwner)
        }
        getSharedViewModel().saveEventResponse.removeObservers(viewLifecycleOwner)
        getSharedViewModel().deleteEventResponse.removeObservers(viewLifecycleOwner)
        refreshButtonTimer.buttonEnabled.removeObservers(viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = binding.actionBar
        actionBar.actionBarRoot.visibility = View.VISIBLE
        actionBar.buttonLeft.visibility = View.VISIBLE
        actionBar.title.visibility = View.VISIBLE
        val titleText = placeName ?: getString(R.string.text_save_a_locations)
        actionBar.title.text = titleText
        CommonUtils(baseApplication as VerizonSmartApplication)
            .setContentDescription(actionBar.title, titleText, true)
        CommonUtils(baseApplication as VerizonSmartApplication)
            .setContentDescription(actionBar.actionBarRoot, titleText, true)
        actionBar.buttonLeft.setOnClickListener { findNavController().popBackStack() }

        // A fresh SavedLocationLiveData replaces any earlier one in the shared view model each
        // time the view is created. The data binding and the observers below all read this
        // instance.
        getSharedViewModel().savedLocationData.value =
            SavedLocationLiveData(
                event,
                placeName ?: resources.getString(R.string.text_save_a_locations),
                LocationState.recipients,
            )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLocationData(getSharedViewModel().savedLocationData.value)

        suggestionAdapter = PlaceSuggestionAdapter(placeSelectListener)
        binding.inMemberBottomList.rvSuggestedResult.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = suggestionAdapter
        }
        recipientAdapter = RecipientAdapter(LocationState.recipients, recipientCheckListener)
        binding.inMemberBottomList.inAlertSettings.rvRecipients.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = recipientAdapter
        }

        val alertSettings = binding.inMemberBottomList.inAlertSettings
        // Falls back to 450 when the event has no precision value; the stored metres are shown in yards.
        radiusMeters = event.locationDetails?.precision?.value?.let { Math.round(it * 1.09361).toInt() } ?: 450
        // For example, a stored precision of 100 gives round(109.361) = 109 yards.
        alertSettings.tvRadius.text = "$radiusMeters yards"
        // Moving the slider updates the yards value and redraws the circle immediately. The circle
        // is keyed by placeName, or by "circle" for a new place.
        alertSettings.slider.addOnChangeListener(Slider.OnChangeListener { _, value, _ ->
            radiusMeters = value.toInt()
            alertSettings.tvRadius.text = "$radiusMeters yards"
            selectedCoordinates?.let {
                mapController?.updateGeofenceCircle(it, radiusMeters.toDouble(), placeName ?: "circle")
            }
        })

        // These observers are bound to the view's lifecycle and are removed again in
        // onDestroyView.
        getSharedViewModel().savedLocationData.value?.let { data ->
            data.title.observe(viewLifecycleOwner) { binding.actionBar.title.text = it }
            data.alertEnabled.observe(viewLifecycleOwner) { enabled ->
                // The alert settings show while the alert is on; the circle follows.
                alertEnabled = enabled == true
                binding.inMemberBottomList.inAlertSettings.root.visibility = if (alertEnabled) View.VISIBLE else View.GONE
                showEventOnMap()
            }
            // A true reset value returns the camera to the member and clears the map.
            data.resetBtnClicked.observe(viewLifecycleOwner) { if (it == true) resetMapCamera() }
            // Changing the category redraws the marker at the selected point with the new
            // category.
            data.locationCategoryType.observe(viewLifecycleOwner) { category ->
                selectedCoordinates?.let { mapController?.addMarker(it, addressText, category) }
            }
        }
        getSharedViewModel().dashboardEventData.observe(viewLifecycleOwner) { resource ->
            // The saved places are what a new name is checked against.
            if (resource is Resource.Success<DashboardEvent>) LocationState.dashboardEvent = resource.data
        }
        // This fetch fills LocationState.dashboardEvent, which isLocationNameTaken reads. Until it
        // arrives, the name check uses whatever value is already there.
        getSharedViewModel().fetchDashboardEvents()
        // Both responses go through the same handler, so a successful delete also returns to the
        // place-alerts screen.
        getSharedViewModel().saveEventResponse.observe(viewLifecycleOwner) { handleResourceResult(this, it) }
        getSharedViewModel().deleteEventResponse.observe(viewLifecycleOwner) { handleResourceResult(this, it) }
        refreshButtonTimer.buttonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.mapLayout.ivRefresh.isEnabled = enabled == true
            binding.mapLayout.ivRefresh.setImageResource(
                if (enabled == true) R.drawable.ic_refresh_layers else R.drawable.ic_refresh_layers_disabled
            )
        }

        binding.inMemberBottomList.etLocationLabel.addTextChangedListener(labelTextWatcher)
        // Tapping the name-exists error clears the label, which runs the name check again.
        binding.inMemberBottomList.llLabelExistError.setOnClickListener {
            binding.inMemberBottomList.etLocationLabel.setText("")
        }
        binding.inWarning.ivCloseWarning.setOnClickListener { binding.inWarning.warningWindow.visibility = View.GONE }
        val bottomList = binding.inMemberBottomList
        bottomList.ivClearLocationAddress.setOnClickListener { bottomList.etLocationAddress.setText("") }
        bottomList.ivClearLocationLabel.setOnClickListener { bottomList.etLocationLabel.setText("") }
        bottomList.etLocationAddress.onFocusChangeListener = focusChangeListener
        bottomList.llLocationAddress.setOnClickListener {
            bottomList.etLocationAddress.isFocusableInTouchMode = true
            bottomList.etLocationAddress.requestFocus()
        }
        binding.inMemberBottomList.btnSave.setOnClickListener {
            // A place needs a name and an address before it is saved.
            when {
                bottomList.etLocationLabel.text.isNullOrBlank() ->
                    Toast.makeText(requireContext(), R.string.text_enter_location_name, Toast.LENGTH_LONG).show()
                bottomList.etLocationAddress.text.isNullOrBlank() ->
                    Toast.makeText(requireContext(), R.string.text_enter_location_address, Toast.LENGTH_LONG).show()
                else -> saveLocation()
            }
        }
        binding.mapLayout.ivLayers.setOnClickListener {
            mapLayoutCard.setSatelliteMode(mapView.mapScene.scheme != MapScheme.SATELLITE)
        }
        binding.mapLayout.ivRecenter.setOnClickListener {
            // Recenter goes to the selected place. When no place is selected, it goes back to the
            // member and clears the map.
            selectedCoordinates?.let { mapController?.moveCamera(it, 13.2) } ?: resetMapCamera()
        }
        // Refresh fetches the saved places again and starts the shared cooldown timer.
        binding.mapLayout.ivRefresh.setOnClickListener {
            getSharedViewModel().fetchDashboardEvents()
            refreshButtonTimer.start(mapRefreshButtonTimeout)
        }
        // The switch writes to the alertEnabled LiveData instead of acting directly. That observer
        // then shows the settings and redraws the circle.
        binding.inMemberBottomList.switchAlert.setOnClickListener {
            getSharedViewModel().savedLocationData.value?.alertEnabled?.value = binding.inMemberBottomList.switchAlert.isChecked
        }
        setupBottomSheet()
    }

    /**
     * Sets up the bottom sheet for the map layout.
     */
    fun setupBottomSheet() {
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireContext())
        val screenHeight = DisplayUtils.getDisplayMetrics(requireContext()).heightPixels
        // The collapsed sheet peeks at a tenth of the screen height. dp_10 is 10 dp in pixels and
        // is subtracted so the map controls sit that far below the sheet's top edge.
        val initialHeight: Int = (screenHeight * 0.1).toInt()
        val dp_10: Float = 10 * displayMetrics.density
        val behavior = BottomSheetBehavior.from(binding.inMemberBottomList.bottomSheet)
        var minHeight = 0.75
        behavior?.apply {
            peekHeight = initialHeight
            // Inside apply, this assigns the fragment's alertEnabled field from the current alert
            // LiveData.
            alertEnabled = (getSharedViewModel().savedLocationData.value?.alertEnabled?.value == true)
            halfExpandedRatio = minHeight.toFloat()
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            // The pre-draw listener below reads minHeight: the controls start above 75% of the
            // sheet when the alert is on and above the full sheet otherwise. halfExpandedRatio
            // keeps the 0.75 set before this change.
            minHeight = if (alertEnabled) {
                0.75
            } else 1.0
            state = if (alertEnabled) {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
            isFitToContents = false
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // Interpolates between the peek height and the full sheet height. For example,
                    // with a 2000 px screen, a 200 px peek, density 3 so dp_10 = 30, a 1800 px
                    // sheet and slideOffset 0.5, the result is 1600 × 0.5 + 200 − 30 = 970 px.
                    val offset =
                        (binding.inMemberBottomList.bottomSheet.height - initialHeight) * slideOffset +
                            initialHeight - dp_10
                    // Above three quarters of the screen, the margin stops following the sheet.
                    // With a 2000 px screen the limit is 1500 px, so 970 px is applied.
                    if (offset <= (screenHeight * 0.75)) {
                        setLayoutBottomMargin(
                            this@GeoFencingFragment,
                            binding.mapLayout.clMapControls,
                            offset.toInt(),
                        )
                    }
                }
            })
        }

        // Runs once, on the first draw when the sheet's height is known, and then removes itself.
        // With an 1800 px sheet, the alert on and dp_10 = 30, the margin becomes 1800 × 0.75 − 30
        // = 1320 px.
        binding.inMemberBottomList.bottomSheet.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.inMemberBottomList.bottomSheet.viewTreeObserver.removeOnPreDrawListener(this)
                setLayoutBottomMargin(
                    this@GeoFencingFragment,
                    binding.mapLayout.clMapControls,
                    ((binding.inMemberBottomList.bottomSheet.height * minHeight) - dp_10).toInt(),
                )
                return true
            }
        })
    }

    /**
     * Normalizes the label by trimming it and collapsing whitespace runs, so "  Home   Base "
     * becomes "Home Base", then looks for a saved event with exactly that name, case included. The
     * name counts as taken only when such an event exists and this is either a new place or a name
     * different from the place's own. Keeping an edited place's name is therefore allowed, and
     * with no dashboard events loaded no name is taken.
     */
    fun isLocationNameTaken(): Boolean {
        normalizedName = binding.inMemberBottomList.etLocationLabel.text.toString()
            .trim()
            .replace(
            "\\s+".toRegex(), " ",
        )
        val existingLocation =
            LocationState.dashboardEvent?.events?.firstOrNull {
                normalizedName == it.locationDetails?.name
            }
        return (
            (placeName.isNullOrEmpty() || (placeName != normalizedName)) &&
                (existingLocation != null)
        )
    }

    fun saveLocation() {
        // The check also sets normalizedName, which becomes the event name below.
        if (isLocationNameTaken()) {
            showLabelError(true)
            return
        }
        showProgress(getString(R.string.text_saving_location), true)
        val eventName = normalizedName
        val locationLiveData = (getSharedViewModel().savedLocationData.value)
        var locationDetails: LocationDetails? = null
        // With no selected point, the event is sent with null location details.
        selectedCoordinates?.let { coordinates ->
            val locationCategoryType = locationLiveData?.locationCategoryType?.value ?: "DEFAULT"
            val position = Position(coordinates.latitude, coordinates.longitude, coordinates.altitude)
            val address = this@GeoFencingFragment.address
            val isLocationChanged: Boolean? = locationLiveData?.isLocationChanged
            // The radius is chosen in yards and sent in meters
            val precision =
                Precision(value = radiusMeters / 1.09361)
            // Precision carries the yards value converted back, so 109 yards is sent as about
            // 99.67 m. The address is the one from the edited event or from the last picked
            // suggestion.
            locationDetails =
                LocationDetails(
                    name = eventName,
                    locationCategory = locationCategoryType,
                    position = position,
                    address = address,
                    isLocationChanged = isLocationChanged,
                    precision = precision,
                )
        }
        // Recipients are sent only while the alert switch is on, taking checked entries with a
        // positive profileId. With the switch off, the list is empty and geofenceEnabled is false.
        val isChecked = binding.inMemberBottomList.switchAlert.isChecked
        val eventType = LocationState.eventType
        val id = eventId.ifEmpty { AppUtils.generateEventId() }
        val eventCreatedTime = System.currentTimeMillis()
        val recipientLists = LocationState.recipients
        val list =
            if (isChecked) {
                recipientLists.filter { it.checked }.filter { it.profileId > 0 }
                    .map { it.profileId }
            } else {
                emptyList()
            }
        // The radio button id stored in the form decides the trigger that is sent. No selection,
        // or any other id, sends "all".
        val geofenceType =
            when (getSharedViewModel().savedLocationData.value?.geofenceType?.value) {
                R.id.radioExit -> "onExit"
                R.id.radioEnter -> "onEnter"
                else -> "all"
            }
        val events =
            Event(
                eventType = eventType,
                eventSource = "savedLocation",
                eventId = id,
                locationDetails = locationDetails,
                eventCreatedTime = eventCreatedTime,
                geofenceType = geofenceType,
                recipientList = list,
                geofenceEnabled = isChecked,
            )
        // An empty eventId means a create: the generated id is used and isUpdate is false.
        val isUpdate = eventId.isNotEmpty()
        val application = requireActivity().application as BaseApplication
        val token = application.sharedPreferenceHelper.getString("id_token")
        val retrofit = application.retrofit
        // Without a stored id_token, no request is sent.
        if (!token.isNullOrEmpty()) {
            getSharedViewModel().saveEvent(retrofit, token, events, isUpdate)
        }
    }


    /**
     * Used when the address text drops below two characters, so no alert can be turned on without
     * an address.
     */
    fun resetAlertToggle() {
        binding.inMemberBottomList.switchAlert.isEnabled = false
        binding.inMemberBottomList.switchAlert.isChecked = false
    }

    /**
     * The message is set even when hiding. handleResourceResult passes an empty one.
     */
    fun showProgress(
        msg: String,
        show: Boolean,
    ) {
        binding.inProgress.mapProgressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.inProgress.tvProgressMessage.text = msg
    }

    /**
     * Switches the label between error and normal styling. It posts the flag to isRequestIdExist
     * with postValue, so observers see the update asynchronously.
     */
    fun showLabelError(isError: Boolean) {
        with(binding.inMemberBottomList) {
            tvClearLocationLabel.visibility = if (isError) View.GONE else View.VISIBLE
            llLabelExistError.visibility = if (isError) View.VISIBLE else View.GONE
            tvLabelExistError.visibility = if (isError) View.VISIBLE else View.GONE
            if (isError) {
                etLocationLabel.setBackgroundResource(R.drawable.bg_edit_text_error)
                llClearLocationLabel.setBackgroundResource(com.pelvatix.familybase.vpn.R.color.transparent)
            } else {
                etLocationLabel.setBackgroundResource(R.drawable.bg_edit_text_focused)
                llClearLocationLabel.setBackgroundResource(com.pelvatix.familybase.vpn.R.color.white)
            }
        }
        getSharedViewModel().savedLocationData.value?.isRequestIdExist?.postValue(isError)
    }
}
