package com.fenlazo.finder.cni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Goes from screen to screen as the platform would: each screen the app starts is built and shown. */
public final class LegacyScreens {
    private LegacyScreens() {}

    /** The launcher's start of the app. */
    public static Activity launch() throws Exception {
        return Robolectric.buildActivity(Navigator.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** The next screen the given one starts, once the app's background work is done. */
    public static Activity next(Activity from) throws Exception {
        return nextController(from).get();
    }

    public static ActivityController<? extends Activity> nextController(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            LegacySignedIn.host();
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) Thread.sleep(20);
        }
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The texts a view shows, "|"-separated. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Launcher → Login → sign in → the terms, accepted; returns the screen after them. */
    public static Activity afterTerms() throws Exception {
        Activity getStarted = next(launch());
        getStarted.findViewById(R.id.login_button).performClick();
        Activity signIn = next(getStarted);
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5105550000");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();
        Activity terms = next(signIn);
        terms.findViewById(R.id.subscribe_button).performClick();
        return next(terms);
    }
}
