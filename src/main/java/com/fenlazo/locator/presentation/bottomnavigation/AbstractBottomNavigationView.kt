package com.fenlazo.locator.presentation.bottomnavigation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorContract
import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlin.reflect.KClass

/**
 * A bottom navigation bar: its items come from [getNavigationItemsMenuResId], a tap is passed to
 * [onNavigationItemSelected], and when a screen of one of the items is shown on the router, that
 * item ([getItemIndex]) becomes the selected one. Items can carry a badge and a tooltip.
 */
abstract class AbstractBottomNavigationView<V : ConductorContract.View, P : ConductorContract.Presenter<V>>(bundle: Bundle?) :
        BaseViewController<V, P>(bundle) {

    private var navigationView: BottomNavigationView? = null
    private var tooltip: PopupWindow? = null
    /** True while the selection is changed from code, so the change is not taken for a tap. */
    private var selectingFromCode = false

    private val changeListener = object : ControllerChangeHandler.ControllerChangeListener {
        override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
                                     handler: ControllerChangeHandler) {
            to?.let { getItemIndex(it) }?.let { selectItem(it) }
        }

        override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
                                       handler: ControllerChangeHandler) {
        }
    }

    /** The menu resource holding the bar's items. */
    abstract fun getNavigationItemsMenuResId(): Int

    /** The user tapped the item [itemId]. */
    abstract fun onNavigationItemSelected(itemId: Int)

    /** The item that a shown screen belongs to, null for a screen of no item. */
    abstract fun getItemIndex(controllerType: Controller): Int?

    /** The screens of the items: a screen class to the id of its item. */
    protected fun mapItems(mapping: Map<KClass<out Controller>, Int>): Map<KClass<out Controller>, Int> = HashMap(mapping)

    val selectedItemId: Int
        get() = navigationView?.selectedItemId ?: View.NO_ID

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_bottom_navigation, container, false)
        navigationView = view.findViewById<BottomNavigationView>(R.id.bottom_navigation).apply {
            inflateMenu(getNavigationItemsMenuResId())
            setOnNavigationItemSelectedListener { item ->
                if (!selectingFromCode) {
                    onNavigationItemSelected(item.itemId)
                }
                true
            }
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        router.addChangeListener(changeListener)
    }

    override fun onDetach(view: View) {
        router.removeChangeListener(changeListener)
        hideTooltip()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        navigationView = null
    }

    /** Marks [itemId] as the selected item without acting on it as a tap. */
    fun selectItem(itemId: Int) {
        val navigation = navigationView ?: return
        if (navigation.selectedItemId != itemId) {
            selectingFromCode = true
            navigation.selectedItemId = itemId
            selectingFromCode = false
        }
    }

    /** Shows a badge on [itemId]; a number shows as such, any other text as the overflow badge. An item the menu doesn't hold is passed over. */
    fun showBadge(itemId: Int, text: String) {
        val navigation = navigationView?.takeIf { it.menu.findItem(itemId) != null } ?: return
        val number = text.toIntOrNull()
        if (number != null) {
            navigation.removeBadge(itemId)
        }
        val badge = navigation.getOrCreateBadge(itemId)
        if (number != null) {
            badge.number = number
        } else {
            badge.maxCharacterCount = 2
            badge.number = OVERFLOW_BADGE_NUMBER
        }
        badge.isVisible = true
    }

    fun hideBadge(itemId: Int) {
        navigationView?.takeIf { it.menu.findItem(itemId) != null }?.removeBadge(itemId)
    }

    /** Shows [text] above the item [itemId]; one tooltip at a time. */
    fun showTooltip(itemId: Int, text: String) {
        hideTooltip()
        val anchor = navigationView?.findViewById<View>(itemId) ?: return
        val label = TextView(anchor.context).apply {
            this.text = text
            setBackgroundResource(R.drawable.bg_bottom_navigation_tooltip)
            setTextColor(android.graphics.Color.WHITE)
            setPadding(24, 16, 24, 16)
        }
        tooltip = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            showAsDropDown(anchor, 0, -(anchor.height * 2), Gravity.CENTER)
        }
    }

    fun hideTooltip() {
        tooltip?.dismiss()
        tooltip = null
    }

    fun isTooltipVisible(): Boolean = tooltip?.isShowing == true

    companion object {
        /** Above the badge's two characters, so it shows as the overflow badge. */
        private const val OVERFLOW_BADGE_NUMBER = 100
    }
}
