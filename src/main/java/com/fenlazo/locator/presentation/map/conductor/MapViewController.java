/*
 * Hosts the full-screen map for one user. The user id travels in the arguments bundle under
 * "USER_ID" and is read back when the presenter is built through the injector component, which
 * also receives the SdkProvisions singleton. The view inflates view_map, hides the toolbar and
 * reports MapMode.EXPANDED. Bottom-sheet movement becomes bottom camera padding, and enabling or
 * disabling the map is passed to the base class and to mapProvider.
 */
package com.fenlazo.locator.presentation.map.conductor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.geo.map.CameraController;

public class MapViewController
        extends BaseMapViewController<MapContract.View, MapContract.Presenter>
        implements MapContract.View {

    public MapViewController(String userId) {
        // Puts the id under the same "USER_ID" key that createPresenterInstance reads, so both
        // constructors end up on the bundle path.
        this(new BundleBuilder().putString("USER_ID", userId).build());
    }

    /**
     * Create a new controller with the given arguments.
     *
     * @param args A bundle containing the arguments needed for this controller.
     */
    public MapViewController(Bundle args) {
        super(args);
    }

    @Override
    public MapContract.Presenter createPresenterInstance() {
        // Each call builds a new component and a new presenter, with the user id taken from the
        // arguments bundle rather than from a field.
        return new DaggerMapViewController_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setUserIdModule(new UserIdModule(getArgs().getString("USER_ID")))
                .build().createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(com.fenlazo.locator.R.layout.view_map, container, false);
    }

    @Override
    public boolean isToolbarHidden() {
        return true;
    }

    @Override
    public void setBottomPadding(int bottomPadding, int durationMillis) {
        // The camera controller can be null; the padding change is then dropped, not queued for
        // later.
        final CameraController controller = mapProvider.getCameraController();
        if (controller != null) {
            controller.setPadding(0, 0, 0, bottomPadding);
        }
    }

    /**
     * The bottom sheet's edge moved: the map keeps its members above it, as the FAB does.
     */
    @Override
    public void onViewPortChanged(int y, int dY) {
        // Passes the edge position y straight through as bottom padding with zero duration; for y
        // = 240 the camera gets padding (0, 0, 0, 240).
        setBottomPadding(y, 0);
    }

    @Override
    public MapMode getMapMode() {
        return MapMode.EXPANDED;
    }

    @Override
    public void setMapEnabled(boolean enable) {
        // The base class is updated first, then both the touch flag and the enabled flag on
        // mapProvider, so touch input follows the same switch.
        super.setMapEnabled(enable);
        mapProvider.setMapTouchable(enable);
        mapProvider.setMapEnabled(enable);
    }

    /**
     * Component whose builder, DaggerMapViewController_Injector.Builder, createPresenterInstance
     * uses to obtain the MapPresenter.
     */
    @ActivityScope
    public interface Injector {
        MapPresenter createPresenter();
    }
}
