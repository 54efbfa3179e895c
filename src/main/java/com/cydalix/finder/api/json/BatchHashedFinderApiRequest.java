package com.cydalix.finder.api.json;

/**
 * This class encapsulates the data passed through the GSON library to the proper batch-hashed FINDER API method.
 */
public class BatchHashedFinderApiRequest {
    /**
     * Gson writes these fields for each batch entry, so their names are the keys in the request
     * JSON. The hash is null when nothing is cached for the request.
     */
    private String service;
    private String method;
    private Object[] args;
    private String hash;

    /**
     * Plain constructor, filling in the values as-is as they are supplied.
     * 
     * @param serviceName
     *            Name of the Service
     * @param methodName
     *            Name of Method
     * @param methodArgs
     *            Array holding arguments needed for the method
     * @param hash
     *            Hash generated for the response of the above method invocation
     */
    public BatchHashedFinderApiRequest(String serviceName, String methodName, Object[] methodArgs, String hash) {
        this.service = serviceName;
        this.method = methodName;
        this.args = methodArgs;
        this.hash = hash;
    }

    /**
     * Get the FINDER API service
     * 
     * @return FINDER API service
     */
    public String getService() {
        return service;
    }

    /**
     * Get the FINDER API method
     * 
     * @return FINDER API method
     */
    public String getMethod() {
        return method;
    }

    /**
     * Get the FINDER API method's arguments
     * 
     * @return FINDER API method's arguments
     */
    public Object[] getArgs() {
        return args;
    }

    /**
     * Get the Hash of the response generated for this request (FINDER API service calling the FINDER API method with these arguments)
     * 
     * @return Hash of the response
     */
    public String getHash() {
        return hash;
    }

}
