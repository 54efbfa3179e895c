package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TActivityStats;
import com.cydalix.finder.core.v4.dto.TAssetStatsBin;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeWindow;
import com.cydalix.finder.core.v4.dto.event.TEventContainer;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsDailyReport;

import java.util.Date;
import java.util.List;

public interface HistoryService {

    /**
     * Get the activity statistics for an asset in a given time window, grouped
     * into bins of the given size.
     *
     * @param token   Authorization token
     * @param assetId Asset identifier
     * @param eventTypes    A list of eventTypes to query for (Locate, Location, NetworkChange...
     * @param binSize       The binSize either in seconds or days
     * @param endtime       Optional end time limit
     * @param starttime        Optional start time limit
     * @param timeWindow    The time window
     * @return List of stats that fall into each bin
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                                the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TAssetStatsBin> getActivityStatsByBin(TAuthToken token, long assetId, List<TEventType> eventTypes,
                                               TDuration binSize, Date endtime, Date starttime, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Get the activity statistics for an asset in a given time window. The
     * activity statistics will be grouped according to the list of event types
     * provided and also include a roll-up for all event types.
     *
     * @param token    Authorization token
     * @param assetId  Asset identifier
     * @param eventTypes     A list of eventTypes to query for (Locate, Location, NetworkChange...
     * @param starttime         Optional start time limit
     * @param endtime         Optional end time limit
     * @param timeWindow     The time window
     * @return Stats in the form of an activity stats object
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                                the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TActivityStats getActivityStatsInWindow(TAuthToken token, long assetId, List<TEventType> eventTypes,
                                            Date endtime, Date starttime, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Get the duration of activity statistics for an asset in a given time window. The
     * duration activity statistics will be grouped according to the list of event types
     * provided and also include a roll-up for all event types.
     *
     * @param token    Authorization token
     * @param assetId  Asset identifier
     * @param eventTypes     A list of eventTypes to query for (Locate, Locate Attempt, ...
     * @param starttime         Optional start time limit
     * @param endtime         Optional end time limit
     * @param timeWindow     The time window
     * @return Stats in the form of an activity stats object
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                                the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TActivityStats getActivityDurationStatsInWindow(TAuthToken token, long assetId, List<TEventType> eventTypes,
                                                    Date endtime, Date starttime, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Get the duration of activity statistics binned by a duration for an asset in a given time window.
     *
     * @param token    Authorization token
     * @param assetId  Asset identifier
     * @param eventTypes     A list of eventTypes to query for (Locate, Locate Attempt, ...
     * @param starttime         Optional start time limit
     * @param endtime         Optional end time limit
     * @param binSize The binSize either in seconds or days
     * @param timeWindow     The time window
     * @return Stats in the form of an activity stats object
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                                the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TAssetStatsBin> getActivityDurationStatsByBin(
           TAuthToken token, long assetId, List<TEventType> eventTypes, TDuration binSize,
           Date endtime, Date starttime, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Get the activity statistics for a contact associated with an asset in a
     * given time window. The activity statistics will be grouped according to
     * the list of event types provided.
     *
     * @param token            Authorization token
     * @param assetId          Asset identifier
     * @param contactId        Contact identifier
     * @param eventTypes             A list of eventTypes to query for (Locate, Location, NetworkChange...
     * @param startTime            Optional start time limit
     * @param endTime            Optional end time limit
     * @param timeWindow        The time window
     * @return Stats in the form of an activity stats object
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws OperationException.NotFound                       the contact is not present
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TActivityStats getActivityStatsForContact(TAuthToken token, long assetId, long contactId, List<TEventType> eventTypes,
                                              Date startTime, Date endTime, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.NotFound, ServiceException;

    /**
     * Get the duration of activity statistics for a contact associated with an asset in a
     * given time window. The activity statistics will be grouped according to
     * the list of event types provided.
     *
     * @param token            Authorization token
     * @param assetId          Asset identifier
     * @param contactId        Contact identifier
     * @param eventTypes             A list of eventTypes to query for (Locate, Location, NetworkChange...
     * @param starttime            Optional start time limit
     * @param endtime            Optional end time limit
     * @param timeWindow        The time window
     * @return Stats in the form of an activity stats object
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws OperationException.NotFound                       the contact is not present
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TActivityStats getActivityDurationStatsForContact(TAuthToken token, long assetId, long contactId, List<TEventType> eventTypes,
                                              Date starttime, Date endtime, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.NotFound, ServiceException;


    /**
     * Get daily stats for multiple assets.
     *
     * @param token   Authorization token
     * @param eventTypes    A list of eventTypes to query for (Locate, Location, NetworkChange...
     * @param offset     Offset the results returned (e.g. to enable paging)
     * @param limit        Limit the total number of stats reports returned
     * @param maxDuration  Starting date/time to pull stats from
     * @return List of daily activity stats
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException    the auth token is invalid for the account
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TActivityStatsDailyReport> getDailyActivityStats(TAuthToken token, List<TEventType> eventTypes,
                                                          int offset, int limit, TDuration maxDuration)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter, ServiceException;

    /**
     * Get daily stats for a single asset.
     *
     * @param token   Authorization token
     * @param eventTypes    A list of eventTypes to query for (Locate, Location, NetworkChange...
     * @param offset     Offset the results returned (e.g. to enable paging)
     * @param limit        Limit the total number of stats reports returned
     * @param maxDuration  Starting date/time to pull stats from
     * @return List of daily activity stats for a single asset
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException the auth token is invalid for the account
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TActivityStatsDailyReport> getDailyActivityStatsForAsset(TAuthToken token, long assetId, List<TEventType> eventTypes,
                                                                  int offset, int limit, TDuration maxDuration)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Record a location event for this authorization token and asset. The
     * method will validate the event model and persist the event to the
     * persistent store.
     *
     * @param token         Authorization token
     * @param eventContainer Events to persist for the given asset
     * @throws ServiceException              generic service exception
     * @throws AuthorizationException the auth token is invalid or has expired
     * @throws OperationException.InvalidParameter     The coordinate of the location event is invalid and
     *                                                 cannot be recorded
     * @throws OperationException.UnsupportedParameterValue    The coordinate of the location event is invalid and
     *                                                        cannot be recorded
     * @throws OperationException.NoSuchAsset          the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    void submitLocationEvent(TAuthToken token, TEventContainer eventContainer)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.UnsupportedParameterValue, ServiceException;

    /**
     * Get history that is associated with an account (through their auth token)
     * within the given date range.
     *
     * @param token      Authorization token
     * @param startDate  Start date parameter for the history query
     * @param endDate    End date parameter for the history query
     * @param maxResults maximum number of events required
     * @return List of event containers within the given query parameters
     * @throws ServiceException              generic service exception
     * @throws AuthorizationException the auth token is invalid for the account
     * @throws OperationException.InvalidParameter     the input parameters are not correct
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TEventContainer> getHistory(TAuthToken token, Date startDate, Date endDate, int maxResults)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter, ServiceException;

    /**
     * Get history that is associated with this auth token (through the asset
     * id) within a given date range.
     *
     * @param token      Authorization token
     * @param assetId    Asset identifier
     * @param startDate  Start date parameter for the history query
     * @param endDate    End date parameter for the history query
     * @param maxResults maximum number of events required
     * @return List of event containers within the given query parameters
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TEventContainer> getHistoryForAsset(TAuthToken token, long assetId, Date startDate,
                                             Date endDate, int maxResults)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Get history that is associated with this auth token (through the asset
     * id) within a given date range.
     *
     * @param token         Authorization token
     * @param assetId       Asset identifier
     * @param startDate     Start date parameter for the history query
     * @param endDate       End date parameter for the history query
     * @param eventTypes    event types to query for
     * @param maxResults    maximum number of events required
     * @param timeWindow   timeWindow, which is the range around the starttime and endtime
     * @return List of event containers within the given query parameters
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TEventContainer> getHistoryByTypesForAsset(TAuthToken token, long assetId,
                                                    Date startDate, Date endDate,
                                                    List<TEventType> eventTypes, String timeWindow,
                                                    int maxResults)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Returns the history that is associated with this auth token (through contact id) with the given types
     * within the given date range. Results are returned in reverse chron order. In this case: by start date.
     *
     * @param token         Authorization token
     * @param assetId       Asset identifier
     * @param contactId     Contact identifier
     * @param startDate     Start date parameter for the history query
     * @param endDate       End date parameter for the history query
     * @param eventTypes    event types to query for
     * @param timeWindow    timeWindow, which is the range around the starttime and endtime
     * @return List of event containers within the given query parameters
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws OperationException.NotFound                       the contact is not present
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TEventContainer> getHistoryByTypesForContact(TAuthToken token, long assetId, long contactId,
                                                      Date startDate, Date endDate,
                                                      List<TEventType> eventTypes, TTimeWindow timeWindow)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.NotFound, ServiceException;

    /**
     * Returns the most recent location (locate or otherwise) for the asset
     *
     * @param token   an auth token for the account
     * @param assetId the asset to look for
     * @return most recent location
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TEventContainer getMostRecentLocate(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Get the list of successful locates for an asset. Successful implies there wasn't an exception.
     *
     * @param token    Authorization token
     * @param assetId  Asset identifier
     * @param starttime    Start time limit (optional)
     * @param endtime    End time limit (optional)
     * @param maxResults    The number of results to return
     * @return List of successful locates
     * @throws ServiceException         generic service exception
     * @throws AuthorizationException.AccountSuspended           account suspended
     * @throws AuthorizationException.InvalidToken               invalid or expired token used
     * @throws AuthorizationException.NotPermitted               action not permitted for asset
     * @throws OperationException.InvalidParameter               the input parameters are not correct
     * @throws OperationException.NoSuchAsset                    the asset is not present in the DB
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TEventContainer> getSuccessfulLocatesForAsset(TAuthToken token, long assetId,
                                                       Date starttime, Date endtime, int maxResults)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

}
