/*
 * Shows the new-feature dialog only while the view is showing, then clears the pending flag and
 * tracks analytics; otherwise the flag stays pending.
 */
package com.fenlazo.locator.presentation.dashboard

class ShowDashboardFeatureDialog(private val presenter: DashboardPresenter) : (NewFeatureModel) -> Unit {

    override fun invoke(featureModel: NewFeatureModel) {
        if (presenter.isViewShowing) {
            presenter.getView().showNewFeature(featureModel)
            presenter.newFeatureService.hasPendingDashboardFeatureDialog = false
            presenter.dashboardAnalytics.trackFeatureDialogShown()
        }
    }
}
