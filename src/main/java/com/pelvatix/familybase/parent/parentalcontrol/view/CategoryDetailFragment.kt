/*
 * Shows one parental-control category's subcategories for the selected profile, lets the parent
 * block items one by one or all at once, and submits the result. onCreateView reads the selected
 * position from the navigation arguments, looks the category up in the activity-scoped
 * ParentalControlViewModel, wraps it in a SubcategoriesAdapter and hands the shared view model,
 * adapter and position to a fragment-scoped CategoryDetailViewModel. initView and initListener run
 * after that, because both read viewModel.displayingCategory. The objectionable category adds an
 * alerts switch whose settings are fetched and posted through the view model, and the results come
 * back as Resource values on observed LiveData. A successful submit logs each subcategory's state
 * to analytics, then finishes the activity or pops back, depending on the isBlocking argument.
 */
package com.pelvatix.familybase.parent.parentalcontrol.view

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import apptentive.com.android.feedback.Apptentive
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isError
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.handleResult
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.analytics.AnalyticsTracker
import com.pelvatix.familybase.parent.dashboard.model.CategoryName
import com.pelvatix.familybase.parent.databinding.FragmentParentalControlSubcategoriesBinding
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.SubcategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories
import com.pelvatix.familybase.parent.parentalcontrol.model.ObjectionableSettings
import com.pelvatix.familybase.parent.parentalcontrol.model.ObjectionableSettingsInfo
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategories
import com.pelvatix.familybase.parent.parentalcontrol.utils.BottomSheetUtil
import com.pelvatix.familybase.parent.parentalcontrol.utils.OnConfirmListener
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoryDetailViewModel
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoryDetailViewModelFactory
import kotlinx.coroutines.Dispatchers
import com.pelvatix.familybase.core.AppLogger

/**
 * Acts as the adapter's listener for per-item toggles and empty or non-empty lists, and as the
 * confirm listener for the block-all learn-more sheet, where a confirm flips the block-all switch.
 */
