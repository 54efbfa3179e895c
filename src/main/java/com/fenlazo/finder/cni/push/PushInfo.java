/*
 * Holds one push notification's type, admin id, asset id and time as a validated value. The
 * constructor rejects any out-of-range combination with IllegalArgumentException, which
 * PushReceiver.postPushInfo catches to discard the push. toString renders the type constant by
 * name for logging.
 */
package com.fenlazo.finder.cni.push;

/**
 * Client representation of a push info message.  Maps directly to the fields of a push.
 */
public class PushInfo {
    /**
     * The types form the contiguous range 0 to 6. The constructor's range check treats
     * TYPE_ACTIVATION_SUCCESS and TYPE_REGISTER_LATER as the two ends, so a new type must extend
     * that range.
     */
    public static final int TYPE_ACTIVATION_SUCCESS         = 0;
    public static final int TYPE_HAS_NOT_DOWNLOADED_SPARKLE = 1;
    public static final int TYPE_SPARKLE_DISCONNECT         = 2;
    public static final int TYPE_SPARKLE_DOWNGRADE          = 3;
    public static final int TYPE_LOCK_OVERRIDE              = 4;
    public static final int TYPE_SIGNUP_TIMEOUT             = 5;
    public static final int TYPE_REGISTER_LATER             = 6;

    public int type;
    public long adminId;
    public long assetId;
    public long timeMs;

    public PushInfo(int type, long adminId, long assetId, long timeMs) {
        // Valid types are the ones listed above
        if (type < TYPE_ACTIVATION_SUCCESS || type > TYPE_REGISTER_LATER) {
            throw new IllegalArgumentException("Invalid type: " + type);
        }

        // Signup-timeout and has-not-downloaded pushes may carry negative ids, such as the -1, -1
        // posted when the signup alarm fires. Every other type needs both ids to be zero or more.
        if (type != TYPE_SIGNUP_TIMEOUT && type != TYPE_HAS_NOT_DOWNLOADED_SPARKLE) {
            if (adminId < 0) {
                throw new IllegalArgumentException("Invalid admin id: " + adminId);
            }

            if (assetId < 0) {
                throw new IllegalArgumentException("Invalid asset id: " + assetId);
            }
        }

        // A time of zero passes; only negative times are rejected.
        if (timeMs < 0) {
            throw new IllegalArgumentException("Invalid timeMs: " + timeMs);
        }

        this.type = type;
        this.adminId = adminId;
        this.assetId = assetId;
        this.timeMs = timeMs;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("PushInfo(");

        sb.append("type=");
        switch (type) {
            case TYPE_ACTIVATION_SUCCESS:
                sb.append("TYPE_ACTIVATION_SUCCESS");
                break;
            case TYPE_HAS_NOT_DOWNLOADED_SPARKLE:
                sb.append("TYPE_HAS_NOT_DOWNLOADED_SPARKLE");
                break;
            case TYPE_SPARKLE_DISCONNECT:
                sb.append("TYPE_SPARKLE_DISCONNECT");
                break;
            case TYPE_SPARKLE_DOWNGRADE:
                sb.append("TYPE_SPARKLE_DOWNGRADE");
                break;
            case TYPE_LOCK_OVERRIDE:
                sb.append("TYPE_LOCK_OVERRIDE");
                break;
            case TYPE_SIGNUP_TIMEOUT:
                sb.append("TYPE_SIGNUP_TIMEOUT");
                break;
            case TYPE_REGISTER_LATER:
                sb.append("TYPE_REGISTER_LATER");
                break;
            // Unreachable for objects built through the constructor, which range-checks the type;
            // the public field can still be reassigned afterwards.
            default:
                sb.append("unknown type " + type);
        }

        sb.append(",adminId=").append(adminId);
        sb.append(",assetId=").append(assetId);
        sb.append(",timeMs=").append(timeMs);

        sb.append(")");

        return sb.toString();
    }
}
