/*
 * Callback receiving each API call's method, arguments and result.
 */
package com.cydalix.finder.api.json;

import java.lang.reflect.Method;

public interface FinderApiJSONListener {

  public void onApiResult(Method method, Object[] arguments, Object result) throws Exception;
}
