package com.fenlazo.locator.bizlogic.dnsactivity.impl

import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import javax.inject.Inject

/**
 * Web and app (DNS) activity; no caller asks it anything yet.
 */
class DnsActivityServiceImpl @Inject constructor(
        private val dnsActivityDataProvider: DnsActivityDataProvider
) : DnsActivityService
