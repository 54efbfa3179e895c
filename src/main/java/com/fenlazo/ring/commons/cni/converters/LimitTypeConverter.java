package com.fenlazo.ring.commons.cni.converters;

import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;

import javax.inject.Inject;

/**
 * Usage-limit types between the app's form and the gateway's name for them.
 */
public class LimitTypeConverter {

    @Inject
    public LimitTypeConverter() {
    }

    public String fromEntity(LimitTypeEntity type) {
        return type == null ? null : type.name();
    }

    public LimitTypeEntity toEntity(String type) {
        return type == null ? null : LimitTypeEntity.valueOf(type);
    }
}
