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

import unnamed.DispatchingObserver
import unnamed.FragmentNotificationsCardBinding
import unnamed.NotificationsApi
import unnamed.cl3
import unnamed.gf3

class NotificationsCardFragment() : BaseFragment() {
    lateinit var viewModel: NotificationsViewModel
    lateinit var baseActivity: BaseActivity
    lateinit var binding: FragmentNotificationsCardBinding
    lateinit var retrofit: gf3
    lateinit var sharedPref: SharedPreferenceHelper
    lateinit var profilesInfo: ProfilesInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        baseActivity = activity as BaseActivity
        sharedPref = baseActivity.sharedPreferenceHelper
        retrofit = baseActivity.retrofit
        // The lazy value is read on the next line, so the client is created at once in onCreate.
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
        val cardView = view as CardView
        // Id of the first required child view that is missing from the layout
        var missingId = com.pelvatix.familybase.vpn.R.id.details
        // missingId is set before each lookup, so a failed check throws with the ID of that view.
        // Only noDataDesc and progressBar are kept in the binding; the other views are only
        // checked for presence.
        if (cl3.H(com.pelvatix.familybase.vpn.R.id.details, view) as TextView? != null) {
            missingId = com.pelvatix.familybase.parent.R.id.no_data_desc
            val noDataDesc = cl3.H(com.pelvatix.familybase.parent.R.id.no_data_desc, view) as TextView?
            if (noDataDesc != null) {
                missingId = com.pelvatix.familybase.parent.R.id.noti_detail
                if (cl3.H(com.pelvatix.familybase.parent.R.id.noti_detail, view) as ConstraintLayout? != null) {
                    missingId = com.pelvatix.familybase.parent.R.id.noti_icon
                    if (cl3.H(com.pelvatix.familybase.parent.R.id.noti_icon, view) as ImageView? != null) {
                        missingId = com.pelvatix.familybase.parent.R.id.noti_title
                        if (cl3.H(com.pelvatix.familybase.parent.R.id.noti_title, view) as TextView? != null) {
                            missingId = com.amazonaws.mobile.client.R.id.progress_bar
                            val progressBar =
                                cl3.H(com.amazonaws.mobile.client.R.id.progress_bar, view) as ProgressBar?
                            if (progressBar != null) {
                                binding = FragmentNotificationsCardBinding(cardView, noDataDesc, progressBar)
                                return cardView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrofit = baseActivity.retrofit
        // Registered before fetchNotifications is called, so the observer is in place when the
        // response is posted.
        viewModel.notificationsResponse.e(viewLifecycleOwner, DispatchingObserver(this, 12))
        val accessToken = sharedPref.getString("id_token")

        val gson = Gson()
        val commonAccountData = sharedPref.getCommonAccountData()
        val commonAccountStorage: CommonAccountData =
            gson.fromJson(commonAccountData, CommonAccountData::class.java)
        val gson1 = Gson()
        val storedProfilesInfo = sharedPref.getSelectedProfile()
        // A selected profile must be stored. fromJson returns null for null input, and assigning
        // that to the non-null profilesInfo throws.
        profilesInfo = gson1.fromJson(storedProfilesInfo, ProfilesInfo::class.java)
        val profileId = profilesInfo.profileId

        // Without a stored token, no request is made and the progress bar keeps its layout
        // visibility.
        if (accessToken != null) {
            binding.progressBar.visibility = View.VISIBLE
            // A null profileId is passed on as null rather than as a string.
            viewModel.fetchNotifications(accessToken, profileId?.toString())
        }
    }

}
