/*
 * Declares an empty marker interface with no members or behavior.
 */
package com.fenlazo.locator.navigation

interface VerizonParentNavigationModule
