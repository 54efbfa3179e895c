/*
 * Builds a user dashboard presenter through its generated injector, feeding it a proxied
 * SdkProvisions whose real folder service holds two folders, and attaches a proxy view that
 * records every call except getActivity. The test opens the folder that has no user id, waits on
 * the main looper until showUserInfo has been recorded, then checks the DashboardUserInfo it was
 * given. open sets the app type and wires presenter and view, provisions seeds the folders, last
 * searches the record newest first, and await moves the looper clock forward until a condition
 * holds or 1200 rounds pass.
 */
package com.fenlazo.locator.presentation.userdashboard;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import io.reactivex.Maybe;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A member's profile dashboard through its own injector and presenter: a profile of no member offers
 * no member menu, and no add-devices card (the tree holds no add-devices screen).
 */
@RunWith(RobolectricTestRunner.class)
public class UserDashboardTest {
    /**
     * Each entry is {method name, argument array}; a call with no arguments gets an empty array,
     * never null, so last can hand the array straight back.
     */
    private final List<Object[]> shown = new ArrayList<>();
    /** The attached view, held here: the presenter holds it only weakly. */
    private UserDashboardContract.View view;

    @Test
    public void profileOfNoMemberOffersNoAddDevicesCardAndNoMemberMenu() {
        // "spare" is the seeded folder with no user id, so there is no member to look up for it.
        open("spare");
        // The info arrives asynchronously; await advances the main looper until a showUserInfo
        // call has been recorded, and fails the test if none comes.
        await(() -> last("showUserInfo") != null);
        // Takes the first argument of the newest showUserInfo call, so if the info is shown twice
        // the later value is checked.
        DashboardUserInfo info = (DashboardUserInfo) last("showUserInfo")[0];
        assertEquals("Spare tablet", info.getDisplayName());
        assertNull(info.getUserId());
        // One assertion over three flags: it fails if any of change name, remove profile or
        // location is offered.
        assertFalse(info.getShowMenuOptionChangeName() || info.getShowMenuOptionRemoveProfile() || info.getShowLocation());
        assertNull(info.getAddDevicesCard());
    }

    /**
     * Wires a presenter for the given folder id and attaches a recording view; callers must poll
     * afterwards, since results may reach the view later on the main looper.
     */
    private UserDashboardContract.Presenter open(String folderId) {
        Application app = ApplicationProvider.getApplicationContext();
        // Set before the injector builds the presenter, so anything read during construction
        // already sees PARENT.
        AppType.Companion.set(AppType.PARENT);
        // The provisions get one empty LogicalDevice, so f1 holds a device while the opened spare
        // folder holds none.
        UserDashboardPresenter presenter = new DaggerUserDashboardInjector.Builder().setSdkProvisions(provisions(app, new LogicalDevice()))
                .setUserId(folderId).build().createPresenter();
        // A real activity set up by Robolectric, handed out whenever the presenter asks the view
        // for its activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy implements both the contract view and ActivityProvider, so the presenter can
        // obtain an activity from its view; it is stored in the field view so it stays strongly
        // reachable.
        presenter.attachView(view = (UserDashboardContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserDashboardContract.View.class, ActivityProvider.class}, (proxy, method, args) -> {
                    // getActivity is answered but not recorded, so it never appears in what last
                    // finds.
                    if (method.getName().equals("getActivity")) return activity;
                    shown.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
                    // Boolean-returning view methods answer false, because returning null for a
                    // primitive return type from a proxy handler throws; every other method
                    // returns null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        presenter.onViewAttached();
        return presenter;
    }

    /** Sam's profile f1 with the given devices, and a spare profile of no member. */
    private SdkProvisions provisions(Application app, LogicalDevice... devices) {
        // The folder service is real, but its collaborators are services answering every call with
        // null; only updateFolders below gives it data.
        FolderServiceImpl folders = new FolderServiceImpl(service(FolderDataManager.class, (n, a) -> null),
                service(CurrentGroupAndUserService.class, (n, a) -> null), service(UserFinderService.class, (n, a) -> null),
                service(ProfileImageGetter.class, (n, a) -> null), service(ResourceProvider.class, (n, a) -> null),
                service(FeedbackService.class, (n, a) -> null), app);
        // f1 belongs to user kid-1, while the spare folder gets no user id at all.
        Folder kidsFolder = new Folder().setId("f1").setDisplayName("Sam's devices").setUserId("kid-1");
        kidsFolder.getDevices().addAll(Arrays.asList(devices));
        // blockingAwait makes both folders present before the presenter is built and asks for one.
        folders.updateFolders(kidsFolder, new Folder().setId("spare").setDisplayName("Spare tablet")).blockingAwait();
        User kid = new User();
        kid.setId("kid-1");
        kid.setName("Sam");
        // SdkProvisions methods not named in the switch get a quiet service when their return type
        // is an interface and null otherwise.
        return (SdkProvisions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkProvisions.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getFolderService": return folders;
                        case "getContext": return app;
                        // Resource lookups go to the real app strings, reading the first argument
                        // as a resource id and the second as the format arguments.
                        case "getResourceProvider": return service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0], (Object[]) a[1]));
                        // Only kid-1 resolves to Sam; any other id, null included, gives an empty
                        // Maybe.
                        case "getUserFinderService": return service(UserFinderService.class, (n, a) -> "kid-1".equals(a[0]) ? Maybe.just(kid) : Maybe.empty());
                        default: return method.getReturnType().isInterface() ? quiet(method.getReturnType(), Map.of()) : null;
                    }
                });
    }

    /**
     * Walks from the newest entry down and returns the arguments of the latest call with that
     * method name, or null if it was never called.
     */
    private Object[] last(String method) {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i)[0].equals(method)) return (Object[]) shown.get(i)[1];
        }
        return null;
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Each round idles the main looper by 10 ms of its clock so delayed posts come due, then
        // sleeps 10 ms of real time for work on other threads; the loop ends as soon as the
        // condition holds.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so that running out of rounds fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }
}
