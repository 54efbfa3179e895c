package com.pelvatix.familybase.dashboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.parent.R

/**
 * The main screen after sign-in: the bottom bar switches between the dashboard's tabs, each a
 * destination of the dashboard's navigation graph shown above it.
 */
class DashboardActivity : BaseActivity() {

    private lateinit var bottomBar: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        bottomBar = findViewById(R.id.bottom_navigation)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment).navController
        bottomBar.setOnNavigationItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) navController.navigate(item.itemId)
            true
        }
    }

    /** Selects the tab at [index] in the bottom bar. */
    fun selectTab(index: Int) {
        bottomBar.selectedItemId = bottomBar.menu.getItem(index).itemId
    }

    fun showBottomBar() {
        bottomBar.visibility = View.VISIBLE
    }
}
