/*
 * Supplies the crash popup's title, message and button text from string resources through the
 * application context, and always asks for the popup to be shown. The message falls back to
 * ResultConverter when its resource is empty.
 */
package com.fenlazo.finder.cni;

import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.util.android.LLUncaughtExceptionHandler;
import com.fenlazo.util.android.FenlaZoApplication;

/**
 * <p>A report mechanism for uncaught exceptions on the CNI app.</p>
 */
public class CNIUncaughtExceptionHandler extends LLUncaughtExceptionHandler {

    /**
     * Resolves strings through the application context, so no activity is needed.
     */
    private static String getResourceString(int resourceId) {
        return FenlaZoApplication.getAppContext().getResources().getString(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getPopupTitle() {
        return getResourceString(R.string.error_popup_title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getPopupMessage() {
        String msgStr = getResourceString(R.string.error_popup_msg);
        // An empty message resource is replaced by ResultConverter's text for the same resource
        // id.
        if ("".equals(msgStr)) {
            // Fall back when the resource string is empty
            msgStr = ResultConverter.getMessage(R.string.error_popup_msg);
        }
        return msgStr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getPopupButton() {
        return getResourceString(R.string.error_popup_button);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean shouldShowPopup() {
        // The popup is requested for every uncaught exception, with no condition.
        return true;
    }
}
