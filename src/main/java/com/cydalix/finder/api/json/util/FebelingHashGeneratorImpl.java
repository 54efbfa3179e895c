/*
 * Turns a non-null string into the decimal text of a 64-bit hash and rejects null with
 * IllegalArgumentException.
 */
package com.cydalix.finder.api.json.util;

/**
 * JSON API method signature Dan J. Bernstein's hash algorithm implementation.<br>
 */
public class FebelingHashGeneratorImpl implements HashGenerator
{
    public String generateHash(String data)
    {
        if (data == null)
        {
            throw new IllegalArgumentException("Null data.");
        }

        return Long.toString(DJBHash(data));
    }

    public long DJBHash(String data)
    {
        long hash = 5381;
        int i = 0;

        while (i < data.length())
        {
            // Equal to hash = hash * 33 + char with overflow wrapping, so "a" gives 5381 * 33 + 97
            // = 177670 and an empty string stays 5381.
            hash += (hash << 5) + data.charAt(i++);
        }
        return hash;
    }
}
