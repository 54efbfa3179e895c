package com.pelvatix.familybase.parent.parentalcontrol

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.adapter.CategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.adapter.ChildrenAdapter
import com.pelvatix.familybase.parent.parentalcontrol.view.CategoryDetailFragmentArgs

import kotlinx.coroutines.Dispatchers

/**
 * The content filter of the children: the extras "profiles", "profilesInfo" (the selected child)
 * and "deviceId" choose whose categories are listed; a category opens its detail.
 */
class ParentalControlActivity : BaseActivity(), ChildrenAdapter.ChildSelectListener {

    private lateinit var viewModel: ParentalControlViewModel
    private lateinit var navHostContainer: View
    private val categoriesAdapter = CategoriesAdapter(emptyList()) { openCategory(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental_control)
        viewModel = ViewModelProvider(
            this,
            ParentalControlViewModelFactory(Dispatchers.IO, ParentalControlAPI.APIObject.getAPI(retrofit))
        )[ParentalControlViewModel::class.java]
        sharedPreferenceHelper.getString("id_token")?.let { viewModel.setAuthentication(it) }

        @Suppress("UNCHECKED_CAST")
        val profiles = intent.getParcelableArrayListExtra<Parcelable>("profiles") as? List<ProfilesInfo> ?: emptyList()
        val profile = intent.getParcelableExtra<Parcelable>("profilesInfo") as? ProfilesInfo
        viewModel.profiles = profiles
        profile?.let { viewModel.setSelectedProfile(it) }
        viewModel.selectedDevice = intent.getIntExtra("deviceId", -1)

        val childrenAdapter = ChildrenAdapter(profiles.toMutableList(), viewModel.getSelectedProfile(), this)
        findViewById<RecyclerView>(R.id.child_list).apply {
            adapter = childrenAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(R.id.categories).apply {
            adapter = categoriesAdapter
            layoutManager = LinearLayoutManager(context)
        }
        navHostContainer = findViewById(R.id.parental_control_nav_host_fragment)
        viewModel.currentCategories.observe(this) {
            categoriesAdapter.updateCategories(it.data?.categories ?: emptyList())
        }
        viewModel.getCategoryCall(viewModel.getSelectedProfile()?.age)
    }

    override fun onChildSelected(child: ProfilesInfo, profiles: List<ProfilesInfo>) {
        viewModel.setSelectedProfile(child)
        viewModel.getCategoryCall(child.age)
    }

    private fun openCategory(position: Int) {
        val navHost = supportFragmentManager.findFragmentById(R.id.parental_control_nav_host_fragment) as NavHostFragment
        navHost.navController.setGraph(
            R.xml.parental_control_navigation,
            CategoryDetailFragmentArgs(position, false).toBundle()
        )
        navHostContainer.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        if (navHostContainer.visibility == View.VISIBLE) {
            navHostContainer.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
