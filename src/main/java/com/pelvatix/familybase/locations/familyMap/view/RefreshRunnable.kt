package com.pelvatix.familybase.locations.familyMap.view

/** Fetches the members' locations quietly, then again every [intervalMillis] while the map shows. */
internal class RefreshRunnable(private val fragment: FamilyMemberMapFragment, private val intervalMillis: Long) : Runnable {
    override fun run() {
        fragment.fetchData(false)
        fragment.mainHandler.postDelayed(this, intervalMillis)
    }
}
