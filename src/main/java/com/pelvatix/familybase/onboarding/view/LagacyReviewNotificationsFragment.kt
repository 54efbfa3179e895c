/*
 * Inflates an onboarding screen with a bell icon, two text views and a Next button, binds them by
 * hand, and wires Next to open the dashboard. onCreate takes the preferences helper from the
 * application, so it must run before onCreateView, which reads two stored JSON values through that
 * helper. The requested profile is parsed into ProfilesInfo and passed to the dashboard as the
 * PROFILE extra. The account data is parsed into CommonAccountData, and its child-role profiles
 * are gathered into childProfiles. If a required view is absent, onCreateView throws a
 * NullPointerException naming the first one missing.
 */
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
import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.parent.databinding.LagacyReviewNotificationsBinding
import android.content.Intent
import com.pelvatix.familybase.dashboard.DashboardActivity
import androidx.core.view.isVisible

class LagacyReviewNotificationsFragment: BaseFragment() {

    private lateinit var binding: LagacyReviewNotificationsBinding
    /**
     * Nullable and set in onCreate. Every read below goes through ?., so without a helper the JSON
     * is null, and Gson then returns null instead of throwing.
     */
    private var sharedPreferenceHelper: SharedPreferenceHelper? = null
    /**
     * Role string compared against each profile's profileRole when child profiles are collected.
     */
    private val CHILD = "CHILD"
    /**
     * A field, not a local, so it lives as long as the fragment instance rather than the view
     * built in onCreateView.
     */
    private val childProfiles = ArrayList<CommonProfile>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the app's Application subclass is BaseApplication; any other type
        // throws ClassCastException here.
        val application = requireActivity().application as BaseApplication
        sharedPreferenceHelper = application.sharedPreferenceHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view.
        val root = layoutInflater.inflate(R.layout.fragment_lagacy_review_notifications, container, false)

        // Look up the required child views; the first one missing is reported below
        var missingId = R.id.btn_next
        // Each step sets missingId before its lookup, so a null result leaves that id for the
        // throw at the end. A view found with the wrong type fails the cast instead.
        val btnNext = ViewBindings.findChildViewById<View>(root, R.id.btn_next) as AppCompatButton?
        if (btnNext != null) {
            missingId = R.id.iv_bell
            val ivBell = ViewBindings.findChildViewById<View>(root, R.id.iv_bell) as ImageView?
            if (ivBell != null) {
                missingId = R.id.tv_review_family_profiles
                val tvReviewFamilyProfiles =
                    ViewBindings.findChildViewById<View>(root, R.id.tv_review_family_profiles) as TextView?
                if (tvReviewFamilyProfiles != null) {
                    missingId = R.id.tv_review_family_profiles_details
                    val tvReviewFamilyProfilesDetails =
                        ViewBindings.findChildViewById<View>(root, R.id.tv_review_family_profiles_details) as TextView?
                    if (tvReviewFamilyProfilesDetails != null) {
                        // Views are passed in constructor order. The cast fails unless the layout
                        // root is a ConstraintLayout.
                        binding = LagacyReviewNotificationsBinding(
                            root as ConstraintLayout,
                            btnNext,
                            ivBell,
                            tvReviewFamilyProfiles,
                            tvReviewFamilyProfilesDetails
                        )
                        // Forced visible whatever visibility the layout XML gives it.
                        binding.tvReviewFamilyProfiles.isVisible = true

                        val gson = Gson()

                        val jsonToProfilesInfo = sharedPreferenceHelper?.getRequestedProfile()
                        // Parsed once at view creation, so the click handler sends this value, not
                        // any profile stored later.
                        val profilesInfo = gson?.fromJson(jsonToProfilesInfo, ProfilesInfo::class.java)

                        // Next ends the review: the dashboard opens as the new root, with the parsed
                        // ProfilesInfo (which may be null).
                        binding.btnNext.setOnClickListener {
                            startActivity(Intent(requireContext(), DashboardActivity::class.java)
                                .putExtra("PROFILE", profilesInfo)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        }

                        val commonAccountData = sharedPreferenceHelper?.getCommonAccountData()
                        // Missing account data gives a null commonAccount, the loop is skipped,
                        // and childProfiles is left unchanged.
                        var commonAccount: CommonAccountData? = Gson().fromJson(commonAccountData, CommonAccountData::class.java)
                        if (commonAccount != null) for (commonProfile in commonAccount.profiles){
                            // Only a profileRole equal to the string "CHILD" is added; for
                            // example, "child" does not match.
                            if(commonProfile.profileRole.equals(CHILD)){
                                childProfiles.add(commonProfile)
                            }
                        }

                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName renders missingId in
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

}
