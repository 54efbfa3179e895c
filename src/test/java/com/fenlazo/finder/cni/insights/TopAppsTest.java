package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.AppListManager;
import com.fenlazo.finder.cni.api.FinderApiBase;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.topapps.AppDetail;
import com.fenlazo.finder.cni.insights.topapps.TopApps;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The apps screen (side menu: Apps) and an app's detail, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TopAppsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void listsAppsAndOpensOnesWeekOfUse() throws Exception {
        long child = LegacySignedIn.signIn();
        TopApps apps = LegacySignedIn.open(TopApps.class, child, MenuItemType.ITEM_TYPE.APPS);
        LegacySignedIn.host();
        List<String> texts = Screen.show(apps, "legacy-top-apps");
        ListView list = apps.findViewById(R.id.top_apps_list);
        assertTrue(texts.toString(), list.getAdapter().getCount() > 1);

        // the first row is the week's most used app, which the mock's insight names but not its app list; the next is installed
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(apps).getNextStartedActivity();
        AppDetail detail = Robolectric.buildActivity(AppDetail.class, next).setup().get();
        LegacySignedIn.host();
        Screen.show(detail, "legacy-app-detail");
        ListView days = detail.findViewById(R.id.usage_list);
        assertEquals(7, days.getAdapter().getCount());
    }

    @Test
    public void anAppsScreenWaitingOnItsChildsRefreshGetsTheAppsWhileAnotherChildRefreshes() throws Exception {
        long child = LegacySignedIn.signIn();
        long brother = ChildStateController.getSortedChildProfiles().get(1).getAssetId();
        // the server answers each child's app list only when the test lets it
        CountDownLatch childAnswers = new CountDownLatch(1), brotherAnswers = new CountDownLatch(1);
        Field shared = FinderApiBase.class.getDeclaredField("sharedConnection");
        shared.setAccessible(true);
        FinderConnection server = (FinderConnection) shared.get(null);
        shared.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{FinderConnection.class}, (proxy, method, args) -> {
            if (method.getName().equals("getAppList")) (args[0].equals(child) ? childAnswers : brotherAnswers).await();
            return method.invoke(server, args);
        }));
        try {
            // the child's refresh asks for the apps; the app detail (a week by day) waits for it; the brother's refresh starts
            Thread refresh = started(() -> AppListManager.fetchAppList(child, false));
            Thread detail = started(() -> new AppListManager().loadApps(child, true, null));
            started(() -> AppListManager.fetchAppList(brother, false));
            childAnswers.countDown();
            refresh.join();
            detail.join(5000);
            assertFalse(detail.isAlive());
        } finally {
            childAnswers.countDown();
            brotherAnswers.countDown();
            shared.set(null, server);
        }
    }

    /** Starts the work on its own thread and returns once it waits. */
    private static Thread started(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        while (thread.isAlive() && thread.getState() != Thread.State.WAITING) Thread.sleep(5);
        return thread;
    }
}
