/*
 * Holds one usage page's arguments and hands them, together with the view and presenter bindings,
 * to that page's dependency graph.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

class Module(private val userId: String,
             private val groupId: String,
             private val timeZone: String,
             private val tabPosition: Int) {

    /**
     * Exposes the concrete page and presenter under their contract types.
     */
    fun provideView(view: UsagePageView): UsagePageViewContract.View {
        return view
    }

    fun providePresenter(presenter: UsagePageViewPresenter): UsagePageViewContract.Presenter {
        return presenter
    }

    fun provideGroupId(): String {
        return groupId
    }

    fun provideTimeZone(): String {
        return timeZone
    }

    fun provideUserId(): String {
        return userId
    }

    fun provideTabPosition(): Int {
        return tabPosition
    }

}
