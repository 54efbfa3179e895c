package com.fenlazo.ring.commons.base

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar

import com.avast.android.ui.dialogs.BaseDialogBuilder
import com.fenlazo.ring.commons.base.dialog.HeaderDialogFragment
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.DialogListener
import com.fenlazo.ring.commons.ui.ShadowBehavior

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType

abstract class BaseToolbarController<V : ConductorContract.View, P : ConductorContract.Presenter<V>> : BaseViewController<V, P> {

    protected var toolbarTitle: TextView? = null

    private var actionBarSet: Boolean = false
    private var toolbarDivider: View? = null

    private var toolbar: Toolbar? = null

    // Whether or not the accessibility title has been set for the time being
    var isAccessibilityTitleSet: Boolean = false

    protected constructor()

    protected constructor(bundle: Bundle?) : super(bundle)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        updateContent(view, savedViewState)
        // A hidden toolbar leaves all view fields null, so later toolbar calls do nothing.
        if (isToolbarHidden()) return

        toolbar = view.findViewById(R.id.tool_bar)
        toolbarTitle = view.findViewById(R.id.tool_bar_title)
        toolbarDivider = view.findViewById(R.id.tool_bar_divider)
        // Reset so the next attach installs this view's toolbar as the support action bar.
        actionBarSet = false

