/* Stand-in for ZBar (net.sourceforge.zbar): an image buffer; "RGB4" holds packed ARGB ints, "Y800" one grey byte per pixel. Not the vendor's code. */
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private int[] argb;
    private byte[] grey;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(int[] data) {
        argb = data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    /** The grey bytes ("Y800"); null for an RGB image not yet converted. */
    byte[] getGrey() {
        return "Y800".equals(format) ? grey : null;
    }

    /** Converts to "Y800" (luma from the RGB channels); other target formats give null. */
    public Image convert(String targetFormat) {
        if (!"Y800".equals(targetFormat)) {
            return null;
        }
        Image out = new Image(width, height, targetFormat);
        if (grey != null) {
            out.grey = grey;
        } else if (argb != null) {
            byte[] luma = new byte[width * height];
            for (int i = 0; i < luma.length && i < argb.length; i++) {
                int p = argb[i];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                luma[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
            out.grey = luma;
        }
        return out;
    }
}
