/*
 * Lists the reported actions on the screens for limits, blocked numbers, trusted contacts, hour
 * schedules and settings, each with the name it is sent under. Every key is its constant's name in
 * lower case; for example, CALL_LIMIT_SAVE is sent as call_limit_save. Cancel, remove and save
 * usually come as a set per screen, while back-navigation screens have only a _BACK event.
 */
package com.fenlazo.ring.commons.ui.feedback

/**
 * The user actions that the feedback service reports; [key] is the event name it sends.
 */
enum class FeedbackEvent(val key: String) {
    BLOCK_A_NUMBER_CANCEL("block_a_number_cancel"),
    BLOCK_A_NUMBER_REMOVE("block_a_number_remove"),
    BLOCK_A_NUMBER_SAVE("block_a_number_save"),
    CALL_LIMIT_CANCEL("call_limit_cancel"),
    CALL_LIMIT_REMOVE("call_limit_remove"),
    CALL_LIMIT_SAVE("call_limit_save"),
    CONTACTS_BACK("contacts_back"),
    DATA_TARGET_CANCEL("data_target_cancel"),
    DATA_TARGET_REMOVE("data_target_remove"),
    DATA_TARGET_SAVE("data_target_save"),
    LIMITS_BACK("limits_back"),
    /**
     * Night and school hours each have a remove event, and their save events are named
     * SET_NIGHT_HOURS_SAVE and SET_SCHOOL_HOURS_SAVE; neither has a cancel event.
     */
    NIGHT_HOURS_REMOVE("night_hours_remove"),
    PURCHASE_LIMIT_CANCEL("purchase_limit_cancel"),
    PURCHASE_LIMIT_REMOVE("purchase_limit_remove"),
    PURCHASE_LIMIT_SAVE("purchase_limit_save"),
    SCHOOL_HOURS_REMOVE("school_hours_remove"),
    SETTINGS_BACK("settings_back"),
    SET_NIGHT_HOURS_SAVE("set_night_hours_save"),
    SET_SCHOOL_HOURS_SAVE("set_school_hours_save"),
    TEXT_LIMIT_CANCEL("text_limit_cancel"),
    TEXT_LIMIT_REMOVE("text_limit_remove"),
    TEXT_LIMIT_SAVE("text_limit_save"),
    TIME_RESTRICTIONS_BACK("time_restrictions_back"),
    TRUST_A_CONTACT_CANCEL("trust_a_contact_cancel"),
    TRUST_A_CONTACT_REMOVE("trust_a_contact_remove"),
    TRUST_A_CONTACT_SAVE("trust_a_contact_save");
}
