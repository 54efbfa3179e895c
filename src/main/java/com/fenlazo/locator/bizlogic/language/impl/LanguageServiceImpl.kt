package com.fenlazo.locator.bizlogic.language.impl

import com.fenlazo.locator.bizlogic.language.LanguageService
import com.fenlazo.locator.data.manager.PoliciesDataManager
import javax.inject.Inject

/**
 * Implements LanguageService over what Dagger hands it; no caller calls a member yet.
 */
class LanguageServiceImpl @Inject constructor(val policiesDataManager: PoliciesDataManager) : LanguageService
