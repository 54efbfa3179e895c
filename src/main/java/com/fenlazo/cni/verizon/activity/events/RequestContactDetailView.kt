/*
 * Carries the user, group and contact ids for a contact detail request.
 */
package com.fenlazo.cni.verizon.activity.events

class RequestContactDetailView(val userId : String, val groupId : String, val contactId : String)
