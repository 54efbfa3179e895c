/*
 * Opens WebAppActivityMoreInfoView in RingNavigatorActivity for a parent, with a WebAppComponent
 * whose every accessor returns null, and checks that one on-screen text gathered by Screen.texts
 * starts with "What you see:".
 */
package com.fenlazo.cni.webapp_platform.presentation.activity;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.start.Screen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page that explains web & app activity, as the navigator's activity shows it: a parent reads
 * what the parent sees.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppMoreInfoTest {

    @Test
    public void moreInfoExplainsWhatTheParentSees() {
        Application app = ApplicationProvider.getApplicationContext();
        AppType.Companion.set(AppType.PARENT);
        // Because every accessor answers null, the page has to render from its own resources.
        WebAppComponent.GLOBAL.set(service(WebAppComponent.class, (name, args) -> null));

        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new WebAppActivityMoreInfoView())).setup().get();

        List<String> texts = Screen.texts(activity);
        // All collected texts serve as the failure message, so a miss shows what the page did
        // display.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("What you see:")));
    }
}
