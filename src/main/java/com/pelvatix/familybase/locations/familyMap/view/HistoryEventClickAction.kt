/*
 * Handles a click on a history event. It reads the fragment's historyEvents at click time, builds
 * a HistoryEventDirections from that list and the clicked event, and passes it to m on
 * nb4.K(fragment).
 */
package com.pelvatix.familybase.locations.familyMap.view

import com.pelvatix.familybase.locations.familyMap.model.HistoryEvent

import unnamed.HistoryEventDirections
import unnamed.nb4

class HistoryEventClickAction(private val fragment: ChildProfileFragment) : Function1<HistoryEvent, Unit> {
    override fun invoke(event: HistoryEvent) {
        val historyEvents = fragment.historyEvents
        val action = HistoryEventDirections(historyEvents, event)
        nb4.K(fragment).m(action)
    }
}
