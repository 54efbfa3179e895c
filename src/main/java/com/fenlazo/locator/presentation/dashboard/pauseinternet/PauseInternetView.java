/*
 * Configures the pause-internet screen on top of AbstractPauseInternetView. createViewConfig
 * starts from the parent's HeadingView and overrides its icon, background colour and button flags.
 * createPresenter obtains its presenter through DaggerPauseInternetView_Injector, fed with
 * SdkProvisions.Companion.get(), and the nested Injector interface is the contract that injector
 * fulfils.
 */
package com.fenlazo.locator.presentation.dashboard.pauseinternet;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.pauseinternet.AbstractPauseInternetView;
import com.fenlazo.ring.commons.base.pauseinternet.PauseInternetContract;

import ui.framework.android.design.widget.heading.HeadingView;

public class PauseInternetView extends AbstractPauseInternetView {

    @Override
    public HeadingView createViewConfig() {
        // Starting from the parent's config keeps any fields not overridden below.
        HeadingView headingView = super.createViewConfig();
        headingView.iconId = R.drawable.img_paused;
        // Both button flags from the parent config are replaced here: buttonVisible becomes false
        // and buttonVisibleIfHasInternet becomes 0.
        headingView.buttonVisible = false;
        headingView.buttonVisibleIfHasInternet = 0;
        headingView.backgroundColorId = R.color.bg_pause_internet;
        return headingView;
    }
    
    @Override
    public PauseInternetContract.Presenter createPresenter() {
        // Builds a new injector on every call, so each presenter draws its services from whatever
        // SdkProvisions.Companion.get() returns at that moment.
        return new DaggerPauseInternetView_Injector.Builder()
                                                 .setSdkProvisions(SdkProvisions.Companion.get())
                                                 .build()
                                                 .createPresenter();
    }

    @ActivityScope
    public interface Injector {

        /**
         * Declared to return the concrete PauseInternetPresenter, which the view's createPresenter
         * returns as a PauseInternetContract.Presenter.
         */
        PauseInternetPresenter createPresenter();
    }
}
