/*
 * Shows the account screen as a list and turns the presenter's calls into navigation. The recycler
 * view is looked up once the view is created. Each call to showAccountItems replaces the adapter
 * with a new one wired to the presenter for clicks. Errors appear as a cancelable dialog with
 * request code 1, and confirming or cancelling it navigates back.
 */
package com.fenlazo.locator.presentation.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.cni.signin.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.account.kidsplan.KidsPlanSubscriptionView
import com.fenlazo.locator.presentation.settings.account.recycleview.AccountItemAdapter
import com.fenlazo.locator.presentation.settings.account.subscription.SubscriptionView
import com.fenlazo.locator.presentation.settings.account.timezone.TimezoneView
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.entities.SubscriptionState

/**
 * View for Account
 */
class AccountView: BaseToolbarController<AccountContract.View, AccountContract.Presenter>(), AccountContract.View {

    var recyclerView : RecyclerView? = null

    private var adapter: AccountItemAdapter? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_settings_account, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        recyclerView = view.findViewById(R.id.account_recycler_view)
    }

    /**
     * The presenter is obtained from a Dagger injector built on each call with the shared SDK
     * provisions.
     */
    override fun createPresenterInstance(): AccountPresenter = DaggerAccountInjector.builder().setSdkProvisions(SdkProvisions.get()).build().createPresenter()

    override fun showAccountItems(list: List<AccountItem>) {
        adapter = AccountItemAdapter(list, this.presenter)
        // If the items arrive before onViewCreated has found the recycler view, the adapter is
        // kept in the field but not attached.
        recyclerView?.adapter = adapter
    }

    override fun showTimezone(timeZoneId: String) {
        navigateTo(TimezoneView(timeZoneId))
    }

    override fun showSubscription(pricingTier: SubscriptionState.PricingTier) {
        navigateTo(SubscriptionView(pricingTier))
    }

    override fun showKidsPlanSubscription() {
        navigateTo(KidsPlanSubscriptionView())
    }

    override fun showError() {
        dialogBuilder()
            .setMessage(getString(com.fenlazo.pairall.R.string.error_fatal_message))
            .setCancelable(true)
            .setPositiveButton(com.fenlazo.pairall.R.string.ok)
            .setRequestCode(1)
            .show()
    }


    /**
     * Returns null when resources is null.
     */
    override fun getTitle(): String? {
        return resources?.run {
            getString(R.string.settings_account)
        }
    }

    /**
     * Request code 1 ties these callbacks to the error dialog from showError; other codes get only
     * the base handling.
     */
    override fun onDialogResult(requestId: Int) {
        super.onDialogResult(requestId)
        if (requestId == 1) {
            navigateBack()
        }
    }

    override fun onDialogCancelled(requestId: Int) {
        super.onDialogCancelled(requestId)
        if (requestId == 1) {
            navigateBack()
        }
    }

    companion object
}
