/*
 * Drives NotificationActionReceiver directly with the NOTIFICATION_VALUE extras that a
 * notification action carries. A pause with no tunnel running must show the pause-failure toast,
 * and a DNS-only action must end with AppConfig's braveMode set to dns.
 */
package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelvatix.familybase.data.AppConfig;
import com.pelvatix.familybase.utils.NotificationActionReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class VpnNotificationActionTest {
    @Test
    public void pauseWithoutTunnelSaysSoAndDnsOnlyStoresTheMode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationActionReceiver receiver = new NotificationActionReceiver();

        receiver.onReceive(app, new Intent().putExtra("NOTIFICATION_VALUE", "MDC_PAUSE"));
        // Lets the toast posted on the main thread appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.pelvatix.familybase.vpn.R.string.hsf_pause_vpn_failure), ShadowToast.getTextOfLatestToast());

        receiver.onReceive(app, new Intent().putExtra("NOTIFICATION_VALUE", "MDC_DNSONLY"));
        AppConfig config = new AppConfig(app);
        // The mode may be stored after onReceive returns, so this polls up to 600 times, 20 ms
        // apart (about 12 s), until braveMode is non-null.
        for (int i = 0; i < 600 && config.braveMode() == null; i++) Thread.sleep(20);
        assertEquals("dns", config.braveMode());
    }
}
