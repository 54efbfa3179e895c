package com.fenlazo.util.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenlazo.finder.cni.R;
import com.fenlazo.util.debug.Log;

/**
 * Wraps the raising of toast messages on Android devices.
 *
 * By default, the toast is enabled and will be shown when asked to do so.
 */
public class Toaster {
    
    //----------------------------------------------------------------------------------------------
    // static data

    private static Toaster instance = null;
           /**
            * When false, show requests are dropped silently, without logging.
            */
           private static boolean enabled = true;

    //
    //----------------------------------------------------------------------------------------------
    // instance variables

    Toast   toast;
    /**
     * Holds the application context, so no Activity is kept alive by the singleton.
     */
    Context context;
    /**
     * Bound to LoopThread's looper, so toasts are shown on that thread rather than the main
     * thread.
     */
    private Handler handler;
    
    //
    //----------------------------------------------------------------------------------------------
    // static public methods

    /**
     * Show the toast containing the message.
     * @param context the context of the application
     * @param message the message to display
     */
    public static void show(Context context, String message) {
        showFor(context, message, Toast.LENGTH_LONG);
    }

    public static void showNoShareApp(Context context) {
        showResource(context, R.string.app_settings_no_share_app, Toast.LENGTH_LONG);
    }


            /**
     * Show the toast containing the message for the duration expressed.
     * @param context the context of the application
     * @param message the message to display
     * @param duration the duration of the display, from {@link Toast#LENGTH_SHORT}
     *                 to {@link Toast#LENGTH_LONG}.
     */
    public static void showFor(final Context context, final String message, final int duration) {
        // The first caller's context creates the singleton. Contexts passed later are ignored.
        ensureInstance(context);
        Toaster that = instance;
        if(enabled) {
            // The toast is built and shown on the looper thread, so callers on any thread can use
            // this.
            that.handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.info("Toast: " + message);
                    that.toast = Toast.makeText(that.context, message, duration);
                    that.toast.show();
                }
            });
        }
    }

    /**
     * Show the toast containing the message for the duration expressed.
     * @param context the context of the application
     * @param rid the id of the resource containing the message
     * @param duration the duration of the display, from {@link Toast#LENGTH_SHORT}
     *                 to {@link Toast#LENGTH_LONG}.
     */
    public static void showResource(final Context context, final int rid, final int duration) {
        ensureInstance(context);
        Toaster that = instance;
        if(enabled) {
            that.handler.post(new Runnable() {
                @Override
                public void run() {
                    that.toast = Toast.makeText(that.context, rid, duration);
                    that.toast.show();
                }
            });
        }
    }

    //
    //----------------------------------------------------------------------------------------------
    // private methods

    private static void ensureInstance(final Context context) {
        synchronized (Toaster.class) {
            // Only one instance ever exists. Construction happens under the class lock, which also
            // blocks other callers until the handler is ready.
            if (instance == null) {
                instance = new Toaster(context);
            }
        }
    }

    /**
     * Blocks until LoopThread has created the handler, so handler is never null after
     * construction.
     */
    private Toaster(Context context) {
        this.context = context.getApplicationContext();
        new LoopThread().start();
        synchronized (this) {
            // The loop covers a handler that was set before this wait began, and also spurious
            // wakeups.
            while (handler == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // keep waiting for the handler
                }
            }
        }
    }

    private class LoopThread extends Thread {
        @Override
        public void run() {
            // Handler() binds to the current thread's looper, so prepare must come before the
            // handler is created.
            Looper.prepare();
            synchronized (Toaster.this) {
                handler = new Handler();
                Toaster.this.notify();
            }
            // Runs until the process ends. This thread never quits.
            Looper.loop();
        }
    }

}
