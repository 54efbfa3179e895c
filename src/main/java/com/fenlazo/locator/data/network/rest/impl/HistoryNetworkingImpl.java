/*
 * Fetches history records from the gateway. Each method gets an access token from the validator
 * and makes one HistoryApi request. It then narrows the api's stream to its first item with
 * firstOrError, so the caller gets a Single.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.HistoryRecord;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.HistoryApi;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Loads a member's location history from the gateway with the user's access token.
 */
public class HistoryNetworkingImpl implements HistoryNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final HistoryApi historyApi;
    public final ConverterFactory converterFactory;

    @Inject
    public HistoryNetworkingImpl(AccessTokenValidator accessTokenValidator, HistoryApi historyApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.historyApi = historyApi;
        this.converterFactory = converterFactory;
    }

    /**
     * Dates become epoch milliseconds through getTime(): a Date one second after the epoch gives
     * 1000. A null date throws inside the lambda, which RxJava turns into an error of the returned
     * Single. If the api stream ends empty, firstOrError fails with NoSuchElementException, and
     * any items after the first are dropped.
     */
    @Override
    public Single<List<HistoryRecord>> getHistory(String userId, Date startTime, Date endTime) {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> historyApi.getHistory(token, userId, startTime.getTime(), endTime.getTime(),
                        CorrelationId.get(), UserAgent.get()).firstOrError());
    }

    /**
     * Narrows to a single item the same way as getHistory, here for one record looked up by
     * recordId.
     */
    @Override
    public Single<HistoryRecord> getHistoryRecord(String userId, String recordId) {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> historyApi.getHistoryRecord(token, userId, recordId,
                        CorrelationId.get(), UserAgent.get()).firstOrError());
    }
}
