/*
 * Drives the pause-internet card. A button click goes to the presenter, which calls back through
 * the contract to show a confirmation, progress, the new internet state or an error.
 * internetEnabled decides both what render draws and which presenter call the button makes. Folder
 * and user ids can arrive before the view exists, so they are kept and handed to the presenter in
 * onAttach. Subclasses supply the presenter and may override createViewConfig to change the paused
 * look.
 */
package com.fenlazo.ring.commons.base.pauseinternet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.dashboard.SwappableFolderId
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import ui.framework.android.design.widget.heading.HeadingView

/**
 * The pause-internet card: a heading that tells whether a profile's internet is on or paused, with
 * a button that pauses (after a confirmation) or resumes it. Subclasses give the presenter and may
 * change the heading's configuration.
 */
abstract class AbstractPauseInternetView : BaseViewController<PauseInternetContract.View, PauseInternetContract.Presenter>(),
        PauseInternetContract.View, SwappableFolderId, SwappableUserId {

    /**
     * Starts true, so the card draws the internet-on state until the presenter calls
     * setInternetEnabled.
     */
    private var internetEnabled = true
    /**
     * Remembers which confirmation is showing, because the positive click carries only the request
     * code and must still tell pausing from resuming.
     */
    private var confirmingPause = true
    /** Ids handed in before the presenter exists; passed on when the view attaches. */
    private var folderId: String? = null
    /**
     * The user id is kept in the same way as folderId.
     */
    private var userId: String? = null

    abstract fun createPresenter(): PauseInternetContract.Presenter

    /** The heading while the internet is paused; the base shows the pause icon on the default background. */
    open fun createViewConfig(): HeadingView = HeadingView(R.drawable.img_paused, R.color.bg_internet_on)

    override fun createPresenterInstance(): PauseInternetContract.Presenter = createPresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.view_pause_internet, container, false)

    override fun onViewCreated(view: View, savedViewState: android.os.Bundle?) {
        // The listener reads internetEnabled at click time, so it follows later state changes
        // without being set again.
        view.findViewById<Button>(R.id.pause_internet_button).setOnClickListener {
            if (internetEnabled) presenter.onPauseInternetButtonClicked() else presenter.onUnPauseInternetButtonClicked()
        }
        render(view)
    }

    /**
     * Hands the stored ids to the presenter, calling it only after super.onAttach has run.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        folderId?.let { presenter.setNewFolderId(it) }
        userId?.let { presenter.setNewUserId(it) }
    }

    /**
     * Keeps the id for the next attach and passes it on at once only when a view exists. Otherwise
     * onAttach passes it later.
     */
    override fun setNewFolderId(folderId: String) {
        this.folderId = folderId
        if (view != null) presenter.setNewFolderId(folderId)
    }

    override fun setNewUserId(userId: String) {
        this.userId = userId
        if (view != null) presenter.setNewUserId(userId)
    }

    override fun showPauseInternetConfirmation(name: String, pause: Boolean) {
        confirmingPause = pause
        dialogBuilder()
                .setTitle(getString(if (pause) R.string.pause_internet_dialog_title else R.string.resume_internet_dialog_title, name))
                .setMessage(if (pause) getString(R.string.cf_pause_internet_dialog_content) else null)
                .setPositiveButton(if (pause) R.string.pause_internet else R.string.resume_internet)
                .setNegativeButton(R.string.cancel)
                .setRequestCode(REQUEST_CONFIRM)
                .show()
    }

    /**
     * Answers from this controller's other dialogs carry other request codes and are ignored here.
     */
    override fun onDialogPositiveClick(requestCode: Int) {
        if (requestCode != REQUEST_CONFIRM) return
        if (confirmingPause) presenter.onConfirmedPauseInternet() else presenter.onUnPauseInternetButtonClicked()
    }

    /**
     * Returns early when there is no view. While the progress bar shows, the button is disabled so
     * a second request cannot start.
     */
    override fun setInProgress(inProgress: Boolean, pausing: Boolean) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.pause_internet_progress).visibility = if (inProgress) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.pause_internet_button).isEnabled = !inProgress
    }

    /**
     * With no view, this only records the state, and onViewCreated draws it later.
     */
    override fun setInternetEnabled(enabled: Boolean, animate: Boolean) {
        internetEnabled = enabled
        view?.let { render(it) }
    }

    override fun showError() {
        showToast(getString(R.string.pause_internet_error))
    }

    /**
     * Redraws the whole card from internetEnabled and the subclass's HeadingView. The on state
     * uses fixed resources and takes only the button visibility from the config. The paused state
     * takes the icon, background and button visibility from the config.
     */
    private fun render(view: View) {
        val config = createViewConfig()
        val button = view.findViewById<Button>(R.id.pause_internet_button)
        if (internetEnabled) {
            view.findViewById<ImageView>(R.id.pause_internet_icon).setImageResource(R.drawable.img_internet_on)
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.bg_internet_on))
            view.findViewById<TextView>(R.id.pause_internet_title).setText(R.string.pause_internet_on_title)
            button.setText(R.string.pause_internet)
            button.visibility = config.buttonVisibleIfHasInternet
        } else {
            view.findViewById<ImageView>(R.id.pause_internet_icon).setImageResource(config.iconId)
            view.setBackgroundColor(ContextCompat.getColor(view.context, config.backgroundColorId))
            view.findViewById<TextView>(R.id.pause_internet_title).setText(R.string.pause_internet_paused_title)
            button.setText(R.string.resume_internet)
            button.visibility = if (config.buttonVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val REQUEST_CONFIRM = 4100
    }
}
