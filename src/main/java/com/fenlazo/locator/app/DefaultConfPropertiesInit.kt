/*
 * Adds default REBOOT_AFTER_PAIRING flags, set to true, for four device models, each keyed by the
 * flag name, manufacturer and model.
 */
package com.fenlazo.locator.app

import java.util.Properties

object DefaultConfPropertiesInit {
	@JvmStatic
	fun addDefaults(properties: Properties) {
		properties["REBOOT_AFTER_PAIRING@@manusamsung@modelSM-G950U"] = true
		properties["REBOOT_AFTER_PAIRING@@manusamsung@modelSM-G950V"] = true
		properties["REBOOT_AFTER_PAIRING@@manusamsung@modelSM-G955V"] = true
		properties["REBOOT_AFTER_PAIRING@@manusamsung@modelSM-N950U"] = true
	}
}
