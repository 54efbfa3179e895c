package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.fenlazo.util.android.FenlaZoApplication;

/**
 * Spoken feedback for screen reader users: announcements (now or after a delay), focus and
 * screen titles. Nothing happens while no accessibility service is on.
 */
public final class Accessibility {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Accessibility() {
    }

    private static AccessibilityManager manager() {
        Context context = FenlaZoApplication.getAppContext();
        return context == null ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static boolean isEnabled() {
        AccessibilityManager m = manager();
        return m != null && m.isEnabled();
    }

    public static void announce(CharSequence text) {
        AccessibilityManager m = manager();
        if (m != null && m.isEnabled() && text != null) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(text);
            m.sendAccessibilityEvent(event);
        }
    }

    /** Announces the text after delayMillis. */
    public static void announce(final CharSequence text, long delayMillis) {
        announce(text, false, delayMillis);
    }

    /** Announces the text after delayMillis; with interrupt, speech in progress is stopped first. */
    public static void announce(final CharSequence text, boolean interrupt, long delayMillis) {
        AccessibilityManager m = manager();
        if (interrupt && m != null && m.isEnabled()) {
            m.interrupt();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                announce(text);
            }
        }, delayMillis);
    }

    public static void announceDelayed(CharSequence text, boolean interrupt, long delayMillis) {
        announce(text, interrupt, delayMillis);
    }

    /** Tells the screen reader that the view's content changed. */
    public static void announceChange(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public static void requestFocus(View view) {
        view.requestFocus();
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /** Announces the title of the screen now shown. */
    public static void setScreenTitle(CharSequence title) {
        announce(title);
    }
}
