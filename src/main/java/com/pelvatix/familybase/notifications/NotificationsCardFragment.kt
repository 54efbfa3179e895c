/*
 * Shows a card with the notification state of the selected profile: a progress bar while loading,
 * and a no-data message when the list comes back empty. onCreate takes the preferences helper and
 * Retrofit from the hosting BaseActivity and builds a NotificationsViewModel around a
 * NotificationsApi client. onCreateView inflates the card and binds its required child views by
 * hand. onViewCreated observes the view model's response and then starts the fetch. The lifecycle
 * order matters: baseActivity, sharedPref and viewModel are set in onCreate, and binding in
 * onCreateView, so onViewCreated would fail on an uninitialised lateinit if either step were
 * skipped.
 */
package com.pelvatix.familybase.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.settings.viewmodel.NotificationsViewModel

import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.familyprofiles.api.ObjNotificationApi as NotificationsApi
import com.pelvatix.familybase.notifications.databinding.FragmentNotificationsCardBinding
import retrofit2.Retrofit

class NotificationsCardFragment() : BaseFragment() {
    lateinit var viewModel: NotificationsViewModel
    lateinit var baseActivity: BaseActivity
    lateinit var binding: FragmentNotificationsCardBinding
    lateinit var retrofit: Retrofit
    lateinit var sharedPref: SharedPreferenceHelper
    lateinit var profilesInfo: ProfilesInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a BaseActivity; otherwise this cast throws as soon as the fragment is
        // created.
        baseActivity = activity as BaseActivity
        sharedPref = baseActivity.sharedPreferenceHelper
        retrofit = baseActivity.retrofit
        // Reading client.value on the next line builds the API client right here in onCreate, not
        // on some later first use.
        val client = lazy { NotificationsApi.create(retrofit) }
        viewModel = NotificationsViewModel(client.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            com.pelvatix.familybase.parent.R.layout.fragment_notifications_card,
            container,
            false
        )
        // The layout's root must be a CardView, since the binding is built on it and it is
        // returned as the fragment's view.
        val cardView = view as CardView
        // Id of the first required child view that is missing from the layout
        var missingId = com.pelvatix.familybase.vpn.R.id.details
        // Before each lookup, the nested checks move missingId on to the next required child, so
        // leaving the chain early leaves missingId naming the first absent view. For example, if
        // details and no_data_desc exist but noti_detail does not, missingId stays noti_detail.
        // Only noDataDesc and progressBar are kept; the other three views are only checked for
        // presence.
        if (ViewBindings.findChildViewById<TextView>(view, com.pelvatix.familybase.vpn.R.id.details) != null) {
            missingId = com.pelvatix.familybase.parent.R.id.no_data_desc
            val noDataDesc = ViewBindings.findChildViewById<TextView>(view, com.pelvatix.familybase.parent.R.id.no_data_desc)
            if (noDataDesc != null) {
                missingId = com.pelvatix.familybase.parent.R.id.noti_detail
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, com.pelvatix.familybase.parent.R.id.noti_detail) != null) {
                    missingId = com.pelvatix.familybase.parent.R.id.noti_icon
                    if (ViewBindings.findChildViewById<ImageView>(view, com.pelvatix.familybase.parent.R.id.noti_icon) != null) {
                        missingId = com.pelvatix.familybase.parent.R.id.noti_title
                        if (ViewBindings.findChildViewById<TextView>(view, com.pelvatix.familybase.parent.R.id.noti_title) != null) {
                            missingId = com.pelvatix.familybase.parent.R.id.progress_bar
                            val progressBar =
                                ViewBindings.findChildViewById<ProgressBar>(view, com.pelvatix.familybase.parent.R.id.progress_bar)
                            if (progressBar != null) {
                                binding = FragmentNotificationsCardBinding(cardView, noDataDesc, progressBar)
                                return cardView
                            }
                        }
                    }
                }
            }
        }
        // The resource name makes the failure message show which layout id was missing, rather
        // than a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrofit = baseActivity.retrofit
        // Every result hides the spinner. A null data object or a null notifications list counts
        // as empty, which shows the no-data text.
        viewModel.notificationsResponse.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            val notifications = result.data?.notifications.orEmpty()
            binding.noDataDesc.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        }
        // With no stored token no request is made, so the progress bar keeps whatever visibility
        // the layout gives it.
        val accessToken = sharedPref.getString("id_token")

        val gson = Gson()
        val commonAccountData = sharedPref.getCommonAccountData()
        val commonAccountStorage: CommonAccountData? =
            gson.fromJson(commonAccountData, CommonAccountData::class.java)
        val storedProfilesInfo = sharedPref.getSelectedProfile()
        // The selected profile is stored as JSON and parsed back here. Its profileId may be null,
        // and it is then passed on as null.
        profilesInfo = gson.fromJson(storedProfilesInfo, ProfilesInfo::class.java)
        val profileId = profilesInfo.profileId

        if (accessToken != null) {
            // The spinner is shown just before the fetch; the observer above hides it when a
            // result arrives.
            binding.progressBar.visibility = View.VISIBLE
            viewModel.fetchNotifications(accessToken, profileId?.toString())
        }
    }

}
