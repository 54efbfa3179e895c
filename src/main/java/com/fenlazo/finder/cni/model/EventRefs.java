/*
 * Mutable holder of image and content-description ids; secondaryImageId stays null unless assigned
 * directly.
 */
package com.fenlazo.finder.cni.model;

public class EventRefs{
    public int imageId;
    public int contentDescId;
    public Integer secondaryImageId;

    public EventRefs(int imageId, int contentDescId){
        this.imageId = imageId;
        this.contentDescId = contentDescId;
    }
}
