package com.fenlazo.cni.activity.presentation;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fenlazo.cni.activity.WebAppUsageActivityProject;
import com.fenlazo.cni.activity.presentation.base.BaseWebAppActivityParentView;
import com.fenlazo.cni.activity.presentation.viewholder.WebAppUsagePageView;
import com.fenlazo.ring.common.logging.Log;

import h.g.a.c;
import h.g.a.i_2;
import h.g.a.l_2;

public class UsageWebAppActivityParentView extends BaseWebAppActivityParentView<UsageWebAppActivityParentContract.View, UsageWebAppActivityParentContract.Presenter> implements UsageWebAppActivityParentContract.View {

    private static final String USER_ID = "USER_ID";
    private static final String GROUP_ID = "GROUP_ID";
    private static final String TIME_ZONE = "TIME_ZONE";

    public String userId;
    public String groupId;
    public String timeZone;

    public UsageWebAppActivityParentView(String userId, String groupId, String timeZone) {
        this(h.d.b.a.a.b(USER_ID, userId, GROUP_ID, groupId).a(TIME_ZONE, timeZone).a());
    }

    public UsageWebAppActivityParentView(Bundle args) {
        super(args);
        userId = args.getString(USER_ID);
        groupId = args.getString(GROUP_ID);
        timeZone = args.getString(TIME_ZONE);
    }

    @Override
    public h.g.a.o.a createPagerAdapter() {
        return new Adapter(this);
    }

    @Override
    public UsageWebAppActivityParentContract.Presenter createPresenter() {
        return new DaggerUsageWebAppActivityParentContract_Injector.Builder()
                .setMainComponent(WebAppUsageActivityProject.getInstance().getMainComponent())
                .setModule(new UsageWebAppActivityParentContract.Module(userId, groupId))
                .build()
                .getPresenter();
    }

    public class Adapter extends h.g.a.o.a {

        public Adapter(c hostController) {
            super(hostController);
        }

        // Sets a page view as the root of a page's router unless one is already there
        @Override
        public void a(i_2 holder, int position) {
            if (!holder.j()) {
                WebAppUsagePageView webPageView = new WebAppUsagePageView(userId, groupId, timeZone, position);
                l_2 renderer = new l_2(webPageView);
                renderer.a(getControllerTag(position));
                holder.d(renderer);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.debug("Destroying view %s", position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.debug("Instantiating Usage View Page %s", position);
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return 7;
        }
    }
}
