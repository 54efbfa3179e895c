/*
 * Declares one operation that records a user's answers to a survey identified by id and version,
 * authorised by a TAuthToken.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;

import java.util.Map;

public interface SurveyService {
    /**
     * Responses are string pairs, so keys are unique by Map rules. The broad
     * AuthorizationException is declared rather than its nested subtypes.
     */
    public void storeSurveyResponse(TAuthToken token, String surveyId, int surveyVersion,
                                    Map<String, String> responses)
            throws AuthorizationException,
            GatewayException,
            OperationException.InvalidParameter,
            ServiceException;
}
