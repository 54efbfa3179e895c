package com.fenlazo.locator.presentation.settings.managefamily;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyAddMemberAction;
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyMemberAction;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.Arrays;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The family list as the parent opens it: each member with their role; a member opens their
 * detail and the add button (shown when the family may grow) opens adding a member.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageFamilyTest {

    @Test
    public void listsTheFamilyAndOpensAMemberAndAddingOne() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        AppType.Companion.set(AppType.PARENT);
        User parent = new User().setName("Pat");
        parent.setId("pat");
        User kid = new User().setName("Sam");
        kid.setId("sam");
        Group family = new Group().setId("fam").setMembers(Arrays.asList(
                new GroupMember("pat", UserRole.PRIMARY_PARENT), new GroupMember("sam", UserRole.CHILD)));
        CurrentGroupAndUserService current = service(CurrentGroupAndUserService.class, (n, a) ->
                "getCurrentGroup".equals(n) ? Maybe.just(family) : "getCurrentUser".equals(n) ? Maybe.just(parent) : null);
        ResourceProvider resources = service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0]));
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getCurrentGroupAndUserService": return current;
                case "getCanAddUserService": return service(CanAddUserService.class, (n, a) -> Single.just(true));
                case "getFlavoredManageFamilyInteractor": return new VerizonManageFamilyInteractor(current,
                        service(UserFinderService.class, (n, a) -> Single.just(Arrays.asList(parent, kid))),
                        service(FilterSortUserService.class, (n, a) -> (SingleTransformer<?, ?>) users -> users), resources);
                case "getProfileImageGetter": return service(ProfileImageGetter.class, (n, a) ->
                        service(ProfileImageGetter.Request.class, (m, b) -> Observable.<Bitmap>empty()));
                default: return null;
            }
        }));
        RecordingNavigator recorded = RecordingNavigator.install();

        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new ManageFamilyView())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView members = activity.findViewById(R.id.manage_family_recycler_view);
        members.measure(0, 0);
        members.layout(0, 0, 1000, 2000);
        ActionRow sam = (ActionRow) members.getChildAt(1);
        assertEquals("Sam", sam.getTitle().toString());
        assertEquals(app.getString(R.string.manage_family_role_child), sam.getSubtitle().toString());
        View add = activity.findViewById(R.id.manage_family_add_member);
        assertEquals(View.VISIBLE, add.getVisibility());

        sam.performClick();
        assertTrue(recorded.actions.get(recorded.actions.size() - 1) instanceof SettingsManageFamilyMemberAction);
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorded.actions.get(recorded.actions.size() - 1) instanceof SettingsManageFamilyAddMemberAction);
    }
}
