/*
 * Declares the v4 picture calls, each taking a TAuthToken and a numeric asset id.
 * promoteTempImageData takes no image bytes, so it works on what uploadCustomImageToTemp sent
 * earlier, which makes the upload the first step.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.account.TAssetImageInfo;

/** Finder API "image" service: the pictures of family members. */
public interface ImageService {

    /**
     * Answers raw image bytes at the requested width and height. NoSuchAsset, NotFound and
     * NoDataFound are declared separately, so a caller can handle each one apart.
     */
    byte[] getAssetImageData(TAuthToken auth, long assetId, int width, int height)
            throws AuthorizationException, OperationException.NotFound, OperationException.NoDataFound,
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Declares the same failures as getAssetImageData but takes no size and answers a
     * TAssetImageInfo instead of bytes.
     */
    TAssetImageInfo getAssetImageInfo(TAuthToken auth, long assetId)
            throws AuthorizationException, OperationException.NotFound, OperationException.NoDataFound,
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Only this call declares UnsupportedImageFormat, so a bad format is reported when the bytes
     * are sent, not when they are promoted.
     */
    void uploadCustomImageToTemp(TAuthToken auth, long assetId, byte[] imageData)
            throws AuthorizationException, OperationException.NoSuchAsset, OperationException.UnsupportedImageFormat,
            GatewayException, ServiceException;

    void promoteTempImageData(TAuthToken auth, long assetId)
            throws AuthorizationException, OperationException.NoSuchAsset, OperationException.NotFound,
            GatewayException, ServiceException;
}
