/*
 * Shows the time-restriction schedules of one child profile, using SetScheduleActivityViewModel
 * shared with the host activity. onCreateView builds the view binding by hand, registers an
 * observer on getScheduleResponse, then sets up the views and click listeners. onResume asks the
 * view model to fetch schedules, and each successful response refills the ScheduleAdaptor list and
 * switches the add-schedule entry between its active and greyed-out state according to
 * getTimeScheduleCount. Tapping the add entry or a listed schedule stops observing and navigates
 * to the edit screen, with null for a new schedule or with the tapped schedule.
 */
package com.pelvatix.familybase.parent.timerestrictions.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.handleResult
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.dashboard.model.isProductJustKids
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.utils.WarningWindowWidget
import com.pelvatix.familybase.parent.timerestrictions.SetScheduleActivityViewModel
import com.pelvatix.familybase.parent.timerestrictions.adapter.ScheduleAdaptor
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlScheduleGetResponse
import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.parent.databinding.TimeRestrictionSummaryBinding

class TimeRestrictionSummaryFragment : BaseFragment(), ScheduleAdaptor.ScheduleClickListener {
    private lateinit var application: BaseApplication
    private val sharedViewModel: SetScheduleActivityViewModel by activityViewModels()
    private lateinit var binding: TimeRestrictionSummaryBinding
    private lateinit var scheduleAdaptor: ScheduleAdaptor
    /**
     * Assigned in onCreate, before onCreateView, so initView can read the stored profile JSON from
     * it.
     */
    private var sharedPref: SharedPreferenceHelper? = null
    /**
     * Set from the arguments in initView and shown in the title, the description and the limit
     * warning.
     */
    var profileName: String = ""
    /**
     * Both this and selectedValue are read from the "keyTime" argument in initView.
     */
    var profileValue: Int = 0
    var selectedValue: Int = 0

