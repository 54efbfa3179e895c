/*
 * Identifies an API call by its method and its arguments serialized to JSON, so it can serve as a
 * map key for cached results. The argument constructor chains to the no-argument one to create the
 * Gson instance, then serializes the arguments once and keeps the text. Equality compares the
 * method name and that JSON text, so two requests built from separate but equal argument objects
 * match.
 */
package com.cydalix.finder.api.json;

import com.google.gson.Gson;
import com.cydalix.finder.util.gson.GsonUtil;

import java.lang.reflect.Method;

public class FinderApiRequest {
  private Gson gson = null;
  private Method method;
  private Object[] arguments;
  private String argumentsJSON;
  private static Log logger = new Log(FinderApiRequest.class, "JsonApi");

  /**
   * this() must run first: getJSONforArguments reads the gson field, which only the no-argument
   * constructor sets.
   */
  public FinderApiRequest(Method theMethod, Object... theArguments) {
    this();
    method = theMethod;
    arguments = theArguments;
    argumentsJSON = getJSONforArguments(arguments);
  }

  @SuppressWarnings({"SimplifiableIfStatement", "StandardVariableNames"})
  public boolean equals(Object o) {
    boolean equal = false;

    if (o != null && o instanceof FinderApiRequest) {
      FinderApiRequest otherApiRequest = (FinderApiRequest) o;
      // Only the method name is compared, so overloads sharing a name with identical argument JSON
      // compare equal.
      if (method.getName().equals(otherApiRequest.method.getName()) &&
          argumentsJSON.equals(otherApiRequest.argumentsJSON)) {
        equal = true;
      }
    }

    return equal;
  }

  public int hashCode() {
    return method.hashCode() ^ argumentsJSON.hashCode();
  }

  public String toString() {
    StringBuilder logMessageBuilder = new StringBuilder();
    logMessageBuilder.append("method=").append(method.getName());
    logMessageBuilder.append(" arguments=");

    // The JSON is empty when arguments were null or failed to serialize, and null when only the
    // no-argument constructor ran; both print as [null].
    if (argumentsJSON == null || "".equals(argumentsJSON)) {
      logMessageBuilder.append("[null]");
    }
    else {
      logMessageBuilder.append(argumentsJSON);
    }

    String logMessage = logMessageBuilder.toString();
    return logMessage;
  }

  /**
   * Null arguments give ""; a Gson failure is logged and also gives "", so two requests whose
   * serialization fails match on method name alone.
   */
  private String getJSONforArguments(Object[] args) {
    String jsonForArgs = "";

    if (args != null) {
      try {
        jsonForArgs = getGson().toJson(args);
      } catch (Exception e) {
        logJSONExceptionMessage(e);
      }
    }

    return jsonForArgs;
  }

  private Gson getGson() {
    return gson;
  }

  private static void logJSONExceptionMessage(Exception e) {
    logger.dw("Exception in creating JSON: " + e.getClass().getName() + ": " + e.getMessage());
  }

  public Method getMethod() {
    return method;
  }

  public String methodName() {
    return method.getName();
  }

  public Object[] getArguments() {
    return arguments;
  }

  /**
   * Leaves method, arguments and argumentsJSON null; only the Gson instance is prepared.
   */
  public FinderApiRequest() {
    gson = GsonUtil.createGson();
  }

}
