package com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface ExportDeletePersonalDataService
