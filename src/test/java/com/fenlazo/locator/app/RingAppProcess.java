package com.fenlazo.locator.app;

import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.base.BaseViewController;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.Action;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For a test run in the Ring app (VerizonParentRingApplication): each test is a new process of the
 * app, though the JVM keeps its statics. The app's database (one per process) starts empty; its
 * Application hands the controllers its navigator and starts the contacts module and the job manager
 * (with its job creators), once per process: after each test they are dropped again, with the event bus that
 * the test's screens still listen on, and the database emptied. A test class calls
 * {@link #newProcess()} before its first Application starts (@BeforeClass), dropping what other
 * tests in the JVM left.
 */
public final class RingAppProcess extends ExternalResource {

    public static void newProcess() {
        try {
            field(BaseViewController.class, "navigatorProvider").set(null, null);
            field(ContactsProject.class, "component").set(null, null);
            field(com.fenlazo.parent.contacts.ParentContactSyncProject.class, "component").set(null, null);
            field(com.evernote.android.job.JobManager.class, "instance").set(null, null);
            field(org.greenrobot.eventbus.EventBus.class, "defaultInstance").set(null, null);
            InMemoryDataStore.DEFAULT.reset().blockingFirst();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new process ({@link #newProcess()}) with the gateway stand-in started and the app pointed at it (@BeforeClass). */
    public static GatewayStandIn startGateway() throws IOException {
        newProcess();
        return new GatewayStandIn().start().useForApp();
    }

    /** Stops the gateway stand-in and drops the app's gateway setting (@AfterClass). */
    public static void stopGateway(GatewayStandIn gateway) {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Override
    protected void before() {
        InMemoryDataStore.DEFAULT.reset().blockingFirst();
    }

    @Override
    protected void after() {
        newProcess();
    }

    /**
     * A parent signed in as the app keeps it (its tokens in the app's store): "Pat", primary parent of
     * family fam-1 ("Our family"), with a child "Sam" (kid-1).
     */
    public static GatewayState.Account signIn(GatewayStandIn gateway) {
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        List<Map<String, Object>> users = new ArrayList<>();
        users.add(member(account.userId, "Pat", "PRIMARY_PARENT"));
        users.add(member("kid-1", "Sam", "CHILD"));
        gateway.state.groupNames.put("fam-1", "Our family");
        gateway.state.groupUsers.put("fam-1", users);
        String[] tokens = gateway.state.issueTokens(account);
        SdkProvisions.Companion.get().getTokensStore().storeTokens(tokens[0], tokens[1]);
        return account;
    }

    public static Map<String, Object> member(String id, String name, String role) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("role", role);
        return user;
    }

    /** Takes the action through the app's own navigator and starts the activity it opens. */
    public static Activity open(Action<?> action) {
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.get().getNavigator().navigate(app, action);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the app from its launcher (the splash) and gives the intent of the screen the splash goes on to. */
    public static Intent launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        waitUntil("the splash goes on", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** The user leaves the app and opens it again: the activity is paused and stopped, then started and resumed. */
    public static void leaveAndReopen(Activity activity) {
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnRestart(activity);
        host.callActivityOnStart(activity);
        host.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the intent names, as the host would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (up to 30 s); fails with the message otherwise. */
    public static void waitUntil(String message, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(message, condition.getAsBoolean());
    }

    /**
     * The last alert the app showed. With no Play services on this host, the splash's Play-services error
     * (a platform dialog) can come up at any later moment; it is passed over.
     */
    public static androidx.appcompat.app.AlertDialog alert() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog) return (androidx.appcompat.app.AlertDialog) shown.get(i);
        }
        return null;
    }

    /** The screen on top of the Conductor activity's router; null while it shows none. */
    public static Controller top(Activity activity) {
        Router router = ((ConductorActivity) activity).getRouter();
        return router.getBackstackSize() == 0 ? null : router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
