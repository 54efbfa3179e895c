/*
 * Shows an onboarding disclaimer made of headed sections, a progress bar and a Next button, with
 * its views bound by hand. onCreate takes the preferences helper and Retrofit from the
 * application, builds profile and pairing APIs from that Retrofit, and gets fragment-scoped view
 * models through their factories; it must run before onCreateView. onCreateView checks each
 * required view in turn, builds LegacyDisclaimerBinding, forces the section headings visible,
 * titles the header and makes Next leave through the navigation back stack. If a required view is
 * missing, onCreateView throws a NullPointerException naming it.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.companion.pairing.viewmodel.PairingUpdateViewModel
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.settings.viewmodel.ProfileViewModel
import retrofit2.Retrofit
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.parent.databinding.IvZeroBinding
import com.pelvatix.familybase.parent.databinding.LegacyDisclaimerBinding
import com.pelvatix.familybase.companion.pairing.network.PairingApi
import com.pelvatix.familybase.companion.pairing.viewmodel.PairingUpdateViewModelFactory
import com.pelvatix.familybase.settings.viewmodel.ProfileApi
import com.pelvatix.familybase.settings.viewmodel.ProfileViewModelFactory
import androidx.core.view.isVisible

class LegacyDisclaimerFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LegacyDisclaimerBinding
    private var label: String? = null
    /**
     * Obtained with this fragment as ViewModelProvider owner, so it is scoped to the fragment and
     * kept across configuration changes.
     */
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var pairingUpdateViewModel: PairingUpdateViewModel
    private lateinit var application: BaseApplication
    private lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    /**
     * The application's single Retrofit instance, used to create both API objects in onCreate.
     */
    private lateinit var retrofit: Retrofit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the app's Application subclass is BaseApplication; any other type
        // throws ClassCastException.
        application = requireActivity().application as BaseApplication
        sharedPreferenceHelper = application.sharedPreferenceHelper
        retrofit = application.retrofit

        // Each lazy is read through value just below, so both APIs are created right here on every
        // onCreate.
        val profileApi = lazy { ProfileApi.create(retrofit) }
        val pairingApi = lazy { PairingApi.create(retrofit) }

        val profileViewModelFactory = ProfileViewModelFactory(profileApi.value)
        // get returns this fragment's existing ProfileViewModel if one exists and ignores the new
        // factory; otherwise the factory creates it with profileApi.
        profileViewModel = ViewModelProvider(this, profileViewModelFactory).get(ProfileViewModel::class.java)

        val pairingUpdateFactory = PairingUpdateViewModelFactory(pairingApi.value)
        // Same pattern for the pairing view model, which is built from pairingApi.
        pairingUpdateViewModel = ViewModelProvider(this, pairingUpdateFactory).get(PairingUpdateViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the view.
        val root = layoutInflater.inflate(R.layout.fragment_legacy_disclaimer, container, false)

        // Look up the required child views; the first one missing is reported below
        var missingId = R.id.btn_next
        // Each nested step sets missingId before its lookup, so the throw at the end names the
        // first view not found. The nesting also fixes the order of the checks.
        val btnNext = ViewBindings.findChildViewById<View>(root, R.id.btn_next) as AppCompatButton?
        if (btnNext != null) {
            missingId = R.id.fl_companion_updates
            val flCompanionUpdates = ViewBindings.findChildViewById<View>(root, R.id.fl_companion_updates) as FrameLayout?
            if (flCompanionUpdates != null) {
                missingId = R.id.fl_existing_settings
                val flExistingSettings = ViewBindings.findChildViewById<View>(root, R.id.fl_existing_settings) as FrameLayout?
                if (flExistingSettings != null) {
                    missingId = R.id.fl_historical_data
                    // fl_historical_data is only checked for presence; the binding constructor
                    // takes no argument for it.
                    if (ViewBindings.findChildViewById<View>(root, R.id.fl_historical_data) as FrameLayout? != null) {
                        missingId = R.id.iv_0
                        // Looked up as a plain View, then wrapped by IvZeroBinding.bind; its title
                        // is set further down.
                        val ivZeroView = ViewBindings.findChildViewById<View>(root, R.id.iv_0)
                        if (ivZeroView != null) {
                            val ivZero = IvZeroBinding.bind(ivZeroView)
                            missingId = R.id.pb
                            val pb = ViewBindings.findChildViewById<View>(root, R.id.pb) as ProgressBar?
                            if (pb != null) {
                                missingId = R.id.tv_companion_updates
                                val tvCompanionUpdates =
                                    ViewBindings.findChildViewById<View>(root, R.id.tv_companion_updates) as TextView?
                                if (tvCompanionUpdates != null) {
                                    missingId = R.id.tv_existing_settings
                                    val tvExistingSettings =
                                        ViewBindings.findChildViewById<View>(root, R.id.tv_existing_settings) as TextView?
                                    if (tvExistingSettings != null) {
                                        missingId = R.id.tv_historical_data
                                        val tvHistoricalData =
                                            ViewBindings.findChildViewById<View>(root, R.id.tv_historical_data) as TextView?
                                        if (tvHistoricalData != null) {
                                            missingId = R.id.tv_historical_data_details
                                            val tvHistoricalDataDetails =
                                                ViewBindings.findChildViewById<View>(root, R.id.tv_historical_data_details) as TextView?
                                            if (tvHistoricalDataDetails != null) {
                                                missingId = R.id.tv_keep_in_mind_before_you_get_started
                                                val tvKeepInMindBeforeYouGetStarted =
                                                    ViewBindings.findChildViewById<View>(root, R.id.tv_keep_in_mind_before_you_get_started) as TextView?
                                                if (tvKeepInMindBeforeYouGetStarted != null) {
                                                    // Arguments must follow the constructor's order. The
                                                    // root cast fails unless the layout root is a
                                                    // ConstraintLayout.
                                                    binding = LegacyDisclaimerBinding(
                                                        root as ConstraintLayout,
                                                        btnNext,
                                                        flCompanionUpdates,
                                                        flExistingSettings,
                                                        ivZero,
                                                        pb,
                                                        tvCompanionUpdates,
                                                        tvExistingSettings,
                                                        tvHistoricalData,
                                                        tvHistoricalDataDetails,
                                                        tvKeepInMindBeforeYouGetStarted
                                                    )

                                                    // The four section headings are forced visible
                                                    // whatever the layout XML says, while
                                                    // tvHistoricalDataDetails keeps its XML visibility.
                                                    binding.tvKeepInMindBeforeYouGetStarted.isVisible = true
                                                    binding.tvHistoricalData.isVisible = true
                                                    binding.tvExistingSettings.isVisible = true
                                                    binding.tvCompanionUpdates.isVisible = true

                                                    // Next goes back, not forward: to the screen that
                                                    // opened the disclaimer, or out when it is the first.
                                                    binding.btnNext.setOnClickListener {
                                                        if (!findNavController().popBackStack()) requireActivity().finish()
                                                    }
                                                    // Set in code each time the view is created,
                                                    // replacing any title text the header's layout
                                                    // defines.
                                                    binding.ivZero.title.setText("Disclaimer")

                                                    //If child, then hide existing settings and companion updates,
                                                    // and change text of historical data and next button (to finish)
                                                    val flavor: String = "com.pelvatix.familybase.parent"
                                                    if (!flavor.contains("parent")) {
                                                        binding.flExistingSettings.visibility = View.GONE
                                                        binding.flCompanionUpdates.visibility = View.GONE
                                                        val msg = getString(R.string.we_cant_keep_track_of_your_activity)
                                                        binding.tvHistoricalDataDetails.text = msg
                                                        val finish = getString(R.string.tv_finish)
                                                        binding.btnNext.text = finish
                                                    }

                                                    // Returned only after every required view was found
                                                    // and the binding was built.
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName renders missingId in
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

}
