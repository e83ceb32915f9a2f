/* Stand-in for TakePhoto (com.jph.takephoto): compression limits: longest side in pixels and target size in bytes. Not the vendor's code. */
package com.jph.takephoto.compress;

public class CompressConfig {
    private final int maxPixel;
    private final int maxSize;

    private CompressConfig(int maxPixel, int maxSize) {
        this.maxPixel = maxPixel;
        this.maxSize = maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        public CompressConfig create() {
            return new CompressConfig(1200, 100 * 1024);
        }
    }
}
