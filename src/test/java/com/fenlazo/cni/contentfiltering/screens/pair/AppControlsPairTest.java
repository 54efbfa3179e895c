/*
 * Tests AppControlsPairPresenter directly, without an activity. The presenter is built with
 * handler services and a recording proxy as its view, so each test compares the ordered list of
 * view calls. A click on the primary action makes the enrollment manager add a device. On success,
 * the view gets the SMS, the text-sent notice and the reminder offer; accepting the reminder
 * schedules one android-job request tagged for kid-1 before the invited screen is shown. An HTTP
 * 429 from the device service must show the rate-limit error and send no SMS.
 */
package com.fenlazo.cni.contentfiltering.screens.pair;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.commons.cni.models.AddedDevice;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The pair screen's texted pairing link: the device added for the child gives the code the text
 * carries; the parent is offered a reminder, and accepting it schedules the pairing reminder for
 * that child before the invited screen opens. Too many invitations get the rate-limit message.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsPairTest {
    /**
     * Ordered record of View calls, each written as the method name followed by Arrays.toString of
     * its arguments, or as the bare name when there are none.
     */
    private final List<String> calls = new ArrayList<>();
    /** Held here: the presenter keeps its view weakly. */
    private AppControlsPairContract.View view;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theTextCarriesThePairingCodeAndTheReminderIsScheduled() {
        Context app = ApplicationProvider.getApplicationContext();
        // JobManager.instance(), used below to read the scheduled requests, needs create to have
        // run first.
        JobManager.create(app);
        AppControlsPairPresenter presenter = presenter(Single.just(new AddedDevice("dev-1", "PAIR-42")));

        presenter.onPrimaryClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Worked trace: sendSms gets an empty first argument and the formatted text, so
        // Arrays.toString prints "[, Install the family app on this phone: PAIR-42]". Progress is
        // shown and then dismissed around the device add.
        assertEquals("[showProgress[true], dismissProgress, sendSms[, Install the family app on this phone: PAIR-42], showTextSent, showReminder[Sam]]",
                calls.toString());

        // Cleared so the next assertion covers only what the reminder choice causes.
        calls.clear();
        // Accepting the reminder and then acknowledging it must schedule exactly one request under
        // the reminder tag, with kid-1 in its extras, and end on showOnboardInvited with the
        // origin, id and name.
        presenter.onReminderAction(true);
        presenter.onReminderAcknowledged();
        Set<JobRequest> reminders = JobManager.instance().getAllJobRequestsForTag(ReminderNotificationScheduler.TAG);
        assertEquals(1, reminders.size());
        assertEquals("kid-1", reminders.iterator().next().getExtras().getString(ReminderNotificationScheduler.EXTRA_USER_ID, null));
        assertEquals("[showReminderSet, showOnboardInvited[content_filters, kid-1, Sam]]", calls.toString());
    }

    @Test
    public void tooManyInvitationsGetTheRateLimitMessage() {
        // A Retrofit HttpException built from a 429 response with an empty JSON body.
        AppControlsPairPresenter presenter = presenter(Single.error(new HttpException(Response.error(429,
                ResponseBody.create(MediaType.parse("application/json"), "{}")))));
        presenter.onPrimaryClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole record is used as the failure message, so a miss shows which view calls did
        // happen.
        assertTrue(calls.toString(), calls.contains("showTooManyRequestsError"));
        assertTrue(!calls.toString().contains("sendSms"));
    }

    private AppControlsPairPresenter presenter(Single<AddedDevice> added) {
        // Set in the helper that every test uses to build its presenter; tearDown undoes it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Context app = ApplicationProvider.getApplicationContext();
        User kid = new User().setId("kid-1").setName("Sam");
        // The device service returns the Single passed in, which is how each test chooses between
        // success and the 429 error.
        EnrollmentManager enrollment = new EnrollmentManager(service(SingleDeviceService.class, (n, a) -> added),
                service(CurrentGroupAndUserService.class, (n, a) -> Maybe.just(new Group().setId("fam-1"))),
                service(UserFinderService.class, (n, a) -> Maybe.just(kid)));
        // The arguments after the EnrollmentManager are services whose calls return null, except
        // the direct-pair service, which answers false, and the resource provider, which formats
        // real strings.
        AppControlsPairPresenter presenter = new AppControlsPairPresenter("kid-1", "Sam", "content_filters", false,
                new PoliciesInteractor(service(CurrentGroupDataManager.class, (n, a) -> null), service(PoliciesService.class, (n, a) -> null),
                        service(ControlsService.class, (n, a) -> null)), new OnboardingHelper(service(IDataStore.class, (n, a) -> null)),
                enrollment, service(SingleDeviceService.class, (n, a) -> null), new CFOnboardingEvents(),
                service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0], (Object[]) a[1])),
                service(DirectPairService.class, (n, a) -> false), service(PairingActionResolver.class, (n, a) -> null),
                service(ABExperimentService.class, (n, a) -> null));
        // Calls declared outside the View interface, such as Object's methods, are not recorded.
        // View methods returning boolean answer false; all others answer null.
        presenter.attachView(view = (AppControlsPairContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppControlsPairContract.View.class}, (p, method, args) -> {
                    if (method.getDeclaringClass() == AppControlsPairContract.View.class) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        // Drops anything recorded while attaching, so assertions start from the first click.
        calls.clear();
        return presenter;
    }
}