class CategoryDetailFragment : BaseFragment(), SubcategoriesAdapter.OnSubcategoryClickedListener,
    OnConfirmListener {
    private var parentalControlActivity: BaseActivity? = null
    private lateinit var viewModel: CategoryDetailViewModel
    private val sharedViewModel: ParentalControlViewModel by activityViewModels()
    private lateinit var appAdapter: SubcategoriesAdapter
    private lateinit var mBinding: FragmentParentalControlSubcategoriesBinding
    /**
     * A separate listener is needed so that confirming the objectionable-alert sheet clears every
     * subcategory instead of toggling block-all, which is what this fragment's own
     * onConfirmClicked does.
     */
    private val objectionableConfirmListener = ObjectionableConfirmListener()
    /**
     * Stays -1 until onCreateView copies selectedPosition from the navigation arguments.
     */
    var categoryIndex = -1

    /**
     * Read lazily on first access; it is null when the arguments have no "subcategory_id" entry.
     */
    val subcategoryId: String? by lazy {
        arguments?.getString("subcategory_id")
    }
    /**
     * Set by onClickLearnLister to the id of the last subcategory whose learn-more link was
     * tapped.
     */
    var subcategoriesId: Int = 0
    var value: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentParentalControlSubcategoriesBinding.inflate(inflater, container, false)



        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so this screen must be reached with its navigation arguments.
        requireArguments().let { args ->
            val categoryIndex = CategoryDetailFragmentArgs.fromBundle(args).selectedPosition
            this.categoryIndex = categoryIndex
        }

        val isOnboardingFlow = arguments?.getBoolean("onboardingflow")

        val position = CategoryDetailFragmentArgs.fromBundle(requireArguments()).selectedPosition
        // Null when the shared view model has no displaying categories; a position outside the
        // list throws instead of returning null, and the adapter receives the possibly null
        // category as is.
        val category = sharedViewModel.getDisplayingCategories()?.get(position)
        appAdapter = SubcategoriesAdapter(category, this)

        // The provider returns any CategoryDetailViewModel that already exists for this fragment,
        // so the factory and its adapter and position are used only when no instance exists yet.
        viewModel = ViewModelProvider(
            this,
            CategoryDetailViewModelFactory(
                Dispatchers.IO,
                sharedViewModel,
                appAdapter,
                position
            )
        )[CategoryDetailViewModel::class.java]
        // initView must run first: it fills the adapter and shows the mode-specific layouts that
        // initListener then wires up.
        initView()
        initListener()
        registerBackPressDispatcher()
        return mBinding.root
    }

    private fun initView() {
        val categoryName = viewModel.displayingCategory?.name
        val parentCategory = viewModel.displayingCategory
        val subCategories = parentCategory?.subCategories
        // Sets the parent name on each subcategory object in place, so every holder of these
        // objects sees the change.
        subCategories?.let { mSubCategories ->
            mSubCategories.forEach {
                it.parentCategoriesName = categoryName
            }

            // This check against the objectionable name is case-sensitive, unlike the later ones.
            // Example: a non-objectionable category holding [All, A, B] whose first entry is not
            // under More gives the adapter [A, B]; minus removes only the first element equal to
            // that entry.
            if (mSubCategories.isNotEmpty() && !categoryName.equals(CategoryName.objectionable)) {
                // The leading entry is left out unless it belongs under "More"
                if (mSubCategories[0].name?.let { ParentalControlViewModel.isUnderMore(it) } != true) {
                    val mutableList = mSubCategories.minus(mSubCategories[0])
                    appAdapter.setNewData(mutableList)
                } else {
                    appAdapter.setNewData(mSubCategories)
                }
            } else {
                appAdapter.setNewData(mSubCategories)
            }
        }

        mBinding.viewModel = viewModel
        // When the name is null or has no icon, category ends up null, and setImageDrawable(null)
        // clears the icon.
        val icon = categoryName?.let {
            ParentalControlViewModel.getCategoryIcon(it)
        }
        val category = icon?.let { ContextCompat.getDrawable(requireContext(), it) }
        mBinding.categoryIcon.setImageDrawable(category)
        // Hidden by default; setUpObjectionableView shows it again for the objectionable category.
        mBinding.objectionableLayout.root.visibility = View.GONE

        viewModel.displayingCategory?.let {
            mBinding.subTitle.text = getString(
                R.string.pc_sub_title,
                it.name,
                sharedViewModel.getSelectedProfile()?.profileName
            )

            // isMoreCategory is compared with true because it may be null, and null counts as not
            // More.
            if (viewModel.adapter.isMoreCategory == true) {
                setUpMoreView()
            }

            if (it.name.equals(CategoryName.objectionable, true)) {
                setUpObjectionableView()
            }
        }

        mBinding.blockEntireText.text = getString(R.string.block_entire_cate,getString(R.string.pc_lm_block))
    }

    /**
     * The More category has no block-all switch or its info button, so both are hidden and the
     * section title changes.
     */
    private fun setUpMoreView() {
        mBinding.blockAllContainer.visibility = View.GONE
        mBinding.blockAllInfoButton.visibility = View.GONE
        mBinding.sectionTitle.text = getString(R.string.pc_sub_more)
    }

    /**
     * Runs once per created view, so the response observer is tied to viewLifecycleOwner and is
     * dropped when the view is destroyed.
     */
    private fun setUpObjectionableView() {
        with(mBinding) {
            objectionableLayout.root.visibility = View.VISIBLE
            objectionableLayout.viewModel = this@CategoryDetailFragment.viewModel

            // The objectionable layout takes the place of the subcategory header and the block-all
            // row.
            subcategoryHeader.visibility = View.GONE
            blockAllContainer.visibility = View.GONE

            objectionableLayout.infoButton.setOnClickListener(this@CategoryDetailFragment::showObjectionableInfoDialog)
            this@CategoryDetailFragment.viewModel.objectionablePostResponse.observe(
                viewLifecycleOwner,
                this@CategoryDetailFragment::handleObjectionablePostResponse
            )
            // A click listener rather than a checked-change listener, so only user taps post
            // settings; setting isChecked in code, as handleObjectionableSettings does, does not
            // trigger a post.
            objectionableLayout.objectionableSwitch.setOnClickListener(this@CategoryDetailFragment::onObjectionableSaveClicked)
        }

        mBinding.blockAllContainer.visibility = View.GONE
        mBinding.sectionTitle.text = getString(R.string.pc_sub_obj)

    }

    /**
     * Uses the category's name as the title and its moreInfo as the body; the close button just
     * dismisses the dialog.
     */
    private fun showObjectionableInfoDialog(view: View?) {
        val parentCategory = viewModel.displayingCategory
        parentCategory?.let {
            AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(it.name)
                .setMessage(it.moreInfo)
                .setPositiveButton(R.string.pc_lm_close, null)
                .show()
        }
    }

    private fun initListener() {
        val categoryName = viewModel.displayingCategory?.name
        // Settings are fetched only for the objectionable category, compared without regard to
        // case, and the observer is registered before the request starts.
        if (categoryName.equals(CategoryName.objectionable, true)) {
            viewModel.objectionableGetSettings.observe(
                viewLifecycleOwner,
                this::handleObjectionableSettings
            )

            viewModel.getObjectionableSettings()
        }

        // In blocking mode the nav button ends the whole activity; otherwise it navigates up
        // within the graph.
        if (CategoryDetailFragmentArgs.fromBundle(requireArguments()).isBlocking) {
            mBinding.navButton.setOnClickListener(this::onCloseClicked)
        } else {
            mBinding.navButton.setOnClickListener(this::onBackClicked)
        }


        mBinding.infoButton.setOnClickListener(this::showCategoryInfoDialog)

        // The category is looked up again from the shared view model, so it still holds the full
        // list, including any first entry that initView left out of the adapter.
        val position =
            CategoryDetailFragmentArgs.fromBundle(requireArguments()).selectedPosition
        val category = sharedViewModel.getDisplayingCategories()?.get(position)

        category?.subCategories?.let { list ->
            if (list.isNotEmpty()) {
                // Example: a list containing an entry named "All" with enabled true checks the
                // switch; with no "all" entry blockAll is null, and null == true is false, so the
                // switch stays unchecked.
                val blockAll = list.find { subCategory ->
                    subCategory.name.equals("all", true)
                }
                val isAllBlocked = blockAll?.enabled == true
                mBinding.blockAllSwitch.isChecked = isAllBlocked
            }
        }
        // Click listeners, so setting isChecked above does not fire onBlockAllClicked.
        mBinding.blockAllSwitch.setOnClickListener(this::onBlockAllClicked)
        mBinding.blockAllInfoButton.setOnClickListener(this::onBlockAllInfoClicked)
        mBinding.submitButton.setOnClickListener(this::onSubmitClicked)
        viewModel.postResponse.observe(viewLifecycleOwner, this@CategoryDetailFragment::handlePostResponse)
        mBinding.feedbackButton.setOnClickListener(this::onFeedbackClicked)
    }

    /**
     * On success, a missing settings object or a missing alert flag counts as true; that value is
     * sent to analytics, set on the switch, and may open the all-blocked bottom sheet. A 404 is
     * ignored and leaves the switch as it is, while other errors go to handleResult.
     */
    private fun handleObjectionableSettings(resource: Resource<*>?) {
        resource?.let {
            if (it.isSuccessful()) {
                // The safe cast turns data of any other type into null, which then gives true
                // below.
                val objectSettings = resource.data as? ObjectionableSettingsInfo
                val channel = objectSettings?.settings?.objectionableAlerts ?: true
                captureLocalyticForObjectionableToggle(channel)
                mBinding.objectionableLayout.objectionableSwitch.isChecked = channel
                if (mBinding.objectionableLayout.objectionableSwitch.isChecked) {
                    showTurnOnObjectionableBottomSheet()
                }
            } else if (it.isError()) {
                // Only Resource.Error instances reach the error-code check; other error states are
                // ignored here.
                if (it is Resource.Error<*>) {
                    when ((it as? Resource.Error<*>)?.errorCode) {
                        404 -> {
                        }

                        else -> {
                            handleResult(this, it)
                        }
                    }
                }
            }
        }
    }

    private fun showCategoryInfoDialog(view: View?) {
        val parentCategory = viewModel.displayingCategory
        parentCategory?.let {
            AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(it.name)
                .setMessage(it.moreInfo)
                .setPositiveButton(R.string.pc_lm_close, null)
                .show()
        }
    }

    /**
     * Sends a copy of the category carrying the adapter's current blocked count, so the sheet
     * shows the live total without changing displayingCategory; confirming it reaches this
     * fragment's onConfirmClicked.
     */
    private fun onBlockAllInfoClicked(view: View?) {
        val util = BottomSheetUtil()
        util.launchLearnMoreBottomSheet(
            requireContext(),
            this,
            viewModel.displayingCategory
                ?.copy(
                    totalBlocked = appAdapter.getTotalBlocked()
                ),
            null,
            "BlockAll"
        )
    }

    /**
     * The submit result comes back through postResponse, which initListener observes.
     */
    private fun onSubmitClicked(view: View?) {
        viewModel.onSubmitCategory(mBinding.blockAllSwitch.isChecked)


    }

    /**
     * On success, analytics record the adapter's current (edited) list before leaving the screen;
     * errors go to handleResult, and the user stays on the screen.
     */
    private fun handlePostResponse(resource: Resource<*>?) {
        resource?.let {
            if (it.isSuccessful()) {
                captureLocalyticEventData(appAdapter.currentList)
                android.widget.Toast.makeText(requireContext(), "Updated", android.widget.Toast.LENGTH_SHORT).show()
                if (CategoryDetailFragmentArgs.fromBundle(requireArguments()).isBlocking) {
                    activity?.finish()
                } else {
                    findNavController().popBackStack()
                }

            } else if (it.isError()) {
                handleResult(this, it)
                Log.d("FilterContent", "Error Please try again later")
            }
        }

    }


    /**
     * The view model applies the new state through the adapter first, so the count shown
     * afterwards reflects the change.
     */
    private fun onAllStateChanged(isChecked: Boolean) {
        viewModel.onChangedAll(isChecked)

        val blockStr = getFlippedBlockStr()
        mBinding.blockEntireText.text = getString(R.string.block_entire_cate, getString(R.string.pc_lm_block))
        mBinding.blockedCountText.text = getString(
            R.string.pc_n_blocked,
            viewModel.adapter.getTotalBlocked()
        )

    }

    private fun onBackClicked(view: View?) {
        findNavController().navigateUp()
    }

    private fun onCloseClicked(view: View?) {
        activity?.finish()
    }

    private fun onFeedbackClicked(view: View) {
        // Triggers the feedback event with the feedback library; it changes nothing on this
        // screen.
        Apptentive.engage("cf_feedback")
    }

    /**
     * By the time a click listener runs, the switch has already toggled, so isChecked is the new
     * state.
     */
    private fun onBlockAllClicked(view: View?) {
        onAllStateChanged(mBinding.blockAllSwitch.isChecked)
    }

    /**
     * Sends only the alerts flag, taken from the switch's state after the tap.
     */
    private fun onObjectionableSaveClicked(view: View?) {

        val settings = ObjectionableSettings().apply {
            objectionableAlerts = mBinding.objectionableLayout.objectionableSwitch.isChecked
        }
        val objectionableSettingsInfo = ObjectionableSettingsInfo(settings)
        viewModel.postObjectionableSettings(objectionableSettingsInfo)

    }

    /**
     * After a successful save that leaves alerts on, the all-blocked sheet may be offered; a 404
     * is ignored and other errors go to handleResult.
     */
    private fun handleObjectionablePostResponse(resource: Resource<*>?) {
        resource?.let {
            if (it.isSuccessful()) {
                if (mBinding.objectionableLayout.objectionableSwitch.isChecked) {
                    showTurnOnObjectionableBottomSheet()
                }
            } else if (it.isError()) {
                if (it is Resource.Error<*>) {
                    when ((it as? Resource.Error<*>)?.errorCode) {
                        404 -> {
                        }

                        else -> handleResult(this, it)
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when its list becomes empty; onNonEmptyListReceived hides the view
     * again.
     */
    override fun onEmptyListReceived() {
        mBinding.emptyView.visibility = View.VISIBLE
    }

    override fun onNonEmptyListReceived() {
        mBinding.emptyView.visibility = View.GONE
    }

    /**
     * Returns the opposite action's label: a checked switch gives the unblock string, and an
     * unchecked one gives the block string.
     */
    private fun getFlippedBlockStr(): String {
        return if (mBinding.blockAllSwitch.isChecked) {
            getString(R.string.pc_lm_unblock)
        } else {
            getString(R.string.pc_lm_block)
        }
    }

    /**
     * Confirming replaces the adapter data with copies that all have enabled = false, leaving the
     * old objects untouched, then scrolls back to the top; the index argument is not used.
     */
    inner class ObjectionableConfirmListener() : OnConfirmListener {
        override fun onConfirmClicked(index: Int?) {
            val newList = appAdapter.currentList.map { it.copy(enabled = false) }
            appAdapter.setNewData(newList)
            mBinding.subcategoryRecycler.smoothScrollToPosition(0)

        }

    }

    /**
     * The sheet opens only when the adapter reports every item blocked, and it is launched without
     * a category.
     */
    private fun showTurnOnObjectionableBottomSheet() {
        if (appAdapter.isAllBlocked()) {
            val util = BottomSheetUtil()
            util.launchLearnMoreBottomSheet(
                requireContext(),
                objectionableConfirmListener,
                null,
                null,
                "ObjectionableAlert"
            )
        }
    }

    /**
     * Called after each item toggle. It refreshes the main blocked count and, for the
     * objectionable category, also its own count, then checks again whether the all-blocked sheet
     * applies.
     */
    override fun onAppStatusChanged(position: Int, isBlocked: Boolean) {
        mBinding.blockedCountText.text = String.format(
            resources.getString(R.string.pc_n_blocked),
            viewModel.adapter.getTotalBlocked()
        )

        // let runs even when the name is null, and equals on a null String? returns false, so a
        // null name skips the objectionable branch.
        viewModel.displayingCategory?.name.let {
            if (it.equals(CategoryName.objectionable, true)) {

                mBinding.objectionableLayout.blockedCountText.text = String.format(
                    resources.getString(R.string.pc_n_blocked),
                    viewModel.adapter.getTotalBlocked()
                )
                if(mBinding.objectionableLayout.objectionableSwitch.isChecked) {
                    showTurnOnObjectionableBottomSheet()
                }
            }
        }
    }

    /**
     * Confirm from the block-all learn-more sheet: flips the switch, then applies the new state
     * just as a tap would.
     */
    override fun onConfirmClicked(index: Int?) {
        mBinding.blockAllSwitch.isChecked = !mBinding.blockAllSwitch.isChecked
        onAllStateChanged(mBinding.blockAllSwitch.isChecked)
    }

    /**
     * The id is stored both in the shared view model, where other screens in the activity can read
     * it, and locally.
     */
    override fun onClickLearnLister(subCategoryID: Int) {
        sharedViewModel.subcategoriesId = subCategoryID
        AppLogger.d("OnClicklisterner : " + subCategoryID)
        subcategoriesId = subCategoryID
    }

    /**
     * Builds one bundle: target_userId (empty without a profile) plus one entry per subcategory,
     * mapping its name to "true" or "false". Example: [A enabled, B disabled] gives {A: "true", B:
     * "false"}; a repeated name overwrites the earlier entry.
     */
    private fun captureLocalyticEventData(data: List<SubCategories>) {
        val attr: Bundle = Bundle()
        attr.putString("target_userId", sharedViewModel.getSelectedProfile()?.profileId?.toString() ?: "")
        val items = data
        // An empty list gives size -1, so the loop runs zero times.
        val size = items.size - 1
        var i = 0
        while (i <= size) {
            attr.putString(items[i].name, items[i].enabled.toString())
            i++
        }
        // The !! throws when no category is displayed.
        val localyticEventName = getEventName(viewModel.displayingCategory!!)
        AnalyticsTracker.trackEvent(attr, localyticEventName)
    }

    private fun captureLocalyticForObjectionableToggle(channel: Boolean) {
        val attr: Bundle = Bundle()
        attr.putString("Objectionable alert", channel.toString())
        AnalyticsTracker.trackEvent(attr, "objectionableAlert_contentFilters")
    }

    /**
     * Maps the category name, ignoring case, to an analytics event name; only the socialmedia and
     * individualwebsites checks strip spaces first. Example: "games_contentfilters" gives
     * "games_contentFilters". A null name becomes the text "null", and any unmatched name returns
     * an empty string.
     */
    private fun getEventName(category: Categories): String {

        var value = "objectionableAlert_contentFilters"
        when {
            "objectionableAlert_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "objectionableAlert_contentFilters"
            "socialmedia_contentFilters".equals(
                category.name.toString()?.replace(" ", "", false),
                true
            ) -> value = "socialmedia_contentFilters"
            "messaging_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "messaging_contentFilters"
            "games_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "games_contentFilters"
            "videos_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "videos_contentFilters"
            "music_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "music_contentFilters"
            "dating_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "dating_contentFilters"
            "email_contentFliters".equals(
                category.name.toString(),
                true
            ) -> value = "email_contentFliters"
            "more_contentFilters".equals(
                category.name.toString(),
                true
            ) -> value = "more_contentFilters"
            "individualwebsites".equals(
                category.name.toString()?.replace(" ", "", false),
                true
            ) -> value = "individualwebsites"
            else -> {
                value = ""
            }
        }
        return value
    }


    /**
     * Same matching scheme as getEventName, for the not-listed request events: case-insensitive
     * equality, spaces removed only for the socialmedia check, and an empty string when nothing
     * matches.
     */
    private fun getEventNameForLink(category: Categories): String {

        var value = "games_not_listed_request"
        when {
            "games_not_listed_request".equals(
                category.name.toString(),
                true
            ) -> value = "games_not_listed_request"
            "not_listed_request_messaging".equals(
                category.name.toString(),
                true
            ) -> value = "not_listed_request_messaging"
            "socialmedia_not_listed_request".equals(
                category.name.toString()?.replace(" ", "", false),
                true
            ) -> value = "socialmedia_not_listed_request"
            "videos_not_listed_request".equals(
                category.name.toString(),
                true
            ) -> value = "videos_not_listed_request"
            "music_not_listed_request".equals(
                category.name.toString(),
                true
            ) -> value = "music_not_listed_request"
            "email_not_listed_request".equals(
                category.name.toString(),
                true
            ) -> value = "email_not_listed_request"
            "dating_not_listed_request".equals(
                category.name.toString(),
                true
            ) -> value = "dating_not_listed_request"
            else -> {
                value = ""
            }
        }
        return value
    }
}
