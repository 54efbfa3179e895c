package com.fenlazo.util.android.api;

import java.util.HashMap;
import java.util.Map;

/** The responses of the tasks an {@link ApiTaskAggregator} ran, by callback index. */
public class ApiTaskAggregate {
    public ResultCode resultCode = ResultCode.RESULT_OK;

    protected final Map<Long, ApiTaskResponse<Object>> responses = new HashMap<>();

    public ApiTaskResponse<Object> getResponse(long index) {
        return responses.get(index);
    }
}
