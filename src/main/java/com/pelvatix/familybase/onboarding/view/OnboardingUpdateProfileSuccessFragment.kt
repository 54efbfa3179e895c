/*
 * Shows the confirmation screen that ends profile creation in onboarding. onCreateView reads the
 * profile name, image string and MDN from the fragment arguments, builds the view binding by hand
 * from the inflated layout, and fills in the greeting, the phone line and either an image or two
 * initials. The host activity must be OnboardingCreateProfileActivity, because onCreate casts to
 * it. Confirm opens the dashboard in a cleared task, and Edit pops the navigation back stack to
 * the previous screen.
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
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.R
import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.onboarding.ProfileImageLoader
import com.pelvatix.familybase.parent.databinding.FragmentUpdateProfileSuccessBinding
import com.pelvatix.familybase.parent.databinding.ViewHeaderBinding

class OnboardingUpdateProfileSuccessFragment : BaseFragment() {

    /**
     * Assigned only inside onCreateView, so reading it from outside before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentUpdateProfileSuccessBinding
        private set
    /**
     * Cast in onCreate, so any other host activity makes that cast throw ClassCastException.
     */
    private lateinit var activity: OnboardingCreateProfileActivity
    /**
     * Filled from arguments in onCreateView, falling back to an empty string when the argument is
     * absent.
     */
    private lateinit var profileName: String
    private lateinit var profileImg: String
    private lateinit var mdn: String

    /**
     * Reads the lateinit field, so it only works after onCreateView has assigned it.
     */
    fun getProfileName(): String {
        return profileName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity() as OnboardingCreateProfileActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the fragment manager adds the view. The root must be a
        // ConstraintLayout because the binding constructor below casts it.
        val view = layoutInflater.inflate(
            R.layout.onboarding_fragment_update_profile_success,
            container,
            false
        )
        // Every view of the layout is required; a missing one is reported by its resource name.
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnConfirm = view.findViewById<AppCompatButton>(R.id.btn_confirm)
            ?: throw missingView(R.id.btn_confirm)
        val btnEdit = view.findViewById<AppCompatButton>(R.id.btn_edit)
            ?: throw missingView(R.id.btn_edit)
        val headerView = view.findViewById<View>(R.id.iv_header)
            ?: throw missingView(R.id.iv_header)
        val header = ViewHeaderBinding.bind(headerView)
        val ivProfileBackground = view.findViewById<ImageView>(R.id.iv_profile_background)
            ?: throw missingView(R.id.iv_profile_background)
        // tv_2 and view_1 are checked for presence only and are not kept in the binding.
        view.findViewById<TextView>(R.id.tv_2)
            ?: throw missingView(R.id.tv_2)
        val tvFirstTwoLetters = view.findViewById<TextView>(R.id.tv_first_two_letter_of_name)
            ?: throw missingView(R.id.tv_first_two_letter_of_name)
        val tvMdn = view.findViewById<TextView>(R.id.tv_mdn)
            ?: throw missingView(R.id.tv_mdn)
        val tvProfileName = view.findViewById<TextView>(R.id.tv_profile_name)
            ?: throw missingView(R.id.tv_profile_name)
        val tvProfileNameAndText = view.findViewById<TextView>(R.id.tv_profile_name_and_text)
            ?: throw missingView(R.id.tv_profile_name_and_text)
        val updateProfileText = view.findViewById<TextView>(R.id.update_profile_text)
            ?: throw missingView(R.id.update_profile_text)
        view.findViewById<View>(com.pelvatix.familybase.vpn.R.id.view_1)
            ?: throw missingView(com.pelvatix.familybase.vpn.R.id.view_1)

        // The views are passed in the order of the binding class's constructor parameters, so a
        // reordered or added view must be matched here.
        binding =FragmentUpdateProfileSuccessBinding(
            view as ConstraintLayout,
            btnConfirm,
        btnEdit,
        header,
        ivProfileBackground,
        tvFirstTwoLetters,
        tvMdn,
        tvProfileName,
        tvProfileNameAndText,
        updateProfileText
        )
        profileName = arguments?.getString("PROFILE_NAME") ?: ""
        profileImg = arguments?.getString("PROFILE_IMAGE") ?: ""
        mdn = arguments?.getString("MDN1") ?: ""
        val app = requireActivity().application as BaseApplication
        // When the stored SEC_PARENT_ONBOARDING flag is true, the update text is hidden with
        // INVISIBLE, so it still takes its place in the layout.
        val onboardingMode: Boolean =
            app.sharedPreferenceHelper.getBoolean("SEC_PARENT_ONBOARDING")
        if (onboardingMode) {
            binding.updateProfileText?.visibility = View.INVISIBLE
        }
        binding.tvProfileNameAndText?.text = "Nice, ${getProfileName()}, you’ve created your own profile.";
        binding.tvProfileName?.text = "${getProfileName()}"
        // With an image, the initials view is GONE and the name prefix goes to ProfileImageLoader
        // with the image string. The prefix is the first two characters, or the whole name if it
        // is shorter: "Alice" gives "Al", "J" gives "J", and "" stays "". The resulting bitmap
        // becomes the background image.
        if (!profileImg.isNullOrBlank()) {
            binding.tvFirstTwoLetters?.visibility = View.GONE
                val profileNamePrefix = if (getProfileName()!!.length < 2) {
                    val profileNamePrefix = getProfileName()
                    profileNamePrefix
                } else {
                    val profileNamePrefix = getProfileName()?.substring(0, 2)
                    profileNamePrefix
                }
                val profileImage =
                    ProfileImageLoader.load(getContext(), profileNamePrefix, profileImg)
                binding.ivProfileBackground.setImageBitmap(profileImage)
            } else {
                // Without an image, the same prefix is shown as text in the initials view instead.
                if (getProfileName()!!.length < 2) {
                    val profileNamePrefix = getProfileName()
                    binding.tvFirstTwoLetters?.text = profileNamePrefix
                } else {
                    val profileNamePrefix = getProfileName()?.substring(0, 2)
                    binding.tvFirstTwoLetters?.text = profileNamePrefix
                }
            }
        // Formats mdn as 3-3-4, so "5551234567" gives "Phone: 555-123-4567". A value shorter than
        // 10 characters is shown as it is, and anything past the tenth is dropped.
        if (mdn.length >= 10) {
        val mdnNumber1 = mdn?.substring(0, 3)
        val mdnNumber2 = mdn?.substring(3, 6)
        val mdnNumber3 = mdn?.substring(6, 10)

        binding.tvMdn?.text = "Phone: $mdnNumber1-$mdnNumber2-$mdnNumber3"
        } else {
            binding.tvMdn?.text = "Phone: $mdn"
        }

        binding!!.btnConfirm?.setOnClickListener {
            // The profile is done: the dashboard opens as the new root.
            startActivity(Intent(requireContext(), DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        binding!!.btnEdit?.setOnClickListener {
            // Back to the profile form to change it.
            findNavController().popBackStack()
        }
        // The shared header layout gets this screen's title.
        binding.header.title.text = "Your Profile"
        return binding.root
    }
}
