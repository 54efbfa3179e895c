/*
 * Runs the Conductor screen that adds or edits a place: a map with a draggable place indicator,
 * name and address fields, a geofence radius slider and a location banner for the user. The
 * argument bundle becomes fields, then an AddPlaceModule, then a Dagger-built presenter. The
 * presenter drives the view through calls such as setInitialView, setRadiusRange, showAddress and
 * the dialog methods. User input goes back to the presenter: slider moves, camera moves, address
 * search results and the save menu item. The pendingCameraUpdate flag lets one camera move pass
 * without reporting a map position, and saveButtonEnabled drives the save menu item. Dialog
 * request codes route button presses in onDialogButtonPressed and onNegativeButtonClicked.
 */
package com.fenlazo.locator.presentation.maintabs.places.addplace

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.util.android.time.AppTime
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.maintabs.places.search.SearchAddressActivity
import com.fenlazo.locator.presentation.map.AddPlaceIndicator
import com.fenlazo.locator.presentation.map.banner.LocationBannerView
import com.fenlazo.locator.presentation.map.conductor.BaseMapViewController
import com.fenlazo.locator.presentation.places.notificationsettings.PlaceNotificationViewModel
import com.fenlazo.locator.presentation.util.LengthUnitsHelper
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.geo.GeocodeAddress
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.common.geo.map.CameraState
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.exception.EntityAlreadyExistsException
import com.fenlazo.ring.commons.ui.slider.BaseSliderRow
import com.fenlazo.ring.navigator.Action
import com.fenlazo.util.android.KeyboardUtil

