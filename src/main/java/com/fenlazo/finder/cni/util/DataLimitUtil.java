/*
 * Limit categories, validation and unit conversions for monitor limits. LIMIT_TYPE pairs each
 * category with a title resource, a LimitType and an inclusive maximum; validateLimit checks a
 * value against that maximum and a data-only minimum, reporting data errors to analytics; the
 * converters turn gigabytes into bytes or into megabytes per billing-cycle day.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.text.Html;

import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.util.analytics.Analytics;

/**
 * Helpful functions for managing data limits
 */
public class DataLimitUtil {

    private DataLimitUtil() {
        // Prevent instantiation
    }

    public enum LimitValidation {VALID, UNDER_MIN, OVER_MAX}

    /**
     * Categories of monitor limit the user can set, each with a title and a maximum value
     */
    public enum LIMIT_TYPE {
        PURCHASE_LIMITS(R.string.set_purchase_limit, LimitType.PURCHASE, 10000),
        // 90 GB in bytes
        DATA_LIMITS(R.string.set_data_limit, LimitType.DATA, 96636764160L),
        TEXT_LIMITS(R.string.set_text_limit, LimitType.SMS, Integer.MAX_VALUE);

        private int titleId;
        private LimitType type;
        private long max;

        private LIMIT_TYPE(int titleStringId, LimitType type, long max) {
            this.titleId = titleStringId;
            this.type = type;
            this.max = max;
        }

        public final CharSequence getTitle(Context context) {
            // The string resource is parsed as HTML so markup in the title renders; the
            // accessibility variant below reduces it to plain text.
            return Html.fromHtml(context.getString(titleId));
        }

        public final String getAccessibilitySpeechString(Context context) {
            return Html.fromHtml(context.getString(titleId)).toString();
        }

        public final LimitType getType() {
            return type;
        }

        public final long getMax() {
            return max;
        }
    }

    /**
     * Spreads the given gigabytes over the billing cycle (30 days if unknown) and returns megabytes per day.
     */
    public static int gigabytesToDailyMegabytes(final double gigabytes) {
        double megabytes = gigabytes <= 0.0 ? 0.0 : 1024.0 * gigabytes;
        AccountDataBase accountData = FinderApi.getConnection().getLocalAccountData();
        // Division is done in double, then truncated: 2 GB is 2048 MB, and over a 30-day cycle
        // that gives 68.27, returned as 68; zero or negative gigabytes give 0.
        return (int) (megabytes / (accountData != null && accountData.getBillingCycle() != null
                ? accountData.getBillingCycle().lengthOfCycle() : 30));
    }

    /**
     * Converts gigabytes to bytes.
     */
    public static long gigabytesToBytes(final double gigabytes) {
        // 1073741824 is 2^30 bytes, so 0.25 GB gives 268435456, exactly the smallest data limit
        // validateLimit accepts.
        return (long)(1073741824.0 * gigabytes);
    }

    public static LimitValidation validateLimit(Analytics analytics, LIMIT_TYPE limitType, long value) {
        // data limits below a quarter of a gigabyte are too small
        if (value == -1 || (value < 268435456L && limitType == LIMIT_TYPE.DATA_LIMITS)) {
            // A -1 value is rejected without an analytics event; byte values are reported in whole
            // megabytes, so 209715200 bytes is sent as 200.
            if (analytics != null && value != -1) {
                long valueInMB = value / (1024 * 1024);
                analytics.trackEvent("Wi-Fi Reminder", "Error", "Set Wi-Fi Reminder - Error - Share Too Small (MB)", valueInMB);
            }
            return LimitValidation.UNDER_MIN;
        } else if (value > limitType.getMax()) {
            if (analytics != null && limitType == LIMIT_TYPE.DATA_LIMITS) {
                long valueInMB = value / (1024 * 1024);
                analytics.trackEvent("Wi-Fi Reminder", "Error", "Set Wi-Fi Reminder - Error - Share Too Large (MB)", valueInMB);
            }
            return LimitValidation.OVER_MAX;
        }
        return LimitValidation.VALID;
    }
}
