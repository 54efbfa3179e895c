/*
 * Android view controller for the geofence anomaly card, with its presenter built through a Dagger
 * injector from SdkProvisions. The primary button accepts the rule directly. The secondary button
 * first opens a confirmation dialog, and a result that carries the dialog's request code calls
 * rejectRule. The View contract methods switch the card's visibility, set its subtitle, show a
 * snackbar or navigate to the creation screen.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.avast.android.ui.view.card.Card
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboard.navigation.CreateGeofenceAnomalyAction
import com.fenlazo.ring.commons.base.BaseViewController

class GeofenceAnomalyCardView : BaseViewController<GeofenceAnomalyCardContract.View, GeofenceAnomalyCardContract.Presenter>(),
        GeofenceAnomalyCardContract.View {

    override fun createPresenterInstance(): GeofenceAnomalyCardContract.Presenter {
        return DaggerGeofenceAnomalyCardContract_Injector.Builder().setSdkProvisions(SdkProvisions.get()).build().createPresenter()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_geofence_anomaly_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Accepting needs no confirmation, so the click goes straight to the presenter.
        viewOrThrow.findViewById<Card>(R.id.location_anomalies_card).setPrimaryButtonAction(View.OnClickListener {
            presenter.acceptRule()
        })
        // Rejecting goes through showRejectDialog; the presenter is called only from
        // onDialogResult.
        viewOrThrow.findViewById<Card>(R.id.location_anomalies_card).setSecondaryButtonAction(View.OnClickListener {
            showRejectDialog()
        })
    }

    /**
     * The presenter passes null after a failed update, so the card is shown again with a null
     * subtitle.
     */
    override fun showCard(text: String?) {
        viewOrThrow.findViewById<Card>(R.id.location_anomalies_card).apply {
            visibility = View.VISIBLE
            setFirstSubtitle(text)
        }
    }

    override fun hideCard() {
        viewOrThrow.findViewById<Card>(R.id.location_anomalies_card).apply {
            // GONE also frees the card's layout space, unlike INVISIBLE.
            visibility = View.GONE
        }
    }

    override fun showMessage(messageId: Int) {
        makeSnackbar(messageId, 0).show()
    }

    override fun navigateToCreate() {
        navigate(CreateGeofenceAnomalyAction())
    }

    /**
     * Forwards the id; the presenter ignores an id that has not changed.
     */
    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }

    private fun showRejectDialog() {
        dialogBuilder().setRequestCode(REJECT_DIALOG_REQUEST)
                .setTitle(getString(R.string.location_anomalies_reject_dialog_title))
                .setMessage(getString(R.string.location_anomalies_reject_dialog_body))
                .setPositiveButton(R.string.location_anomalies_reject_dialog_btn_positive)
                .setNegativeButton(R.string.location_anomalies_reject_dialog_btn_negative)
                .show()
    }

    /**
     * Any result with REJECT_DIALOG_REQUEST rejects the rule, and other codes are left to the base
     * class.
     */
    override fun onDialogResult(requestCode: Int) {
        when (requestCode) {
            REJECT_DIALOG_REQUEST -> {
                presenter.rejectRule()
            }
            else -> super.onDialogResult(requestCode)
        }
    }

    companion object {
        /**
         * Links the reject dialog to its result in onDialogResult.
         */
        private const val REJECT_DIALOG_REQUEST = 1001
    }
}
