package com.talvotec.module.workorder.myenum;

/**
 * What a pending location request is for: stamping a photo (ImageWatermark) or filling in the
 * position of the order (Location).
 */
public enum LocationType {
    ImageWatermark,
    Location
}
