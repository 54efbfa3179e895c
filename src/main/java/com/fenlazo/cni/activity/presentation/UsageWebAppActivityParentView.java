/*
 * Hosts the usage pages of the web-app screen as a Conductor controller with a pager. The user id,
 * group id and time zone travel in the controller's argument Bundle. The string constructor packs
 * them, and the Bundle constructor, which Conductor also uses to restore the controller, reads
 * them back into fields. Those fields feed both the presenter, built through the Dagger injector
 * with the shared MainComponent, and every page that the inner Adapter creates.
 */
package com.fenlazo.cni.activity.presentation;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fenlazo.cni.activity.WebAppUsageActivityProject;
import com.fenlazo.cni.activity.presentation.base.BaseWebAppActivityParentView;
import com.fenlazo.cni.activity.presentation.viewholder.WebAppUsagePageView;
import com.fenlazo.ring.common.logging.Log;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.fenlazo.ring.common.locator.util.BundleBuilder;

public class UsageWebAppActivityParentView extends BaseWebAppActivityParentView<UsageWebAppActivityParentContract.View, UsageWebAppActivityParentContract.Presenter> implements UsageWebAppActivityParentContract.View {

    private static final String USER_ID = "USER_ID";
    private static final String GROUP_ID = "GROUP_ID";
    private static final String TIME_ZONE = "TIME_ZONE";

    public String userId;
    public String groupId;
    public String timeZone;

    public UsageWebAppActivityParentView(String userId, String groupId, String timeZone) {
        // Routing through the Bundle constructor keeps one path for setting the fields, whether
        // the controller is created here or restored from saved args.
        this(new BundleBuilder().putString(USER_ID, userId).putString(GROUP_ID, groupId).putString(TIME_ZONE, timeZone).build());
    }

    public UsageWebAppActivityParentView(Bundle args) {
        super(args);
        // A key missing from args comes back as null from getString, so a field can be null after
        // restoration with incomplete args.
        userId = args.getString(USER_ID);
        groupId = args.getString(GROUP_ID);
        timeZone = args.getString(TIME_ZONE);
    }

    @Override
    public RouterPagerAdapter createPagerAdapter() {
        return new Adapter(this);
    }

    @Override
    public UsageWebAppActivityParentContract.Presenter createPresenter() {
        // Only userId and groupId reach the presenter's module; the time zone goes solely to the
        // pages.
        return new DaggerUsageWebAppActivityParentContract_Injector.Builder()
                .setMainComponent(WebAppUsageActivityProject.getInstance().getMainComponent())
                .setModule(new UsageWebAppActivityParentContract.Module(userId, groupId))
                .build()
                .getPresenter();
    }

    public class Adapter extends RouterPagerAdapter {

        public Adapter(Controller hostController) {
            super(hostController);
        }

        // Sets a page view as the root of a page's router unless one is already there
        @Override
        public void configureRouter(Router holder, int position) {
            if (!holder.hasRootController()) {
                // Each page gets its own position along with the shared ids and time zone.
                WebAppUsagePageView webPageView = new WebAppUsagePageView(userId, groupId, timeZone, position);
                RouterTransaction renderer = RouterTransaction.with(webPageView);
                // The page is tagged with the adapter's controller tag for its position, so it can
                // be found again by that tag.
                renderer.tag(getControllerTag(position));
                holder.setRoot(renderer);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Logs the position and then leaves teardown of the page's router to
            // RouterPagerAdapter.
            Log.debug("Destroying view %s", position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Logs the position and then lets RouterPagerAdapter create or reattach the page's
            // router, which calls configureRouter.
            Log.debug("Instantiating Usage View Page %s", position);
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // The page count is fixed at seven, so the pager asks for positions 0 through 6 and
            // configureRouter receives only those values.
            return 7;
        }
    }
}
