package com.fenlazo.ring.commons.base

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.MenuRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.snackbar.Snackbar
import com.fenlazo.ring.common.locator.rx2.Stateful
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.dialog.CustomViewDialogFragment
import com.fenlazo.ring.commons.base.dialog.FullScreenDialogBuilder
import com.fenlazo.ring.commons.base.dialog.FullScreenDialogFragment
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.DefaultDialogBuilder
import com.fenlazo.ring.commons.ui.DialogListener
import com.fenlazo.ring.commons.ui.ShadowBehavior
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.NestedAction
import io.reactivex.functions.Consumer
import kotlinx.android.extensions.LayoutContainer
import com.avast.android.ui.dialogs.BaseDialogBuilder
import com.avast.android.ui.dialogs.BottomSheetDialogFragment
import com.hannesdorfmann.mosby.conductor.mvp.MvpConductorDelegateCallback
import com.hannesdorfmann.mosby.conductor.mvp.MvpConductorLifecycleListener

/**
 * A base ConductorController class, using Mosby MVP
 *
 * @param <V> View type that must implement methods declared by common [View] derived [ConductorContract] implementations.
 * @param <P> Presenter type that must implement methods declared by common [Presenter] implementations.
 */

@Suppress("TooManyFunctions")
abstract class BaseViewController<V : ConductorContract.View, P : ConductorContract.Presenter<V>>(bundle: Bundle?,
                                                                                                  private val statefulAdapter: StatefulAdapter,
                                                                                                  private val permissionsDelegate: PermissionsRequestorDelegate) :
        RestoreViewOnCreateController(bundle), Stateful by statefulAdapter, PermissionsRequestor by permissionsDelegate,
        DialogMethods, SnackBarMethods, LayoutContainer, ConductorContract.View {

    constructor() : this(null)
    constructor(bundle: Bundle?) : this(bundle, StatefulAdapter(), PermissionsRequestorDelegate())


    /**
     * Reading this before it is set throws UninitializedPropertyAccessException. The view
     * callbacks and onProgressCancelled use it directly.
     */
    lateinit var presenter: P

    val disposables = LifecycleAwareDisposableContainer()
    var overlayLayout: CoordinatorLayout? = null

    /**
     * Creates the presenter of this controller.
     */
    abstract fun createPresenterInstance(): P

    var hasBackPressed = true

    /**
     * Creates the view of this controller.
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup): View

    inner class OnViewCreatedListenerDelegator : Controller.LifecycleListener() {
        /**
         * View state handed to [onViewCreated] once the view has been created.
         */
        var savedViewState: Bundle? = null

        /**
         * Hands the state stored by onCreateView to onViewCreated, so that field must be set
         * before this callback runs.
         */
        override fun postCreateView(controller: Controller, view: View) {
            this@BaseViewController.onViewCreated(view, savedViewState)
            this@BaseViewController.onViewCreated(view)
            this@BaseViewController.setupViews(view)
            attachBanner(view)
            this@BaseViewController.onViewReady(view, savedViewState)
        }
    }

    // region Lifecycle
    private val viewCreatedDelegator: OnViewCreatedListenerDelegator = OnViewCreatedListenerDelegator()

    /**
     * Registered once per instance, so these listeners follow this controller for its whole life.
     * The view-created delegator reads the state stored by onCreateView.
     */
    init {
        // Registers the MVP, view-created and disposable lifecycle listeners in this order.
        addLifecycleListener(ConductorLifecycleListener())
        addLifecycleListener(viewCreatedDelegator)
        addLifecycleListener(disposables)

        permissionsDelegate.init(this,
                { permissions, requestCode -> requestPermissions(permissions, requestCode) },
                { requestCode, permissions -> notifyWhenRequestPermission(requestCode, *permissions) })
    }

    open fun onViewCreated(view: View, savedViewState: Bundle?) {}

    /** After [onViewCreated]: the screen fills its views and sets their listeners. */
    open fun setupViews(view: View) {}

    /** After [onViewCreated]: a screen with a banner puts it in its view here. */
    open fun attachBanner(view: View) {}

    /** The view is made and bound (after [onViewCreated]); screens finish setting it up here. */
    open fun onViewReady(view: View, savedViewState: Bundle?) {
        onViewReady(view)
    }

    open fun onViewReady(view: View) {}

    /** Called on each attach: screens announce themselves or set their accessibility texts here. */
    open fun setupAccessibility(view: View) {}

    /** The screen is shown again after the screen above it was popped. */
    open fun onDisplayed() {}

    /** The view is being destroyed: screens drop the references they hold to its views here. */
    open fun releaseViews(view: View) {}

    /** The view is created (the form without the saved view state). */
    open fun onViewCreated(view: View) {}

    /** The view is attached (shown); called on each attach, after the presenter has it. */
    open fun onViewShown(view: View) {}

    /** The view is being destroyed: screens drop the references they hold to it here. */
    open fun onViewDestroyed(view: View) {}

    inner class ConductorCallback : MvpConductorDelegateCallback<V, P> {
        /**
         * The cast is unchecked because of erasure. A subclass that doesn't implement V only fails
         * later, where V's own members are used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getMvpView(): V = this@BaseViewController as V

        /**
         * Returns null rather than touching the lateinit property, so callers can test for a
         * presenter without an exception.
         */
        override fun getPresenter(): P? {
            return if (this@BaseViewController::presenter.isInitialized) {
                presenter } else {
                null }
        }

        /**
         * Builds a new presenter on every call. Nothing here caches it; setPresenter stores it.
         */
        override fun createPresenter(): P {
            return createPresenterInstance()
        }

        override fun setPresenter(presenter: P) {
            this@BaseViewController.presenter = presenter
        }
    }

    inner class ConductorLifecycleListener : MvpConductorLifecycleListener<V, P>(ConductorCallback()) {
        /**
         * Only a NullPointerException is logged and dropped here. Any other exception from the
         * superclass still propagates.
         */
        override fun preDestroy(controller: Controller) {
            try {
                super.preDestroy(controller)
            } catch (npe: NullPointerException) {
                Log.e(npe, "Silently swallowing NPE from mosby/conductor")
            }
        }
    }

    var finishOnProgressCancel = false

    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // The view must exist before wrapping. When wrapping happens, overlayLayout is set as a
        // side effect.
        var view= createView(inflater, container)
        view = onLayoutInflated(view) ?: view
        // Wrap the view with a CoordinatorLayout if the network check is enabled
        if (isNetworkCheckEnabled()) {
            view = wrapWithCoordinatorLayout(view)
        }
        // Has to run after the optional wrap. Otherwise overlayLayout would still be null, or left
        // over from an earlier view.
        statefulAdapter.onCreateView(view, overlayLayout,isProgressCancellable(), ::getProgressIndicatorBgColor, ::onProgressCancelled)
        // Stored for the view-created listener, which passes it on to onViewCreated.
        viewCreatedDelegator.savedViewState = savedViewState
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.onViewAttached()
        // The controller started: presenters that load on start (BasePresenter.onStart) begin here.
        (presenter as? BasePresenter<*>)?.onStart()
        setupAccessibility(view)
        onViewShown(view)
        onShow()
        onViewAttached(view)
    }

    /** The view is attached (each time). */
    open fun onViewAttached(view: View) {}

    /** The view is detached (each time). */
    open fun onViewDetached(view: View) {}

    /** The screen is shown (each attach, the first one included). */
    open fun onShow(): Boolean = true

    override fun onDestroyView(view: View) {
        statefulAdapter.onAttach()
        releaseViews(view)
        onViewDestroyed(view)
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.onViewDetached()
        disposeOnDetach()
        onViewDetached(view)
        onViewHidden(view)
    }

    /** The view is hidden (detached); called on each detach. */
    open fun onViewHidden(view: View) {}

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        if (changeType == ControllerChangeType.POP_ENTER) {
            onDisplayed()
        }
        if (changeType.isEnter) {
            onViewShown()
        }
    }

    private val detachDisposables = io.reactivex.disposables.CompositeDisposable()

    /** Disposed of when the view detaches (see [disposeOnDetach]). */
    fun <T : io.reactivex.disposables.Disposable> T.disposeOnDetach(): T {
        detachDisposables.add(this)
        return this
    }

    /** Disposes of the subscriptions registered with [disposeOnDetach] so far. */
    fun disposeOnDetach() {
        detachDisposables.clear()
    }

    /** The screen's state ([Stateful.State] ordinal) changed; screens that refresh on it override this. */
    open fun onStateChanged(state: Int) {}

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (::presenter.isInitialized && isAttached) {
            (presenter as? BasePresenter<*>)?.onResumed()
        }
    }


    /**
     * wrapWithCoordinatorLayout wraps a view with coordinatorLayout and then this returns new wrapped view.
     * @param view the View that needs to be wrapped.
     */
    protected open fun wrapWithCoordinatorLayout(view: View) : View {
        // Replaces any earlier overlay, so it always refers to the latest wrapped view.
        overlayLayout =  CoordinatorLayout(view.context)
        // Gives the view MATCH_PARENT params when it has none, so the copy below has something to
        // copy.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The wrapper copies the child's params, so it fills the same space the child would have.
        overlayLayout!!.layoutParams = ViewGroup.LayoutParams(view.layoutParams)
        overlayLayout!!.addView(view)
        return overlayLayout!!
    }

    fun getShadowProxyForView(tag: Int): ShadowProxyView? {
        // Returns null when there is no overlay, such as when the network check is off, or when no
        // view carries the tag.
        return overlayLayout?.findViewWithTag<ShadowProxyView>(tag)
    }

    /**
     * Adds a shadow proxy for the given view to the overlay layout, if there is one.
     */
    fun addShadowProxyView(view: View?) {
        if (view != null) {
            // Does nothing when the view is null or there is no overlay.
            overlayLayout?.addView(ShadowProxyView.Builder()
                    .setBackgroundAttrs(android.R.attr.windowBackground, R.attr.colorSurface)
                    .setElevationAttr(R.attr.uiAnchoredButtonsElevation)
                    .setScrollDirection(ShadowBehavior.ScrollDirection.BOTTOM)
                    .build(view))
        }
    }


    /**
     * @see Activity.onCreateOptionsMenu
     */
    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first, so inflating again does not duplicate items.
        menu.clear()
        inflater.inflate(getMenuResource(), menu)
    }


    /**
     * Menu resource inflated in [onCreateOptionsMenu].
     */
    @MenuRes
    open fun getMenuResource() = R.menu.empty

    /** The menu is about to show; screens that look up or change its items override this. */
    open fun onPrepareMenu(menu: Menu) {}

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        onPrepareMenu(menu)
        updateMenuVisibility(menu)
    }

    /** The menu is about to show: a screen shows or hides its items here. */
    open fun updateMenuVisibility(menu: Menu) {}

    /** A menu item was chosen; a screen returns true when it handled it. */
    open fun onMenuItemSelected(item: MenuItem): Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean = onMenuItemSelected(item) || super.onOptionsItemSelected(item)

    /** The view [createView] made; a screen may hand back another view to use instead (null keeps it). */
    open fun onLayoutInflated(inflatedLayout: View): View? = inflatedLayout

    /**
     * Override if the progress indicator should be cancellable.
     * @return
     */
    open fun isProgressCancellable() : Boolean{
        return false
    }

    /**
     * Override if we need custom  progress indicator color.
     */
    @ColorRes
    open fun getProgressIndicatorBgColor () : Int{
        return R.color.background_dim
    }

    /**
     * On progress cancelled. Clears the error message and notifies the presenter.
     */
    protected open fun onProgressCancelled(dialogInterface: DialogInterface) {
        // Passing null clears the current error message.
        showErrorMessage(null)
        presenter.onProgressCancelled()
        // Leaves the screen only when setNavigateBackOnProgressCancel(true) was called earlier.
        if (finishOnProgressCancel) {
            closeScreen()
        }
    }

    override fun setNavigateBackOnProgressCancel(value: Boolean) {
        finishOnProgressCancel = value
    }

    override fun showMessage(title: CharSequence, message: CharSequence) {
        createDialog()
            .setMessage(message)
            .setTitle(title)
            .setCancelable(true)
            .setPositiveButton(R.string.ok)
            .show()
    }

    override fun showToast(message: CharSequence) {
        createDialog()
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.ok)
            .show()
    }

    open fun showMessageResource(message: Int) {
        // With no activity attached, an empty string is shown.
        showToast(activity?.resources?.getString(message) ?: "")
    }

    open fun showMessageResources(title: Int, message: Int) {
        val mTitle =
            activity?.resources?.getString(title) ?: ""
        val mMessage =
            activity?.resources?.getString(message) ?: ""
        showMessage(mTitle, mMessage)
    }

    /**
     * Controller is not tied to activity. So there is no concept of going back to previous view
     * and host activity using activities backstack to do that.
     *
     * Additionally there are three scenarios here.
     * 1. Just one controller on the activity. In this scenario new activity invocation and
     *      closing current activity is way to go back.
     * 2. There is a backstack managed in router itself, which is used for moving to the
     *      previously displayed controller.
     * 3. There are child-routers(if child controller uses addChildController) which have their own backstack.
     *
     * To handle all three scenarios, this method is needed.
     *
     */
    fun hasPreviousScreen(): Boolean {
        // A non-root activity can always go back to the activity under it in the task.
        if (activity?.isTaskRoot == false) {
            return true
        }
        val routerBackStackSize = router.backstackSize
        // Each child router adds its value minus one, floored at zero. Example: router.backstackSize = 1 and
        // child values 3 and 0 give 1 + 2 + 0 = 3, which is over 1, so the result is true.
        val childRouterBackstackSizeTotal = childRouters.sumBy { maxOf(it.backstackSize - 1, 0) }

        if ((routerBackStackSize + childRouterBackstackSizeTotal) > 1) {
            return true
        }
        val parentController = parentController
        // Only BaseViewController parents are asked. Any other parent type ends the search with
        // false.
        if (parentController is BaseViewController<*, *>) {
            return parentController.hasPreviousScreen()
        }
        return false
    }

    /**
     * Leaves this screen: pops it from its router, or closes the activity when it is the router's only screen.
     */
    open fun navigateBack() {
        if (router.backstackSize > 1) {
            router.popController(this)
        } else {
            activity?.finish()
        }
    }

    /** Pushes the controller on this screen's router. */
    /** Starts the activity the intent names. */
    fun navigateTo(intent: android.content.Intent) = startActivity(intent)

    open fun navigateTo(controller: Controller) {
        router.pushController(AnimatedTransitionFactory.createTransaction(controller))
    }

    /**
     * Passes a transaction for the given Controller to the router.
     *
     * @param controller The Controller instance to be displayed
     */
    open fun pushController(controller: BaseViewController<*, *>) {
        router.pushController(AnimatedTransitionFactory.createTransaction(controller))
    }

    /**
     * Replaces the whole backstack of the router with the given Controller.
     */
    fun pushAndReplace(controller: BaseViewController<*, *>) {
        val transaction = AnimatedTransitionFactory.createTransaction(controller)
        // The new list holds only this transaction, so every earlier entry is dropped.
        router.setBackstack(listOf(transaction), transaction.pushChangeHandler())
    }

    fun replaceTopController(controller: BaseViewController<*, *>) {
        router.replaceTopController(AnimatedTransitionFactory.createTransaction(controller))
    }

    fun setWindowSoftInputMode(inputMode: Int) {
        // Throws IllegalStateException when no activity is attached.
        requireActivity().window.setSoftInputMode(inputMode)
    }
    // region Permissions

    open fun requestPermissionsAsync(requestCode: Int, vararg permissions: String): io.reactivex.Maybe<PermissionsRequestor.PermissionResults> {
        return permissionsDelegate.request(requestCode, *permissions)
    }

    override fun onPermissionsGranted(requestCode: Int) {
        // Stub permissions callback
    }

    override fun onPermissionsDenied(requestCode: Int) {
        // Stub permissions callback
    }

    override fun getPermissionView(requestCode: Int): View? {
        return null
    }

    /** Asks for [permissions]; the results come once the user has answered. */
    fun requestPermissionResults(requestCode: Int, vararg permissions: String) = requestPermissionsAsync(requestCode, *permissions)

    open fun notifyWhenRequestPermission(requestCode: Int, vararg permissions: String) {
    }

    /** The user answered the request [requestCode] for [permissions] (granted or not). */
    open fun onPermissionsResult(requestCode: Int, vararg permissions: String) {}

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionsResult(requestCode, *permissions)
    }

    // endregion

    // region Rx

    /**
     * Binds a disposable to the lifecycle of the current controller through [disposables].
     *
     * @receiver The disposable to be managed
     * @param T          The disposable type being managed
     * @return The disposable being managed
     */
    fun <T : io.reactivex.disposables.Disposable> T.disposeWithLifecycle(): T {
        // Returns the receiver, so the call can be chained where the disposable is created.
        autoClear(disposables)
        return this
    }

    // endregion

    // region DialogMethods
    override fun createDialog(): BaseDialogBuilder {
        // Throws AssertionError unless the host activity implements
        // DialogListener.DelegateActivity.
        val delegateActivity = activity as? DialogListener.DelegateActivity ?:
        throw AssertionError("Activity must implement " +
                "DialogListener.DelegateActivity to use dialogs in Views.")
        // Makes this controller the receiver of dialog callbacks such as onDialogDismissed. The
        // controller that created a dialog most recently replaces any earlier one.
        delegateActivity.currentDialogListener = this
        return DefaultDialogBuilder.make(activity!!,
                delegateActivity.dialogSupportFragmentManager).withTag(DEFFAULT_DIALOG_TAG)
    }

    open fun createBottomSheetDialog(): BaseDialogBuilder {
        val delegateActivity = activity as? DialogListener.DelegateActivity ?:
        throw AssertionError("Activity must implement " +
                "DialogListener.DelegateActivity to use dialogs in Views.")
        delegateActivity.currentDialogListener = this
        return BottomSheetDialogFragment.createBuilder(
            activity!!,
            delegateActivity.dialogSupportFragmentManager
        ).withTag(DEFFAULT_DIALOG_TAG_BOTTOM_SHEET)
    }

    open fun createFullScreenDialogBuilder(): FullScreenDialogBuilder {
        val delegateActivity = activity as? DialogListener.DelegateActivity ?:
        throw AssertionError("Activity must implement " +
                "DialogListener.DelegateActivity to use dialogs in Views.")
        delegateActivity.currentDialogListener = this
        return FullScreenDialogFragment.createBuilder(activity!!,
                delegateActivity.dialogSupportFragmentManager).withTag(DEFFAULT_DIALOG_TAG_FULL_SCREEN) as FullScreenDialogBuilder
    }

    /**
     * A dialog whose content is the view [createDialogView] makes for its request code.
     */
    fun customViewDialogBuilder(): BaseDialogBuilder {
        val delegateActivity = activity as? DialogListener.DelegateActivity ?:
        throw AssertionError("Activity must implement DialogListener.DelegateActivity to use dialogs in Views.")
        delegateActivity.currentDialogListener = this
        return CustomViewDialogFragment.createBuilder(activity!!, delegateActivity.dialogSupportFragmentManager)
                .withTag(DEFFAULT_DIALOG_TAG)
    }

    /** The content of a [customViewDialogBuilder] dialog (or one built with setCustomViewId); null for none. */
    open fun createDialogView(dialogId: Int): View? = null

    override fun onCreateCustomView(requestCode: Int): View? = createDialogView(requestCode)

    /** Takes down the dialog shown under [tag] (e.g. WhereUtil.showProgressDialog's), if it is showing. */
    fun dismissDialog(tag: String) {
        ((activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.findFragmentByTag(tag)
                as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }

    /** The positive button of a dialog this screen showed: the screen acts on it in [onDialogPositiveClick]. */
    override fun onPositiveButtonClicked(requestCode: Int) {
        onDialogPositiveClick(requestCode)
        onDialogPositive(requestCode)
        onPositiveDialogResult(requestCode)
    }

    override fun onNegativeButtonClicked(requestCode: Int) {
        onDialogNegativeClick(requestCode)
        onDialogNegative(requestCode)
        onNegativeDialogResult(requestCode)
    }

    override fun onDialogCancelled(requestCode: Int) = onDialogCancel(requestCode)

    /** By default the positive answer goes to [onDialogResult]. */
    open fun onDialogPositiveClick(requestCode: Int) = onDialogResult(requestCode)

    open fun onDialogNegativeClick(requestCode: Int) {}

    open fun onDialogCancel(requestCode: Int) {}

    open fun onDialogPositive(dialogId: Int) {}

    open fun onDialogNegative(dialogId: Int) {}

    open fun onDialogResult(requestCode: Int) = onDialogButtonClicked(requestCode)

    /** The positive button of the dialog shown under [buttonId] as its request code. */
    open fun onDialogButtonClicked(buttonId: Int) {}

    open fun onPositiveDialogResult(requestCode: Int) {}

    open fun onNegativeDialogResult(requestCode: Int) {}

    /** A plain error dialog with an OK button; it carries no request code. */
    open fun showErrorDialog(titleRes: Int, messageRes: Int) {
        createDialog().setTitle(titleRes).setMessage(messageRes).setPositiveButton(R.string.ok).show()
    }

    override fun onDialogDismissed(requestCode: Int) {
        // Only dialogs built with REQUEST_CODE_NETWORK_ERROR close the screen.
        // showNetworkErrorMessage sets no request code, so dismissing it leaves the screen open.
        if(requestCode == REQUEST_CODE_NETWORK_ERROR) {
            // If network dialog dismissed, close the screen.
            closeScreen()
        }
    }

    override fun onRequestCancelled(requestCode: Int) {
        if(requestCode == REQUEST_CODE_NETWORK_ERROR) {
            // If network dialog Cancelled, close the screen.
            closeScreen()
        }
    }

    // endregion

    override fun closeScreen() {
        // Cleared before the check, so it is false even when the activity is not finished.
        hasBackPressed = false
        if (!hasPreviousScreen() || !router.handleBack()) {
            activity?.finish()
        }
    }

    final override val containerView: View?
        get() = view

    val viewOrThrow: View
        get() = view ?: throw IllegalStateException("The Controller's View was null. Are you calling this too soon/late?")

    override fun makeSnackbar(view: View, text: CharSequence, duration: Int): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        // Anchors to the view tagged with the snackbar_anchor_view string. If no view has that
        // tag, the snackbar gets a null anchor.
        snackbar.anchorView = view.findViewWithTag(view.resources.getString(R.string.snackbar_anchor_view))
        return snackbar
    }

    override val rootView: View
        get() = activity?.findViewById<View>(android.R.id.content)?:throw IllegalStateException("The Controller's root view is null.")

    override fun getCurrentState(): Stateful.State {
        return statefulAdapter.currentState
    }

    /** Work [id] started; a [title] is shown as the screen's state message. Screens with their own progress override this. */
    open fun showProgress(id: String, title: String?) {
        title?.let { showStateMessage(it) }
    }

    /** Work [id] is done: the screen's state is restored. */
    open fun hideProgress(id: String) = restoreState()

    open fun hideProgress() = hideProgress("")

    /** Set once the screen has been shown (see [onViewShown]). */
    @JvmField var hasBeenShown = false

    /** The screen came into view, pushed or popped back to. */
    open fun onViewShown(): Boolean = true

    open fun restoreState() {
        statefulAdapter.restoreState()
    }

    open fun showStateMessage(message: String) {
        statefulAdapter.showStateMessage(message)
    }

    override fun showErrorMessage(message: String?) {
        statefulAdapter.showErrorMessage(message)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        statefulAdapter.showErrorMessage(title, message)
    }

    open fun showSnackbar(text: CharSequence, duration: Int) : Snackbar{
        return makeSnackbar(rootView, text, duration)
    }

    open fun showSnackbar(textResId: Int, duration: Int): Snackbar {
        return rootView.let { makeSnackbar(it, it.resources.getText(textResId), duration) }
    }


    /**
     * Run action on current activity.
     */
    open fun runOnActivity(action: Consumer<Activity>) {
        try {
            // Does nothing without an activity. Any exception from the action is logged and not
            // rethrown.
            activity?.let { action.accept(it) }
        } catch (e: Exception) {
            Log.e(e, "error running action")
        }
    }

    /** Starts the app the intent is for (dialer, maps ...); nothing happens when no app takes it. */
    fun launchIntent(intent: android.content.Intent) {
        try {
            activity?.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Log.e(e, "no app for %s", intent)
        }
    }

    /** Hands [consumer] the host activity (null while the view has none). */
    @Throws(Exception::class)
    open fun withActivity(consumer: Consumer<Activity>) = consumer.accept(activity)

    protected open fun isNetworkCheckEnabled() : Boolean{
        return ClientFlags.get().networkCheckEnabled
    }

    /** Leaves this screen, as [navigateBack]. */
    open fun goBack() = navigateBack()

    /** Tells the user there is no connection, as [showNetworkError]. */
    open fun noConnectionError() = showNetworkError()

    /** The anchored button casts its shadow over the content scrolled under it. */
    fun setupAnchoredButton(button: View?) = addShadowProxyView(button)

    override fun showNetworkError(){
        // With the flag off, a dialog carrying REQUEST_CODE_NETWORK_ERROR is shown, and dismissing
        // or cancelling it closes the screen. With the flag on, only a long snackbar is shown.
        if(!ClientFlags.get().networkCheckEnabled) {
            showNetworkErrorDialog()
        }
        else{
           Snackbar.make(rootView, R.string.no_network_message, Snackbar.LENGTH_LONG).show()
        }
    }
    private fun showNetworkErrorDialog() {
        createDialog()
            .setTitle(R.string.no_network_title)
            .setMessage(R.string.no_network_message)
            .setCancelable(true)
            .setPositiveButton(R.string.ok)
            .setRequestCode(REQUEST_CODE_NETWORK_ERROR)
            .show()
    }

    override fun showNetworkErrorMessage() {
        if (!ClientFlags.get().networkCheckEnabled) {
            createDialog()
                .setTitle(R.string.no_network_title)
                .setMessage(R.string.no_network_message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .show()
        } else {
            Snackbar.make(rootView, R.string.no_network_message, Snackbar.LENGTH_LONG).show()
        }
    }

    /*
    Convenience method and name mirrors android activity class to do the same
     */
    fun getString(resId: Int, vararg formatArgs: Any?): String {
        // Returns an empty string when the controller has no resources, for example when it is
        // detached. The two methods below do the same.
        return (if (formatArgs.isEmpty()) resources?.getString(resId) else resources?.getString(resId, *formatArgs)) ?: ""
    }

    fun getText(resId: Int): CharSequence {
        return resources?.getText(resId) ?: ""
    }

    fun formatString(resId: Int, vararg formatArgs: Any): String {
        return resources?.getString(resId, *formatArgs) ?: ""
    }

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String = formatString(resId, *formatArgs)

    companion object {

        /**
         * Held in the companion, so one provider serves every controller in the process.
         */
        private var navigatorProvider: dagger.Lazy<Navigator>? = null

        fun setNavigatorProvider(provider: dagger.Lazy<Navigator>) {
            // A second call throws IllegalArgumentException. The provider can be set only once.
            require (navigatorProvider == null) {
                "Navigator already set."
            }

            navigatorProvider = provider
        }

        private val navigator: Navigator
            get() {
                // The provider is asked on each access, so navigation throws IllegalStateException
                // until setNavigatorProvider has run.
                val provider = navigatorProvider ?: throw IllegalStateException("Navigator is not set.")
                return provider.get()
            }
    }

    /**
     * Helper for getting resources. Throws an exception if it's not present. Use this for required resources.
     */
    val requireResources
        get() = resources ?: throw IllegalStateException("Resources are null in $this")

    fun requireResources(): android.content.res.Resources = requireResources

    /** The context of this screen's view, or of its activity while it has no view. */
    fun getViewContext(): android.content.Context = view?.context ?: requireActivity()

    /** A snackbar with [textResId] on this screen's view, not yet shown. */
    fun makeSnackbar(textResId: Int, duration: Int): Snackbar = makeSnackbar(viewOrThrow, getText(textResId), duration)

    // Helper methods for Activity
    fun requireContext(): android.content.Context = requireActivity()

    fun requireActivity(): Activity {
        return this.activity ?: throw IllegalStateException("Controller $this not attached to an activity.")
    }

    /**
     * Use this instead of [navigateTo(Action)] if currently up in the hierarchy are any
     * [BottomNavigationRouterScreen]s.
     */
    fun navigateTo(action: NestedAction<*>, router: Router) {
        navigateTo(action, router, null)
    }

    fun navigateTo(action: NestedAction<*>, router: Router,
                   nestedNavigatorRequestTag: Class<out NestedAction<*>>?) {
        navigator.navigate(router.requireActivity(), action, nestedNavigatorRequestTag)
    }

    fun navigate(action: NestedAction<*>, router: Router) = navigateTo(action, router)

    /** Navigates to the nested action inside the given (child) router, e.g. one from [childRouter]. */
    fun navigateInRouter(action: NestedAction<*>, router: Router) = navigateTo(action, router)

    /** The child router that shows controllers in the container. */
    fun childRouter(container: ViewGroup): Router = getChildRouter(container)

    /** See [addChildController]. */
    @JvmOverloads
    fun attachChildController(container: ViewGroup, childController: Controller, isReplace: Boolean = false) =
            addChildController(container, childController, isReplace)

    fun showNestedAction(action: NestedAction<*>, router: Router) = navigateTo(action, router)

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposable.disposeWithLifecycle()
    }

    fun attachController(container: ViewGroup, childController: Controller) = addChildController(container, childController)

    fun setChildController(container: ViewGroup, childController: Controller) = addChildController(container, childController)

    /** Puts the controller at the root of the container's child router, replacing the one there. */
    fun setChildRootController(container: ViewGroup, childController: Controller) = addChildController(container, childController, true)

    /** Navigates to the action as opened from a screen of [parentAction] (its up/back target). */
    fun navigateWithParent(action: Action<*>, parentAction: Class<out Action<*>>) = navigateTo(action, parentAction)

    /** The toolbar's up arrow: leaves this screen. */
    open fun navigateUp() = navigateBack()

    open fun navigateTo(action: Action<*>) {
        navigateTo(action, null);
    }

    open fun navigate(action: Action<*>) = navigateTo(action, null)

    fun navigate(action: Action<*>, nestedNavigatorRequestTag: Class<out Action<*>>?) = navigateTo(action, nestedNavigatorRequestTag)

    fun navigateTo(action: Action<*>, nestedNavigatorRequestTag: Class<out Action<*>>?) {
        // Without an attached activity the action is dropped silently.
        activity?.let { navigator.navigate(it, action, nestedNavigatorRequestTag) }
    }

    /**
     * Returns a click handler that navigates to the given action.
     */
    fun onClickNavigate(action: Action<*>, nestedNavigatorRequestTag: Class<out Action<*>>?): (View) -> Unit = {
        navigateTo(action, nestedNavigatorRequestTag)
    }

    /**
     * Adds childController to the container with help of inner Router(ChildRouter) in this. As it's
     * the parent it has ownership. If not isReplace, it will be added only if the child router
     * has no root controller yet. We use TAG as "ROOT_CHILD_CONTROLLER_TAG" for the root transaction.
     *
     * @param container container to add childController.
     * @param childController controller to be added.
     * @param isReplace if child needs to replaced.
     */
    fun addChildController(container: ViewGroup, childController: Controller, isReplace: Boolean = false) {
        val containerRouter = getChildRouter(container)
         // Unless isReplace is true, an existing child is left in place and childController is not
         // used.
         if(isReplace || !containerRouter.hasRootController()){
             containerRouter.setRoot(RouterTransaction.with(childController).tag(ROOT_CHILD_CONTROLLER_TAG))
         }
    }
}

/**
 * onDialogDismissed and onRequestCancelled close the screen for this code. Other dialogs need a
 * different code to avoid that.
 */
private const val REQUEST_CODE_NETWORK_ERROR = 8500

val ROOT_CHILD_CONTROLLER_TAG = "ROOT_CHILD_CONTROLLER_TAG"
val DEFFAULT_DIALOG_TAG = "SimpleCustomDialog"
val DEFFAULT_DIALOG_TAG_BOTTOM_SHEET = "BottomSheetDialog"
val DEFFAULT_DIALOG_TAG_FULL_SCREEN = "SimpleCustomDialog"
