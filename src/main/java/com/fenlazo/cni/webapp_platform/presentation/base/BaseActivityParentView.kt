/*
 * Hosts a pager of day pages with a day picker and a title. Offset 0 is today and offset n is n
 * days earlier. A date picked in the day picker is turned into an offset by moveToDate and then
 * setCurrentOffset. The pager's listener sends each selection to the presenter, which calls back
 * updateForPage to refresh the picker, the title and the page controller. pagerAdapter is lateinit
 * and is first set in onViewReady, so setCurrentOffset needs onViewReady to have run first.
 */
package com.fenlazo.cni.webapp_platform.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.presentation.activity.banner.WebAppBannerView
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.daypicker.DayPickerView
import kotlinx.android.synthetic.main.view_webapp_activity_parent.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Controller that holds the day pages of a user's activity.  It contains the
 * common UI (day picker, view pager) and keeps track of the last selected page
 * across children.
 */
abstract class BaseActivityParentView<V : BaseActivityParentContract.View,
                                      P : BaseActivityParentContract.Presenter<V>>(bundle: Bundle)
    : BaseToolbarController<V, P>(bundle),
      BaseActivityParentContract.View, DayPickerView.DayPickerListener {
    val userId: String by lazy { WhereUtil.getRequiredString(args, USER_ID) }
    lateinit var dayPicker: DayPickerView

    /**
     * Forwards the selected page to the presenter.
     */
    private val scrollListener: ViewPager.OnPageChangeListener = WhereUtil.onSelect({
        Log.d("Activity page onPageSelected %d.", it)
        presenter.onPageSelected(it)
    })
    private lateinit var titleView: TextView
    private lateinit var pagerAdapter: RouterPagerAdapter
    /**
     * Last offset that was requested or restored from saved state. It stays null until then, and
     * in that case onViewReady selects no page.
     */
    private var currentOffset: Int? = null
    /**
     * Holds the user's name once it is loaded, and getSubTitle returns it.
     */
    private var subTitle: String? = null

    /**
     * Called in onViewReady. setCurrentOffset attaches the adapter it returns to the pager.
     */
    abstract fun createPagerAdapter(): RouterPagerAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The client flag chooses between two layouts. Both layouts must hold views with the ids
        // day_picker and title.
        val view = if (ClientFlags.instance.get().useExperimentalActivityLayout) {
            inflater.inflate(R.layout.view_webapp_activity_parent_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_webapp_activity_parent, container, false)
        }

        dayPicker = view.findViewById<DayPickerView>(R.id.day_picker)
        titleView = view.findViewById<TextView>(R.id.title)
        return view
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The page listener stays detached here and is only attached by setCurrentOffset.
        viewPager.removeOnPageChangeListener(scrollListener)
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        if (state == 1) {
            getRouter().popController(this)
        }
    }

    override fun attachBanner(view: View) {
        super.attachBanner(view)
        attachController(bannerContainer, WebAppBannerView(userId))
    }

    override fun onViewReady(view: View, savedViewState: Bundle?) {
        super<BaseToolbarController>.onViewReady(view, savedViewState)

        // The adapter must exist before setCurrentOffset attaches it to the pager.
        pagerAdapter = createPagerAdapter()
        dayPicker.listener = this
        // After a restore, the saved page is sent to the presenter again so the title and picker
        // match it.
        currentOffset?.let {
            presenter.onPageSelected(it)
        }
    }

    override fun onDateSelected(date: Date, selected: Boolean) {
        moveToDate(date)
    }

    fun moveToDate(force: Date) {
        val calendar = Calendar.getInstance()
        // Whole days between now and the chosen date, with the remainder dropped. For example, a
        // date 50 hours back gives 2.
        val dayDiff = TimeUnit.DAYS.convert(calendar.time.time - force.time, TimeUnit.MILLISECONDS).toInt()
        calendar.time = force
        // The title is built from the chosen date itself, while the pager moves by the whole-day
        // offset.
        updateTitle(calendar)
        setCurrentOffset(dayDiff)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved until an offset has been set.
        currentOffset?.let { outState.putInt(PAGE_SELECTED, it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // A bundle without the key restores offset 0, which is today.
        currentOffset = savedInstanceState.getInt(PAGE_SELECTED, 0)
    }

    override fun getCurrentOffset(): Int {
        // Reads the pager's live position, not the stored currentOffset.
        return viewPager.currentItem
    }

    override fun setCurrentOffset(offset: Int) {
        currentOffset = offset
        viewPager.apply {
            // A 180-degree Y rotation mirrors the pager horizontally.
            rotationY = 180f
            adapter = pagerAdapter
            offscreenPageLimit = 7
            // Removing before adding keeps repeated calls from registering the listener twice.
            removeOnPageChangeListener(scrollListener)
            addOnPageChangeListener(scrollListener)
            pagerAdapter.setMaxPagesToStateSave(7)
            // Set last so that the position refers to the adapter attached just above.
            currentItem = offset
        }
    }

    override fun updateForPage(newPageOffset: Int) {
        val controllerTag = getControllerTag(newPageOffset)
        val router = pagerAdapter.getRouter(newPageOffset)
        // The page controller is found by its position tag in that page's router. Only controllers
        // that implement BaseActivityPageView are notified.
        val controllerFromTag = router?.getControllerWithTag(controllerTag)
        if (controllerFromTag is BaseActivityPageView) {
            controllerFromTag.onPageOffset(getCurrentOffset())
        }

        val calendar = Calendar.getInstance()
        // Offset 3 moves the calendar to three days before now.
        calendar.add(Calendar.DAY_OF_MONTH, -newPageOffset)
        val currentDate = calendar.time

        dayPicker.setActiveDate(currentDate)
        updateTitle(calendar)
    }

    fun updateTitle(calendar: Calendar) {
        val today = Calendar.getInstance()
        // Both year and day-of-year must match, so the same calendar day in another year is not
        // shown as today.
        val showTitle = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)

        titleView.text = when {
            showTitle -> getString(R.string.today)
            else -> SimpleDateFormat("MMMM d").format(calendar.time)
        }
    }

    /**
     * Locale.US keeps the tag digits the same whatever the device locale.
     */
    fun getControllerTag(pos: Int) = "controller_%d".format(Locale.US, pos)

    override fun getTitle() = getString(R.string.webapp_title)

    override fun getSubTitle() = subTitle

    override fun setUserName(nameOrNumber: String) {
        this.subTitle = nameOrNumber
        setToolbarTitles(getTitle(), getSubTitle())
    }

    companion object {
        private const val USER_ID = "USER_ID"
        private const val PAGE_SELECTED = "pageSelected"
    }
}
