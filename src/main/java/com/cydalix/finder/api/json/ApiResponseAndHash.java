package com.cydalix.finder.api.json;

import com.google.gson.Gson;
import com.cydalix.finder.api.json.util.ObjectFactory;
import com.cydalix.finder.util.gson.GsonUtil;

/**
 * This class is container class to store the API method invocation result in JSON format along with the hash of the result.
 */
public class ApiResponseAndHash {

    /**
     * API method invocation result in JSON format
     */
    private String jsonResult;

    /**
     * Hash of the JSON data
     */
    private String hash;

    /**
     * Constructor that supplied the JSON data and the hash
     * 
     * @param jsonResult
     *            The JSON data
     * @param hash
     *            The corresponding hash
     */
    public ApiResponseAndHash(String jsonResult, String hash) {
        // Pairs JSON text with the hash computed over exactly that text. Neither argument is
        // checked here.
        this.jsonResult = jsonResult;
        this.hash = hash;
    }

    /**
     * Get the JSON result data
     * 
     * @return The JSON result data
     */
    public String getJsonResult() {
        return jsonResult;
    }

    /**
     * Clear the JSON result data to gc the string
     */
    public void clearJsonResult() {
        // Afterwards getJsonResult returns null but the hash stays, so size() then counts only the
        // hash.
        this.jsonResult = null;
    }

    /**
     * Get the result data hash
     * 
     * @return The result data hash
     */
    public String getHash() {
        return hash;
    }

    /**
     * Counts characters, not bytes; null fields add nothing.
     */
    public int size() {
        int size = 0;
        if (hash != null) {
            size += hash.length();
        }
        if (jsonResult != null) {
            size += jsonResult.length();
        }
        return size;
    }

    /**
     * Static factory-method that creates object of this class by taking in Java DTO as input
     * 
     * @param dto
     *            Actual Java DTO result for which JSON response and hash needs to be generated
     * @return ApiResponseAndHash-object that holds JSON Response along with corresponding hash for a particular DTO
     */
    public static ApiResponseAndHash fromDTO(Object dto) {
        // The DTO is serialized again locally, so the hash covers this Gson output rather than the
        // text the server sent.
        if (dto == null) {
            throw new IllegalArgumentException("Null input");
        }

        Gson gson = GsonUtil.createGson();
        String jsonResponse = gson.toJson(dto);
        return createResponseFromJSON(jsonResponse);
    }

    /**
     * Static factory-method that creates object of this class by taking in a JSON response as input
     * 
     * @param json
     *            Actual JSON response for which hash needs to be generated
     * @return ApiResponseAndHash-object that holds JSON Response along with corresponding hash for a particular JSON response
     */
    public static ApiResponseAndHash fromJSON(String json) {
        if (json == null) {
            throw new IllegalArgumentException("Null input");
        }

        return createResponseFromJSON(json);
    }

    private static ApiResponseAndHash createResponseFromJSON(String json) {
        // The hash algorithm is whatever generator the ObjectFactory singleton supplies.
        String hash = ObjectFactory.instance().getHashGenerator().generateHash(json);
        return new ApiResponseAndHash(json, hash);
    }
}
