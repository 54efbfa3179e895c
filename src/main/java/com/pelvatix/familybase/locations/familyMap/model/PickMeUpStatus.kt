/*
 * Enumerates pick-me-up statuses whose toString returns the stored string, which here is identical
 * to each constant's name.
 */
package com.pelvatix.familybase.locations.familyMap.model

enum class PickMeUpStatus(private val value: String) {
    pickMeUpDummyTabChange("pickMeUpDummyTabChange"),
    pickMeUpRequest("pickMeUpRequest"),
    pickMeUpAccepted("pickMeUpAccepted"),
    pickMeUpCancel("pickMeUpCancel"),
    pickMeUpDeclined("pickMeUpDeclined"),
    pickMeUpArrived("pickMeUpArrived"),
    pickMeUpExpired("pickMeUpExpired"),
    pickMeUpOnMyWay("pickMeUpOnMyWay");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Scans values() for an exact, case-sensitive toString match: "pickMeUpAccepted" yields
         * pickMeUpAccepted, while null, "PickMeUpAccepted" or any unknown text yields null.
         */
        fun getStatusType(status: String?): PickMeUpStatus? {
            status?.let {
                PickMeUpStatus.values().forEach {
                    if (status == it.toString()) {
                        return it
                    }
                }
            }
            return null
        }

    }

}
