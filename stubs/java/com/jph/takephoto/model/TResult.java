/* Stand-in for TakePhoto (com.jph.takephoto): the result of a take: the image (null on failure). Not the vendor's code. */
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
