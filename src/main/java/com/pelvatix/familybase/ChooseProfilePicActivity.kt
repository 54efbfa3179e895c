package com.pelvatix.familybase

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.utils.FirebaseAnalyticsHelper

class ChooseProfilePicActivity : BaseActivity() {

    fun trackEditProfilePicture(eventName: String, sha256: String, buttonName: String) {
        // Logs the "edit_profile_picture" analytics event with a bundle holding a single entry,
        // keyed by the sha256 argument and set to "true".
        FirebaseAnalyticsHelper.logEvent(bundleOf(sha256 to "true"), "edit_profile_picture")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_profile_pic)
        val imageCancelView=findViewById<FrameLayout>(R.id.take_photo)
        val imageChooseLib=findViewById<FrameLayout>(R.id.choose_library)
        val imageDeletePic=findViewById<FrameLayout>(R.id.delete_pic)
        val cancelbtn=findViewById<Button>(R.id.cancel)
        val textView=findViewById<TextView>(R.id.tv_name)
        textView.text = getString(R.string.profile_image_text, sharedPreferenceHelper.getString("SELECTED_PROFILE_NAME"))
        // A "Profile_Image" extra replaces the name-based title set just above, so this check must
        // run after that assignment.
        if (intent != null && intent.hasExtra("Profile_Image")) {
            textView.text = "Add profile picture"
        }
        // The delete tile shows when the stored image string is longer than 10 characters, for
        // example a 40-character URL. A null or short stored value, such as "", falls through to
        // the same length test on the extra. If the extra is also missing, the tile is hidden.
        if (sharedPreferenceHelper.getString("SELECTED_PROFILE_IMAGE") != null &&
            sharedPreferenceHelper.getString("SELECTED_PROFILE_IMAGE")!!.length > 10
        ) {
            imageDeletePic.visibility = View.VISIBLE
        } else if (intent != null && intent.hasExtra("Profile_Image")) {
            if (intent.getStringExtra("Profile_Image") != null && intent.getStringExtra("Profile_Image")!!.length > 10) {
                imageDeletePic.visibility = View.VISIBLE
            } else {
                imageDeletePic.visibility = View.GONE
            }
        } else {
            imageDeletePic.visibility = View.GONE
        }
        imageCancelView.setOnClickListener{
            // When opened with the extra, only the camera flag is returned. Otherwise the profile
            // counts as existing unless KEY_ONLY_PROFILE is "true" and no selected profile ID is
            // stored.
            if (intent != null && intent.hasExtra("Profile_Image")) {
                val resultIntent = Intent()
                resultIntent.putExtra("CAMERA", true)
                setResult(RESULT_OK, resultIntent)
                finish()
            } else if (sharedPreferenceHelper.getString(com.pelvatix.familybase.Constants.KEY_ONLY_PROFILE) == "true") {
                if (!sharedPreferenceHelper.getString(com.pelvatix.familybase.Constants.KEY_SELECTED_PROFILE_ID).isNullOrEmpty()) {
                    navigateToFinalSetup(true)
                } else {
                    navigateToFinalSetup(false)
                }
            } else {
                navigateToFinalSetup(true)
            }
        }

        imageChooseLib.setOnClickListener{
              // Rather than opening a picker here, this returns an intent whose action and type
              // describe an image request as the result data.
              val resultIntent = Intent()
            resultIntent.action = "android.intent.action.GET_CONTENT"
            resultIntent.type = "image/*"
            setResult(RESULT_OK, resultIntent)
            finish()

        }
        imageDeletePic.setOnClickListener{
        }
        cancelbtn.setOnClickListener{
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish()
        }
    }

    /**
     * Hands the camera choice back to the onboarding screen that opened this one, which takes the
     * photo and goes on to the final set-up; [existingProfile] tells it whether the selected
     * profile already exists.
     */
    private fun navigateToFinalSetup(existingProfile: Boolean) {
        val result = Intent()
        result.putExtra("CAMERA", true)
        result.putExtra("EXISTING_PROFILE", existingProfile)
        setResult(RESULT_OK, result)
        finish()
    }
}
