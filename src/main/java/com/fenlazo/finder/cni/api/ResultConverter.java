package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ResultCodePropertyMap;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;

/**
 * Utility that converts results from the API layer into user friendly
 * error ids and messages.
 */
public class ResultConverter {

    /**
     * @param response response from finder api
     * @return The error id for the result code of the response, refined by the
     *      response message for not permitted results.
     */
    public static <T> int getErrorIdFromResponse(ApiTaskResponse<T> response) {
        // The base mapping by code; only a NOT_PERMITTED response with a message can override it
        // below.
        int errorId = ResultCodePropertyMap.getErrorId(response.resultCode);
        String message = response.message;

        //special handling for not permitted case.
        if (message != null && response.resultCode == ResultCode.NOT_PERMITTED) {
            //the service is not available for this line
            if ("SERVICE_NOT_AVAILABLE_FOR_THIS_LINE".equals(message)) {
                errorId = R.string.signup__service_not_available_for_this_line;
                //the system is temporarily unavailable
            } else if ("SYSTEM_TEMPORARILY_UNAVAILABLE".equals(message)) {
                errorId = R.string.signup__system_temporarily_unavailable;
            }
        }
        return errorId;
    }

    /**
     * @param resultCode
     *          code of the finder request result
     * @return
     *          ResourceStringId for error message
     */
    public static int getErrorId(ResultCode resultCode) {
        return ResultCodePropertyMap.getErrorId(resultCode);
    }

    /**
     * Converts an exception into a ResultCode.
     * @param exception
     * @return resultCode
     */
    public static ResultCode fromException(Exception exception) {
        return ResultCodePropertyMap.fromCause(exception);
    }

    /**
     * Converts an error into a ResultCode.
     * @param errorId
     * @return resultCode from resource id.
     */
    public static ResultCode fromErrorId(int errorId) {
        return ResultCodePropertyMap.fromErrorId(errorId);
    }

    /**
     * @param errorId
     *            resourceId of the string
     * @param args
     *            args to insert in to the string
     * @return The localized and formatted message
     */
    public static String getMessage(int errorId, Object...args) {
        // args are inserted into the string that errorId identifies.
        return ResultCodePropertyMap.getMessageWithCode(errorId, args);
    }
}
