/*
 * Runs the onboarding schedule screen for one child profile: it inflates the binding, subscribes
 * to the schedule response, fills the child and schedule lists, then wires the clicks. All state
 * lives in the activity-scoped SetScheduleActivityViewModel, which holds the profiles, the
 * selected profile and the latest schedule result. Picking a child stores it and requests
 * schedules again. Each successful response switches the add-schedule row between its normal and
 * greyed styles and refills the schedule list. Continue and the skip link open
 * NotificationFeatureEducationActivity, while the add entry and schedule rows navigate to the edit
 * screen in "ONBOARDING" mode.
 */
package com.pelvatix.familybase.parent.timerestrictions.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.handleResult
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.onboarding.view.NotificationFeatureEducationActivity
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentSetScheduleOverviewBinding
import com.pelvatix.familybase.parent.parentalcontrol.adapter.ChildrenAdapter
import com.pelvatix.familybase.parent.timerestrictions.SetScheduleActivityViewModel
import com.pelvatix.familybase.parent.timerestrictions.adapter.ScheduleAdaptor
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class OnboardTimeRestrictionFragment: Hilt_OnboardTimeRestrictionFragment(), ChildrenAdapter.ChildSelectListener, ScheduleAdaptor.ScheduleClickListener {

    /**
     * Scoped to the activity, so the selection and schedule result are shared with the other
     * fragments of the same activity.
     */
    private val sharedViewModel: SetScheduleActivityViewModel by activityViewModels()
    /**
     * Assigned in initView; the observer that uses it is registered earlier, but LiveData only
     * delivers once the view lifecycle is started, which is after onCreateView returns.
     */
    private lateinit var scheduleAdaptor: ScheduleAdaptor

    private var selectedProfile: ProfilesInfo?=null
    private lateinit var binding: FragmentSetScheduleOverviewBinding

    /**
     * Requires a selected profile because of the !! call. It only restyles the row and shows the
     * warning; the click stays blocked by the count check in initListener.
     */
    private fun disableAddScheduleSession() {
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.blue_warning_background)
        val message = getString(R.string.on_sch_max_customized, sharedViewModel.getSelectedProfile()!!.profileName)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info)
        binding.warningWindow.setUpWindow(backgroundColor, message, icon)
        val textColor = requireContext().getColor(R.color.gray_line)
        binding.addSchedule.setTextColor(textColor)
        val plus = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_grey)
        binding.icPlus.setImageDrawable(plus)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSetScheduleOverviewBinding.inflate(inflater, container, false)
        observeGetResponse()
        initView()
        initListener()
        return binding.root
    }

    private fun initListener() {
        binding.customizeScheduleEntry.setOnClickListener {
            // Mirrors the styling from the response observer, so a click on the greyed row (count
            // zero or less) does nothing.
            if(sharedViewModel.getTimeScheduleCount()>0){
                onAddScheduleClicked()
            }
        }
        binding.linkSkipSchedule.setOnClickListener {
            launchAgeBasedContentFilter()
        }

        // Format the first device's number as xxx-xxx-xxxx
        val mdn = sharedViewModel.getSelectedProfile()?.devices?.firstOrNull()?.mdn
        // A number with at least 10 characters is formatted, e.g. "5551234567" becomes
        // "555-123-4567"; otherwise it is shown as is, or empty when there is none.
        val mdnString = if (mdn != null && mdn.length >= 10) {
            val sub1= mdn.substring(0,3)
            val sub2= mdn.substring(3,6)
            val sub3= mdn.substring(6,10)
            "$sub1-$sub2-$sub3"
        } else {
            mdn.orEmpty()
        }

        // Built once from the profile selected when the view is created, so picking another child
        // later does not change this text.
        val infoMessage = getString(R.string.on_sch_set_schedule_info, mdnString)
        binding.scheduleInfo.setOnClickListener {
            // The message is parsed as HTML, so markup in the string resource is rendered.
            AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.on_sch_set_schedule)
                .setMessage(Html.fromHtml(infoMessage))
                .setNegativeButton(R.string.pc_lm_close, null)
                .show()
        }
        binding.btnContinue.setOnClickListener {
            launchAgeBasedContentFilter()
        }
    }

    private fun initView() {
        binding.progressBar.visibility = View.VISIBLE
        val title = getString(R.string.on_sch_set_schedule)
        binding.header.setPhase(3, title)

        val childAdapter = ChildrenAdapter(mutableListOf(), null,this)
        val profiles = sharedViewModel.profiles
        childAdapter.updateProfiles(profiles)
        // When profiles exist, the current selection is marked and the first row is redrawn. The
        // selection is applied again below, before the adapter is attached.
        if(profiles.isNotEmpty()){
            sharedViewModel.getSelectedProfile()?.let { childAdapter.updateSelectedProfile(it) }
            childAdapter.notifyItemChanged(0)
        }
        sharedViewModel.getSelectedProfile()?.let { childAdapter.updateSelectedProfile(it) }
        binding.childList.adapter = childAdapter
        childAdapter.updateProfiles(sharedViewModel.profiles)
        scheduleAdaptor = ScheduleAdaptor(mutableListOf(), this)
        binding.schedules.adapter = scheduleAdaptor

        // Schedules are fetched only when the IS_ONBOARD argument is true. Otherwise the list
        // fills from a response the view model already holds, or after a child is picked.
        if(arguments?.getBoolean("IS_ONBOARD") == true){
            sharedViewModel.getScheduleCall()
        }

    }


    /** Launch [NotificationFeatureEducationActivity]. */
    private fun launchAgeBasedContentFilter() {
        val intent = Intent(context, NotificationFeatureEducationActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun observeGetResponse() {
        sharedViewModel.getScheduleResponse.observe(viewLifecycleOwner) {
            when {
                // The progress bar is hidden only here; a failed result goes to handleResult
                // instead.
                it.isSuccessful() -> {
                    if (sharedViewModel.getTimeScheduleCount() <= 0) {
                        disableAddScheduleSession()
                    } else {
                        setUpAddingSession()
                    }
                    // A null data or schedule list is shown as an empty list; the view model
                    // decides the display order.
                    scheduleAdaptor.updateList(sharedViewModel.getOrderedSchedules(it.data?.schedules ?: emptyList()))
                    binding.progressBar.visibility = View.GONE
                }

                else-> handleResult(this,it)
            }
        }
    }

    private fun onAddScheduleClicked() {
        // Passes the current schedule list from the last response, which may be null. When
        // reachMaxCusSchedule returns true, no navigation happens.
        val count = sharedViewModel.getScheduleResponse.value?.data?.schedules
        if(TimeRestrictionSummaryFragment.reachMaxCusSchedule(requireContext(), count)){
            return
        } else {
            // A null schedule opens the editor for a new schedule; onScheduleClicked passes an
            // existing one instead.
            findNavController().navigate(OnboardTimeRestrictionFragmentDirections.actionSetScheduleOverviewFragmentToEditScheduleFragment("ONBOARDING",null))
        }
    }

    private fun setUpAddingSession() {
        binding.warningWindow.hide()
        val textColor = requireContext().getColor(R.color.black)
        binding.addSchedule.setTextColor(textColor)
        val plus = ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus)
        binding.icPlus.setImageDrawable(plus)
    }



    /**
     * The new selection must be stored before the fetch, and the result arrives through the
     * observer in observeGetResponse.
     */
    override fun onChildSelected(child: ProfilesInfo, profiles: List<ProfilesInfo>) {
        sharedViewModel.setSelectedProfile(child)
        sharedViewModel.getScheduleCall()
    }

    override fun onScheduleClicked(schedule: ParentalControlSchedule) {
        findNavController().navigate(OnboardTimeRestrictionFragmentDirections.actionSetScheduleOverviewFragmentToEditScheduleFragment("ONBOARDING",schedule))
    }

}