    companion object {
        /**
         * Returns true once nine or more custom ("cus") schedules are set
         */
        fun reachMaxCusSchedule(
            context: Context,
            schedules: List<ParentalControlSchedule>?
        ): Boolean {
            // A null list counts as below the limit. For example, 9 schedules of type "cus" among
            // 12 give true, while 8 give false.
            schedules?.let {
                val numCusSchedule = it.filter { schedule ->
                    schedule.scheduleType == "cus"
                }.size
                if (numCusSchedule >= 9) {
                    return true
                }
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application = requireActivity().application as BaseApplication
        sharedPref = application.sharedPreferenceHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_time_restriction_summary, container, false)

        // Looks up a child view that the layout must contain
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup throws a NullPointerException naming the missing resource when the layout
        // lacks that ID. end_of_schedules and greyline1 are only checked for presence and are not
        // kept.
        val addSchedule: TextView = findRequiredView(R.id.add_schedule)
        val customizeScheduleEntry: ConstraintLayout = findRequiredView(R.id.customize_schedule_entry)
        findRequiredView<View>(R.id.end_of_schedules)
        findRequiredView<View>(R.id.greyline1)
        val header: Toolbar = findRequiredView(R.id.header)
        val icPlus: ImageView = findRequiredView(R.id.ic_plus)
        val profileScheduleDesc: TextView = findRequiredView(R.id.profile_schedule_desc)
        val profileScheduleTitle: TextView = findRequiredView(R.id.profile_schedule_title)
        val progressBar: ProgressBar = findRequiredView(R.id.progress_bar)
        val scheduleInfo: AppCompatImageButton = findRequiredView(R.id.schedule_info)
        val schedules: RecyclerView = findRequiredView(R.id.schedules)
        val warningWindow: WarningWindowWidget = findRequiredView(R.id.warning_window)

        // The arguments follow the binding constructor's order, and the cast requires the layout's
        // root to be a ConstraintLayout.
        binding = TimeRestrictionSummaryBinding(
            rootView as ConstraintLayout,
            addSchedule,
            customizeScheduleEntry,
            header,
            icPlus,
            profileScheduleDesc,
            profileScheduleTitle,
            progressBar,
            scheduleInfo,
            schedules,
            warningWindow
        )

        // The observer is tied to viewLifecycleOwner, so it stops with this view and is registered
        // again each time the view is recreated.
        observeGetResponse()
        initView()
        initListener()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onAddScheduleClicked and onScheduleClicked also remove these observers before
        // navigating, so a response that arrives afterwards does not update this screen's views.
        sharedViewModel.getScheduleResponse.removeObservers(viewLifecycleOwner)
    }

    /**
     * Requests the schedules again each time the screen resumes
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the edit screen, so the list reflects
        // schedules changed there.
        sharedViewModel.getScheduleCall()
    }

    /**
     * Initialize a listener in the fragment
     */
    private fun initListener() {
        // A tap on the toolbar finishes the whole activity, not just this fragment.
        binding.header.setOnClickListener {
            onCloseClicked(it)
        }
        binding.scheduleInfo.setOnClickListener {
            onInfoClicked(it)
        }
        binding.customizeScheduleEntry.setOnClickListener {
            onAddButtonClicked(it)
        }
    }

    /**
     * Function invoked when user click on close button
     */
    private fun onCloseClicked(view: View) {
        activity?.finish()
    }

    /**
     * Function invoked when user click on information button
     */
    private fun onInfoClicked(view: View) {
        // Splits the device number into 3-3-4 groups, e.g. 1234567890 becomes 123-456-7890. A
        // shorter mdn is shown as is, and a missing device as empty.
        val number = sharedViewModel.getSelectedProfile()?.devices?.firstOrNull()?.mdn.orEmpty()
        val mdn = if (number.length >= 10) "${number.substring(0, 3)}-${number.substring(3, 6)}-${number.substring(6, 10)}" else number
        val profileType = sharedViewModel.getSelectedProfile()
        // Just Kids profiles get their own message text. Both strings take the formatted number as
        // an argument and contain HTML, which Html.fromHtml turns into styled text.
        val message = if (profileType != null && profileType.isProductJustKids()) {
            getString(R.string.schedule_info_details_just_kids, mdn)
        } else {
            getString(R.string.on_sch_set_schedule_info_details, mdn)
        }

        // The close button has a null listener, so it only dismisses the dialog.
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.on_sch_set_schedule1)
            .setMessage(Html.fromHtml(message))
            .setNegativeButton(R.string.pc_lm_close, null)
            .show()
    }

    /**
     * Function invoked when user click on add button
     */
    private fun onAddButtonClicked(view: View) {
        val maxSchedule = sharedViewModel.getTimeScheduleCount()
        // At a count of zero or below the tap does nothing, which matches the greyed-out entry set
        // by disableAddScheduleSession. Above zero, onAddScheduleClicked still applies the
        // custom-schedule limit.
        if (maxSchedule > 0) {
            onAddScheduleClicked()
        }
    }

    /**
     * Initialize the screen view
     */
    private fun initView() {
        binding.progressBar.visibility = View.VISIBLE
        scheduleAdaptor = ScheduleAdaptor(mutableListOf(), this)
        binding.schedules.adapter = scheduleAdaptor
        val bundle = arguments
        // The profile comes from the "profilesInfo" argument, and otherwise from the JSON stored
        // in shared preferences, parsed with Gson.
        var responseObj = bundle?.getParcelable("profilesInfo") as ProfilesInfo?
        if (responseObj == null) {
            val gson = Gson()
            responseObj = gson.fromJson(sharedPref?.getSelectedProfile(), ProfilesInfo::class.java)
        }
        if (bundle != null) {
            profileValue = bundle.getInt("keyTime")
            // The name is taken in this order: the "profileName" argument, then the profile's own
            // name, then "Child". If the argument is missing and no profile was found, the
            // non-null assertion throws.
            profileName = bundle.getString("profileName") ?: responseObj!!.profileName ?: "Child"
        }
        // This requires arguments, because a null bundle throws here. A missing "keyTime" key
        // reads as 0.
        selectedValue = bundle?.getInt("keyTime")!!

        binding.profileScheduleTitle.text =
            getString(R.string.on_sch_profile_schedule_title, profileName)

        val selectedProfile = sharedViewModel.getSelectedProfile()
        // The description line is shown only for Just Kids profiles and is hidden for all others.
        if (selectedProfile != null && selectedProfile.isProductJustKids()) {
            binding.profileScheduleDesc.visibility = View.VISIBLE
            val descriptionText =
                getString(R.string.on_sch_profile_schedule_desc, profileName)
            binding.profileScheduleDesc.text = descriptionText
        } else {
            binding.profileScheduleDesc.visibility = View.GONE
        }
    }

