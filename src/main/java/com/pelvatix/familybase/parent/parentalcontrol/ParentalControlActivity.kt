package com.pelvatix.familybase.parent.parentalcontrol

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R

import kotlinx.coroutines.Dispatchers

/**
 * The content filter of the children: the extras "profiles", "profilesInfo" (the selected child)
 * and "deviceId" choose whose categories its screens show, starting with the category list.
 */
class ParentalControlActivity : BaseActivity() {

    private lateinit var viewModel: ParentalControlViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens share this view model, so it is made before they are.
        viewModel = ViewModelProvider(
            this,
            ParentalControlViewModelFactory(Dispatchers.IO, ParentalControlAPI.APIObject.getAPI(retrofit))
        )[ParentalControlViewModel::class.java]
        sharedPreferenceHelper.getString("id_token")?.let { viewModel.setAuthentication(it) }

        @Suppress("UNCHECKED_CAST")
        val profiles = intent.getParcelableArrayListExtra<Parcelable>("profiles") as? List<ProfilesInfo> ?: emptyList()
        val profile = intent.getParcelableExtra<Parcelable>("profilesInfo") as? ProfilesInfo
        viewModel.profiles = profiles
        profile?.let { viewModel.setSelectedProfile(it) }
        viewModel.selectedDevice = intent.getIntExtra("deviceId", -1)
        if (savedInstanceState == null) viewModel.getCategoryCall(viewModel.getSelectedProfile()?.age)

        setContentView(R.layout.activity_parental_control)
    }
}
