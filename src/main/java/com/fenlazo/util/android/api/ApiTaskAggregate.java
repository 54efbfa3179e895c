package com.fenlazo.util.android.api;

import java.util.HashMap;
import java.util.Map;

/** The responses of the tasks an {@link ApiTaskAggregator} ran, by callback index. */
public class ApiTaskAggregate {
    public ResultCode resultCode = ResultCode.RESULT_OK;

    protected final Map<Long, ApiTaskResponse<Object>> responses = new HashMap<>();

    /** The response of the task whose callback has this index, or null if it has none. */
    @SuppressWarnings("rawtypes")
    public ApiTaskResponse getResponse(long index) {
        return responses.get(index);
    }
}
