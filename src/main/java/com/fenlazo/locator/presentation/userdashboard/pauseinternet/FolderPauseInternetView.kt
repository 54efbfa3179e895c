package com.fenlazo.locator.presentation.userdashboard.pauseinternet

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.pauseinternet.AbstractPauseInternetView
import com.fenlazo.ring.commons.base.pauseinternet.PauseInternetContract
import dagger.Component
import h.f.a.d.i.g_2.d

class FolderPauseInternetView: AbstractPauseInternetView() {

    @ActivityScope
    @Component(dependencies = [SdkProvisions::class])
    interface Injector {
        fun getPresenter(): FolderPauseInternetPresenter
    }

    /**
     * Builds a fresh Dagger component for each view, fed from SdkProvisions, and takes its
     * presenter.
     */
    override fun createPresenter(): PauseInternetContract.Presenter {
        return DaggerFolderPauseInternetView_Injector.builder()
                .sdkProvisions(SdkProvisions.get())
                .build()
                .presenter
    }

    /**
     * Starts from the base configuration, so only these two resources differ from it.
     */
    override fun createViewConfig(): d {
        val view = super.createViewConfig()
        view.q = R.drawable.img_paused
        view.r = R.color.bg_pause_internet

        return view
    }
}
