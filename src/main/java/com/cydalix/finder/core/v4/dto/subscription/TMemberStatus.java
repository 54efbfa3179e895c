package com.cydalix.finder.core.v4.dto.subscription;

/**
 * The set of status values returned from the service to the client for each
 * member after the service attempts to convey member additions/removals to the carrier.
 */
public enum TMemberStatus {
    /**
     * Java serialization writes enum constants by name, so renaming one breaks data already
     * serialized.
     */
    REQUESTED_ACTIVE,  //for requested additions

    REQUESTED_UNAVAILABLE, //for requested additions

    REQUESTED_PENDING, //for requested removals

    NO_CHANGE_REQUESTED, //for requests in which no additions/removals were made by the carrier

    NOT_REQUESTED, //for requests in which no additions/removals were made by the carrier

    NOT_REQUESTED_PENDING //for requests in which no additions/removals were made by the carrier
}
