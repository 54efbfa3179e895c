package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.parent.R
import unnamed.ApiService
import unnamed.CreateProfileNextClickListener
import unnamed.DashboardObserver
import unnamed.DashboardViewModelFactory
import unnamed.OnboardingCreateProfileBinding
import unnamed.ViewBindingUtils

class OnboardingCreateProfileFragment: BaseFragment() {
    lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var onboardingCreateProfileActivity: OnboardingCreateProfileActivity
    private lateinit var binding: OnboardingCreateProfileBinding
    private var commonAccountData: CommonAccountData? = null
    private var selectedIndex: Int? = null
    private var profileName:String? = null
    private var profileId:String? = null
    private var profiles: ArrayList<ProfilesInfo> = ArrayList()
    private val childProfiles: ArrayList<ProfilesInfo> = ArrayList()
    private val colorsList: ArrayList<String> = ArrayList()
    private val uploadedColors: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must be an OnboardingCreateProfileActivity or this cast throws.
        onboardingCreateProfileActivity = activity as OnboardingCreateProfileActivity
        val apiService by lazy {
            ApiService.create(onboardingCreateProfileActivity.retrofit)
        }
        // The view model is scoped to this fragment, and the ApiService delegate is read here, so
        // the service is built in onCreate.
        dashboardViewModel = ViewModelProvider(
            this,
            DashboardViewModelFactory("", apiService)
        ).get(DashboardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.onboarding_fragment_create_profile, container, false)
        // Id of the view that is checked next, reported when it is missing
        var missingId = R.id.btn_next
        val btnNext = ViewBindingUtils.findChildViewById<AppCompatButton>(R.id.btn_next, view)
        if (btnNext != null) {
            missingId = R.id.iv_profile
            val ivProfile = ViewBindingUtils.findChildViewById<ImageView>(R.id.iv_profile, view)
            if (ivProfile != null) {
                missingId = R.id.tv_1
                val tvTitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tv_1, view)
                if (tvTitle != null) {
                    missingId = R.id.verticalGL_1
                    val verticalGuideline = ViewBindingUtils.findChildViewById<Guideline>(R.id.verticalGL_1, view)
                    if (verticalGuideline != null) {
                        // The layout root must be a ConstraintLayout or this cast throws.
                        binding = OnboardingCreateProfileBinding(view as ConstraintLayout, btnNext, ivProfile, tvTitle, verticalGuideline, 3)
                        btnNext.setOnClickListener(CreateProfileNextClickListener(this,6))
                        return binding.root
                    }
                }
            }
        }
        // The message names the first required view not found, in "package:id/name" form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        dashboardViewModel.fetchDashboardFeed(onboardingCreateProfileActivity.sharedPreferenceHelper.getString("id_token"))
        // Cleared before refilling so repeated resumes never duplicate the ten names.
        colorsList.clear()
        colorsList.add("Pink")
        colorsList.add("Blue")
        colorsList.add("Green")
        colorsList.add("Purple")
        colorsList.add("Orange")
        colorsList.add("Pink2")
        colorsList.add("Blue2")
        colorsList.add("Green2")
        colorsList.add("Purple2")
        colorsList.add("Orange2")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        // The flag is read from the application's preferences; when it is false, the title keeps
        // the text from the layout.
        if ((requireActivity().application as BaseApplication).sharedPreferenceHelper.getBoolean("SEC_PARENT_ONBOARDING")) {
            binding.tvTitle.text = "Let’s create your profile"
        }
        // Bound to viewLifecycleOwner so the observer goes away with the view and is not added
        // twice when the view is recreated.
        dashboardViewModel.dashboardFeed.observe(viewLifecycleOwner, DashboardObserver(this, 12))
    }
    companion object{
        const val ZERO =0
    }
}
