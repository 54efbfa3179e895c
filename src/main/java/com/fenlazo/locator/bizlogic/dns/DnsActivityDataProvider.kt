package com.fenlazo.locator.bizlogic.dns

/**
 * Supplies the family's web and app (DNS) activity to the services; no caller asks it anything
 * yet.
 */
interface DnsActivityDataProvider