@Suppress("TooManyFunctions", "LargeClass", "Deprecation")
class AddResizablePlaceView(args: Bundle?) :
        BaseMapViewController<AddPlaceContract.View, AddPlaceContract.Presenter>(args), AddPlaceContract.View,
        AddPlaceContract.PlaceNotificationSettingChanged {

    /**
     * Packs the screen inputs into the argument bundle that the primary constructor receives. Each
     * key here must match the key read by the property initializers below, or that value silently
     * falls back to its default.
     */
    constructor(
            placeIdToEdit: String?,
            userId: String?,
            initialLocation: LatLon?,
            placeName: String?,
            source: String?,
            placeSuggestionId: String?,
            isOnboarding: Boolean,
            isPaired: Boolean) : this(Bundle().apply {
        putString("stallone.PLACE_ID_TO_EDIT", placeIdToEdit)
        putString("stallone.USER_ID", userId)
        putParcelable("stallone.INITIAL_LOCATION", initialLocation)
        putString("stallone.PLACE_NAME", placeName)
        putBoolean("stallone.IS_ONBOARDING", isOnboarding)
        putBoolean("IS_PAIRED", isPaired)
        putString("SOURCE", source)
        putString("PLACE_SUGGESTION_ID", placeSuggestionId)
    })

    companion object {
        // The same code starts the address search in launchAddressSearch and selects its result in
        // onActivityResult.
        const val ADDRESS_REQUEST_CODE = 7
        // Length in milliseconds of the window after cameraSetupTime during which camera moves are
        // not reported. With setup at 10000, a move at 10900 (900 elapsed) is ignored, and one at
        // 11300 (1300 elapsed) is reported.
        private const val CAMERA_SETTLE_TIME = 1200L
    }

    /**
     * Both boolean flags default to false when the key or the whole bundle is missing.
     */
    private val isOnboarding: Boolean = args?.getBoolean("stallone.IS_ONBOARDING", false) ?: false
    private val isPaired: Boolean = args?.getBoolean("IS_PAIRED", false) ?: false
    private val placeIdToEdit: String? = args?.getString("stallone.PLACE_ID_TO_EDIT")
    private val userId: String? = args?.getString("stallone.USER_ID")
    private val initialLocation: LatLon? = args?.getParcelable<LatLon>("stallone.INITIAL_LOCATION")
    private val placeName: String? = args?.getString("stallone.PLACE_NAME")
    /**
     * Falls back to an empty string when the key is absent, but is null when args itself is null.
     */
    private val source: String? = args?.getString("SOURCE", "")
    private val placeSuggestionId: String? = args?.getString("PLACE_SUGGESTION_ID")

    /**
     * Built once per controller instance; createPresenterInstance hands it to the Dagger
     * component, so the presenter sees these construction-time values.
     */
    private val addPlaceModule: AddPlaceModule = AddPlaceModule(placeIdToEdit,
        initialLocation, userId, placeName, source, placeSuggestionId, isOnboarding, isPaired)

    /**
     * Starts the settle timer lazily: the first read after a reset to 0 stamps the current time.
     * onDestroyView resets it, so each new view gets a fresh settle window. The first read
     * normally comes from hasCameraSettled.
     */
    private var cameraSetupTime: Long = 0L
        get() {
            if (field == 0L) {
                field = AppTime.now()
            }
            return field
        }

    /**
     * -1 marks that no camera zoom has been seen yet; onCameraMoved replaces it with the first
     * zoom it receives.
     */
    private var lastZoom = -1f
    private var displayName: String? = null

    /**
     * Track whether the next camera move callback should result in a camera update request.
     */
    private var pendingCameraUpdate = true

    /**
     * The setter invalidates the options menu, so onPrepareOptionsMenu runs again and applies the
     * new enabled state to the save item.
     */
    private var saveButtonEnabled = false
        set(value) {
            field = value
            activity?.invalidateOptionsMenu()
        }

    private var placeNameEditText: TextInputEditText? = null
    private var placeNameLayout: TextInputLayout? = null
    private var addressEditText: TextInputEditText? = null
    private var addressLayout: TextInputLayout? = null
    private var centerButton: View? = null
    private var addPlaceIndicator: AddPlaceIndicator? = null
    /**
     * Assigned in onViewCreated; setGeofenceProgress and setRadiusRange throw if they are called
     * before then.
     */
    private lateinit var geofenceSlider: BaseSliderRow
    private var textWatcher: TextWatcher? = null
    /**
     * Until setRadiusRange supplies the presenter's range, min and max are both 150 with a step of
     * 1.
     */
    private var minRadius = 150
    private var maxRadius = minRadius
    private var radiusInterval = 1
    /**
     * Assigned in onViewCreated and read by setChild to reach the banner controller.
     */
    private lateinit var bannerRouter: Router
    /**
     * Holds an address picked while the map was not ready; onAttach consumes it exactly once.
     */
    private var pendingAddress: GeocodeAddress? = null

    private val hasCameraSettled: Boolean
        get() = AppTime.now() - cameraSetupTime > CAMERA_SETTLE_TIME

    /**
     * Runs with views already bound by onViewCreated. It wires the camera controller and focus
     * handlers, then gives the presenter any stashed address.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        addPlaceIndicator?.cameraController = mapProvider.getCameraController()
        placeNameEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                KeyboardUtil.hideKeyboard(placeNameEditText)
            }
        }
        addressEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                launchAddressSearch()
            }
        }
        addressLayout?.setStartIconOnClickListener { launchAddressSearch() }

        // The field is cleared before the presenter call so the same address is never delivered
        // twice; null is passed when nothing was stashed.
        val address = pendingAddress
        pendingAddress = null
        presenter.onAddressSearched(address)

        // With no searched address but a location supplied at construction, that location is
        // reported as the current map position.
        if (address == null && addPlaceModule.location != null) {
            presenter.onMapMoved(addPlaceModule.location)
        }
    }

    /**
     * The presenter is built from the shared SDK provisions plus this screen's AddPlaceModule.
     */
    override fun createPresenterInstance(): AddPlaceContract.Presenter {
        val component = DaggerAddPlaceContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.get())
                .setAddPlaceModule(addPlaceModule)
                .build()
        return component.presenter
    }

    /**
     * Removes the shared text watcher and drops every view reference so none outlives the view.
     * The settle timer is reset so the next view starts its own window.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        placeNameEditText?.removeTextChangedListener(textWatcher)
        placeNameEditText = null
        placeNameLayout = null
        addressEditText?.removeTextChangedListener(textWatcher)
        addressEditText = null
        addressLayout?.setStartIconOnClickListener(null)
        addressLayout = null
        textWatcher = null
        centerButton = null
        addPlaceIndicator = null
        cameraSetupTime = 0
    }

    /**
     * Uses request code 5. Its positive (back) button re-enables saving in onDialogButtonPressed;
     * its negative (save anyway) button calls presenter.savePlace in onNegativeButtonClicked.
     */
    override fun showOverlappingPlace(displayName: String) {
        val message = formatString(R.string.place_overlap_message, displayName)
        dialogBuilder()
                .setRequestCode(5)
                .setTitle(R.string.place_overlap_title)
                .setMessage(message)
                .setPositiveButton(R.string.place_overlap_back)
                .setNegativeButton(R.string.place_overlap_save_anyway)
                .setCancelable(false)
                .show()
    }

    /**
     * Code 3; the display name comes from setChild and becomes an empty string if it was never
     * set. OK proceeds with presenter.savePlace.
     */
    override fun showSaveFailure() {
        dialogBuilder()
                .setTitle(formatString(R.string.save_location_not_active_alert_header, displayName.orEmpty()))
                .setMessage(formatString(R.string.save_location_not_active_alert_body, displayName.orEmpty()))
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .setRequestCode(3)
                .show()
    }

    /**
     * Code 2; like the code 3 dialog, OK continues with presenter.savePlace, but this one can be
     * dismissed without pressing a button.
     */
    override fun showTamperedLocationDialog() {
        dialogBuilder()
                .setTitle(getString(R.string.save_tamper_alert_header))
                .setMessage(getString(R.string.save_tamper_alert_body))
                .setPositiveButton(R.string.ok)
                .setCancelable(true)
                .setRequestCode(2)
                .show()
    }

    /**
     * The subscription is tracked with addDisposable and reports grant or denial of fine location
     * to the presenter.
     */
    fun requestLocationPermission() {
        val disposable = requestPermissions(5, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe { results ->
                    if (results.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                        presenter.onLocationPermissionGranted()
                    } else {
                        presenter.onLocationPermissionDenied()
                    }
                }
        addDisposable(disposable)
    }

    /**
     * Code 1; the positive button disables saving and asks the presenter to delete the place, and
     * cancel does nothing.
     */
    override fun showDeleteConfirmation() {
        dialogBuilder()
                .setTitle(getString(R.string.place_delete_dialog_title))
                .setMessage(getString(R.string.place_delete_confirmation_message))
                .setPositiveButton(R.string.place_delete_button)
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1)
                .show()
    }

    /**
     * Opens the search activity prefilled with the current address text; the chosen address
     * returns through onActivityResult.
     */
    fun launchAddressSearch() {
        val intent = Intent(applicationContext, SearchAddressActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val address = addressEditText?.text?.toString()
        intent.putExtra("stallone.ADDRESS_EXTRA", address)
        startActivityForResult(intent, ADDRESS_REQUEST_CODE)
        // Moves focus away from the address field, whose focus gain launches this search, so that
        // focusing it later launches the search again.
        placeNameEditText?.requestFocus()
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_edit_place
    }

    override fun getActionBarUpIcon(): Int {
        return if (ClientFlags.get().lightActionBarIcons) R.drawable.ic_close_light
        else R.drawable.ic_close
    }

    /**
     * Re-enables the save item, which also invalidates the menu, and then finishes the host
     * activity.
     */
    override fun finish() {
        saveButtonEnabled = true
        activity?.finish()
    }

    /**
     * In an AddPlaceActivity host, returns RESULT_OK with the skip-pairing flag and finishes. In
     * any other host, the presenter picks the next navigation.
     */
    fun exitEditing(showSkipPairing: Boolean) {
        if (activity is AddPlaceActivity) {
            requireActivity().apply {
                val data = Intent().apply {
                    putExtra("stallone.SHOW_SKIP_PAIRING_DIALOG", showSkipPairing)
                }
                setResult(Activity.RESULT_OK, data)
            }
            finish()
        } else {
            presenter.navigateToNextAction(showSkipPairing)
        }
    }

    /**
     * Validates the trimmed name: an empty name or one longer than placeNameMaxLength gets an
     * error dialog and nothing is sent. The too-long message shows placeNameMaxLengthDisplayed,
     * not the limit used in the check.
     */
    fun saveLocation() {
        val displayName = placeNameEditText?.text?.toString()?.trim()
        val address = addressEditText?.text?.toString()?.trim()
        if (displayName.isNullOrEmpty()) {
            dialogBuilder()
                    .setTitle(R.string.error_title)
                    .setMessage(R.string.add_place_without_name)
                    .setPositiveButton(R.string.ok)
                    .show()
        } else if (displayName.length > ClientFlags.get().placeNameMaxLength) {
            dialogBuilder()
                    .setTitle(R.string.place_name_too_long_title)
                    .setMessage(formatString(R.string.place_name_too_long_message,
                        ClientFlags.get().placeNameMaxLengthDisplayed))
                    .setPositiveButton(R.string.ok)
                    .show()
        } else {
            // Disable the save button immediately, then save the place
            saveButtonEnabled = false
            // Sends the indicator's marker position and radius, truncated to whole meters (249.7
            // becomes 249). Without a marker position no request is made.
            addPlaceIndicator?.let { view ->
                view.markerPosition?.let { latlon ->
                    val radius: Int = view.radiusMeters.toInt()
                    presenter.onSaveRequested(latlon, radius, displayName, address)
                }
            }
        }
    }

    override fun setCenterButtonVisible(visible: Boolean) {
        centerButton?.let {
            WhereUtil.setVisible(it, visible)
        }
    }

    override fun setRemoveButtonVisible(visible: Boolean) {
    }

    // The screen has no next button; the remove action is on the delete confirmation.
    override fun setNextButtonVisible(visible: Boolean) {
    }

    /**
     * A new place starts with saving disabled; the text watcher enables it once both fields have
     * text.
     */
    override fun showNewPlaceMode() {
        saveButtonEnabled = false
    }

    override fun showCurrentLocation(latLon: LatLon) {
        mapProvider.getCameraController()?.centerOn(latLon)
    }

    /**
     * Keeps the child's display name for the save failure dialog and points the banner at the new
     * user when the banner supports swapping.
     */
    override fun setChild(user: User) {
        displayName = user.displayName

        // Point the banner at the new user
        val bannerController = bannerRouter.getControllerWithTag("AlertBannerController")
        if (bannerController is SwappableUserId) {
            bannerController.setNewUserId(user.id)
        }
    }

    /**
     * Fills the form and the map from an existing or new place, then syncs the slider, address,
     * camera and indicator.
     */
    override fun setInitialView(place: Place) {
        val placeName = place.name

        placeNameLayout?.let { layout ->
            val editIcon = place.getPlaceType(activity).editIcon
            layout.setStartIconDrawable(editIcon)
        }

        // A named place clears pendingCameraUpdate. That suppresses the next camera-driven
        // onMapMoved and also lets the stored address be shown below.
        placeName?.let { name ->
            pendingCameraUpdate = false
            placeNameEditText?.setText(name)
        }

        // A stored radius is marked fixed so that camera zoom does not resize it until the zoom
        // level changes; without one (a new place's 0), the minimum radius is used.
        place.radiusMeters.takeIf { it > 0 }?.let { radius ->
            addPlaceIndicator?.apply {
                radiusMeters = radius.toFloat()
                fixedRadius = true
            }
            // Keeps the slider in step with the radius given to the indicator.
            setGeofenceProgress(radius.toInt())
        } ?: run {
            addPlaceIndicator?.radiusMeters = minRadius.toFloat()
            setGeofenceProgress(minRadius)
        }

        // The stored address is shown only when pendingCameraUpdate is already false. A place with
        // an address but no name (flag still true) leaves the field empty.
        val hasAddress = place.address != null && !pendingCameraUpdate
        if (hasAddress) {
            addressEditText?.setText(place.address)
        }

        mapProvider.getCameraController()?.apply {
            val latlon = place.latLon
            val radius = place.radiusMeters
            zoomToRadius(latlon, radius)
            // When no address is shown and no construction location exists, the place's own
            // coordinates are reported as the map position.
            if (!hasAddress && addPlaceModule.location == null) {
                presenter.onMapMoved(latlon)
            }
            addPlaceIndicator?.apply {
                setPlace(place)
                initialMarkerPosition = place.latLon
            }
        }
    }

    /**
     * Announces for accessibility only when the text actually changes, so repeating the same
     * address is silent; the text is set either way.
     */
    override fun showAddress(address: String) {
        val currentAddress = addressEditText?.text?.toString()
        if (currentAddress != address) {
            addressEditText?.announceForAccessibility(address)
        }
        addressEditText?.setText(address)
    }

    /**
     * Converts meters to a slider step and clamps it to 0..max. With min 150 and interval 50, a
     * radius of 400 gives (400-150)/50 = 5, and a radius of 100 gives -1, clamped to 0.
     */
    fun setGeofenceProgress(radius: Int) {
        var progress: Int = WhereUtil.roundToInt((radius - minRadius).toFloat() / radiusInterval)
        progress = Math.max(progress, 0)
        geofenceSlider.run {
            setProgress(Math.min(progress, getMax()))
        }
    }

    /**
     * Code 4: Pair exits via exitEditing(false) and Later exits via exitEditing(true).
     */
    override fun showOnboardingComplete() {
        dialogBuilder()
                .setTitle(R.string.place_onboarding_success_title)
                .setMessage(R.string.place_onboarding_success_subtitle)
                .setRequestCode(4)
                .setPositiveButton(R.string.pair)
                .setNegativeButton(R.string.literal_later)
                .setCancelable(false)
                .show()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_edit_place, container, false)
    }

    override fun showNotificationSettings(model: PlaceNotificationViewModel, isEditMode: Boolean) {
        //nothing to do here.
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            saveLocation()
            return true
        }
        return false
    }

    /**
     * Binds every view reference used by the other callbacks, so it must run before onAttach or
     * any presenter callback touches them.
     */
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        placeNameEditText = view.findViewById(R.id.edit_text_place_name)
        placeNameLayout = view.findViewById(R.id.edit_text_place_name_layout)
        addressEditText = view.findViewById(R.id.edit_text_place_address)
        addressLayout = view.findViewById(R.id.edit_text_place_address_layout)
        centerButton = view.findViewById(R.id.button_center)
        addPlaceIndicator = view.findViewById(R.id.map_add_place_view)
        geofenceSlider = view.findViewById<View>(R.id.seek_geofence_size) as BaseSliderRow
        centerButton?.setOnClickListener {
            presenter.centerOnDeviceLocation()
        }
        // One watcher serves both fields: saving is enabled only while both the name and address
        // fields have text.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val disable = placeNameEditText?.text.isNullOrEmpty() || addressEditText?.text.isNullOrEmpty()
                saveButtonEnabled = !disable
            }
        }
        placeNameEditText?.addTextChangedListener(textWatcher)
        addressEditText?.addTextChangedListener(textWatcher)

        // Set up the banner
        bannerRouter = getChildRouter(view.findViewById(R.id.banner_container))
        // Sets the banner only on a fresh child router, so a recreated view keeps its existing
        // banner. No banner is added when userId is null.
        if (!bannerRouter.hasRootController()) {
            userId?.let { dependentId ->
                val controller = LocationBannerView.newInstance(dependentId,
                    BaseAnalytics.SOURCE.LOCATION_ALERTS.name)
                bannerRouter.setRoot(RouterTransaction.with(controller))
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_save)?.apply {
            isEnabled = saveButtonEnabled
        }
    }

    /**
     * Only a successful result for the address request is handled, and an extra that is not a
     * GeocodeAddress is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ADDRESS_REQUEST_CODE -> {
                    (intent?.getSerializableExtra("stallone.ADDRESS_EXTRA") as? GeocodeAddress)?.let { address ->
                        // The next camera move comes from this address selection, so it must not update the location
                        pendingCameraUpdate = false

                        // Update the map view directly
                        val location = address.let { LatLon(it.latitude, address.longitude) }

                        // When the map is ready, the address goes to the presenter and the camera
                        // centers on it. Otherwise it is stashed until onAttach.
                        if (isMapReady) {
                            presenter.onAddressSelected(address)
                            addressEditText?.setText(address.addressWithCityState)

                            mapProvider.getCameraController()?.apply {
                                centerOn(location)
                            }
                        } else {
                            pendingAddress = address
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first camera move sets lastZoom. Any later move at a different zoom unfixes the
     * radius set by setInitialView, letting the indicator resize.
     */
    override fun onCameraMoved(cameraState: CameraState) {
        if (lastZoom == -1f) {
            lastZoom = cameraState.zoom
        }
        if (lastZoom != cameraState.zoom) {
            addPlaceIndicator?.fixedRadius = false
        }

        addPlaceIndicator?.onCameraStateChanged(cameraState)

        // Reports the camera position only when no suppression is pending and the settle window
        // has passed.
        if (pendingCameraUpdate && hasCameraSettled) {
            presenter.onMapMoved(cameraState.position)
        }

        // Re-arms reporting, so each clear of the flag suppresses exactly one move.
        pendingCameraUpdate = true
    }

    override fun showNavigationAction(action: Action<*>) {
        showAction(action)
    }

    /**
     * Routes positive buttons by request code: 1 deletes, 2 and 3 continue saving, 5 returns to
     * editing, and 4 exits without the skip-pairing dialog.
     */
    override fun onDialogButtonPressed(tag: Int) {
        super.onDialogButtonPressed(tag)
        when (tag) {
            1 -> {
                saveButtonEnabled = false
                presenter.deletePlace()
            }
            2,
            3 ->
                // Ok on tamper / not active dialog
                presenter.savePlace()

            5 ->
                // Back on overlap dialog, so enable save again
                saveButtonEnabled = true

            4 ->
                exitEditing(false)
        }
    }

    /**
     * Negative buttons: 5 saves despite the overlap and 4 exits with the skip-pairing flag.
     */
    override fun onNegativeButtonClicked(tag: Int) {
        when (tag) {
            5 ->
                presenter.savePlace()
            4 ->
                exitEditing(true)
        }
    }

    /**
     * An AddPlaceActivity host gets the presenter's result code with the place id and name, then
     * finishes. Other hosts navigate to the dashboard.
     */
    override fun showPlaceSaved(place: Place, result: Int) {
        Log.i("Finished place ${place.name} with result $result")
        if (requireActivity() is AddPlaceActivity) {
            val data = Intent()
            data.putExtra("stallone.PLACE_ID", place.id)
            data.putExtra("stallone.PLACE_NAME", place.name)
            activity?.setResult(result, data)
            finish()
        } else {
            showAction(DashboardAction(false))
        }
    }

    override fun showError(throwable: Throwable?, displayName: String?) {
        // A null throwable only clears the error state.
        if (throwable == null) return
        // Re-enables saving so the user can retry after the error dialog.
        saveButtonEnabled = true

        // A null or empty name falls back to "Name" for the name-exists title.
        var displayName = displayName
        if (displayName.isNullOrEmpty()) {
            displayName = "Name"
        }

        var message = R.string.place_error
        var title = getString(R.string.error_title)

        // A duplicate place name gets its own title and message; every other error shows the
        // generic place error.
        if (throwable is EntityAlreadyExistsException) {
            message = R.string.place_error_name_exists
            title = formatString(R.string.place_name_exists_title, displayName)
        }

        dialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun setupActionBar(toolbar: View) {
        super.setupActionBar(toolbar)
        actionBar?.setHomeActionContentDescription(getString(R.string.edit_place_close_content_description))
    }

    /**
     * Request code 5 matches the one used by requestLocationPermission.
     */
    override fun onPermissionsGranted(requestCode: Int) {
        when (requestCode) {
            5 -> presenter.onLocationPermissionGranted()
        }
    }

    override fun shouldShowDivider(): Boolean {
        return true
    }

    override fun shouldShowUpArrow(): Boolean {
        return true
    }

    override fun onNotificationSettingChanged(setting: PlaceNotificationSetting) {
        presenter.onNotificationSettingChanged(setting)
    }

    /**
     * Stores the presenter's range and rebuilds the slider. With min 150, max 1000 and interval
     * 50, the slider gets 850/50 = 17 steps.
     */
    override fun setRadiusRange(minValue: Int, maxValue: Int, interval: Int) {
        minRadius = minValue
        radiusInterval = interval
        maxRadius = maxValue
        Log.i("min " + minValue + " max " + maxValue + " interval " + interval)
        geofenceSlider.setMax(WhereUtil.roundToInt((maxValue - minValue).toFloat() / interval))
        geofenceSlider.setMaxValueText(LengthUnitsHelper.formatRadius(maxValue, requireActivity()))
        geofenceSlider.setLabelProvider { progress ->
            LengthUnitsHelper.formatRadius(getRadiusForProgress(progress), requireActivity())
        }
        // Each slider change resizes the indicator and zooms the camera around the marker to fit
        // the new radius.
        geofenceSlider.setOnChangeListener { _, progress ->
            val value = getRadiusForProgress(progress)
            Log.d("progress=$progress -> $value")
            addPlaceIndicator?.let { indicator ->
                indicator.radiusMeters = value.toFloat()
                mapProvider.getCameraController()?.apply {
                    stopAnimation()
                    setAutoZoomPadding(1000f)
                    zoomToRadius(indicator.markerPosition, value.toDouble())
                }
            }
        }
        // Starts the slider at step 0, the minimum radius.
        setGeofenceProgress(minValue)
    }

    // The last slider step always maps to the maximum radius, even when the range is not a multiple of the interval
    private fun getRadiusForProgress(progress: Int): Int {
        return if (progress == geofenceSlider.getMax()) {
            maxRadius
        } else {
            progress * radiusInterval + minRadius
        }
    }
}