    /**
     * Observe the schedule API response
     */
    private fun observeGetResponse() {
        sharedViewModel.getScheduleResponse.observe(viewLifecycleOwner) {
            onScheduleResponseObserved(it)
        }
    }

    /**
     * It will update the schedule list UI
     */
    private fun onScheduleResponseObserved(
        getScheduleResponse: Resource<ParentalControlScheduleGetResponse>
    ) {
        // On success, the add entry is updated, the view model orders the schedules before the
        // adapter gets them, with missing data treated as an empty list, and the progress bar is
        // hidden. Any other result goes to handleResult, and the progress bar stays as it was.
        if (getScheduleResponse.isSuccessful()) {
            AppLogger.log("Observe Response $getScheduleResponse")
            AppLogger.log("Observe TimeScheduleCount ${sharedViewModel.getTimeScheduleCount()}")
            if (sharedViewModel.getTimeScheduleCount() <= 0) {
                disableAddScheduleSession()
            } else {
                setUpAddingSession()
            }
            scheduleAdaptor.updateList(
                sharedViewModel.getOrderedSchedules(
                    getScheduleResponse.data?.schedules ?: emptyList()
                )
            )
            binding.progressBar.visibility = View.GONE
        } else {
            handleResult(this@TimeRestrictionSummaryFragment, getScheduleResponse)
        }
    }

    /**
     * Invoke when user click on add button
     */
    private fun onAddScheduleClicked() {
        val schedules =
            sharedViewModel.getScheduleResponse.value?.data?.schedules
        // With nine or more custom schedules the tap is ignored without any message.
        if (reachMaxCusSchedule(requireContext(), schedules)) {
            return
        }
        sharedViewModel.getScheduleResponse.removeObservers(viewLifecycleOwner)
        // A null schedule opens the edit screen for a new schedule. onScheduleClicked passes an
        // existing one instead.
        val action =
            TimeRestrictionSummaryFragmentDirections.actionTimeRestrictionSummaryFragmentToEditScheduleFragment(
                "IN_APP",
                null
            )
        findNavController().navigate(action)
    }

    /**
     * Puts the add entry back in its active state: warning hidden, black text and the plus icon.
     */
    private fun setUpAddingSession() {
        binding.warningWindow.hide()
        binding.addSchedule.setTextColor(requireContext().getColor(R.color.black))
        binding.icPlus.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_plus
            )
        )
    }

    /**
     * Shows the limit warning and greys out the entry. The click listener stays attached, and
     * onAddButtonClicked is what blocks the action.
     */
    private fun disableAddScheduleSession() {
        val message = getString(R.string.on_sch_max_customized, profileName)
        binding.warningWindow.setUpWindow(
            ContextCompat.getColor(requireContext(), R.color.blue_warning_background),
            message,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_info)
        )
        val gray = requireContext().getColor(R.color.gray_line)
        binding.addSchedule.setTextColor(gray)
        binding.icPlus.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_add_grey
            )
        )
    }

    /**
     * Called by ScheduleAdaptor through its click-listener interface when a row is tapped. The
     * tapped schedule is passed on for editing.
     */
    override fun onScheduleClicked(schedule: ParentalControlSchedule) {
        sharedViewModel.getScheduleResponse.removeObservers(viewLifecycleOwner)
        val action =
            TimeRestrictionSummaryFragmentDirections.actionTimeRestrictionSummaryFragmentToEditScheduleFragment(
                "IN_APP",
                schedule
            )
        findNavController().navigate(action)
    }
}
