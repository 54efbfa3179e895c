package com.fenlazo.cni.contentfiltering.screens.websites.list

/**
 * Which of the member's website lists a screen shows: the blocked or the trusted (allowed) sites.
 */
enum class WebsitesViewEnum { BLOCKED, TRUSTED }
