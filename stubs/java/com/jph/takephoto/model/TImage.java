/* Stand-in for TakePhoto (com.jph.takephoto): one taken image: its path and where it came from. Not the vendor's code. */
package com.jph.takephoto.model;

public class TImage {

    public enum FromType { CAMERA, OTHER }

    private final String originalPath;
    private final FromType fromType;

    public TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
