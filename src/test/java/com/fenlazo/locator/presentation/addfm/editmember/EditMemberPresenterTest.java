package com.fenlazo.locator.presentation.addfm.editmember;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember;
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Naming a chosen line before it is added: a name another line of the plan has is refused with the
 * duplicate-name error, a fresh name selects the line under that name and closes the screen; a
 * picked photo is uploaded and saved with the name once the line has joined.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMemberPresenterTest {
    /** Held here: the presenter keeps its view weakly. */
    private EditMemberContract.View view;
    /**
     * The view methods the presenter called, in order; getActivity is not recorded.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Each EditUserService and UserImageService call, in order; edits are recorded as the method
     * name followed by arguments 1 and 2.
     */
    private final List<String> saved = new ArrayList<>();
    /**
     * A one-slot array, so the upload lambda can hand back the bitmap it was given.
     */
    private final Object[] uploaded = new Object[1];
    /**
     * Kept after presenter() returns, so tests can read which lines were selected and under what
     * name.
     */
    private AddFMServiceImpl lines;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aNameAnotherLineHasIsRefusedAndAFreshOneSelectsTheLine() {
        EditMemberPresenter presenter = presenter();
        presenter.onNameSubmitted("Sam");
        shadowOf(Looper.getMainLooper()).idle();
        // The taken name leads only to the duplicate-name error, and no line is selected.
        assertEquals(Collections.singletonList("showDuplicateNameError"), calls);
        assertEquals(Collections.emptyList(), lines.getSelectedMdns());

        presenter.onNameSubmitted("Alex");
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1, because index 0 already holds the first attempt's error call.
        assertEquals("closeScreen", calls.get(1));
        // 5550003 is the line the presenter was created for.
        assertEquals(Collections.singletonList("5550003"), lines.getSelectedMdns());
        assertEquals("Alex", lines.getSelectedFamilyMembers().get(0).getName());
    }

    @Test
    public void aPickedPhotoIsUploadedWithTheNameOnceTheLineJoins() {
        EditMemberPresenter presenter = presenter();
        Bitmap photo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        presenter.onPickerSucceeded();
        presenter.onPhotoSelected(photo);
        presenter.onNameSubmitted("Alex");
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing was uploaded while naming; updateMembers runs the upload first and then the
        // name-and-image edit with the returned URL.
        lines.updateMembers().blockingAwait(); // after the selected lines joined the plan
        assertEquals(Arrays.asList("uploadImage", "updateNameAndImage Alex https://img/1"), saved);
        // assertSame: the very Bitmap handed to the presenter reaches the upload, the same
        // instance and not another bitmap.
        assertSame(photo, uploaded[0]);
    }

    private EditMemberPresenter presenter() {
        // The trampoline scheduler runs io work on the calling thread, so service calls finish
        // inline; results posted to the main looper still need the idle calls.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Both lines are free and can only be MANAGED_USER.
        VzwSubscription plan = new VzwSubscription("fam-1", Arrays.asList(line("5550002"), line("5550003")));
        lines = new AddFMServiceImpl(
                service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(new User().setId("me"))),
                service(VzwSubscriptionService.class, (name, args) ->
                        name.equals("getSubscription") ? Maybe.just(plan) : Single.just(plan)),
                service(UserFinderService.class, (name, args) ->
                        "5550002".equals(args[0]) ? Maybe.just(new User().setName("Sam"))
                                : name.equals("getUserByMdn") ? Maybe.just(new User().setId("u3")) : Maybe.empty()),
                service(PremiumService.class, (name, args) -> null),
                service(EditUserService.class, (name, args) -> Completable.fromAction(() -> saved.add(name + " " + args[1] + " " + args[2]))),
                service(UserImageService.class, (name, args) -> {
                    saved.add(name);
                    uploaded[0] = args[0];
                    return Single.just("https://img/1");
                }));
        // Loaded synchronously so the presenter starts with both lines known.
        lines.loadFamilyMembers(new Group().setId("fam-1"), false).blockingGet();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ResourceProvider proxy answers 48 to any call.
        EditMemberPresenter presenter = new EditMemberPresenter("5550003", lines,
                service(ResourceProvider.class, (name, args) -> 48),
                new ProfileIconGenerator(activity, new MapMarkerProvider(activity)));
        // The proxy also implements ActivityProvider: getActivity returns the Robolectric
        // activity, and every other call is recorded and returns null.
        presenter.attachView(view = (EditMemberContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EditMemberContract.View.class, ActivityProvider.class}, (p, method, args) -> {
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    calls.add(method.getName());
                    return null;
                }));
        return presenter;
    }

    private static VzwFamilyMember line(String mdn) {
        // Only the mdn and the MANAGED_USER role are given; the other constructor arguments are
        // null.
        return new VzwFamilyMember(null, mdn, null, null, Collections.singletonList(VzwFamilyMemberRole.MANAGED_USER));
    }
}
