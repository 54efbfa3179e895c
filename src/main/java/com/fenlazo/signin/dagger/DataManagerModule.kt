/*
 * Declares an empty marker interface with no members in this package.
 */
package com.fenlazo.signin.dagger

interface DataManagerModule
