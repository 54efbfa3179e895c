/*
 * Starts pairing for the model's user from the user's behavior flags when the pair-now button is
 * clicked. A client flag decides whether the behavior flags are used. When it is off, a
 * content-filters request with a pairing source is posted on the event bus. When it is on, the
 * behavior flags choose between the two-step pairing flow, run through the presenter's resolver,
 * and a content-filters request with a content-filters source.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.events.RequestContentFiltersViewEvent
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.MeBehaviorFlags
import com.fenlazo.ring.navigator.Action
import io.reactivex.functions.Consumer

class PairNowClickedAction(val model: UserItemViewModel,
                           private val presenter: DashboardPresenter) : (MeBehaviorFlags) -> Unit {

    /**
     * start the pairing flow, fired when pairing now button is clicked.
     */
    private fun handlePairingFlags(flags : MeBehaviorFlags) {
        if (ClientFlags.get().useBehaviorFlagsForPairing) {
            if (flags.useTwoStepPairingFlow) {
                // The resolved navigation action runs on the presenter's view, and errors are only
                // logged. The subscription is added to presenter.disposables, so it is disposed
                // with the presenter's other work.
                presenter.pairingActionResolver
                        .startPairing(
                                        Source.DASHBOARD_PAIRING.sourceValue,
                                        model.user.id, model.user.displayName).subscribe(Consumer<Action<*>> { action ->
                                            presenter.view.runAction(action) },
                                        Consumer<Throwable> { error ->
                                            // pairing could not be started; stay on the dashboard
                                            Log.e(error, "Could not start pairing") })
                        .apply { presenter.disposables.add(this) }
            } else {
                EventBus.getDefault().post(RequestContentFiltersViewEvent(user = model.user, source = Source.DASHBOARD_CONTENT_FILTERS))
            }
        } else {
            EventBus.getDefault().post(RequestContentFiltersViewEvent(user = model.user, source = Source.DASHBOARD_PAIRING))
        }

    }

    override fun invoke(flags: MeBehaviorFlags) {
        handlePairingFlags(flags)
    }
}
