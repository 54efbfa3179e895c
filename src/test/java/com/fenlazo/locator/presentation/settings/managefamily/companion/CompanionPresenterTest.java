/*
 * Builds the companion presenters of a member's phone through their Dagger injectors, on an
 * SdkProvisions proxy whose getters return stub services picked by method name. The view is also a
 * proxy: it logs each call, with any arguments, into calls, which the tests compare with the
 * expected order. The fields state and removal, set by each test before the presenter is built,
 * decide what the enrollment-state manager emits and what the removal calls return. The IO
 * scheduler is swapped for trampoline so the Rx chains run on the calling thread, and the main
 * looper is idled to finish work posted to the main thread.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.Device;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.LastKnownInfo;
import com.fenlazo.ring.gateway.model.Platform;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import com.fenlazo.ring.common.AppType;

import io.reactivex.Maybe;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The state screen of a member's phone, through its injector and presenter: the state the
 * enrollment says picks what the screen shows (with the settings the phone last reported), and
 * removing the phone leaves the screen, or says why it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionPresenterTest {
    /**
     * Holds view calls and unenroll requests together in the order they happened; tests clear it
     * after attaching to check only what their action caused.
     */
    private final List<String> calls = new ArrayList<>();
    /** Held here: the presenter keeps its view weakly. */
    private Object view;
    /**
     * Has to be set before provide, because the enrollment-state manager emits a list with only
     * this state.
     */
    private EnrollmentState state;
    /**
     * Returned by every ControlsService method and by every SingleDeviceService method except
     * getDeviceById; tests put an error here to follow the failure path.
     */
    private Completable removal = Completable.complete();
    /**
     * Its IOS platform is what the failed-removal test expects to see passed to showPlatform.
     */
    private Device device = new Device("dev-1", "Pixel", Platform.IOS, null, false);

    @Before
    public void setUp() {
        AppType.Companion.set(AppType.PARENT);
        // Reset after each test so the trampoline doesn't leak into other test classes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Keys are SdkProvisions getter names; any getter not in the map gets null from the proxy.
     */
    private void provide() {
        // Sam is the group's only member and has a null role, and "kid-1" is his id, the same
        // value passed to the injector as the mdn.
        Group group = new Group().setId("fam-1").setMembers(Collections.singletonList(new GroupMember("kid-1", null)));
        Map<String, Object> services = new HashMap<>();
        services.put("getEnrollmentStateManager", service(EnrollmentStateManager.class, (n, a) -> Flowable.just(Collections.singletonList(state))));
        // These settings, false, true, null, true, with the ANDROID client OS, are what the first
        // test expects to see shown on the view.
        services.put("getLastKnownLocationService", service(LastKnownLocationService.class, (n, a) -> Maybe.just(new LastKnownInfo(
                new LastKnownInfo.LastKnownLocationSettings(false, true, null, true), LastKnownInfo.MobileClientOs.ANDROID, null))));
        services.put("getCurrentGroupAndUserService", service(CurrentGroupAndUserService.class, (n, a) -> Maybe.just(group)));
        // Every ControlsService call, whatever its name, is logged as "unenroll" with its
        // arguments.
        services.put("getControlsService", service(ControlsService.class, (n, a) -> { calls.add("unenroll" + Arrays.toString(a)); return removal; }));
        services.put("getContactSyncStatusService", service(ContactSyncStatusService.class, (n, a) -> Completable.complete()));
        services.put("getSingleDeviceService", service(SingleDeviceService.class, (n, a) -> n.equals("getDeviceById") ? Maybe.just(device) : removal));
        services.put("getOverviewService", service(OverviewService.class, (n, a) -> Completable.complete()));
        services.put("getEventSubscriber", service(EventSubscriber.class, (n, a) -> Completable.complete()));
        services.put("getMeService", service(MeService.class, (n, a) -> null));
        services.put("getPairingActionResolver", service(PairingActionResolver.class, (n, a) -> null));
        // The proxy reads the map on each call, so the EnrollmentManager put on the next line is
        // still returned.
        SdkProvisions provisions = service(SdkProvisions.class, (name, args) -> services.get(name));
        services.put("getEnrollmentManager", new EnrollmentManager(null, null, null));
        SdkProvisions.Companion.set(provisions);
    }

    /**
     * View methods that return a value get null from this proxy.
     */
    private <V> V recordingView(Class<V> type) {
        V v = service(type, (name, args) -> {
            calls.add(args == null || args.length == 0 ? name : name + Arrays.toString(args));
            return null;
        });
        // Kept in a field so the weakly held view isn't collected while the test runs.
        view = v;
        return v;
    }

    private VerizonManageFamilyMemberCompanionPresenter verizon() {
        provide();
        // The mdn "kid-1" is the member id that the presenter later passes to unenroll, next to
        // the group id "fam-1".
        VerizonManageFamilyMemberCompanionPresenter presenter = DaggerVerizonManageFamilyMemberCompanionContract_Injector.builder()
                .withSdkProvisions(SdkProvisions.Companion.get()).withId("manage_family").withMdn("kid-1").withName("Sam")
                .build().providePresenter();
        presenter.attachView(recordingView(VerizonManageFamilyMemberCompanionContract.View.class));
        presenter.onViewAttached();
        // Drains the work posted during attach, so calls already holds the initial screen state
        // when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    @Test
    public void phoneWithLocationOffShowsTheSettingsItLastReported() {
        state = new EnrollmentState.Tampered("dev-1", true, false, false);
        verizon();
        // After showFinished, the location settings and the client OS come from the last-known
        // stub, field for field.
        assertEquals(Arrays.asList("showFinished",
                "showLocationSettings[DeviceLocationSettings(service=false, permission=true, backgroundTask=null, isPreciseLocation=true)]",
                "showClientOs[ANDROID]"), calls);
    }

    @Test
    public void phoneWithVpnAndLocationOffOffersATextOnReconnect() {
        state = new EnrollmentState.Tampered("dev-1", true, true, false);
        VerizonManageFamilyMemberCompanionPresenter presenter = verizon();
        // Cleared so only the calls caused by onSettingsChanged are compared.
        calls.clear();
        presenter.onSettingsChanged(false, true);
        // Settings arguments (false, true) result in one call, enabling the service on the view.
        assertEquals(Collections.singletonList("setServiceEnabled[true]"), calls);
    }

    @Test
    public void aFailedRemovalOfAnIphoneSaysHowToRemoveItThere() {
        state = new EnrollmentState.PairedAndWorking("dev-1");
        // Any removal fails with this error, so the test follows the error path.
        removal = Completable.error(new IllegalStateException("gateway down"));
        VerizonManageFamilyMemberCompanionPresenter presenter = verizon();
        calls.clear();
        presenter.onSettingsOpened();
        shadowOf(Looper.getMainLooper()).idle();
        // The unenroll request carries the group and member ids; after it fails, the view is told
        // the device's platform, IOS from the device stub.
        assertEquals(Arrays.asList("unenroll[fam-1, kid-1]", "showPlatform[IOS]"), calls);
    }

    @Test
    public void unpairingTooOftenSaysToWait() {
        state = new EnrollmentState.PairedAndWorking("dev-1");
        // An HTTP 429 response with an empty body, which the presenter reports as too many
        // requests.
        removal = Completable.error(new HttpException(Response.error(429, okhttp3.ResponseBody.create(null, ""))));
        provide();
        // Uses the other presenter, built through its own injector on the same provisions.
        ManageFamilyMemberCompanionPresenter presenter = DaggerManageFamilyMemberCompanionContract_Injector.builder()
                .withSdkProvisions(SdkProvisions.Companion.get()).withId("manage_family").withMdn("kid-1").withName("Sam")
                .build().providePresenter();
        presenter.attachView(recordingView(ManageFamilyMemberCompanionContract.View.class));
        presenter.onViewAttached();
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        presenter.getDeviceAndUnenroll();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no unenroll entry here, so this removal goes through the device service and not
        // the ControlsService; on the 429 the view hides loading, shows the instructions and then
        // the rate-limit error.
        assertEquals(Arrays.asList("hideLoading", "showInstructions", "showTooManyRequestsError"), calls);
    }
}
