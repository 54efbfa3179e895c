/*
 * Exposes the shared default night-hours restriction that supplies the edit model's default
 * values.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction.customize

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity

val defaultNightHours: TimeRestrictionEntity = TimeRestrictionEntity.defaultNightHoursRestriction
