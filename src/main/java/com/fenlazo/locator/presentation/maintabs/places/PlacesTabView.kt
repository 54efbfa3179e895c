/*
 * Shows one user's places as a list inside a toolbar screen. It also offers an add-place button
 * and hosts a location banner in a child router. The presenter drives the screen through the
 * contract's view methods. Clicks, menu actions, dialog results and activity results are passed
 * back to the presenter. Three pieces of state connect these calls: listItemMode, the lazily
 * created adapter, and selectedPlace. selectedPlace is kept from the delete dialog opening until
 * its result arrives. createView must run before updateListItemMode, because only createView
 * assigns the lateinit button fields.
 */
package com.fenlazo.locator.presentation.maintabs.places

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.AnchoredButton
import com.google.android.gms.common.util.Strings
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceSource
import com.fenlazo.locator.presentation.map.banner.LocationBannerView
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.extensions.getNotificationSettingsIntent
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.util.ui.ViewUtils

import com.bluelinelabs.conductor.RouterTransaction

/**
 * The class is open so that subclasses can replace the row adapter through createAdapter.
 * Everything else is inherited unchanged.
 */
open class PlacesTabView : BaseToolbarController<PlacesTabContract.View, PlacesTabContract.Presenter>,
        PlacesTabContract.View {
    /**
     * recyclerView, noPlaceImage and adapter are nullable because onDestroyView clears them. Calls
     * that arrive after that point skip their view work.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Only one of these two lateinit buttons is assigned, chosen by newDesignEnabled in
     * createView. Code that touches them must check the same flag.
     */
    private lateinit var addPlaceButton: Button
    private lateinit var addPlaceAnchoredButton: AnchoredButton
    private var noPlaceImage: View? = null
    private var adapter: PlacesAdapter? = null
    /**
     * Holds the place between showDeletePlaceConfirmation and onDialogResult, which clears it after every call.
     */
    private var selectedPlace: Place? = null
    /**
     * Shown as the toolbar subtitle and passed to the adapter and to MoreInfoView.
     */
    protected val userName: String
    /**
     * Supplies the user id to the Dagger injector and to every AddPlaceActivity intent.
     */
    private val userIdModule: UserIdModule
    /**
     * Decides which toolbar menu getMenuResource returns, and which mode a newly created adapter
     * starts in.
     */
    private var listItemMode: ListItemMode = ListItemMode.SwitchMode

    /**
     * Both values are written to the args bundle, so the Bundle constructor is the single place
     * that reads them.
     */
    constructor(userId: String, displayName: String) : this(BundleBuilder()
            .putString(USER_ID, userId)
            .putString(USER_NAME, displayName)
            .build()
    )

    /**
     * Reads back the two keys that the other constructor writes.
     */
    constructor(args: Bundle) : super(args) {
        userName = WhereUtil.requireString(args, USER_NAME)
        userIdModule = UserIdModule(WhereUtil.requireString(args, USER_ID))
    }

    /**
     * Finds the list views and wires whichever add button the design flag selects. Both buttons
     * forward to presenter.onAddPlaceClicked.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_places_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        noPlaceImage = view.findViewById(R.id.no_place_image)

        if (ClientFlags.provider.get().newDesignEnabled) {
            addPlaceAnchoredButton = view.findViewById(R.id.add_place_anchored_button)
            addPlaceAnchoredButton.apply {
                setPrimaryButtonOnClickListener {
                    presenter.onAddPlaceClicked()
                }
            }
        } else {
            addPlaceButton = view.findViewById(R.id.add_place_button)
            addPlaceButton.apply {
                setOnClickListener {
                    presenter.onAddPlaceClicked()
                }
            }
        }
        // A freshly created view always starts in SwitchMode, whatever mode the previous view was
        // in.
        listItemMode = ListItemMode.SwitchMode
        return view
    }

    /**
     * Builds the Dagger component generated from Injector. SdkProvisions and userIdModule are its
     * inputs.
     */
    override fun createPresenterInstance(): PlacesTabContract.Presenter {
        return DaggerPlacesTabView_Injector
                .Builder()
                .setSdkProvisions(SdkProvisions.get())
                .setUserIdModule(userIdModule)
                .build()
                .presenter()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Release the references to the destroyed view tree.
        adapter = null
        recyclerView = null
        noPlaceImage = null
    }

    /**
     * The adapter is created on the first call, using the current listItemMode, and reused on
     * later calls. Toggling setHasOptionsMenu off and back on makes the toolbar ask
     * getMenuResource again. That matters because the menu choice depends on the new item count.
     */
    override fun showPlaces(places: MutableList<PlaceViewModel>) {
        Log.d("currentMode = %s, was = %s", getListItemMode(), getListItemMode())
        if (adapter == null) {
            adapter = createAdapter(presenter, userName, getListItemMode())
            recyclerView?.adapter = adapter
        }

        adapter?.notifyItemRangeChanged(0, if (places.isEmpty()) 0 else places.size + 1)

        adapter?.setItems(places)
        //Update menu item
        setHasOptionsMenu(false)
        setHasOptionsMenu(true)
    }

    /**
     * The edit or done menu appears only when placesEditEnabled is set and the adapter holds more
     * than one item. For example, an itemCount of 1, or no adapter yet, falls through to the base
     * menu.
     */
    override fun getMenuResource(): Int {
        if (ClientFlags.provider.get().placesEditEnabled && (adapter?.itemCount ?: 0) > 1) {
            return when (getListItemMode()) {
                ListItemMode.SwitchMode -> R.menu.menu_editbutton
                ListItemMode.DeleteMode -> R.menu.menu_donebutton
            }
        }
        return super.getMenuResource()
    }

    override fun getSubTitle(): String? {
        return userName
    }

    override fun getTitle(): String? {
        return getString(R.string.location_alerts_item_title)
    }

    /**
     * Resets the mode to SwitchMode before leaving the screen. The null place-id argument marks
     * this launch as an add. Request code 2 lets onActivityResult recognise the result.
     */
    override fun navigateToAddPlace() {
        listItemMode = ListItemMode.SwitchMode
        startActivityForResult(AddPlaceActivity.newIntent(
                activity,
                userIdModule.getUserId(),
                AddPlaceSource.PLACES_AND_ALERTS.eventValue,
                null,
                null,
                true,
                null,
                null,
                false), REQUEST_CODE_ADD_PLACE_FROM_PLACE_LIST)
    }

    /**
     * Branches on the two request codes that this class's dialogs pass to setNegativeButton.
     * selectedPlace is cleared for any code, so a later dialog result can never delete an earlier
     * place.
     */
    override fun onDialogResult(requestCode: Int) {
        super.onDialogResult(requestCode)
        if (requestCode == REQUEST_CODE_REDIRECT_TO_NOTIFICATION) {
            activity?.apply {
                startActivity(getNotificationSettingsIntent())
            }
        } else if (requestCode == REQUEST_CODE_DELETE_PLACE_CONFIRM) {
            Log.d("delete place confirmed")
            selectedPlace?.apply {
                presenter.deletePlace(this)
            }
        }
        selectedPlace = null
    }

    /**
     * Pushes the places info screen onto this controller's router.
     */
    override fun showMoreInfo() {
        pushController(MoreInfoView(MoreInfoContent.PLACES, userName))
    }

    /**
     * Uses the same intent as navigateToAddPlace, except that placeId fills the slot where add
     * passes null. Request code 4 ties a place-deleted result back to this launch.
     */
    override fun navigateToEditPlace(placeId: String, userId: String) {
        listItemMode = ListItemMode.SwitchMode
        startActivityForResult(
                AddPlaceActivity.newIntent(
                        activity,
                        userIdModule.getUserId(),
                        AddPlaceSource.PLACES_AND_ALERTS.eventValue,
                        null,
                        placeId,
                        true,
                        null,
                        null,
                        false
                ),
                REQUEST_CODE_PLACE_EDITED_FROM_PLACE_LIST
        )
    }

    /**
     * Returns false for every item, including the handled edit and done actions.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> presenter.onEditClicked()
            R.id.action_done -> presenter.onDoneClicked()
        }
        return false
    }

    /**
     * The presenter hears about an addition only when three things hold. The result is RESULT_OK,
     * the request code is 2, and the returned place id extra is non-blank. An OK result with an
     * empty or whitespace id does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_PLACE_FROM_PLACE_LIST &&
                    !Strings.isEmptyOrWhitespace(data?.getStringExtra("stallone.PLACE_ID"))) {
                presenter.onPlaceAdded()
            }
        }
        // 31 is the result code of a place deleted from the edit screen
        if (resultCode == 31 && requestCode == REQUEST_CODE_PLACE_EDITED_FROM_PLACE_LIST) {
            val placeDeletedMessage = requireResources().getString(R.string.place_deleted_toast, data?.getStringExtra("stallone.PLACE_NAME"))
            // The place-deleted message goes to a snackbar under the new design and to a long
            // toast otherwise.
            if (ClientFlags.provider.get().newDesignEnabled) {
                showSnackbar(placeDeletedMessage, 0).show()
            } else {
                Toast.makeText(activity, placeDeletedMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The banner goes into a child router bound to banner_container.
     */
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        val bannerContainerRouter = getChildRouter(view.findViewById<ViewGroup>(R.id.banner_container))

        // The root is set only when the router has none. This stops a second banner from being
        // stacked when the view is recreated with a restored router.
        if (!bannerContainerRouter.hasRootController()) {
            val userId = userIdModule.getUserId()
            val locationBannerController = LocationBannerView.newInstance(userId, BaseAnalytics.SOURCE.LOCATION_ALERTS.name)
            bannerContainerRouter.setRoot(RouterTransaction.with(locationBannerController))
        }
    }

    override fun showTurnOnNotificationsDialog() {
        createDialog()
                .setTitle(R.string.turn_on_notifications_title)
                .setMessage(R.string.turn_on_notifications_message)
                .setPositiveButton(R.string.settings_notif_permissions_dialog_btn_positive)
                .setNegativeButton(R.string.settings_notif_permissions_dialog_btn_negative, REQUEST_CODE_REDIRECT_TO_NOTIFICATION)
                .show()
    }

    /**
     * Must run after createView with the same newDesignEnabled value, because only that flag's
     * button field is initialized. The mode is stored even when the adapter is null, so that
     * showPlaces and getMenuResource pick it up later.
     */
    override fun updateListItemMode(mode: PlacesTabView.ListItemMode, displayAddPlaceButton: Boolean, showNoUserImage: Boolean) {
        noPlaceImage?.let {
            ViewUtils.setVisible(showNoUserImage, it)
        }
        if (ClientFlags.provider.get().newDesignEnabled) {
            addPlaceAnchoredButton.apply {
                ViewUtils.setVisible(displayAddPlaceButton, this)
            }
        } else {
            addPlaceButton.apply {
                ViewUtils.setVisible(displayAddPlaceButton, this)
            }
        }
        this.listItemMode = mode
        adapter?.apply {
            setCurrentMode(mode)
        }
    }

    override fun showDeletePlaceConfirmation(place: Place) {
        // Stored before the dialog opens so that the confirmation in onDialogResult can find it.
        selectedPlace = place
        createDialog()
                .setTitle(R.string.place_list_delete_dialog_title)
                .setMessage(R.string.place_list_delete_confirmation_message)
                .setPositiveButton(R.string.place_list_delete_button)
                .setNegativeButton(R.string.place_list_delete_cancel_button, REQUEST_CODE_DELETE_PLACE_CONFIRM)
                .show()
    }

    private fun getListItemMode(): ListItemMode {
        return listItemMode
    }

    /**
     * This is the hook that subclasses override to supply a different PlacesAdapter. It is called
     * once per adapter creation in showPlaces.
     */
    open fun createAdapter(presenter: PlacesTabContract.Presenter, username: String, currentMode: ListItemMode): PlacesAdapter {
        return PlacesAdapter(presenter, username, currentMode)
    }

    /**
     * SwitchMode pairs with the edit menu and DeleteMode with the done menu in getMenuResource.
     */
    enum class ListItemMode {
        DeleteMode, SwitchMode
    }

    /**
     * Dagger generates DaggerPlacesTabView_Injector from this interface, and that is used in
     * createPresenterInstance.
     */
    @ActivityScope
    interface Injector {
        fun presenter(): PlacesTabPresenter
    }

    /**
     * USER_ID and USER_NAME are the args keys. Codes 1 and 3 identify dialog results; codes 2 and
     * 4 identify AddPlaceActivity results.
     */
    companion object {
        private const val USER_ID = "USER_ID"
        private const val USER_NAME = "UserName"
        private const val REQUEST_CODE_REDIRECT_TO_NOTIFICATION = 1
        private const val REQUEST_CODE_ADD_PLACE_FROM_PLACE_LIST = 2
        private const val REQUEST_CODE_DELETE_PLACE_CONFIRM = 3
        private const val REQUEST_CODE_PLACE_EDITED_FROM_PLACE_LIST = 4
    }
}
