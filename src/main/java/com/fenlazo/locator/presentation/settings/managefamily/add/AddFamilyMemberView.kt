/*
 * Runs a toolbar screen where the user picks potential family members and submits them. The
 * presenter comes from the nested Dagger component, and the view forwards adapter events and
 * add-button taps to it. The presenter answers through updateMembers, setAddEnabled, showError,
 * showNoMembers and onFamilyAdded. Both dialogs are shown with request code 1, which
 * onDialogResult turns into closing the screen.
 */
package com.fenlazo.locator.presentation.settings.managefamily.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.app.di.VerizonAppProvisions
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.util.android.KeyboardUtil
import dagger.Component
import java.util.concurrent.TimeUnit

class AddFamilyMemberView : BaseToolbarController<AddFamilyMemberContract.View, AddFamilyMemberContract.Presenter>(), AddFamilyMemberContract.View, AddFamilyMemberAdapter.Listener {

    /**
     * Null until the first updateMembers call, which creates it; later calls reuse it so the
     * recycler keeps a single adapter.
     */
    private var adapter: AddFamilyMemberAdapter? = null

    /**
     * Assigned in onViewCreated; updateMembers or setAddEnabled called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycler: RecyclerView
    lateinit var add: View

    override fun createPresenterInstance(): AddFamilyMemberContract.Presenter {
        // Dagger generates this builder from the nested Injector, and VerizonAppProvisions
        // supplies the component's dependencies.
        return DaggerAddFamilyMemberView_Injector.Builder()
            .setProvisions(VerizonAppProvisions.get())
            .build()
            .providePresenter()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_add_family_member, container, false)
    }

    override fun onDialogResult(resultCode: Int) {
        // The base handling runs before this screen may close itself.
        super.onDialogResult(resultCode)
        // Result code 1 comes from the error dialog's OK button
        if (resultCode == 1) {
            finish()
        }
    }

    override fun handleBackPress(): Boolean {
        // The keyboard is hidden before the base back handling runs, so it is not left open once
        // the screen goes.
        KeyboardUtil.hideKeyboard(view)
        return super.handleBackPress()
    }

    override fun getTitle(): String? {
        // The !! throws if resources is null.
        return resources!!.getString(R.string.add_family_title)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        recycler = view.findViewById(R.id.manage_family_add_family_member_recycler)
        add = view.findViewById(R.id.manage_family_add_family_button)

        val itemDecorator = DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
        recycler.addItemDecoration(itemDecorator)

        // Stays off until the presenter calls setAddEnabled(true).
        add.isEnabled = false
        // throttleFirst passes only the first tap in each 1000 ms window, and the button is also
        // disabled at once, so a double tap sends a single updateFamily until the presenter
        // re-enables it.
        addDisposable(add.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                add.isEnabled = false
                presenter.updateFamily()
            })
    }

    /**
     * The first call builds the adapter with both lists; later calls pass only newMembers, so
     * their currentMemberNames is not used.
     */
    override fun updateMembers(newMembers: List<PotentialFamilyMember>, currentMemberNames: List<String>) {
        // Read into a local val so the null check smart-casts; the mutable property could not be
        // smart-cast.
        val localAdapter = adapter
        if (localAdapter == null) {
            adapter = AddFamilyMemberAdapter(newMembers, currentMemberNames, this)
            recycler.adapter = adapter
        } else {
            localAdapter.updateMembers(newMembers)
        }
    }

    override fun setAddEnabled(enable: Boolean) {
        add.isEnabled = enable
    }

    override fun finish() {
        // Closing goes through handleBack rather than handleBackPress.
        handleBack()
    }

    override fun showError(e: Throwable) {
        Log.e("Error while getting family members", e)
        dialogBuilder()
            .setTitle(R.string.add_line_error_dialog_title)
            .setMessage(R.string.add_line_error_dialog_message)
            .setPositiveButton(R.string.ok)
            .setRequestCode(1)
            .show()
    }

    /** No line is left to add: the same way out as [showError]. */
    override fun showNoMembers() {
        dialogBuilder()
            .setTitle(R.string.add_line_no_lines_title)
            .setMessage(R.string.add_line_no_lines_message)
            .setPositiveButton(R.string.ok)
            .setRequestCode(1)
            .show()
    }

    override fun onFamilyAdded() {
        // The enhance request tied to this controller is cancelled before the screen closes.
        WhereUtil.cancelEnhanceRequest(this)
        finish()
    }

    override fun addMember(mdn: String, name: String) {
        // Adapter callbacks are forwarded to the presenter keyed by mdn.
        presenter.updateName(mdn, name)
    }

    override fun onMemberSelected(mdn: String) {
        presenter.selectMember(mdn)
    }

    override fun onMemberDeselected(mdn: String) {
        presenter.removeMember(mdn)
    }

    /**
     * ActivityScope component that depends on VerizonAppProvisions and exposes only the presenter.
     */
    @ActivityScope
    @Component(dependencies = [VerizonAppProvisions::class])
    interface Injector {
        fun providePresenter(): AddFamilyMemberPresenter
    }

    companion object
}
