package com.fenlazo.util.android.sms;

import android.content.BroadcastReceiver;

/**
 * A broadcast receiver for SMS messages.
 */
public abstract class SMSReceiver extends BroadcastReceiver {
  /**
   * Private static: one value per class, hidden from subclasses.
   */
  private static int key = 0xffffffe5;
}
