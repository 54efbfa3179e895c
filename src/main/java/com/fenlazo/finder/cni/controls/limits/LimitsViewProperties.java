package com.fenlazo.finder.cni.controls.limits;

import com.google.gson.JsonSyntaxException;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.util.debug.Log;

/**
 * Flags telling which limit types are set.
 */
public class LimitsViewProperties
{
    public boolean smsLimited;
    public boolean mmsLimited;
    public boolean callLimited;
    public boolean dataLimited;
    public boolean purchaseLimited;

    /**
     * Only ever sets a flag. Calling it again, or for another type, never clears a flag already
     * set. Unmatched types are logged and ignored.
     */
    public final void markLimitType(LimitType lt)
    {
        switch (lt)
        {
            case SMS:
                smsLimited = true;
                break;

            case MMS:
                mmsLimited = true;
                break;

            case CALL:
                callLimited = true;
                break;

            case DATA:
                dataLimited = true;
                break;

            case PURCHASE:
                purchaseLimited = true;
                break;

            default:
                Log.d("unknown limit type: " + lt);
        }
    }

    /**
     * Parse json and generate the LimitsViewProperties object. If json is null, or invalid,
     * returns default instance with no limits set.
     */
    public static LimitsViewProperties fromJson(String json)
    {
        LimitsViewProperties result;
        if (json != null)
        {
            try
            {
                // Flags absent from the json keep their default of false.
                result = GsonUtil.create().fromJson(json, LimitsViewProperties.class);
                if (result == null)
                {
                    // empty or blank json yields no object, so we initialize with default value
                    result = new LimitsViewProperties();
                }
            }
            catch (JsonSyntaxException e)
            {
                // json parsing fails, so we initialize with default value
                result = new LimitsViewProperties();
            }
        }
        else
        {
            result = new LimitsViewProperties();
        }

        return result;
    }

    @Override
    public String toString()
    {
        return "[LimitsViewProperties: " + GsonUtil.create().toJson(this) +"]";
    }
}
