package com.fenlazo.locator.bizlogic.timezones

import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.Timezone

/**
 * The time zones a parent can choose for the family.
 */
interface TimezonesListService {
    val uiTimeZoneList: List<Timezone>
}
