package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.HistoryRecord;

import java.util.Date;
import java.util.List;

import io.reactivex.Single;

/**
 * Gateway calls of History: a member's records in a time range, and one record.
 */
public interface HistoryNetworking {

    Single<List<HistoryRecord>> getHistory(String userId, Date startTime, Date endTime);

    Single<HistoryRecord> getHistoryRecord(String userId, String recordId);
}
