/*
 * Declares an empty singleton object that has no members or behavior.
 */
package com.pelvatix.familybase.core.network

object GatewayErrorCode
