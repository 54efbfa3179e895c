/*
 * Holds crash data as a string, a byte array or both, with equality and hashing based on the
 * contents of both fields rather than on identity.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Arrays;

public class TCrashData
    implements Serializable
{

    private String stringValue;
    /**
     * The array is stored and returned by reference, so changing it after the object is used as a
     * hash key alters its hashCode.
     */
    private byte[] byteValue;

    public TCrashData()
    {
    }

    public TCrashData(String stringValue, byte[] byteValue)
    {
        this.stringValue = stringValue;
        this.byteValue = byteValue;
    }

    public String getStringValue()
    {
        return stringValue;
    }

    public void setStringValue(String aString)
    {
        stringValue = aString;
    }

    public byte[] getByteValue()
    {
        return byteValue;
    }

    public void setByteValue(byte[] bytes)
    {
        this.byteValue = bytes;
    }

    @Override
    public boolean equals(final Object o)
    {

        if (this == o) {
            return true;
        }
        // Comparing with getClass means a subclass instance never equals a TCrashData.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TCrashData that = (TCrashData) o;

        // Arrays.equals treats two null arrays as equal and a null and a non-null array as
        // unequal.
        if (!Arrays.equals(byteValue, that.byteValue)) {
            return false;
        }
        if (stringValue != null ? !stringValue.equals(that.stringValue) : that.stringValue != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = stringValue != null ? stringValue.hashCode() : 0;
        // For example, a null string with bytes {1} gives Arrays.hashCode = 31*1+1 = 32, then
        // 31*0+32 = 32.
        result = 31 * result + (byteValue != null ? Arrays.hashCode(byteValue) : 0);
        return result;
    }

}
