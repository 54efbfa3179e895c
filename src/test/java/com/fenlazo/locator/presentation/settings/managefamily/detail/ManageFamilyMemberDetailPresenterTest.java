/*
 * Builds the member-detail and change-role presenters by hand from proxy services, each answering
 * calls by method name. Their views are proxies that log each call into calls, with its first
 * argument or, for a User, the user's id. The group field is shared by both presenters through
 * current, and the real GroupServiceImpl changes it on a role update, so a test can check the
 * member's new role on it directly. Who is signed in, mom as primary parent or dad as second
 * parent, decides which role entry the detail screen opens.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserCreationService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.GroupAndUser;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.presentation.settings.managefamily.locsettings.FamilyMemberLocationSettingsContract;
import com.fenlazo.locator.presentation.settings.managefamily.locsettings.FamilyMemberLocationSettingsPresenter;
import com.fenlazo.locator.presentation.settings.managefamily.role.changerole.FamilyMemberChangeRoleContract;
import com.fenlazo.locator.presentation.settings.managefamily.role.changerole.FamilyMemberChangeRolePresenter;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.LocationSharingSetting;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A family member's detail screen through its presenter: the primary parent removes a member or
 * changes its role (through the change-role screen's presenter on the group service); a second
 * parent only sees the role.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageFamilyMemberDetailPresenterTest {
    /**
     * Gets view calls, user deletions and data-manager calls in the order they happen.
     */
    private final List<String> calls = new ArrayList<>();
    private final User mom = new User().setId("mom").setName("Mom");
    private final User kid = new User().setId("kid-1").setName("Sam");
    /**
     * A mutable member list holding the primary parent mom, the second parent dad and the child
     * Sam.
     */
    private final Group group = new Group().setId("fam-1").setMembers(new ArrayList<>(Arrays.asList(
            new GroupMember("mom", UserRole.PRIMARY_PARENT), new GroupMember("dad", UserRole.SECONDARY_PARENT),
            new GroupMember("kid-1", UserRole.CHILD))));
    /** Held here: the presenters keep their views weakly. */
    private final List<Object> views = new ArrayList<>();

    @Before
    public void setUp() {
        AppType.Companion.set(AppType.PARENT);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Every method returns null except getProfilePhotoSize, which returns an error Single, so the
     * profile image path fails; detail removes what that path logs.
     */
    private <V> V view(Class<V> type) {
        V v = service(type, (name, args) -> {
            calls.add(args == null || args.length == 0 ? name : name + "[" + (args[0] instanceof User ? ((User) args[0]).getId() : args[0]) + "]");
            return name.equals("getProfilePhotoSize") ? Single.error(new IllegalStateException("no photo")) : null;
        });
        // Kept in the list so the weakly held views aren't collected during the test.
        views.add(v);
        return v;
    }

    /**
     * For collaborators these tests never reach: each method returns null.
     */
    private static <T> T unused(Class<T> type) {
        return service(type, (n, a) -> null);
    }

    /**
     * A real group service over a data-manager proxy that logs each call with its arguments and
     * completes, so the role update goes through production code.
     */
    private GroupServiceImpl groupService() {
        return new GroupServiceImpl(service(GroupsDataManager.class, (n, a) -> {
            calls.add(n + Arrays.toString(a));
            return Completable.complete();
        }));
    }

    /**
     * getCurrentGroup gives the shared group; any other method gives that group with me as the
     * signed-in user.
     */
    private CurrentGroupAndUserService current(User me) {
        return service(CurrentGroupAndUserService.class, (n, a) -> n.equals("getCurrentGroup")
                ? Maybe.just(group) : Maybe.just(new GroupAndUser(group, me)));
    }

    private ManageFamilyMemberDetailPresenter detail(User me) {
        // Any user lookup returns Sam, whatever id is asked for.
        UserFinderService finder = service(UserFinderService.class, (n, a) -> Maybe.just(kid));
        EnrollmentStateManager states = service(EnrollmentStateManager.class,
                (n, a) -> Single.just(Collections.singletonList(new EnrollmentState.PairedAndWorking("dev-1"))));
        UserDeletionService deletion = service(UserDeletionService.class, (n, a) -> {
            calls.add("deleteUser" + Arrays.toString(a));
            return Completable.complete();
        });
        // Opens the detail for "kid-1"; the collaborators passed as unused return null for every
        // method.
        ManageFamilyMemberDetailPresenter presenter = new ManageFamilyMemberDetailPresenter("kid-1", finder, current(me),
                unused(ProfileImageGetter.class), deletion, unused(UserCreationService.class), unused(ResourceProvider.class),
                states, unused(PremiumService.class), new SettingsEvents(), unused(CellularDataBlockService.class),
                unused(FeaturesService.class), unused(PairingActionResolver.class), unused(FolderService.class),
                unused(ActivationFlagsService.class));
        presenter.attachView(view(ManageFamilyMemberDetailContract.View.class));
        presenter.onViewAttached();
        // Drains the main-thread work from attaching, so only calls caused by the test's action
        // remain to compare.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the profile-binding entries, which depend on the failing photo path and aren't
        // what these tests check.
        calls.removeIf(c -> c.startsWith("bindProfile") || c.equals("getProfilePhotoSize"));
        return presenter;
    }

    @Test
    public void primaryParentRemovesTheMemberAndTheScreenCloses() {
        ManageFamilyMemberDetailPresenter presenter = detail(mom);
        // The click only shows the confirmation dialog; calling removeFamilyMember next acts as
        // the user confirming it.
        presenter.onRemoveClicked();
        presenter.removeFamilyMember(kid);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog names Sam, the deletion is asked for Sam, and the screen finishes only after
        // the deletion completes.
        assertEquals(Arrays.asList("showRemoveDialog[kid-1]", "deleteUser[kid-1]", "finish"), calls);
    }

    @Test
    public void primaryParentMakesTheChildAParent() {
        detail(mom).onRoleClicked();
        // The primary parent's role tap opens the change-role screen for Sam.
        assertEquals(Collections.singletonList("openChangeRole[kid-1]"), calls);

        // Shares current(mom) and so the same group, which is how the saved role can be read back
        // from the group.
        FamilyMemberChangeRolePresenter changeRole = new FamilyMemberChangeRolePresenter("kid-1", current(mom),
                groupService(), new SettingsEvents());
        changeRole.attachView(view(FamilyMemberChangeRoleContract.View.class));
        changeRole.onViewAttached();
        shadowOf(Looper.getMainLooper()).idle();
        changeRole.onRoleSelected(UserRole.SECONDARY_PARENT);
        changeRole.onSaveClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserRole.SECONDARY_PARENT, group.getGroupMember("kid-1").getRole());
        // Attaching shows Sam's present CHILD role; saving calls updateMemberRole with family id,
        // member id and new role, then finishes.
        assertEquals(Arrays.asList("openChangeRole[kid-1]", "showRole[CHILD]",
                "updateMemberRole[fam-1, kid-1, SECONDARY_PARENT]", "finish"), calls);
    }

    @Test
    public void aSecondParentOnlySeesTheRole() {
        // Dad is a SECONDARY_PARENT in the group, so his role tap opens the role editor instead of
        // the change-role screen.
        detail(new User().setId("dad").setName("Dad")).onRoleClicked();
        assertEquals(Collections.singletonList("openRoleEditor[kid-1]"), calls);
    }
}
