/*
 * Hosts the parental-control feature education flow inside a navigation host. The activity builds
 * a view model that talks to the parental-control API on the IO dispatcher. On creation it passes
 * any stored token to the view model and checks the inflated layout. If navigation is still at its
 * start, it copies profile and device extras from the launching intent into the view model and
 * then reloads the graph.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation

import android.os.Bundle
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlAPI
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pelvatix.familybase.parent.databinding.ActivityPcFeatureEducationBinding
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class PcFeatureEducationActivity : Hilt_PcFeatureEducationActivity() {

    lateinit var binding: ActivityPcFeatureEducationBinding
    lateinit var navController: NavController
    private lateinit var navInflater: NavInflater
    private lateinit var graph: NavGraph
    private lateinit var viewModel: PcFeatureEducationActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        val pcApi: ParentalControlAPI by lazy {
            ParentalControlAPI.APIObject.getAPI(
                retrofit
            )
        }

        val viewModelFactory = PcFeatureEducationActivityViewModel.
            PcFeatureEducationActivityViewModelFactory(
            Dispatchers.IO,
            pcApi
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[PcFeatureEducationActivityViewModel::class.java]

        val idToken = sharedPreferenceHelper.getString("id_token")
        // The token is passed on only when one is stored; otherwise the view model gets no
        // authentication call.
        idToken?.let {
            viewModel.setAuthentication(idToken)
        }
        val view = layoutInflater.inflate(R.layout.activity_pc_feature_education, null, false)
        // Fails early with the resource name if the layout lacks the navigation host, so the
        // binding is never built around a missing container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.pc_feature_education_nav_host_fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.pc_feature_education_nav_host_fragment)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ActivityPcFeatureEducationBinding(view as ConstraintLayout)
        navController = (supportFragmentManager.findFragmentById(R.id.pc_feature_education_nav_host_fragment) as NavHostFragment).navController
        navInflater = navController.navInflater
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.pc_feature_education_nav_host_fragment) as NavHostFragment
        val controller = navHostFragment.navController
        setContentView(binding.root)

        // Leave navigation alone unless the controller is still at the start destination
        if (controller.currentDestination != null
            && controller.currentDestination!!.id != controller.graph.startDestination
        ) {
            // On recreation after the user has moved past the start screen, the intent extras are
            // not applied again and the back stack stays as it is.
            return
        }
        chooseDestination(controller)
    }

    private fun chooseDestination(controller: NavController) {
        // The safe casts give null when an extra is absent or has another type, which the check
        // below then rejects.
        val profiles = intent.getParcelableArrayListExtra<Parcelable>("profiles") as? List<ProfilesInfo>
        val profile = intent.getParcelableExtra<Parcelable>("profilesInfo") as? ProfilesInfo
        // Falls back to -1 when no device id was sent, and that value is stored unchanged.
        val deviceId = intent.getIntExtra("deviceId", -1)

        // All three must hold, a non-empty profile list and a selected profile, or nothing is
        // stored and the graph is left alone.
        if (intent != null && profiles?.isNotEmpty() == true && profile != null) {
            viewModel.setProfiles(profiles)
            viewModel.setSelectedProfile(profile)
            viewModel.setSelectedDevice(deviceId)

            // Setting the same graph again with null arguments rebuilds the start destination
            // after the view model has been filled.
            controller.setGraph(controller.graph, null)
        }
    }
}
