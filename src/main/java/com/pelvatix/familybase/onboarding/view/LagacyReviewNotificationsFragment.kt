package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import unnamed.BindingUtils
import unnamed.LagacyReviewNotificationsBinding
import unnamed.NextButtonClickListener
import unnamed.ViewUtils

/**
 * Onboarding screen that shows the family-profiles review text and gives the Next button the
 * stored requested profile.
 */
class LagacyReviewNotificationsFragment: BaseFragment() {

    private lateinit var binding: LagacyReviewNotificationsBinding
    /**
     * Nullable because it is only set in onCreate, from the application, so every use goes through
     * a safe call.
     */
    private var sharedPreferenceHelper: SharedPreferenceHelper? = null
    /**
     * Each profile's profileRole is compared to this value, and the comparison is case-sensitive.
     */
    private val CHILD = "CHILD"
    private val childProfiles = ArrayList<CommonProfile>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as BaseApplication
        sharedPreferenceHelper = application.sharedPreferenceHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val root = layoutInflater.inflate(R.layout.fragment_lagacy_review_notifications, container, false)

        // Look up the required child views; the first one missing is reported below
        var missingId = R.id.btn_next
        // Each lookup sets missingId first, so the exception names the first view that is absent.
        // If btn_next exists but iv_bell does not, the message names iv_bell.
        val btnNext = BindingUtils.findChildViewById(R.id.btn_next, root) as AppCompatButton?
        if (btnNext != null) {
            missingId = R.id.iv_bell
            val ivBell = BindingUtils.findChildViewById(R.id.iv_bell, root) as ImageView?
            if (ivBell != null) {
                missingId = R.id.tv_review_family_profiles
                val tvReviewFamilyProfiles =
                    BindingUtils.findChildViewById(R.id.tv_review_family_profiles, root) as TextView?
                if (tvReviewFamilyProfiles != null) {
                    missingId = R.id.tv_review_family_profiles_details
                    val tvReviewFamilyProfilesDetails =
                        BindingUtils.findChildViewById(R.id.tv_review_family_profiles_details, root) as TextView?
                    if (tvReviewFamilyProfilesDetails != null) {
                        // The binding is built only when all four views were found. The root must
                        // be a ConstraintLayout, or this cast throws.
                        binding = LagacyReviewNotificationsBinding(
                            root as ConstraintLayout,
                            btnNext,
                            ivBell,
                            tvReviewFamilyProfiles,
                            tvReviewFamilyProfilesDetails
                        )
                        ViewUtils.setVisible(binding.tvReviewFamilyProfiles, true)

                        val gson = Gson()

                        // This holds a JSON string and is null when the helper is null. Gson
                        // returns null for a null string, so profilesInfo may be null.
                        val jsonToProfilesInfo = sharedPreferenceHelper?.requestedProfile
                        val profilesInfo = gson?.fromJson(jsonToProfilesInfo, ProfilesInfo::class.java)

                        // The listener gets the parsed ProfilesInfo, which may be null, along with
                        // 1 and this fragment.
                        binding.btnNext.setOnClickListener(NextButtonClickListener(1, profilesInfo, this))

                        val commonAccountData = sharedPreferenceHelper?.commonAccountData
                        var commonAccount: CommonAccountData = Gson().fromJson(commonAccountData, CommonAccountData::class.java)
                        // Only profiles whose role equals CHILD are added to childProfiles.
                        for (commonProfile in commonAccount.profiles){
                            if(commonProfile.profileRole.equals(CHILD)){
                                childProfiles.add(commonProfile)
                            }
                        }

                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the ID's full
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

}
