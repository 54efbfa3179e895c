package com.fenlazo.cni.verizon.contacts.data.network

/**
 * Gateway call that deletes a usage-controls contact. It holds the calls that the app's code
 * makes; no present file calls one yet.
 */
interface ContactDeleteApi
