/*
 * Hosts a horizontally mirrored ViewPager of seven page controllers, plus a header with date,
 * arrows and a banner. The presenter receives page changes through pageChangeListener and writes
 * back the date, user name, arrow state and selected page. pagerAdapter is created in
 * onViewCreated and is only attached to the pager by setCurrentOffset, so that call must follow
 * view creation. Views are looked up through findCachedView, which caches them by id.
 */
package com.fenlazo.cni.activity_v2.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.cni.activity_v2.presentation.activity.banner.WebAppBannerView
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import java.util.Locale

abstract class BaseActivityParentView<V: BaseActivityParentContract.View, P: BaseActivityParentContract.Presenter<V>>(
    bundle: Bundle
) : BaseToolbarController<V, P>(bundle), BaseActivityParentContract.View {

    companion object {
        /**
         * The cast lets companion helpers and the listener lambda reach onPageSelected without the
         * generic types.
         */
        private fun presenterOf(view: BaseActivityParentView<*, *>): BaseActivityParentContract.Presenter<*> {
            @Suppress("UNCHECKED_CAST")
            return view.presenter as BaseActivityParentContract.Presenter<*>
        }

        // The pager is mirrored, so the next page has the lower index.
        private fun goToNextPage(view: BaseActivityParentView<*, *>) {
            (view.findCachedView(R.id.viewPager) as ViewPager).apply {
                this.setCurrentItem((view.findCachedView(R.id.viewPager) as ViewPager).currentItem - 1, true)
            }
        }

        private fun goToPreviousPage(view: BaseActivityParentView<*, *>) {
            (view.findCachedView(R.id.viewPager) as ViewPager).apply {
                this.setCurrentItem((view.findCachedView(R.id.viewPager) as ViewPager).currentItem + 1, true)
            }
        }
    }

    private var userName: String? = null

    private var nextArrow: ImageView? = null
    private var previousArrow: ImageView? = null

    /**
     * The USER_ID argument is read on first access of userId, for example when onAttach builds the
     * banner.
     */
    private val userIdLazy = WhereUtil.uncheckedLazy {
        WhereUtil.getStringArg(args, "USER_ID")
    }

    /**
     * Pager selections go to the presenter, which records the offset and calls back into
     * selectPage and setDateText.
     */
    private val pageChangeListener = WhereUtil.createPageChangeListener({ position: Int ->
        Log.d("Activity page onPageSelected %d.", position)
        presenterOf(this).onPageSelected(position)
    })

    private lateinit var pagerAdapter: RouterPagerAdapter


    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = if (ClientFlags.current.get().useExperimentalUi) {
            inflater.inflate(R.layout.view_webapp_v2_activity_parent_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_webapp_v2_activity_parent, container, false)
        }

        nextArrow = (view.findViewById<ImageView>(R.id.nextArrow)).apply {
            this?.setOnClickListener {
                goToNextPage(this@BaseActivityParentView)
            }
        }
        previousArrow = (view.findViewById<ImageView>(R.id.previousArrow)).apply {
            this.setOnClickListener {
                goToPreviousPage(this@BaseActivityParentView)
            }
        }

        return view
    }

    /**
     * Removes the listener that setCurrentOffset added, so the presenter gets no page events after
     * the view is destroyed.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        (findCachedView(R.id.viewPager) as ViewPager).apply {
            this.removeOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Builds the tag used to find a page's controller, for example position 3 gives controller_3.
     * Locale.US keeps the digits ASCII whatever the device locale.
     */
    fun getControllerTag(position: Int): String {
        return String.format(Locale.US, "controller_%d", position)
    }

    override fun getCurrentOffset(): Int = (findCachedView(R.id.viewPager) as ViewPager).currentItem

    override fun setCurrentOffset(offset: Int) {
        (findCachedView(R.id.viewPager) as ViewPager).apply {
            // Mirror the pager horizontally.
            this.rotationY = 180.0f
            this.run {
                adapter = pagerAdapter
                // Seven off-screen and state-saved pages cover offsets 0 to 6, so no page is
                // dropped while paging.
                offscreenPageLimit = 7
                this.addOnPageChangeListener(pageChangeListener)
                pagerAdapter.setMaxPagesToStateSave(7)
                setCurrentItem(offset)
            }
        }
    }

    val userId: String by userIdLazy

    override fun getTitle(): String = getString(R.string.webapp_title)

    override fun getSubTitle(): String? = userName

    override fun setDateText(dateText: String) {
        (findCachedView(R.id.headerDate) as TextView).apply {
            this.text = dateText
        }
    }

    override fun setUserName(nameOrNumber: String) {
        this.userName = nameOrNumber
        setToolbarTitles(getTitle(), getSubTitle())
    }

    override fun setControlsEnabled(previousEnabled: Boolean, nextEnabled: Boolean) {
        previousArrow?.isEnabled = previousEnabled
        nextArrow?.isEnabled = nextEnabled
    }

    /**
     * Looks up the page controller in that position's router by its tag. It passes the pager's
     * current item rather than position, and skips pages that don't implement
     * BaseActivityPageView.
     */
    override fun selectPage(position: Int) {
        val tag = getControllerTag(position);
        pagerAdapter.getRouter(position)?.getControllerWithTag(tag)?.run {
            if (this is BaseActivityPageView) {
                onPageOffset(this@BaseActivityParentView.getCurrentOffset())
            }
        }

    }

    /**
     * Subclasses supply the pages. It is called once per created view.
     */
    protected abstract fun createPagerAdapter(): RouterPagerAdapter

    override fun onAttach(view: View) {
        super.onAttach(view)
        (findCachedView(R.id.bannerContainer) as FrameLayout).apply {
            addChildController(this, WebAppBannerView(userId), true)
        }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        pagerAdapter = createPagerAdapter()
    }


    private var viewCache2: HashMap<Int, View?>? = null
    fun clearViewCache() {
        viewCache2?.clear()
    }

    /**
     * The map is created lazily and returns null while there's no container. A null lookup is
     * retried on the next call, and found views stay cached until clearViewCache runs.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        var view: View? = viewCache2?.get(id)
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById(id)
            viewCache2?.put(id, view)
        }
        return view
    }

    /**
     * When the reported state is 1, this controller is popped from its router.
     */
    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        if (state == 1) {
        	router.popController(this@BaseActivityParentView)
        }
    }
}
