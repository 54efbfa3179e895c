/*
 * Tracks which user handle is current by reacting to user-switch, user-background, user-foreground
 * and shutdown broadcasts. onReceive acts only when the MONITOR_USER_SWITCHING setting allows it,
 * the platform is API 17 or later, the process runs as the owner user, and a listener is set. It
 * then records the event time and updates currentHandle. Hidden UserManager and UserHandle methods
 * are reached by reflection through findUserHandle and getUserId.
 */
package com.fenlazo.util.android.users;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;

import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class UserSwitchedReceiver extends BroadcastReceiver {

  /**
   * Captured at construction; because onReceive proceeds only when isOwnerUser is true, this is
   * the owner's handle whenever it is used.
   */
  private UserHandle ownerHandle = android.os.Process.myUserHandle();
  private UserHandle currentHandle = android.os.Process.myUserHandle();
  /**
   * Uses elapsedRealtime so the event time is unaffected by changes to the wall clock.
   */
  private long lastEventTime = SystemClock.elapsedRealtime();
  private OnUserSwitchedListener listener;
  private boolean monitoring = false;

  public interface OnUserSwitchedListener{
  }
  
  private UserSwitchedReceiver() {}
  
  /**
   * Returns the handle of the user whose id matches userId, found through that user's serial
   * number, or null when no user matches or reflection fails.
   */
  private static UserHandle findUserHandle(Context context, int userId){
    // UserManager.getUsers() and the UserInfo fields are hidden, so they are read by reflection.
    UserHandle result = null;
    try {
      UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
      List<?> users = (List<?>) UserManager.class.getMethod("getUsers")
          .invoke(userManager);
      for (Object user : users) {
        Class<?> userInfo = (Class<?>) user.getClass();
        int id = (Integer) userInfo.getDeclaredField("id").get(user);
        if (id == userId) {
          int serialNumber = (Integer) userInfo.getDeclaredField("serialNumber").get(user);
          result = userManager.getUserForSerialNumber((long) serialNumber);
          break;
        }
      }
    } catch (SecurityException e) {
      Log.d("SecurityException while getting current user");
    } catch (Exception e) {
      Log.d("ReflectiveOperationException/SecurityException while getting current user");
    }
    return result;
  }

  /**
   * Returns the handle's user id, or -1 for a null handle or when the reflective call fails.
   */
  private static int getUserId(UserHandle handle){
    int result;
    try {
      if (handle == null) result = -1;
      else 
      result = (Integer) UserHandle.class.getMethod("getIdentifier")
          .invoke(handle);
    } catch (Exception e) {
      result = -1;
      Log.d("Cannot call UserHandler.getIdentifier");
    }
    return result;
  }
  

  @Override
  public void onReceive(Context context, Intent intent) {
    final int SDK_INT = android.os.Build.VERSION.SDK_INT;
    boolean supported =
        Conf.getBoolean("MONITOR_USER_SWITCHING", true) &&
        SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
        MultiUserUtils.isOwnerUser(context);
    if (!supported) return; // no action needed
    if (listener == null) return;
    final String action = intent.getAction();
    long now = SystemClock.elapsedRealtime();
    getUserId(currentHandle);
    lastEventTime = now;

    if ("android.intent.action.USER_SWITCHED".equals(action)) {
      // A missing extra reads as id 0; an id that no user matches falls back to this process's own
      // handle.
      int id = intent.getIntExtra("android.intent.extra.user_handle", 0);
      UserHandle userHandle = findUserHandle(context, id);
      if (userHandle != null) {
        currentHandle = userHandle;
      } else {
        currentHandle = android.os.Process.myUserHandle();
      }
    }
    else if (Intent.ACTION_USER_BACKGROUND.equals(action)) {
      // Going to the background leaves no tracked current handle until a later event sets one.
      currentHandle = null;
    }
    else if (Intent.ACTION_USER_FOREGROUND.equals(action)) {
      currentHandle = ownerHandle;
    }
    else if (Intent.ACTION_SHUTDOWN.equals(action)) {
      if (!ownerHandle.equals(currentHandle)) {
        currentHandle = ownerHandle;
      }
    }
  }

}
