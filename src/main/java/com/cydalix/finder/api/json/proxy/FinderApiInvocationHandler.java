/*
 * Listener-notifying handler that turns failures into ServiceException and sends no version in its
 * requests.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;
import com.cydalix.finder.core.api.exception.ServiceException;

import java.util.List;

public class FinderApiInvocationHandler extends AbstractFinderApiInvocationHandler {

  public FinderApiInvocationHandler(String finderUrl,
                                    List<FinderApiJSONListener> finderApiListeners) {
    super(finderUrl, finderApiListeners);
  }

  public FinderApiInvocationHandler(String uri, int connectTimeout, int readTimeout,
                                    List<FinderApiJSONListener> finderApiJSONListeners) {
    super(uri, connectTimeout, readTimeout, finderApiJSONListeners);
  }

  @Override
  protected void throwServiceException(String message, Throwable ex) throws Exception {
    // A null message becomes "Unknown Error", so even a failure with no text yields a
    // ServiceException that has one.
    message = message == null ? "Unknown Error" : message;
    throw new ServiceException(message, ex);
  }

  @Override
  protected String getVersion() {
    // Null here is appended as the text "null" to the v= request parameter.
    return null;
  }


}
