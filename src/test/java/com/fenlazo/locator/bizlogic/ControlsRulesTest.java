/*
 * Tests two rules: unenroll empties a member's folder, and contact sync is requested only when
 * forced while sync is off. The real services are built directly, and Java dynamic proxies stand
 * in for their collaborators. Proxies from unused fail on any call, so a test fails if its path
 * touches one. The inline proxies answer every call with a fixed completed or empty value. Each
 * test blocks on every Rx result, so its assertions see finished work.
 */
package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;
import com.fenlazo.locator.data.manager.ControlsDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Maybe;

/** The content-control rules the unenroll and contact-sync jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ControlsRulesTest {

    /** A collaborator the rule under test never calls. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        // Every call on the proxy goes to this handler, equals, hashCode and toString included,
        // and each one throws an AssertionError naming the method.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            throw new AssertionError("unexpected call " + method.getName());
        });
    }

    private static FolderService folders() {
        // Only the application context is real, so updateFolders and getFolderForUser must do
        // their work without the data manager or any other collaborator.
        return new FolderServiceImpl(unused(FolderDataManager.class), unused(CurrentGroupAndUserService.class),
                unused(UserFinderService.class), unused(ProfileImageGetter.class), unused(ResourceProvider.class),
                unused(FeedbackService.class), RuntimeEnvironment.getApplication());
    }

    @Test
    public void unenrollEmptiesTheMembersFolder_andAMemberWithoutFolderIsNoError() {
        FolderService folders = folders();
        // A folder for user "kid" holding the single device "phone".
        Folder folder = new Folder().setId("folder-kid").setUserId("kid")
                .setDevices(new ArrayList<>(Collections.singletonList(new LogicalDevice().setId("phone"))));
        folders.updateFolders(folder).blockingAwait();
        // The MultiDeviceService proxy completes at once for every call, so unenroll's device step
        // succeeds without a real service.
        ControlsServiceImpl controls = new ControlsServiceImpl(unused(ControlsDataManager.class), folders,
                (MultiDeviceService) Proxy.newProxyInstance(MultiDeviceService.class.getClassLoader(),
                        new Class<?>[]{MultiDeviceService.class}, (proxy, method, args) -> io.reactivex.Completable.complete()));

        controls.unenroll("group-1", "kid").blockingAwait();
        // "nobody" has no folder; blockingAwait would rethrow an error, so this call must simply
        // complete.
        controls.unenroll("group-1", "nobody").blockingAwait();

        // After the first unenroll, the kid's stored folder must hold no devices.
        assertFalse(folders.getFolderForUser("kid", false).blockingGet().hasDevices());
    }

    @Test
    public void withSyncOffOnlyAForcedSyncIsRequested() {
        // Every call returns Maybe.empty(), so the service finds no current group or user.
        CurrentGroupAndUserService noGroup = (CurrentGroupAndUserService) Proxy.newProxyInstance(
                CurrentGroupAndUserService.class.getClassLoader(), new Class<?>[]{CurrentGroupAndUserService.class},
                (proxy, method, args) -> Maybe.empty());
        // Every gateway call completes at once without doing anything.
        ContactSyncStatusDataManager gateway = (ContactSyncStatusDataManager) Proxy.newProxyInstance(
                ContactSyncStatusDataManager.class.getClassLoader(), new Class<?>[]{ContactSyncStatusDataManager.class},
                (proxy, method, args) -> io.reactivex.Completable.complete());
        ContactSyncStatusServiceImpl service = new ContactSyncStatusServiceImpl(noGroup, gateway, unused(ContactsService.class));

        service.setSyncEnabled(false).blockingAwait();
        // With sync off, an unforced request leaves nothing pending for "kid"; the forced one on
        // the next line marks it pending.
        service.requestSync("kid", false).blockingAwait();
        assertFalse(service.isSyncPending("kid").blockingGet());
        service.requestSync("kid", true).blockingAwait();
        assertTrue(service.isSyncPending("kid").blockingGet());

        // Reporting the kid's sync state as true clears the pending mark left by the forced
        // request.
        service.updateSyncState("kid", true).blockingAwait();
        assertFalse(service.isSyncPending("kid").blockingGet());
    }
}
