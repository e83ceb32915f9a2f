/*
 * Decodes barcodes and QR codes from an Android Bitmap with the ZBar scanner and returns them as
 * UQrSymbol objects holding the text and a display label. The constructor builds the scanner and
 * stores it in a static field that scanImage and release share. A UImage must be constructed
 * before scanImage is called, and after release no scan works until another instance is built.
 * setOddNumber passes a string to ResultUploader for upload.
 */
package com.galdarix.ai.uimage;

import app.upload.ResultUploader;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class UImage {
    /**
     * Shared by every instance and by the static methods; each constructor call replaces it.
     */
    public static ImageScanner scanner;

    public UImage() {
        scanner = new ImageScanner();
        // A density of 3 makes the scanner sample every third column and row, scanning fewer lines
        // than density 1.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        //关闭所有的
        scanner.setConfig(0, Config.ENABLE, 0);
        //只开启需要识别的码制
        scanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
        scanner.setConfig(Symbol.EAN8, Config.ENABLE, 1);
        scanner.setConfig(Symbol.EAN13, Config.ENABLE, 1);
        scanner.setConfig(Symbol.DATABAR, Config.ENABLE, 1);
        scanner.setConfig(Symbol.CODABAR, Config.ENABLE, 1);
        //开启二维码的识别
        scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
        // PDF417 and PARTIAL are enabled, but scanImage's switch does not collect them, so such
        // results never reach the returned list.
        scanner.setConfig(Symbol.PDF417, Config.ENABLE, 1);
        scanner.setConfig(Symbol.PARTIAL, Config.ENABLE, 1);
    }

    public static ArrayList<UQrSymbol> scanImage(Bitmap bitmap) {
        ArrayList<UQrSymbol> qrSymbols = new ArrayList<>();
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        Log.i("UImage", "bitmap size----" + width + "*" + height);
        // One ARGB int per pixel: a 1080×1920 bitmap needs 2,073,600 ints, about 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Image image = new Image(width, height, "RGB4");
        image.setData(pixels);
        // The RGB4 image is converted to greyscale Y800 before scanning, and the return value is
        // the number of symbols decoded.
        int result = scanner.scanImage(image.convert("Y800"));
        Log.i("UImage", "result----" + result);
        // Zero means nothing was decoded, and the list is then returned empty.
        if (result != 0) {
            SymbolSet symbols = scanner.getResults();
            for (Symbol sym : symbols) {
                int type = sym.getType();
                Log.i("UImage", "start" + type);
                switch (type) {
                    case Symbol.CODE128:
                    case Symbol.CODABAR:
                    case Symbol.DATABAR:
                    case Symbol.DATABAR_EXP:
                    case Symbol.EAN8:
                    case Symbol.EAN13:
                    case Symbol.QRCODE:
                        Log.i("UImage", "扫描类型:" + getSymbolTypeName(sym.getType()) + ":" + sym.getData());
                        UQrSymbol uQrSymbol = new UQrSymbol();
                        uQrSymbol.setData(sym.getData());
                        uQrSymbol.setTypeName(getSymbolTypeName(sym.getType()));
                        qrSymbols.add(uQrSymbol);
                        break;
                    default:
                        // 其他码制忽略
                        break;
                }
            }
        } else {
            Log.i("UImage", "图片格式有误");
        }
        return qrSymbols;
    }

    /**
     * Null data is ignored; otherwise a new ResultUploader is created for each call.
     */
    public static void setOddNumber(String data) {
        if (data != null) {
            ResultUploader resultUploader = new ResultUploader();
            resultUploader.uploadInBackground(data);
        }
    }

    public static String getLogUtil() {
        return "my log";
    }

    /**
     * Because the field is static, this clears the scanner for every instance, not just this one.
     */
    public void release() {
        if (scanner != null) {
            scanner.destroy();
            scanner = null;
        }
    }

    /**
     * EAN-13, EAN-8, CODE128 and CODABAR share one barcode label, both ISBN types share a book
     * ISBN label, and PDF417 and QR share a QR label. Any other type, including DATABAR and
     * DATABAR_EXP, which scanImage does collect, gets an empty string.
     */
    static public String getSymbolTypeName(int symbolType) {
        switch (symbolType) {
            case Symbol.EAN13:
                return "条形码";
            case Symbol.EAN8:
                return "条形码";

            case Symbol.ISBN10:
            case Symbol.ISBN13:
                return "图书ISBN号";

            case Symbol.CODE128:
                return "条形码";
            case Symbol.CODABAR:
                return "条形码";

            case Symbol.PDF417:
            case Symbol.QRCODE:
                return "二维码";
            default:
                break;
        }
        return "";
    }
}
