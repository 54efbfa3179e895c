/*
 * Callback that receives a new log tag string.
 */
package com.cydalix.finder.api.json;

public interface LogTagListener {

  void newTag(String tag);
}
