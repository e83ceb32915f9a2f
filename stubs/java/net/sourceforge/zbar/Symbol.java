/* Stand-in for ZBar (net.sourceforge.zbar): one decoded symbol: its type and text, with the symbology numbers. Not the vendor's code. */
package net.sourceforge.zbar;

public class Symbol {
    public static final int PARTIAL = 1;
    public static final int EAN8 = 8;
    public static final int ISBN10 = 10;
    public static final int EAN13 = 13;
    public static final int ISBN13 = 14;
    public static final int DATABAR = 34;
    public static final int DATABAR_EXP = 35;
    public static final int CODABAR = 38;
    public static final int PDF417 = 57;
    public static final int QRCODE = 64;
    public static final int CODE128 = 128;

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
