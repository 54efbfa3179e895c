package com.fenlazo.locator.presentation.dashboard

/**
 * What the dashboard does each time its screen shows: the feedback prompt of the dashboard gets
 * its chance on the screen's activity.
 */
class ViewShowingHandler(val presenter: DashboardPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.runOnActivity(DashboardFeedbackConsumer(this))
    }
}
