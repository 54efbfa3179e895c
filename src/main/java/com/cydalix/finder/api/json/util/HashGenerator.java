package com.cydalix.finder.api.json.util;

/**
 * JSON API hash generator.<br>
 */

public interface HashGenerator
{

    /**
     * generate the hash code of the given data
     * @param clazzName  data to hash
     * @return hash code
     */
    public String generateHash(String clazzName);

}
