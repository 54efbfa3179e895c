package com.fenlazo.ring.commons.cni.models.limits;

/**
 * A usage limit of one type (data in GB, texts, minutes): the threshold, the usage so far, whether it
 * is on, and whether reaching it only notifies instead of blocking.
 */
public class LimitEntity {
    private String id;
    private LimitTypeEntity type;
    private boolean enabled;
    private Boolean notifyOnly;
    private Double threshold;
    private Double currentUsage;

    public LimitEntity() {
    }

    public LimitEntity(LimitTypeEntity type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LimitTypeEntity getType() {
        return type;
    }

    public void setType(LimitTypeEntity type) {
        this.type = type;
    }

    /** Boxed, as the limits screens read it (they treat a missing flag as off). */
    public Boolean getEnabled() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getNotifyOnly() {
        return notifyOnly;
    }

    public void setNotifyOnly(Boolean notifyOnly) {
        this.notifyOnly = notifyOnly;
    }

    public Double getThreshold() {
        return threshold;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public Double getCurrentUsage() {
        return currentUsage;
    }

    public void setCurrentUsage(Double currentUsage) {
        this.currentUsage = currentUsage;
    }
}
