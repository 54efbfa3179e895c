/*
 * Shows the parent's profiles from the activity-scoped shared view model and loads content-filter
 * categories for the selected child. The fetch is keyed by the child's age, which is read from
 * account JSON in shared preferences. Fetches go through the fragment-scoped
 * PcFeCategoriesViewModel, but results arrive through the shared view model's LiveData, which
 * fills categoriesList. Picking another child repeats the age lookup and the fetch. Continue
 * submits the cached categories and then opens the notification feature education activity, which
 * Later opens directly. onCreate must build viewModel before onViewCreated runs initView, which
 * uses it.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isError
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.handleResult
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.onboarding.view.NotificationFeatureEducationActivity
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlAPI
import com.pelvatix.familybase.parent.parentalcontrol.adapter.ChildrenAdapter
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivityViewModel
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.adapter.FilterContentCategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.viewModel.PcFeCategoriesViewModel
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.viewModel.PcFeCategoriesViewModelFactory
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories
import com.pelvatix.familybase.parent.parentalcontrol.model.CategoriesResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.SetCategoriesRequest
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategories
import com.pelvatix.familybase.parent.databinding.FragmentPcFeFilterContentBinding
import kotlinx.coroutines.Dispatchers

class FilterContentFragment : BaseFragment(), ChildrenAdapter.ChildSelectListener {
    lateinit var binding: FragmentPcFeFilterContentBinding
    private lateinit var baseActivity: BaseActivity
    private lateinit var viewModel: PcFeCategoriesViewModel
    /**
     * The factory lambda runs only on first access, so requireActivity is not called before the
     * fragment is attached; the instance is scoped to the host activity and outlives this
     * fragment's view.
     */
    private val sharedViewModel: PcFeatureEducationActivityViewModel by activityViewModels {
        PcFeatureEducationActivityViewModel.PcFeatureEducationActivityViewModelFactory(
            Dispatchers.IO, ParentalControlAPI.APIObject.getAPI((requireActivity() as BaseActivity).retrofit)
        )
    }
    /**
     * Passing this as the listener routes profile taps in the horizontal list to onChildSelected.
     */
    private val childrenAdapter = ChildrenAdapter(ArrayList(), null, this)
    private val filterContentCategoriesAdapter = FilterContentCategoriesAdapter(emptyList())
    /**
     * Copy of the last category list received, which submitCategories reads; it is reset to empty
     * when a fetch returns no categories or the selected child has no age.
     */
    private var categoriesList: List<Categories> = ArrayList()
    var profileId: Int? = null

    private fun initView() {
        with(sharedViewModel) {
            // get profiles from the activity scoped view model
            val profiles = getProfiles()
            childrenAdapter.run {
                updateProfiles(profiles)
                // select the current profile
                if (profiles.isNotEmpty()) {
                    getSelectedProfile()?.let { updateSelectedProfile(it) }
                    notifyItemChanged(0)
                }
                getSelectedProfile()?.run { updateSelectedProfile(this) }
            }
            binding.childList.adapter = childrenAdapter
            childrenAdapter.updateProfiles(getProfiles())
        }
        binding.childList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setUpButton(sharedViewModel.getSelectedProfile()?.profileName)
        // Age is null when the selected profile is not a CHILD profile or has no stored age; then
        // no fetch starts and the no-age texts are shown.
        var age = getChildAge(sharedViewModel.getSelectedProfile()?.profileId)
        setAgeBasedTexts(age)
        // The spinner is shown only when a category fetch starts; onCategoriesChanged hides it
        // once any answer arrives.
        if(age!=null) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getCategories(age)
        }
        binding.categories.run {
            adapter = filterContentCategoriesAdapter
            layoutManager = LinearLayoutManager(this@FilterContentFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        // Category results are not returned by viewModel.getCategories but come back through this
        // LiveData; binding to viewLifecycleOwner stops delivery once the view is destroyed.
        sharedViewModel.getCurrentCategories().observe(
            viewLifecycleOwner,
            ::onCategoriesChanged,
        )
        sharedViewModel.get_submitCategoryResponse().observe(viewLifecycleOwner) { onSubmitResponse(it) }
    }

    /**
     * Any non-null resource hides the spinner. On success the categories go to both viewModel and
     * categoriesList, and null data counts as an empty list. A 404 error is dropped silently and
     * keeps the previous list, while other errors go to handleResult.
     */
    private fun onCategoriesChanged(resource: Resource<*>?) {
        resource?.run {
            binding.progressBar.visibility = View.GONE
            if (isSuccessful()) {
                val categories = (resource.data as CategoriesResponse?)?.categories

                if (categories.isNullOrEmpty()) {
                    viewModel.loadCategoriesList(emptyList())
                    categoriesList = emptyList()
                    binding.progressBar.visibility = View.GONE
                } else {
                    viewModel.loadCategoriesList(categories)
                    categoriesList = categories
                    binding.progressBar.visibility = View.GONE
                }
            } else if (resource.isError()) {
                if (resource is Resource.Error) {
                    when (resource.errorCode) {
                        404 -> {}
                        else -> {
                            handleResult(resource)
                        }
                    }
                }
            }
        }
    }

    private fun setUpButton(name: String?) {
        binding.btnContinue.text = getString(R.string.fe_pc_applyto, name)
    }

    private fun setUpListener() {
        binding.apply {
            btnContinue.setOnClickListener {
                // hit the categories API now and navigate to notification feature education screen
                submitCategories()
            }

            btnLater.setOnClickListener { openNotificationEducation() }
        }
    }

    /**
     * Each subcategory is sent with its icon URL and descriptions blanked, and each top-level
     * category goes in its own request. For example, three categories give three setCategories
     * calls, each with a one-item list and the selected profile id as a string. Navigation follows
     * at once without waiting for responses, and with an empty list nothing is sent but the next
     * screen still opens.
     */
    private fun submitCategories() {
        if(categoriesList.isNotEmpty()) {
            val category = categoriesList.map {
                it.copy(
                    subCategories = it.subCategories?.map {
                        it.copy(
                            categoryIconURL = "",
                            shortDescription = "",
                            longDescription = "",
                        )
                    } as ArrayList<SubCategories>?
                )
            }

            for (i in category) {
                i.name?.let { Log.d("Submitting for category -", it) }
                sharedViewModel.setCategories(
                    baseActivity.sharedPreferenceHelper.getString("id_token")!!,
                    SetCategoriesRequest(
                        listOf(i),
                        sharedViewModel.getSelectedProfile()?.profileId.toString()
                    )
                )
            }
        }
        openNotificationEducation()
    }

    /**
     * Responses are only checked for errors: success does nothing, a 404 is ignored, and any other
     * error code goes to handleResult.
     */
    private fun onSubmitResponse(resource: Resource<*>?) {
        resource?.run {
            if (isSuccessful()) {
            } else if (resource.isError()) {
                if (resource is Resource.Error) {
                    when (resource.errorCode) {
                        404 -> {}
                        else -> { handleResult(resource) }
                    }
                }
            }
        }
    }

    private fun openNotificationEducation() {
        requireActivity().startActivity(Intent(context, NotificationFeatureEducationActivity::class.java))
    }

    /**
     * The view model is created here because initView, run later from onViewCreated, starts
     * fetches through it. The lazy block is read with .value at once, so the API is built here and
     * not deferred.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = activity as BaseActivity
        viewModel = ViewModelProvider(
            this,
            PcFeCategoriesViewModelFactory(
                filterContentCategoriesAdapter = filterContentCategoriesAdapter,
                sharedViewModel = sharedViewModel,
                API = lazy {
                    ParentalControlAPI.APIObject.getAPI(baseActivity.retrofit)
                }.value
            ),
        )[PcFeCategoriesViewModel::class.java]
    }

    /**
     * Binding is assigned here, before onViewCreated and every helper that reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_pc_fe_filter_content, container, false)
        binding = FragmentPcFeFilterContentBinding.bind(view)
        return binding.root
    }

    /**
     * Order matters: initView needs binding and viewModel, and the listeners are attached only
     * after the views are populated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTopBar()
        initView()
        setUpListener()
    }

    private fun setUpTopBar() {
        binding.iv0.setPhase(1, getString(R.string.fe_pc_header))
    }

    /**
     * Makes the tapped child the shared selection and resets the device selection to -1. It then
     * relabels the button and refetches categories for the child's age. With no age, the spinner
     * is shown and hidden again at once and the list is cleared, so Continue submits nothing.
     */
    override fun onChildSelected(child: ProfilesInfo, profiles: List<ProfilesInfo>) {
        with(sharedViewModel) {
            setSelectedProfile(child)
            setSelectedDevice(-1)
            setUpButton(child.profileName)
            val age = getChildAge(getSelectedProfile()?.profileId)
            if(age!=null) {
                setAgeBasedTexts(age)
                binding.progressBar.visibility = View.VISIBLE
                viewModel.getCategories(age)
            } else { // no age known: show an empty category list
                setAgeBasedTexts(age)
                binding.progressBar.visibility = View.VISIBLE
                viewModel.loadCategoriesList(emptyList())
                categoriesList = emptyList()
                binding.progressBar.visibility = View.GONE
            }
        }
    }
    /**
     * Parses the stored account JSON again on each call and looks only at profiles whose role is
     * exactly "CHILD". If several match the id, the last one wins, and with no match the result is
     * null. For example, profileId 7 with a child profile of id 7 and age "12" returns "12".
     */
    fun getChildAge(profileId: Int?):String?{
        val gson : Gson = Gson()
        var age: String? = null
        val accountData = gson.fromJson(baseActivity.sharedPreferenceHelper.getCommonAccountData(), CommonAccountData::class.java).profiles
        val childProfiles= accountData.filter {
            it.profileRole=="CHILD"
        }
        for(profile in childProfiles){
            if((profile.profileId?:false)==profileId){
                age = profile.age
            }
        }
        return age
    }

    /**
     * The age string is compared as an integer against 18. For example, "17" gives the standard
     * title, subtitle and Continue button, while "18" gives the adult title and hides the subtitle
     * and Continue. A null age shows the no-age title and subtitle and hides Continue.
     */
    fun setAgeBasedTexts(age: String?){
        if(age != null){

            if(age.toInt() >= "18".toInt()){
                binding.tv1.text = getString(R.string.fe_pc_title_18_age)
                // hide the sub title and the continue button
                binding.tvName.visibility  = View.GONE
                binding.btnContinue.visibility = View.GONE
            } else {
                binding.tv1.text = getString(R.string.fe_pc_title)
                binding.tvName.text = getString(R.string.fe_pc_subtitle)
                binding.tvName.visibility = View.VISIBLE
                binding.btnContinue.visibility = View.VISIBLE
            }

        } else {
            binding.btnContinue.visibility  = View.GONE
            binding.tv1.text = getString(R.string.fe_pc_title_no_age)
            binding.tvName.text = getString(R.string.fe_pc_subtitle_no_age)
            binding.tvName.visibility = View.VISIBLE
        }
    }
}
