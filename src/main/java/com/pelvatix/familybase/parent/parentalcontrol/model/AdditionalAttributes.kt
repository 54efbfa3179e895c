/*
 * Holds one optional Long for the screen time scheduler's last run, null when absent.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class AdditionalAttributes(
    var screenTimeLastSchedulerRun: Long? = null,
)