        // With the shadow flag on, a shadow overlay is used and the divider stays invisible.
        if (ClientFlags.get().useToolbarShadow) {
            val toolbarShadow = view.findViewById<View>(R.id.appbar_layout)
            if (toolbarShadow != null) {
                addShadowOverlay(toolbarShadow)
            }
        }
    }

    /** Fills the screen's views from its arguments, once the view is made. */
    open fun updateContent(view: View, savedViewState: Bundle?) {}

    /** Opens a more-info page over this screen. */
    fun showMoreInfo(moreInfoView: BaseViewController<*, *>) = pushController(moreInfoView)

    open fun addShadowOverlay(toolbar: View) {
        // With no overlay layout, no shadow is added.
        val overlayLayout = overlayLayout
        overlayLayout?.addView(
                ShadowProxyView.Builder()
                        .elevationAttr(R.attr.toolbarElevation)
                        .scrollDirection(ShadowBehavior.ScrollDirection.TOP)
                        .build(toolbar))
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        if (isToolbarHidden()) return

        // Also redone if the activity lost its action bar; a non-m_2 activity leaves actionBar
        // null and skips the block below.
        if (!actionBarSet || actionBar == null) {
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
            actionBarSet = true
        }

        actionBar?.apply {
            setHomeAsUpIndicator(getActionBarUpIcon())
            val showUp: Boolean = shouldShowUpArrow()
            setDisplayHomeAsUpEnabled(showUp)
            setHomeButtonEnabled(showUp)
            updateDividerVisibility()
            setToolbarTitles(this@BaseToolbarController.getTitle(), getSubTitle())
            updateOptionsMenu()
        }
        toolbar?.let { setupActionBar(it) }
    }

    /** Runs on each attach once the toolbar is the action bar; a screen adds its own set-up. */
    open fun setupActionBar(toolbar: View) {}

    /** Announces the title on every attach until isAccessibilityTitleSet turns true. */
    override fun setupAccessibility(view: View) {
        super.setupAccessibility(view)
        if (!isToolbarHidden() && !isAccessibilityTitleSet) {
            toolbar?.announceForAccessibility(getTitle())
        }
    }

    /** The back press goes to [handleBackPress]. */
    override fun handleBack(): Boolean = handleBackPress()

    /** By default the router's own back handling (the controller's children, then the backstack). */
    open fun handleBackPress(): Boolean = super.handleBack()

    /** Whether the user has the premium plan; premium users get the dialogs with a header ([headerDialogBuilder]). */
    open fun isPremiumUser(): Boolean = false

    /**
     * A dialog whose top is the view [createDialogHeader] makes for its request code, for premium users
     * ([isPremiumUser]); others get the plain [dialogBuilder].
     */
    fun headerDialogBuilder(): BaseDialogBuilder {
        if (!isPremiumUser()) return dialogBuilder()
        val delegateActivity = activity as? DialogListener.DelegateActivity ?:
        throw AssertionError("Activity must implement DialogListener.DelegateActivity to use dialogs in Views.")
        delegateActivity.currentDialogListener = this
        return HeaderDialogFragment.createBuilder(activity!!, delegateActivity.dialogSupportFragmentManager)
                .withTag(DEFFAULT_DIALOG_TAG)
    }

    /** The header of a [headerDialogBuilder] dialog; null for none. */
    open fun createDialogHeader(dialogId: Int): View? = null

    /** The positive button of a dialog goes to [onDialogButtonPressed]. */
    override fun onDialogPositiveClick(requestCode: Int) = onDialogButtonPressed(requestCode)

    /** By default the answer goes on to [onDialogResult]. */
    open fun onDialogButtonPressed(dialogId: Int) = super.onDialogPositiveClick(dialogId)

    /**
     * Drops the view references and forces the action bar to be set up again next time.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        toolbar = null
        toolbarDivider = null
        toolbarTitle = null
        actionBarSet = false
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // The menu stays hidden during a change and is shown again only when changeType.isEnter holds.
        setOptionsMenuHidden(true)
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        if (changeType.isEnter) {
            setOptionsMenuHidden(false)
        }
    }

    protected open fun isToolbarHidden(): Boolean {
        return false
    }

    protected open fun getSubTitle(): String? {
        return null
    }

    protected open fun getTitle(): String? {
        return null
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @DrawableRes
    protected open fun getActionBarUpIcon(): Int {
        return 0
    }

    protected open fun shouldShowUpArrow(): Boolean = hasPreviousScreen()

    protected open fun shouldShowDivider() : Boolean = true

    protected val actionBar: ActionBar?
        get() {
            return (activity as? AppCompatActivity)?.supportActionBar
        }

    protected fun updateOptionsMenu() {
        // An options menu is requested only when the menu resource is not R.menu.empty.
        setHasOptionsMenu(getMenuResource() != R.menu.empty)
    }

    private fun updateDividerVisibility() {
        toolbarDivider?.visibility = if (shouldShowDivider() && !ClientFlags.get().useToolbarShadow)
            View.VISIBLE else View.INVISIBLE
    }

    protected open fun setToolbarTitles(title: String?, subtitle: String?) {
        val currentAppCompatActivity = activity as? AppCompatActivity
        currentAppCompatActivity?.supportActionBar?.apply {
            // With a custom title view, the action bar title and subtitle are cleared so the title
            // is not shown twice.
            if (toolbarTitle == null) {
                // Using toolbar title
                setTitle(title)
                setSubtitle(subtitle)
            } else {
                // Using custom title
                setTitle(null as CharSequence?)
                setSubtitle(null as CharSequence?)
                toolbarTitle?.text = title
            }
        }
    }

    /**
     * Alias of toolbarTitle; setting it switches setToolbarTitles to the custom title path.
     */
    protected var toolbarCustomTitle: TextView?
        protected set(textView) {
            toolbarTitle = textView
        }
        protected get() {
            return toolbarTitle
        }

    protected fun updateUpNavigation() {
        actionBar?.setHomeAsUpIndicator(getActionBarUpIcon())
    }

    protected fun setLeftToolbarInset(inset: Int) {
        toolbar?.apply {
            setContentInsetsAbsolute(inset, 0)
            setContentInsetsRelative(inset, 0)
        }
    }

    /**
     * Sets the content description for a toolbar title. This occurs after the toolbar title text
     * has been set.
     *
     * @param contentDescription The content description text to set.
     */
    protected fun setToolbarTitleContentDescription(contentDescription: String) {
        // The toolbar does not allow custom content descriptions for the title.
        // Get the toolbar title text and find it using findViewsWithText()
        val matchingTextViews = ArrayList<View>()
        toolbar?.findViewsWithText(matchingTextViews, getTitle(), View.FIND_VIEWS_WITH_TEXT)
        // lastIndex >= 0 means at least one match; only the first match is used.
        val dummy = if (matchingTextViews.lastIndex >= 0) matchingTextViews[0] else null
        val actualTitleView = dummy as? TextView?
        if (actualTitleView != null && actualTitleView.text == toolbar?.title) {
            actualTitleView.contentDescription = contentDescription
        }
    }

    protected fun setActionBarIcon(@DrawableRes iconResId: Int) {
        actionBar?.setHomeAsUpIndicator(iconResId)
    }

}
