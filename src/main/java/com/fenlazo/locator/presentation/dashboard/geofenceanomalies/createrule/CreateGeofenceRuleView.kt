/*
 * Controller for the create-geofence-rule screen: it inflates a fixed layout and obtains its
 * presenter from a Dagger component that is built from SdkProvisions.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.createrule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.BaseViewController

class CreateGeofenceRuleView : BaseViewController<CreateGeofenceRuleContract.View, CreateGeofenceRuleContract.Presenter>(),
        CreateGeofenceRuleContract.View {
    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        // Passing false returns the inflated layout unattached, and container only supplies layout
        // params.
        return inflater.inflate(R.layout.view_create_geofence_rule, container, false)
    }

    override fun createPresenterInstance(): CreateGeofenceRuleContract.Presenter {
        // A new component is built on each call, with SdkProvisions.get() as its dependency.
        return DaggerCreateGeofenceRuleContract_Injector.builder()
                .setSdkProvisions(SdkProvisions.get())
                .build()
                .createPresenter()
    }
}
