package com.fenlazo.finder.cni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Signs in on the app's mock connection as its sign-in screen does, and opens a child's screen from the side menu. */
public final class LegacySignedIn {
    private LegacySignedIn() {}

    /** From @After: the mock's children are back to not activated, and the process ends. */
    public static void end() throws Exception {
        Conf.set("MOCK_ASSETS_SET_ACTIVATED", "false");
        // a new process has no connection (no session) and no child profiles yet
        java.lang.reflect.Field connection = FinderApi.class.getDeclaredField("connectionV4");
        connection.setAccessible(true);
        connection.set(null, null);
        ChildStateController.clearChildProfiles();
        // nor the mock server's lines as a test changed them
        com.fenlazo.finder.android.common.model.Asset.clearMocks();
        LegacyProcess.end();
    }

    /** Signs in; returns the first child's asset id. */
    public static long signIn() throws Exception {
        // the mock's children have activated the app on their phones
        return signIn(true);
    }

    /** Signs in to an account whose children have (or have not yet) activated the app. */
    public static long signIn(boolean activated) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Conf.set("MOCK_ASSETS_SET_ACTIVATED", String.valueOf(activated));
        // the launcher's Navigator stays up while the app signs in
        Robolectric.buildActivity(Navigator.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AuthRequestInfo request = new AuthRequestInfo();
        request.setMdn("5105550000");
        request.setPassword("secret");
        request.setFeatureType(FeatureType.CNI);
        request.setCarrier(Carrier.VERIZON);
        request.setRequestFamilyMembers(true);
        AuthResultInfo result = FinderApi.getConnection().doAuth(request);
        // the sign-in screen signs in off the main thread: it waits for the child fetch, which the main looper runs
        ResultCode[] code = new ResultCode[1];
        Thread signIn = new Thread(() -> code[0] = AccountStateController.signIn(context, request, result));
        signIn.start();
        long end = System.currentTimeMillis() + 20000;
        while (signIn.isAlive() && System.currentTimeMillis() < end) {
            host();
            signIn.join(20);
        }
        host();
        assertEquals(ResultCode.RESULT_OK, code[0]);
        return ChildStateController.getSortedChildProfiles().get(0).getAssetId();
    }

    /** Does what the platform does next: runs the main looper and the services the app started. */
    @SuppressWarnings("unchecked")
    public static void host() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(cls, started).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen the side menu opens for the item and child. */
    public static <T extends Activity> T open(Class<T> cls, long assetId, MenuItemType.ITEM_TYPE type) {
        Intent intent = IntentFactory.intentForMenuItem(RuntimeEnvironment.getApplication(), assetId, type);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
