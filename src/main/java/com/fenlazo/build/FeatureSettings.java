package com.fenlazo.build;

import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.model.FeatureSettingsEnums;

import java.util.regex.Pattern;

/**
 * Holds compile time feature settings
 */
public class FeatureSettings {
    /**
     * The carrier to use
     */
    public static final Carrier carrier = Carrier.VERIZON;

    /**
     * The regex for validating the identifier
     *
     * (?=               # Start positive look ahead
     *   (?!             #   Start negative look ahead
     *     ^             #     Match beginning of string
     *     \\d+          #     One or more numeric digits
     *     $             #     End of string
     *   )               #   Stop negative look ahead.
     *   ^               #  Match beginning of string
     *   .+              #  one or more characters
     *   $               #  End of string
     * )                 # Stop positive look ahead
     * ^ , $             # match beginning and end of string respectively
     * [a-zA-Z0-9-_@'\.\+]{6,60} # match any letters, digits or characters - _ @ ' . and + with length 6..60
     *
     */
    public static final Pattern identifierPattern = Pattern.compile("(?=(?!^\\d+$)^.+$)^[a-zA-Z0-9-_@'\\.\\+]{6,60}$");

    /**
     * The variation for the menu header icon and text
     */
    public static final FeatureSettingsEnums.MenuHeaderType menuHeaderType = FeatureSettingsEnums.MenuHeaderType.NONE;

    /**
     * The variations for the menu bottom control bar
     */
    public static final FeatureSettingsEnums.MenuBottomType[] menuBottomTypes =
            new FeatureSettingsEnums.MenuBottomType[]{
                FeatureSettingsEnums.MenuBottomType.CONTROLS,
                FeatureSettingsEnums.MenuBottomType.SETTINGS
            };
}
