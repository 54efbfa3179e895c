/*
 * Tracks edits to a location alert by keeping the original details alongside a working copy. Each
 * setter changes the copy, then tells the listener whether the copy now differs from the original
 * in time, days or child profiles. isCompleteDataFilled checks the copy before saving, and
 * getDetailsToUpdate returns it. resetData replaces the copy with a fresh copy of the original.
 */
package com.pelvatix.familybase.locations.locationAlert.model

import com.pelvatix.familybase.locations.familyMap.model.Days
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.EventDetails

class EventDetailsModel(
    private val eventDetails: LocationAlertDataModel,
    private val dataChangedListener: IAlertDataChangedListener,
    private val event: Event?
) {

    private val currentEventDetails = eventDetails
    /**
     * Only EventDetails and Days are new objects. The weekDays and childProfiles lists and the
     * event are shared with the original, so the setters replace those lists instead of changing
     * them.
     */
    private var updatedEventDetails: LocationAlertDataModel =
        LocationAlertDataModel(
            eventDetails = EventDetails(
                eventDetails.eventDetails.alertTime,
                Days(eventDetails.eventDetails.days.everyDay,
                    eventDetails.eventDetails.days.weekDays)),
            childProfiles = eventDetails.childProfiles,
            event = event
        )

    private fun isAlertDaysChanged() : Boolean {

        // A null original list and an empty updated list both mean no days were chosen, so only
        // everyDay decides.
        if(currentEventDetails.eventDetails.days.weekDays == null &&
            updatedEventDetails.eventDetails.days.weekDays != null &&
            updatedEventDetails.eventDetails.days.weekDays.isNullOrEmpty()) {
            return currentEventDetails.eventDetails.days.everyDay != updatedEventDetails.eventDetails.days.everyDay
        }

        // every day is set and all seven distinct days are still selected
        if (currentEventDetails.eventDetails.days.everyDay &&
            updatedEventDetails.eventDetails.days.weekDays != null &&
            updatedEventDetails.eventDetails.days.weekDays!!.toSet().size == 7) {
                return false
        }

        // This catches lists of different lengths, or one list being null while the other is not,
        // for example null against three days.
        if(currentEventDetails.eventDetails.days.weekDays?.size !=
                updatedEventDetails.eventDetails.days.weekDays?.size){
            return true
        }

        return currentEventDetails.eventDetails.days.everyDay != updatedEventDetails.eventDetails.days.everyDay ||
                isCurrentSelectedDayContentInUpdatedList()
    }

    /**
     * Returns true when some original day is missing from the updated list, which counts as a
     * change.
     */
    private fun isCurrentSelectedDayContentInUpdatedList(): Boolean {

        if (currentEventDetails.eventDetails.days.weekDays == null) {
            return false
        }

        currentEventDetails.eventDetails.days.weekDays?.forEach {
            if (updatedEventDetails.eventDetails.days.weekDays?.contains(it) == false){
                return true
            }
        }
        return false
    }

    private fun isSelectedChildProfilesChanged() : Boolean {
        
        if (currentEventDetails.childProfiles.size != updatedEventDetails.childProfiles.size){
            return true
        }

        // Sizes match at this point, so any original id missing from the new list means a change.
        // With duplicates, [1, 1, 2] against [1, 2, 2] counts as unchanged.
        currentEventDetails.childProfiles.forEach {
            if(!updatedEventDetails.childProfiles.contains(it)){
                return true
            }
        }
        return false
    }

    fun getDetailsToUpdate(): LocationAlertDataModel {
        return updatedEventDetails
    }

    /**
     * The copy is complete only when it has a non-empty alert time, everyDay set or at least one
     * week day, and at least one child profile.
     */
    fun isCompleteDataFilled() : Boolean {

        if (updatedEventDetails.eventDetails.alertTime.length > 0){
            if((!updatedEventDetails.eventDetails.days.everyDay) &&
                    (updatedEventDetails.eventDetails.days.weekDays.isNullOrEmpty())) {
                return false
            }
            return (updatedEventDetails.childProfiles.isNotEmpty())
        }
        return false
    }

    fun isDataChanged() : Boolean {
        return (currentEventDetails.eventDetails.alertTime != updatedEventDetails.eventDetails.alertTime ||
                isAlertDaysChanged() || isSelectedChildProfilesChanged())
    }

    fun resetData() {
        updatedEventDetails = LocationAlertDataModel(
            eventDetails = EventDetails(
                eventDetails.eventDetails.alertTime,
                Days(eventDetails.eventDetails.days.everyDay,
                    eventDetails.eventDetails.days.weekDays)),
            childProfiles = eventDetails.childProfiles,
            event = event
        )
    }

    fun setAlertForEveryDay(everyDay: Boolean) {

        // Switching every day off brings back the original week days, if there were any, so the
        // alert's earlier day selection reappears.
        if (!everyDay && !currentEventDetails.eventDetails.days.weekDays.isNullOrEmpty()) {
            updatedEventDetails.eventDetails.days.weekDays = currentEventDetails.eventDetails.days.weekDays
        }
        updatedEventDetails.eventDetails.days.everyDay = everyDay
        dataChangedListener.onAlertDataChanged(isDataChanged())
    }

    fun setAlertForWeekDays(listOfDays: List<String>) {
        updatedEventDetails.eventDetails.days.weekDays = listOfDays
        dataChangedListener.onAlertDataChanged(isDataChanged())
    }

    fun setAlertTime(alertTime: String) {
        updatedEventDetails.eventDetails.alertTime = alertTime
        dataChangedListener.onAlertDataChanged(isDataChanged())
    }

    fun setProfilesToUpdate(profiles: List<Int>) {
        updatedEventDetails.childProfiles = profiles
        dataChangedListener.onAlertDataChanged(isDataChanged())
    }

    /**
     * Receives true when the edited alert differs from the original, after every setter call.
     */
    interface IAlertDataChangedListener {
        fun onAlertDataChanged(isChanged: Boolean)
    }

}
