/*
 * Concrete handler bound to one endpoint URL; it reports a null version and raises failures as
 * ServiceException, using "Unknown Error" when no message is given.
 */
package com.cydalix.finder.api.json;

import com.cydalix.finder.core.api.exception.ServiceException;

public class JSONInvocationHandler extends AbstractJSONInvocationHandler {

  public JSONInvocationHandler(String url) {
    super(url);
  }

  protected String getVersion() {
    return null;
  }

  protected void throwServiceException(String msg, Throwable t) throws Exception {
    throw new ServiceException(msg != null ? msg : "Unknown Error", t);
  }

}
