package com.fenlazo.cni.dependencyinjection

import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum

/** The website list a screen shows, passed as its WebsitesViewEnum ordinal. */
class WebsiteTypeModule(private val websiteTypeIndex: Int) {

    fun provideWebsiteType(): WebsitesViewEnum = WebsitesViewEnum.values()[websiteTypeIndex]
}
