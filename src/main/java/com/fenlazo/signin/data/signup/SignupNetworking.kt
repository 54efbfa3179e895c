/*
 * Declares the networking layer with the same contract as SignupDataManager.
 */
package com.fenlazo.signin.data.signup

interface SignupNetworking : SignupDataManager
