/*
 * Hosts the parent splash. Both arguments are kept in the controller's Bundle, so the controller
 * can be rebuilt from args alone. The presenter is created from those args: the skip flag becomes
 * SplashContract.Module and the deep link becomes a DeepLinkModule.
 */
package com.fenlazo.locator.presentation.splash

import android.net.Uri
import android.os.Bundle
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.dagger.DeepLinkModule
import com.fenlazo.locator.presentation.splash.base.BaseSplashView

/**
 * The parent app's splash screen, the first screen of [SplashLauncher].
 */
class ParentSplashView : BaseSplashView<SplashContract.View, ParentSplashPresenter>, SplashContract.View {

    interface Injector {
        fun createPresenter(): ParentSplashPresenter
    }

    constructor() : super()

    constructor(args: Bundle) : super(args)

    /**
     * Stores both values under this class's private keys, and createPresenterInstance reads them
     * back by the same keys, so the two must stay in step.
     */
    constructor(skipSplash: Boolean, deepLinkUri: Uri?) : this(Bundle().apply {
        putBoolean(ARG_SKIP_SPLASH, skipSplash)
        putParcelable(ARG_DEEP_LINK, deepLinkUri)
    })

    override fun createPresenterInstance(): ParentSplashPresenter =
            DaggerParentSplashView_Injector.Builder()
                    .setModule(SplashContract.Module(args.getBoolean(ARG_SKIP_SPLASH)))
                    .setDeepLinkModule(DeepLinkModule(args.getParcelable(ARG_DEEP_LINK)))
                    .setSdkProvisions(SdkProvisions.get())
                    .build()
                    .createPresenter()

    override fun showSplashContent() {
        // Uses a safe call, so nothing happens while the controller has no view.
        view?.visibility = android.view.View.VISIBLE
    }

    override fun finishSplash() {
        finish()
    }

    companion object {
        private const val ARG_SKIP_SPLASH = "ParentSplashView.SKIP_SPLASH"
        private const val ARG_DEEP_LINK = "ParentSplashView.DEEP_LINK"
    }
}
