/*
 * Checks whether the process runs as the owner user by comparing the serial number that
 * UserManager gives for the process's own user handle with 0.
 */
package com.fenlazo.util.android.users;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

public class MultiUserUtils {

  /**
   * Whether the O/S is running in the user 0 owner context
   */
  public static boolean isOwnerUser(Context context) {
    boolean result = true;
    final int SDK_INT = android.os.Build.VERSION.SDK_INT;
    if (SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      long myUserSerialNumber;
      UserHandle myUserHandle = android.os.Process.myUserHandle();
      UserManager userManager = (UserManager)
        context.getSystemService(Context.USER_SERVICE);
      // A missing UserManager yields serial 1, so the result is false; below API 17 the result
      // stays true.
      myUserSerialNumber = (userManager != null) ? userManager.getSerialNumberForUser(myUserHandle) : 1L;
      result = myUserSerialNumber == 0L;
    }
    return result;
  }
}
