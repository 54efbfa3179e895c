/*
 * Folder-specific pause-internet view: it gets its presenter from a Dagger component built on
 * SdkProvisions and sets the inherited heading to show a paused icon and background.
 */
package com.fenlazo.locator.presentation.userdashboard.pauseinternet

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.pauseinternet.AbstractPauseInternetView
import com.fenlazo.ring.commons.base.pauseinternet.PauseInternetContract
import dagger.Component
import ui.framework.android.design.widget.heading.HeadingView

class FolderPauseInternetView: AbstractPauseInternetView() {

    @ActivityScope
    @Component(dependencies = [SdkProvisions::class])
    interface Injector {
        fun getPresenter(): FolderPauseInternetPresenter
    }

    override fun createPresenter(): PauseInternetContract.Presenter {
        // A new component is built on each call, so the presenter comes from that fresh graph.
        return DaggerFolderPauseInternetView_Injector.builder()
                .sdkProvisions(SdkProvisions.get())
                .build()
                .getPresenter()
    }

    override fun createViewConfig(): HeadingView {
        // Starts from the base configuration so that its other settings stay, and only the icon
        // and color are overridden.
        val view = super.createViewConfig()
        view.iconId = R.drawable.img_paused
        view.backgroundColorId = R.color.bg_pause_internet

        return view
    }
}
