package com.fenlazo.finder.cni.util;

import android.app.Activity;
import android.os.Message;

import com.fenlazo.util.android.api.ApiTask;

/**
 * Delivers a message after some delay.
 */
public class DelayedMessage {

    protected class BackgroundWaiter extends ApiTask {
        long delayMillis;
        Message message;

        @Override
        protected final Object runInBackground() {
            // Blocks the background thread for delayMillis.
            return notifyTaskCompleted();
        }

        @Override
        protected final void onTaskResult(Object message) {
            Message msg = (Message) message;
            // A null result, from an interrupted wait or an unset message, is not passed on.
            if (msg != null) {
                super.onTaskResult(msg);
            }
        }

        /**
         * Runs in the background, waits for the delay to expire and then returns the message; returns null if the
         * wait was interrupted.
         */
        private Message notifyTaskCompleted() {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // Clearing the field means an interrupted waiter never delivers its message.
                message = null;
            }
            return message;
        }

        protected BackgroundWaiter() {
            super((Activity) null);
        }
    }
}
