/*
 * Builds an EditUserInteractor on proxy services: the user finder lists Sam and Alex, and the edit
 * service records the method name and its second argument in saved, but only when the Completable
 * it returns is subscribed. Each test calls updateUser and reads the outcome through an Rx test
 * observer, so an empty saved list means nothing was stored.
 */
package com.fenlazo.locator.presentation.settings.managefamily.edit;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.data.exceptions.DuplicateNameException;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Renaming a family member: a name another member already has (in any case) is refused and not
 * saved; the member's own name is no clash.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInteractorTest {
    /**
     * Filled only when the edit service's Completable runs, because Completable.fromAction defers
     * the add until subscription.
     */
    private final List<String> saved = new ArrayList<>();
    private final User kid = new User().setId("kid").setName("Sam");
    private final User parent = new User().setId("parent").setName("Alex");

    /**
     * The last argument, "kid", is the id of the member being edited, which lets the interactor
     * tell Sam's own name apart from the others.
     */
    private EditUserInteractor interactor() {
        return new EditUserInteractor(
                service(UserFinderService.class, (n, a) -> Single.just(Arrays.asList(kid, parent))),
                service(CurrentGroupAndUserService.class, (n, a) -> Maybe.just(new Group())),
                service(ProfileImageGetter.class, (n, a) -> null),
                service(EditUserService.class, (n, a) -> Completable.fromAction(() -> saved.add(n + " " + a[1]))),
                service(AdminService.class, (n, a) -> Single.just(true)),
                service(UserImageService.class, (n, a) -> null),
                "kid");
    }

    @Test
    public void anotherMembersNameInOtherCaseIsRefused() {
        // "  alex " matches Alex once the spaces are trimmed and case is ignored, so the result is
        // DuplicateNameException.
        interactor().updateUser(kid, "  alex ", false, null).test()
                .assertError(DuplicateNameException.class);
        // An empty list proves the refusal happens before the edit service's Completable is
        // subscribed.
        assertTrue(saved.isEmpty());
    }

    @Test
    public void ownNameIsSaved() {
        // "SAM" equals Sam's own name apart from case, but Sam is the member being edited, so
        // there is no clash.
        interactor().updateUser(kid, "SAM", false, null).test().assertComplete();
        // The name is passed to updateName exactly as typed, in upper case.
        assertEquals(Collections.singletonList("updateName SAM"), saved);
    }
}
