package com.fenlazo.locator.presentation.settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.di.DaggerSettingsInjector
import com.fenlazo.locator.presentation.settings.di.SettingsInjector
import com.fenlazo.locator.presentation.settings.navigation.SettingsAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsAvastFeedbackAction
import com.fenlazo.locator.presentation.splash.SplashLauncher
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.json.Json
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog
import com.fenlazo.ring.navigator.Action
import java.io.File
import java.io.IOException

/**
 * View that displays the settings options.
 *
 */
class SettingsView(bundle: Bundle? = null) : BaseToolbarController<SettingsContract.View, SettingsContract.Presenter>(bundle), SettingsContract.View {

    /**
     * @param showFeedbackOnOpen true to start the feedback flow as soon as the view is created
     * @param showBackButton true to show back button on top bar, false otherwise
     */
    constructor(showFeedbackOnOpen: Boolean = false, showBackButton: Boolean = true) : this(WhereUtil.bundleOf {
        // These keys live in args, which SettingsView reads in onViewCreated and
        // shouldShowUpArrow.
        putBoolean(KEY_NAVIGATE_TO_FEEDBACK, showFeedbackOnOpen)
        putBoolean(KEY_SHOW_BACK_BUTTON, showBackButton)
    })

    companion object {
        private const val PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 23

        private const val KEY_NAVIGATE_TO_FEEDBACK = "NAVIGATE_TO_FEEDBACK"

        private const val KEY_SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON"

        // Must match positiveButtonId in showLogoutConfirmDialog; onDialogButtonClicked routes
        // this id to logout.
        private const val BUTTON_POSITIVE = 1
    }

    override fun getTitle(): String? = getString(R.string.settings_title)

    private val injector: SettingsInjector = DaggerSettingsInjector.builder()
            .setSdkProvisions(SdkProvisions.get())
            .build()

    private var progressDialog: CustomProgressDialog? = null

    private var recyclerView: RecyclerView? = null

    /** set to true when we're in the progress indeterminate state that can be, but should NOT be cancelled with the back button  */
    private var logoutInProgress: Boolean = false

    /** Set by the first back press; settings-back is reported on the first press only. */
    private var backPressed: Boolean = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.recycler_view_with_toolbar, container, false)

        recyclerView = view.findViewById(R.id.recycler_view)
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Once this is null, showSettingsItems does nothing while the view is destroyed.
        recyclerView = null
    }

    override fun setLogoutInProgress(inProgress: Boolean) {
        logoutInProgress = inProgress
        if (!inProgress) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun onDialogResult(buttonId: Int) {
        super.onDialogResult(buttonId)
        when(buttonId) {
            BUTTON_POSITIVE -> presenter.onLogOutConfirmed()
            else -> {}
        }
    }

    override fun finish() {
        closeScreen()
    }

    override fun showSettingsItems(items: List<SettingsItem>) {
        // A new adapter is built on every call, with the presenter receiving taps.
        recyclerView?.adapter = SettingsListAdapter(items, presenter)
    }

    override fun showLogoutProgress() {
        activity?.let {
            progressDialog = CustomProgressDialog(it, R.string.settings_dialog_logout).apply {
                create()
                show()
            }
        }
    }

    override fun showLogoutConfirmDialog() {
        activity?.run {
            dialogBuilder()
                    .setTitle(R.string.settings_logout)
                    .setNegativeButton(R.string.cancel)
                    .setMessage(R.string.logout_confirmation_dialog_message)
                    .setPositiveButton(R.string.settings_logout)
                    .setRequestCode(BUTTON_POSITIVE)
                    .show()
        }
    }

    override fun onLogoutComplete() {
        progressDialog?.dismiss()
        // Cleared so a later logout creates a fresh dialog instead of reusing a dismissed one.
        progressDialog = null

        activity?.let {
            ClientFlags.get().SKIP_SPLASH
            SplashLauncher.launch(it)
        }
    }

    override fun createPresenterInstance(): SettingsPresenter {
        return injector.createPresenter()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The flag is removed after use, so the feedback flow starts only once for these args even
        // if the view is created again.
        if (args.getBoolean(KEY_NAVIGATE_TO_FEEDBACK, false)) {
            presenter.onSettingsItemTapped(SettingsItem.FEEDBACK)
            args.remove(KEY_NAVIGATE_TO_FEEDBACK)
        }
    }

    override fun navigate(action: Action<*>) {
        navigateTo(action, SettingsAction::class.java)
    }

    override fun sendFeedbackEmail(userId: String) {
        requestPermissionsAsync(PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            // The callback may run after the controller has detached; without an activity nothing
            // is sent.
            val activity = activity ?: return@subscribe
            // only optionally write to storage - not a requirement for feedback
            val writeToStorage = it.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val i = createFeedbackIntent(userId, writeToStorage)
            // If no app can handle the mailto intent, the feedback request is dropped silently.
            if (i.resolveActivity(activity.packageManager) != null) {
                startActivity(i)
            }
        }
    }

    override fun handleBack(): Boolean {
        // Returning true swallows the press, so the logout progress cannot be cancelled.
        if (logoutInProgress) {
            return true
        }
        // The report happens only on the first press, because backPressed is set after
        // this check.
        if (!backPressed) {
            presenter.reportSettingsBack()
        }
        backPressed = true
        return super.handleBack()
    }

    override fun navigateToAvastFeedback() {
        navigateTo(SettingsAvastFeedbackAction())
    }

    /**
     * Creates a feedback intent with details filled in.
     *
     *
     * Attaches feedback-info.json to the e-mail when [writeToStorage] is true, the system is older than N and the file can be written.
     */
    private fun createFeedbackIntent(userId: String, writeToStorage: Boolean): Intent {
        val i = Intent(Intent.ACTION_SEND)

        val emailTo = getString(R.string.settings_feedback_email)
        val subject = getString(R.string.send_feedback_subject)

        i.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
        i.putExtra(Intent.EXTRA_SUBJECT, subject)
        // writeToStorage is the permission result, so the JSON attachment is only written once the
        // write permission has been granted. From N on, a file:// stream in a send intent throws
        // FileUriExposedException, so the attachment goes only with older systems.
        if (writeToStorage && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val json = Json.toJson(FeedbackJsonData.create(userId))
            val filePath = "${Environment.getExternalStorageDirectory()}/feedback-info.json"

            try {
                File(filePath).writeText(json)

                i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$filePath"))
            } catch (e: IOException) {
                // Attachment is optional; send the feedback without it.
            }
        }

        return i
    }

    override fun shouldShowUpArrow(): Boolean {
        // Defaults to true when the key is missing, e.g. when built from a bare bundle.
        return args.getBoolean(KEY_SHOW_BACK_BUTTON, true)
    }
}
