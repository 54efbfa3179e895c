/*
 * Shows the children as a horizontal row and the selected child's categories as a vertical list
 * below it. The activity-scoped ParentalControlViewModel holds the profiles, the current selection
 * and the currentCategories LiveData. onCreate builds both adapters into a CategoriesViewModel,
 * onCreateView attaches them, and onViewCreated starts observing the categories. Tapping a child
 * stores the selection and requests that child's categories, and the observer then refills the
 * list. Tapping a category navigates to its detail, passing only its list position.
 */
package com.pelvatix.familybase.parent.parentalcontrol.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlAPI
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModelFactory
import com.pelvatix.familybase.parent.parentalcontrol.adapter.CategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.adapter.ChildrenAdapter
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoriesViewModel
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoriesViewModelFactory
import kotlinx.coroutines.Dispatchers

/**
 * The content filter's first screen: the children above, the selected child's categories below; a
 * category opens its detail.
 */
class CategoriesFragment : BaseFragment(), ChildrenAdapter.ChildSelectListener {

    /**
     * Shared with the other fragments of the activity. The factory lambda runs only when no
     * instance exists yet, and it requires the host activity to be a BaseActivity.
     */
    private val sharedViewModel: ParentalControlViewModel by activityViewModels {
        ParentalControlViewModelFactory(Dispatchers.IO, ParentalControlAPI.APIObject.getAPI((requireActivity() as BaseActivity).retrofit))
    }
    private lateinit var viewModel: CategoriesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create is called on the factory directly rather than through a ViewModelProvider. Every
        // onCreate therefore builds a new CategoriesViewModel and new adapters. The children
        // adapter gets a copy of the profiles, and the category adapter starts empty until the
        // observer fills it.
        viewModel = CategoriesViewModelFactory(
            ChildrenAdapter(sharedViewModel.profiles.toMutableList(), sharedViewModel.getSelectedProfile(), this),
            CategoriesAdapter(emptyList()) { openCategory(it) },
            sharedViewModel
        ).create(CategoriesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_parental_control_categories, container, false)
        // Relies on viewModel already being set, which holds because onCreate runs before
        // onCreateView.
        view.findViewById<RecyclerView>(R.id.child_list).apply {
            adapter = viewModel.childrenAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        view.findViewById<RecyclerView>(R.id.categories).apply {
            adapter = viewModel.categoriesAdapter
            layoutManager = LinearLayoutManager(context)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer goes away with the view. A value with null
        // data empties the list rather than keeping the old categories.
        sharedViewModel.currentCategories.observe(viewLifecycleOwner) {
            viewModel.categoriesAdapter.updateCategories(it.data?.categories ?: emptyList())
        }
    }

    /**
     * The selection is stored before the request, and the request is keyed by the child's age, not
     * by its profile id.
     */
    override fun onChildSelected(child: ProfilesInfo, profiles: List<ProfilesInfo>) {
        sharedViewModel.setSelectedProfile(child)
        sharedViewModel.getCategoryCall(child.age)
    }

    /**
     * Only the category's index in the list goes into the navigation arguments, not the category
     * itself.
     */
    private fun openCategory(position: Int) {
        findNavController().navigate(
            R.id.action_categoriesFragment_to_categoryDetailFragment,
            CategoryDetailFragmentArgs(position, false).toBundle()
        )
    }
}
