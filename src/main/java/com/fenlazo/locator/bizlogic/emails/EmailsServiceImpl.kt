package com.fenlazo.locator.bizlogic.emails

import com.fenlazo.locator.data.manager.impl.EmailsDataManager
import javax.inject.Inject

/**
 * The account's e-mail settings. The app graph builds it but nothing calls it yet, so it only
 * holds what it is given.
 */
class EmailsServiceImpl @Inject constructor(
        private val emailsDataManager: EmailsDataManager
)
