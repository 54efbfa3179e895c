package com.pelvatix.familybase.locations.pickMeUp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.parent.R

/** The card of a pick-me-up request in the family map's list: its status and the actions that status allows. */
class PickMeUpStatusCard(context: Context) : LinearLayout(context) {

    private val actionIds = listOf(
        R.id.btnCall, R.id.btnAcceptAction, R.id.btnRejectAction, R.id.btnCancelRequest,
        R.id.btnCreateNew, R.id.tvDirections, R.id.ivNavigate, R.id.ivNavigateNext
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.pick_me_up_status_card, this, true)
    }

    /** The child's view of its request: its status; it can cancel an open request or ask anew once it is over. */
    fun setViewFromStatusForChild(details: PickMeUpStatusDetails) {
        findViewById<TextView>(R.id.tvStatus).text = details.pickMeUpStatus.toString()
        val open = details.pickMeUpStatus in listOf(
            PickMeUpStatus.pickMeUpRequest, PickMeUpStatus.pickMeUpAccepted, PickMeUpStatus.pickMeUpOnMyWay
        )
        val shown = if (open) listOf(R.id.btnCall, R.id.btnCancelRequest) else listOf(R.id.btnCreateNew)
        actionIds.forEach { findViewById<View>(it).visibility = if (it in shown) View.VISIBLE else View.GONE }
    }

    /** Each action button carries the request as its tag and goes to [listener]. */
    fun bindActions(listener: View.OnClickListener, details: PickMeUpStatusDetails) {
        actionIds.forEach { id ->
            findViewById<View>(id).apply {
                tag = details
                setOnClickListener(listener)
            }
        }
    }

    fun setNavButtonVisibility(visibility: Int) {
        findViewById<View>(R.id.ivNavigate).visibility = visibility
        findViewById<View>(R.id.ivNavigateNext).visibility = visibility
    }
}
