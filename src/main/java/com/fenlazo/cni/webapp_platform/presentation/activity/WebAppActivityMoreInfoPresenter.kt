package com.fenlazo.cni.webapp_platform.presentation.activity

import com.fenlazo.ring.commons.base.BasePresenter

/**
 * The page that explains web & app activity has nothing to load: its text is in the view.
 */
class WebAppActivityMoreInfoPresenter : BasePresenter<WebAppActivityMoreInfoContract.View>(),
        WebAppActivityMoreInfoContract.Presenter
