/*
 * A plain holder for a Finder API error reply: the outer object carries one nested ErrorResponse,
 * which holds the failing exception's class name and its message.
 */
package com.cydalix.finder.api.json;

/**
 * An error reply of the Finder API: {"error":{"cause":"<exception class>","message":"..."}}.
 */
public class FinderApiError {

    public static class ErrorResponse {
        private String cause;
        private String message;

        /**
         * Leaves cause and message null, and since there are no setters, only the two-argument
         * constructor or field-level access can fill them.
         */
        public ErrorResponse() {
        }

        public ErrorResponse(String cause, String message) {
            this.cause = cause;
            this.message = message;
        }

        public String getCause() {
            return cause;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Null after the no-argument constructor, so getError can return null.
     */
    private ErrorResponse error;

    public FinderApiError() {
    }

    public FinderApiError(ErrorResponse error) {
        this.error = error;
    }

    public ErrorResponse getError() {
        return error;
    }
}
