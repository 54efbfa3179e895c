/*
 * Hosts the pair-all flow, always starting on SendLinkView with a source read from the launching
 * intent.
 */
package com.fenlazo.pairall.screen

import com.fenlazo.pairall.PairAllSource
import com.fenlazo.pairall.screen.sendlink.SendLinkView
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity
import com.fenlazo.ring.commons.base.ConductorContract

class PairAllActivity : ConductorActivity() {

  companion object {
    val EXTRA_FIRST_VIEW_SOURCE = "EXTRA_FIRST_VIEW_SOURCE"
  }

  override fun getFirstController(): BaseViewController<*, out ConductorContract.Presenter<*>> {
    // The extra holds a PairAllSource ordinal and must be a valid index into values(). Without the
    // extra, the source defaults to LOCATION.
    val sourceIndex = intent.getIntExtra(EXTRA_FIRST_VIEW_SOURCE, PairAllSource.LOCATION.ordinal)
    val source = PairAllSource.values()[sourceIndex]
    return SendLinkView(source)
  }
}
