/*
 * Singleton LogHandler that passes each level, tag and message unchanged to
 * android.util.Log.println, which takes the level as a Log priority.
 */
package com.fenlazo.util.debug;

public class AndroidLogHandler implements LogHandler {
  private static final AndroidLogHandler instance = new AndroidLogHandler();
  public static AndroidLogHandler getInstance() { return instance; }

  private AndroidLogHandler() {}

  @Override public final void println(int level, String tag, String msg) {
    android.util.Log.println(level,tag,msg);
  }
}
