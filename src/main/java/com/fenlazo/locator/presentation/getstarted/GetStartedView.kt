/*
 * View controller for the landing screen, which picks one of two layouts by the experimental
 * landing flag. The regular layout's text and section views are bound in createView, changed by
 * the presenter's variant callbacks, and cleared in onDestroyView; the experimental layout binds
 * none of them. In either layout the get-started button calls the presenter, which asks this view
 * to start sign-in. The sign-in result is then forwarded, and this activity finishes.
 */
package com.fenlazo.locator.presentation.getstarted

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.signin.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.signin.presentation.signin.SignInActivity

/**
 * View controller for get started screen
 */
class GetStartedView: BaseViewController<GetStartedContract.View, GetStartedContract.Presenter>(), GetStartedContract.View {

    /**
     * These references are set only for the regular layout and cleared when the view is destroyed.
     * The show methods dereference them with !!, so they rely on the regular layout being present.
     */
    private var blockText: TextView? = null
    private var locateText: TextView? = null
    private var controlText: TextView? = null
    private var scrollLayout: View? = null
    private var blockLayout: LinearLayout? = null
    private var locateLayout: LinearLayout? = null
    private var controlLayout: LinearLayout? = null
    private var singlePropLayout: LinearLayout? = null

    /* DI */
    override fun createPresenterInstance(): GetStartedContract.Presenter {
        return DaggerGetStartedContract_Injector.builder()
            .sdkProvisions(SdkProvisions.get())
            .build()
            .getPresenter()
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {
        val view: View
        if (ClientFlags.get().experimentalLanding) {
            view = inflater.inflate(R.layout.get_started_experimental, group, false)
        } else {
            view = inflater.inflate(R.layout.get_started, group, false)
            blockText = view.findViewById(R.id.landing_block_text)
            locateText = view.findViewById(R.id.landing_locate_text)
            controlText = view.findViewById(R.id.landing_control_text)
            scrollLayout = view.findViewById(R.id.landing_scroll_layout)
            blockLayout = view.findViewById(R.id.landing_block_layout)
            locateLayout = view.findViewById(R.id.landing_locate_layout)
            controlLayout = view.findViewById(R.id.landing_control_layout)
            singlePropLayout = view.findViewById(R.id.landing_single_prop_layout)
        }
        return view
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        if (ClientFlags.get().experimentalLanding) {
            // The experimental layout's button is an AnchoredButton, so the click listener goes on
            // its primary button rather than on the view itself.
            val getStarted = view.findViewById<AnchoredButton>(R.id.landing_get_started)
            getStarted.setPrimaryButtonOnClickListener(View.OnClickListener { presenter.getStartedClicked() })
        } else {
            view.findViewById<View>(R.id.landing_get_started).setOnClickListener({ presenter.getStartedClicked() })
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        blockText = null
        locateText = null
        controlText = null
        scrollLayout = null
        blockLayout = null
        locateLayout = null
        controlLayout = null
        singlePropLayout = null
    }

    override fun navigateToSignIn() {
        // Request code 25 is registered here and checked again in onActivityResult.
        registerForActivityResult(25)
        // FLAG_ACTIVITY_FORWARD_RESULT makes SignInActivity return its result to whatever started
        // this activity, since this activity finishes right after.
        activity?.startActivity(Intent(activity, SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        activity?.finish()
    }

    override fun showCopy(blockCopy: String, locateCopy: String, controlCopy: String) {
        // The copy strings are parsed as HTML, so markup in them is rendered in the text views.
        blockText!!.text = HtmlCompat.fromHtml(blockCopy)
        locateText!!.text = HtmlCompat.fromHtml(locateCopy)
        controlText!!.text = HtmlCompat.fromHtml(controlCopy)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 25 is passed on with its data; the activity finishes
        // in every case.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, data)
        }
        activity?.finish()
    }

    override fun showIconBackground() {
        scrollLayout!!.setBackground(applicationContext?.getDrawable(R.drawable.landing_background_icon))
    }

    override fun showPhotoBackground() {
        scrollLayout!!.setBackground(applicationContext?.getDrawable(R.drawable.landing_background_photo))
    }

    override fun showSingleValueProp() {
        // The three value-proposition sections are hidden with GONE so they take no space, which
        // leaves only the single value proposition shown.
        WhereUtil.setVisible(blockLayout!!, false, View.GONE)
        WhereUtil.setVisible(locateLayout!!, false, View.GONE)
        WhereUtil.setVisible(controlLayout!!, false, View.GONE)
        WhereUtil.setVisible(singlePropLayout!!, true)
    }
}
