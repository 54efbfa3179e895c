/*
 * Shows the parental-control feature education setup screen and moves the parent on to the
 * permission screen. onCreateView inflates the layout, checks that the continue button, the image
 * and the text view exist, and only then builds the binding. onViewCreated runs afterwards and
 * wires the continue click, which relies on that binding already being set. A click logs one
 * analytics event and then navigates with a nav action id.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.analytics.AnalyticsTracker
import com.pelvatix.familybase.parent.databinding.FragmentPcFeatureEducationSetupBinding

import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings

class SetupPcFeatureEducationFragment :
    BaseFragment() {
    lateinit var binding: FragmentPcFeatureEducationSetupBinding
    var profileId: Int? = null

    private fun setUpListener() {

        // Logging happens before navigation, so the event is sent even if the navigate call then
        // fails.
        binding.btnContinue.setOnClickListener {
            val params = Bundle()
            params.putString("Review&Setup_PC_continue", "true")
            AnalyticsTracker.logEvent(params, "getStartedwithSF_features")
            val root = binding.root
            Navigation.findNavController(root).navigate(
                R.id.action_featureEducationPc_to_parentalControlPermissionFragment, null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_pc_feature_education_setup, container, false)
        // Every required child view must be present, otherwise the missing one is reported
        var missingId = R.id.btn_continue
        // missingId is moved forward before each check, so the exception names the first absent
        // view; for example, a layout that has the button but no img_setup ends with missingId set
        // to img_setup.
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_continue)
        if (button != null) {
            missingId = R.id.img_setup
            if ((ViewBindings.findChildViewById<ImageView>(view, R.id.img_setup)) != null) {
                missingId = R.id.tv_0
                if ((ViewBindings.findChildViewById<TextView>(view, R.id.tv_0)) != null) {
                    // Only the root and the button go into the binding; the image and the text
                    // view are checked but not kept.
                    binding = FragmentPcFeatureEducationSetupBinding(view as ConstraintLayout, button)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()


    }
}
