package com.fenlazo.locator.presentation.splash

import android.content.Context
import android.content.Intent
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity

/**
 * The parent app's launcher activity: it shows the splash, which sends the user on to the first
 * screen and closes this activity.
 */
class SplashLauncher : ConductorActivity() {

    override fun getFirstController(): BaseViewController<*, *> =
            ParentSplashView(intent.getBooleanExtra(EXTRA_SKIP_SPLASH, false), intent.data)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        (router.backstack.lastOrNull()?.controller() as? ParentSplashView)?.handleBackPress()
                ?: @Suppress("DEPRECATION") super.onBackPressed()
    }

    companion object {
        private const val EXTRA_SKIP_SPLASH = "SplashLauncher.SKIP_SPLASH"

        /**
         * @param skipSplash no minimum splash time (the app restarts itself)
         * @param clearTask the splash starts a new task in place of the app's screens
         */
        @JvmStatic
        fun createIntent(context: Context, skipSplash: Boolean, clearTask: Boolean): Intent =
                Intent(context, SplashLauncher::class.java).apply {
                    putExtra(EXTRA_SKIP_SPLASH, skipSplash)
                    if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    else if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

        /** Restarts the app from its splash, in a new task. */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(createIntent(context, true, true))
        }
    }
}
